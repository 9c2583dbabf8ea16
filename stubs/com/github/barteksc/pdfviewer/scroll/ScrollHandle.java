/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), not served: the page indicator shown while scrolling. */
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);
}
