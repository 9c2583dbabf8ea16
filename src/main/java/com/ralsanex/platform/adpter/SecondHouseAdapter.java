/*
 * Backs a list view with second-hand house entries kept in an internal list that only grows
 * through update and empties through clear, and both of these tell the list to redraw. getView
 * reuses a recycled row when one is given and starts an asynchronous image load for the entry's
 * picture, with a default drawable. It then fills in the title, the optional unit price, the
 * direction and style text with the area, and the total price. Finally it tags the row with its
 * entry. Whether the unit price shows is fixed when the adapter is built.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import java.util.ArrayList;

/**
 * 二手房列表适配器
 * 
 */
public class SecondHouseAdapter extends BaseAdapter {

	Context mContext = null;
	// 是否展示单价，一些界面隐藏单价
	boolean isShowUnitPrice = false;
	ArrayList<SecondHouse> houses = new ArrayList<SecondHouse>();

	public SecondHouseAdapter(Context context, boolean isShowUnitPrice) {
		this.mContext = context;
		this.isShowUnitPrice = isShowUnitPrice;
	}

	public void clear() {
		houses.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public SecondHouse getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they change whenever entries are cleared or added before a
		// row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondHouse house = houses.get(position);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.second_house_houselistitem, null);
		}
		ImageView imageSourseImage = (ImageView) convertView
				.findViewById(R.id.second_list_item_houseimageview);
		// Clearing the bitmap first stops a recycled row from showing the previous entry's picture
		// while the new load is running.
		imageSourseImage.setImageBitmap(null);
		ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
		task.execute(imageSourseImage, house.pic, R.drawable.assessment_list_image_default);

		TextView title = (TextView) convertView
				.findViewById(R.id.secondhouse_houselist_item_title);
		title.setText(house.title);

		TextView price = (TextView) convertView
				.findViewById(R.id.second_houselist_item_price);
		if (isShowUnitPrice) {
			price.setVisibility(View.VISIBLE);
			price.setText("单价：" + house.unitPrice);
			// The range starts at index 3, just past the three-character label, and runs to the
			// end of the text. For unit price "12000" the text length is 8, so characters 3 to 8
			// get the colour 0xAF000000.
			Utils.StringUitls.setTextIntervalColor(3, price.getText()
					.toString().length(), 0xAF000000, price);
		} else {
			price.setVisibility(View.GONE);
		}

		String style = house.style;
		String toward = house.direction;
		// A null or empty direction leaves the style unchanged; otherwise direction "南" and style
		// "3室" become "[南]  3室".
		if (toward != null && !toward.equals("")) {
			style = "[" + toward + "]" + "  " + style;
		}

		TextView housestyle = (TextView) convertView
				.findViewById(R.id.second_houselist_item_housestyle);
		housestyle.setText(style + "  " + house.are);

		TextView housetotleprice = (TextView) convertView
				.findViewById(R.id.second_houselist_item_housestotleprice);
		housetotleprice.setText(house.totlePrice);
		convertView.setTag(house);// 为这个view关联SecondHouse对象
		return convertView;
	}

	/**
	 * Appends instead of replacing, so repeated calls add to the list; call clear first to start
	 * over.
	 */
	public void update(ArrayList<SecondHouse> mHouseList) {
		houses.addAll(mHouseList);
		notifyDataSetChanged();
	}

}
