/*
 * Builds and fills one page of a carousel run by the MZBanner library. createView inflates the
 * page layout and keeps its child views in fields, and onBind fills those views from one carousel
 * entry. Because onBind uses the fields that createView sets, it only works on an instance whose
 * createView has already run.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.glide.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * A page of the new-house home tab's offer carousel (moved here from HomeNewHouseItemAdapter,
 * which stays out, under the name HomeNewHouseFragment2 imports).
 */
public class HomeBannerViewHolder implements MZViewHolder<ShowIndexEntry.HomeNewHouseBean.LunboBean> {
    private View rootView;

    private ImageView imageView;
    private TextView nameView;
    private TextView discountsView;
    private TextView labelView;
    private TextView priceView;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout parameters on the root element of the layout file are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_home_banner_item,null);

        imageView = ViewUtil.findView(rootView, R.id.item_img);
        nameView = ViewUtil.findView(rootView, R.id.item_name);
        discountsView = ViewUtil.findView(rootView, R.id.item_discounts);
        labelView = ViewUtil.findView(rootView, R.id.item_lebel);
        priceView = ViewUtil.findView(rootView, R.id.item_price);

        return rootView;
    }

    @Override
    public void onBind(final Context context, int position, final ShowIndexEntry.HomeNewHouseBean.LunboBean bean) {
        nameView.setText(bean.name);
        // The label is given the name but then hidden, so the name appears only in nameView.
        labelView.setText(bean.name);
        labelView.setVisibility(View.GONE);

        String priceFormat = context.getResources().getString(R.string.item_house_price);

        // If the format string is empty, the raw price_display is shown. Otherwise price_display
        // is put into the format.
        if (StringUtils.isNotEmpty(priceFormat)) {
            priceView.setText(String.format(priceFormat, bean.price_display));
        } else {
            priceView.setText(bean.price_display);
        }

        ImageLoader.getInstance().loadImage(context,imageView,bean.pic);
        // Only the image is clickable. A new listener is set on each bind so that a reused page
        // opens the building of the entry it now shows, found by that entry's city and hid.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openBuildingDetail(context,bean.city,bean.hid);
            }
        });
    }

}
