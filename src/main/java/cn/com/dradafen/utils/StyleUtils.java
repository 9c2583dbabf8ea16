/*
 * Loads remote style icons onto views and keeps a cached style configuration in step with the
 * server. updateStyle compares a version string with the copy cached in SharedPreferenceUtil. On a
 * match it hands the cached object to the listener; otherwise it fetches the styles, caches them
 * and preloads every image URL one at a time through readyLoadStyle before calling the listener.
 * loadStyleImg chooses how an image reaches a view by the view's type. For a RadioButton it pairs
 * a normal and a selected bitmap using the selector helpers.
 */
package cn.com.dradafen.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.home.bean.StyleListBean;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class StyleUtils {

    /**
     * Uses the bean's img as the normal image and img_now as the selected image, with no font
     * colour.
     */
    public static void loadStyleImg(Context context, final View view, StyleListBean.StyleBean.ListBean styleBean) {
        loadStyleImg(context, view, styleBean.getImg(), styleBean.getImg_now(), null);
    }

    /**
     * 加载样式图
     */
    public static void loadStyleImg(Context context, final View view, String unSelectImg, final String selectImg) {
        loadStyleImg(context, view, unSelectImg, selectImg, null);
    }

    /**
     * 加载样式图
     */
    public static void loadStyleImg(final Context context, final View mView, String unSelectImg, final String selectImg, final String fontColor) {
        // A null view is ignored. An ImageView gets the normal image directly, and any other view
        // gets it as a bitmap through a callback.
        if (mView != null) {
            if (mView instanceof ImageView) {
                AsyncImageLoader.getInstance(context).displayImage(unSelectImg, ((ImageView) mView));
            } else {
                AsyncImageLoader.getInstance(context).loadImage(unSelectImg, new AsyncImageLoader.ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap unSelectImg) {
                        // A TextView gets the bitmap as a top compound drawable sized to its
                        // intrinsic bounds. It also gets the font colour when one is given.
                        if (mView instanceof TextView) {
                            ((TextView) mView).setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), unSelectImg), null, null);
                            if (!TextUtils.isEmpty(fontColor)) {
                                ((TextView) mView).setTextColor(Color.parseColor(fontColor));
                            }
                        }
                        // A RadioButton is a TextView, so it first gets the plain top drawable
                        // above. This second load then replaces it with a checked-state selector
                        // once the selected image arrives.
                        if (!TextUtils.isEmpty(selectImg) && mView instanceof RadioButton) {
                            // setCompoundDrawables relies on the drawable's own bounds, which
                            // createDrawableSelector sets to 30dp square. The unchecked text
                            // colour is a fixed grey.
                            AsyncImageLoader.getInstance(context).loadImage(selectImg, new AsyncImageLoader.ImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap selectImg) {
                                    ((RadioButton) mView).setCompoundDrawables(null, createDrawableSelector
                                            (context, selectImg, unSelectImg), null, null);
                                    if (!TextUtils.isEmpty(fontColor)) {
                                        ((RadioButton) mView).setTextColor(createColorSelector(Color.parseColor(fontColor), Color.parseColor("#979797")));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * StateListDrawable uses the first state set that matches, so the empty set must come last as
     * the fallback. The checked, pressed and selected states all show the selected bitmap.
     */
    public static StateListDrawable createDrawableSelector(Context mContext, Bitmap selectedBitmap, Bitmap normalBitmap) {
        BitmapDrawable selectedDrawable = new BitmapDrawable(mContext.getResources(), selectedBitmap);
        BitmapDrawable normalDrawable = new BitmapDrawable(mContext.getResources(), normalBitmap);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        drawable.setBounds(0, 0, Utils.dp2px(mContext, 30), Utils.dp2px(mContext, 30));
        return drawable;
    }

    public static ColorStateList createColorSelector(int selected, int normal) {
        // Colours pair with the state sets by index: the first three states take the selected
        // colour, and the empty set at index 3 is the default.
        int[] colors = new int[]{selected, selected, selected, normal};
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_checked}; // 勾选中
        states[1] = new int[]{android.R.attr.state_pressed}; // 被按下
        states[2] = new int[]{android.R.attr.state_selected};  //选中
        states[3] = new int[]{};
        return new ColorStateList(states, colors);
    }


    /**
     * Receives the style configuration, either straight from the cache or after a fresh download
     * and image preload.
     */
    public interface UpdateStyleListener {
        public void onUpdateStyle(StyleListBean styleListBean);
    }

    /**
     * Does nothing when vs is empty or "0". A cached StyleListBean whose version equals vs
     * short-circuits the network request.
     */
    public static void updateStyle(final Context context, String vs, final UpdateStyleListener listener) {
        if (!TextUtils.isEmpty(vs) && !"0".equals(vs)) {
            if (!TextUtils.isEmpty(vs)) {
                StyleListBean styleListBean1 = (StyleListBean) SharedPreferenceUtil.getSerializable(context, "styleCache");
                if (null != styleListBean1 &&
                        null != styleListBean1.getVs() &&
                        styleListBean1.getVs().equals(vs)) {
                    if (null != listener) {
                        listener.onUpdateStyle(styleListBean1);
                    }
                    return;
                }
            }
            HttpRequestUtil httpRequestUtil = new HttpRequestUtil(context);
            RequestParams requestParams = new RequestParams();
            // The request sends no parameters. The failure callback is empty, so on failure the
            // listener is never called.
            httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_index/styles"), requestParams, new HttpRequestUtil.RequestCallBack() {
                @Override
                public void requestSuccess(String response) {
                    StyleListBean styleListBean = JSON.parseObject(response, StyleListBean.class);
                    // Only a response with a non-null styles list is cached and preloaded.
                    // Otherwise the listener is not called.
                    if (styleListBean.getStyles() != null) {
                        SharedPreferenceUtil.saveSerializable(context, "styleCache", styleListBean);

                        // Gathers every non-empty normal and selected image URL across all style
                        // groups, so the images can be loaded before the listener runs.
                        List<String> downloadList = new ArrayList<>();
                        for (StyleListBean.StyleBean styleBean : styleListBean.getStyles()) {
                            for (StyleListBean.StyleBean.ListBean listBean : styleBean.getList()) {
                                if (!TextUtils.isEmpty(listBean.getImg())) {
                                    downloadList.add(listBean.getImg());
                                }
                                if (!TextUtils.isEmpty(listBean.getImg_now())) {
                                    downloadList.add(listBean.getImg_now());
                                }
                            }
                        }
                        readyLoadStyle(context, downloadList, styleListBean, listener);
                    }
                }

                @Override
                public void requestFailure(int code, String message) {

                }
            });
        }
    }

    /**
     * Loads the head of the list, removes it on either success or failure, then recurses. Images
     * therefore load one at a time, and the caller's list is emptied. Once the list is empty, the
     * listener receives the bean.
     */
    private static void readyLoadStyle(final Context context, final List<String> downloadList,
                                       final StyleListBean styleListBean, final UpdateStyleListener listener) {
        if (downloadList.size() != 0) {
            AsyncImageLoader.getInstance(context).loadImage(downloadList.get(0), new AsyncImageLoader.ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    downloadList.remove(0);
                    readyLoadStyle(context, downloadList, styleListBean, listener);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, String failReason) {
                    downloadList.remove(0);
                    readyLoadStyle(context, downloadList, styleListBean, listener);
                }
            });
        } else {
            if (null != listener) {
                listener.onUpdateStyle(styleListBean);
            }
        }

    }
}
