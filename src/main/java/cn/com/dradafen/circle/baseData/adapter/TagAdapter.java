/*
 * Shows a list of strings one per row, each written into the tagTv of an esf_item_data_tag row.
 */
package cn.com.dradafen.circle.baseData.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import java.util.List;

/**
 * 标签adapter
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {
    private final List<String> tags;
    private final Context context;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show only after a notify call.
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows, so onBindViewHolder never reads it.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tagTv.setText(tags.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's XML layout params are ignored.
        return new ViewHolder(View.inflate(context, R.layout.esf_item_data_tag, null));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tag_tv)
        TextView tagTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
