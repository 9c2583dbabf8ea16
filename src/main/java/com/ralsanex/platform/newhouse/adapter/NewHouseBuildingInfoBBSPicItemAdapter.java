/*
 * Items arrive one at a time through addObject, and each addition notifies observers. For each
 * item, getView builds a fresh square ImageView and starts an asynchronous load of the item's
 * "image" address into it.
 */
package com.ralsanex.platform.newhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A forum thread's pictures on the older building pages: each item a map whose "image" is the
 * picture's address, shown as a small square picture.
 */
public class NewHouseBuildingInfoBBSPicItemAdapter extends BaseAdapter {

	private final Context context;
	private final List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	public NewHouseBuildingInfoBBSPicItemAdapter(Context context) {
		this.context = context;
	}

	public void addObject(Map<String, String> item) {
		list.add(item);
		// Each added picture triggers a refresh of any observing view.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Map<String, String> getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds and loads a new view.
		ImageView image = new ImageView(context);
		// 90 dp converted to pixels and truncated: at density 2.0 that is 180 px, and at 1.5 it is
		// 135 px.
		int size = (int) (90 * context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		new ImageViewAsyncLoadingTask().execute(image, getItem(position).get("image"));
		return image;
	}
}
