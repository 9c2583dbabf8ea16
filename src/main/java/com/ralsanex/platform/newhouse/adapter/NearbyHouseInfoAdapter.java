/*
 * Binds NearbyHouseInfo listings to rows in the same way as the main listing adapter, but the
 * offers line is a single sale title and top listings get extra padding. getView fills a cached
 * ViewHolder, loads the thumbnail with a default placeholder and takes each text from the
 * listing's fields.
 */
package com.ralsanex.platform.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.newhouse.bean.NearbyHouseInfo;

import java.util.List;

public class NearbyHouseInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<NearbyHouseInfo> mDatas;
    /**
     * Replaced in the constructor by 10 dp in pixels, truncated to int; at density 3 that is 30.
     */
    private int padding = 15;

    public NearbyHouseInfoAdapter(Context context, List<NearbyHouseInfo> datas) {
        mContext = context;
        mDatas = datas;
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions throw from List.get.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.newhouse_nearby_activity_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.aveprice = (TextView) convertView.findViewById(R.id.aveprice);
            holder.district = (TextView) convertView.findViewById(R.id.district);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.pref = (TextView) convertView.findViewById(R.id.leju_pref);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder keeps the bound listing, replaced on each bind.
        holder.info = mDatas.get(position);
        // The thumbnail comes from pic_thumb here, with the same default drawable as the other
        // list rows.
        new ImageViewAsyncLoadingTask().execute(holder.imageView, holder.info.pic_thumb, R.drawable.newhouse_image_thumb_default);
        holder.name.setText(holder.info.name);
        holder.status.setText(holder.info.salestate);
        // Distance "0.8" shows as "0.8km" plus four spaces; a null or empty distance shows the
        // district instead.
        holder.district.setText(TextUtils.isEmpty(holder.info.distance) ? holder.info.district : (holder.info.distance + "km    "));
        holder.aveprice.setText(holder.info.price_avg);
        holder.address.setText(holder.info.address);

        // The offers line shows only when sale_title passes isNotBlank. Otherwise it is hidden, so
        // a recycled row does not keep the previous title.
        if (Utils.StringUitls.isNotBlank(holder.info.sale_title)) {
            holder.pref.setVisibility(View.VISIBLE);
            holder.pref.setText(holder.info.sale_title);
        } else {
            holder.pref.setVisibility(View.GONE);
        }
        // 是否置顶
        if ("1".equals(holder.info.is_top)) {
            // Only an is_top of exactly "1" gets the selector background; the other branch gives
            // the plain list background so that recycled rows lose the highlight.
            convertView.setBackgroundResource(R.drawable.newhouse_list_item_top_bg_selector);
            // Top rows also get the converted padding on all four sides, for example 20 px each at
            // density 2.
            convertView.setPadding(padding, padding, padding, padding);
        } else {
            convertView.setBackgroundResource(R.drawable.rent_house_list_back);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView status;
        public TextView aveprice;
        public TextView district;
        public TextView address;
        public TextView pref;
        public TextView sale;
        public NearbyHouseInfo info;
    }
}
