/*
 * ListView adapter for nearby communities. Each row shows the community name, an approximate
 * distance in metres and a count line whose content depends on currTab. The rows reuse their views
 * through a ViewHolder stored as the view's tag.
 */
package cn.com.dradafen.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.search.bean.SearchNearBean;

/**
 * Describe: 搜索 附近数据 适配器
 */

public class SearchNearAdapter extends MyBaseAdapter<SearchNearBean> {

    /**
     * 1 shows the sale count and 2 the rent count; any other value, including the default 0, shows
     * the average price.
     */
    private int currTab;

    public SearchNearAdapter(BaseActivity context) {
        super(context);
    }

    class ViewHolder{
        TextView region_name_tv;//小区名称
        TextView distance_tv;//位置
        TextView on_sale_house_count_tv;//各种状态数量
    }

    private void setViews(ViewHolder holder, int position){
        SearchNearBean bean = getData().get(position);
        holder.region_name_tv.setText(bean.getCommunityname());
        // For example, a distance of 350 gives "约350米".
        holder.distance_tv.setText("约"+bean.getDistance()+"米");
        if (currTab==1) {
            holder.on_sale_house_count_tv.setText("(出售房源" + bean.getSalecount() + "套)");
        } else if (currTab==2) {
            holder.on_sale_house_count_tv.setText("(出租房源" + bean.getRentcount() + "套)");
        } else {
            holder.on_sale_house_count_tv.setText("(均价" + bean.getAvgprice() + " 元/平米)");

        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // Passing the parent with false uses the parent's layout params without attaching the
            // view; the ListView attaches it.
            convertView = mInflater.inflate(R.layout.esf_search_nearby_item_layout, parent, false);
            holder = new ViewHolder();
            holder.distance_tv = (TextView) convertView.findViewById(R.id.distance_tv);
            holder.on_sale_house_count_tv = (TextView) convertView.findViewById(R.id.onsale_house_count_tv);
            holder.region_name_tv = (TextView) convertView.findViewById(R.id.region_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setViews(holder, position);

        return convertView;
    }

    /**
     * @param currTab
     * 1：出售
     * 2：出租
     */
    public void setCurrTab(int currTab) {
        // Only stores the tab; rows already on screen keep their text until they are redrawn.
        this.currTab = currTab;
    }
}
