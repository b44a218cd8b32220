/*
 * Small replacement for PdfViewPager 1.0's RemotePDFViewPager, written from the app's callers:
 * constructing it downloads the URL on a background thread (HttpURLConnection; from the host of
 * the Java system property anpei.server where it is set, same path) into the app's cache dir,
 * under the URL's last path segment, which is the name the caller then hands to PDFPagerAdapter.
 * The listener hears onProgressUpdate while reading, then onSuccess(url, path) or onFailure(e),
 * all on the main thread.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, final String pdfUrl, final DownloadFile.Listener listener) {
        super(context);
        final File destination = new File(context.getCacheDir(), pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                URL url = new URL(pdfUrl);
                String server = System.getProperty("anpei.server");
                if (server != null) {
                    URL base = new URL(server);
                    url = new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
                }
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                final int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        final int progress = done;
                        mainHandler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                } finally {
                    connection.disconnect();
                }
                mainHandler.post(() -> listener.onSuccess(pdfUrl, destination.getAbsolutePath()));
            } catch (IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
