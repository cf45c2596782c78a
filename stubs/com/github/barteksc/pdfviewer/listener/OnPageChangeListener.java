/* Plain stand-in for the PDF renderer (AndroidPdfViewer): called when the shown page changes (0-based). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
