/*
 * Backs a news list with a single row layout, holding NewsItem rows that arrive either from direct
 * setData and addData calls or from the IDataAdapter callback notifyDataChanged with a NewsEntry.
 * Every path appends to the same newsBeans list and then calls notifyDataSetChanged, so the list
 * redraws after each change. A refresh through notifyDataChanged also records the entry that
 * getData returns and isEmpty checks, while setData and addData leave that entry untouched.
 * getView reuses the recycled row and finds its children through ViewHolder.get.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.bellabex.openchat.opensource.ViewHolder;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表数据adapter.
 *
 */
public class NewsListAdapter extends BaseAdapter implements IDataAdapter<NewsEntry> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The list object is kept for the adapter's whole life and is only cleared and refilled, never
     * replaced.
     */
    private List<NewsEntry.NewsItem> newsBeans = new ArrayList<NewsEntry.NewsItem>();
    private NewsEntry newsEntry;
    private NewsEntry.NewsTopicList topic_list;
    /**
     * Fixed at construction, and when false each row's image view is hidden; because it never
     * changes, a recycled row never needs its image made visible again.
     */
    private boolean isShowImg = true;

    public NewsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public NewsListAdapter(Context context, boolean isShowImg) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.isShowImg = isShowImg;
    }

    /**
     * Starts with the given rows, as the news column lists it.
     */
    public NewsListAdapter(Context context, List<NewsEntry.NewsItem> items) {
        this(context);
        setData(items);
    }

    /** Replaces the rows (null clears them). */
    public void setData(List<NewsEntry.NewsItem> items) {
        newsBeans.clear();
        // Clearing first and then reusing addData means a null list leaves the adapter empty and
        // still triggers one redraw.
        addData(items);
    }

    /** Appends rows after the ones shown. */
    public void addData(List<NewsEntry.NewsItem> items) {
        if (items != null) {
            newsBeans.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsBeans.size();
    }

    @Override
    public NewsEntry getData() {
        return newsEntry;
    }

    @Override
    public Object getItem(int position) {
        return newsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsEntry.NewsItem item = newsBeans.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item, parent, false);
        }
        ImageView recommend_item_img = ViewHolder.get(convertView, R.id.recommend_item_img);
        ImageLoader2.load(recommend_item_img, item.pic, R.mipmap.newhouse_image_list_default,
                R.mipmap.newhouse_housetype_info_load,R.mipmap.newhouse_image_list_default);
        if (!isShowImg) {
            recommend_item_img.setVisibility(View.GONE);
        }
        TextView textView = ViewHolder.get(convertView, R.id.recomment_item_title);
        textView.setText(item.title);
        TextView recommend_date_text = ViewHolder.get(convertView, R.id.recommend_date_text);
        recommend_date_text.setText(item.date);

        return convertView;
    }

    @Override
    public void notifyDataChanged(NewsEntry data, boolean isRefresh) {
        // On refresh the old rows are dropped before appending, so a refresh with null data leaves
        // no rows and sets newsEntry to null; without refresh, data.list is appended after the
        // rows already shown, as the next page.
        if (isRefresh) {
            this.newsEntry = data;
            newsBeans.clear();
        }
        if (data != null && data.list != null && data.list.size() > 0) {
            newsBeans.addAll(data.list);

        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // Emptiness follows the last refreshed entry, not the row count, so rows added only
        // through setData or addData leave this true until a refresh with non-null data.
        return newsEntry == null;
    }
}
