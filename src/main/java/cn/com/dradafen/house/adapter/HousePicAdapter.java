/*
 * Builds the swipeable picture strip for one listing: each HousePicBean in the list becomes one
 * page that holds its image and, for "vr", "3d" and "live" entries, a badge icon. A tap on a page
 * is routed by the entry's type to a web view, to an inline video callback or to the full-screen
 * photo viewer. Taps on "live" and plain-picture pages also log an event through onEvent. The
 * title, trade type and property type are read once from the HouseBean in the constructor. The
 * listener and the two indexes set later are read only when a tap happens, so setting them after
 * pages already exist still takes effect.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.bean.HousePicBean;
import cn.com.dradafen.house.activity.PhotoShowActivity;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.utils.activity.WebViewVrActivity;
import cn.com.dradafen.utils.listener.OnVideoStartListener;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页顶部图片adapter
 */

public class HousePicAdapter extends PagerAdapter {

    private final Context context;
    private final List<HousePicBean> picList;
    private final HouseBean houseBean;
    private OnVideoStartListener onVideoStartListener;
    /**
     * Both stay -1 until setPicIndex runs, and they are handed unchanged to the photo viewer.
     */
    private int snPicIndex = -1, fxPicIndex = -1;

    private final int tradetype;
    private final int propertype;
    private final String title;

    /**
     * Reads houseBean straight away, so it must not be null; picList may be null, which gives zero
     * pages.
     */
    public HousePicAdapter(Context context, HouseBean houseBean, List<HousePicBean> picList) {
        this.context = context;
        this.picList = picList;
        this.houseBean = houseBean;
        tradetype = houseBean.getTradetype();
        // Built once here: community "A" and room type "B" give "AB", and a null part shows up as
        // the text "null".
        title = houseBean.getCommunityname() + houseBean.getRoomtypemiddle();
        propertype = houseBean.getPropertype();
    }

    @Override
    public int getCount() {
        return picList == null ? 0 : picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated root view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View)
            container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so it is attached only by the addView call below.
        View view = View.inflate(context, R.layout.esf_item_detail_pic, null);
        ImageView imageView = view.findViewById(R.id.image);
        ImageView ivRadio = view.findViewById(R.id.iv_radio);
        HousePicBean bean = picList.get(position);
        // Shown by default and hidden only in the final branch, so entries of any other type show
        // no badge.
        ivRadio.setVisibility(View.VISIBLE);
        if ("vr".equals(bean.type)) {
            ivRadio.setBackgroundResource(R.drawable.esf_anim_vr_icon);
            // Starting is posted so it runs after the view is attached; the cast needs the
            // resource to be an animation drawable.
            ivRadio.post(() -> ((AnimationDrawable) ivRadio.getBackground()).start());
        } else if ("3d".equals(bean.type)) {
            ivRadio.setBackgroundResource(R.mipmap.esf_pic_3d);
        } else if ("live".equals(bean.type)) {
            ivRadio.setBackgroundResource(R.mipmap.esf_btn_play);
        } else {
            ivRadio.setVisibility(View.GONE);
        }
        AsyncImageLoader.getInstance(context).displayImage(bean.midd_url, imageView, R.mipmap.esf_big_image_default);
        view.setOnClickListener(v -> {
            AnalyticsAgent.onViewClick(v);
            // "vr" and "3d" open the same web view, and this is the only path that also passes the
            // whole HouseBean.
            if ("vr".equals(bean.type) || "3d".equals(bean.type)) {
                Intent intent = new Intent(context, WebViewVrActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", bean.tourl);
                intent.putExtra("houseBean", houseBean);
                context.startActivity(intent);
            } else if ("live".equals(bean.type)) {
                // Logged before the utype check, so both playback paths count as a video tap.
                onEvent("video");
                if ("1".equals(bean.utype)) {
                    // With no listener set, a "1" entry does nothing beyond the event already
                    // logged.
                    if (onVideoStartListener != null)
                        onVideoStartListener.videoStartListener(position);
                } else {
                    // This screen receives the title and URL under the keys "housetitle" and
                    // "houseurl", not "title" and "url" as above.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("housetitle", title);
                    intent.putExtra("houseurl", bean.tourl);
                    context.startActivity(intent);
                }
            } else {
                onEvent("picture");
                Intent intent = new Intent(context, PhotoShowActivity.class);
                // The full list is passed, including vr and live entries, with "index" being this
                // page's position in it; the list object must be serializable at runtime.
                intent.putExtra("showPicList", (Serializable) picList);
                intent.putExtra("index", position);
                intent.putExtra("snPicIndex", snPicIndex);
                intent.putExtra("fxPicIndex", fxPicIndex);
                context.startActivity(intent);
            }
        });
        // PagerAdapter expects the page to be in the container before it is returned.
        container.addView(view);
        return view;
    }

    public void setOnVideoStartListener(OnVideoStartListener onVideoStartListener) {
        this.onVideoStartListener = onVideoStartListener;
    }

    /**
     * Stores both values for later taps; pages already built pick them up without being recreated.
     */
    public void setPicIndex(int snPicIndex, int fxPicIndex) {
        this.snPicIndex = snPicIndex;
        this.fxPicIndex = fxPicIndex;
    }

    private void onEvent(String eventName) {
        // Property type is checked before trade type, so 4 or 5, then 2, choose their own prefix
        // whatever the trade type is. Example: propertype 3 with tradetype 1 and "video" gives
        // "Esfdetail_video_tap", and any tradetype other than 1 gives "Zfdetail_video_tap".
        if (propertype == 4 || propertype == 5) {
            MobclickAgent.onEvent(context, "Sydcdetail_" + eventName + "_tap");
        } else if (propertype == 2) {
            MobclickAgent.onEvent(context, "Bsdetail_" + eventName + "_tap");
        } else {
            MobclickAgent.onEvent(context, tradetype == 1 ? "Esfdetail_" + eventName + "_tap" : "Zfdetail_" + eventName + "_tap");
        }
    }
}
