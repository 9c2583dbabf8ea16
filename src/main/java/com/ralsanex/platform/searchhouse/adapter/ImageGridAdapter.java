/*
 * Shows a grid of square picture cells from a list of path strings. The entry "empty" draws the
 * add-picture drawable instead of loading a file. The list is held by reference: getImages returns
 * the same list the grid draws, and setImages swaps it and redraws. Cells are plain ImageViews
 * built in code and sized from a dimension resource.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The comment editor's grid of picked pictures (UserCommendEditActivity): one cell a picture
 * path; the path "empty" is the add-a-picture cell.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<String> images;

    public ImageGridAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, but getItem and getView still assume the list is not
        // null.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView is reused as a convert view. Any other view gets a fresh cell.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.searchold_comment_image_size);
        // The layout params are set again on each bind, so new and reused cells are equal squares.
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = images.get(position);
        // The check compares the string's content, so only an entry exactly equal to "empty" shows
        // the add cell.
        if ("empty".equals(path)) {
            cell.setImageResource(R.drawable.searchold_add_image);
        } else {
            // Any other entry is treated as a local file path and loaded through Glide.
            Glide.with(context).load(new File(path)).into(cell);
        }
        return cell;
    }
}
