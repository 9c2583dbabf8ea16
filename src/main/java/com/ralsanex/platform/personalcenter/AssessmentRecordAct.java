/*
 * Shows the user's assessment records on two swipeable pages, new house and second hand, with a
 * tab button above each. onCreate sets up the title bar and inflates the layout, then initView
 * wires the buttons, puts the two page views into list and hands them to the pager. A tab click
 * and a swipe end in the same state: both tabs reset to the plain background, the current one
 * highlighted, and that page's view told to load. The title's right button records an analytics
 * event and opens the assessment screen.
 */
package com.ralsanex.platform.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentActivity;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.personalcenter.view.AssessmentRecordNewHouseView;
import com.ralsanex.platform.personalcenter.view.AssessmentRecordSecondHouseView;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.ArrayList;

public class AssessmentRecordAct extends TitleActivity implements
		View.OnClickListener
{

	private View mRoot;
	private Button btnNewHouse;
	private Button btnSecondHand;
	private ViewPager viewPager;
	private AssessmentRecordNewHouseView newHouseView;
	private AssessmentRecordSecondHouseView secondHouseView;
	/**
	 * Pages in pager order, 0 new house and 1 second hand; the adapter reads it on every call, so
	 * it must be filled before setAdapter.
	 */
	private ArrayList<View> list;

	/**
	 * Serves the prebuilt views in list instead of creating pages, so a page keeps its view and
	 * state when the pager removes and re-adds it.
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
			// The default answer tells the pager that existing pages never move, so
			// notifyDataSetChanged would not rebuild them.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			container.addView(list.get(position), 0);

			// The view itself is the page key, which is why isViewFromObject can compare by
			// identity.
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
		viewPager = (ViewPager)mRoot
				.findViewById(R.id.collection_record_viewpager);
		btnNewHouse.setOnClickListener(this);
		btnSecondHand.setOnClickListener(this);
		
		btnNewHouse.setText("新房房源");
		btnSecondHand.setText("二手房源");

		newHouseView = new AssessmentRecordNewHouseView(this);
		secondHouseView = new AssessmentRecordSecondHouseView(this);

		list = new ArrayList<View>();
		list.add(newHouseView);
		list.add(secondHouseView);

		viewPager.setAdapter(pagerAdapter);
		
		// The page listener is attached only afterward, in setListener, so page 0's highlight and
		// first load are done here by hand.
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

				// Positions other than 0 and 1 do nothing; each case calls loadData(false) on
				// every visit, so returning to a page loads it again.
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
	}
	
	private void showBtnBG()
	{
		btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_a);
		btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_a);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_btn_left:
				finish();
				break;
			case R.id.title_btn_right1:
				
				DataCollectionUtil.sendUMengData(getApplicationContext(), "evaluate_more_click", "更多评估点击量");
				Intent i = new Intent(AssessmentRecordAct.this,AssessmentActivity.class);
				startActivity(i);
				
				break;
			case R.id.collection_record_newhouse:
				showBtnBG();
				btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_b);
				// The click sets the highlight and moves the pager; when the page actually
				// changes, onPageSelected repeats the highlight and loads, so clicking the current
				// tab loads nothing.
				viewPager.setCurrentItem(0, true);
				break;
			case R.id.collection_record_second:
				showBtnBG();
				btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_b);
				viewPager.setCurrentItem(1, true);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("我的评估");
		hideButton(btnRight2);
		showButton(btnRight1, R.drawable.assessment_more_btn_selector);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		// The layout must be inflated and added before initView, which looks up every control
		// inside mRoot.
		mRoot = View.inflate(this, R.layout.assessment_record, null);
		addView(mRoot);
		initView();
	}

}
