/*
 * Shows a list of SimpleMenuItem entries as single-line text rows, marking the selected entry by
 * colour alone. For each row the base adapter calls convert, which sets the item name and chooses
 * the selected or default text colour from the item's flag. The Context kept here serves only that
 * colour lookup.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleMenuAdapter extends BaseQuickAdapter<SimpleMenuItem, SingleMenuAdapter.ViewHolder> {

    private final Context context;

    public SingleMenuAdapter(Context context, List<SimpleMenuItem> data) {
        super(R.layout.esf_item_menu_single, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, SimpleMenuItem item) {
        holder.itemMenuSingleTv.setText(item.getName());
        holder.itemMenuSingleTv.setTextColor(ContextCompat.getColor(context, item
                .isSelect() ? R.color.drop_down_menu_textSelectedColor : R.color
                .drop_down_menu_textDefaultColor));//根据是否选中，显示不同的颜色
    }

    /**
     * Looks up the label once, when the row view is created, so convert only sets its text and
     * colour.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView itemMenuSingleTv;

        ViewHolder(View view) {
            super(view);
            itemMenuSingleTv = view.findViewById(R.id.item_menu_single_tv);
        }
    }
}
