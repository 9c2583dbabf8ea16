/*
 * Lays out the expressions of one set into pages of EXP_COUNT_PER_PAGE cells, each page ending in
 * a delete cell, and shows each page as a GridView backed by ExpEmojiGridViewAdapter. The
 * constructor builds the flat exps list once through initExps. getCount and instantiateItem then
 * cut that list into fixed-size slices, and the EditText and key list are passed to every page for
 * editing.
 */
package com.bellabex.openchat.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.bellabex.openchat.bean.EmojiData;
import com.bellabex.openchat.lib.ResArray;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpEmojiViewPagerAdapter extends PagerAdapter {

	public static final int EXP_COUNT_PER_PAGE = 21;
	
	public static final String EXP_DEL = "del";
	
	public static final String EXP_NUN = "nun";
	
	private LayoutInflater mLayoutInflater;
	private Activity mActivity;
	private List<String> exps;
	private EditText mEditText;
	private List<String> mAllExpKeys;
	
	public ExpEmojiViewPagerAdapter(Activity activity, int expType, EditText editText, List<String> allExpKeys) {
		mActivity = activity;
		mLayoutInflater = LayoutInflater.from(mActivity);
		mEditText = editText;
		mAllExpKeys =  allExpKeys;
		initExps(expType);
	}
	
	/**
	 * expType 1 reads a string array resource and 2 uses EmojiData.EMOJI_EXP_1. Any other value
	 * gives no items, and so a single page of fillers plus a delete cell.
	 */
	private void initExps(int expType) {
		exps = new ArrayList<String>();
		String[] data = null;
		if (expType == 1) {
			data = mActivity.getResources().getStringArray(ResArray.getArray_wm_dalmelia_exp());
		} else if (expType == 2) {
			data = EmojiData.EMOJI_EXP_1;
		} else {
			data = new String[0];
		}
		// p counts the slots filled so far, and whenever it reaches a multiple of 21 a delete cell
		// takes that slot and p moves past it. With 21 items, items 1-20 fill slots 1-20, slot 21
		// becomes delete, and item 21 lands in slot 22.
		int p = 0;
		for (String item : data) {
			p++;
			if (p%EXP_COUNT_PER_PAGE == 0) {
				exps.add(EXP_DEL);
				p++;
			}
			exps.add(item);
		}
		
		// 差数的补空字符至del位
		while (true) {
			// Pads with EXP_NUN up to the next multiple of 21 and ends with a delete cell, so
			// exps.size() is always a multiple of 21. The 21-item case gets 19 fillers and a
			// delete at slot 42, which makes two full pages.
			p++;
			if (p%EXP_COUNT_PER_PAGE == 0) {
				exps.add(EXP_DEL);
				break;
			} else {
				exps.add(EXP_NUN);
			}
		}
	}

	@Override
	public int getCount() {
		int expCount = exps.size();
		int count = expCount / EXP_COUNT_PER_PAGE;
		if(expCount % EXP_COUNT_PER_PAGE > 0){
			count += 1;
		}
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public synchronized void destroyItem(View container, int position,
			Object object) {
		((ViewGroup)container).removeView((View)object);
	}

	@Override
	public synchronized Object instantiateItem(View container, int position) {
		View view = mLayoutInflater.inflate(ResLayout.getLayout_wm_exp_emoji_gridview(), null);
		// 填充表情
		GridView gridView = (GridView) view.findViewById(ResId.getId_gridview());
		List<String> pageExps = new ArrayList<String>();
		for (int i = position * EXP_COUNT_PER_PAGE; 
				i < (position+1) * EXP_COUNT_PER_PAGE && i < exps.size(); i++) {
			pageExps.add(exps.get(i));
		}
		ExpEmojiGridViewAdapter adapter = new ExpEmojiGridViewAdapter(mActivity, pageExps,
				mLayoutInflater, mEditText, mAllExpKeys);
		gridView.setHapticFeedbackEnabled(false);
		gridView.setAdapter(adapter);
		// The same adapter handles taps, so each click reaches onItemClick with this page's own
		// slice.
		gridView.setOnItemClickListener(adapter);
		((ViewPager) container).addView(view, 0);
		return view;
	}

}
