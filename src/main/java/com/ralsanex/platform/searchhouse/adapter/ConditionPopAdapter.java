/*
 * Keeps its own copy of the option maps and a single selected index. getView draws each option as
 * a TextView built in code, coloured by whether its position equals that index. Any change through
 * addAll, setList, clear or setSelectedPosition redraws the grid.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The options of a filter grid (the older filter screen and the result screen's pop-up): each option is a map of the
 * value sent to the label shown (its first entry); one option at a time is selected, -1 for none.
 */
public class ConditionPopAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, String>> data = new ArrayList<>();
    private int selectedPosition = -1;

    public ConditionPopAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Returns the live internal list, so changes made through it skip notifyDataSetChanged.
     */
    public List<Map<String, String>> getData() {
        return data;
    }

    public void addAll(List<Map<String, String>> more) {
        if (more != null) {
            data.addAll(more);
        }
        notifyDataSetChanged();
    }

    /**
     * addAll notifies, so the clear and the add here share one redraw.
     */
    public void setList(List<Map<String, String>> list) {
        data.clear();
        addAll(list);
    }

    /**
     * selectedPosition is left unchanged, here and in setList.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Any int is stored: -1, or an index past the end, matches no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // 8 dp of padding in pixels: at a density of 3.0 that is 24 px on every side.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
        }
        Map<String, String> item = data.get(position);
        // The label is the first value in the map's iteration order, so a LinkedHashMap shows its
        // first inserted entry. An empty map shows a blank cell.
        text.setText(item.isEmpty() ? "" : item.values().iterator().next());
        boolean selected = position == selectedPosition;
        text.setSelected(selected);
        text.setTextColor(selected ? Color.parseColor("#E03236") : Color.parseColor("#333333"));
        text.setBackgroundColor(selected ? Color.parseColor("#FDECEC") : Color.parseColor("#F5F5F5"));
        return text;
    }
}
