/*
 * Builds a ListView whose rows show parent items through NewLookHouseItemView and whose footer is
 * a sign-up form with a district spinner. The constructor inflates the list, adds a 10px header
 * and the footer, then attaches the adapter. setData later fills the adapter, seeds the spinner
 * from the district list, and binds the scroll, row-click and submit listeners. The fields _id and
 * _name hold the spinner's current district and are shared by the spinner callback, the submit
 * check and the statistics map. Because row 0 is the header, list position n maps to parent item
 * n-1.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.R;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.newlookhouse.NewLookHouseActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseMapActivity;
import com.ralsanex.platform.renthouse.CustomSpinner;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLookHouseMainView extends LinearLayout implements
		GenericItemViewListener {

	private ListView list_main;
	private ParentAdapter pAdapter;
	private Context mContext;
	private View footerView;
	private CustomSpinner spinner_see_route;

	// 记录当前选中的spinner item的id和name
	private String _id = "";
	/**
	 * Both start empty and change only in setFooterContentView or the spinner callback, so at
	 * submit time they hold the district last picked.
	 */
	private String _name = "";

	public NewLookHouseMainView(Context context) {
		this(context, null);
	}

	public NewLookHouseMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void addFooterView() {
		footerView = View
				.inflate(mContext, R.layout.new_lookhouse_normal_footer, null);
		// Width is in physical pixels of the default display; a 320px-wide screen, for example,
		// gets the shorter label strings.
		if (getDisplsy().widthPixels < 480) {
			((TextView) footerView.findViewById(R.id.tv02))
					.setText(mContext
							.getString(R.string.str_user_name_low));
			((TextView) footerView.findViewById(R.id.tv03))
					.setText(mContext
							.getString(R.string.str_user_no_low));
		}		
		// initSpinner looks up a view inside footerView, so it must run after the inflate above
		// and before the footer joins the list.
		initSpinner();
		list_main.addFooterView(footerView);
	}

	private void addHeadView() {
		// 列表顶部10px高的透明占位头
		View headView = new View(mContext);
		// Height is 10 raw pixels, not density-scaled, so the gap looks smaller on dense screens.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				LayoutParams.WRAP_CONTENT, 10);
		headView.setLayoutParams(lp);
		headView.setBackgroundColor(mContext.getResources().getColor(
				R.color.transparent));
		list_main.addHeaderView(headView);
	}
	
	/**
	 * Fills a fresh DisplayMetrics on each call, so the result follows the current size of the
	 * default display.
	 */
	private DisplayMetrics getDisplsy() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager mWinMgr = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		mWinMgr.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}	

	/**
	 * Header and footer are added before setAdapter, since older platform ListView versions accept
	 * them only in that order. The inflated list is never added to this LinearLayout; callers get
	 * it through fetchView.
	 */
	private void init(Context context) {
		mContext = context;
		list_main = (ListView) View.inflate(mContext,
				R.layout.new_lookhouse_collect_main, null);
		addHeadView();
		addFooterView();
		pAdapter = new ParentAdapter(context);
		list_main.setAdapter(pAdapter);

	}

	/**
	 * Each call replaces the previous listener, and clicks read the list of the entry passed here.
	 * With two items, positions 1 and 2 map to indexes 0 and 1, while the footer at position 3
	 * exceeds the size and is ignored.
	 */
	private void initOnItemClickListener(final NewLookHouseInfo entry) {
		list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 为头部占位view
				if (position > 0
						&& entry.getListOfNewLookHouseParentItemInfo().size() >= position) {
					NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo = entry
							.getListOfNewLookHouseParentItemInfo().get(
									position - 1);
					// Items with no children do nothing when tapped.
					if (!parentItemInfo.getListOfNewLookHouseChildInfoList()
							.isEmpty()) {
						// 跳转至地图模式
						skip2Map(parentItemInfo);
					}
				}
			}

		});
	}

	private void initOnScrollListener() {
		list_main.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Clearing focus on the footer group also clears a focused child, so an edit field
				// stops holding focus once the list scrolls.
				if (footerView != null)
					footerView.clearFocus();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * spinner 占座 初始化
	 */
	private void initSpinner() {
		// The spinner wraps its own freshly inflated layout and is inserted into the footer's
		// linear_parent container.
		spinner_see_route = new CustomSpinner(mContext,
				(LinearLayout) View.inflate(mContext,
						R.layout.new_lookhouse_spinner, null));
		((LinearLayout) footerView.findViewById(R.id.linear_parent))
				.addView(spinner_see_route);
	}

	/**
	 * The edit fields are looked up once; their text is read only when the button is clicked. Each
	 * call replaces the button's earlier click listener.
	 */
	private void initSubmitBtnListener(
			final NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo) {
		final EditText et_user_name = (EditText) footerView
				.findViewById(R.id.et_user_name);
		final EditText et_user_no = (EditText) footerView
				.findViewById(R.id.et_user_no);
		Button bt_submit = (Button) footerView.findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Name, number and a selected district are all required; _id stays empty when
				// setData saw no districts, so such data always ends in the error toast.
				if (!TextUtils.isEmpty(et_user_name.getText().toString())
						&& !TextUtils.isEmpty(et_user_no.getText().toString())
						&& !TextUtils.isEmpty(_id)) {
					// 发送添加看房线路统计数据
					sendAddLineData2UMeng(parentItemInfo,
							et_user_name.getText().toString(), et_user_no
									.getText().toString());
					// Statistics are sent whatever the context, but the add request is made only
					// when hosted by NewLookHouseActivity.
					if (mContext instanceof NewLookHouseActivity) {
						((NewLookHouseActivity) mContext).requestForAddLookhouse(
										_id, et_user_name.getText().toString(),
										et_user_no.getText().toString());
					}
				} else {
					Toast.makeText(
							mContext,
							mContext.getString(R.string.str_submit_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Packs five string fields into a map and hands it to DataCollectionUtil; the city comes from
	 * the parent item bound in setData and the route from the current _name.
	 */
	private void sendAddLineData2UMeng(
			NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo,
			String userName, String userNo) {
		Map<String, String> descMap = new HashMap<String, String>();
		descMap.put("table", "kft_advice");// 反馈类型标识
		descMap.put("city_user", parentItemInfo.getCity_name());// 用户所在城市
		descMap.put("line_advice", _name);// 选中的看房线路名称
		descMap.put("name", userName);// 用户姓名
		descMap.put("phone_number", userNo);// 手机号
		DataCollectionUtil.sendLejuData(mContext, descMap);
	}

	private void setFooterContentView(final NewLookHouseInfo entry) {
		final List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> districtList = entry
				.getListOfNewLookHouseDistrictItemInfo();
		// With an empty list the spinner, _id and _name keep their earlier values and no callback
		// is set.
		if (!districtList.isEmpty()) {
			// 默认选中第一项
			_id = districtList.get(0).getId();
			_name = districtList.get(0).getName();
			spinner_see_route.setDefalut(districtList.get(0).getName());
			spinner_see_route.setData(wrapperNameData(districtList));
			spinner_see_route
					.setClickCallBack(new CustomSpinner.ClickCallBack() {

						@Override
						public void onItemSelectedCallBack(
								DialogInterface dialogInterface, int position) {
							// Positions at or past the list size leave the previous selection
							// unchanged.
							if (position < districtList.size()) {
								_id = districtList.get(position).getId();
								_name = districtList.get(position).getName();
								spinner_see_route.setDefalut(districtList.get(position).getName());
							}
						}
					});
		}
	}

	private void skip2Map(NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo) {
		Intent intent = new Intent();
		intent.setClass(mContext, NewLookHouseMapActivity.class);
		intent.putExtra("from_where", true);
		intent.putExtra("NewLookHouseParentItemInfo", parentItemInfo);
		mContext.startActivity(intent);
	}

	/**
	 * Names keep list order, so spinner position i maps back to districtList index i in the
	 * callback.
	 */
	private String[] wrapperNameData(
			List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> data) {
		String[] name = new String[data.size()];
		for (int i = 0, size = data.size(); i < size; i++) {
			name[i] = data.get(i).getName();
		}
		return name;
	}

	@Override
	public View fetchView() {
		return list_main;
	}

	public void removeFooterView() {
		// Does nothing when there is no footer, so a second call is harmless.
		if (list_main.getFooterViewsCount() > 0 && footerView != null) {
			list_main.removeFooterView(footerView);
		}
	}

	@Override
	public void setData(Entry entry) {
		// Null or other Entry types are ignored. Each call replaces the rows and rebinds every
		// listener against the new entry.
		if (entry != null && entry instanceof NewLookHouseInfo) {
			pAdapter.clear();
			pAdapter.add(((NewLookHouseInfo) entry)
					.getListOfNewLookHouseParentItemInfo());
			setFooterContentView((NewLookHouseInfo) entry);
			initOnScrollListener();
			initOnItemClickListener((NewLookHouseInfo) entry);
			// The submit button always reports the first parent item; an empty parent list leaves
			// it unbound here.
			if (!((NewLookHouseInfo) entry).getListOfNewLookHouseParentItemInfo().isEmpty()) {
				initSubmitBtnListener((NewLookHouseInfo.NewLookHouseParentItemInfo) ((NewLookHouseInfo) entry)
											.getListOfNewLookHouseParentItemInfo().get(0));
			}
		}
	}
	
	
	/**
	 * 列表内容从底部开始堆叠显示
	 */
	public void setLoadFromBottom(){
		// Rows are laid out from the bottom of the list upward.
		list_main.setStackFromBottom(true); 
	}

	// ************************内部类****************************
	class ParentAdapter extends
			ArrayAdapter<NewLookHouseInfo.NewLookHouseParentItemInfo> {

		private Context mContext;

		public ParentAdapter(Context context) {
			this(context, 0);
		}

		public ParentAdapter(Context context, int resource) {
			super(context, resource);
			init(context);
		}

		private void init(Context context) {
			mContext = context;
		}

		/**
		 * Null or empty lists add nothing. Each item goes through ArrayAdapter.add, and the lock
		 * on the list itself only excludes other code synchronising on that same list.
		 */
		public void add(List<NewLookHouseInfo.NewLookHouseParentItemInfo> data) {
			if (data == null || data.isEmpty())
				return;

			synchronized (data) {
				for (NewLookHouseInfo.NewLookHouseParentItemInfo parentItemInfo : data) {
					add(parentItemInfo);
				}
			}
		}

		/**
		 * A new row creates one NewLookHouseItemView and tags its view with the holder; a recycled
		 * row reuses that item view and only rebinds its data.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				holder.mNewLookHouseItemView = new NewLookHouseItemView(mContext);
				convertView = holder.mNewLookHouseItemView.fetchView();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.mNewLookHouseItemView.setData((Entry) getItem(position));
			return convertView;
		}

		class ViewHolder {
			NewLookHouseItemView mNewLookHouseItemView;
		}
	}
}
