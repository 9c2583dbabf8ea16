/*
 * Supplies rows to VerticleScollerView from a list of share-gift beans, each filling up to two
 * slots with a city name plus a fixed suffix, an invited total and a mobile number. The view asks
 * getView for a freshly inflated row and then calls setItem to fill it, so creating a view and
 * binding data are separate steps. The constructor throws on a null or empty list, so every
 * instance holds at least one bean.
 */
package com.ralsanex.platform.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.ShareGiftItemBean;
import com.ralsanex.platform.mine.view.VerticleScollerView;

import java.util.List;

public class VerticleScollerViewAdapter {
	private List<ShareGiftItemBean> mDatas;

	public VerticleScollerViewAdapter(List<ShareGiftItemBean> mDatas) {
		this.mDatas = mDatas;
		if (mDatas == null || mDatas.isEmpty()) {
			throw new RuntimeException("nothing to show");
		}
	}

	public int getCount() {
		// After the constructor's check the list is non-null, so this returns its size.
		return mDatas == null ? 0 : mDatas.size();
	}

	public ShareGiftItemBean getItem(int position) {
		// No bounds check; position must be below getCount.
		return mDatas.get(position);
	}

	public View getView(VerticleScollerView parent) {
		// Inflated with no parent, so the returned view is not attached and the caller adds it
		// itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_gift_item_view, null);
		return view;
	}

	public void setItem(View view, ShareGiftItemBean data) {
		if (data != null) {
			TextView titleText = (TextView) view.findViewById(R.id.title_text1);
			TextView mobileText = (TextView) view.findViewById(R.id.mobile_text1);
			TextView contentText = (TextView) view.findViewById(R.id.content_text1);

			// If the first bean is missing, the first slot keeps whatever text the view already
			// has, whereas the second slot is hidden.
			if (data.getShareGiftInfoBean1() != null) {
				String cityName = data.getShareGiftInfoBean1().city_cn;
				// The title is the bean's city name followed by a fixed suffix.
				titleText.setText(cityName + "第一名");
				String totleNum = data.getShareGiftInfoBean1().total;
				contentText.setText("已成功邀请" + totleNum + "名小伙伴");
				mobileText.setText(data.getShareGiftInfoBean1().mobile);
			}

			TextView titleText2 = (TextView) view.findViewById(R.id.title_text2);
			TextView mobileText2 = (TextView) view.findViewById(R.id.mobile_text2);
			TextView contentText2 = (TextView) view.findViewById(R.id.content_text2);

			if (data.getShareGiftInfoBean2() != null) {
				view.findViewById(R.id.contentLayout2).setVisibility(View.VISIBLE);
				String cityName = data.getShareGiftInfoBean2().city_cn;
				titleText2.setText(cityName + "第一名");
				String totleNum = data.getShareGiftInfoBean2().total;
				contentText2.setText("已成功邀请" + totleNum + "名小伙伴");
				mobileText2.setText(data.getShareGiftInfoBean2().mobile);
			} else {
				// INVISIBLE keeps the space, so both slots line up the same whether or not there
				// is a second bean.
				view.findViewById(R.id.contentLayout2).setVisibility(View.INVISIBLE);
			}

		}
	}
}
