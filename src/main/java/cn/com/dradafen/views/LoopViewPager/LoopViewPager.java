/*
 * Feeds the base ViewPager a wrapper adapter with count+2 pages, where wrapped position p shows
 * real page toRealPosition(p), and starts on wrapped page 1. One internal page listener, added
 * through super, maps every callback to real positions before passing it to the outer listeners,
 * and when the pager comes to rest on wrapped page 0 or count+1 it moves without animation to the
 * matching inner page. The innerPaging flag lets the base class's own key paging hand
 * setCurrentItem wrapped positions unchanged.
 */
package cn.com.dradafen.views.LoopViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages go round: after the last page comes the first again, and before the
 * first the last. The adapter is wrapped with one extra page at each end; when the pager settles
 * on one of them it jumps, without animation, to the real page it stands for. Positions seen
 * from outside (getCurrentItem, setCurrentItem, page change listeners) are real positions.
 */
public class LoopViewPager extends ViewPager {

    private PagerAdapter realAdapter;
    private LoopAdapterWrapper wrapper;
    /**
     * Listeners added from outside; they are kept here instead of being registered with the base
     * class, so they never see wrapped positions.
     */
    private final List<OnPageChangeListener> outerListeners = new ArrayList<>();
    /**
     * True while the base class pages by keys or arrows, when the positions it passes to
     * setCurrentItem are already wrapped.
     */
    private boolean innerPaging;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Maps a position of the wrapped adapter (with its two extra pages) to the real position.
     */
    public static int toRealPosition(int position, int count) {
        // For 3 real pages: wrapped 0 gives (-1 % 3) + 3 = 2, wrapped 1..3 give 0..2, and wrapped
        // 4 gives 0, so each extra end page shows the opposite end's real page.
        if (count <= 0) return 0;
        int real = (position - 1) % count;
        if (real < 0) real += count;
        return real;
    }

    private void init() {
        super.addOnPageChangeListener(new OnPageChangeListener() {
            private float previousOffset = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (wrapper == null) return;
                int real = wrapper.toReal(position);
                // Two scroll reports in a row with zero offset on an extra end page mean the pager
                // is resting there, so it jumps without animation to the matching inner page at
                // real + 1.
                if (positionOffset == 0 && previousOffset == 0 && (position == 0 || position == wrapper.getCount() - 1)) {
                    LoopViewPager.super.setCurrentItem(real + 1, false);
                }
                previousOffset = positionOffset;
                // Iterates over a copy so a listener may add or remove listeners during its
                // callback.
                for (OnPageChangeListener l : new ArrayList<>(outerListeners)) {
                    // Dragging between the last real page and a copy of the first keeps real at
                    // count-1, so past half way outer listeners are told page 0 with no offset,
                    // otherwise the last page with no offset, and never get an offset pointing
                    // past the last page.
                    if (real != realCount() - 1) {
                        l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                    } else if (positionOffset > 0.5f) {
                        l.onPageScrolled(0, 0, 0);
                    } else {
                        l.onPageScrolled(real, 0, 0);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (wrapper == null) return;
                int real = wrapper.toReal(position);
                for (OnPageChangeListener l : new ArrayList<>(outerListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (wrapper != null && state == SCROLL_STATE_IDLE) {
                    // On coming to rest on an extra end page, e.g. wrapped 4 of 3 real pages, it
                    // moves to wrapped 1, the same real page 0, so swiping can go on in either
                    // direction.
                    int position = LoopViewPager.super.getCurrentItem();
                    if (position == 0 || position == wrapper.getCount() - 1) {
                        LoopViewPager.super.setCurrentItem(wrapper.toReal(position) + 1, false);
                    }
                }
                for (OnPageChangeListener l : new ArrayList<>(outerListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        wrapper = adapter == null ? null : new LoopAdapterWrapper(adapter);
        super.setAdapter(wrapper);
        if (wrapper != null) {
            // Wrapped page 1 is real page 0; starting there leaves extra page 0 on the left for a
            // backward swipe.
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return wrapper == null ? 0 : wrapper.toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Outside callers pass real positions, so one is added to skip the leading extra page;
        // while innerPaging the base class passes wrapped positions, which go through as they are.
        super.setCurrentItem(innerPaging ? item : item + 1, smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean previous = innerPaging;
        // Saved and restored in finally so nested calls and exceptions leave the flag as it was.
        innerPaging = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            innerPaging = previous;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean previous = innerPaging;
        innerPaging = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            innerPaging = previous;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions and smooth-scrolls only when the page actually changes.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        outerListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        outerListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        outerListeners.clear();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        outerListeners.clear();
        if (listener != null) outerListeners.add(listener);
    }

    private static class LoopAdapterWrapper extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapterWrapper(PagerAdapter adapter) {
            this.adapter = adapter;
            // Forwarding the real adapter's change notifications makes the base ViewPager recount
            // and reload its pages when the data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int toReal(int position) {
            return toRealPosition(position, adapter.getCount());
        }

        @Override
        public int getCount() {
            int count = adapter.getCount();
            // An empty adapter stays empty instead of gaining two extra pages; otherwise one copy
            // is added at each end.
            return count == 0 ? 0 : count + 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE for every page makes the pager destroy and recreate all pages on each
            // data change, so no page is left at an old wrapped position.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toReal(position));
        }
    }
}
