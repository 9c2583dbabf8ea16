/*
 * Adapts a list of daily news groups for a ListView. setData replaces the groups and appendData
 * adds a further page after them. getView reuses a row view when it can and always rebuilds the
 * row's inner list of news lines from scratch.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.details.bean.HousesStateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the house news screen (HousesStateActivity): one row a day, its date over the titles of
 * the news of that day, each with its running number.
 */
public class HousesStateAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The adapter's own copy: entries from the caller's lists are copied in, and the lists
     * themselves are not kept.
     */
    private final List<HousesStateBean> items = new ArrayList<>();

    public HousesStateAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<HousesStateBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds after the existing days, so a page whose first date equals the last day shown appears
     * as a second row for that date.
     */
    public void appendData(List<HousesStateBean> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HousesStateBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_houses_state, parent, false);
        HousesStateBean day = items.get(position);
        ((TextView) row.findViewById(R.id.tv_houses_state_date)).setText(day.getDate());
        LinearLayout news = row.findViewById(R.id.ll_houses_state_items);
        // A recycled row still holds the previous day's lines, and without this step they would
        // pile up under the new ones.
        news.removeAllViews();
        for (HousesStateBean.ListBean item : day.getList()) {
            TextView line = (TextView) inflater.inflate(R.layout.item_houses_state_news, news, false);
            // The running number and the title are joined with ". ": seq 3 with title T shows as
            // "3. T".
            line.setText(item.getSeq() + ". " + item.getTitle());
            news.addView(line);
        }
        return row;
    }
}
