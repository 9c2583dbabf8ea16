/*
 * Shows a calculator Result passed in the launching intent as rows of "key:" plus a formatted
 * value and unit, with a toggleable details list, a help button, and buttons that lead to new-home
 * or second-hand-home searches. onCreate runs initView, which inflates the layout and finds the
 * views, before initData, which reads the extras, sets up the recommendation buttons and builds
 * the rows into those views. The house price forwarded to the search screens is taken from the
 * Result only when MortgageCalculatorAcitivity.calculatorType is 0.
 */
package com.ralsanex.platform.calculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.ImageUtil;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.NewHouseActivity;
import com.ralsanex.platform.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ResultActivity extends TitleActivity implements View.OnClickListener {

	/** 来源于乐居新房 */
	public static final int FROM_NEWHOUSE = 1;
	/** 来源于乐居二手房 */
	public static final int FROM_SECONDHOUSE = 2;
	/** 来源于税率计算器主界面 */
	public static final int FROM_DEFAULT = 0;
	/**
	 * Read from the "fromId" extra, which getInt returns as 0 (FROM_DEFAULT) when absent;
	 * FROM_NEWHOUSE shows only the new-home button and FROM_SECONDHOUSE only the second-hand one,
	 * while other values leave both as the layout has them.
	 */
	private int fromId = FROM_DEFAULT;
	// 展示结果的listview
	protected LinearLayout mListView = null;
	protected LinearLayout detailListView = null;
	// 结果的实体类
	protected Result mResult = null;
	protected TextView tipTextView = null;
	protected TextView recomentTextView = null;
	protected TextView detailTextView = null;
	/**
	 * Stays null unless calculatorType is 0, and is sent as the "price" extra either way.
	 */
	private String price = null;
	/**
	 * Picks the help page: formId 0 when true, 1 otherwise.
	 */
	boolean isTax = false;
	CityBean cityBean = null;

	/**
	 * 数据获取
	 */
	protected void initData() {

		Bundle extras = getIntent().getExtras();
		cityBean = (CityBean) extras.getSerializable("citybean");
		mResult = (Result) extras.get("result");
		fromId = extras.getInt("fromId");

		if (MortgageCalculatorAcitivity.calculatorType == 0) {

			price = mResult.getHousePrice();
		}

		TextView recomend = (TextView) findViewById(R.id.result_display_recommend);
		View recomendSecondHand = findViewById(R.id.result_display_recommend_secondhand);

		// Without second-hand support, the button gets a grayscale copy of its image and no click
		// listener, so tapping it does nothing.
		if (!AppContext.isSupportSecondHouse) {

			Bitmap bitmap = ImageUtil.toGrayscale(BitmapFactory.decodeResource(getResources(),
					R.drawable.btn_recommand_old));
			recomendSecondHand.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			recomendSecondHand.setOnClickListener(this);
		}

		recomend.setOnClickListener(this);
		// 是否显示建议购房条幅
		switch (fromId) {
		case FROM_NEWHOUSE:
			recomend.setVisibility(View.VISIBLE);
			recomendSecondHand.setVisibility(View.GONE);
			recomend.setBackgroundResource(R.drawable.btn_recommand_xinfang);
			break;
		case FROM_SECONDHOUSE:
			recomend.setVisibility(View.GONE);
			recomendSecondHand.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		if (mResult != null) {

			if (mResult.getDetails().size() > 0) {

				detailTextView.setVisibility(View.VISIBLE);
			}

			// The adapter is used only to build row views, which go straight into the
			// LinearLayout; each getView call gets a null convertView, so every row is inflated
			// fresh.
			ListAdapter adapter = new ListAdapter();
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				View item = adapter.getView(i, null, null);
				mListView.addView(item);
			}
		}

	}

	/**
	 * 二级页面初始化
	 */
	protected void initView() {
		setBackgroudResouce(R.drawable.calculator_result_parent_bg);
		titleView.setText("计算结果");
		View reterView = getLayoutInflater().inflate(R.layout.result_display, null);
		addView(reterView);

		mListView = (LinearLayout) reterView.findViewById(R.id.result_display_listview);
		detailListView = (LinearLayout) reterView.findViewById(R.id.result_detail_listview);
		tipTextView = (TextView) findViewById(R.id.result_display_tip);
		recomentTextView = (TextView) findViewById(R.id.result_display_recommend);
		recomentTextView.setOnClickListener(this);
		detailTextView = (TextView) findViewById(R.id.result_display_btn_detail);
		detailTextView.setOnClickListener(this);
		showButton(btnRight1, R.drawable.btn_help);
		btnRight2.setVisibility(View.GONE);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.result_display_btn_detail:
			if (detailListView.getVisibility() == View.VISIBLE) {
				detailListView.setVisibility(View.GONE);
			} else {
				detailListView.setVisibility(View.VISIBLE);
				// Detail rows are built on the first expansion only and kept, so later toggles
				// just show or hide them.
				if (detailListView.getChildCount() == 0) {
					ArrayList<ResultItme> list = mResult.getDetails();
					NumberFormat numberFormat = NumberFormat.getInstance();
					for (ResultItme itme : list) {
						View rowView = getLayoutInflater().inflate(R.layout.display_item, null);
						TextView keyV = (TextView) rowView.findViewById(R.id.display_item_title);
						TextView valueV = (TextView) rowView.findViewById(R.id.display_item_value);
						keyV.setText(itme.getKey() + ":");
						try {
							// NumberFormat uses the default locale, so "1234567.891" becomes
							// "1,234,567.891" under an English locale; a value that does not parse
							// is shown raw, without its unit.
							valueV.setText(numberFormat.format(Double.parseDouble(itme.getValue().trim())) + itme.getUnit());
						} catch (NumberFormatException e) {
							valueV.setText(itme.getValue());
							e.printStackTrace();
						}
						detailListView.addView(rowView);
					}
				}
			}
			break;
		case R.id.title_btn_right1:

			Intent help = new Intent(getApplicationContext(), CalculatorHelp.class);
			if (isTax) {
				help.putExtra("formId", 0);
			} else {
				help.putExtra("formId", 1);
			}
			startActivity(help);

			break;
		case R.id.result_display_recommend:

			DataCollectionUtil.sendUMengData(getApplicationContext(), "tax_calculate_recommendation", "建议您购买的新盘");

			// The analytics event is sent before the network check, so a tap is recorded even when
			// no network is available.
			if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {

				Toast.makeText(getApplicationContext(), "没有可用网络，请检查网络！", Toast.LENGTH_SHORT).show();
				return;
			}

			// 建议购买新房
			Intent intent = new Intent(getApplicationContext(), NewHouseActivity.class);
			// The new-home screen receives the city under "citybean", while the second-hand screen
			// below gets it in a bundle under "city".
			intent.putExtra("price", price);
			intent.putExtra("citybean", cityBean);
			intent.putExtras(new Bundle());
			startActivity(intent);

			break;
		case R.id.result_display_recommend_secondhand:
			// 建议购买二手房
			DataCollectionUtil.sendUMengData(getApplicationContext(), "tax_calculate_recommendation", "建议您购买的二手房");

			if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {

				Toast.makeText(getApplicationContext(), "没有可用网络，请检查网络！", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent second = new Intent(getApplicationContext(), SecondHandHouseActivity.class);

			second.putExtra("price", price);
			Bundle bundle = new Bundle();
			bundle.putSerializable("city", cityBean);
			second.putExtras(bundle);
			second.putExtra("price", price);
			// FLAG_ACTIVITY_SINGLE_TOP reuses the second-hand screen if it is already at the top
			// of the stack instead of starting another.
			second.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(second);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	void showRecomandButton() {

	};

	/**
	 * listviewAdapter
	 * 
	 */
	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int size = mResult.getContener().size();

			return size;
		}

		@Override
		public ResultItme getItem(int position) {
			return mResult.getContener().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView != null) {
				view = convertView;

			} else {
				view = getLayoutInflater().inflate(R.layout.display_item, null);
				ViewHolder holder = new ViewHolder();
				holder.title = ((TextView) view.findViewById(R.id.display_item_title));
				holder.value = ((TextView) view.findViewById(R.id.display_item_value));
				view.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) view.getTag();
			final String titleString = mResult.getContener().get(position).getKey() + ":";
			holder.title.setText(titleString);
			String text = null;
			try {
				// The trimmed value is parsed as a double, formatted by the default-locale
				// NumberFormat and followed by its unit; on a parse failure the trimmed raw text
				// is shown instead.
				double d = Double.parseDouble(mResult.getContener().get(position).getValue().trim());
				NumberFormat nf = NumberFormat.getInstance();
				String str = nf.format(d);
				text = str + mResult.getContener().get(position).getUnit();
				holder.value.setText(text.trim());
			} catch (NumberFormatException e) {
				holder.value.setText(mResult.getContener().get(position).getValue().trim());
				e.printStackTrace();
			}

			// The first row gets the calculator_result_top background and the last gets
			// calculator_bg; with a single row only the top background is applied, and middle rows
			// keep the layout's own.
			if (position == 0){
				
				view.setBackgroundResource(R.drawable.calculator_result_top);
			} else if (position == getCount() - 1){
				view.setBackgroundResource(R.drawable.calculator_bg);
			} 

			return view;
		}

	}

	class ViewHolder {

		TextView title = null;
		TextView value = null;
		TextView unit = null;
	}

}
