/*
 * Builds its grid in code, with no layout file: one thumbnail per list entry, loaded
 * asynchronously, and the tapped index returned to the caller. The left title button only closes
 * the screen and sets no result.
 */
package com.ralsanex.platform.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.impl.TitleActivity;

import java.util.ArrayList;

/**
 * All pictures of a rental listing as thumbnails, opened from the picture screen (RentHouseBigPicAct) with
 * the thumbnail addresses in "smallpiclist": a tapped picture goes back to that screen as "curPosition"
 * (result code 0, which it reads).
 */
public class RentHouseAllPicAct extends TitleActivity implements View.OnClickListener {

	private ArrayList<String> smallPicList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra becomes an empty list, so the title shows a count of 0 and the grid is
		// empty instead of failing.
		smallPicList = getIntent().getStringArrayListExtra("smallpiclist");
		if (smallPicList == null) {
			smallPicList = new ArrayList<String>();
		}
		setTitle("全部图片(" + smallPicList.size() + ")");
		hideButton(btnRight1);
		hideButton(btnRight2);
		btnLeft.setOnClickListener(this);

		// This is 100 dp in pixels; at a density of 2.0 it is 200 px. It sets the column width and
		// each cell's fixed height, and STRETCH_COLUMN_WIDTH then widens the columns to fill the
		// row.
		final int size = (int) (100 * getResources().getDisplayMetrics().density);
		GridView grid = new GridView(this);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(size);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// Resource id 0 is never inflated, because getView is overridden and builds its own
		// ImageView.
		grid.setAdapter(new ArrayAdapter<String>(this, 0, smallPicList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused when it is an ImageView. Each bind starts a new load
				// task for the current position's address.
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
				image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				new ImageViewAsyncLoadingTask().execute(image, getItem(position));
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("curPosition", position);
				// Only a tap sets a result, so backing out leaves the caller's default.
				setResult(0, data);
				finish();
			}
		});
		addView(grid);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
