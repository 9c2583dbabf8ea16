/*
 * Drives a ViewPager of full-screen image previews, one SmoothImageView per page. Each page loads
 * its thumbnail and, when origin locations are supplied, gets original-position info for an enter
 * animation that plays on the first page built. Tapping any page starts the exit animation, and
 * its completion finishes the hosting activity. setPrimaryItem records the page currently shown so
 * getPrimaryItem can return it.
 */
package cn.com.dradafen.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.views.SmoothImageView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;

public class PicPreviewAdapter extends PagerAdapter {
    /**
     * imgList sets the page count, so thumbList, and locations when non-null, must have at least
     * that many entries.
     */
    private final ArrayList<String> imgList, thumbList, locations;
    private final TitleActivity context;
    /**
     * Becomes true after the first page runs transformIn, so later pages built while swiping skip
     * the enter animation.
     */
    private boolean transformIn;
    private SmoothImageView mCurrentView;
    private final OnLoadingListener onLoadingListener;
    private final int viewHeight;
    private final int viewWidth;
    private String nowLoadingUrl;

    public PicPreviewAdapter(TitleActivity context, ArrayList<String> thumbList, ArrayList<String> imgList, ArrayList<String> locations, OnLoadingListener onLoadingListener) {
        this.context = context;
        this.imgList = imgList;
        this.thumbList = thumbList;
        this.onLoadingListener = onLoadingListener;
        this.locations = locations;
        // Both view dimensions come from the launching intent's extras and default to 0 when
        // absent.
        viewHeight = context.getIntent().getIntExtra("viewHeight", 0);
        viewWidth = context.getIntent().getIntExtra("viewWidth", 0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    public SmoothImageView getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SmoothImageView photoView = new SmoothImageView(context);
        if (locations != null) {
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String location = locations.get(position);
            // A location string like "120%340" splits into two ints, 120 and 340. A string that
            // doesn't parse becomes 0, and one with fewer than two parts leaves the original info
            // unset.
            if (!TextUtils.isEmpty(location) && location.split("%").length > 1) {
                photoView.setOriginalInfo(viewWidth, viewHeight, StringUtils.tryParseInt(location.split("%")[0], 0), StringUtils.tryParseInt(location.split("%")[1], 0));
            }
            if (!transformIn) {
                photoView.transformIn();
                transformIn = true;
            }
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to analytics before the exit animation starts.
                AnalyticsAgent.trackClick(v);
                SmoothImageView imageView = (SmoothImageView) v;
                // A tap starts the exit animation. The activity finishes when that animation
                // reports STATE_TRANSFORM_OUT.
                imageView.transformOut();
            }
        });
        photoView.setOnTransformListener(new SmoothImageView.TransformListener() {

            @Override
            public void onTransformComplete(int mode, View target) {
                if (mode == SmoothImageView.STATE_TRANSFORM_OUT) {//结束自己
                    context.finish();
                }
            }
        });
        container.addView(photoView);
        // Pages show the thumbnail URL for their position, loaded asynchronously into the page
        // view.
        AsyncImageLoader.getInstance(context).displayImage(thumbList.get(position), photoView);
        return photoView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only reassigns when the pager reports a different page object.
        if (!object.equals(mCurrentView)) {
            mCurrentView = (SmoothImageView) object;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    /**
     * Callbacks for the start, progress (current and total) and end of loading. The constructor
     * keeps the instance it is given.
     */
    public interface OnLoadingListener {
        public void onLoadingStart();

        public void onProgressUpdate(int progress, int total);

        public void onLoadingEnd();
    }
}
