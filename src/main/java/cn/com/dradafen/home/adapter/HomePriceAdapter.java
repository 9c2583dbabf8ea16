/*
 * Shows price filter options as tag rows. Each row's text is the filter's name, and nothing else
 * from the bean is bound.
 */
package cn.com.dradafen.home.adapter;

import android.content.Context;

import cn.com.dradafen.R;
import cn.com.dradafen.home.bean.HomeRegionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomePriceAdapter extends BaseQuickAdapter<HomeRegionBean.HomepricefilterBean,BaseViewHolder> {
    Context context;

    public HomePriceAdapter(Context context, List<HomeRegionBean.HomepricefilterBean> data) {
        super(R.layout.esf_item_home_region_tag, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRegionBean.HomepricefilterBean item) {
        // Only the name field of the filter bean reaches the view.
        helper.setText(R.id.home_region_item_tv, item.getName());
    }
}
