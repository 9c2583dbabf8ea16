package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * The tags of a "guess you like" section of the older home page (RecommendCnxhBean.tag_name), one
 * label a row.
 */
public class HomeEnjoyLabelAdapter extends BaseRecyclerAdapter<String> {

    public HomeEnjoyLabelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.home_enjoy_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView label = holder.findView(holder.itemView, R.id.label_text);
        label.setText(getData().get(position));
    }
}
