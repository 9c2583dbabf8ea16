/*
 * Shows a list of SimpleMenuItem entries as rows, each with a label and a check box, so that
 * several entries can be picked. The base adapter calls convert for each row it binds. convert
 * only reads the item's name and selection flag: it sets the label text, the label colour and the
 * box state from them. A selection changed elsewhere therefore shows only after the rows are bound
 * again.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiMenuAdapter extends BaseQuickAdapter<SimpleMenuItem, MultiMenuAdapter.ViewHolder> {

    private final Context context;

    public MultiMenuAdapter(Context context, List<SimpleMenuItem> data) {
        super(R.layout.esf_item_menu_multi, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, SimpleMenuItem item) {
        holder.itemMenuMultiTv.setText(item.getName());
        holder.itemMenuMultiTv.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.title_red : R.color.text_black));
        holder.itemMenuMultiCbo.setChecked(item.isSelect());
    }

    /**
     * Finds the label and the box once, when the row view is created, so each convert call only
     * sets values on views it already holds.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView itemMenuMultiTv;
        CheckBox itemMenuMultiCbo;

        ViewHolder(View view) {
            super(view);
            itemMenuMultiTv = view.findViewById(R.id.item_menu_multi_tv);
            itemMenuMultiCbo = view.findViewById(R.id.item_menu_multi_cbo);
        }
    }
}
