// Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer; the served fork needs native pdfium).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
