/*
 * Renders one parent subject's child items as title, description, an optional subject badge and an
 * optional picture, and opens a tapped item in WebViewActivity. The constructor installs the item
 * click listener on the passed list view, so creating the adapter takes over that list's clicks. A
 * click first records a "news_click" event through DataCollectionUtil, with its category chosen
 * from the item's type. It then starts the web page activity with the item's link. The page title
 * comes from a string resource filled with the current city name.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.info.LocalSubjectParentInfo;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.widget.NewLeJuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSubjectAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Kept only so the constructor can attach the click listener; the list view must be non-null.
     */
    private NewLeJuListView listview;
    private List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> list_SubjectChild;
    public DynamicSubjectAdapter(Context context, List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> list_SubjectChild,NewLeJuListView listview)
    {
        super();
        this.context = context;
        this.list_SubjectChild = list_SubjectChild;
        this.listview=listview;
        this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// The type read here only selects the statistics category sent before the page
					// opens.
					String type=DynamicSubjectAdapter.this.list_SubjectChild.get(position).getType();
				// The item title is passed along, but showItemContent builds the page title from
				// the city name instead.
				showItemContent(
						DynamicSubjectAdapter.this.list_SubjectChild.get(position).getLink(),
						DynamicSubjectAdapter.this.list_SubjectChild.get(position).getTitle(),type);
			}
		});
    }
    /**
     * //数据统计
     */
    private void collectionData(String url,String type){
    	   Map<String, String> map = new HashMap<String, String>();
           map.put("table", "news_click");
           map.put("city", AppContext.cityEN);
           map.put("city_name", AppContext.cityCN);
           map.put("news_url", url);
           // Type "1" maps to 专题, "0" maps to 头条, and anything else, null included, gives an empty
           // category. Calling equals on the literal keeps a null type from throwing.
           if("1".equals(type)){
        	   map.put("news_category", "专题");
           }else if("0".equals(type)){
        	   map.put("news_category", "头条");
           }else{
        	   map.put("news_category","");
           }
           DataCollectionUtil.sendLejuData(context, map);
    }
    /**
     * 装填数据
     */
    private void setData2View(ViewHolder holder,LocalSubjectParentInfo.LocalSubjectChildItemInfo info){

        holder.tv_text.setText(info.getTitle());
        holder.tv_desc.setText(info.getDesc());
        // The same type "1" drives the badge. Other types hide it, so a recycled row never keeps a
        // badge from an earlier item.
        if("1".equals(info.getType())){
        	   holder.iv_flag.setVisibility(View.VISIBLE);
        	   holder.iv_flag.setBackgroundResource(R.drawable.subject_img);
           }else{
        	   holder.iv_flag.setVisibility(View.GONE);
           }
        // An empty picture address hides the image. A non-empty one re-shows the image and starts
        // a new load with a default placeholder. getPic must not return null.
        if(info.getPic().equals("")){
        	holder.iv_back.setVisibility(View.GONE);
        }else{
        	holder.iv_back.setVisibility(View.VISIBLE);
    	   new ImageViewAsyncLoadingTask().execute(holder.iv_back, info.getPic(), R.drawable.newhouse_building_info_banner_default, true);
        }
     }
    /**
     * 展示新闻资讯网页详细地址
     */
    private void  showItemContent(String url,String title,String type) {
    	// Statistics are sent before the activity starts, so every click is logged even if
    	// navigation then fails.
    	collectionData(url,type);
    	Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("come_from", "dynamic");
		intent.putExtra("title",context.getString(R.string.str_infomation_title,AppContext.cityCN));
		intent.setClass(context, WebViewActivity.class);
		context.startActivity(intent);

    }
    @Override
    public int getCount()
    {
        return list_SubjectChild.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list_SubjectChild.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if (convertView==null)
        {
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.dymainc_suject_child, null);
            holder.tv_text=(TextView) convertView.findViewById(R.id.tv_text);
            holder.tv_desc=(TextView)convertView.findViewById(R.id.tv_desc);
            holder.iv_back=(ImageView)convertView.findViewById(R.id.iv_back);
            holder.iv_flag=(ImageView)convertView.findViewById(R.id.iv_flag);
            convertView.setTag(holder);
        }else
        {
            holder=(ViewHolder) convertView.getTag();
        }
        // All field filling goes through setData2View, so visibility resets happen on every bind.
        setData2View(holder, list_SubjectChild.get(position));
        return convertView;
    }




    class ViewHolder
    {
        TextView tv_text,tv_desc;
        ImageView iv_back,iv_flag;
    }
}
