/*
 * Runs a search screen for three house types. A radio group picks the type, conditions for that
 * type are fetched, the user edits them in a popup and types a keyword, and a search then opens
 * the matching result screen. The string field type drives every step: changing it clears the
 * condition and suggestion lists, resets the title and requests new conditions through
 * SearchConditionsHandler, whose callback stores the map and fills the adapter. Typed text goes
 * into the static keyWord and to WordsListView for suggestions. Picking a suggestion opens a
 * detail or list screen directly, and both paths send a usage record.
 */
package com.ralsanex.platform.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.NewHouseActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.renthouse.RentHouseListActivity;
import com.ralsanex.platform.search.adapter.SearchConditonsAdapter;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;
import com.ralsanex.platform.secondhandhouse.CommunityDetail;
import com.ralsanex.platform.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.view.ConditonsSelectView;

import java.util.HashMap;

public class SearchActivity extends TitleActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, WordsListView.OnShowListener,RadioGroup.OnCheckedChangeListener,View.OnKeyListener {

	/**
	 * This is static so DataCollection can read it without a reference to the activity; it
	 * outlives any one instance.
	 */
	public static String keyWord = null;
	
	ListView listView = null;
	WordsListView wordsListView = null;
	SearchConditonsAdapter adapter = null;
	SearchConditionsHandler handler = null;
	EditText keyWordsEditText = null;
	HashMap<String, SearchConditionBean> conditionBeanMap = null;
	String type = null;
	Button btnCancelWordList = null;
	RadioGroup mRadioGroup = null; 
	RadioButton btnSearchNewHouse = null;
	RadioButton btnSearchsecondHandHouse = null;
	RadioButton btnSearchRentHouse =  null;
	TextView relevanceTextView = null;
	/**
	 * relevanceBean and relevanceTextView hold the row last tapped in onItemClick, so the popup's
	 * callback knows which bean to update and which label to rewrite.
	 */
	SearchConditionBean relevanceBean = null;
	ConditonsSelectView selectView = null;

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each non-empty edit updates keyWord and requests suggestions for the current type.
			// An empty box only resets keyWord and leaves the old suggestions on screen.
			if (!TextUtils.isEmpty(s)) {
				keyWord = s.toString();
				wordsListView.pullData(s.toString(), type);
			} else {
				keyWord = null;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Maps the type string to the handler's numeric code: "new_house" is 0, "rent_house" is 2 and
	 * anything else is 1. The local int shadows the field, and the result comes back later through
	 * callBack rather than as a return value.
	 */
	private void getConditions() {

		int type = 0 ;
		if(this.type.equals("new_house")){type=0;}
		else if(this.type.equals("rent_house"))
			{type=2;}
		else
			{type=1;}
		
		new SearchConditionsHandler(getApplicationContext(),
				AppContext.cityEN, type, callBack).requestConditions();

	}

	private void initData() {

		// The "entrance" extra picks the starting tab; without it the screen opens on new houses.
		type = getIntent().getStringExtra("entrance");

		if (type == null)
			type = "new_house";
		
		// The radio group listener is already attached in initView, so checking a button here may
		// also run onCheckedChanged.
		if(type.equals("new_house"))
			btnSearchNewHouse.setChecked(true);
		else if(type.equals("second_hand_house"))
			btnSearchsecondHandHouse.setChecked(true);
		if(type.equals("rent_house"))
			btnSearchRentHouse.setChecked(true);
		
		setTitle();
		getConditions();

	}

	private void initView() {
		
		// The layout must be added before any findViewById below, and every view found here must
		// exist before checkRentEnable and initData use it.
		addView(getLayoutInflater().inflate(R.layout.activity_search,null));
		
		
		listView = (ListView) findViewById(R.id.listFilter);
		adapter = new SearchConditonsAdapter(
				getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		keyWordsEditText = (EditText) findViewById(R.id.search_edit);
		
		keyWordsEditText.setOnKeyListener(this);
		keyWordsEditText.addTextChangedListener(textWatcher);
		
		wordsListView = (WordsListView) findViewById(R.id.search_keyword);
		wordsListView.setItemClickCallBack(itemClickCallBack);
		wordsListView.setOnShowListenner(this);

		btnCancelWordList = (Button) findViewById(R.id.btnCancel);
		
		mRadioGroup = (RadioGroup)findViewById(R.id.search_radiogroup);
		mRadioGroup.setOnCheckedChangeListener(this);

		selectView = new ConditonsSelectView(SearchActivity.this);
		selectView.setCallBack(selectViewCallBack);
		btnSearchNewHouse = (RadioButton) findViewById(R.id.search_btnNewHouse);
		btnSearchRentHouse = (RadioButton) findViewById(R.id.search_btnRent);
		btnSearchsecondHandHouse = (RadioButton) findViewById(R.id.search_btnSecondHand);
		btnLeft.setOnClickListener(this);
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
	}

	/**
	 * Gives the index reSet passes to adapter.upData: 0 for new houses, 1 for second hand and 2
	 * for anything else, the same codes getConditions uses.
	 */
	private int intType() {
		int i = 0;
		if (type.equals("new_house"))
			i = 0;
		else if (type.equals("second_hand_house"))
			i = 1;
		else
			i = 2;
		return i;
	}

	private void reSet() {

		if (conditionBeanMap != null) {
			// Resetting re-initialises each bean in place and redraws without a new request.
			// Nothing happens before the first conditions arrive.
			for (SearchConditionBean bean : conditionBeanMap.values()) {
				bean.init();
			}
			adapter.upData(conditionBeanMap, intType());
		}
	}

	private void setTitle() {

		String s = null;

		// The title is the city name plus a label for the type, for example the city followed by
		// "-租房搜索" for "rent_house".
		if (type.equals("new_house"))
			s = AppContext.cityCN + "-新房搜索";
		else if (type.equals("second_hand_house"))
			s = AppContext.cityCN + "-二手房搜索";
		else if (type.equals("rent_house"))
			s = AppContext.cityCN + "-租房搜索";

		titleView.setText(s);

	}

	void checkRentEnable() {
		// When the city lacks second-hand support, the rent and second-hand buttons are greyed and
		// made unclickable, so only new-house search stays selectable.
		if (!AppContext.isSupportSecondHouse) {
			btnSearchRentHouse.setBackgroundColor(Color.DKGRAY);
			btnSearchsecondHandHouse.setBackgroundColor(Color.DKGRAY);
			btnSearchRentHouse.setClickable(false);
			btnSearchsecondHandHouse.setClickable(false);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
			case R.id.search_btnNewHouse:
				type = "new_house";
				break;
			case R.id.search_btnSecondHand:
				type = "second_hand_house";
				break;
			case R.id.search_btnRent:
				type = "rent_house";
				break;
			default:
					break;		
		}
		//强制清空
		adapter.clear();
		wordsListView.clear();
		setTitle();
		getConditions();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.search_btnReset:
			reSet();
			break;
		case R.id.search_btnSearch:
			search();
			break;
		case R.id.btnCancel:
			wordsListView.clear();
			btnCancelWordList.setVisibility(View.GONE);
			break;
		// Clearing the text also fires the text watcher, which resets keyWord to null.
		case R.id.search_btn_clearkeywords:
			keyWordsEditText.setText("");
			wordsListView.clear();
			btnCancelWordList.setVisibility(View.GONE);
			break;
		case R.id.title_btn_left:
			finish();
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: the views come first, then the city check on the buttons, then
		// initData, which reads the intent and fetches conditions.
		initView();
		checkRentEnable();
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Object tag = view.getTag();

		// Rows without a tag are ignored; the tag is treated as the row's SearchConditionBean.
		if (tag != null) {
			relevanceBean = (SearchConditionBean) tag;
			relevanceTextView = (TextView) view.findViewById(R.id.tvCondition);
			selectView.setConditionBean(null, relevanceBean);
			selectView.showAtLocation(listView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		 // Enter in the keyword box hides the keyboard, drops focus and runs the search. Returning
		 // true consumes the key, and all other keys fall through.
		 if (keyCode == KeyEvent.KEYCODE_ENTER && v.getId() == R.id.search_edit) {
             //隐藏键盘
             InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
             if (imm.isActive()) {
                 imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                         InputMethodManager.HIDE_NOT_ALWAYS);
             }
             keyWordsEditText.setFocusable(false);
             search();
             return true;
         }
		 return false;
	}

	   
    @Override
	protected void onResume() {
		super.onResume();
		//回车搜索时输入框被设为不可聚焦，这里恢复，否则点击时没有光标
		  keyWordsEditText.setFocusableInTouchMode(true);
	}

	ConditonsSelectView.SelectViewCallBack selectViewCallBack = new ConditonsSelectView.SelectViewCallBack() {

		@Override
		public void onCallBack(String txt, int parentIndex, int childIndex) {

			// parentIndex indexes the bean's values and keys; childIndex is used only when that
			// key has a sub-area bean in mapArea.
			relevanceBean.index = parentIndex;

			// For example, with parentIndex 2 and values[2] "A", and a sub-area bean whose
			// childIndex 1 value is "B", the label becomes "A/B". Both indexes are stored back on
			// the beans.
			String tmp = relevanceBean.values.get(parentIndex);

			if (relevanceBean.mapArea != null && relevanceBean.mapArea.size() > 0) {
				SearchConditionBean area = relevanceBean.mapArea.get(relevanceBean.keys.get(parentIndex));
				if (area != null) {
					area.index = childIndex;
					tmp += "/" + area.values.get(childIndex);
				}
			}

			relevanceTextView.setText(tmp);
		}

	};

	WordsListView.ItemClickCallBack itemClickCallBack = new WordsListView.ItemClickCallBack() {

		@Override
		public void onCallBack(KeyWordBean bean, String type) {

			String name = "";
			String kwords = bean.getTitle();	

			Intent intent = null;
			// This type is the one the suggestions were loaded for, which need not be the current
			// tab.
			if (type.equals("new_house")) {

				name = "新房";

				intent = new Intent(getApplicationContext(),NewHouseBuildingInfoActivity.class);
				intent.putExtra("hid", bean.getHid());
				intent.putExtra("name", bean.getName());
				intent.putExtra("city", bean.site);

			} else if (type.equals("second_hand_house")) {

				name = "二手房";

				intent = new Intent(getApplicationContext(),CommunityDetail.class);

				Community community = new Community();
				community.city_en = AppContext.cityEN;
				community.city_cn = AppContext.cityCN;
				// The unit id must parse as an int, or parseInt throws before any record is sent.
				community.id = Integer.parseInt(bean.getUnitid());
				intent.putExtra("community", community);

			} else if (type.equals("rent_house")) {

				name = "租房";

				intent = new Intent(getApplicationContext(),RentHouseListActivity.class);
				intent.putExtra("unitid", bean.getUnitid());
			}

			// 数据采集

			HashMap<String, String> map = new HashMap<String, String>();
			// The usage record is sent before the new screen starts. name stays empty if type
			// matched none of the three.
			map.put("table", "lxc_use");
			map.put("city", AppContext.cityEN);
			map.put("mode_search", name);// 类型
			map.put("lxc_search", kwords);// 标题
			map.put("v", Utils.getVersion(getApplicationContext())); // 版本
			DataCollectionUtil.sendLejuData(getApplicationContext(), map);
			startActivity(intent);

		}
	};
	
	@Override
	public void onShow(int count) {
		// The cancel button is only ever shown here; onClick hides it again.
		if (count > 0)
			btnCancelWordList.setVisibility(View.VISIBLE);
	}

	SearchConditionsHandler.SearchCallBack callBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
			SearchActivity.this.showLoadDialog();
		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> map,
				int type) {
			Logger.e("callback");

			// The loading dialog opened in onStart closes when the map arrives. The map replaces
			// any earlier one and is drawn with the type code the handler reports.
			SearchActivity.this.closeLoadDialog();
			conditionBeanMap = map;
			adapter.upData(conditionBeanMap, type);
		}
	};

	

	public void search() {
		Intent intent = null;
		if (type.equals("new_house")) {
			intent = new Intent(this, NewHouseActivity.class);
		} else if (type.equals("second_hand_house")) {
			intent = new Intent(this, SecondHandHouseActivity.class);
			// Second-hand results open single-top, and SecondHandHouseActivity's static
			// isFormSearch flag is set to true.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			SecondHandHouseActivity.isFormSearch = true;
		} else if (type.equals("rent_house")) {
			intent = new Intent(this, RentHouseListActivity.class);
		}
		// The condition map goes along as an extra only once it has loaded; before that only the
		// keyword is passed.
		if (conditionBeanMap != null) {
			intent.putExtra("map", conditionBeanMap);
		}

		// keyWord is static and set on each non-empty edit; clearing the box resets it to null.
		intent.putExtra("keyword", keyWord);

		startActivity(intent);
		
		//数据采集
		DataCollection.collection(getApplicationContext(), conditionBeanMap,type);
	}

}
