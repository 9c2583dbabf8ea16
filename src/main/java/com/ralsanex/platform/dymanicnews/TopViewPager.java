/*
 * Builds an auto-rotating banner of headline images inside a given container view, with indicator
 * dots and a caption that follow the current page. The constructor clears old pages and dots, then
 * initTitle sizes the pager, builds one ImageView per child item and wires page changes to the
 * dots and caption. It also posts the first rotate message. The handler advances the page every
 * five seconds and reposts itself until removeHandler clears it. Tapping an image sends a click
 * record and opens its link in WebViewActivity.
 */
package com.ralsanex.platform.dymanicnews;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.info.LocalSubjectParentInfo;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.widget.DymanicNewsMainViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopViewPager{
	/** Handler发生消息的信息标识  **/
	private static final int MSG_CHANGE_VIEWPAGER = -10001;

	/**
	 * Extra key under which the link URL is passed to WebViewActivity.
	 */
	private final String LOAD_URL= "url";
	
	private Context ctx;
	
	private View conView;
	
	/**
	 * Each handled rotate message posts exactly one successor, so one message stays queued and the
	 * loop runs until removeHandler removes it.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_CHANGE_VIEWPAGER){
				changeViewPagerSelected();
				
				// A fresh Message is built because the delivered one is recycled once
				// handleMessage returns.
				Message handlerMsg = new Message();
				handlerMsg.what = MSG_CHANGE_VIEWPAGER;
				handler.sendMessageDelayed(handlerMsg, 5*1000);
			}
		}
	};
	
	public TopViewPager(Context ctx,LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo,View conView){
		this.ctx = ctx;
		this.conView = conView;
		// Clearing first keeps pages and dots from an earlier binding of the same container from
		// piling up.
		resetView(conView);
		initTitle(localSubjectParentItemInfo,conView);
	}
	
	/**
	 * 头条方案数据收集
	 * @param url
	 */
	private void collectionData(String url){
		// The city values are read from AppContext statics when the click happens.
		Map<String, String> params=new HashMap<String, String>();
		params.put("table", "news_click");
		params.put("city", AppContext.cityEN);
		params.put("city_name", AppContext.cityCN);
		params.put("news_url", url);
		params.put("news_category", "头条");
		DataCollectionUtil.sendLejuData(ctx, params);
	}
	
	private RelativeLayout.LayoutParams createRleativeLayoutParams(boolean hasDivider){
		// The height follows the screen width; a 1080 px screen gives round(388.42) = 388 px.
		RelativeLayout.LayoutParams relativeLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,Math.round(0.35964912F*AppContext.screenWidth));
		if(hasDivider){
			relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.divider_blue);
		}
		return relativeLayoutParams;
	}
	
    public void removeHandler(){
    	  // After this the handler field is null and no rotate message is pending, so rotation
    	  // stops.
    	  handler.removeMessages(MSG_CHANGE_VIEWPAGER);
    	  handler = null;
    }
    
	/**
	 * view pager adapter
	 */
	class SubjectPagerAdapter extends PagerAdapter{
		
		private List<View> listOfView = new ArrayList<View>();
		
		public SubjectPagerAdapter(List<View> viewList){
			// The caller's list is used directly; each position indexes into it.
			this.listOfView = viewList;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// The same View instance is added again by instantiateItem, so pages are reused, not
			// rebuilt.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return listOfView.size();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(listOfView.get(position));
			return listOfView.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its View, so identity comparison is enough.
			return view == object;
		}
		
	}
	
	private void initBackAlphaView(View conView){
		View vTransparent = conView.findViewById(R.id.transparent_back);
		vTransparent.setBackgroundColor(ctx.getResources().getColor(R.color.result_view));
		//设置背景透明度
		vTransparent.getBackground().setAlpha(180);
	}
	
	private void initIndictorView(View conView,LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo){
		List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> listOfTitleInfoTemp = localSubjectParentItemInfo.getListOfTitleInfo();
		// Dots are added only for two or more items; a single banner gets none.
		if(listOfTitleInfoTemp!=null&&listOfTitleInfoTemp.size()>1){
			RadioGroup radioGroup = (RadioGroup)conView.findViewById(R.id.radio_indictor);
			radioGroup.setVisibility(View.VISIBLE);
			for(int i=0;i<listOfTitleInfoTemp.size();i++){
				RadioButton radioButton = (RadioButton) View.inflate(ctx,R.layout.single_radiobutton,null);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						ctx.getResources().getDimensionPixelSize(R.dimen.dymanic_indictor_height),
						ctx.getResources().getDimensionPixelSize(R.dimen.dymanic_indictor_height));
				// The margins are raw pixels, not dp.
				params.setMargins(3, 0, 3, 0);
				radioButton.setLayoutParams(params);
				radioButton.setBackgroundResource(R.drawable.dymanic_dot_drawable);
				radioGroup.addView(radioButton);
			}
			//默认选中第一个radiobutton
			((RadioButton)((ViewGroup)conView.findViewById(R.id.radio_indictor)).getChildAt(0)).setChecked(true);
		}
}
	
	private void initTitle(final LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo,View conView){
		//底部选项指示器
		final RadioGroup rGroup = (RadioGroup)conView.findViewById(R.id.radio_indictor);
		// The parent item is stored as the tag so the page listener can read titles from it later.
		rGroup.setTag(localSubjectParentItemInfo);
		
		DymanicNewsMainViewPager subjectViewPager = (DymanicNewsMainViewPager)conView.findViewById(R.id.vpager);
		
		subjectViewPager.setLayoutParams(createRleativeLayoutParams(true));
		
		//默认第一个分块，图片、头条标题、分块标题都是第一个的
		subjectViewPager.setAdapter(new SubjectPagerAdapter(createViewPagerContent(localSubjectParentItemInfo)));
		subjectViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			
			// Selecting a page checks the dot at the same index and updates the caption only when
			// the index lies within the title list.
			@Override
			public void onPageSelected(int position) {
				((RadioButton)rGroup.getChildAt(position)).setChecked(true);
				//按游标改变分块标题
				if(rGroup.getTag()!=null){
					LocalSubjectParentInfo.LocalSubjectParentItemInfo subjectParent = (LocalSubjectParentInfo.LocalSubjectParentItemInfo)rGroup.getTag();
					if(subjectParent.getListOfTitleInfo().size()>position){
						setTitleNameText(R.id.title_transparent_name,subjectParent.getListOfTitleInfo().get(position).getTitle());
					}
				}
			}
		});
		
		// Starts the rotation loop; the first page change comes five seconds after construction.
		Message messge = new Message();
		messge.what = MSG_CHANGE_VIEWPAGER;
		handler.sendMessageDelayed(messge, 5*1000);
	}

	/**
	 * 清空分块viewpager和指示器中的旧视图
	 * @param conView
	 */
	private void resetView(View conView){
		((DymanicNewsMainViewPager)conView.findViewById(R.id.vpager)).removeAllViews();
		((RadioGroup)conView.findViewById(R.id.radio_indictor)).removeAllViews();
	}

	/**
	 * 填充并返回标题上方分块展示的ImageView集合
	 * @param localSubjectParentItemInfo
	 * @return
	 */
	private List<View> createViewPagerContent(LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo){
		initBackAlphaView(conView);
		initIndictorView(conView,localSubjectParentItemInfo);
		List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> listOfTitleInfoTemp = localSubjectParentItemInfo.getListOfTitleInfo();
		List<View> viewList = new ArrayList<View>();
		// A null or empty list yields an empty adapter and leaves the caption unchanged.
		if(listOfTitleInfoTemp!=null&&listOfTitleInfoTemp.size()>0){
			for(LocalSubjectParentInfo.LocalSubjectChildItemInfo localSubjectChildItemInfo : listOfTitleInfoTemp){
				ImageView imageView = new ImageView(ctx);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The child item is the tag so the click handler reads its link and title from the
				// view itself.
				imageView.setTag(localSubjectChildItemInfo);
				// The default banner shows until ImageViewAsyncLoadingTask loads getPic() into the
				// view.
				imageView.setImageResource(R.drawable.newhouse_building_info_banner_default);
				new ImageViewAsyncLoadingTask().execute(imageView, localSubjectChildItemInfo.getPic(), R.drawable.newhouse_building_info_banner_default,true);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(v.getTag()!=null){
							showItemContent(((LocalSubjectParentInfo.LocalSubjectChildItemInfo)v.getTag()).getLink(),((LocalSubjectParentInfo.LocalSubjectChildItemInfo)v.getTag()).getTitle());
						}
					}
				});
				viewList.add(imageView);
			}
			
			// The caption starts with the first item's title to match page 0.
			setTitleNameText(R.id.title_transparent_name,listOfTitleInfoTemp.get(0).getTitle());
		}
		return viewList;
	}
	
	/**
	 * 浏览的是咨询网页
	 * @param url          网址
	 * @param title        标题
	 */
	private void showItemContent(String url, String title) {
		// The click is recorded before the activity starts.
		collectionData(url);
		Intent mIntent=new Intent();
		mIntent.putExtra(LOAD_URL,url);
		mIntent.putExtra("come_from","topviewpager");
		// The page title is a string resource formatted with the city name.
		mIntent.putExtra("title",ctx.getString(R.string.str_infomation_title, AppContext.cityCN));
		mIntent.setClass(ctx, WebViewActivity.class);
		ctx.startActivity(mIntent);
	}
	
	private void setTitleNameText(int resId,String text){
		TextView tvTitle = (TextView)conView.findViewById(resId);
		tvTitle.setText(text);
	}
	
	/**
	 * 自动轮播切换分块
	 */
	public void changeViewPagerSelected(){
		if(conView!=null){
			DymanicNewsMainViewPager viewPager = (DymanicNewsMainViewPager)conView.findViewById(R.id.vpager);
			PagerAdapter pagerAdapter = viewPager.getAdapter();
			if(pagerAdapter!=null){
				// Rotation wraps around: with 3 pages it goes from index 2 back to 0, and
				// otherwise advances by one.
				if(viewPager.getCurrentItem() == pagerAdapter.getCount()-1){
					viewPager.setCurrentItem(0);
				}else{
					viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
				}
			}
		}
	}
	
}
