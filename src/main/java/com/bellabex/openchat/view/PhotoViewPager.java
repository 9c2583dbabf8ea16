package com.bellabex.openchat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the chat picture viewer (layout wm_photo_viewer3): pages of zoomable PhotoViews
 * (ShowChatImgViewPagerAdapter). Its callers use it as a ViewPager.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
