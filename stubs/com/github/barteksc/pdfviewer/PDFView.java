/*
 * Plain stand-in for the PDF renderer (AndroidPdfViewer, com.github.barteksc.pdfviewer): draws nothing.
 * Android's PdfRenderer is native and gives no pages under Robolectric, so load() reads the file and counts
 * its page objects ("/Type /Page") in the file text, inflating compressed streams when the plain text has none
 * (PDF 1.5 object streams); the first /MediaBox gives the page proportions. As the library does, loadComplete
 * and then onPageChanged(0, count) are called on the main thread; a file with no page found calls nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\r?\n");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageChangeListener onPageChangeListener;
    private int pageCount;
    private int currentPage;
    private float pageWidth, pageHeight;
    private boolean recycled;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows the given page (0-based, clamped) and reports it like the library does. */
    public void jumpTo(int page) {
        if (recycled || pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /** Page width fitted into this view (0 before load or while the view has no size). */
    public float getOptimalPageWidth() {
        return fit()[0];
    }

    public float getOptimalPageHeight() {
        return fit()[1];
    }

    public void recycle() {
        recycled = true;
        handler.removeCallbacksAndMessages(null);
        onPageChangeListener = null;
        pageCount = 0;
    }

    private float[] fit() {
        if (pageCount == 0 || pageWidth <= 0 || pageHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return new float[]{0, 0};
        }
        float ratio = pageWidth / pageHeight;
        float w = getWidth();
        float h = (float) Math.floor(w / ratio);
        if (h > getHeight()) {
            h = getHeight();
            w = (float) Math.floor(h * ratio);
        }
        return new float[]{w, h};
    }

    private void load(File file, OnLoadCompleteListener onLoad, OnPageChangeListener onPageChange) {
        recycled = false;
        onPageChangeListener = onPageChange;
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            Log.e("PDFView", "cannot read " + file, e);
            return;
        }
        if (count(text) == 0) {
            text = inflateStreams(text);
        }
        int pages = count(text);
        if (pages == 0) {
            Log.e("PDFView", "no page found in " + file);
            return;
        }
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            pageWidth = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            pageHeight = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        handler.post(() -> {
            pageCount = pages;
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            jumpTo(0);
        });
    }

    private static int count(String text) {
        int n = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            n++;
        }
        return n;
    }

    /** The raw text followed by the inflated content of every stream that inflates. */
    private static String inflateStreams(String text) {
        StringBuilder sb = new StringBuilder(text);
        Matcher m = STREAM.matcher(text);
        while (m.find()) {
            int end = text.indexOf("endstream", m.end());
            if (end < 0) {
                break;
            }
            byte[] raw = text.substring(m.end(), end).getBytes(StandardCharsets.ISO_8859_1);
            Inflater inflater = new Inflater();
            inflater.setInput(raw);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try {
                while (!inflater.finished()) {
                    int k = inflater.inflate(buf);
                    if (k == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buf, 0, k);
                }
                sb.append('\n').append(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (Exception ignored) {
                // not a Flate stream
            } finally {
                inflater.end();
            }
        }
        return sb.toString();
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(file, onLoad, onPageChange);
        }
    }
}
