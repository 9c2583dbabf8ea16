/*
 * Shows a list of past house deals, one row per HouseBean, and opens a filtered house search when
 * a row's "more" button is tapped. getView inflates a row or reuses a recycled one, caching its
 * child views in a ViewHolder stored as the row's tag, then setViews fills them from the bean at
 * that position. Each bind attaches a DealRecordOnClickListener holding the row position; on click
 * it builds a query string from that bean and starts HouseListActivity. setData must run before
 * any click, because the listener reads the data field that only setData fills, while setViews
 * reads the base class's list.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.activity.HouseListActivity;
import cn.com.dradafen.search.adapter.MyBaseAdapter;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DealRecordAdapter extends MyBaseAdapter<HouseBean> {
    /**
     * Same list reference passed to setData; stays null until setData runs, and only the click
     * listener and getList read it.
     */
    List<HouseBean> data;
    Context context;

    public DealRecordAdapter(BaseActivity context) {
        super(context);
        this.context = context;
    }

    /**
     * Parses the leading "yyyy-MM-dd" part and formats it back with the same pattern, so any
     * trailing time text is dropped; on null or unparseable input the caught exception leaves the
     * empty string as the result.
     */
    public static String getDate(String time) {
        String date = "";

        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date resultdate = sdf.parse(time);
            date = new SimpleDateFormat("yyyy-MM-dd").format(resultdate);
        } catch (Exception e) {
        }

        return date;
    }

    /**
     * Reads the bean from the base class list, not from the data field, and appends fixed unit
     * text (such as "层" or "平") by plain string concatenation.
     */
    private void setViews(ViewHolder holder, int position) {
        HouseBean deal_item = (HouseBean) this.getData().get(position);
        // 交易时间
        holder.deal_time_tv.setText(getDate(deal_item.getTradedate()));
        // 装修
        holder.house_decorate_status_tv.setText(deal_item.getFitment());
        // 朝向
        holder.house_orientation_tv.setText("朝" + deal_item.getDirection());
        // 总价
        holder.house_price_tv.setText(deal_item.getPrice());
        // 面积
        holder.house_acreage_tv.setText(deal_item.getBuildingarea() + "平");
        // 户型
        holder.house_type_tv.setText(deal_item.getModel_room() + "室" + deal_item.getModel_hall() + "厅");
        // 小区
        holder.house_communityName_tv.setText(deal_item.getCommunityname());
        // 楼层
        holder.house_floor_tv.setText(deal_item.getFloor() + "层");
        // 单价
        holder.house_unitPrice_tv.setText(deal_item.getUnitprice());

    }

    /**
     * Creates an empty list on first call when setData has not run, so callers never get null;
     * that list is not handed to the base class.
     */
    public List<HouseBean> getList() {
        if (data == null) {
            data = new ArrayList<HouseBean>();
        }
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no recycled row, the layout is inflated and each child looked up once; otherwise
        // the holder is read back from the tag set here.
        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.esf_listitem_deal_record, parent, false);
            holder = new ViewHolder();
            // 交易时间
            holder.deal_time_tv = (TextView) view.findViewById(R.id.item_deal_record_time);
            // 装修标签
            holder.house_decorate_status_tv = (TextView) view.findViewById(R.id.item_deal_record_decorate);
            // 朝向
            holder.house_orientation_tv = (TextView) view.findViewById(R.id.item_deal_record_orientation);
            // 建面
            holder.house_acreage_tv = (TextView) view.findViewById(R.id.item_deal_record_acreage);
            // 单价
            holder.house_unitPrice_tv = (TextView) view.findViewById(R.id.item_deal_record_unitPrice);
            // 户型
            holder.house_type_tv = (TextView) view.findViewById(R.id.item_deal_record_roomType);
            // 总价
            holder.house_price_tv = (TextView) view.findViewById(R.id.item_deal_record_sumPrice);
            // 小区名
            holder.house_communityName_tv = (TextView) view.findViewById(R.id.item_deal_record_name);
            // 楼层
            holder.house_floor_tv = (TextView) view.findViewById(R.id.item_deal_record_floor);

            // 查看更多按钮
            holder.item_deal_record_more = (LinearLayout) view.findViewById(R.id.item_deal_record_more);
            // 绑定
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // 复用的条目也要按当前位置响应点击
        holder.item_deal_record_more.setOnClickListener(new DealRecordOnClickListener(position));
        // Runs on every call, new or recycled row, so reused views show the current position's
        // values.
        setViews(holder, position);
        return view;
    }

    class ViewHolder {
        TextView deal_time_tv;
        TextView house_decorate_status_tv;
        TextView house_orientation_tv;
        TextView house_acreage_tv;
        TextView house_unitPrice_tv;
        TextView house_type_tv;
        TextView house_price_tv;
        TextView house_communityName_tv;
        TextView house_floor_tv;
        LinearLayout item_deal_record_more;

    }

    /**
     * Position is fixed when the row is bound; the listener is replaced on each bind, so a
     * recycled row never keeps an old position.
     */
    public class DealRecordOnClickListener implements View.OnClickListener {
        int position;

        public DealRecordOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            AnalyticsAgent.trackClick(view);

            // 拼接搜索条件：交易类型 + 同类房源 + 小区名
            HouseBean house = data.get(position);
            String q = "";
            // Trade type 1 gives "i1", 2 gives "i2", any other value gives an empty prefix; for
            // type 2, same-house value S and community C the result is "i2-S-oC", and an unknown
            // type gives "-S-oC".
            q += house.getTradetype() == 1 ? "i1" : house.getTradetype() == 2 ? "i2" : "";
            q = q + "-" + house.getHousesame();
            q = q + "-o" + house.getCommunityname();

            // HouseListActivity receives the fixed source tag "deal_house", house_type 1, the
            // built query and the community name to show.
            Intent intent = new Intent(context, HouseListActivity.class);
            intent.putExtra("from", "deal_house");
            intent.putExtra("house_type", 1);
            intent.putExtra("q", q);
            intent.putExtra("keyword", house.getCommunityname());// 搜索后展示的小区名
            context.startActivity(intent);
        }
    }

    @Override
    public void setData(List<HouseBean> mData) {
        // Base class and this field end up pointing at the same list object.
        super.setData(mData);
        this.data = mData;
    }
}
