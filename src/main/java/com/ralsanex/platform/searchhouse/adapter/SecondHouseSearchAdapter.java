/*
 * Adapter for second-hand house search results, built on BaseListAdapter. Each item becomes a row
 * that shows its name and a formatted count of houses for sale. The holder inflates the row layout
 * through the base class and lets ButterKnife fill its two text fields.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.SecondHouseSearchData;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 二手房搜索
 * </pre>
 */

public class SecondHouseSearchAdapter extends BaseListAdapter<SecondHouseSearchData> {

    public SecondHouseSearchAdapter(Context context, List<SecondHouseSearchData> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater, R.layout.item_second_house_search, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SecondHouseSearchData data, ViewGroup parent, int position, int viewType) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvHouseName.setText(data.name);
        // salecount is the only argument passed to the second_sale_house_num format.
        viewHolder.tvSaleHouseNum.setText(context.getString(R.string.second_sale_house_num, data.salecount));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_house_name)
        TextView tvHouseName;
        @BindView(R.id.tv_sale_house_num)
        TextView tvSaleHouseNum;

        /**
         * Binding runs after super so that getView returns the inflated row.
         */
        public ViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            ButterKnife.bind(this, getView());
        }
    }
}
