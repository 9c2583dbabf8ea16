/*
 * Shows one look-house line: its title, time, sign-up count, a call button and a map fragment
 * listing the line's houses. The line arrives as a serializable intent extra, and its child house
 * items are converted into map item beans before the fragment receives them. The "from_where"
 * boolean extra decides whether the sign-up button is wired up or hidden, with the call button
 * then centred. Signing up first runs a lookup of the line through LJFindDataByIDUtils, and
 * ImmediatelySignUpActivity is opened only from that lookup's refresh callback.
 */
package com.ralsanex.platform.newlookhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.custominterface.OnFindFinishRefreshListener;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseMapBean;
import com.ralsanex.platform.info.NewLookHouseMapItemBean;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.LJFindDataByIDUtils;
import com.ralsanex.platform.widget.NewLookHouseMapFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**看房团页面
 */
public class NewLookHouseMapActivity extends TitleActivity implements View.OnClickListener {
	private NewLookHouseMapBean mNewLookHouseMapBean = null;
	private NewLookHouseInfo.NewLookHouseParentItemInfo mInfo = null;
	private LJFindDataByIDUtils utils = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.new_lookhouse_map_parent_view, null);
        // getData runs before initView because initView reads mInfo and mNewLookHouseMapBean.
        getData(view);
        initView(view);
		addView(view);
	}

	private void getData(View view) {
		// When the extra is absent it defaults to false, so the sign-up area is hidden.
		if (getIntent().getBooleanExtra("from_where", false)) {
			initSignUpView(view);
		} else {
			inVisibleignUpView(view);
		}
		mInfo = (NewLookHouseInfo.NewLookHouseParentItemInfo) getIntent().getSerializableExtra("NewLookHouseParentItemInfo");
		mNewLookHouseMapBean = wrapperData(mInfo.getListOfNewLookHouseChildInfoList());
	}

	private void inVisibleignUpView(View view) {
		view.findViewById(R.id.relative_sign).setVisibility(View.GONE);
        TextView tView = ((TextView)view.findViewById(R.id.btn_call));
		// With the sign-up area gone, the call button gets the btn_call_width dimension, a
		// wrap-content height and a centred position.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.btn_call_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
		tView.setLayoutParams(params);
	}

	/**下方报名按钮的处理
	 */
	private void initSignUpView(View view) {
		view.findViewById(R.id.btn_signup_now).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				judgeIfSkip();
			}
		});
	}

	private void initView(View view) {
		if (mInfo != null) {
			// Titles longer than 10 characters show their first 9 plus the ellipsis string; for
			// example, a 12-character title shows 9 characters and the ellipsis, and a
			// 10-character title is shown whole.
			if (mInfo.getTitle().length() > 10) {
				titleView.setText(mInfo.getTitle().substring(0, 9) + getString(R.string.str_ellipsis));
			} else {
				titleView.setText(mInfo.getTitle());
			}
			((TextView)view.findViewById(R.id.date_info)).setText(mInfo.getLine_time());
			((TextView)view.findViewById(R.id.signup_num)).setText(String.valueOf(mInfo.getApply_count()));
			((TextView)view.findViewById(R.id.btn_call)).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					String url = mInfo.getPhone();
					if (TextUtils.isEmpty(url)) {
						// An empty line phone falls back to a fixed number; the same value is
						// passed to the dialog and shown as its message.
						url = "400-000-0000";//公司的电话
					}
					AlertDialogPhone dialog = new AlertDialogPhone(NewLookHouseMapActivity.this, url);
					dialog.setMessage(url);
					dialog.show();
					// Each tap also reports a "kft_call" event with the line's city, Chinese city
					// name and title.
					sendData2Umeng(mInfo);
				}
			});
		}
		hideButton(btnRight2);
		hideButton(btnRight1);
		// The activity's own onClick handles the left button by finishing.
		btnLeft.setOnClickListener(this);
		NewLookHouseMapFragment itemFragment = new NewLookHouseMapFragment();
		itemFragment.setData(mNewLookHouseMapBean.getListOfNewLookHouseMapItemBean(), mInfo);
        // Uses the transaction inherited from TitleActivity to put the fragment into
        // linear_fragment and commit it.
        fragmentTransaction.add(R.id.linear_fragment, itemFragment);
		fragmentTransaction.show(itemFragment);
		fragmentTransaction.commit();
	}
	
	/**根据线路id判断是否可以跳转到报名界面
	 */
	private void judgeIfSkip() {
		if (mInfo != null) {
			// The utility is created lazily on the first tap and reused afterwards, so its
			// listener is bound once.
			if (utils == null) {
				utils = new LJFindDataByIDUtils(this, new OnFindFinishRefreshListener() {
					
					@Override
					public void onRefreshView() {
						skip2SignUp();
					}
				});
			}
			utils.findLineById(mInfo);
		}
	}

	private void skip2SignUp() {
		Intent intent = new Intent();
		intent.setClass(NewLookHouseMapActivity.this, ImmediatelySignUpActivity.class);
		// Marks the source on the shared mInfo before it is passed as an extra.
		mInfo.setFrom_where("NewLookHouseMapActivity");
		intent.putExtra("NewLookHouseParentItemInfo", mInfo);
		startActivity(intent);		
	}

	/**
	 * Copies each child house item, in order, into a map item with its id, name, price, image,
	 * offer text, city code and coordinates.
	 */
	private NewLookHouseMapBean wrapperData(List<NewLookHouseInfo.NewLookHouseChildItemInfo> list) {
		NewLookHouseMapBean bean = new NewLookHouseMapBean();
		int len = list.size();
		for (int i = 0; i < len; i ++) {
			NewLookHouseInfo.NewLookHouseChildItemInfo cBean = list.get(i);
			NewLookHouseMapItemBean itemBean = new NewLookHouseMapItemBean();
			itemBean.setHouse_id(cBean.getHid());
			itemBean.setHouse_name(cBean.getName());
			itemBean.setHouse_price(cBean.getPrice());
			itemBean.setImg_url(cBean.getPic_s320());
			itemBean.setPrivilege_info(cBean.getBuy());
			itemBean.setCity_code(cBean.getCity_code());
			itemBean.setX(cBean.getX());
			itemBean.setY(cBean.getY());
			bean.getListOfNewLookHouseMapItemBean().add(itemBean);
		}
		return bean;
	}
	
	private void sendData2Umeng(NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo) {
		Map<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("table", "kft_call");
		valueMap.put("city",parentItemInfo.getCity_name());
		valueMap.put("city_name", parentItemInfo.getCity_cn());
		valueMap.put("kft_line", parentItemInfo.getTitle());
		DataCollectionUtil.sendLejuData(this, valueMap);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// This branch opens sign-up directly, without the lookup and without setting from_where.
		if (id == R.id.title_btn_right1) {
			Intent intent = new Intent();
			intent.setClass(NewLookHouseMapActivity.this, ImmediatelySignUpActivity.class);
			intent.putExtra("NewLookHouseParentItemInfo", mInfo);
			startActivity(intent);
		} else if (id == R.id.title_btn_left) {
			finish();
		}
	}
	
}
