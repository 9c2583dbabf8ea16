/*
 * Turns a list of daily index beans into list rows: the base adapter asks onCreateViewHolder for a
 * holder, then onBindViewHolder copies one bean's daytime and score into that holder's two text
 * views, unchanged.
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
 * Rows of the index analysis (LejuNumAnalysisActivity): one day's index score a row.
 */
public class AnalysisAdapter extends BaseListAdapter<WorksAnalysisInfo.WorksAnalysisInfoListBean> {

    public AnalysisAdapter(Context context, List<WorksAnalysisInfo.WorksAnalysisInfoListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same RowHolder, which inflates item_leju_num_analysis and finds
        // its views once, so binding does no lookups.
        return new RowHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, WorksAnalysisInfo.WorksAnalysisInfoListBean item,
                                 ViewGroup parent, int position, int viewType) {
        // The cast holds because onCreateViewHolder above returns nothing but RowHolder.
        RowHolder row = (RowHolder) holder;
        row.date.setText(item.daytime);
        row.score.setText(item.score);
    }

    private static class RowHolder extends BaseViewHolder {
        final TextView date;
        final TextView score;

        RowHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_leju_num_analysis, parent);
            date = itemView.findViewById(R.id.tv_analysis_date);
            score = itemView.findViewById(R.id.tv_analysis_score);
        }
    }
}
