/*
 * Lists house-viewing activities for the app-wide city, or shows an empty-state panel with a call
 * button when the server reports no data. onCreate inflates the layout, calls init to bind views
 * and set the empty-state texts, and sets the adapter. It then shows a loading dialog and calls
 * pullData. jsonHander closes the dialog and then reports an error, switches to the empty panel,
 * or parses the entries into bean and hands them to the adapter.
 */
package com.ralsanex.platform.lookhouse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.BaseBean;
import com.ralsanex.platform.bean.LookHouseBean;
import com.ralsanex.platform.bean.LookHouseSubBean;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.lookhouse.adapter.LookHouseMainAdapter;
import com.ralsanex.platform.network.LejuLib;
import com.ralsanex.platform.network.Parse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 看房首页
 */
public class LookHouseMain extends TitleActivity implements View.OnClickListener {

	private ListView listHouse;
	/**
	 * Starts with a null entry; the first parsed list becomes the entry and any later successful
	 * reply is appended to it, so the adapter always receives the accumulated list.
	 */
	private BaseBean<LookHouseBean<LookHouseSubBean>> bean;
	private LookHouseMainAdapter houseMainAdapter;
	protected LejuLib lib;
	private Parse parse;

	// 数据为空提示
	private LinearLayout nullDataContainer;
	private TextView tipView;
	private LinearLayout callBtn;

	private View view = null;

	private void init() {
		titleView.setText("看房活动");
		hideButton(btnRight1);
		hideButton(btnRight2);
		listHouse = (ListView) view.findViewById(R.id.listHouse);

		// The empty-state panel is made visible only by jsonHander; here only its background and
		// its two tip texts are set.
		nullDataContainer = (LinearLayout) view.findViewById(R.id.house_preferential_empty_linear);
		tipView = (TextView) view.findViewById(R.id.empty_data_tv);
		callBtn = (LinearLayout) view.findViewById(R.id.house_preferential_empty_btn);
		view.findViewById(R.id.empty_data_bg1).setBackgroundResource(R.drawable.look_house_empty_bg1);
		tipView.setText(R.string.look_house_empty_tip1);
		TextView tipView1 = (TextView) view.findViewById(R.id.empty_data_tv1);
		tipView1.setText(R.string.preferential_empty_tip);

		callBtn.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
	}

	private void pullData() {
		RequestParams params = new RequestParams();
		params.put("city", AppContext.cityEN);
		params.put("appkey", "YOUR_APP_KEY");
		HttpUtils.get("http://m.househub.example/api/v1_lookhouse/info.json", params, jsonHander);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_btn_left:
				finish();
				break;
			case R.id.house_preferential_empty_btn:
				// Each tap builds a new dialog for the fixed number, calling disDialog, callPhone
				// and show in the same order as LookHouseActivity.
				PhoneDialog dialog = new PhoneDialog(this, "400-000-0000");
				dialog.disDialog();
				dialog.callPhone();
				dialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.act_lookhousemain, null);
		addView(view);
		init();
		houseMainAdapter = new LookHouseMainAdapter(getApplicationContext(), this);
		listHouse.setAdapter(houseMainAdapter);
		bean = new BaseBean<LookHouseBean<LookHouseSubBean>>();
		showLoadDialog();
		pullData();
	}

	private JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler() {
		@Override
		protected void handleFailureMessage(Throwable e, String responseBody) {
			super.handleFailureMessage(e, responseBody);
			closeLoadDialog();
			showToast(getString(R.string.network_fails));
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			closeLoadDialog();
			super.onFailure(e, errorResponse);
			showToast(getString(R.string.network_fails));
		}

		@Override
		public void onSuccess(JSONObject response) {
			Log.i("zzz", "json = " +  response.toString());
			// The dialog is closed before the reply is inspected, so every branch below runs with
			// it already closed.
			closeLoadDialog();
			if (response != null) {
				// A reply that carries an error key is never parsed; its error_code chooses
				// between the empty panel and a toast of the server's message.
				if (response.has("error")) {
					int errCode = (Integer) response.opt("error_code");
					String errMsg =  (String) response.opt("error");
					if (errCode == 20003)//无数据返回
					{
						nullDataContainer.setVisibility(View.VISIBLE);
						listHouse.setVisibility(View.GONE);
					}
					else
					{
						showToast(errMsg);
					}
                } else
				{
					BaseBean<LookHouseBean<LookHouseSubBean>> entrys = new BaseBean<LookHouseBean<LookHouseSubBean>>();
					try {
						if (parse == null)
							parse = new Parse();
						// A parse that throws shows the network error toast and leaves the list as
						// it was.
						entrys = parse.parseLookHouse(response.toString());
						if (entrys.getEntry() != null) {
							if (bean.getEntry() == null) {
								bean.setEntry(entrys.getEntry());
							} else {
								bean.getEntry().addAll(entrys.getEntry());
							}
							houseMainAdapter.setData(bean.getEntry());
						}
					} catch (Exception e) {
						Log.e("zzz", "parse lookhouse failed", e);
						showToast(getString(R.string.network_fails));
					}
				}
			}
			super.onSuccess(response);
		}
	};

}
