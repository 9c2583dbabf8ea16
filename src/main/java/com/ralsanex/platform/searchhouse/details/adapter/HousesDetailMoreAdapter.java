/*
 * Fills a house-detail "more information" list in which each row shows one tag's key and value.
 * Every row layout holds three sub-layouts, and the tag type picks the one to show: 0 is a price
 * row, 1 is an address row whose text opens a nearby-map screen, and any other value is a plain
 * row. The map screen uses the values passed to setMapInfo, and the click is logged with the label
 * from setTrackingLabel. Both are read when the click happens, so they only need to be set before
 * the user taps. setItems swaps in the list and redraws, and row views are recycled through a
 * holder stored as the view tag.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.searchhouse.details.bean.ProjectagBean;
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity;

import java.util.List;

/**
 * 楼盘详情更多信息适配器
 */
public class HousesDetailMoreAdapter extends BaseAdapter {
    // 活动Activity
    private BaseActivity activity;
    // 标签集合
    private List<ProjectagBean> items;
    // 更多类型
    private HousesDetailMoreType detailType;
    // 经纬度
    private String latitude;
    /**
     * The coordinates are kept as strings and only parsed when the address is clicked.
     */
    private String longitude;
    // 楼盘名
    private String houseName;
    // 城市
    private String cityName;
    // 地址
    private String addressText;
    // 楼盘跟踪的标签
    private String trackingLabel;

    /**
     * The detail type is fixed for the adapter's lifetime.
     */
    public HousesDetailMoreAdapter(BaseActivity activity, HousesDetailMoreType detailType) {
        this.activity = activity;
        this.detailType = detailType;
    }

    /**
     * 设置楼盘跟踪的标签
     * @param trackingLabel 楼盘跟踪的标签
     */
    public void setTrackingLabel(String trackingLabel) {
        // Sent as the event label when an address row is clicked.
        this.trackingLabel = trackingLabel;
    }

    /**
     * 设置地图需要的参数
      * @param latitude 经度
     * @param longitude 纬度
     * @param addressText 地址
     * @param houseName 楼盘名
     * @param cityName 城市
     */
    public void setMapInfo(String latitude, String longitude, String addressText, String houseName, String cityName) {
        // Only stored here; the address click listener reads these fields when the user taps, so
        // calling this after rows are bound still takes effect.
        this.latitude = latitude;
        this.longitude = longitude;
        this.houseName = houseName;
        this.cityName = cityName;
        this.addressText = addressText;
    }

    /**
     * 设置数据
     */
    public void setItems(List<ProjectagBean> items) {
        // Keeps the caller's list reference, and notifyDataSetChanged makes the list call getView
        // again.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so bindItem is never reached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from items in bindItem, so no bean is returned through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HousesDetailMoreViewHolder viewHolder;
        // A new row view is inflated only when there is none to recycle, and its holder is
        // attached as the tag; recycled views fetch that holder back.
        if (view == null) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_housesdetailmoreadapter, viewGroup, false);
            viewHolder = new HousesDetailMoreViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (HousesDetailMoreViewHolder) view.getTag();
        }
        // Rebinds on every call because a recycled view may still show another position's tag.
        bindItem(viewHolder, i);
        return viewHolder.itemView;
    }

    /**
     * 绑定条目数据
     *
     * @param viewHolder 持有者
     * @param position 标签位置
     */
    private void bindItem(HousesDetailMoreViewHolder viewHolder, final int position) {
        if (HousesDetailMoreType.BASIC_INFO.equals(detailType)) {

        }
        if (HousesDetailMoreType.PLAN_INFO.equals(detailType)) {

        }
        // 获得标签
        ProjectagBean timeItem = items.get(position);
        // A null entry skips binding, so a recycled view keeps whatever it last showed.
        if (timeItem != null) {
            // 标签key
            String tagKey = timeItem.getTagKey();
            // 标签value
            String tagValue = timeItem.getTagValue();
            int tag_type = timeItem.getTagType();
            // Each branch makes exactly one of the three sub-layouts visible and hides the other
            // two, undoing whatever a recycled view had shown.
            if ( tag_type== 0) {
                // 可以点击，成本按钮可见
                viewHolder.priceLayout.setVisibility(View.VISIBLE);
                viewHolder.standardLayout.setVisibility(View.GONE);
                viewHolder.addressLayout.setVisibility(View.GONE);
                viewHolder.priceTitleText.setText(tagKey);
                viewHolder.priceContentText.setText(tagValue);
                viewHolder.costButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                onItemBound(viewHolder, position);

            } else if (1 == tag_type) {
                // 地址layout可见，图标可点击
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.standardLayout.setVisibility(View.GONE);
                viewHolder.addressLayout.setVisibility(View.VISIBLE);
                viewHolder.addressTitleText.setText(tagKey);
                viewHolder.addressContentText.setText(tagValue);
                // A new listener replaces the old one on every bind; it reads the adapter fields
                // at click time and not their values at bind time.
                viewHolder.addressContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 经纬度
                        if (TextUtils.isEmpty(latitude) ||
                                TextUtils.isEmpty(longitude)) {
                            // When either coordinate is empty, the click does nothing and no event
                            // is logged.
                            return;
                        }
                        // 启动地图
                        Bundle mapBundle = new Bundle();
                        // Unparsable coordinate strings fall back to 0.0.
                        mapBundle.putDouble("longitude", StringUtils.parseDouble(latitude, 0.0));
                        mapBundle.putDouble("latitude", StringUtils.parseDouble(longitude, 0.0));
                        mapBundle.putInt("index", 2);
                        mapBundle.putString("address", addressText);
                        mapBundle.putString("name", houseName);
                        mapBundle.putString("city", cityName);
                        mapBundle.putInt("searchFlag", 1);
                        Intent intent = new Intent(activity, MapNearSearchActivity.class);
                        // NEW_TASK lets the activity start even from a context that is not an
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(mapBundle);
                        activity.startActivity(intent);
                        // 跟踪地址点的点击事件
                        EventTracker.trackEvent(activity, "ljmf_house_more", "地址", trackingLabel, "");
                    }
                });
                onItemBound(viewHolder, position);
            } else {
                // 规划信息内容可见，图形不可见
                viewHolder.standardLayout.setVisibility(View.VISIBLE);
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.addressLayout.setVisibility(View.GONE);
                viewHolder.standardTitleText.setText(tagKey);
                if (HousesDetailMoreType.SUPPORTING.equals(detailType)) {
                    viewHolder.standardContentText.setText(tagValue);
                } else {
                    viewHolder.standardContentText.setText(tagValue);
                }
            }
        }
    }

    /**
     * 该Item的内容被绑定
     *
     * @param holder   Item的内容
     * @param position 该条目的位置
     */
    private void onItemBound(final HousesDetailMoreViewHolder holder, final int position) {

    }


    /**
     * 楼盘详情更多的类型
     */
    public enum HousesDetailMoreType {
        // 基本信息
        BASIC_INFO,
        // 规划信息
        PLAN_INFO,
        // 配套信息
        SUPPORTING
    }

    /**
     * Built once per inflated row and reused through the view tag; it caches the title, content
     * and container of each of the three row variants.
     */
    public class HousesDetailMoreViewHolder {
        // 整个条目
        public final View itemView;
        // 规划信息标题
        public final TextView standardTitleText;
        // 规划信息内容
        public final TextView standardContentText;
        // 规划信息item
        public final RelativeLayout standardLayout;
        // 价格标题
        public final TextView priceTitleText;
        // 价格内容
        public final TextView priceContentText;
        // 成本按钮
        public final TextView costButton;
        // 价格item
        public final RelativeLayout priceLayout;
        // 地址标题
        public final TextView addressTitleText;
        // 地址内容
        public final TextView addressContentText;
        // 地址Item
        public final RelativeLayout addressLayout;

        /**
         * All lookups use the row's own view, so each holder points only at its own row's
         * children.
         */
        public HousesDetailMoreViewHolder(View itemView) {
            // 规划信息
            standardTitleText = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_standardtitle);
            standardContentText = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_standardcontent);
            standardLayout = (RelativeLayout) itemView.findViewById(R.id.ll_housesdetailmoreadapter_standard);
            // 价格
            priceTitleText = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_pricetitle);
            priceContentText = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_pricecontent);
            costButton = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_costbutton);
            priceLayout = (RelativeLayout) itemView.findViewById(R.id.ll_housesdetailmoreadapter_price);
            // 地址
            addressTitleText = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_addresstitle);
            addressContentText = (TextView) itemView.findViewById(R.id.tv_housesdetailmoreadapter_addresscontent);
            addressLayout = (RelativeLayout) itemView.findViewById(R.id.ll_housesdetailmoreadapter_address);
            this.itemView = itemView;
        }
    }

}
