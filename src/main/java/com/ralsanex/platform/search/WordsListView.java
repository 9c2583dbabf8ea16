/*
 * Shows keyword suggestions in a ListView. pullData hands the text and type to KeyWordHandler,
 * whose callback fills WordAdpter through setData, which redraws and reports the row count to the
 * OnShowListener. Tapping a row passes its bean, plus the type the list was loaded for, to
 * ItemClickCallBack. The handler is built once, at construction, with the city current at that
 * moment.
 */
package com.ralsanex.platform.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.search.handler.KeyWordHandler;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WordsListView extends ListView implements AdapterView.OnItemClickListener {

	public interface ItemClickCallBack {
		void onCallBack(KeyWordBean bean, String type);
	}

	public interface OnShowListener {
		void onShow(int count);
	}

	Context mContext = null;
	WordAdpter wordAdpter = null;
	KeyWordHandler keyWordHandler = null;

	ItemClickCallBack callBack;
	OnShowListener onShowListener = null;

	KeyWordHandler.KeyWordsCallBack keyWordsCallBack = new KeyWordHandler.KeyWordsCallBack() {
		@Override
		public void onCallBack(ArrayList<KeyWordBean> list, String type) {
			wordAdpter.setData(list, type);
		}
	};

	class WordAdpter extends BaseAdapter {

		/**
		 * mType is null until the first setData; getView is only reached after that, because the
		 * list is empty before then.
		 */
		private List<KeyWordBean> mList = new ArrayList<KeyWordBean>();
		protected String mType;

		public void clear() {
			mList.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public KeyWordBean getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so clicks are resolved by position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView tView = null;

			if (convertView != null) {
				tView = (TextView) convertView;
			} else {

				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				tView = (TextView) inflater.inflate(R.layout.keyword_item, null);
			}

			// New-house suggestions show the bean's name; the other types show its title.
			if(mType.equals("new_house")){				
				tView.setText(mList.get(position).getName());
			}else{				
				tView.setText(mList.get(position).getTitle());			}

			return tView;
		}

		public void setData(List<KeyWordBean> list, String type) {
			// The list is replaced, not appended. The listener is told after the redraw, with the
			// new size, which may be 0.
			mList.clear();
			mList.addAll(list);
			mType = type;
			notifyDataSetChanged();
			if (onShowListener != null)
				onShowListener.onShow(mList.size());
		}

	}

	public WordsListView(Context context) {
		super(context);
		init(context);
	}

	public WordsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Both constructors route here, so a view built from XML or from code gets the same adapter,
	 * click listener and handler.
	 */
	private void init(Context context) {

		this.mContext = context;
		setOnItemClickListener(this);
		wordAdpter = new WordAdpter();
		setAdapter(wordAdpter);
		keyWordHandler = new KeyWordHandler(keyWordsCallBack, AppContext.cityEN);
	}

	public void clear() {
		wordAdpter.clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		KeyWordBean bean = wordAdpter.getItem(position);

		// With no callback set, taps are ignored.
		if (callBack != null)
			callBack.onCallBack(bean, wordAdpter.mType);
	}

	/**
	 * Results arrive later through keyWordsCallBack, not as a return value.
	 */
	public void pullData(String key, String type) {
		keyWordHandler.pullData(key, type);
	}

	public void setData(List<KeyWordBean> list, String type) {
		wordAdpter.setData(list, type);
	}

	public void setItemClickCallBack(ItemClickCallBack callBack) {
		this.callBack = callBack;
	}

	public void setOnShowListenner(OnShowListener listener) {
		this.onShowListener = listener;
	}

}
