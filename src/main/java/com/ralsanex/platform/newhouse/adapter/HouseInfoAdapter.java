/*
 * Binds HouseInfo listings to rows that show a thumbnail, name, sale text, location, average
 * price, address and an offers line, with a highlighted background for top listings. getView fills
 * a cached ViewHolder on every call. It builds the offers line in a StringBuilder shared across
 * calls, so the builder is cleared before each use.
 */
package com.ralsanex.platform.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.newhouse.bean.HouseInfo;

import java.util.List;

public class HouseInfoAdapter extends BaseAdapter {

    private Context mContext;

    private List<HouseInfo> mDatas;
    /**
     * Reused across getView calls instead of a new builder per row. It carries nothing between
     * binds because getView clears it first.
     */
    private StringBuilder mStrBuilder;
    private LayoutInflater mInflater;
    /**
     * The initial 15 is replaced in the constructor by 10 dp in pixels, truncated to int: 15 at
     * density 1.5, 20 at density 2.
     */
    private int padding = 15;

    public HouseInfoAdapter(Context context, List<HouseInfo> datas) {
        mContext = context;
        mDatas = datas;
        mStrBuilder = new StringBuilder();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            convertView = mInflater.inflate(R.layout.newhouse_activity_list_item, null);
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
        new ImageViewAsyncLoadingTask().execute(holder.imageView, holder.info.pic_s, R.drawable.newhouse_image_thumb_default);
        holder.name.setText(holder.info.name);
        holder.status.setText(holder.info.saletext);
        // A non-empty distance wins over the district: distance "1.2" shows as "1.2km" plus four
        // spaces, while a null or empty distance shows the district.
        holder.district.setText(TextUtils.isEmpty(holder.info.distance) ? holder.info.district : (holder.info.distance + "km    "));
        holder.aveprice.setText(holder.info.price_display);
        holder.address.setText(holder.info.address);

        // Clearing is required; without it, offers from earlier rows would pile up in this row.
        mStrBuilder.setLength(0);
        if (holder.info.tehui != null && holder.info.tehui.length > 0) {
            // Titles are joined with no separator, so offers "A" and "B" show as "AB". A null or
            // empty tehui array leaves the builder empty and hides the line.
            for (HouseInfo.Sales sales : holder.info.tehui) {
                mStrBuilder.append(sales.title);
            }
        }
        if (mStrBuilder.length() > 0) {
            holder.pref.setVisibility(View.VISIBLE);
            holder.pref.setText(mStrBuilder.toString());
        } else {
            holder.pref.setVisibility(View.GONE);
        }
        // 是否置顶
        if ("1".equals(holder.info.is_top)) {
            // Only an is_top of exactly "1" gets the selector background. Both branches set a
            // background so that a recycled row loses the previous row's highlight.
            convertView.setBackgroundResource(R.drawable.newhouse_list_item_top_bg_selector);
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
        public HouseInfo info;
    }
}
