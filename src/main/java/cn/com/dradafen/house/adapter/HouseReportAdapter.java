/*
 * Renders a list of ReportBean reasons, one row each, and marks selected items with a visible
 * check icon and a different text colour.
 */
package cn.com.dradafen.house.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.house.bean.ReportBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 举报adapter
 */

public class HouseReportAdapter extends BaseQuickAdapter<ReportBean, HouseReportAdapter.ViewHolder> {

    public HouseReportAdapter(List<ReportBean> data) {
        // Every item uses this one row layout.
        super(R.layout.esf_item_report,data);
    }

    @Override
    protected void convert(ViewHolder helper, ReportBean item) {
        helper.tvReason.setText(item.getReason());
        // Each branch sets both visibility and colour, so a recycled row never keeps the previous
        // item's state.
        helper.ivSelect.setVisibility(item.isSelected()?View.VISIBLE:View.GONE);
        helper.tvReason.setTextColor(Color.parseColor(item.isSelected()?"#FF4E44":"#333333"));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View rootView) {
            super(rootView);
            // Fills the annotated fields through the generated binding class before convert reads
            // them.
            ButterKnife.bind(this, rootView);
        }
    }
}
