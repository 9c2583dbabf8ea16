/*
 * Shows the caller's list of chosen FileInfo entries as square thumbnails. The list is kept by
 * reference, so the caller's changes appear on the next refresh. Each picture goes through
 * ChooseMultiPicturesUtility.loadBitmap with isFling false, so a picture that is not cached always
 * starts or joins a load task.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bellabex.openchat.ui.choosemultipictures.ChooseMultiPicturesFolderListFragment.FileInfo;

import java.util.List;

/**
 * The picture chooser's strip of chosen pictures (ChooseMultiPicturesActivity): a thumbnail each, in the order they
 * were chosen; the activity removes the one tapped.
 */
public class BottomChosenPicturesAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * getCount and getItem read this list on every call, so positions always follow its current
     * order.
     */
    private final List<FileInfo> chosen;

    public BottomChosenPicturesAdapter(Activity activity, List<FileInfo> chosen) {
        this.activity = activity;
        this.chosen = chosen;
    }

    @Override
    public int getCount() {
        return chosen.size();
    }

    @Override
    public Object getItem(int position) {
        return chosen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while every convertView comes from this adapter, which builds
        // nothing but ImageViews.
        ImageView picture = (ImageView) convertView;
        if (picture == null) {
            // 56 dp in pixels: at density 2.0 this is 112 px a side.
            int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
            picture = new ImageView(activity);
            // The layout params are Gallery's because the strip is a Gallery subclass.
            picture.setLayoutParams(new Gallery.LayoutParams(size, size));
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Runs for new and recycled views alike, so a reused view drops its old picture for the
        // one at this position.
        ChooseMultiPicturesUtility.loadBitmap(activity, activity.getResources(), chosen.get(position), picture, false);
        return picture;
    }
}
