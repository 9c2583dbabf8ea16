/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), not served: a page could not be drawn. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
