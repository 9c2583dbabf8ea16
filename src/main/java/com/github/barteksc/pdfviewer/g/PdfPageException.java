/*
 * Checked exception that carries a cause together with the page number it concerns, read back
 * through getPage.
 */
package com.github.barteksc.pdfviewer.g;

public class PdfPageException extends Exception {
    private final int page;

    public PdfPageException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
