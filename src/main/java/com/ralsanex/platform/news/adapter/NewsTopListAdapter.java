/*
 * Backs the top news page with a list that mixes two row kinds taken from a NewsEntry's
 * topic_list: title rows from titleinfo and regular items from list. notifyDataChanged builds the
 * mixed listData, putting each page's title rows before its items, stamps every row with the topic
 * list's date and calls notifyDataSetChanged. getItemViewType picks the row kind from the item's
 * class, and getView inflates and fills the matching layout. Two view types are declared so a
 * recycled view is only handed back to rows of the same layout.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
 * 资讯Top页列表数据adapter.
 *
 */
public class NewsTopListAdapter extends BaseAdapter implements IDataAdapter<NewsEntry> {
    /**
     * getItemViewType returns only these two values, and both must stay below TYPE_COUNT for the
     * ListView to recycle views by type.
     */
    private static final int TITLE_INFO_TYPE = 0;
    private static final int DEFAULT_TYPE = 1;
    private static final int TYPE_COUNT = 2;
    private LayoutInflater inflater;
    private List<NewsEntry.NewsTopicList.TopItemBean> itemBeanList = new ArrayList<NewsEntry.NewsTopicList.TopItemBean>();
    private List<NewsEntry.NewsTopicList.TitleItem> titleinfo = new ArrayList<NewsEntry.NewsTopicList.TitleItem>();
    /**
     * Display order for every row; getItem, getItemViewType and getView all index into this list.
     * Each append adds a page's title rows and then its items, so after two pages the order is
     * titles, items, titles, items.
     */
    private List<NewsEntry.HeadLineBean> listData = new ArrayList<>();
    private NewsEntry newsEntry;
    private NewsEntry.NewsTopicList newsTopicList;
    private NewsEntry.NewsTopicList.TitleItem titleItem;

    public NewsTopListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int type = getItemViewType(position);
        // A null convertView gets the layout for this row's type, while a non-null one already has
        // that layout because the ListView recycles views by getItemViewType.
        if (convertView == null) {

            switch (type) {
                case TITLE_INFO_TYPE:
                    convertView = inflater.inflate(R.layout.news_top_title_item, parent, false);
                    break;
                case DEFAULT_TYPE:
                    convertView = inflater.inflate(R.layout.news_top_item, parent, false);
                    break;
                default:
                    break;
            }
        }
        // listData only receives TitleItem and TopItemBean rows, and getItemViewType maps them to
        // these two types, so each instanceof check below holds for the rows added here.
        switch (type) {
            case TITLE_INFO_TYPE:
                NewsEntry.HeadLineBean newsBaseBean = listData.get(position);
                if (newsBaseBean instanceof NewsEntry.NewsTopicList.TitleItem) {
                    NewsEntry.NewsTopicList.TitleItem titleItem = (NewsEntry.NewsTopicList.TitleItem) newsBaseBean;
                    TextView recommend_source_text = ViewHolder.get(convertView, R.id.recommend_source_text);
                    // The source line always shows the title of the topic list kept in
                    // newsTopicList since the last refresh, not anything from this row.
                    recommend_source_text.setText(newsTopicList.title);
                    TextView recommend_date_text = ViewHolder.get(convertView, R.id.recommend_date_text);
                    // This date is the topic list's date copied onto the row in notifyDataChanged.
                    recommend_date_text.setText(titleItem.date);
                    ImageView recommend_item_img = ViewHolder.get(convertView, R.id.recommend_item_img);
                    ImageLoader2.load(recommend_item_img, titleItem.pic, R.mipmap.newhouse_housetype_info_defalut,
                            R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_housetype_info_defalut);

                    TextView recomment_item_title = ViewHolder.get(convertView, R.id.recomment_item_title);
                    recomment_item_title.setText(titleItem.title);
                }
                break;
            case DEFAULT_TYPE:
                NewsEntry.HeadLineBean newsBaseBean1 = listData.get(position);
                if (newsBaseBean1 instanceof NewsEntry.NewsTopicList.TopItemBean) {
                    NewsEntry.NewsTopicList.TopItemBean topItemBean = (NewsEntry.NewsTopicList.TopItemBean) newsBaseBean1;
                    ImageView recommend_item_img = ViewHolder.get(convertView, R.id.recommend_item_img);
                    ImageLoader2.load(recommend_item_img, topItemBean.pic, R.mipmap.newhouse_image_list_default);
                    ImageLoader2.load(recommend_item_img, topItemBean.pic, R.mipmap.newhouse_image_list_default,
                            R.mipmap.newhouse_housetype_info_load, R.mipmap.newhouse_image_list_default);

                    TextView recomment_item_title = ViewHolder.get(convertView, R.id.recomment_item_title);
                    recomment_item_title.setText(topItemBean.title);
                    TextView recomment_item_desc = ViewHolder.get(convertView, R.id.recomment_item_desc);
                    recomment_item_desc.setText(topItemBean.desc);

                    TextView recommend_type_text = ViewHolder.get(convertView, R.id.recommend_type_text);
                    // The badge is styled and hidden on every bind, then shown with the text 专题
                    // only when type equals "2"; hiding first matters because a recycled view may
                    // still show the badge from an earlier row.
                    recommend_type_text.setTextColor(Color.parseColor("#ffae12"));
                    recommend_type_text.setBackgroundResource(R.mipmap.recommend_action_item_icon);
                    recommend_type_text.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(topItemBean.type) && "2".equals(topItemBean.type)) {
                        recommend_type_text.setVisibility(View.VISIBLE);
                        recommend_type_text.setText("专题");
                    }
                    TextView recommend_source_text = ViewHolder.get(convertView, R.id.recommend_source_text);
                    // Source and common text are hidden on every item row, and the date is reset
                    // to GONE before being shown only when the item has one, for the same
                    // recycling reason.
                    recommend_source_text.setVisibility(View.GONE);
                    TextView recommend_date_text = ViewHolder.get(convertView, R.id.recommend_date_text);

                    recommend_date_text.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(topItemBean.date)) {
                        recommend_date_text.setVisibility(View.VISIBLE);
                        recommend_date_text.setText(topItemBean.date);
                    }
                    TextView recommend_common_text = ViewHolder.get(convertView, R.id.recommend_common_text);
                    recommend_common_text.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    @Override
    public void notifyDataChanged(NewsEntry data, boolean isRefresh) {
        // A refresh drops all rows and the kept topic list, and newsEntry becomes data even when
        // it is null, so the next non-null topic list sets the title used by title rows.
        if (isRefresh) {
            this.newsEntry = data;
            itemBeanList.clear();
            titleinfo.clear();
            listData.clear();
            newsTopicList = null;
        }
        if (data != null && data.topic_list != null) {
            // newsTopicList is set only while it is null, and a refresh clears it. So the
            // title shown in title rows comes from the first topic list since the last refresh.
            if (newsTopicList == null) {
                newsTopicList = data.topic_list;
            }
            List<NewsEntry.NewsTopicList.TitleItem> list2 = data.topic_list.titleinfo;
            if (list2 != null && list2.size() > 0) {
                for (NewsEntry.NewsTopicList.TitleItem item : list2) {
                    // Every title row of this page is overwritten with the topic list's date; the
                    // loop changes the objects held in data itself, so the caller's entry carries
                    // the same dates.
                    item.date = data.topic_list.date;
                }
                titleinfo.addAll(list2);
                listData.addAll(list2);
            }
            // Items go after the title rows, so a page with 1 title and 3 items fills positions 0
            // (title) and 1 to 3 (items) on a fresh list.
            List<NewsEntry.NewsTopicList.TopItemBean> list = data.topic_list.list;
            if (list != null && list.size() > 0) {
                for (NewsEntry.NewsTopicList.TopItemBean item : list) {
                    item.date = data.topic_list.date;
                }
                itemBeanList.addAll(list);
                listData.addAll(list);

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // As in the other list adapter, emptiness follows the last refreshed entry rather than the
        // number of rows.
        return newsEntry == null;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public NewsEntry getData() {
        return newsEntry;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a TitleItem gets DEFAULT_TYPE.
        NewsEntry.HeadLineBean newsBaseBean = listData.get(position);
        if (newsBaseBean instanceof NewsEntry.NewsTopicList.TitleItem) {
            return TITLE_INFO_TYPE;
        }
        return DEFAULT_TYPE;
    }
}
