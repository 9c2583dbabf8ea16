/*
 * Feeds a city picker list from one CityBean list, using three layouts chosen by position: index 0
 * is the located city, index 1 holds a GridView of hot cities backed by its own HotCityAdapter,
 * and every later index is a plain city row with an optional letter header. getItemViewType and
 * getViewTypeCount let the ListView hand back a recycled view only to a row of the same type, so
 * the ViewHolder stored in its tag always fits. A plain row's header comes from comparing getAlpha
 * of that row with the row before it.
 */
package com.ralsanex.platform.recommend.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.Utils;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.ui.SwitchCityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表adapter
 *    根据typeCount三种不同的布局进行加载划分：  
 *    第一种：当前城市
 *    第二种：热门城市
 *    第三种：全部城市
 *    第一行为当前城市，第二行为一个热门城市GridView
 */
public class CityListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<CityBean> list;
    private HashMap<String, Integer> alphaIndexer;
    private String[] sections;
    private final int LOCATION_ITEM_TYPE = 0;
    private final int HOT_ITEM_TYPE = 1;
    private final int DEFAULT_ITEM_TYPE = 2;
    private final int maxTypeIndex = 3;
    
    public CityListAdapter(Context context,List<CityBean> list,HashMap<String, Integer> alphaIndexer,String[] sections) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.alphaIndexer = alphaIndexer;
        this.sections = sections;
        this.context = context;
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

    /**
     * Position alone picks the type, so the list must hold the located city first and the hot-city
     * holder second; negative positions fall through to BaseAdapter, which yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if(position == 0){
            type = LOCATION_ITEM_TYPE;
        }else if(position == 1){
            type = HOT_ITEM_TYPE;
        } else if(position > 1){
            type = DEFAULT_ITEM_TYPE;
        }else{
            type = super.getItemViewType(position);
        }
        
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Type ids are used as indexes into per-type recycle pools, so this count must exceed the
        // largest type constant.
        return maxTypeIndex;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);  
        ViewHolder holder = null;
        // The holder is filled from this type's layout; name stays null for the hot row and the
        // grid stays null for the others, which holds because a holder only returns to a row of
        // its own type.
        if(convertView == null){
            holder = new ViewHolder();
            switch (type) {
			case LOCATION_ITEM_TYPE: //当前城市
				convertView = inflater.inflate(R.layout.adapter_local_city_item, null);
				holder.alpha = (TextView) convertView.findViewById(R.id.all_city_list_item_alpha);
				holder.name = (TextView) convertView.findViewById(R.id.all_city_list_item_name);
				break;
			case HOT_ITEM_TYPE: //热门城市
				convertView = inflater.inflate(R.layout.adapter_hot_city_layout, null);
				holder.alpha = (TextView) convertView.findViewById(R.id.all_city_list_item_alpha);
				holder.hot_city_group_layout = (GridView) convertView.findViewById(R.id.hot_city_group_layout);
				// A color of 0 is fully transparent, so tapping a hot city cell draws no selector
				// highlight.
				holder.hot_city_group_layout.setSelector(new ColorDrawable(0));
				// Hot cells get a click listener only when the adapter runs inside
				// SwitchCityActivity.
				if(context instanceof SwitchCityActivity){
					holder.hot_city_group_layout.setOnItemClickListener(((SwitchCityActivity)context).hotOnItemClick);
				}
				break;
			case DEFAULT_ITEM_TYPE: //全部城市
				convertView = inflater.inflate(R.layout.adapter_all_city_item, null);
				holder.alpha = (TextView) convertView.findViewById(R.id.all_city_list_item_alpha);
				holder.name = (TextView) convertView.findViewById(R.id.all_city_list_item_name);
				break;
			}
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        
        
        final CityBean bean = list.get(position);

        switch (type) {
		case LOCATION_ITEM_TYPE:
			if(bean.isCurrentCity()){
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText("当前城市 : ");
				/** 定位的城市名 **/
				holder.name.setText(bean.getCity_cn());
			}
			
			break;
		case HOT_ITEM_TYPE:
			/**
			 * 热门城市
			 */
			if(bean.isHotCity()){
				ArrayList<CityBean> hotlist = bean.getHotList();
				// A fresh HotCityAdapter is set on each bind, so a reused grid always shows this
				// bean's hot list.
				holder.hot_city_group_layout.setAdapter(new HotCityAdapter(hotlist,context));
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText("热门城市");
			}
		
			break;
		case DEFAULT_ITEM_TYPE:
			holder.name.setText(bean.getCity_cn());
            // The header shows when this row's letter differs from the previous row's: after a row
            // giving B, a row giving C shows C, while a second C row sets the header to GONE and
            // joins that group.
            String currentStr = getAlpha(list.get(position));
            String previewStr = null;
            if(position - 1 >=0 ){
            	previewStr = getAlpha(list.get(position - 1));
            }else{
            	previewStr = " ";
            }
            boolean isShow = false;
            
            if(!previewStr.equals(currentStr)){
            	isShow = true;
            }
            // The header is also forced on for the first plain row after an entry flagged as
            // current city, even when the letters match.
            if (position != 0 && list.get(position - 1).isCurrentCity() && list.get(position - 1).isCurrentCity() != list.get(position).isCurrentCity()) {
            		isShow = true;
			}
            if(isShow){
            	holder.alpha.setVisibility(View.VISIBLE);
            	holder.alpha.setText(currentStr);
            }else{
            	holder.alpha.setVisibility(View.GONE);
            }
			break;
		}
        return convertView;  
    }

	/**
	 * Returns # when the bean is null or either its pinyin or English name is empty; otherwise the
	 * upper-cased first pinyin character if isNotBlank accepts the pinyin, else the English name's
	 * first character, so pinyin shanghai gives S.
	 */
	private String getAlpha(CityBean bean){  
    	String str = "#";  //初始化为#
    	if(null == bean || TextUtils.isEmpty(bean.getCity_py()) || TextUtils.isEmpty(bean.getCity_en())){
    		return str;
    	}
    	if(Utils.StringUitls.isNotBlank(bean.getCity_py())){
    		 str = String.valueOf(bean.getCity_py().charAt(0)).toUpperCase();  
    	}else if(Utils.StringUitls.isNotBlank(bean.getCity_en())){
    		 str = String.valueOf(bean.getCity_en().charAt(0)).toUpperCase(); 
    	}
        return str;  
    }  
}
