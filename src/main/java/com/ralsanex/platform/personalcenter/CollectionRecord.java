/*
 * Shows the user's saved favourites on three swipeable pages, for buildings, second-hand listings
 * and rentals, each with its own tab button. onCreate hides both right title buttons, inflates the
 * layout and calls initView, which puts the three views into list, hands them to the pager,
 * highlights and loads the first page and then attaches the listeners. A tab click moves the
 * pager, and the page-change listener highlights the matching tab and calls loadData(false) on
 * that page's view. A context menu offers two delete choices, and its selection is passed to the
 * base class.
 */
package com.ralsanex.platform.personalcenter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.personalcenter.view.CollectionRecordNewHouseView;
import com.ralsanex.platform.personalcenter.view.CollectionRentHouseView;
import com.ralsanex.platform.personalcenter.view.CollectionSecondHouseView;

import java.util.ArrayList;

public class CollectionRecord extends TitleActivity implements
		View.OnClickListener
{

	private View mRoot;
	private Button btnNewHouse;
	private Button btnSecondHand;
	private Button btnRent;
	private ViewPager viewPager;
	private CollectionRecordNewHouseView newHouseView;
	private CollectionSecondHouseView secondHouseView;
	private CollectionRentHouseView rentHouseView;
	/**
	 * Index 0 is buildings, 1 second hand, 2 rentals; these indices, the setCurrentItem calls and
	 * the onPageSelected cases must stay in step.
	 */
	private ArrayList<View> list;
	public static final String FROM_HOUSE_COLLECTION_INDEX = "fromcollection";
	public static final String FROM_HOUSE_COLLECTION_TYPE = "type";

	/**
	 * Reuses the views held in list for every page, adding them to and removing them from the
	 * pager rather than creating new ones, and keys each page by the view itself.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter()
	{

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView(list.get(position));
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			container.addView(list.get(position), 0);

			return list.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

	};

	private void initView()
	{
		btnNewHouse = (Button)mRoot
				.findViewById(R.id.collection_record_newhouse);
		btnSecondHand = (Button)mRoot.findViewById(R.id.collection_record_second);
		btnRent = (Button)mRoot.findViewById(R.id.collection_record_rent);
		viewPager = (ViewPager)mRoot
				.findViewById(R.id.collection_record_viewpager);
		btnNewHouse.setOnClickListener(this);
		btnSecondHand.setOnClickListener(this);
		btnRent.setOnClickListener(this);
		
		btnNewHouse.setText("楼盘");
		btnSecondHand.setText("二手房房源");
		btnRent.setText("租房房源");

		newHouseView = new CollectionRecordNewHouseView(this);
		secondHouseView = new CollectionSecondHouseView(this);
		rentHouseView = new CollectionRentHouseView(this);

		list = new ArrayList<View>();
		list.add(newHouseView);
		list.add(secondHouseView);
		list.add(rentHouseView);

		viewPager.setAdapter(pagerAdapter);
		
		// Page 0's highlight and load happen here because the page listener is attached only
		// afterward, in setListener.
		btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_b);
		newHouseView.loadData(false);
		setListener();

	}
	

	private void setListener()
	{
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				Logger.d("onPageSelected");

				// Each case first resets all three backgrounds through showBtnBG so that only one
				// tab stays highlighted; every visit reloads the page.
				switch (position)
				{
					case 0:

						showBtnBG();
						btnNewHouse
								.setBackgroundResource(R.drawable.btn_search_blue_b);
						newHouseView.loadData(false);
						break;
					case 1:

						showBtnBG();
						btnSecondHand
								.setBackgroundResource(R.drawable.btn_search_blue_b);
						secondHouseView.loadData(false);
						break;
					case 2:

						showBtnBG();
						btnRent
								.setBackgroundResource(R.drawable.btn_search_blue_b);
						rentHouseView.loadData(false);
						break;
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
				Logger.d("onPageScrolled");

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
				Logger.d("onPageScrollStateChanged");

			}
		});
		// The title back button gets its listener here rather than in onCreate, so it responds
		// only once initView has run.
		btnLeft.setOnClickListener(this);
	}

	private void showBtnBG()
	{
		btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_a);
		btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_a);
		btnRent.setBackgroundResource(R.drawable.btn_search_blue_a);
	}

	private void showNewHouseCollection() {

		
	}
	private void showSecondHouseCollection() {
		


	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_btn_left:
				finish();
			
				break;
				case R.id.collection_record_newhouse:
				showBtnBG();
				btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_b);
				// The pager animates to the page and fires onPageSelected, which does the load;
				// choosing the tab already shown changes only the highlight.
				viewPager.setCurrentItem(0, true);
				break;
			case R.id.collection_record_second:
				showBtnBG();
				btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_b);
				viewPager.setCurrentItem(1, true);
				break;
			case R.id.collection_record_rent:
				showBtnBG();
				btnRent.setBackgroundResource(R.drawable.btn_search_blue_b);
				viewPager.setCurrentItem(2, true);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("我的收藏记录");
		hideButton(btnRight1);
		hideButton(btnRight2);

		mRoot = View.inflate(this, R.layout.collection_record, null);
		addView(mRoot);
		initView();
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{

		// Item ids 0 and 1 stand for delete-one and delete-all; onContextItemSelected below passes
		// every selection to the base class.
		menu.add(0, 0, 0, "删除此条收藏");
		menu.add(0, 1, 1, "删除全部收藏");
	
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		return super.onContextItemSelected(item);
	}

}
