/*
 * Shows one media kind's pictures as a paged, zoomable gallery and reports each page change to a
 * listener. newInstance copies the pictures in and sets how many neighbouring pages stay loaded.
 * bind stores the listener and starting page before the view exists, and setInnerPosition also
 * moves a live pager. onCreateView builds the ViewPager in code and opens it on the stored page.
 * onDestroyView drops the pager, so later setInnerPosition calls only store the index.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.house_banner_new.model.MediaPageArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of media in the picture viewer (ImageScanActivity): its pictures side by side, each
 * zoomable; tells the viewer which picture is shown.
 */
public class ScanOuterFragment extends Fragment {

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    private final List<DetailTopBean.EntryBean.MediaBean.ListBean> pictures = new ArrayList<>();
    private int offscreenPages = 1;
    private OnPositionChangeListener listener;
    /**
     * The last page chosen, kept across view rebuilds. It is set by bind, by setInnerPosition and
     * by each page selection, and applied when a new pager is created.
     */
    private int innerPosition;
    private ViewPager pager;

    /** @param offscreenPages pictures kept ready on each side of the one shown */
    public static ScanOuterFragment newInstance(MediaPageArgs args, int offscreenPages) {
        ScanOuterFragment fragment = new ScanOuterFragment();
        if (args != null && args.list != null) fragment.pictures.addAll(args.list);
        fragment.offscreenPages = offscreenPages;
        return fragment;
    }

    public void bind(OnPositionChangeListener listener, int innerPosition) {
        this.listener = listener;
        this.innerPosition = innerPosition;
    }

    public void setInnerPosition(int innerPosition) {
        this.innerPosition = innerPosition;
        // An out-of-range index, such as -1 or the list size, is stored but not applied. When
        // there is no pager yet, the index waits for onCreateView.
        if (pager != null && innerPosition >= 0 && innerPosition < pictures.size()) {
            pager.setCurrentItem(innerPosition, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(inflater.getContext());
        // A generated id lets the ViewPager take part in view state saving, which Android only
        // does for views that have an id.
        pager.setId(View.generateViewId());
        // Values under 1 become 1. For example, 2 keeps two pictures built on each side of the one
        // shown.
        pager.setOffscreenPageLimit(Math.max(1, offscreenPages));
        pager.setAdapter(new PicturesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recording the page here means a rebuilt view reopens on the page the user last
                // reached.
                innerPosition = position;
                if (listener != null) listener.onPositionChanged(position);
            }
        });
        // Jumps without animation, so the gallery opens directly on the bound picture. With an
        // empty list the pager stays on its first position.
        if (innerPosition >= 0 && innerPosition < pictures.size()) pager.setCurrentItem(innerPosition, false);
        return pager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pager = null;
    }

    private class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photo = new PhotoView(container.getContext());
            DetailTopBean.EntryBean.MediaBean.ListBean item = pictures.get(position);
            if (item != null) {
                // Prefers the large picture and falls back to the middle one only when pic_big is
                // null. A null entry leaves a blank PhotoView page.
                ImageLoader.getInstance().loadImage(container.getContext(), photo, item.pic_big != null ? item.pic_big : item.pic_middle);
            }
            container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The view itself is the page key, so isViewFromObject compares by identity and
            // destroyItem removes it directly.
            return photo;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
