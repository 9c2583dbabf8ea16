/*
 * A plain BaseAdapter. getView inflates or reuses an item_user_comment row, fills its text fields,
 * rebuilds the reply lines, and attaches click handlers bound to the row's position. The list
 * passed to the constructor or setData is kept by reference, not copied, so the caller's later
 * changes appear at the next redraw.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.HouseDetailCommentBean.EntryBean.CommentBean.ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a house's user comments (UserCommentListActivity): who wrote it, when, the text, the
 * first replies, the number of pictures (a tap on it goes to the image listener) and a reply link
 * (to the reply listener); both listeners get the comment's position.
 */
public class CommentListAdapter extends BaseAdapter {

    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    private final LayoutInflater inflater;
    /**
     * Never null, because setData replaces null with an empty list, so getCount returns 0 instead
     * of failing.
     */
    private List<ListBean> comments = new ArrayList<>();
    private OnReplyClickListener replyListener;
    private OnImageClickListener imageListener;

    public CommentListAdapter(Context context, List<ListBean> comments) {
        inflater = LayoutInflater.from(context);
        setData(comments);
    }

    public void setData(List<ListBean> comments) {
        this.comments = comments == null ? new ArrayList<ListBean>() : comments;
        notifyDataSetChanged();
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        replyListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        imageListener = listener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public ListBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_user_comment, parent, false);
        ListBean comment = comments.get(position);
        ((TextView) row.findViewById(R.id.tv_user_comment_name)).setText(comment.getUsername());
        ((TextView) row.findViewById(R.id.tv_user_comment_time)).setText(comment.getCreatetime());
        ((TextView) row.findViewById(R.id.tv_user_comment_content)).setText(comment.getContent());

        LinearLayout replies = row.findViewById(R.id.ll_user_comment_replies);
        // A recycled row still holds the previous comment's replies, so they are cleared before
        // the current ones are added.
        replies.removeAllViews();
        if (comment.getPriorChildList() != null) {
            for (ListBean.ChildListBean reply : comment.getPriorChildList()) {
                // Each reply uses item_houses_state_news, whose root view must be a TextView for
                // this cast. The line reads as name, a full-width colon, then the text.
                TextView line = (TextView) inflater.inflate(R.layout.item_houses_state_news, replies, false);
                line.setText(reply.getUsername() + "：" + reply.getContent());
                replies.addView(line);
            }
        }

        TextView pictures = row.findViewById(R.id.tv_user_comment_images);
        // A null image list counts as 0 pictures, which hides the label. The text is still set;
        // for example, 3 images give "3" followed by the suffix.
        int count = comment.getImage() == null ? 0 : comment.getImage().size();
        pictures.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        pictures.setText(count + "张图片");
        // Handlers are replaced on every bind and capture this position, so a reused row reports
        // the comment it now shows. The listener looks the comment up with getItem(position).
        pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageListener != null) {
                    imageListener.onImageClick(position);
                }
            }
        });
        row.findViewById(R.id.tv_user_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReplyClick(position);
                }
            }
        });
        return row;
    }
}
