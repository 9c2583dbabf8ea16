/*
 * Binds news rows for a search list. Each row shows the item's picture when it has one, its title
 * with every match of the current keyword colored red, and its date. The keyword is held on the
 * adapter and read on each bind, so a setKeyword call only shows on rows bound after it. Each
 * holder looks up its three views once, when it is created.
 */
package com.ralsanex.platform.recommend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;

import java.util.List;

/**
 * The rows of a news search (NewsSearchActivity): picture, title with the searched keyword
 * marked, and date.
 */
public class RecommendAdapter extends BaseListAdapter<RecommendItem> {

    /**
     * Null or empty leaves titles unmarked.
     */
    private String keyword;

    public RecommendAdapter(Context context, List<RecommendItem> list) {
        super(context, list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, R.layout.news_item, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RecommendItem item, ViewGroup parent, int position, int viewType) {
        ItemHolder h = (ItemHolder) holder;
        // Rows are recycled, so visibility is set in both branches. An item without pic hides the
        // image view rather than leaving the picture of an earlier row.
        if (TextUtils.isEmpty(item.pic)) {
            h.image.setVisibility(View.GONE);
        } else {
            h.image.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(h.image, item.pic, R.mipmap.newhouse_image_list_default);
        }
        h.title.setText(markKeyword(item.title));
        h.date.setText(item.date);
    }

    private CharSequence markKeyword(String title) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(keyword)) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        // The search is case-sensitive and does not overlap, because the next search starts after
        // the end of the last match. For example, keyword "aa" in "aaa" marks only the first two
        // characters.
        int start = title.indexOf(keyword);
        while (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = title.indexOf(keyword, start + keyword.length());
        }
        return text;
    }

    private static class ItemHolder extends BaseViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;

        ItemHolder(android.view.LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
            image = itemView.findViewById(R.id.recommend_item_img);
            title = itemView.findViewById(R.id.recomment_item_title);
            date = itemView.findViewById(R.id.recommend_date_text);
        }
    }
}
