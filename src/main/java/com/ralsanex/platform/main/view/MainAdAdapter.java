/*
 * Supplies a ViewPager with one page per ad bean. Each page inflates an item layout, shows the
 * bean's title when there is one, and loads the ad image in the background over a default
 * drawable. A tap reports the click with the city and ad fields, then hands the bean to ADUtils.
 * The bean list is kept by reference, so getCount and each page read its current contents.
 */
package com.ralsanex.platform.main.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainAdAdapter extends PagerAdapter {

	private Context context;
	private List<ImageView> mViewList;
	private ArrayList<AdBean> list;

	public MainAdAdapter(Context context, ArrayList<AdBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the inflated views themselves, so a page matches its key by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = View.inflate(context, R.layout.activity_main_ad_item, null);
		final ImageView adImage = (ImageView) view.findViewById(R.id.ad_image);
		adImage.setImageResource(R.drawable.main_ad_default_bg);
		AdBean adBean = list.get(position);
		if (adBean != null && !TextUtils.isEmpty(adBean.title)) {
			TextView text = (TextView) view.findViewById(R.id.title);
			text.setVisibility(View.VISIBLE);
			text.setText(adBean.title);
		} else {
			view.findViewById(R.id.title).setVisibility(View.GONE);
		}

		adImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.d("onClickonClick position = " + position);
				// The bean is read again at tap time, so the report uses the list's current entry
				// at that position; its link goes under the ad_title key.
				AdBean adBean = list.get(position);
				if (adBean != null) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("table", "index_ad");
					map.put("city", AppContext.cityEN);
					map.put("ad_title", adBean.link);
					map.put("im_id", adBean.im_id);
					DataCollectionUtil.sendLejuData(context, map);
					ADUtils.clickAD(context, adBean);
				}
			}
		});

		// The default drawable stays visible until the background task sets the loaded image.
		new ImageViewAsyncLoadingTask().execute(adImage, list.get(position).image, R.drawable.main_ad_default_bg, true);
		// Pages are added at child index 0; destroyItem removes pages that drop out of range
		// from the container.
		container.addView(view,0);
		return view;
	}

	/**
	 * viewpager切换时调用此函数
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the page view returned by instantiateItem.
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Keeps the default POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild existing
		// pages.
		return super.getItemPosition(object);
	}

}
