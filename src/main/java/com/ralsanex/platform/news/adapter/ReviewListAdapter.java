/*
 * Lists the comments under a news article and handles replying to and liking each one. Rows come
 * from notifyDataChanged pages or from addItemChanged, which puts a newly posted comment at the
 * top and keeps the entry's comment total in step. Each row's reply and like buttons share one
 * click listener and carry their CommentItem as the view tag: reply opens CommentDetailActivity
 * with a CommentModel built from the comment and the article, and like sends praiseComment when no
 * PraiseComment record exists for that comment and user. After a successful like the record is
 * saved, and the count change is posted through a Handler to the thread that built the adapter.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.model.CommentModel;
import com.ralsanex.platform.news.CommentDetailActivity;
import com.ralsanex.platform.news.bean.CommentTask;
import com.ralsanex.platform.news.bean.NewsCommonEntry;
import com.ralsanex.platform.news.bean.CommonNewsDetailInfoEntry;
import com.ralsanex.platform.news.bean.PraiseComment;
import com.ralsanex.platform.util.CommonUtil;
import com.bellabex.openchat.opensource.ViewHolder;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯详情列表数据adapter.
 *
 */
public class ReviewListAdapter extends BaseAdapter implements IDataAdapter<NewsCommonEntry> {

    /**
     * Used only to fill the CommentModel for the reply screen; when it is null the model is sent
     * with none of its fields set.
     */
    private CommonNewsDetailInfoEntry newsDetailInfoEntry;
    private LayoutInflater inflater;
    private Context context;
    private List<NewsCommonEntry.CommonItem> newsBeans = new ArrayList<NewsCommonEntry.CommonItem>();
    private NewsCommonEntry newsEntry;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the adapter; the like callbacks post the counter change and redraw through it.
     */
    private Handler handler = new Handler();
    /**
     * True while a like request is pending; clicks on any like button are ignored until onSuccess
     * or onFail clears it, so at most one like request runs at a time.
     */
    private boolean isStartZan = false;

    public ReviewListAdapter(Context context, CommonNewsDetailInfoEntry newsDetailInfoEntry) {

        this.context = context;
        this.newsDetailInfoEntry = newsDetailInfoEntry;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return newsBeans.size();
    }

    @Override
    public NewsCommonEntry getData() {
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
        final NewsCommonEntry.CommonItem item = newsBeans.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_detail_comment_item, parent, false);
        }
        ImageView face = ViewHolder.get(convertView, R.id.news_detail_item_face);
        ImageLoader.load(face, item.icon, R.mipmap.icon_comment_photo_default,R.mipmap.icon_comment_photo_load);

        TextView textView = ViewHolder.get(convertView, R.id.news_detail_comment_username);
        textView.setText(item.name);

        TextView news_detail_comment_date = ViewHolder.get(convertView, R.id.news_detail_comment_date);
        news_detail_comment_date.setText(item.date);

        View news_detail_comment_review_btn = ViewHolder.get(convertView, R.id.news_detail_comment_review_btn);
        // The tag is set again on every bind so a recycled button points at the current row's
        // comment, which onClickListener reads back.
        news_detail_comment_review_btn.setOnClickListener(onClickListener);
        news_detail_comment_review_btn.setTag(item);

        View news_detail_comment_zan_btn = ViewHolder.get(convertView, R.id.news_detail_comment_zan_btn);
        news_detail_comment_zan_btn.setOnClickListener(onClickListener);
        news_detail_comment_zan_btn.setTag(item);

        ImageView news_detail_item_zan_icon1 = ViewHolder.get(convertView, R.id.news_detail_item_zan_icon);
        // The filled icon shows when a PraiseComment record exists for this comment's review_id
        // and the current user's uid, including a record saved by a like from this screen.
        PraiseComment praiseComment = PraiseComment.getItem(item.review_id, UserBean.getInstance()
                .getUid());
        if (praiseComment != null) {
            news_detail_item_zan_icon1.setImageResource(R.mipmap.news_detail_item_zan_icon_f);
        } else {
            news_detail_item_zan_icon1.setImageResource(R.mipmap.news_detail_item_zan_icon);
        }

        TextView news_detail_item_comment_num = ViewHolder.get(convertView,
                R.id.news_detail_item_comment_num);
        news_detail_item_comment_num.setText(item.review_num);
        TextView news_detail_comment_zan_text = ViewHolder.get(convertView,
                R.id.news_detail_comment_zan_text);
        news_detail_comment_zan_text.setText(item.up);
        TextView news_detail_comment_content = ViewHolder.get(convertView,
                R.id.news_detail_comment_content);
        news_detail_comment_content.setText(item.review);

        return convertView;
    }

    public void addItemChanged(NewsCommonEntry.CommonItem item) {
        if (item != null) {
            // A new comment is inserted at index 0, so it shows at the top of the list.
            newsBeans.add(0, item);
        }
        // With no entry yet, one is created around the live newsBeans list, so later inserts show
        // up in its list too, and its total is the row count, for example "1" after the first
        // insert.
        if (newsEntry == null) {
            newsEntry = new NewsCommonEntry();
            newsEntry.list = newsBeans;
            newsEntry.info = new NewsCommonEntry.CommonInfo();
            newsEntry.info.comment_total = "" + newsBeans.size();
        } else {
            if (newsEntry.list == null) {
                newsEntry.list = newsBeans;
            }
            if (newsEntry.info != null) {
                if (TextUtils.isEmpty(newsEntry.info.comment_total)) {
                    newsEntry.info.comment_total = "0";
                }
                // The isNumeric check comes before Integer.valueOf. After an insert the total rises
                // by one only when it is at least the row count before the insert. For example,
                // with 3 rows before the insert, total "10" becomes "11", "3" becomes "4", while
                // "2" stays "2".
                if (CommonUtil.isNumeric(newsEntry.info.comment_total)) {
                    int tmp = Integer.valueOf(newsEntry.info.comment_total);
                    // When item is null nothing was inserted, yet the total still rises by one if
                    // it is above the row count: with 3 rows, "4" becomes "5" while "3" stays "3".
                    if (item != null ? tmp >= newsBeans.size() - 1 : tmp > newsBeans.size()) {
                        newsEntry.info.comment_total = "" + (tmp + 1);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged(NewsCommonEntry data, boolean isRefresh) {
        // A refresh drops all rows and takes data as the entry, even when it is null; without
        // refresh the page's rows are appended.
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
        // Here emptiness is the row count, so a list filled only through addItemChanged is not
        // empty even when no entry was ever refreshed.
        return newsBeans.size() == 0;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NewsCommonEntry.CommonItem item = null;
            if (v.getTag() != null) {
                item = (NewsCommonEntry.CommonItem) v.getTag();
            }
            switch (v.getId()) {
                case R.id.news_detail_comment_review_btn:
                    Intent intent = null;
                    CommentModel commentModel = new CommentModel();
                    if (newsDetailInfoEntry != null) {
                        commentModel.setUniqueId(item.review_id);
                        commentModel.setFacePic(item.icon);
                        commentModel.setContent(item.review);
                        commentModel.setAuthorName(item.name);
                        commentModel.setDate(item.date);
                        commentModel.setReviewNum(item.review_num);
                        commentModel.setUpNum(item.up);
                        commentModel.setNewsName(newsDetailInfoEntry.title);
                        commentModel.setNewsPic(newsDetailInfoEntry.pic);
                        commentModel.setNewsId(newsDetailInfoEntry.id);
                        commentModel.setUrl(newsDetailInfoEntry.link);
                    }
                    // The activity is started whether or not article details exist.
                    intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("parameter_key", commentModel);
                    context.startActivity(intent);
                    break;
                case R.id.news_detail_comment_zan_btn:

                    // A like is sent only when no request is pending, the comment has an id and no
                    // PraiseComment exists for it and the current user, so a comment this user
                    // already liked is not sent again.
                    if (!isStartZan && item != null && !TextUtils.isEmpty(item.review_id)) {
                        PraiseComment praiseComment = PraiseComment.getItem(item.review_id,
                                UserBean.getInstance().getUid());
                        if (praiseComment == null) {
                            praiseComment(item);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void praiseComment(final NewsCommonEntry.CommonItem item) {
        isStartZan = true;
        Map<String, String> map = new HashMap<String, String>();
        map.put("comment_id", item.review_id);
        map.put("city", LocationConfig.currentCityCode);
        CommentTask.praiseComment(context, map, new CommentTask.CommentListener() {

            @Override
            public void onSuccess(String commentId) {
                // Clearing the flag and saving the like record happen in the callback itself; only
                // the counter change and redraw are posted to the handler.
                isStartZan = false;
                PraiseComment.saveBean(new PraiseComment(item.review_id, UserBean.getInstance()
                        .getUid()));
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (item != null) {
                            // up is parsed as an integer and written back one higher, for example
                            // "7" becomes "8", and the redraw then also shows the filled icon from
                            // the saved record.
                            item.up = "" + (Integer.valueOf(item.up) + 1);
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                // Clearing the flag lets a later tap send the like again.
                isStartZan = false;
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}
