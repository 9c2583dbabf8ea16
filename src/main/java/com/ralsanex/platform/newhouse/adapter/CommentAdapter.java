/*
 * Lists building comments through an ArrayAdapter that owns the item storage. Callers add items
 * singly or as a list. getView reuses a cached ViewHolder, hides the short content view, shows the
 * full-content view and applies fixed padding. It then hands the item to initText, which strips
 * the &nbsp; entity text and fills in the time, body and user name.
 */
package com.ralsanex.platform.newhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.newhouse.bean.BuildingCommentBean;

import java.util.List;

public class CommentAdapter extends ArrayAdapter<BuildingCommentBean.BBSComment> {
    private Context context;

    public CommentAdapter(Context context) {
        // Resource 0 is passed on because getView inflates its own layout and never uses the
        // ArrayAdapter's resource.
        this(context, 0);
    }

    public CommentAdapter(Context context, int resource) {
        super(context, resource);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }


    private void initText(ViewHolder holder, BuildingCommentBean.BBSComment comment) {

        // A null comment leaves the recycled row's previous texts in place. comment.content must
        // be non-null here, since contains is called on it.
        if (comment != null) {
            String mComment_content_more_content = comment.content;
            String mPlaceNbspcontent = "&nbsp;";
            // Removes only the literal "&nbsp;" entity text; other entities stay as they are.
            if (mComment_content_more_content.contains(mPlaceNbspcontent)) {
                mComment_content_more_content = mComment_content_more_content.replace(mPlaceNbspcontent, "");
            }
            holder.comment_time.setText(comment.datetime);
            holder.comment_content_more.setText(mComment_content_more_content);
            holder.comment_title.setText(comment.username);
        }
    }

    /**
     * An empty list is skipped. The list's monitor is held while iterating, so code that
     * synchronizes on the same list cannot change it mid-loop. Each element goes through
     * ArrayAdapter.add, which notifies observers once per item while notifyOnChange keeps its
     * default.
     */
    public void add(List<BuildingCommentBean.BBSComment> list) {
        if (!list.isEmpty()) {
            synchronized (list) {
                for (BuildingCommentBean.BBSComment id : list) {
                    add(id);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.newhouse_activity_building_comment_info_item, null);
            holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.comment_title = (TextView) convertView.findViewById(R.id.comment_title);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.comment_content_more = (TextView) convertView.findViewById(R.id.comment_content_more);
            // Keeps the row itself from taking clicks or focus.
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These visibilities and paddings are set on every bind, not once at inflation. The
        // padding is 25 raw pixels on the left and right, not dp.
        holder.comment_content.setVisibility(View.GONE);
        holder.comment_content_more.setVisibility(View.VISIBLE);
        holder.comment_content_more.setPadding(25, 0, 25, 0);
        holder.comment_title.setPadding(25, 0, 25, 0);
        holder.comment_time.setPadding(25, 0, 25, 0);
        BuildingCommentBean.BBSComment data = getItem(position);

        initText(holder, data);

        return convertView;
    }

    class ViewHolder {
        private TextView comment_time;
        private TextView comment_title;
        private TextView comment_content;
        private TextView comment_content_more;
    }
}
