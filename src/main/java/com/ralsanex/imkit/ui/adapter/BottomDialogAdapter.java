/*
 * Shows a fixed list of labelled actions inside a dialog. When a row's text view is tapped, it
 * records an analytics click, runs the listener of the item at that row, and then dismisses the
 * dialog given at construction, so every choice closes the dialog after its action has run.
 */
package com.ralsanex.imkit.ui.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;

import java.util.List;

public class BottomDialogAdapter extends RecyclerView.Adapter<BottomDialogAdapter.BottomDialogViewHolder> {

    /**
     * Read by position on every bind, count and click; the adapter stores only the reference it
     * was given.
     */
    private List<BottomDialogItem> items;
    private Dialog dialog;

    public BottomDialogAdapter(List<BottomDialogItem> items, Dialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    /**
     * 处理列表项点击事件。
     *
     * @param position 点击项在列表中的位置。
     * @param v 触发点击事件的视图。
     */
    private void handleItemClick(int position, View v) {
        // 记录点击事件统计
        AnalyticsAgent.trackViewOnClick(v);
        // 获取点击项并执行其监听器的点击动作
        items.get(position).listener.onClick(v);
        // 关闭对话框
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BottomDialogViewHolder holder, int position) {

        holder.textView.setText(items.get(position).label);
        // The position is captured when the row is bound, and the item is looked up by that
        // position only when the row is tapped.
        holder.textView.setOnClickListener((v) -> handleItemClick(position, v));
    }

    @Override
    public BottomDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomDialogViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.im_item_im_bottom_dialog, parent, false));
    }

    public static class BottomDialogViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public BottomDialogViewHolder(View view) {
            super(view);
            // The row layout must contain a text view with this id; it carries both the label and
            // the click listener.
            textView = view.findViewById(R.id.im_bottom_dialog_tv);
        }
    }

    /**
     * Pairs a label with the action to run; the outer adapter reads both private fields directly.
     */
    public static class BottomDialogItem {
        private String label;
        private View.OnClickListener listener;

        public BottomDialogItem(String label, View.OnClickListener onClickListener) {
            this.label = label;
            this.listener = onClickListener;
        }
    }
}
