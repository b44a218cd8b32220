/*
 * Small replacement for PdfViewPager 1.0's PDFViewPager, written from the app's callers: a
 * ViewPager that shows a PDF through a PDFPagerAdapter (the app only declares a field of it).
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
