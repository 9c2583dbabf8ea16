/*
 * Shows one ad page of a banner carousel. createView inflates the banner layout and keeps its
 * views in fields, so it must run before onBind, which loads the ad picture and sets where a tap
 * leads. A tap on the content area is logged first. It then opens a WeChat mini program when the
 * ad carries an appid, or else opens the ad's link.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.glide.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class AdBannerHolder implements MZViewHolder<AdBean.AeBean> {
    private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private View contentLayout;
    @Override
    public View createView(Context context) {
        // No parent is passed, so the inflated root is not attached to anything here; the carousel
        // adds the returned view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_hot_top_banner, null);
        imageView = (ImageView) ViewUtil.findView(rootView, R.id.house_img_iv);
        subtitleView = (TextView) ViewUtil.findView(rootView, R.id.subtitle);
        titleView = (TextView) ViewUtil.findView(rootView, R.id.title);
        contentLayout = ViewUtil.findView(rootView, R.id.content_layout);
        return rootView;
    }

    @Override
    public void onBind(Context context, int position, final AdBean.AeBean data) {
        // The picture is center-cropped into the image view that createView looked up, so onBind
        // fails if createView has not run on this holder.
        ImageLoader.getInstance().loadCenterCrop(context, imageView, data.pic);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewOnClick(view);
                // A non-empty appid takes priority: path and link then go to the mini program
                // route. An empty or null appid falls back to opening link directly.
                if(!TextUtils.isEmpty(data.appid)){
                    UrlRouter.openWeChatMiniProgram(data.appid, data.path,data.link);
                }else {
                    UrlRouter.openLink(context,data.link);
                }
            }
        });

    }
}
