/*
 * Lets the user pick a city from a list headed by the located current city, then hot cities, then
 * all cities in pinyin order, and returns the pick with result code 100 under
 * MainActivity.CITY_LIST_KEY. onCreate reuses MainActivity.CITY_LIST when filled, otherwise
 * requests the list and builds it in onRequestSuccess; both paths end in fillInCityData, which
 * puts the current-city row at index 0 and attaches the adapter. Separately, getLocation feeds
 * coordinates to loadCurrentLoctionData, which writes AppContext city fields and the shared
 * currentCityBean and refreshes the list.
 */
package com.ralsanex.platform.more;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.daobean.CityDao;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.mine.view.SideBar;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.StringConstants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换城市
 */
public class SwitchCityAct extends AssessmentBaseActivity implements View.OnClickListener {
	private CityListAdapter adapter;
	/**
	 * Maps an index letter to the list position the side bar jumps to; rebuilt each time a
	 * CityListAdapter is constructed.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * The row object shown at index 0; both fillInCityData and the location reply write into it,
	 * so their changes appear in the list after notifyDataSetChanged.
	 */
	private CityBean currentCityBean;
	private ArrayList<CityBean> cityList;
	private ArrayList<CityBean> hotList;
	private View mRoot;
	private ListView listView;
	private TextView overlay;
	private SideBar letterView;
	private OverlayThread overlayThread;
	private Handler handler;
	/**
	 * Filled by the adapter constructor with the letter at each position where a new letter run
	 * begins, null elsewhere.
	 */
	private String[] sections;
	private final String noCurrentCityTips = "正在定位城市";
	/**
	 * The launching intent, reused to carry the result when leaving through the back button or
	 * back key.
	 */
	private Intent intent;
	private LejuLocationClient locationClient;
	private final String IS_IN_SITE = "1";
	private final String NO_IN_SITE = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.get_location_btn);
		setTitle("城市切换");
		intent = getIntent();
		mRoot = View.inflate(this, R.layout.switch_city, null);
		handler = new Handler();
		overlayThread = new OverlayThread();
		addView(mRoot);
		initView();
		
        try {
        	// 获取城市列表
        	if (MainActivity.CITY_LIST == null || MainActivity.CITY_LIST.size() == 0) {
        		loadCityData();
        	} else {
        		cityList = MainActivity.CITY_LIST;
        		fillInCityData();
        	}
        	/**判断当前地址是否已获取，没有，需要做一次定位**/
        	if (!(Utils.StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_CN) && Utils.StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_EN))) {
        		// Location is requested only while either the Chinese or English current city name
        		// is still blank; otherwise the stored AppContext values fill the top row.
        		getLocation();
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
		// 事件
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		Logger.d("onCreateonCreate");
	}
	
	/**
	 * 填充城市关键信息 显示列表
	 */
	private void fillInCityData() {
	    try {
            // The current-city row is inserted only when index 0 is not already one, which keeps a
            // reused static list from gaining another top row on each visit; with a null or empty
            // list the get(0) below throws and the catch leaves the screen without an adapter.
            if (cityList != null && cityList.size() > 0 && !cityList.get(0).isCurrentCity()) {
                if(currentCityBean == null) {
                    currentCityBean = new CityBean();  
                }
                cityList.add(0, currentCityBean);
            }
            currentCityBean = cityList.get(0);
            // Until a city is located, the top row shows the locating tip followed by an ellipsis.
            String cityName = noCurrentCityTips + "...";
            if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_CN)) {
                cityName = AppContext.CURRENT_LOCATION_CITY_CN;
            }
            // The top row is refreshed from AppContext each time, so a location reply that arrived
            // before the list carries into it.
            currentCityBean.setCity_cn(cityName);
            currentCityBean.setCurrentCity(true);
            if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_LOCATION_CITY_EN)) {
                currentCityBean.setCity_en(AppContext.CURRENT_LOCATION_CITY_EN);
            }
            if (AppContext.IS_IN_SITE != null && (!"".equals(AppContext.IS_IN_SITE))) {
                currentCityBean.setIsInSite(AppContext.IS_IN_SITE);
            }
            
            if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_ESF)) {
                currentCityBean.setEsf(AppContext.CURRENT_ESF);
            }
            if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_LJD)) {
                currentCityBean.setLjd(AppContext.CURRENT_LJD);
            }
            if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_CITY_CENTER_X)) {
                currentCityBean.setX(AppContext.CURRENT_CITY_CENTER_X);
            }
            if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_CITY_CENTER_Y)) {
                currentCityBean.setY(AppContext.CURRENT_CITY_CENTER_Y);
            }
            // A new adapter is built rather than refreshed because its constructor recomputes the
            // letter index for the current list contents.
            adapter = new CityListAdapter(this, cityList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	private void initView() {
		listView = (ListView) mRoot.findViewById(R.id.switch_city_listview);
		overlay = (TextView) mRoot.findViewById(R.id.switch_city_overlay);
		letterView = (SideBar) mRoot.findViewById(R.id.switch_city_letter_View);
		letterView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions index straight into cityList because the adapter holds that same list.
				CityBean cityBean = cityList.get(position);
				// 当前城市已定位到，但不在开通城市
				if (cityBean.isCurrentCity() && AppContext.IS_IN_SITE != null && (!"".equals(AppContext.IS_IN_SITE)) 
				        && cityBean.getIsInSite().equals(NO_IN_SITE)) {
					showToast(R.string.no_open_city_tip);
				} else {
				
				// Rows lacking either name are ignored without feedback; a valid pick is sent
				// through DataCollectionUtil and returned with result code 100.
				if (Utils.StringUitls.isNotBlank(cityBean.getCity_cn()) && Utils.StringUitls.isNotBlank(cityBean.getCity_en())) {
					Map<String, String> dc = new HashMap<String, String>();
					dc.put("table", "city_change");
					dc.put("city_code", cityBean.getCity_en());
                    dc.put("city_name", cityBean.getCity_cn());
                    dc.put("model", Build.MODEL);
                    DataCollectionUtil.sendLejuData(getApplicationContext(), dc);
                    Intent intent = new Intent();
					intent.putExtra(MainActivity.CITY_LIST_KEY, cityBean);
					setResult(100, intent);
					finish();
				}
				}
			}
		});
	}

	/**
	 * 获取城市列表
	 */
	private void loadCityData() {
		// The JSON reply is handled in onRequestSuccess and failures in onRequestFailure.
		doAsyncRequestGet(HttpRequestUtil.FromIndex.HOME, StringConstants.cityListUrl, true, null);
	}
	
	/**
     * 加载定位城市
     * @param ulat 纬度
     * @param nlng 经度
     */
    private void loadCurrentLoctionData(double ulat, double nlng) {
        RequestParams params = new RequestParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("lat", ulat + "");
        params.put("lng", nlng + "");
        // 0为不显示全部信息
        params.put("is_all", "0");
        // With an entry object in the reply, the located city is written both to the global
        // AppContext fields, which fillInCityData and other screens read, and to currentCityBean;
        // a reply without entry shows its error text, and blank or unparsable content is only
        // logged.
        HttpUtils.get(StringConstants.BASE_URL + StringConstants.geoCityUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                showToast(content);
            }
            
            @Override
            public void onSuccess(String content) {
                Logger.d("content="+content);
                boolean isNotBlank = Utils.StringUitls.isNotBlank(content);
                try {
                    if (isNotBlank) {
                        JSONObject contentObj = new JSONObject(content);
                        Logger.d("content=" + contentObj.toString());
                        if (contentObj != null) {
                            try {
                                if (contentObj.has("entry")) {
                                    JSONObject json = contentObj.getJSONObject("entry");
                                    AppContext.CURRENT_LOCATION_CITY_CN = json.optString("city_cn");
                                    AppContext.CURRENT_LOCATION_CITY_EN = json.optString("city_en");
                                    AppContext.IS_IN_SITE = json.optString("is_site_city");
                                    //评估器
                                    AppContext.CURRENT_ESF = json.optString("esf");
                                    AppContext.CURRENT_LJD = json.optString("ljd");
                                    // If the reply arrives before any list exists, a fresh bean is
                                    // made here and fillInCityData later inserts it as the top
                                    // row.
                                    if (currentCityBean == null) {
                                        currentCityBean = new CityBean();
                                    }
                                    currentCityBean.setCity_cn(AppContext.CURRENT_LOCATION_CITY_CN);
                                    currentCityBean.setCity_en(AppContext.CURRENT_LOCATION_CITY_EN);
                                    currentCityBean.setIsInSite(AppContext.IS_IN_SITE);
                                    currentCityBean.setEsf(json.optString("esf"));
                                    currentCityBean.setLjd(json.optString("ljd"));
                                    JSONObject areaMap = json.optJSONObject("map");
                                    if (areaMap != null) {
                                        //城市中心坐标
                                        AppContext.CURRENT_CITY_CENTER_X = areaMap.optString("x");
                                        AppContext.CURRENT_CITY_CENTER_Y = areaMap.optString("y");
                                        currentCityBean.setX(AppContext.CURRENT_CITY_CENTER_X);
                                        currentCityBean.setY(AppContext.CURRENT_CITY_CENTER_Y);
                                    }
                                    // A refresh is enough here because, once the list is built,
                                    // currentCityBean is the object at index 0 of the adapter's
                                    // list.
                                    if (cityList != null) {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else { //显示返回的错误信息
                                    String tip = contentObj.optString("error");
                                    showToast(tip);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
        });
    }
	
	/**
	 * 保存城市数据到数据库
	 */
	private void save2DB(final ArrayList<CityBean> list) {
		// Runs on a new thread so database work stays off the UI thread; the caller passes a copy,
		// so prepending hot cities and the current-city row later does not alter the list being
		// iterated.
		new Thread() {
			public void run() {
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						CityDao cityDao = new CityDao(
								getApplicationContext(),
								AppContext.dbVersion);
						// Rows with an empty id are skipped; others are inserted when findById
						// finds nothing and updated when it finds a row, so repeated loads keep
						// one row per id.
						if (!TextUtils.isEmpty(list
								.get(i).id)
								&& cityDao.findById(list
										.get(i).id) == null) {
							cityDao.insert(list.get(i));
						} else if (!TextUtils.isEmpty(list
								.get(i).id)
								&& cityDao.findById(list
										.get(i).id) != null) {
							cityDao.update(list.get(i));
						}
					}
				}
			}
		}.start();
	}

	@Override
    public void onBackPressed() {
	    Logger.d("onBackPressed");
        // The located city is returned on back press only when no city has been chosen yet,
        // meaning AppContext.cityEN is blank, and the located city has both names and is marked
        // open with "1"; otherwise the screen closes with no result set.
        if ((!Utils.StringUitls.isNotBlank(AppContext.cityEN))
                && currentCityBean != null
                && Utils.StringUitls.isNotBlank(currentCityBean.getCity_cn())
                && Utils.StringUitls.isNotBlank(currentCityBean.getCity_en())
                && "1".equals(currentCityBean.getIsInSite())) {
            intent.putExtra(MainActivity.CITY_LIST_KEY, currentCityBean);
            setResult(100, intent);
        }
        finish();
    }

	private class LetterListViewListener implements SideBar.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			Logger.d("s="+s);
			// Letters that start no run in the current list have no entry, so touching them leaves
			// the list where it is.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				listView.setSelection(position);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			// Same rule as onBackPressed, so the title back button and the system back key return
			// the same result.
			if ((!Utils.StringUitls.isNotBlank(AppContext.cityEN))
					&& currentCityBean != null
					&& Utils.StringUitls.isNotBlank(currentCityBean.getCity_cn())
					&& Utils.StringUitls.isNotBlank(currentCityBean.getCity_en())
					&& "1".equals(currentCityBean.getIsInSite())) {
				intent.putExtra(MainActivity.CITY_LIST_KEY, currentCityBean);
				setResult(100, intent);
			}
			finish();
			break;
        case R.id.title_btn_right1:
            showToast("正在进行定位...");
            getLocation();
            break;
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject object) {
		Logger.d("content=" + object.toString());
		if (object != null) {
			try {
				// If entry is missing, cityList keeps its earlier value; if only hot_city is
				// missing, cityList is set but save2DB is skipped and no hot rows are added.
				cityList = getCitysList(object.getJSONArray("entry"), false);
				hotList = getCitysList(object.getJSONArray("hot_city"), true);
				save2DB(new ArrayList<CityBean>(cityList));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (cityList != null) {
			// Each list is sorted by pinyin before the hot cities are prepended; fillInCityData
			// then puts the current city in front, so with two hot cities they sit at positions 1
			// and 2 and the full list starts at 3.
			Collections.sort(cityList, new CityComparator());
			if (hotList != null) {
				Collections.sort(hotList, new CityComparator());
				cityList.addAll(0, hotList);
			}
			// Stored globally so the next visit to this screen skips the request.
			MainActivity.CITY_LIST = cityList;
			fillInCityData();
		}
	}

	@Override
	protected void onRequestFailure(int method, String errorMsg) {
		super.onRequestFailure(method, errorMsg);
	}

	@Override
	protected void onDestroy() {
		Logger.d("onDestroy");
		if(adapter != null ) {
			adapter.notifyDataSetChanged();
		}
		adapter = null;
		super.onDestroy();
	}

	/**
	 * Returns the upper-cased first letter of the pinyin, falling back to the English name, else
	 * "#"; for example a city_py of "beijing" gives "B".
	 */
	private String getAlpha(CityBean item) {
		if (item == null) {
			return "#";
		} else if (Utils.StringUitls.isNotBlank(item.getCity_py())) {
			return String.valueOf(item.getCity_py().charAt(0)).toUpperCase();
		} else if (Utils.StringUitls.isNotBlank(item.getCity_en())) {
			return String.valueOf(item.getCity_en().charAt(0)).toUpperCase();
		} else {
			return "#";
		}
	}

	/**
	 * Hides the letter overlay when run.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	class CityListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CityBean> list;

		/**
		 * Scans the list once, recording each position whose letter differs from the previous
		 * row's. A letter that starts several runs keeps its last start: with hot cities B and S
		 * at positions 1 and 2 and the full list reaching B at position 5, B maps to 5, so the
		 * side bar jumps into the full list.
		 */
		public CityListAdapter(Context context, List<CityBean> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// 当前汉语拼音首字母
				String currentStr = getAlpha(list.get(i));
				String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)) : " ";
				if (!previewStr.equals(currentStr)) {
					alphaIndexer.put(currentStr, i);
					sections[i] = currentStr;
				}
			}
		}

		@Override
		public int getCount() {
			Logger.d("list.size="+list.size());
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.all_city_list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.all_city_list_item_alpha);
				holder.name = (TextView) convertView.findViewById(R.id.all_city_list_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CityBean item = list.get(position);
			holder.name.setText(item.getCity_cn());
			if (item.isCurrentCity()) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText("当前城市(定位)");
			} else if (item.isHotCity()) {
				// Only the first hot city gets the hot-city header, which relies on the
				// current-city row sitting at position 0.
				if(position == 1){
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText("热门城市");
				}else{
					holder.alpha.setVisibility(View.GONE);
				}
			} else {
				String currentStr = getAlpha(list.get(position));
				String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1)) : " ";
				boolean currentAlphaIsHead = !previewStr.equals(currentStr);
				// Forces a header on the first alphabetical row right after the current-city row
				// even when its letter matches that row's, which happens when there are no hot
				// cities.
				boolean tip = (position != 0) && (list.get(position - 1).isCurrentCity()) && (list.get(position - 1).isCurrentCity() != list.get(position).isCurrentCity());
				if (currentAlphaIsHead || tip) {
					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr);
				} else {
					holder.alpha.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	private class ViewHolder {
		/** 城市字母分类 **/
		TextView alpha;
		/** 城市名称 **/
		TextView name;
	}

	/**
	 * 按照城市拼音排序
	 */
	class CityComparator implements Comparator<CityBean> {
		/**
		 * Collator.getInstance follows the default locale's collation rules, so city_py strings
		 * are ordered by that locale rather than by raw char codes.
		 */
		@SuppressWarnings("rawtypes")
		private Comparator collator = Collator.getInstance();

		@Override
		@SuppressWarnings("unchecked")
		public int compare(CityBean object1, CityBean object2) {
			String str1 = object1.getCity_py();
			String str2 = object2.getCity_py();
			return collator.compare(str1, str2);
		}
	}

	private ArrayList<CityBean> getCitysList(JSONArray array, boolean isHot) {
		ArrayList<CityBean> list = new ArrayList<CityBean>();

		JSONObject obj = null;
		// A malformed element is skipped and the rest are still parsed, so the result can be
		// shorter than the array.
		for (int i = 0; i < array.length(); i++) {
			CityBean bean = new CityBean();
			try {
				obj = array.getJSONObject(i);
				bean.setCity_cn(obj.optString("city_cn"));
				bean.setCity_en(obj.optString("city_en"));
				bean.setCity_pub(obj.optString("city_pub"));
				bean.setCity_py(obj.optString("city_py"));

				bean.setEsf(obj.optString("esf"));
				bean.setLjd(obj.optString("ljd"));

				JSONObject map = obj.optJSONObject("map");
				if (map != null) {
					bean.setX(map.optString("x"));
					bean.setY(map.optString("y"));
				}
				// These flags decide which header getView shows for the row.
				bean.setCurrentCity(false);
				bean.setHotCity(isHot);
				list.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * 获取当前位置
	 */
	private void getLocation() {
		// Each call passes a new listener to the shared client; a successful fix leads to
		// loadCurrentLoctionData, while any other result or a null location shows a failure toast.
		locationClient = LejuLocationClient.getInstance(getApplicationContext());
		locationClient.addListenner(new LejuLocationClient.AllLocationDataCallBack() {
			@Override
			public void allLocationDataCallBack(BDLocation location) {
				if (null != location) {
					int locType = location.getLocType();
					// 定位成功（61、65、161）
					if (locType == 61
							|| locType == 65
							|| locType == 161) {
						double ulat;
						double nlng;
						ulat = location.getLatitude();
						nlng = location.getLongitude();
						// 城市信息
						loadCurrentLoctionData(ulat, nlng);
					} else {
						{
							if (locType == 62) {
								showToast("定位失败！");
							} else if (locType == 63) {
								// 无网络状态
								showToast("您现在没有有效的网络，定位失败！");
							} else {
								showToast("定位失败！");
							}
						}
					}
				} else {
					showToast("定位失败！");
				}
			}
		});
	}
}
