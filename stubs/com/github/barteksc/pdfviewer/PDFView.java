/* Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), not served: shows a PDF file's pages one under another, drawn with Android's PdfRenderer. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;

public class PDFView extends RelativeLayout {

    private final ScrollView scrollView;
    private final LinearLayout pages;
    private int pageCount;
    private int currentPage;
    private ScrollHandle scrollHandle;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setBackgroundColor(Color.LTGRAY);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateCurrentPage(scrollY);
            }
        });
    }

    private void updateCurrentPage(int scrollY) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.view.View child = pages.getChildAt(i);
            if (child.getBottom() > scrollY) {
                if (i != currentPage) {
                    currentPage = i;
                    if (scrollHandle != null) {
                        scrollHandle.setPageNum(i + 1);
                    }
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageChanged(i, pageCount);
                    }
                }
                return;
            }
        }
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /**
     * The animation flag is ignored here, unlike the library: the scroll always jumps straight to
     * the page's top, posted so it runs after the pending layout pass.
     */
    public void jumpTo(final int page, boolean withAnimation) {
        post(new Runnable() {
            @Override
            public void run() {
                if (page >= 0 && page < pages.getChildCount()) {
                    scrollView.scrollTo(0, pages.getChildAt(page).getTop());
                }
            }
        });
    }

    public void recycle() {
        pages.removeAllViews();
        pageCount = 0;
    }

    /**
     * Every page is rendered at screen width at once, on the caller's thread, unlike the library,
     * which decodes in the background and renders pages as they come into view; so onLoad and the
     * first onPageChanged fire before load() returns.
     */
    private void load(Configurator config) {
        recycle();
        pageChangeListener = config.onPageChangeListener;
        scrollHandle = config.scrollHandle;
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setBackgroundColor(Color.WHITE);
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    image.setImageBitmap(bitmap);
                } catch (RuntimeException e) {
                    if (config.onPageErrorListener != null) {
                        config.onPageErrorListener.onPageError(i, e);
                    }
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = config.spacing;
                pages.addView(image, lp);
            }
        } catch (Exception e) {
            if (config.onErrorListener != null) {
                config.onErrorListener.onError(e);
            }
            return;
        }
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
            scrollHandle.setPageNum(config.defaultPage + 1);
        }
        if (config.defaultPage > 0) {
            jumpTo(config.defaultPage);
        }
        currentPage = config.defaultPage;
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int spacing;
        private boolean swipeHorizontal;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * The page numbers are ignored, so every page is shown, unlike the library, which shows
         * only the listed pages in the given order.
         */
        public Configurator pages(int... pageNumbers) { return this; }
        public Configurator enableSwipe(boolean enableSwipe) { this.enableSwipe = enableSwipe; return this; }
        public Configurator enableDoubletap(boolean enableDoubletap) { this.enableDoubletap = enableDoubletap; return this; }
        public Configurator enableAnnotationRendering(boolean annotationRendering) { this.annotationRendering = annotationRendering; return this; }
        public Configurator enableAntialiasing(boolean antialiasing) { return this; }
        public Configurator defaultPage(int defaultPage) { this.defaultPage = defaultPage; return this; }
        /**
         * The flag is kept but never read: pages always stack vertically in a ScrollView, unlike
         * the library, which lays them side by side when it is true.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) { this.swipeHorizontal = swipeHorizontal; return this; }
        public Configurator password(String password) { this.password = password; return this; }
        public Configurator scrollHandle(ScrollHandle scrollHandle) { this.scrollHandle = scrollHandle; return this; }
        public Configurator spacing(int spacing) { this.spacing = spacing; return this; }
        public Configurator onLoad(OnLoadCompleteListener listener) { onLoadCompleteListener = listener; return this; }
        public Configurator onPageChange(OnPageChangeListener listener) { onPageChangeListener = listener; return this; }
        public Configurator onPageError(OnPageErrorListener listener) { onPageErrorListener = listener; return this; }
        public Configurator onError(OnErrorListener listener) { onErrorListener = listener; return this; }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
