/*
 * Splits the chat addition options into pages of PAGE_OPTION_COUNT and shows each page as a
 * GridView driven by its own ChatAdditionGridAdapter. The ViewPager asks getCount for the page
 * total. instantiateItem builds a page from its slice of mOptions and adds it to the container.
 * destroyItem removes that same view, which isViewFromObject matches by identity.
 */
package com.bellabex.openchat.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bellabex.openchat.bean.ChatAdditionOperateOption;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:底部加号弹出的更多选项ViewPager
 */
public class ChatAdditionPagerAdapter extends PagerAdapter {
	
	/**
	 * Options per page; both the page count and each page's slice depend on it.
	 */
	public static final int PAGE_OPTION_COUNT = 8;
	
	private LayoutInflater inflater;
	private List<ChatAdditionOperateOption> mOptions = new ArrayList<ChatAdditionOperateOption>();
	private Context mContext;
	
	public ChatAdditionPagerAdapter(Context context, List<ChatAdditionOperateOption> options) {
		mOptions.addAll(options);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Ceiling division: 17 options give 17/8 = 2 with remainder 1, so 3 pages, and zero
		// options give zero pages.
		int count = mOptions.size() / PAGE_OPTION_COUNT;
		if(mOptions.size() % PAGE_OPTION_COUNT > 0){
			count++;
		}
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override    
	public void destroyItem(ViewGroup container, int position, Object object) {  
		container.removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(ResLayout.getLayout_wm_chat_addition_op_grid(), null);
        ((ViewPager) container).addView(view, 0);
        GridView gridView = view.findViewById(ResId.getId_gridview());
        List<ChatAdditionOperateOption> options = new ArrayList<ChatAdditionOperateOption>();
        
        // Page 2 takes indices 16 to 23 and stops early at the list end, so with 17 options the
        // last page holds only index 16.
        for(int i = position * PAGE_OPTION_COUNT; i < (position+1) * PAGE_OPTION_COUNT 
        		&& i < mOptions.size(); i++){
        	options.add(mOptions.get(i));
        }
        ChatAdditionGridAdapter gridAdapter = new ChatAdditionGridAdapter(mContext, options);
        gridView.setAdapter(gridAdapter);
		return view;
	}
}
