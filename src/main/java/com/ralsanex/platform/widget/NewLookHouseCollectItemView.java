/*
 * A list item for a saved new-house viewing tour, which fills a layout of header, list and footer
 * from one parent entry. setData clears and refills the adapter from the entry's child list and
 * draws or hides the map WebView. It then sets the header and footer texts and rewires the click
 * listeners for the map area, list rows, subtitle and call button. Tapping the subtitle opens a
 * detail dialog held in nDialog, and its sign-up button runs an LJFindDataByIDUtils lookup whose
 * callback closes the dialog and opens the sign-up screen. fetchView hands out the inflated root,
 * which init does not attach to this layout.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.NewLookHouseItemAdapter;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.custominterface.OnFindFinishRefreshListener;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseMapActivity;
import com.ralsanex.platform.util.LJFindDataByIDUtils;

import java.util.List;

/**
 * 
 * 作为用户收藏下的新房看房团的子View
 *
 */
public class NewLookHouseCollectItemView extends LinearLayout implements
		GenericItemViewListener {
	/**
	 * Found inside headerView and filled with a map built from the child list; it is hidden when
	 * that list is empty.
	 */
	private WebView mapView=null;
	private Context context;
	
	/**
	 * 底部footerView布局View
	 */
	private View footerView;
	
	/**
	 * 头布局View
	 */
	private View headerView;
	
	/**
	 * 根布局View
	 */
	private View mView;
	
	/**
	 * Dialog
	 */
	private NewLeJuDialog nDialog = null;
	
	/**
	 * 条件判断立即报名Utils
	 */
	private LJFindDataByIDUtils utils = null;
	
	/**
	 * List
	 */
	private NewLeJuListView mListView;

	/**
	 * 适配器
	 */
	private NewLookHouseItemAdapter mNewLookHouseItemAdapter;

	/**
	 * Passes null attributes to the two-argument constructor, so both constructors go through
	 * init.
	 */
	public NewLookHouseCollectItemView(Context context) {
		this(context, null);
	}

	public NewLookHouseCollectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 创建设置字符串标签的样式
	 * @param alreadySignupStr
	 * @return
	 */
	private SpannableStringBuilder createSpannbleString(String alreadySignupStr ){
		// The orange span covers indices 0 to length + 1, so for a count of "12" the first three
		// characters are coloured; this relies on the resource string starting with the count.
		SpannableStringBuilder spannbleString = new SpannableStringBuilder(context.getString(R.string.str_alerady_signup, alreadySignupStr));
		spannbleString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 0, alreadySignupStr.length() +1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE  ) ;
		return spannbleString ;
	}

	/**
	 * 初始化Head、Footer、ListView
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		// Inflated without a parent; the list, header, footer and map are all looked up inside
		// this root.
		mView = View.inflate(context, R.layout.new_lookhouse_collect_item_list, null);
		mListView = (NewLeJuListView) mView.findViewById(R.id.customer_list);
		// 解决listview的点击会失效的问题
		mListView.setItemsCanFocus(false);
		headerView = mView.findViewById(R.id.headerView);
		footerView = mView.findViewById(R.id.footerView);
		// The map is looked up in the header, so the header layout must contain lookhouse_mapview.
		mapView = (WebView)headerView.findViewById(R.id.lookhouse_mapview);
		mNewLookHouseItemAdapter = new NewLookHouseItemAdapter(context);
		mListView.setAdapter(mNewLookHouseItemAdapter);
	}

	/**
	 * 初始化电话按钮监听。
	 * @param entry
	 */
	private void initCallListener(final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		((Button) footerView.findViewById(R.id.btn_call)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Falls back to a fixed number when the entry has none; this reads getPhone, while
				// the footer text in setData reads getPhone_number.
				String phoneStr = entry.getPhone();
				if(TextUtils.isEmpty(phoneStr)){
					phoneStr = "400-000-0000" ;
				}
				final AlertDialogPhone dialog = new AlertDialogPhone(context, phoneStr);
				dialog.setMessage(phoneStr);
				dialog.show();
			}
		});
	}
	
	/**
	 * 取消按钮的监听，点击后关闭Dialog
	 * @param view
	 */
	private void initDismissDialogListener(View view ){
		 view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check makes the cancel tap do nothing when no dialog was built or it is
				// already closed.
				if(nDialog!=null && nDialog.isShowing()){
					nDialog.dismiss() ;
				}
			}
		});
	}

	/**
	 * 立即报名的监听。需要先判断条件，然后决定跳转页面。
	 * @param view
	 * @param entry
	 */
	private void initImmediatelySignUp(View view, final NewLookHouseInfo.NewLookHouseParentItemInfo entry ){
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				judgeIfExistsId(entry);
			}
		});
	}
	
	/**
	 * 设置ListItemView的点击监听。
	 * @param entry
	 */
	private void initOnItemClickListener(final Entry entry) {
		// Each call replaces the earlier listener, so only the entry from the latest bind is used.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,long id) {
				// listview内额点击事件
				if (!((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList().isEmpty() ) {
					// position indexes the entry's child list directly, which matches the rows
					// because setData fills the adapter from that same list in order.
					NewLookHouseInfo.NewLookHouseChildItemInfo itemInfo = ((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList().get(position);
					skipHouseDetailActivity(itemInfo) ;
				}
			}
		});
	}
	

	/**
	 * 设置Map地图的监听
	 */
	private void initOnLookHouseMapViewListener(final Entry entry){
		// The click target is lookhouse_view in the header, not the map WebView itself.
		headerView.findViewById(R.id.lookhouse_view).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				skip2Map((NewLookHouseInfo.NewLookHouseParentItemInfo) entry);
			}
		});
	}

	/**
	 * 设置标题分割线的监听，用来弹出对话框。
	 * @param entry
	 */
	private void initOnSubTitleListener(final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		headerView.findViewById(R.id.tv_subtitle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A fresh dialog layout is inflated on every tap, but it is used only when no
				// dialog is currently showing.
				View view = View.inflate(context,R.layout.new_lookhouse_detail_dialog, null);
				showLookHouseDetailDialog(view, entry);
			}
		});
	}

	/**
	 * 初始化查看路线的监听
	 * @param entry
	 */
	private void initSeeRouteListener(final NewLookHouseInfo.NewLookHouseParentItemInfo entry){
		if(entry.getListOfNewLookHouseChildInfoList().isEmpty()){
		}
	}

	/**
	 * 初始化DialogView的布局。
	 * @param view
	 * @param content
	 */
	private void initTVContent(View view , String content){
		((TextView)view.findViewById(R.id.yh_description_tv)).setText(content);
		((TextView)view.findViewById(R.id.yh_description_tv)).setMovementMethod(ScrollingMovementMethod.getInstance()); ; 
	}
	
	/**
	 * 判断用户是否是已经报名用户
	 * @param entry
	 */
	private void judgeIfExistsId(final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		// The lookup helper and its callback are created on the first sign-up tap and reused on
		// later taps.
		if(utils == null){
			utils = new LJFindDataByIDUtils(context, new OnFindFinishRefreshListener() {
				
				@Override
				public void onRefreshView() {
					// 控制回调时Dialog的弹出显示。
					if(nDialog!=null && nDialog.isShowing()){
						nDialog.dismiss() ;
					}
					// The sign-up screen opens only from this callback, once findLineById reports
					// that it has finished.
					skip2ImmediatelySignUpActivity(entry);
				}
			}) ; 
		}
		/**
		 * 判断完毕后统一调用该方法，方便回调
		 */
		utils.findLineById(entry);
	}
	
	/**
	 * 初始化ListView的头布局View。
	 * @param entry
	 */
	private void refreshHeaderView(NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		// 设置标题分割线显示的文字。
		setHeaderSubTitleView(entry);
		// 初始化文字的点击监听。
		initOnSubTitleListener(entry);
		// 设置已报名人数字样
		setHeaderSignUpView(entry);
		// 设置标题
		setHeaderTitle(entry);
		// 设置看房时间字样
		setHeaderTextDate(entry);
		// 初始化底部路线的View。
		initSeeRouteListener(entry);
	}

	/**
	 * 设置已报名人数字符串，并设置高亮样式
	 * @param entry
	 */
	private void setHeaderSignUpView(NewLookHouseInfo.NewLookHouseParentItemInfo entry ){
		((TextView) headerView.findViewById(R.id.tv_signup)).setText(createSpannbleString(String.valueOf(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getApply_count()))); 
	}
	
	/**
	 * 设置标题分割线中的消息通知
	 * @param entry
	 */
	private void setHeaderSubTitleView(NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		((TextView) headerView.findViewById(R.id.tv_subtitle)).setText(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getContent());
	}

	/**
	 * 设置该用户看房团的时间字符床
	 * @param entry
	 */
	private void setHeaderTextDate(NewLookHouseInfo.NewLookHouseParentItemInfo entry ){
		((TextView) headerView.findViewById(R.id.tv_date)).setText(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getLine_time());
	}
	
	/**
	 * 设置该用户看房团的标题字符床
	 * @param entry
	 */
	private void setHeaderTitle(NewLookHouseInfo.NewLookHouseParentItemInfo entry ){
		((TextView) headerView.findViewById(R.id.tv_name)).setText(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getTitle());
	}

	/**
	 * 弹出某期看房团的详情对话框。
	 * @param view
	 * @param entry
	 */
	private void showLookHouseDetailDialog(View view,
			final NewLookHouseInfo.NewLookHouseParentItemInfo entry) {
		// The dialog is built again on each tap while it is not showing, so it uses the entry
		// bound most recently.
		if (nDialog == null || !nDialog.isShowing()) {
			((Button)view.findViewById(R.id.yh_description_btn)).setVisibility(View.GONE); 
			((Button)view.findViewById(R.id.yh_description_cancel)).setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.btn_call_width), LinearLayout.LayoutParams.WRAP_CONTENT)); 
			// Replaces the field, so the cancel listener and the lookup callback both act on this
			// newest dialog.
			nDialog = new NewLeJuDialog(context, view, R.style.NewLuJuDialog);
			initDismissDialogListener((Button)view.findViewById(R.id.yh_description_cancel)); 
			initTVContent(view, entry.getContent()); 
			// The sign-up button was set GONE above but still gets its listener, so showing it
			// again needs no further wiring.
			initImmediatelySignUp((Button)view.findViewById(R.id.yh_description_btn), entry); 
			nDialog.show();
		}
	}

	/**
	 * 跳转到立即报名页面。
	 * @param entry
	 */
	private void skip2ImmediatelySignUpActivity(NewLookHouseInfo.NewLookHouseParentItemInfo entry ){
		Intent intent = new Intent();
		intent.setClass(context, ImmediatelySignUpActivity.class);
		// The receiving screen must read the entry under this same key; skip2Map uses it too.
		intent.putExtra("NewLookHouseParentItemInfo", entry);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到地图列表
	 */
	private void skip2Map(NewLookHouseInfo.NewLookHouseParentItemInfo entry){
		Intent intent = new Intent();
		intent.setClass(context, NewLookHouseMapActivity.class);
		intent.putExtra("NewLookHouseParentItemInfo", entry);
		context.startActivity(intent);
	}
	/**
	 * 跳转到某一楼盘首页
	 * @param itemInfo
	 */
	private void skipHouseDetailActivity(NewLookHouseInfo.NewLookHouseChildItemInfo itemInfo ){
		Intent intent = new Intent();
		intent.setClass(context, NewHouseBuildingInfoActivity.class);
		// hid is sent as a String, and the city code goes out twice: as the city extra and inside
		// a new CityBean that has only city_en set.
		intent.putExtra("hid", String.valueOf(itemInfo.getHid()));
		intent.putExtra("city", itemInfo.getCity_code()) ;
		CityBean cityBeanTmp = new CityBean();
		cityBeanTmp.setCity_en(itemInfo.getCity_code());
		intent.putExtra("citybean", cityBeanTmp);
		context.startActivity(intent);
	}
	
	 /**
     * 将全角转换为半角
     * @param input 含有全角的string类型的字符串
     * @return 半角字符串
     */
     private String toDBC(String input) {
     // Full-width to half-width: 12288 (ideographic space, U+3000) becomes 32, and 65281..65374
     // (U+FF01..U+FF5E) shift down by 65248; for example full-width '１' at 65297 becomes 49, which
     // is '1'. A null input throws.
     char[] c = input.toCharArray();
         for (int i = 0; i < c.length; i++) {
             if (c[i] == 12288) {
                 c[i] = (char) 32;
     continue;}
             // The bounds are strict, so 65280 and 65375 stay unchanged; other characters pass
             // through as they are.
             if (c[i] > 65280 && c[i] < 65375)
                 c[i] = (char) (c[i] - 65248);
     }
     return new String(c);
 }

	@Override
	public View fetchView() {
		// Returns the inflated root rather than this LinearLayout, so the caller must place this
		// view.
		return mView;
	}

	  void initMapView(List<NewLookHouseInfo.NewLookHouseChildItemInfo> childList){
		  // The width is screen width over density cast to int, with a fixed height of 95; for
		  // example a width of 1080 at density 3.0 gives 360.
		  NewLookHouseMapUitls.getMapImageView((int)(AppContext.screenWidth/AppContext.density), 95, childList, mapView) ;
	  }
	
	@Override
	public void setData(final Entry entry) {
		// Entries of any other type are ignored, which leaves the previous bind's content and
		// listeners in place.
		if (entry instanceof NewLookHouseInfo.NewLookHouseParentItemInfo) {
			// The rows are cleared on every bind. The adapter and map are filled for a non-empty
			// child list; with an empty list the map is hidden.
			mNewLookHouseItemAdapter.clear();
			if(!((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList().isEmpty()){
			   mNewLookHouseItemAdapter.add(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList());
			   mapView.setVisibility(View.VISIBLE);
			   initMapView(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getListOfNewLookHouseChildInfoList());
			} else {
			   mapView.setVisibility(View.GONE);
			}
			refreshHeaderView((NewLookHouseInfo.NewLookHouseParentItemInfo) entry);
			// initOnItemClickListener is called again below with the same entry, and the later
			// call replaces this listener.
			initOnItemClickListener((NewLookHouseInfo.NewLookHouseParentItemInfo) entry) ;
			// The footer phone text is set when a number is present; otherwise it is cleared.
			// The formatted text goes through toDBC so full-width digits and
			// punctuation display as half-width.
			if (!TextUtils.isEmpty(((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getPhone_number())) {
				((TextView) footerView.findViewById(R.id.tv_phone_no)).setText(toDBC(context.getString( R.string.str_sign_tel_no, ((NewLookHouseInfo.NewLookHouseParentItemInfo) entry).getPhone_number())));
			} else {
				((TextView) footerView.findViewById(R.id.tv_phone_no)).setText("");
			}
			initOnLookHouseMapViewListener(entry);
			initOnItemClickListener(entry);
			// The call listener is set again on each bind, so the dialog shows the current entry's
			// phone or the fallback.
			initCallListener((NewLookHouseInfo.NewLookHouseParentItemInfo) entry);
			
		}
	}
	
}
