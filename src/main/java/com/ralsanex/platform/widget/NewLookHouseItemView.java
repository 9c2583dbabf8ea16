/*
 * Builds the detail view of one look-house line. It has a header with title, content, date,
 * sign-up count and a map in a WebView, a list of the line's houses, and a footer with call and
 * sign-up buttons. setData is the entry point: it refills NewLookHouseItemAdapter with the child
 * houses and loads or blanks the map. It also refreshes the header and rebinds every click
 * listener, so each listener acts on the last entry set. Taps lead to the map, a house's details,
 * the sign-up screen, a phone dialog, or a content dialog held in nDialog.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.NewLookHouseItemAdapter;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.platform.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseMapActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLookHouseItemView extends LinearLayout implements
		GenericItemViewListener {

	private Context context;
	
	private NewLeJuListView mListView;
	
	private NewLookHouseItemAdapter mNewLookHouseItemAdapter;
	private View headerView;
	private View footerView;
	private View mView;
	/**
	 * WebView inside the header that shows the line's map image.
	 */
	private WebView mapView;

	/**
	 * Held so that taps made while the content dialog is showing do not open a second one.
	 */
	private NewLeJuDialog nDialog = null;

	public NewLookHouseItemView(Context context) {
		this(context, null);
	}

	public NewLookHouseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mapView = null;
		init(context);
	}

	/**
	 * Formats the count into str_alerady_signup and colors characters 0 up to length+1 orange. For
	 * example, "12" colors the first three characters of the formatted text.
	 */
	private SpannableStringBuilder createSpannbleString(String spannbleData) {
		String content = context.getString(R.string.str_alerady_signup,
				spannbleData);
		SpannableStringBuilder spannbleBuilder = new SpannableStringBuilder(
				content);
		spannbleBuilder.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.orange)), 0, spannbleData.length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannbleBuilder;
	}

	private void init(Context context) {
		this.context = context;
		mView = View.inflate(context, R.layout.new_lookhouse_item_list, null);
		mListView = (NewLeJuListView) mView.findViewById(R.id.customer_list);
		headerView = mView.findViewById(R.id.headerView);
		footerView = mView.findViewById(R.id.footerView);
		mapView = (WebView) headerView.findViewById(R.id.lookhouse_mapview);

		mNewLookHouseItemAdapter = new NewLookHouseItemAdapter(context);
		mListView.setAdapter(mNewLookHouseItemAdapter);

		// A placeholder background is set when loading starts and cleared when the page finishes,
		// so it stays visible until the map has loaded.
		mapView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mView.findViewById(R.id.lookhouse_view).setBackgroundDrawable(
						null);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mView.findViewById(R.id.lookhouse_view).setBackgroundResource(
						R.drawable.main_ad_default_bg);
			}

		});
	}

	private void initCallListener(final NewLookHouseParentItemInfo entry) {
		((Button) footerView.findViewById(R.id.btn_call))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A null or empty phone falls back to a fixed number, so the dialog always
						// has a number to show.
						String phone = entry.getPhone();
						if (TextUtils.isEmpty(phone)) {
							phone = "400-000-0000";
						}
						// The phone dialog is shown first, then a statistics event is sent on
						// every tap.
						AlertDialogPhone genericDialog = new AlertDialogPhone(
								context, phone);
						genericDialog.setMessage(phone);
						genericDialog.show();
						/** 发送统计信息 */
						sendData2Umeng(entry);
					}
				});
	}

	private void initDismissDialogListener(View alside_cancel) {
		alside_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != nDialog && nDialog.isShowing()) {
					nDialog.dismiss();
				}
			}
		});
	}

	private void initImmediatelySignUp(View signBtn, final NewLookHouseParentItemInfo entry) {
		signBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skip2ImmediatelySignUpActivity(entry);
			}
		});
	}

	private void initOnItemClickListener(final Entry entry) {
	
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions map straight into the child list, because setData fills the adapter
				// from that same list, so row i is child i.
				if (!((NewLookHouseParentItemInfo) entry)
						.getListOfNewLookHouseChildInfoList().isEmpty()) {
					NewLookHouseChildItemInfo childInfo = ((NewLookHouseParentItemInfo) entry)
							.getListOfNewLookHouseChildInfoList()
							.get(position);
					skipHouseDetailActivity(childInfo);
				}
			}
		});
	}

	private void initOnLookHouseMapViewListener(final Entry entry) {

		headerView.findViewById(R.id.lookhouse_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						skip2Map((NewLookHouseParentItemInfo) entry);
					}
				});
	}

	private void initOnSubTitleListener(final NewLookHouseParentItemInfo entry) {
		((TextView) headerView.findViewById(R.id.tv_subtitle))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						View view = View.inflate(context,
								R.layout.new_lookhouse_detail_dialog, null);
						showLookHouseDetailDialog(view, entry);
					}
				});
	}

	private void initSeeRouteListener(NewLookHouseParentItemInfo entry) {
		/** 判断路线是否开启 */
		if (entry.getListOfNewLookHouseChildInfoList().isEmpty()) {
		}
	}

	/**
	 * The scrolling movement method lets long content scroll inside the dialog's text view.
	 */
	private void initTVContent(View view, String content) {
		((TextView) view.findViewById(R.id.yh_description_tv)).setText(content);
		((TextView) view.findViewById(R.id.yh_description_tv))
				.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	private void refreshFooterView(NewLookHouseParentItemInfo entry) {
		Button signBtn = (Button) footerView.findViewById(R.id.btn_signup_now);
		initImmediatelySignUp(signBtn, entry);
	}

	/**
	 * 刷新headerView上的各个字段
	 * 
	 * @param entry
	 */
	private void refreshHeaderView(NewLookHouseParentItemInfo entry) {
		// The subtitle listener is bound right after the subtitle text, so both use the same
		// entry.
		setHeaderSubTitleView(entry);
		initOnSubTitleListener(entry);
		setHeaderSignUpView(entry);
		setHeaderTitle(entry);
		setHeaderTextDate(entry);
		initSeeRouteListener(entry);
	}

	/**
	 * 发送统计数据
	 * 
	 * @param entry
	 */
	private void sendData2Umeng(NewLookHouseParentItemInfo entry) {
		// Builds a kft_call event holding both city fields and the line title, then sends it
		// through DataCollectionUtil.
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "kft_call");
		map.put("city_name", entry.getCity_cn());
		map.put("city", entry.getCity_name());
		map.put("kft_line", entry.getTitle());
		DataCollectionUtil.sendLejuData(context, map);
	}

	private void setHeaderSignUpView(NewLookHouseParentItemInfo entry) {
		TextView signupView = (TextView) headerView
				.findViewById(R.id.tv_signup);
		// The apply count is converted to text, so a count of 0 still shows.
		signupView.setText(createSpannbleString(String.valueOf(entry
				.getApply_count())));
	}

	private void setHeaderSubTitleView(NewLookHouseParentItemInfo entry) {
		TextView subTitleView = (TextView) headerView
				.findViewById(R.id.tv_subtitle);
		subTitleView.setText(entry.getContent());
	}

	/**
	 * 设置时间
	 * 
	 * @param entry
	 */
	private void setHeaderTextDate(NewLookHouseParentItemInfo entry) {
		((TextView) headerView.findViewById(R.id.tv_date)).setText(entry
				.getLine_time());
	}

	/**
	 * 设置标题的内容
	 * 
	 * @param entry
	 */
	private void setHeaderTitle(NewLookHouseParentItemInfo entry) {
		((TextView) headerView.findViewById(R.id.tv_name)).setText(entry
				.getTitle());
	}

	/**
	 * 显示看房团主题Dialog
	 * 
	 * @param view
	 * @param entry
	 */
	private void showLookHouseDetailDialog(View view,
			NewLookHouseParentItemInfo entry) {
		// The dialog is built again on each tap while it is not showing, so its content and
		// sign-up target are those of the entry present at that tap.
		if (nDialog == null || !nDialog.isShowing()) {
			// The content view is inflated again on each tap. Its cancel button dismisses nDialog,
			// and its sign-up button opens the sign-up screen for this entry.
			nDialog = new NewLeJuDialog(context, view,
					R.style.NewLuJuDialog);
			Button cancelBtn = (Button) view
					.findViewById(R.id.yh_description_cancel);
			initDismissDialogListener(cancelBtn);
			initTVContent(view, entry.getContent());
			Button signBtn = (Button) view
					.findViewById(R.id.yh_description_btn);
			initImmediatelySignUp(signBtn, entry);
			nDialog.show();
		}
	}

	/**
	 * 跳转至立即报名页面
	 * 
	 * @param entry
	 */
	private void skip2ImmediatelySignUpActivity(
			NewLookHouseParentItemInfo entry) {
		Intent intent = new Intent();
		intent.setClass(context, ImmediatelySignUpActivity.class);
		// The origin is set on the entry itself before it is put into the intent, so the sign-up
		// screen receives it.
		entry.setFrom_where("NewLookHouseActivity");
		intent.putExtra("NewLookHouseParentItemInfo", entry);
		context.startActivity(intent);
	}

	private void skip2Map(NewLookHouseParentItemInfo entry) {
		Intent intent = new Intent();
		intent.setClass(context, NewLookHouseMapActivity.class);
		// This jump adds a boolean from_where extra, which the map jump in NewLookHouseCollectView
		// does not add.
		intent.putExtra("from_where", true);
		intent.putExtra("NewLookHouseParentItemInfo", entry);
		context.startActivity(intent);
	}

	private void skipHouseDetailActivity(NewLookHouseChildItemInfo info) {
		Intent intent = new Intent();
		intent.setClass(context, NewHouseBuildingInfoActivity.class);
		// hid is sent as a string. The city code fills both the city extra and the city_en of a
		// new CityBean.
		intent.putExtra("hid", String.valueOf(info.getHid()));
		intent.putExtra("city", info.getCity_code());
		CityBean citybean = new CityBean();
		citybean.setCity_en(info.getCity_code());
		intent.putExtra("citybean", citybean);
		context.startActivity(intent);
	}

	@Override
	public View fetchView() {
		return mView;
	}

	/**
	 * 显示地图
	 * 
	 * @param infoList
	 */
	void initMapView(List<NewLookHouseInfo.NewLookHouseChildItemInfo> infoList) {
		// Width is in density-independent units; for example, a 1080 px screen at density 3.0
		// gives 360. The height passed is fixed at 95.
		int mImageWidth = (int) (AppContext.screenWidth / AppContext.density);
		int mImageHeight = 95;
		NewLookHouseMapUitls.getMapImageView(mImageWidth,
				mImageHeight, infoList, mapView);
	}

	@Override
	public void setData(Entry entry) {
		// The house list is cleared on every call. The list and map are filled only when the line
		// has child houses; otherwise the map is blanked.
		if (entry instanceof NewLookHouseParentItemInfo) {

			// The call listener is bound before the emptiness check, so it also works for lines
			// without houses.
			initCallListener((NewLookHouseParentItemInfo) entry);
			mNewLookHouseItemAdapter.clear();
			if (!((NewLookHouseParentItemInfo) entry)
					.getListOfNewLookHouseChildInfoList().isEmpty()) {
				mNewLookHouseItemAdapter
						.add(((NewLookHouseParentItemInfo) entry)
								.getListOfNewLookHouseChildInfoList());
				initMapView(((NewLookHouseParentItemInfo) entry)
						.getListOfNewLookHouseChildInfoList());

			} else {
				// Blanking the page keeps an earlier entry's map from staying on screen when this
				// line has no houses.
				mapView.loadUrl("about:blank");
			}
			refreshHeaderView((NewLookHouseParentItemInfo) entry);
			refreshFooterView((NewLookHouseParentItemInfo) entry);
			initOnLookHouseMapViewListener(entry);
			// The item click listener is rebound last, so it reads the child list of the entry
			// just set.
			initOnItemClickListener(entry);
		}
	}

}
