/*
 * Turns a list of work beans into list rows: onCreateViewHolder hands the base adapter a
 * RowHolder, and onBindViewHolder writes one bean's title, ctime, read_num and comment_num into
 * its four text views as given, so any formatting must already be in the bean.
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
 * Rows of the works analysis (LejuWorksAnalysisActivity): a work's title, time, reads and comments.
 */
public class WorksAnalysisAdapter extends BaseListAdapter<WorksAnalysisInfo.WorksAnalysisInfoListBean> {

    public WorksAnalysisAdapter(Context context, List<WorksAnalysisInfo.WorksAnalysisInfoListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same RowHolder over item_leju_works_analysis.
        return new RowHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, WorksAnalysisInfo.WorksAnalysisInfoListBean item,
                                 ViewGroup parent, int position, int viewType) {
        // The cast holds because onCreateViewHolder returns nothing but RowHolder.
        RowHolder row = (RowHolder) holder;
        row.title.setText(item.title);
        row.time.setText(item.ctime);
        row.reads.setText(item.read_num);
        row.comments.setText(item.comment_num);
    }

    private static class RowHolder extends BaseViewHolder {
        final TextView title;
        final TextView time;
        final TextView reads;
        final TextView comments;

        RowHolder(LayoutInflater inflater, ViewGroup parent) {
            // The four views are looked up once here, when the row is inflated, and reused on each
            // bind.
            super(inflater, R.layout.item_leju_works_analysis, parent);
            title = itemView.findViewById(R.id.tv_work_title);
            time = itemView.findViewById(R.id.tv_work_time);
            reads = itemView.findViewById(R.id.tv_work_reads);
            comments = itemView.findViewById(R.id.tv_work_comments);
        }
    }
}
