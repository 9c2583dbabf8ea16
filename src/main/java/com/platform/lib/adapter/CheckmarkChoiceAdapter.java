/*
 * Renders choice rows with a title and a checkmark in a dialog-style ListView, where only the row
 * matching the list's checked position shows the mark. Subclasses supply only getTitle, and each
 * row's background comes from its place in the list.
 */
package com.platform.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.platform.lib.R;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.List;

public abstract class CheckmarkChoiceAdapter<T> extends BaseItemAdapter<T> {

    public CheckmarkChoiceAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * Picks a selector by place: with 3 rows, position 0 gets top, 1 gets middle and 2 gets
     * bottom, while a lone row gets single.
     */
    private int getBackgroundResource(int position) {
        if (getCount() == 1) {
            return R.drawable.common_dialog_single_selector;
        }
        if (position == 0) {
            return R.drawable.common_dialog_top_selector;
        }
        if (position == getCount() - 1) {
            return R.drawable.common_dialog_bottom_selector;
        }
        return R.drawable.common_dialog_middle_selector;
    }

    public abstract String getTitle(int position);

    @Override
    public void bindViewHolder(ViewHolder viewHolder, T item, ViewGroup parent, int position, int viewType) {
        CheckmarkViewHolder holder = (CheckmarkViewHolder) viewHolder;
        holder.getRootView().setBackgroundResource(getBackgroundResource(position));
        holder.titleView.setText(getTitle(position));
        // The parent must be a ListView or this cast throws. Its checked position counts header
        // views, so with one header and checked position 3 the mark shows on adapter position 2;
        // INVISIBLE rather than GONE keeps the mark's space.
        ListView listView = (ListView) parent;
        holder.checkView.setVisibility(listView.getCheckedItemPosition() - listView.getHeaderViewsCount() == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CheckmarkViewHolder(inflater, R.layout.item_choice_checkmark_dialog, parent);
    }

    static class CheckmarkViewHolder extends ViewHolder {
        /**
         * Field initializers run after the superclass constructor has inflated rootView, so these
         * lookups search the inflated layout.
         */
        TextView titleView = (TextView) ViewUtil.findChildView(getRootView(), R.id.tv_choice_title);
        ImageView checkView = (ImageView) ViewUtil.findChildView(getRootView(), R.id.iv_checkmark);

        public CheckmarkViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);
        }
    }
}
