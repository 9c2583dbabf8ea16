/*
 * One row layout, item_hot_tag_house, carries all three kinds of row. getView shows one of its
 * sections according to the item's isSearchEmpty and isSearchDivide flags, and fills the house
 * part only for real houses. The adapter keeps its own copy of the items; setItems, addItems,
 * addItem and clear change it and redraw. Four optional listeners are set separately, and a button
 * whose listener is null does nothing.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.bean.HouseHotTagData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The house list of the older result screen (SearchHouseResultActivity): house rows (picture, name, district and
 * sale state, price, special tags, and call, look-house and sign-up buttons), the "no results" row
 * (isSearchEmpty) and section rows (isSearchDivide, titled divide_tag_name).
 */
public class HotTagAdapter extends BaseAdapter {

    public interface HouseItemListener {
        void onAction(int position, NewHouseInfo newHouseInfo);
    }

    public interface HouseTagListener {
        void onTagSelected(HouseHotTagData houseHotTagData);
    }

    private final Context context;
    private final List<NewHouseInfo> items = new ArrayList<>();
    private HouseItemListener callListener;
    private HouseItemListener itemListener;
    private HouseItemListener lookListener;
    private HouseTagListener tagListener;

    public HotTagAdapter(Context context, List<NewHouseInfo> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setCallListener(HouseItemListener callListener) {
        this.callListener = callListener;
    }

    public void setItemListener(HouseItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setLookListener(HouseItemListener lookListener) {
        this.lookListener = lookListener;
    }

    public void setTagListener(HouseTagListener tagListener) {
        this.tagListener = tagListener;
    }

    /**
     * Clears and then adds, and the notify in addItems covers both steps.
     */
    public void setItems(List<NewHouseInfo> list) {
        items.clear();
        addItems(list);
    }

    public void addItems(List<NewHouseInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(NewHouseInfo item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewHouseInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Empty and section rows are disabled, so the list neither reports taps on them nor draws
        // them as selectable.
        NewHouseInfo info = items.get(position);
        return !info.isSearchEmpty && !info.isSearchDivide;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_hot_tag_house, parent, false);
        final NewHouseInfo info = items.get(position);
        TextView empty = view.findViewById(R.id.tv_search_empty);
        TextView divide = view.findViewById(R.id.tv_search_divide);
        View house = view.findViewById(R.id.ll_house);
        // A recycled view may have shown any kind of row, so all three sections are switched
        // explicitly on each bind.
        empty.setVisibility(info.isSearchEmpty ? View.VISIBLE : View.GONE);
        divide.setVisibility(info.isSearchDivide ? View.VISIBLE : View.GONE);
        divide.setText(info.divide_tag_name);
        house.setVisibility(info.isSearchEmpty || info.isSearchDivide ? View.GONE : View.VISIBLE);
        // The early return leaves the house section holding the previous row's data, which stays
        // out of sight while that section is hidden.
        if (info.isSearchEmpty || info.isSearchDivide) {
            return view;
        }
        ImageLoader2.load((ImageView) view.findViewById(R.id.iv_house_pic), info.pic, R.mipmap.search_empty_bg);
        ((TextView) view.findViewById(R.id.tv_house_name)).setText(info.name);
        ((TextView) view.findViewById(R.id.tv_house_info)).setText(join(info.district_name, info.salestate_name));
        ((TextView) view.findViewById(R.id.tv_house_price)).setText(info.price_display != null ? info.price_display : info.price_value);
        LinearLayout tags = view.findViewById(R.id.ll_house_tags);
        // Tags are rebuilt from scratch because a recycled row still holds the previous house's
        // tag views.
        tags.removeAllViews();
        if (info.houseSpecialTags != null) {
            for (final HouseHotTagData tag : info.houseSpecialTags) {
                TextView tagView = new TextView(context);
                tagView.setText(tag.getDisplayName());
                tagView.setTextColor(Color.parseColor("#3A7BD5"));
                // A right padding of 16 raw pixels, not dp, separates the tags.
                tagView.setPadding(0, 0, 16, 0);
                // Each tag's handler captures its own HouseHotTagData, so the listener receives
                // the tag that was tapped.
                tagView.setOnClickListener(v -> {
                    if (tagListener != null) tagListener.onTagSelected(tag);
                });
                tags.addView(tagView);
            }
        }
        // Handlers are replaced on every bind and capture this position and house, so a reused row
        // reports the house it now shows.
        view.findViewById(R.id.tv_house_call).setOnClickListener(v -> {
            if (callListener != null) callListener.onAction(position, info);
        });
        view.findViewById(R.id.tv_house_look).setOnClickListener(v -> {
            if (lookListener != null) lookListener.onAction(position, info);
        });
        view.findViewById(R.id.tv_house_enroll).setOnClickListener(v -> {
            if (itemListener != null) itemListener.onAction(position, info);
        });
        return view;
    }

    /**
     * Skips a null district and a null or empty state, and puts two spaces between them only when
     * text already precedes the state. ("A", "B") gives "A  B", (null, "B") gives "B", and ("A",
     * "") gives "A". An empty district with a state yields the state alone, because the length
     * test finds nothing before it.
     */
    private static String join(String district, String state) {
        StringBuilder text = new StringBuilder();
        if (district != null) text.append(district);
        if (state != null && !state.isEmpty()) text.append(text.length() > 0 ? "  " : "").append(state);
        return text.toString();
    }
}
