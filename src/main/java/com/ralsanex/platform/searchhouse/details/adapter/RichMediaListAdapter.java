/*
 * Shows one of four kinds of media list in a ListView; the kind is fixed at construction and
 * decides what a tap does. Each of the four setters turns its own bean type into the same
 * four-string rows and replaces the previous rows, so getView never needs the bean type. The image
 * and video setters also store city and hid, which a tap on a picture guide passes to the album
 * screen together with the row's id.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.details.HousesAlbumActivity;
import com.ralsanex.platform.searchhouse.details.RichMediaListActivity;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaImageBean;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaListAerialBean;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaListLiveBean;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaListVideoBean;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a house's live, aerial, picture-guide or video list (RichMediaListActivity): a picture
 * with its title. A tap on a picture guide opens that guide's album (HousesAlbumActivity, with the
 * house's hid and city); a tap on the other rows opens their link.
 */
public class RichMediaListAdapter extends BaseAdapter {

    private final Context context;
    private final RichMediaListActivity.RichMediaType type;
    /**
     * Each row is an array read by index: 0 is the id, 1 the title, 2 the picture and 3 the link.
     */
    private final List<String[]> rows = new ArrayList<>(); // id, title, pic, url
    /**
     * Set only by setImageData and setVideoData. They stay null for live and aerial lists, whose
     * taps use only the link.
     */
    private String city;
    private String hid;

    public RichMediaListAdapter(Context context, RichMediaListActivity.RichMediaType type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces all rows, copying the fields of each entry in list order.
     */
    public void setLiveData(List<RichMediaListLiveBean.EntryBean> list) {
        rows.clear();
        for (RichMediaListLiveBean.EntryBean e : list) rows.add(new String[]{e.id, e.title, e.pic, e.url});
        notifyDataSetChanged();
    }

    public void setAerialData(List<RichMediaListAerialBean.EntryBean> list) {
        rows.clear();
        for (RichMediaListAerialBean.EntryBean e : list) rows.add(new String[]{e.id, e.title, e.pic, e.url});
        notifyDataSetChanged();
    }

    /**
     * Stores city and hid before the rows change, so taps on the new rows see the new values.
     */
    public void setImageData(List<RichMediaImageBean.EntryBean> list, String city, String houseName, String hid) {
        this.city = city;
        this.hid = hid;
        rows.clear();
        for (RichMediaImageBean.EntryBean e : list) rows.add(new String[]{e.id, e.title, e.pic, e.url});
        notifyDataSetChanged();
    }

    public void setVideoData(List<RichMediaListVideoBean.EntryBean> list, String city, String houseName, String hid) {
        this.city = city;
        this.hid = hid;
        rows.clear();
        for (RichMediaListVideoBean.EntryBean e : list) rows.add(new String[]{e.id, e.title, e.pic, e.url});
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the String[] row, not the original bean.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_rich_media_list, parent, false);
        // Declared final so the click handler created below can read this bind's row.
        final String[] item = rows.get(position);
        ((TextView) row.findViewById(R.id.tv_rich_media_title)).setText(item[1]);
        Glide.with(context).load(item[2]).into((ImageView) row.findViewById(R.id.iv_rich_media_pic));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type given at construction decides the path: IMAGE opens the album screen,
                // and every other type opens the row's link.
                if (RichMediaListActivity.RichMediaType.IMAGE.equals(type)) {
                    Intent intent = new Intent(context, HousesAlbumActivity.class);
                    intent.putExtra("housesalbum_tag_hid", hid);
                    intent.putExtra("housesalbum_tag_city", city);
                    // Passes the row's id so the album screen receives the tapped guide.
                    intent.putExtra("housesalbum_tag_imageid", item[0]);
                    context.startActivity(intent);
                } else {
                    // Opens index 3, the link copied from the entry.
                    UrlOpenUtil.openUrl(context, item[3]);
                }
            }
        });
        return row;
    }
}
