/*
 * Supplies image-and-caption cells for the picture strip on the top agent card. There is one cell
 * per map of "image" URL and "text" caption, added in order through addObject.
 */
package com.ralsanex.platform.secondhandhouse.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoldAgentItemImageAdapter extends BaseAdapter {

	private List<Map<String, String>> list ;
	private Context context;

	public GoldAgentItemImageAdapter(Context cx) {
		context = cx;
		list = new ArrayList<Map<String, String>>();
	}
	public void addObject(Map<String, String> obj){
		// Every add notifies observers, so a strip that is already showing this adapter refreshes
		// once per picture.
		list.add(obj);
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Map<String,String> getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflates a new cell on every call and ignores convertView, so each cell gets its own
		// image view to load into.
		View root = LayoutInflater.from(context).inflate(R.layout.goldagent_pic_item, null);

		// Both map values must be non-null, because toString is called on each and a missing key
		// would throw.
		Map<String,String> item = getItem(position);
		ImageView img = (ImageView) root.findViewById(R.id.movie_image);
		//指定图片默认值
		new ImageViewAsyncLoadingTask().execute(img, item.get("image").toString(), R.drawable.secondhouse_recommend_default_icon);
		
		TextView text = (TextView) root.findViewById(R.id.movie_text);
		text.setText(item.get("text").toString());

		return root;
	}
}
