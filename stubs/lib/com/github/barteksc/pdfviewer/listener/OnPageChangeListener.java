// Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer; the served fork needs native pdfium).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
