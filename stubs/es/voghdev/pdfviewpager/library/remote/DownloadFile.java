/*
 * Small replacement for PdfViewPager 1.0's DownloadFile, written from the app's callers: only
 * its Listener, which hears how a PDF download goes.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
