/*
 * Feeds the title bar's drop-down menu list, turning each MenuItem2 into a row with its icon, name
 * and a numeric badge. Rows are recycled through convertView. Child views are found once per row
 * through ViewHolders, which caches them in the row's tag.
 */
package com.ralsanex.platform.message.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.view.BadgeStringView;
import com.platform.lib.util.StringUtils2;

import cn.com.dradafen.R;

import java.util.List;

/**
 * 标题的菜单按钮列表.
 */
public class MenuAdapter extends BaseAdapter {

    private Context context;
    private List<MenuItem2> items;

    public MenuAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the popup shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent ignores the row layout's own root layout params, so the
            // ListView applies its default row params.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_menulist_item, null);
        }
        MenuItem2 item = items.get(position);
        ImageView icon = ViewHolders.findCachedView(convertView, R.id.iv_item_icon);
        TextView name = ViewHolders.findCachedView(convertView, R.id.tv_item_name);
        BadgeStringView cornMarkLabel = ViewHolders.findCachedView(convertView, R.id.tv_item_mark_idea);
        icon.setImageResource(item.getIconId());
        name.setText(item.getName());
        // The badge shows the parsed count. A count of 0 hides the badge with INVISIBLE rather
        // than GONE, so the row keeps the badge's space and lines up with rows that show one.
        int count = StringUtils2.parseIntOr(item.getCount(), 0);
        cornMarkLabel.setBadgeString("" + count);
        cornMarkLabel.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

}
