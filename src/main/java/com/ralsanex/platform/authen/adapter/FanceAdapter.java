/*
 * Turns a list of daily fan beans into list rows: onCreateViewHolder hands the base adapter a
 * RowHolder, and onBindViewHolder writes one bean's daytime, add_fansi, remove_interest and
 * sum_fansi into its four text views as given, with no summing or formatting here.
 */
package com.ralsanex.platform.authen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.WorksAnalysisInfo;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;

import java.util.List;

/**
 * Rows of the fans analysis (LejuFanceAnalysisActivity): a day's new fans, unfollows and total.
 */
public class FanceAdapter extends BaseListAdapter<WorksAnalysisInfo.WorksAnalysisInfoListBean> {

    public FanceAdapter(Context context, List<WorksAnalysisInfo.WorksAnalysisInfoListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same RowHolder over item_leju_fance_analysis.
        return new RowHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, WorksAnalysisInfo.WorksAnalysisInfoListBean item,
                                 ViewGroup parent, int position, int viewType) {
        // The cast holds because onCreateViewHolder returns nothing but RowHolder; a second holder
        // type would need a check here.
        RowHolder row = (RowHolder) holder;
        row.date.setText(item.daytime);
        row.added.setText(item.add_fansi);
        row.removed.setText(item.remove_interest);
        row.total.setText(item.sum_fansi);
    }

    private static class RowHolder extends BaseViewHolder {
        final TextView date;
        final TextView added;
        final TextView removed;
        final TextView total;

        RowHolder(LayoutInflater inflater, ViewGroup parent) {
            // Views are found once per inflated row; the date view reuses the id tv_analysis_date.
            super(inflater, R.layout.item_leju_fance_analysis, parent);
            date = itemView.findViewById(R.id.tv_analysis_date);
            added = itemView.findViewById(R.id.tv_fance_added);
            removed = itemView.findViewById(R.id.tv_fance_removed);
            total = itemView.findViewById(R.id.tv_fance_total);
        }
    }
}
