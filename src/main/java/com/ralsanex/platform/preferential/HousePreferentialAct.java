package com.ralsanex.platform.preferential;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 购房特惠: the city's offers (the new-house list's and building pages' offer row, the favourite
 * offers' "more" button open it). Each row is preferential.HousePreferentialAdapter's, which claims
 * an offer and keeps it in the offer tables; leaving the screen tells the favourite offers list
 * (personalcenter.PreferentialCollectionAct) to read those tables again.
 */
public class HousePreferentialAct extends TitleActivity implements View.OnClickListener {

	/** Set when the offer tables may have changed here; PreferentialCollectionAct reloads and clears it. */
	public static boolean isDatabaseChanged;

	private final ArrayList<TeHuiBean> mList = new ArrayList<TeHuiBean>();
	private HousePreferentialAdapter mAdapter;
	private ListView mListView;
	private View mEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("购房特惠");
		addView(getLayoutInflater().inflate(R.layout.house_preferential_list, null));
		btnLeft.setOnClickListener(this);
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
		mListView = (ListView) findViewById(R.id.house_preferential_listview);
		mEmpty = findViewById(R.id.house_preferential_empty);
		mAdapter = new HousePreferentialAdapter(this, mList, AppContext.cityEN, 0);
		mListView.setAdapter(mAdapter);
		loadOffers();
	}

	private void loadOffers() {
		HttpRequestUtil request = new HttpRequestUtil(this);
		request.put("appkey", AppContext.appkey);
		request.put("city", AppContext.cityEN);
		request.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void requestSuccess(JSONObject result) {
				HashMap<String, Object> parsed = RentHouseParseUtil.parseTehuiData(result);
				ArrayList<TeHuiBean> list = (ArrayList<TeHuiBean>) parsed.get("list");
				mList.clear();
				if (list != null) {
					mList.addAll(list);
				} else if (parsed.get("error") != null) {
					showToast((String) parsed.get("error"));
				}
				mAdapter.notifyDataSetChanged();
				mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void requestFailure(int errorCode, String errStr) {
				showToast(errStr);
				mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
		request.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/lists.json");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the rows show whether an offer is claimed, which the adapter reads from the offer tables
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isDatabaseChanged = true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_left) {
			finish();
		}
	}
}
