/*
 * Inflates one history row per keyword bean and, on each bind, sets only the bean's name text;
 * clicks reach the page through the base adapter's listeners.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;

/**
 * The houses searched before, on the older home page: each by its name.
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<KeyWordBean> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_home_search_history, parent, false));
    }

    /**
     * The text view is looked up again on every bind, since the holder stores no fields.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((TextView) holder.findView(holder.itemView, R.id.history_text)).setText(getData().get(position).name);
    }
}
