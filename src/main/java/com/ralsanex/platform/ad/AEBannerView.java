/*
 * Compound view that shows ad or house items in an MZBannerView inflated from ad_banner_view with
 * its indicator hidden. Each setData overload hides a view when the list is null or empty.
 * Otherwise it sets the pages, turns on looping and starts autoplay only for two or more items. It
 * then reports each item's imp_url and imp_url_leju: the first overload uses
 * ADUtils.asyncRequestADImp, and the others use ImpressionTracker only when isAd is true. One view
 * holder instance is kept in viewHolder and returned for every page request. A holder set through
 * setViewHolder before setData is therefore the one used.
 */
package com.ralsanex.platform.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.AdBannerHolder;
import com.ralsanex.platform.home.bean2.HouseSummary;
import com.ralsanex.platform.condition.ImpressionTracker;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class AEBannerView extends ConstraintLayout {
    private MZBannerView bannerView;
    /**
     * Created lazily by the holder creators and then reused, so later setData calls, including the
     * overload that takes a holder argument, keep returning the holder stored first.
     */
    private MZViewHolder viewHolder;

    public AEBannerView(Context context) {
        super(context);
        init(context);
    }

    public AEBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AEBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_banner_view, this, true);
        bannerView = ViewUtil.findView(this, R.id.banner);
        bannerView.setIndicatorVisible(false);
    }

    /**
     * 设置监测数据列表
     *
     * @param aeList 数据列表
     */
    public void setData(List<AdBean.AeBean> aeList) {
        // A null or empty list hides this view itself with GONE, so it takes no layout space.
        if (aeList != null && aeList.size() > 0) {
            setVisibility(VISIBLE);
            bannerView.setPages(aeList, () -> {
                if (viewHolder == null)
                    viewHolder = new AdBannerHolder();
                return viewHolder;
            });
            bannerView.setCanLoop(true);
            // start() is only called with two or more items; a single item is shown without
            // autoplay.
            if (aeList.size() > 1)
                bannerView.start();
            // Reports run on every call, so setting the same list twice reports twice, and an item
            // with both addresses sends two requests.
            for (AdBean.AeBean aeBean :
                    aeList) {
                if (aeBean != null && !TextUtils.isEmpty(aeBean.imp_url)) {
                    ADUtils.asyncRequestADImp(aeBean.imp_url);
                }
                if (aeBean != null && !TextUtils.isEmpty(aeBean.imp_url_leju)) {
                    ADUtils.asyncRequestADImp(aeBean.imp_url_leju);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setViewHolder(MZViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * 暂停轮播
     */
    public void stopBanner() {
        // Guards against bannerView being null, although init normally sets it in every
        // constructor.
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * @param aeList    更新数据
     * @param container 容器
     * @param isAd      是否是广告检测
     */
    public void setData(List<AdBean.AeBean> aeList, ViewGroup container, boolean isAd) {
        if (aeList != null && aeList.size() > 0) {
            // This overload shows or hides the given container instead of this view, so the
            // container must not be null.
            container.setVisibility(VISIBLE);
            bannerView.setPages(aeList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    if (viewHolder == null) {
                        viewHolder = new AdBannerHolder();
                    }
                    return viewHolder;
                }
            });
            bannerView.setCanLoop(true);
            if (aeList.size() > 1)
                bannerView.start();
            //广告曝光数据上报
            if (!isAd)
                return;
            // Reached only when isAd is true; both addresses of each non-null item go to
            // ImpressionTracker with a null second argument.
            for (AdBean.AeBean aeBean :
                    aeList) {
                if (aeBean != null && !TextUtils.isEmpty(aeBean.imp_url)) {
                    ImpressionTracker.track(aeBean.imp_url, null);
                }
                if (aeBean != null && !TextUtils.isEmpty(aeBean.imp_url_leju)) {
                    ImpressionTracker.track(aeBean.imp_url_leju, null);
                }
            }
        } else {
            container.setVisibility(GONE);
        }
    }

    /**
     * @param aeList    更新数据
     * @param holder    自定义ViewHolder
     * @param container 容器
     * @param isAd      是否是广告检测
     * @param listener  banner点击事件
     */
    public void setData(List<HouseSummary> aeList, MZViewHolder holder, ViewGroup container, boolean isAd, MZBannerView.BannerPageClickListener listener) {
        if (aeList != null && aeList.size() > 0) {
            container.setVisibility(VISIBLE);
            // Taps on a page go to the given listener; only this overload sets a click listener.
            bannerView.setBannerPageClickListener(listener);
            bannerView.setPages(aeList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    // The holder argument is used only when no holder is stored yet.
                    if (viewHolder == null) {
                        viewHolder = holder;
                    }
                    return viewHolder;
                }
            });
            bannerView.setCanLoop(true);
            if (aeList.size() > 1)
                bannerView.start();
            //广告曝光数据上报
            if (!isAd)
                return;
            // HouseSummary items are reported the same way, through their own imp_url and
            // imp_url_leju fields.
            for (HouseSummary aeBean :
                    aeList) {
                if (aeBean != null && !TextUtils.isEmpty(aeBean.imp_url)) {
                    ImpressionTracker.track(aeBean.imp_url, null);
                }
                if (aeBean != null && !TextUtils.isEmpty(aeBean.imp_url_leju)) {
                    ImpressionTracker.track(aeBean.imp_url_leju, null);
                }
            }
        } else {
            container.setVisibility(GONE);
        }
    }
}
