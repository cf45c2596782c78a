/* Plain stand-in for the PDF renderer (AndroidPdfViewer): called once the document's pages are counted. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
