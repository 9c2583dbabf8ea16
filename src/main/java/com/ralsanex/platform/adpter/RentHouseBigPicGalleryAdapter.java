/*
 * A Gallery adapter over a list of picture addresses: the count and items come straight from the
 * list, and each page is an ImageView filled asynchronously by ImageViewAsyncLoadingTask.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;

import java.util.ArrayList;

/**
 * The full-screen pictures of the older rent listing picture screen (renthouse.RentHouseBigPicAct): one
 * picture per address, whole (fitted to the screen).
 */
public class RentHouseBigPicGalleryAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> urls;

	public RentHouseBigPicGalleryAdapter(Context context, ArrayList<String> urls) {
		this.context = context;
		// A null list becomes an empty one, so the count is 0; a non-null list is kept as given,
		// so later changes by the caller show up after a data-set change.
		this.urls = urls == null ? new ArrayList<String>() : urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public String getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is an ImageView; otherwise a new one is made.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_CENTER shows the whole picture inside the screen, leaving bars instead of cropping.
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Each call starts a new load, including for a recycled view that already showed another
		// picture.
		new ImageViewAsyncLoadingTask().execute(image, getItem(position));
		return image;
	}
}
