/*
 * Adapter for the replies under one comment. Each row shows avatar, author, date, praise count and
 * text, plus a praise button whose tag carries the row's CommentEntry. Tapping it calls
 * praiseComment, which sends comment_id and the current city code through CommentTask. On success
 * the entry's count and praised flag are updated on the Handler and the list is redrawn. A single
 * isStartZan flag blocks new praise requests on any row while one is pending.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.news.bean.CommentDetailEntry;
import com.ralsanex.platform.news.bean.CommentTask;
import com.bellabex.openchat.opensource.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailItemAdapter extends BaseAdapter {

    private Context context;
    private CommentDetailEntry commentDetailEntry;

    /**
     * Starts empty, so getCount still works when the constructor does not adopt the given list.
     */
    private List<CommentDetailEntry.CommentEntry> listData = new ArrayList<CommentDetailEntry.CommentEntry>();
    private LayoutInflater inflater;

    /**
     * Bound to the constructing thread's Looper; the praise callbacks post their UI changes
     * through it.
     */
    private Handler handler = new Handler();

    public CommentDetailItemAdapter(Context context, CommentDetailEntry commentDetailEntry,
            List<CommentDetailEntry.CommentEntry> list) {

        this.context = context;
        this.commentDetailEntry = commentDetailEntry;

        this.inflater = LayoutInflater.from(context);

        // The list argument is used only when the entry and its getList are both non-null. It is
        // stored by reference, not copied, so changes made to it later appear after
        // notifyDataSetChanged.
        if (commentDetailEntry != null && commentDetailEntry.getList() != null) {
            listData = list;
        }
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    public List<CommentDetailEntry.CommentEntry> getData() {
        return listData;
    }

    @Override
    public Object getItem(int position) {
        return listData != null ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Each row reports its position as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentDetailEntry.CommentEntry item = listData.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_detail_item, parent, false);
        }

        ImageView face = ViewHolder.get(convertView, R.id.news_detail_item_face);
        ImageLoader.load(face, item.getIcon(), R.mipmap.icon_comment_photo_default, R.mipmap.icon_comment_photo_load);

        TextView comment_author_name = ViewHolder.get(convertView, R.id.comment_author_name);
        comment_author_name.setText(item.getName());

        TextView comment_date_text = ViewHolder.get(convertView, R.id.comment_date_text);
        comment_date_text.setText(item.getDate());

        ImageView news_detail_item_zan_icon = ViewHolder.get(convertView, R.id.news_detail_item_zan_icon);
        if (item.isPraise()) {
            news_detail_item_zan_icon.setImageResource(R.mipmap.news_detail_item_zan_icon_f);
        } else {
            news_detail_item_zan_icon.setImageResource(R.mipmap.news_detail_item_zan_icon);
        }

        TextView comment_praise_num = ViewHolder.get(convertView, R.id.comment_praise_num);
        // getUp is a string shown as is; praiseComment parses and rewrites this same value.
        comment_praise_num.setText(item.getUp());

        TextView comment_content_text = ViewHolder.get(convertView, R.id.comment_content_text);
        comment_content_text.setText(item.getReview());

        View news_detail_comment_zan_btn = ViewHolder.get(convertView, R.id.news_detail_comment_zan_btn);
        // The tag tells the one shared listener which row's entry was tapped, since convertViews
        // are reused across positions.
        news_detail_comment_zan_btn.setTag(item);
        news_detail_comment_zan_btn.setOnClickListener(onClickListener);

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            CommentDetailEntry.CommentEntry commentEntry = null;

            if (v.getTag() != null) {
                commentEntry = (CommentDetailEntry.CommentEntry) v.getTag();
            }

            switch (v.getId()) {
                case R.id.news_detail_comment_zan_btn:
                    // Taps made while a request is pending are dropped, so a quick double tap
                    // sends only one request.
                    if (!isStartZan && commentEntry != null) {
                        praiseComment(commentEntry);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isStartZan = false;

    private void praiseComment(final CommentDetailEntry.CommentEntry item) {

        // Set before the request and cleared in both callbacks, which allows praising again.
        isStartZan = true;

        Map<String, String> map = new HashMap<String, String>();
        map.put("comment_id", item.getReview_id());
        map.put("city", LocationConfig.currentCityCode);

        CommentTask.praiseComment(context, map, new CommentTask.CommentListener() {

            @Override
            public void onSuccess(String message) {

                isStartZan = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A count of "12" becomes "13"; a count that is not a number would make
                        // Integer.valueOf throw NumberFormatException inside this Runnable.
                        item.setUp((Integer.valueOf(item.getUp()) + 1) + "");
                        item.setIsPraise(true);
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
                        // A failure only shows a short toast. The entry is left unchanged, so the
                        // user can tap again.
                        Toast.makeText(context, "onFail", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
