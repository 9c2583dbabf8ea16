/*
 * Shows a flat list of ChildBean options as single text rows and colors each row from the item's
 * selection flag; it only renders that state and leaves toggling to its callers.
 */
package cn.com.dradafen.options.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DistrictBlockAdapter<T extends ChildBean> extends BaseQuickAdapter<T, DistrictBlockAdapter.ViewHolder> {
    private final Context context;

    public DistrictBlockAdapter(Context context, List<T> data) {
        super(R.layout.esf_item_menu_single, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, T item) {
        holder.itemMenuSingleTv.setText(item.getName());
        // Only unselected DistrictBlockOptionBean items get the gray background; selected items
        // and any other ChildBean type stay white.
        holder.itemView.setBackgroundResource(item instanceof DistrictBlockOptionBean &&
                !item.isSelected() ? R.color.bg_gray : R.color.white);
        // Text color follows the selection flag alone, red when selected and black otherwise,
        // whatever the item type.
        holder.itemMenuSingleTv.setTextColor(ContextCompat.getColor(context, item.isSelected() ?
                R.color.title_red : R.color.text_black));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_menu_single_tv)
        TextView itemMenuSingleTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
