// Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer; the served fork needs native pdfium): the "page / pages" label shown at the right edge of the PDF view.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {
    public DefaultScrollHandle(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
        int p = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p / 2, p, p / 2);
    }

    public void setPageNum(int page, int pageCount) {
        setText(page + " / " + pageCount);
    }
}
