// Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer; the served fork needs native pdfium): shows a PDF file's pages one under another, rendered with the framework PdfRenderer on a
// background thread at the view's width, in a vertical scroll view.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * Unlike the library's PDFView, which draws pages through pdfium and lets the user zoom with pinch
 * or double tap, this stub renders every page once at the view's width with the framework
 * PdfRenderer, keeps each page as a full bitmap in an ImageView, and offers no zoom.
 */
public class PDFView extends FrameLayout {
    private final ScrollView scroll;
    private final LinearLayout pages;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DefaultScrollHandle handle;
    private Thread renderThread;
    private volatile boolean recycled;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Stops rendering and frees the rendered pages. */
    public void recycle() {
        recycled = true;
        if (renderThread != null) {
            renderThread.interrupt();
        }
        pages.removeAllViews();
    }

    private void pageScrolled(Configurator c) {
        int y = scroll.getScrollY() + scroll.getHeight() / 2;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() >= y) {
                if (i != currentPage) {
                    currentPage = i;
                    if (handle != null) {
                        handle.setPageNum(i + 1, pageCount);
                    }
                    if (c.pageChangeListener != null) {
                        c.pageChangeListener.onPageChanged(i, pageCount);
                    }
                }
                return;
            }
        }
    }

    private void load(final Configurator c) {
        recycled = false;
        pages.removeAllViews();
        if (c.scrollHandle != null && c.scrollHandle.getParent() == null) {
            handle = c.scrollHandle;
            addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        scroll.getViewTreeObserver().addOnScrollChangedListener(() -> pageScrolled(c));
        final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final int spacing = (int) (c.spacingDp * getResources().getDisplayMetrics().density);
        renderThread = new Thread(() -> render(c, width, spacing), "pdf-render");
        renderThread.start();
    }

    private void render(final Configurator c, int width, final int spacing) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            final int count = renderer.getPageCount();
            main.post(() -> {
                pageCount = count;
                if (c.loadCompleteListener != null) {
                    c.loadCompleteListener.loadComplete(count);
                }
            });
            for (int i = 0; i < count && !recycled; i++) {
                final int index = i;
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    main.post(() -> addPage(c, index, bitmap, spacing));
                } catch (RuntimeException e) {
                    main.post(() -> {
                        if (c.pageErrorListener != null) {
                            c.pageErrorListener.onPageError(index, e);
                        }
                    });
                }
            }
        } catch (IOException | RuntimeException e) {
            // A missing or unreadable file is only logged here. The library instead reports such a
            // failure to an error listener set on the configurator, and this stub's Configurator
            // has no way to set one.
            Log.e("PDFView", "cannot open " + c.file, e);
        }
    }

    private void addPage(Configurator c, int index, Bitmap bitmap, int spacing) {
        if (recycled) {
            return;
        }
        ImageView view = new ImageView(getContext());
        view.setAdjustViewBounds(true);
        view.setImageBitmap(bitmap);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = index == 0 ? 0 : spacing;
        pages.addView(view, lp);
        if (index == c.defaultPage) {
            scroll.post(() -> scroll.scrollTo(0, view.getTop()));
        }
        if (index == 0 || index == c.defaultPage) {
            pageScrolled(c);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int spacingDp;
        private OnPageChangeListener pageChangeListener;
        private OnLoadCompleteListener loadCompleteListener;
        private OnPageErrorListener pageErrorListener;
        private DefaultScrollHandle scrollHandle;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        /** Annotations are always drawn (PdfRenderer's display mode). */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            loadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int dp) {
            spacingDp = dp;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            pageErrorListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
