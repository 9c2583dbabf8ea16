/*
 * Feeds a RecyclerView with one row per HouseIntelligenceBean.Entry plus one trailing footer row.
 * getItemViewType marks entry positions as type 1 and the last position as type 0.
 * onCreateViewHolder builds a NormalVh or LoadingVh to match, and onBindViewHolder fills the row
 * by casting to that same class. context and entries must be set before the list is laid out,
 * since these methods read them.
 */
package com.ralsanex.platform.housecircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.housecircle.bean.HouseIntelligenceBean;

import java.util.List;

@Deprecated
public class HouseCircleInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HouseIntelligenceBean.Entry> entries;
    private OnBackClickListener listener;
    /**
     * Only the footer text depends on this flag. It is read on bind, so a change shows once the
     * footer row is rebound.
     */
    private boolean loading;
    private Context context;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Log.d("HouseCircleInfoAdapter", "create view holder " + viewType);
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_house_intelligence, parent, false);
            return new NormalVh(view);
        } else if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_page_loading, parent, false);
            return new LoadingVh(view);
        }
        // getItemViewType only produces types 0 and 1, so this branch is not reached in normal
        // use.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            ((NormalVh) holder).bindEntry(entries, position);

        }
        if (type == 0) {
            ((LoadingVh) holder).setLoading(loading);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 to 2 are type 1, and position 3, the extra row
        // counted by getItemCount, is type 0.
        if (position < entries.size()) return 1;
        else return 0;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row, so an empty list still gives a count of 1 and shows
        // only the footer.
        return entries.size() + 1;
    }

    /**
     * Row holder for one entry. bindEntry rebuilds all of its dynamic content on every bind,
     * because holders are recycled between positions.
     */
    class NormalVh extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_house_intelligence_back)
        ImageView mBack;
        @BindView(R.id.iv_house_intelligence_more)
        ImageView mMore;
        @BindView(R.id.iv_house_intelligence_friends_circle)
        ImageView mFriendsCircle;
        @BindView(R.id.iv_house_intelligence_friend)
        ImageView mFriend;
        @BindView(R.id.tv_house_intelligence)
        TextView mDay;
        @BindView(R.id.iv_house_intelligence_title)
        TextView mIntelligenceTitle;
        @BindView(R.id.iv_house_intelligence_time)
        TextView mIntelligenceTime;
        @BindView(R.id.house_intelligence_item_view)
        LinearLayout mContentView;
        @BindView(R.id.photo)
        ImageView photo;

        public NormalVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * 显示资讯信息
         */
        void bindEntry(List<HouseIntelligenceBean.Entry> list, int position) {
            // pub_data must be non-null, and its size picks the layout: 0 clears the row, 1 shows
            // only the header, and more adds extra rows below the header.
            int size = list.get(position).pub_data.size();
            if (size == 0) {
                // Clearing the image and the child views keeps a recycled holder from showing the
                // previous entry's picture and rows.
                Glide.clear(photo);
                mDay.setText(list.get(position).pub_riqi);
                mIntelligenceTitle.setText("");
                mIntelligenceTime.setText("");
                mContentView.removeAllViews();
                mContentView.setVisibility(View.GONE);
                return;
            }
            // The first pub_data item always fills the header, and the loop below starts at index
            // 1 so that item is not shown twice.
            Glide.with(context)
                    .load(list.get(position).pub_data.get(0).img)
                    .into(photo);
            mDay.setText(list.get(position).pub_riqi);
            mIntelligenceTitle.setText(list.get(position).pub_data.get(0).title);
            mIntelligenceTime.setText(list.get(position).pub_data.get(0).modify_time);
            if (size == 1) {
                mContentView.setVisibility(View.GONE);
            } else {
                mContentView.setVisibility(View.VISIBLE);
            }
            // Needed because a recycled holder may still hold rows that were added for another
            // entry.
            mContentView.removeAllViews();
            for (int i = 1; i < size; i++) {
                HouseIntelligenceBean.Entry.PubData data = list.get(position).pub_data.get(i);
                View view = null;
                //显示五条或者以上
                if (size >= 5) {
                    // With 5 or more items, every extra item becomes a text row; for example, size
                    // 5 adds four text rows for indices 1 to 4.
                    view = LayoutInflater.from(context).inflate(R.layout.item_house_intelligence_list_text, null);
                    TextView title = view.findViewById(R.id.item_title);
                    TextView subTitle = view.findViewById(R.id.item_time);
                    title.setText(data.title);
                    subTitle.setText(data.modify_time);
                    // data is a fresh local on each pass through the loop, so each row opens its
                    // own url in WebViewActivity.
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(context, WebViewActivity.class)
                                .putExtra("url", data.url);
                        context.startActivity(intent);
                    });
                } else if (i == 1) { //显示第一条
                    // With 2 to 4 items, only index 1 becomes a text row; for example, size 3
                    // gives a text row for index 1 and a big picture row for index 2.
                    view = LayoutInflater.from(context).inflate(R.layout.item_house_intelligence_list_text, null);
                    TextView title = view.findViewById(R.id.item_title);
                    TextView subTitle = view.findViewById(R.id.item_time);
                    title.setText(data.title);
                    subTitle.setText(data.modify_time);
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(context, WebViewActivity.class)
                                .putExtra("url", data.url);
                        context.startActivity(intent);
                    });
                } else {
                    // Big picture rows load data.img as a bitmap into item_img.
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.item_house_intelligence_list_big_pic, null);
                    ImageView itemImg = view.findViewById(R.id.item_img);
                    Glide.with(context).load(data.img)
                            .asBitmap().into(itemImg);
                    TextView title = view.findViewById(R.id.item_title);
                    TextView subTitle = view.findViewById(R.id.item_time);
                    title.setText(data.title);
                    subTitle.setText(data.modify_time);
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(context, WebViewActivity.class)
                                .putExtra("url", data.url);
                        context.startActivity(intent);
                    });
                }
                // Inflating with a null parent drops the layout's root params, so wrap_content
                // params are set explicitly before the row is added.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mContentView.addView(view);
            }

            // Set on every non-empty bind. The early return for an empty pub_data skips this step,
            // which leaves any listener from an earlier bind in place.
            mBack.setOnClickListener(v -> {
                if (listener != null)
                    listener.onBackClick();
            });

        }
    }

    /**
     * Footer holder; setLoading switches it between a visible spinner and an end-of-list message.
     */
    class LoadingVh extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        ProgressBar loading;
        @BindView(R.id.text)
        TextView text;

        public LoadingVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * true shows the spinner with the text 加载中... (loading); false hides the spinner and shows
         * 没有更多内容 (no more content).
         */
        void setLoading(boolean toLoad) {
            if (toLoad) {
                loading.setVisibility(View.VISIBLE);
                text.setText("加载中...");
            } else {
                loading.setVisibility(View.GONE);
                text.setText("没有更多内容");
            }
        }
    }

    /**
     * Callback for taps on a row's back image; it is invoked only when a listener is set.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }
}
