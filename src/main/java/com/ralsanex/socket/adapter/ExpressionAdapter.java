/*
 * Pages a ViewPager through expression grids, one GridView per page. The map key is the page index
 * and its value holds that page's drawable resource ids; the page count is the map size, so the
 * keys are expected to run from 0 to size minus 1. instantiateItem inflates a grid, wraps the
 * page's array in a GridViewAdapter, adds it to the container and forwards item clicks to the
 * listener with the resource id, the position within the page and the page index.
 */
package com.ralsanex.socket.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.im.socket.R;

import java.util.HashMap;
import java.util.Map;

public class ExpressionAdapter extends PagerAdapter {
	Context mContext;
	/**
	 * The constructor replaces this empty map with the caller's map, which is used directly.
	 */
	private Map<Integer, int[]> mExpressionMap = new HashMap<Integer, int[]>();

	public ExpressionAdapter(Context mContext, Map<Integer, int[]> map) {
		this.mContext = mContext;
		this.mExpressionMap = map;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mExpressionMap.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int page) {
		View view = View.inflate(mContext, R.layout.expression_grid, null);
		GridView gridview = (GridView) view;
		// The page index is used directly as the map key.
		GridViewAdapter adapter = new GridViewAdapter(mExpressionMap.get(page));
		gridview.setAdapter(adapter);
		container.addView(gridview);
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mItemClickListener != null) {
					// getItemAtPosition returns the boxed resource id from
					// GridViewAdapter.getItem, which is unboxed here.
					mItemClickListener.itemResId((Integer)parent.getItemAtPosition(position),position, page);
				}
				
			}
		});
		
		// The returned view is the page key, so isViewFromObject can compare by identity and
		// destroyItem can remove it.
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	class GridViewAdapter extends BaseAdapter {
		private int[] mResId = {};

		public GridViewAdapter(int[] mResId) {
			this.mResId = mResId;
		}

		@Override
		public int getCount() {
			return mResId.length;
		}

		@Override
		public Object getItem(int position) {
			return mResId[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder;
			// A new row inflates its layout and stores a holder in its tag; a recycled row reads
			// the holder back, so findViewById runs only once per row view.
			if (convertView == null) {
				holder = new GridViewHolder();
				convertView = View.inflate(mContext,
						R.layout.expression_grid_item, null);
				holder.mExpression = (ImageView) convertView
						.findViewById(R.id.iv_expression);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}
			if (position <= mResId.length)
			holder.mExpression.setImageResource(mResId[position]);
			
			return convertView;
		}
	}

	class GridViewHolder {
		ImageView mExpression;
	}
	
	/**
	 * Passing null leaves clicks ignored, because onItemClick checks for a listener first.
	 */
	public void setItemClickListener(ExpressionItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	ExpressionItemClickListener mItemClickListener;
	
	public interface ExpressionItemClickListener {
		
		/**
		 * Receives the clicked drawable resource id, its position in the grid and the page index.
		 */
		public void itemResId(int resId, int position, int page);
		
	}
	
}
