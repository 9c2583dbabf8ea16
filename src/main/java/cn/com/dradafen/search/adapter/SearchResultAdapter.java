/*
 * ListView adapter that fills the keyword item layout from each search-match bean. Each row gets
 * an icon chosen by the bean's type, the message text and the region text, which is parsed as
 * HTML. The address line is shown only for the "homeaddress" type. Each row's child views are
 * looked up once and kept in a ViewHolder stored as the view's tag.
 */
package cn.com.dradafen.search.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.search.bean.SearchResultBean;

/**
 * Describe: 搜索匹配
 */

public class SearchResultAdapter extends MyBaseAdapter<SearchResultBean> {

    private String keyWords;

    public SearchResultAdapter(BaseActivity context) {
        super(context);
    }

    class ViewHolder{
        TextView region_name_tv;//小区名称
        TextView on_sale_count_tv;//各种状态数量
        ImageView item_tag_iv;
        TextView tv_address_search;
    }

    /**
     * equals is called on getType(), so a null type throws NullPointerException. "home",
     * "homeaddress" and unknown types get the community icon.
     */
    private int getImageId(SearchResultBean item) {
        if (item.getType().equals("block"))
            return R.mipmap.esf_block_iv;
        else if (item.getType().equals("district"))
            return R.mipmap.esf_district_iv;
        else if (item.getType().equals("station") || item.getType().equals("line"))
            return R.mipmap.esf_search_subway;
        else if (item.getType().equals("tag"))
            return R.mipmap.esf_search_tag;
        else
            return R.mipmap.esf_community_iv;
    }

    /**
     * For example, "block" with district "A" and block "B" gives "A-B". Unknown types give an
     * empty string, while NewSearchResultAdapter falls back to communityname.
     */
    private String getRegionName(SearchResultBean item) {
        if (item.getType().equals("district"))
            return item.getDistrictname2();
        else if (item.getType().equals("block"))
            return item.getDistrictname2()+"-"+item.getBlockname2();
        else if (item.getType().equals("home"))
            return item.getCommunityname2();
        else if (item.getType().equals("homeaddress"))
            return item.getCommunityname();
        else if (item.getType().equals("station")||item.getType().equals("line"))
            return item.getBlockname2();
        else if (item.getType().equals("tag"))
            return item.getBlockname2();
        else
            return "";
    }

    private void setViews(ViewHolder holder, int position) {
        // getView supplies a position within 0 to getCount()-1, so the lookup stays inside the
        // list.
        SearchResultBean bean = getData().get(position);
        //设置图标
        holder.item_tag_iv.setImageResource(getImageId(bean));
        holder.on_sale_count_tv.setText(bean.getMsg());
        holder.region_name_tv.setText(Html.fromHtml(getRegionName(bean)));
        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's state.
        if (bean.getType().equals("homeaddress")) {
            holder.tv_address_search.setVisibility(View.VISIBLE);
            holder.tv_address_search.setText(Html.fromHtml(bean.getAddressname2()));
        } else {
            holder.tv_address_search.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // The holder is built only for a newly inflated row; a recycled row returns the one
            // saved in its tag.
            convertView = mInflater.inflate(R.layout.esf_search_keyword_item_layout, parent, false);
            holder = new ViewHolder();
            holder.item_tag_iv = (ImageView) convertView.findViewById(R.id.item_tag_iv);
            holder.on_sale_count_tv = (TextView) convertView.findViewById(R.id.on_sale_count_tv);
            holder.region_name_tv = (TextView) convertView.findViewById(R.id.region_name_tv);
            holder.tv_address_search = (TextView) convertView.findViewById(R.id.tv_address_search);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setViews(holder, position);

        return convertView;
    }

    public void setKeyWords(String keyWords) {
        // Only stores the value; the shown rows are not refreshed.
        this.keyWords = keyWords;
    }
}
