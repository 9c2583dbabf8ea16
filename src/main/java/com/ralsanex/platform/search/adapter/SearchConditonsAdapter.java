/*
 * Shows the search filter rows of a list, each pairing a label with the text of the option
 * currently picked in a SearchConditionBean. The map form of upData is the main entry. It calls
 * initreflectMap to choose which keys apply and their labels, then copies matching beans and
 * labels in key order into two parallel lists that getCount and getView read by position.
 */
package com.ralsanex.platform.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchConditonsAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * The key arrays fix which filters appear for each search type and in what order, since upData
	 * walks the chosen one from start to end.
	 */
	String[] keyNewHouse = new String[]{"district","pricerange","hometype","opentime","fitment","subway"};//新房字段
	HashMap<String, String> felectMap = new HashMap<String, String>();//筛选专用
	String[] keysecondHouse = new String[]{"district","pricerange","subway","pptype"};//二手房字段
	String[] keyRentHouse = new String[]{"district","pricerange","renttype", "subway","fitment", "room","pptype"};;//出租房字段
	/**
	 * Points at one of the three key arrays once initreflectMap has run for a known type; until
	 * then it is null.
	 */
	String[] en_key = null;
	LayoutInflater inflater = null;
	ArrayList<SearchConditionBean> conditionBeans  = new ArrayList<SearchConditionBean>();
	/**
	 * Row labels, kept at the same positions as conditionBeans.
	 */
	ArrayList<String> texts = new ArrayList<String>();
	
	
	public SearchConditonsAdapter(Context context) {
		mContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Sets en_key and refills felectMap for the given type; an unknown type clears the labels but
	 * leaves en_key as it was.
	 */
	private void initreflectMap(int searchType) {
		felectMap.clear();
		switch (searchType) {
		case SearchConditionsHandler.SEARCH_NEWHOUSE:
			en_key = keyNewHouse;
			felectMap.put("district", "行政区域");
			felectMap.put("pricerange", "价格区间");
			felectMap.put("hometype", "楼盘类型");
			felectMap.put("opentime", "开盘时间");
			felectMap.put("subway", "地铁");
			felectMap.put("fitment", "装修");
			break;
		case SearchConditionsHandler.SEARCH_SECONDHOUSE:
			en_key = keysecondHouse;
			felectMap.put("district", "行政区域");
			felectMap.put("pricerange", "价格区间");
			felectMap.put("subway", "地铁");
			felectMap.put("pptype", "物业类型");
			break;
		case SearchConditionsHandler.SEARCH_RENT:
			en_key = keyRentHouse;
			felectMap.put("district", "行政区域");
			felectMap.put("pricerange", "租金");
			felectMap.put("renttype", "租房方式");
			felectMap.put("subway", "地铁");
			felectMap.put("fitment", "装修");
			felectMap.put("room","户型");
			felectMap.put("pptype", "物业类型");
			break;

		default:
			break;
		}
	}	
	public void clear() {
		conditionBeans.clear();
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return conditionBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return conditionBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_filter, null);
		}
		TextView tvSearch = (TextView) view.findViewById(R.id.tvSearch);
		tvSearch.setText(texts.get(position));
		TextView tvCondition = (TextView) view.findViewById(R.id.tvCondition);
		SearchConditionBean searchConditionBean = conditionBeans.get(position);
		// The row shows the value at the bean's selected index; when the bean has sub-areas, the
		// selected key picks a nested bean whose own selected value is appended, e.g. district
		// value A with area a1 shows Aa1.
		String text = searchConditionBean.values.get(searchConditionBean.getIndex());
		if (searchConditionBean.mapArea != null && 
				searchConditionBean.mapArea.size() >0) {
			String currentkey = searchConditionBean.keys.get(searchConditionBean.getIndex());
			SearchConditionBean tempSearchBean = searchConditionBean.mapArea.get(currentkey);
			if (tempSearchBean!=null) {
				text = text + tempSearchBean.values.get(tempSearchBean.getIndex());
			}
		}
		tvCondition.setText(text);
		// The bean rides on the view tag so a row click can reach it.
		view.setTag(searchConditionBean);
		return view;
	}


	
	
	public void upData(ArrayList<SearchConditionBean> searchBeanList){
		// The caller's list becomes the adapter's own, so its later changes show in the rows.
		conditionBeans = searchBeanList;
		notifyDataSetChanged();
	}

	
	public void upData(HashMap<String, SearchConditionBean> cdBeanMap,int searchType){
		if (cdBeanMap!=null) {
			initreflectMap(searchType);				
			conditionBeans.clear();
			texts.clear();
			for (int i = 0; i < en_key.length; i++) {
				String key = en_key[i];
				SearchConditionBean searchBean =  cdBeanMap.get(key);
				// Keys missing from the map, or beans with no keys or values, produce no row and
				// positions close up; e.g. a new-house map without opentime yields five rows.
				if (searchBean!=null&&searchBean.keys.size()>0&&searchBean.values.size()>0) {
					conditionBeans.add(searchBean);
					texts.add(felectMap.get(key));
				}				
			}
			notifyDataSetChanged();
		}
	}
}
