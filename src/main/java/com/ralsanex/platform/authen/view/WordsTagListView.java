/*
 * Shows tag search results as a list that measures to its full height, with the typed keyword
 * highlighted in each row. search() stores the tag type and keyword, then asks a TagSearchHelper
 * for matches. The helper's callback swaps the adapter's rows and remembers the query. A row tap
 * hands the tag, that query and the row position to the ItemClickListener.
 */
package com.ralsanex.platform.authen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralratra.chat.R;
import com.ralsanex.platform.authentication.bean.LJAccountSerchTag;
import com.ralsanex.platform.authen.ui.TagSearchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表, 用于标签选择.
 */
@SuppressLint("ViewConstructor")
public class WordsTagListView extends ListView implements
		AdapterView.OnItemClickListener {

	private String tagType;
	Context context = null;
	TagAdapter2 adapter = null;
	private String highlightKey;
	TagSearchHelper searchHelper = null;
	TagListener tagListener = null;

	ItemClickListener itemClickListener;

	/**
	 * Runs with each search result, or with an empty list when the request failed, and replaces
	 * all rows at once, so a search with no matches leaves the list empty.
	 */
	TagSearchHelper.Callback callback = new TagSearchHelper.Callback() {
		@Override
		public void onTagsLoaded(List<LJAccountSerchTag.EntryBean> tags, String query) {
			adapter.entries.clear();
			adapter.entries.addAll(tags);
			adapter.selectedTag = query;
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Lists the tags that match the keyword (highlighted in the rows); type is the kind of tag
	 * shown ("leju_hao": the tag's name).
	 */
	public void search(String keyword, String type) {
		// Type and keyword are stored before the request so that rows drawn when the answer
		// arrives use them; a later call also changes how rows already loaded are drawn on their
		// next bind.
		tagType = type;
		highlightKey = keyword;
		searchHelper.search(keyword);
	}

	public WordsTagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOnItemClickListener(this);
		adapter = new TagAdapter2();
		setAdapter(adapter);
		// The city code is read once here, and the helper keeps that value for every later search
		// from this view.
		searchHelper = new TagSearchHelper(callback, LocationConfig.currentCityCode);
	}


	public WordsTagListView(Context context) {
		super(context);
		init(context);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		AnalyticsAgent.onItemClick(parent, v, position);
		LJAccountSerchTag.EntryBean tag = adapter.getItem(position);
		if (itemClickListener != null) {
			// selectedId is the query of the search that produced the current rows, not an id of
			// the tag.
			itemClickListener.onTagSelected(tag,adapter.selectedTag,position);
		}
	}

	/**
	 * 不限制高度, 完整展开列表
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in MeasureSpec's 30 size bits. With AT_MOST the list
		// measures every row and takes their total height rather than the height it was offered.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	public class TagAdapter2 extends BaseAdapter {

		protected String selectedTag;

		private List<LJAccountSerchTag.EntryBean> entries = new ArrayList<>();

		@Override
		public int getCount() {
			return entries.size();
		}

		@Override
		public LJAccountSerchTag.EntryBean getItem(int position){
			return entries.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the id passed to onItemClick can't tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_accuracy_search_result_content, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_result_content);
		holder.icon = (ImageView) convertView.findViewById(R.id.iv_result_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 内容

			String string = "";
			// Only the type "leju_hao" fills the text; for any other type the row's title is
			// empty.
			if (tagType.equals("leju_hao")){

				string = entries.get(position).getTag();


			}

			if (!TextUtils.isEmpty(highlightKey) &&!TextUtils.isEmpty(string)){
				String tag = string;
				// Every occurrence of the keyword is wrapped in a colored font tag followed by a
				// space. For example, tag "abc" with key "b" becomes "a<font …>b</font> c", and
				// Html.fromHtml then renders the match in color.
				tag = tag.replace(highlightKey, "<font color='#547df9' >" + highlightKey + "</font> ");
				Spannable spannable = (Spannable) Html.fromHtml(tag);
				holder.title.setText(spannable);
			}else {

				holder.title.setText(string);
			}

			return convertView;
		}
    }

	static class ViewHolder {

		ImageView icon;
		TextView title;
	}


	public void setItemClickCallBack(ItemClickListener listener){

		this.itemClickListener = listener;
	}
	public  interface  ItemClickListener{

		void onTagSelected(LJAccountSerchTag.EntryBean tag, String selectedId,int index);

	}


	public interface TagListener {
	}

}
