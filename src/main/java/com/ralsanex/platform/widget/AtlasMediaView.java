/*
 * Displays a media block that is either a single picture, a grid of several pictures, or a
 * live-stream cover, and reports taps to an OnPicClickListener. Callers feed data through
 * setPicList or setPics, which hide the whole view for empty input and otherwise hand off to
 * setPicView to pick the single or grid layout; showLive switches to the cover mode instead. The
 * single-picture path loads bitmaps asynchronously and uses a view tag on picWidthOne to drop
 * callbacks from an earlier bind. setRoundCorner should be called before binding, because the
 * radius is read when each image load starts.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.common.bean.PhotoBean;
import com.ralsanex.platform.housecircle.adapter.PictureAdapter;
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.BitmapUtils;
import com.platform.lib.util.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AtlasMediaView extends LinearLayout {
    @BindView(R.id.pic_width_one)
    ImageView picWidthOne;
    @BindView(R.id.pic_height_one)
    ImageView picHeightOne;
    @BindView(R.id.pic_more)
    RecyclerView picMore;
    @BindView(R.id.iv_live_img)
    ImageView live;
    @BindView(R.id.ll_live_type)
    RelativeLayout liveType;
    /**
     * Kept for image loading, layout managers and resource lookups after construction.
     */
    public Context context;
    /**
     * Created on the first grid bind and then reused, so later grid binds only swap its data and
     * listener.
     */
    public PictureAdapter pictureAdapter;
    public OnPicClickListener clickListener;
    /**
     * Selects between ImageLoader calls that use roundCorner and the non-rounded loading branches
     * in showLiveView, setPicView and the adapter options.
     */
    private boolean useGlide = true;
    /**
     * Corner radius passed to ImageLoader. It stays 0 until setRoundCorner receives a non-zero
     * value.
     */
    private int roundCorner = 0;

    public AtlasMediaView(Context context) {
        super(context);
        initView(context);
    }

    public AtlasMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AtlasMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sizes picMore and returns the grid column count. For exactly 4 photos the grid is 60% of
     * DensityUtils.screenWidth wide (648 px on a 1080 px screen) with 2 columns, giving a 2x2
     * block. Any other count, including 2 or 9, uses full width with 3 columns.
     */
    private int applyPicMoreLayout(List<PhotoBean> businessListBeans) {
        int spanCount;
        if (businessListBeans != null && businessListBeans.size() == 4) {
            ViewGroup.LayoutParams layPoutParams = picMore.getLayoutParams();
            layPoutParams.width = (int) (DensityUtils.screenWidth * 0.60f);
            layPoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            picMore.setLayoutParams(layPoutParams);
            spanCount=2;
        } else {
            ViewGroup.LayoutParams layPoutParams = picMore.getLayoutParams();
            layPoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layPoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            picMore.setLayoutParams(layPoutParams);
            spanCount=3;
        }
        return spanCount;
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view.
     * ButterKnife.bind has to run after inflation because it looks up the bound ids among those
     * children.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.atlas_media_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Logs the tap with AnalyticsAgent before notifying the listener. The listener receives
     * picWidthOne, whichever view was tapped.
     */
    private void onPicWidthOneClick(PhotoBean picUrl, View view) {
        AnalyticsAgent.trackClick(view);
        if (clickListener != null) {
            clickListener.onPicClick(picWidthOne, picUrl.src);
        }
    }


    /**
     * Same as the wide-image handler, but the listener receives picHeightOne.
     */
    private void onPicHeightOneClick(PhotoBean picUrl, View view) {
        AnalyticsAgent.trackClick(view);
        if (clickListener != null) {
            clickListener.onPicClick(picHeightOne, picUrl.src);
        }
    }
    /**
     * position indexes both list and list_s, which hold the same items in the same order. This
     * path sends no analytics event.
     */
    private void onMultiPicClick(List<PhotoBean> list,List<String> list_s, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (clickListener != null) {
            clickListener.onMultPicClick(view, list.get(position).src, position, list_s);
        }
    }

    private void onLiveClick2(String picUrl, View view) {
        AnalyticsAgent.trackClick(view);
        if (clickListener != null) {
            clickListener.onLiveClick(live, picUrl);
        }
    }

    public void showLive(String liveUrl, String liveCover){
        showLiveView(liveUrl,liveCover);
    }
    /**
     * Clearing the picWidthOne tag makes any pending single-image callback return early, so a late
     * bitmap cannot bring the picture views back over the cover.
     */
    public void showLiveView(String liveUrl, String liveCover){
        this.setVisibility(VISIBLE);
        picWidthOne.setTag(R.id.pic_width_one, null);
        picWidthOne.setVisibility(GONE);
        picHeightOne.setVisibility(GONE);
        picMore.setVisibility(GONE);
        liveType.setVisibility(VISIBLE);
        if (useGlide) {
            ImageLoader.getInstance().loadRoundedImage(context, live, liveCover, roundCorner);
        } else {
            Glide.with(context).load(liveCover).into(live);
        }
        // The click target is the whole cover container, and each call captures the liveUrl it was
        // given.
        liveType.setOnClickListener(v -> onLiveClick2(liveUrl, v));
    }

    public void setOnItemClickListener(OnPicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null, empty or all-blank input hides the view. Blank paths are skipped, so ["a", "", "b"]
     * produces two PhotoBeans and the grid.
     */
    public void setPicList(List<String> picList) {
        if (picList == null || picList.size() == 0) {
            setPics(null);
            return;
        }
        List<PhotoBean> photoBeans = new ArrayList<>();
        for (String path : picList) {
            if (TextUtils.isEmpty(path)) continue;
            photoBeans.add(new PhotoBean(path));
        }
        setPics(photoBeans);
    }
    /**
     * The list must be non-null. A size of 0 would reach the grid branch, which is why setPics
     * screens empty lists first. Exactly one bean uses the single-image views; every other size
     * uses the grid.
     */
    public void setPicView(final List<PhotoBean> meetBusinessListBeans) {
        if (meetBusinessListBeans.size() == 1) {
            picWidthOne.setVisibility(VISIBLE);
            picMore.setVisibility(GONE);
            liveType.setVisibility(GONE);

            final PhotoBean photoBean = meetBusinessListBeans.get(0);
            // The bean is stored as the tag before loading starts, so asynchronous callbacks can
            // check whether they still belong to the current bind.
            picWidthOne.setTag(R.id.pic_width_one, photoBean);
            // A null single bean hides the wide view and skips loading and click setup.
            if (photoBean == null) {
                picWidthOne.setVisibility(GONE);
                return;
            }
            if (TextUtils.isEmpty(photoBean.src)) {
                picWidthOne.setVisibility(GONE);
                picHeightOne.setVisibility(GONE);
            } else {
                picWidthOne.setVisibility(VISIBLE);
            }
            // Both views show the placeholder while the bitmap loads, so a reused view does not
            // keep the previous picture.
            picWidthOne.setImageResource(R.drawable.live_default);
            picHeightOne.setImageResource(R.drawable.live_default);
            if (useGlide) {
                ImageLoader.getInstance().preloadBitmap(context, photoBean.src, new ImageLoader.LoadCallback() {
                    @Override
                    public void onReady(Bitmap resource) {
                        // Compares by reference. A callback from an earlier bind whose bean
                        // differs from the current tag is ignored.
                        if (picWidthOne.getTag(R.id.pic_width_one) != photoBean) return;
                        // When BitmapUtils.isValid accepts the bitmap, picWidthOne shows the
                        // image; otherwise picHeightOne does. In both cases the image is reloaded
                        // into the chosen view with roundCorner.
                        if (BitmapUtils.isValid(resource)) {
                            picWidthOne.setVisibility(VISIBLE);
                            picHeightOne.setVisibility(GONE);
                            ImageLoader.getInstance().loadBitmap(context, picWidthOne, photoBean.src, roundCorner);
                        } else {
                            picWidthOne.setVisibility(GONE);
                            picHeightOne.setVisibility(VISIBLE);
                            ImageLoader.getInstance().loadBitmap(context, picHeightOne, photoBean.src, roundCorner);
                        }
                    }
                });
            } else {
                // Uses the exact size only when both dimensions are present. Integer.parseInt
                // throws if either string is not a plain integer.
                if (!TextUtils.isEmpty(photoBean.image_width) && !TextUtils.isEmpty(photoBean.image_height)) {
                    ImageLoader.getInstance().loadImageExactSize(context, photoBean.src, picWidthOne,
                            Integer.parseInt(photoBean.image_width),
                            Integer.parseInt(photoBean.image_height));
                } else {
                    ImageLoader.getInstance().preloadBitmap(context, photoBean.src, new ImageLoader.LoadCallback() {
                        @Override
                        public void onReady(Bitmap resource) {
                            if (picWidthOne.getTag(R.id.pic_width_one) != photoBean) return;
                            // Sizes picWidthOne from the preloaded bitmap, then loads a
                            // center-cropped image into it.
                            BitmapUtils.applySizedBitmap(context, picWidthOne, resource);
                            ImageLoader.getInstance().loadCenterCrop(context, picWidthOne, photoBean.src);
                        }
                    });
                }
            }
            // Both listeners are re-registered on every bind so they capture the current bean.
            picWidthOne.setOnClickListener(v -> onPicWidthOneClick(photoBean, v));
            picHeightOne.setOnClickListener(v -> onPicHeightOneClick(photoBean, v));
        } else {
            // Clearing the tag drops pending single-image callbacks, so they cannot un-hide
            // picWidthOne over the grid.
            picWidthOne.setTag(R.id.pic_width_one, null);
            picWidthOne.setVisibility(GONE);
            picHeightOne.setVisibility(GONE);
            picMore.setVisibility(VISIBLE);
            liveType.setVisibility(GONE);
            if (pictureAdapter == null) {
                pictureAdapter = new PictureAdapter();
            }
            // Drops decorations added by earlier binds, so this bind's spacing is not stacked on
            // old spacing.
            int scount = picMore.getItemDecorationCount();
            for (int i = 0; i < scount; i++) {
                picMore.removeItemDecorationAt(i);
            }
            // The layout manager and the decoration below each call applyPicMoreLayout with the
            // same list, so their span counts agree.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, applyPicMoreLayout(meetBusinessListBeans));
            picMore.setLayoutManager(gridLayoutManager);

            GridSpacingItemDecoration2 gridSpacingItemDecoration = new GridSpacingItemDecoration2((int) context.getResources().getDimension(R.dimen.x5), applyPicMoreLayout(meetBusinessListBeans));
            picMore.addItemDecoration(gridSpacingItemDecoration);
            // When rounding is on, grid cells always use radius 8, not roundCorner.
            if (useGlide) {
                pictureAdapter.setDisplayOptions(true, 8);
            } else {
                pictureAdapter.setDisplayOptions(false, 0);
            }
            picMore.setAdapter(pictureAdapter);
            pictureAdapter.setNewData(meetBusinessListBeans);
            // Sources in adapter order, so a tapped position maps directly to its URL in this
            // list.
            List<String> list_str=new ArrayList<>();
            for (int j = 0; j < meetBusinessListBeans.size(); j++) {
                list_str.add(meetBusinessListBeans.get(j).src);
            }
            pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            // The lambda captures this bind's list and sources and forwards the tapped position to
            // onMultiPicClick.
            pictureAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onMultiPicClick(meetBusinessListBeans, list_str, baseQuickAdapter, view, i));
        }
    }

    /**
     * Makes the view visible before laying out pictures. Null or empty input hides the whole view,
     * including any live cover.
     */
    public void setPics(List<PhotoBean> photoBeans) {
        if (photoBeans != null && photoBeans.size() != 0) {
            this.setVisibility(VISIBLE);
            setPicView(photoBeans);
            return;
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * A radius of 0 is ignored and keeps the previous setting. Any other value turns rounding on
     * with that radius.
     */
    public void setRoundCorner(int radius) {
        if (radius == 0) return;
        useGlide = true;
        roundCorner = radius;
    }

    /**
     * Ready-made listener that opens the live URL in WebViewActivity and pictures in
     * ImageScanSimpleActivity. The photo list given to the constructor is what the viewer
     * receives.
     */
    public static class DefaultClickListener implements OnPicClickListener {
        private Context context;
        private List<PhotoBean> photos;

        public DefaultClickListener(Context context, List<PhotoBean> photos) {
            this.context = context;
            this.photos = photos;
        }
        /**
         * Passes the live URL under the "url" extra.
         */
        @Override
        public void onLiveClick(View view, String liveUrl) {

            Intent intent = new Intent(this.context, WebViewActivity.class).putExtra("url", liveUrl);
            this.context.startActivity(intent);
        }
        /**
         * Ignores picUrl and the passed list. It sends the constructor's photos as "paths" and the
         * tapped position, so that list must match the grid's order.
         */
        @Override
        public void onMultPicClick(View view, String picUrl, int position, List<String> photos_lisy) {
            Intent intent = new Intent(this.context, ImageScanSimpleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paths", (Serializable) this.photos);
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        }

        /**
         * 单张图片的时候
         *
         * @param picUrl 点击的图片的路径
         */
        @Override
        public void onPicClick(View view, String picUrl) {
            // Always opens at position 0, the first photo of the constructor list.
            Intent intent = new Intent(context, ImageScanSimpleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("paths", (Serializable) photos);
            bundle.putInt("position", 0);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * The view calls onPicClick for the single layout, onMultPicClick for grid items and
     * onLiveClick for the cover.
     */
    public interface OnPicClickListener {
        void onPicClick(View view, String picUrl);

        void onMultPicClick(View view, String picUrl, int position, List<String> photos);

        void onLiveClick(View view, String liveUrl);
    }
}
