/*
 * Feeds a ListView with followed people from a list the adapter owns. The constructor, setData and
 * refreshData replace that list, addData appends a page, and each of the last three calls
 * notifyDataSetChanged. getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * and fills in the name, the level (hidden when empty), the intro (the desc when intro is empty)
 * and a head picture loaded with Glide.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.FollowPerson;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the followed people (FollowPersonActivity): head picture, name, level and introduction
 * (else description) of each person.
 */
public class FollowPersonAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy: callers' lists are added into it, so changing a caller's list later
     * does not change the rows until that list is passed in again.
     */
    private final List<FollowPerson.EntryBean> list = new ArrayList<>();

    public FollowPersonAdapter(Context context, List<FollowPerson.EntryBean> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Replaces the rows with a first page. */
    public void setData(List<FollowPerson.EntryBean> persons) {
        list.clear();
        if (persons != null) {
            list.addAll(persons);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addData(List<FollowPerson.EntryBean> persons) {
        if (persons != null) {
            list.addAll(persons);
        }
        // Runs even when persons is null, so the list redraws with its rows unchanged.
        notifyDataSetChanged();
    }

    /** Shows the given rows (after an unfollow). */
    public void refreshData(List<FollowPerson.EntryBean> persons) {
        setData(persons);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FollowPerson.EntryBean getItem(int position) {
        // A position outside the rows gives null instead of throwing; with 3 rows, position 3 or
        // -1 returns null. getView does not use this check.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_person, parent, false);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled convertView skip the four findViewById
            // lookups on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FollowPerson.EntryBean item = list.get(position);
        holder.name.setText(item.username);
        holder.level.setText(item.level_name);
        // Visibility is set both ways on every bind, because a recycled row may come from a person
        // who had a level; an empty or null level_name hides the label.
        holder.level.setVisibility(TextUtils.isEmpty(item.level_name) ? View.GONE : View.VISIBLE);
        // A non-empty intro is shown; otherwise desc is shown.
        holder.intro.setText(TextUtils.isEmpty(item.intro) ? item.desc : item.intro);
        // Glide drops any earlier request on the reused ImageView, and the placeholder shows until
        // this person's head picture loads.
        Glide.with(context).load(item.headurl).placeholder(R.drawable.follow_person_head_default).into(holder.head);
        return convertView;
    }

    static class ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView level;
        final TextView intro;

        ViewHolder(View view) {
            head = view.findViewById(R.id.follow_person_head);
            name = view.findViewById(R.id.follow_person_name);
            level = view.findViewById(R.id.follow_person_level);
            intro = view.findViewById(R.id.follow_person_intro);
        }
    }
}
