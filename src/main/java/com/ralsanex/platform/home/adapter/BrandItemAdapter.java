/*
 * Binds brand house entries into list rows, switching each row between a large and a small
 * ConstraintLayout arrangement with matching text styles. The owner sets the column count through
 * setSpanCount before rows are bound. convert then calls applyLayout on every bind, which picks
 * the arrangement from that count. Recycled holders keep whatever styling they had, so every bind
 * sets the constraints, text sizes and bold state again in full.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.platform.lib.glide.ImageLoader;

public class BrandItemAdapter extends BaseQuickAdapter<ShowIndexEntry.HomeNewHouseBean.AeBrand.HouseListBean, BaseViewHolder> {

    private Context context;
    /**
     * Column count from setSpanCount; it stays 0 until set, and 0 selects the small arrangement
     * just like 2 or 3.
     */
    private int mode;

    protected BrandItemAdapter() {
        // Leaves context null; convert relies on the context supplied by the public constructor.
        super(0);
    }

    public BrandItemAdapter(Context context) {
        super(R.layout.home_brand_item);
        this.context = context;
    }

    /**
     * One column gives the large look (mode 1); two or three columns the small one.
     */
    public void setSpanCount(int spanCount) {
        this.mode = spanCount;
    }

    private void setBold(TextView textView, boolean bold) {
        TextPaint tp = textView.getPaint();
        // Fake bold strokes the glyphs on the paint instead of changing typeface, so it can be
        // turned on and off per view without a bold font.
        tp.setFakeBoldText(bold);
    }

    private void applyLargeTextSizes(TextView nameTv, TextView districtTv, TextView priceTv) {
        nameTv.setTextSize(18);
        districtTv.setTextSize(12);
        priceTv.setTextSize(17);
        setBold(nameTv, true);
        setBold(districtTv, true);
        setBold(priceTv, true);
    }

    private void applySmallTextSizes(TextView nameTv, TextView districtTv, TextView priceTv) {
        nameTv.setTextSize(16);
        districtTv.setTextSize(10);
        priceTv.setTextSize(13);
        setBold(nameTv, false);
        setBold(districtTv, false);
        setBold(priceTv, false);
    }

    private void applyLayout(BaseViewHolder helper) {
        TextView nameTv = helper.getView(R.id.d_brand_item_name);
        TextView districtTv = helper.getView(R.id.d_brand_item_district);
        TextView priceTv = helper.getView(R.id.d_brand_item_price);
        ConstraintLayout constraintLayout = helper.getView(R.id.d_brand_item_layout);
        // Both sets are cloned from layout resources on every bind, and only the chosen one is
        // applied, replacing the row layout's current constraints.
        ConstraintSet set1 = new ConstraintSet();
        set1.clone(context, R.layout.home_brand_item);
        ConstraintSet set2 = new ConstraintSet();
        set2.clone(context, R.layout.d_home_brand_item_large);
        // Example: spanCount 1 gives the large arrangement with bold 18/12/17 sp name, district
        // and price; 2 or 3 give the home_brand_item arrangement with regular 16/10/13 sp text.
        if (mode == 1) {
            set2.applyTo(constraintLayout);
            applyLargeTextSizes(nameTv, districtTv, priceTv);
        } else {
            set1.applyTo(constraintLayout);
            applySmallTextSizes(nameTv, districtTv, priceTv);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowIndexEntry.HomeNewHouseBean.AeBrand.HouseListBean item) {
        ImageView imageView = helper.getView(R.id.d_brand_item_img);
        TextView couponTv = helper.getView(R.id.d_brand_item_coupon);
        TextView nameTv = helper.getView(R.id.d_brand_item_name);
        TextView districtTv = helper.getView(R.id.d_brand_item_district);
        TextView priceTv = helper.getView(R.id.d_brand_item_price);

        applyLayout(helper);

        ImageLoader.getInstance().loadCenterCrop(context, imageView, item.pic_s320);

        couponTv.setText(item.coupon_name);
        // A null or empty coupon name collapses the badge, so a recycled row does not keep the
        // previous item's badge.
        couponTv.setVisibility(TextUtils.isEmpty(item.coupon_name) ? View.GONE : View.VISIBLE);
        nameTv.setText(item.name);
        districtTv.setText(item.district_name);
        // A null or empty price becomes an empty string, clearing text left from an earlier item.
        priceTv.setText(TextUtils.isEmpty(item.price_display) ? "" : item.price_display);
    }
}
