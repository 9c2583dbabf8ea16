/*
 * RecyclerView adapter built on BaseQuickAdapter that fills the keyword item layout from each
 * search-match bean. convert sets an icon chosen by the bean's type, sets the message text and
 * sets the region text, which is parsed as HTML. It shows the address line only for the
 * "homeaddress" type.
 */
package cn.com.dradafen.search.adapter;

import android.content.Context;
import android.text.Html;

import cn.com.dradafen.R;
import cn.com.dradafen.search.bean.SearchResultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewSearchResultAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {

    Context context;

    public NewSearchResultAdapter(Context context, List<SearchResultBean> data) {
        super(R.layout.esf_search_keyword_item_layout, data);
        this.context = context;
    }
    /**
     * "homeaddress" has no case here, so it gets the default icon, the same one as "home". A null
     * type throws NullPointerException in the switch.
     */
    private int getImageId(SearchResultBean item) {
        switch (item.getType())
        {
            case "home":
                return R.mipmap.esf_icon_dizhi;
            case "district":
                return R.mipmap.esf_icon_quyu;
            case "block":
                return R.mipmap.esf_icon_xiaoqu;
            case "station":
            case "line":
                return R.mipmap.esf_icon_ditie;
            case "tag":
                return R.mipmap.esf_icon_gongjiao;
            default:return R.mipmap.esf_icon_dizhi;
        }
    }

    /**
     * For example, type "block" with district "A" and block "B" gives "A-B". "homeaddress" and any
     * unlisted type both show communityname.
     */
    private String getRegionName(SearchResultBean item) {
        switch (item.getType())
        {
            case "homeaddress":
                return item.getCommunityname();
            case "district":
                return item.getDistrictname2();
            case "block":
                return item.getDistrictname2()+"-"+item.getBlockname2();
            case "home":
                return item.getCommunityname2();
            case "station":
            case "line":
                return item.getBlockname2();
            case "tag":
                return item.getBlockname2();
        }
        return item.getCommunityname();
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean item) {
        helper.setImageResource(R.id.item_tag_iv,getImageId(item));
        helper.setText(R.id.on_sale_count_tv, item.getMsg());
        // Parsing as HTML renders any markup in the name fields instead of showing the tags as
        // text.
        helper.setText(R.id.region_name_tv, Html.fromHtml(getRegionName(item)));
        if (item.getType().equals("homeaddress")) {
            // In BaseQuickAdapter, setGone with true makes the view visible and with false hides
            // it with GONE. Both branches set it because item views are recycled.
            helper.setGone(R.id.tv_address_search,true);
            helper.setText(R.id.tv_address_search, Html.fromHtml(item.getAddressname2()));
        } else {
            helper.setGone(R.id.tv_address_search,false);
        }
    }

}
