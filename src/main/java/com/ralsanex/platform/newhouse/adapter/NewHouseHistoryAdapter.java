/*
 * Binds browsing-history NewHouseHistoryInfo entries to rows of the nearby-listing layout. getView
 * fills a cached ViewHolder from the entry, mostly through getters but reading distance and
 * district as fields. It loads the thumbnail with a default placeholder and shows the offers line
 * only when the tehui text is not blank. Unlike the other list adapters here, it sets no
 * top-listing background.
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
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;

import java.util.List;

public class NewHouseHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewHouseHistoryInfo> mDatas;
    /**
     * The initial 15 is replaced in the constructor by 10 dp in pixels, truncated to int, giving
     * 20 at density 2.
     */
    private int padding = 15;

    public NewHouseHistoryAdapter(Context context, List<NewHouseHistoryInfo> datas) {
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
            // Shares the nearby list's row layout, so the same view ids are looked up below.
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
        // The holder keeps the bound entry, replaced on each bind.
        holder.info = mDatas.get(position);
        new ImageViewAsyncLoadingTask().execute(holder.imageView, holder.info.getPic_s(), R.drawable.newhouse_image_thumb_default);
        holder.name.setText(holder.info.getName());
        holder.status.setText(holder.info.getSaletext());
        // Distance "2.5" shows as "2.5km" plus four spaces; a null or empty distance falls back to
        // the district.
        holder.district.setText(TextUtils.isEmpty(holder.info.distance) ? holder.info.district : (holder.info.distance + "km    "));
        holder.aveprice.setText(holder.info.getPrice_display());
        holder.address.setText(holder.info.getAddress());

        // Checked with isNotBlank; when it fails, the line is hidden so a recycled row drops the
        // previous entry's offer text.
        if (Utils.StringUitls.isNotBlank(holder.info.getTehui())) {
            holder.pref.setVisibility(View.VISIBLE);
            holder.pref.setText(holder.info.getTehui());
        } else {
            holder.pref.setVisibility(View.GONE);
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
        public NewHouseHistoryInfo info;
    }
}
