/*
 * Binds news items through BaseListAdapter, using one row layout in which the column, title and
 * creation time are filled straight from each item. The base class's setData supplies the list,
 * and release empties it.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean.NewsBean.ListBean;

/** The house news of the older house detail page: each item's column, title and time. */
public class NewsAdapter extends BaseListAdapter<ListBean> {

    public NewsAdapter(Context context) {
        super(context, null);
    }

    /**
     * Passing null empties the list held by the base class.
     */
    public void release() {
        setData(null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ListBean item, ViewGroup parent, int position, int viewType) {
        Holder h = (Holder) holder;
        h.column.setText(item.getTopcolumn());
        h.title.setText(item.getTitle());
        h.time.setText(item.getCreatetime());
    }

    static class Holder extends BaseViewHolder {
        /**
         * The views are looked up in field initializers, which run after the super constructor has
         * inflated the row.
         */
        final TextView column = (TextView) findView(getItemView(), R.id.tv_news_column);
        final TextView title = (TextView) findView(getItemView(), R.id.tv_news_title);
        final TextView time = (TextView) findView(getItemView(), R.id.tv_news_time);

        Holder(android.view.LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_housesdetail_news, parent);
        }
    }
}
