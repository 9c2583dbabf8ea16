/*
 * Adapter for an article's comment list. getView fills each row from a ReviewItem and marks it
 * praised when PraiseComment.getItem finds a record for its review id and the current user's uid.
 * Both row buttons share one listener and carry the item as their tag. The praise button runs
 * praiseComment, which on success saves a PraiseComment record, then bumps the count and redraws
 * on the Handler. The review button opens CommentDetailActivity with a CommentModel built from the
 * item and from the article held in newsDetailInfoEntry.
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

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.model.CommentModel;
import com.ralsanex.platform.news.CommentDetailActivity;
import com.ralsanex.platform.news.bean.CommentTask;
import com.ralsanex.platform.news.bean.NewsDetailInfoEntry;
import com.ralsanex.platform.news.bean.NewsDetailOtherEntry;
import com.ralsanex.platform.news.bean.PraiseComment;
import com.bellabex.openchat.opensource.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDetialReviewAdapter extends BaseAdapter {

    private Context context;
    private NewsDetailInfoEntry newsDetailInfoEntry;
    /**
     * Held by reference with no default value, so the constructor's list must be non-null for
     * getCount and getView to work.
     */
    private List<NewsDetailOtherEntry.ReviewItem> listData ;
    private LayoutInflater inflater;

    public NewsDetialReviewAdapter(Context context, List<NewsDetailOtherEntry.ReviewItem> reviewItems,
            NewsDetailInfoEntry newsDetailInfoEntry) {

        this.context = context;
        this.newsDetailInfoEntry = newsDetailInfoEntry;

        this.inflater = LayoutInflater.from(context);
        
        this.listData=reviewItems;
    }

    /**
     * This only replaces the article used when opening comment details; rows never read it, so no
     * redraw is needed.
     */
    public void setNewsData(NewsDetailInfoEntry _news) {
        this.newsDetailInfoEntry = _news;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    public List<NewsDetailOtherEntry.ReviewItem> getData() {
        return listData;
    }

    @Override
    public Object getItem(int position) {
        return listData != null ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final NewsDetailOtherEntry.ReviewItem items = listData.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_detail_comment_item, parent, false);
        }

        ImageView face = ViewHolder.get(convertView, R.id.news_detail_item_face);
        ImageLoader.load(face, items.icon, R.mipmap.icon_comment_photo_default, R.mipmap.icon_comment_photo_load);

        TextView textView = ViewHolder.get(convertView, R.id.news_detail_comment_username);
        textView.setText(items.name);

        TextView news_detail_comment_date = ViewHolder.get(convertView, R.id.news_detail_comment_date);
        news_detail_comment_date.setText(items.date);

        View news_detail_comment_review_btn = ViewHolder.get(convertView, R.id.news_detail_comment_review_btn);
        // Both buttons share this listener, which tells them apart by view id and reads the row's
        // item from the tag.
        news_detail_comment_review_btn.setOnClickListener(this.onClickListener);
        news_detail_comment_review_btn.setTag(items);

        View news_detail_comment_zan_btn = ViewHolder.get(convertView, R.id.news_detail_comment_zan_btn);
        news_detail_comment_zan_btn.setOnClickListener(this.onClickListener);
        news_detail_comment_zan_btn.setTag(items);

        TextView news_detail_comment_zan_text = ViewHolder.get(convertView, R.id.news_detail_comment_zan_text);
        news_detail_comment_zan_text.setText(items.up);

        ImageView news_detail_item_zan_icon = ViewHolder.get(convertView, R.id.news_detail_item_zan_icon);
        // The praised state comes from the PraiseComment lookup for this review id and uid, not
        // from any field of the item.
        PraiseComment _prise = PraiseComment.getItem(items.review_id, UserBean.getInstance().getUid());
        if (_prise != null) {
            news_detail_item_zan_icon.setImageResource(R.mipmap.news_detail_item_zan_icon_f);
        } else {
            news_detail_item_zan_icon.setImageResource(R.mipmap.news_detail_item_zan_icon);
        }

        TextView news_detail_item_comment_num = ViewHolder.get(convertView, R.id.news_detail_item_comment_num);
        // review_num, up and the other fields are strings passed straight to setText.
        news_detail_item_comment_num.setText(items.review_num);

        TextView news_detail_comment_content = ViewHolder.get(convertView, R.id.news_detail_comment_content);
        news_detail_comment_content.setText(items.review);

        View divide_line = ViewHolder.get(convertView, R.id.divide_line);
        if (position == (getCount() - 1)) {
            divide_line.setVisibility(View.GONE);
        }else{
            divide_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            NewsDetailOtherEntry.ReviewItem reviewItem = null;
            if (v.getTag() != null) {
                reviewItem = (NewsDetailOtherEntry.ReviewItem) v.getTag();
            }

            switch (v.getId()) {
                case R.id.news_detail_comment_zan_btn:
                    // A praise needs no pending request, a tagged item and a non-empty review_id.
                    if (!isStartZan && reviewItem != null && !TextUtils.isEmpty(reviewItem.review_id)) {
                        PraiseComment _prise = PraiseComment.getItem(reviewItem.review_id, UserBean.getInstance()
                                .getUid());
                        // A praise already recorded for this user is not sent again.
                        if (_prise == null) {
                            praiseComment(reviewItem);
                        }
                    }
                    break;
                case R.id.news_detail_comment_review_btn:

                    CommentModel commentModel = new CommentModel();
                    // Without the article, an empty CommentModel is still sent, so the detail
                    // screen gets neither comment fields nor article fields.
                    if (newsDetailInfoEntry != null) {
                        commentModel.setUniqueId(reviewItem.review_id);
                        commentModel.setFacePic(reviewItem.icon);
                        commentModel.setContent(reviewItem.review);
                        commentModel.setAuthorName(reviewItem.name);
                        commentModel.setDate(reviewItem.date);
                        commentModel.setReviewNum(reviewItem.review_num);
                        commentModel.setUpNum(reviewItem.up);

                        commentModel.setNewsName(newsDetailInfoEntry.title);
                        commentModel.setNewsPic(newsDetailInfoEntry.pic);
                        commentModel.setNewsId(newsDetailInfoEntry.id);
                        commentModel.setUrl(newsDetailInfoEntry.link);
                    }

                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    // The model travels to CommentDetailActivity as an Intent extra under
                    // "parameter_key".
                    intent.putExtra("parameter_key", commentModel);
                    context.startActivity(intent);

                    break;
            }
        }
    };

    private boolean isStartZan = false;

    private Handler handler = new Handler();

    private void praiseComment(final NewsDetailOtherEntry.ReviewItem item) {

        isStartZan = true;

        Map<String, String> map = new HashMap<String, String>();
        // Only comment_id is sent here; no city code is added.
        map.put("comment_id", item.review_id);

        CommentTask.praiseComment(context, map, new CommentTask.CommentListener() {

            @Override
            public void onSuccess(String message) {

                isStartZan = false;
                // The record is saved before the redraw, so both getView and the click check see
                // this comment as praised for the current uid.
                PraiseComment _prise = new PraiseComment(item.review_id, UserBean.getInstance().getUid());
                PraiseComment.saveBean(_prise);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the Handler's thread. An up of "4" becomes "5"; a value that is
                        // not a number would throw NumberFormatException.
                        item.up = (Integer.valueOf(item.up) + 1) + "";
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail() {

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
