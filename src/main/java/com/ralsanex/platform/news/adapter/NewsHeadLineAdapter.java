/*
 * Binds a list of NewsEntry.HeadLineBean items into two row layouts, a title row and a content
 * row. getItemViewType turns each item's headLineType into its enum ordinal. onCreateViewHolder
 * and onBindViewHolder turn that number back into an ItemHeadLineType to choose the layout, the
 * holder class and the binding. Both holders extend the nested BaseViewHolder, which looks up the
 * image, title, date and type views once, so bindCommonViews can fill them for either row. Only
 * the content holder adds a description view.
 */
package com.ralsanex.platform.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.bean.NewsEntry;

import java.security.InvalidParameterException;
import java.util.List;

public class NewsHeadLineAdapter extends BaseListAdapter<NewsEntry.HeadLineBean> {

	public NewsHeadLineAdapter(Context context, List mData) {
		super(context, mData);
	}

	/**
	 * The declaration order is the view-type number: TITLE_INFO is 0 and CONTENT_LIST is 1.
	 * Reordering the constants changes which layout and holder an item gets.
	 */
	public enum ItemHeadLineType {
		TITLE_INFO(R.layout.news_top_title_item), CONTENT_LIST(
				R.layout.news_top_item);

		private int layoutResId;

		private ItemHeadLineType(int layoutResId) {
			this.layoutResId = layoutResId;
		}

		public int getLayoutId() {
			return layoutResId;
		}
	}

	@Override
	public BaseListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A viewType outside 0..1 throws ArrayIndexOutOfBoundsException at this lookup, before the
		// switch is reached.
		ItemHeadLineType type = ItemHeadLineType.values()[viewType];
		BaseViewHolder baseViewHolder = null;
		switch (type) {
		case TITLE_INFO:
			// inflater is inherited from BaseListAdapter; each layout id comes from the enum
			// constant.
			baseViewHolder = new TitleViewHolder(inflater, type.getLayoutId(),
					parent);
			break;
		case CONTENT_LIST:
			baseViewHolder = new ContentListViewHolder(inflater,
					type.getLayoutId(), parent);
			break;
		default:
			throw new InvalidParameterException("");
		}
		return baseViewHolder;
	}

	@Override
	public void onBindViewHolder(BaseListAdapter.BaseViewHolder holder, NewsEntry.HeadLineBean result,
			ViewGroup parent, int position, int viewType) {
		ItemHeadLineType itemType = ItemHeadLineType.values()[viewType];
		switch (itemType) {
		case TITLE_INFO:
			TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
			bindCommonViews(titleViewHolder, result);
			// Title rows always show the fixed head_line string in the type view instead of a
			// value from the item.
			titleViewHolder.typeText.setText(R.string.head_line);
			break;
		case CONTENT_LIST:
			ContentListViewHolder baseViewHolder = (ContentListViewHolder) holder;
			bindCommonViews(baseViewHolder, result);
			// Only type "2" shows the type label, in orange over the recommend background. Any
			// other value, including null, hides it.
			if("2".equals(result.type)) {
				baseViewHolder.typeText.setTextColor(Color.parseColor("#ffae12"));
				baseViewHolder.typeText.setBackgroundResource(R.mipmap.recommend_action_item_icon);
				baseViewHolder.typeText.setVisibility(View.VISIBLE);
			} else {
				baseViewHolder.typeText.setVisibility(View.GONE);
			}
			// Content rows must hold NewsTopicList.TopItemBean objects, because only that subclass
			// carries desc; any other HeadLineBean here throws ClassCastException.
			baseViewHolder.descText.setText(((NewsEntry.NewsTopicList.TopItemBean)result).desc);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the views that both holders share: the picture, with placeholder, loading and fallback
	 * images, then the title and the date.
	 */
	private void bindCommonViews(BaseViewHolder mBaseViewHolder,
			NewsEntry.HeadLineBean result) {
		ImageLoader2.displayImage(mBaseViewHolder.imageView, result.pic,
				R.mipmap.newhouse_housetype_info_defalut,
				R.mipmap.newhouse_housetype_info_load,
				R.mipmap.newhouse_housetype_info_defalut);
		mBaseViewHolder.titleText.setText(result.title);
		ViewUtil.setDate(mBaseViewHolder.dateText, result.date);
	}

	@Override
	public int getItemViewType(int position) {
		// Every item needs headLineType set before the list is shown; a null value throws
		// NullPointerException when ordinal() is read.
		return list.get(position).headLineType.ordinal();
	}

	@Override
	public int getViewTypeCount() {
		// Two, one per ItemHeadLineType constant, which keeps every ordinal returned by
		// getItemViewType below the count.
		return ItemHeadLineType.values().length;
	}

	static class TitleViewHolder extends BaseViewHolder {

		public TitleViewHolder(LayoutInflater inflater, int layoutResId,
				ViewGroup root) {
			super(inflater, layoutResId, root);
		}

	}

	static class ContentListViewHolder extends BaseViewHolder {
		private TextView descText;

		public ContentListViewHolder(LayoutInflater inflater, int layoutResId,
				ViewGroup root) {
			super(inflater, layoutResId, root);
			descText = ViewUtil.findView(getItemView(), R.id.recommend_item_desc);
		}

	}

	/**
	 * Shadows BaseListAdapter.BaseViewHolder inside this adapter, so an unqualified BaseViewHolder
	 * in this file means this class.
	 */
	static abstract class BaseViewHolder extends
			BaseListAdapter.BaseViewHolder {

		protected TextView dateText;
		protected TextView titleText;
		protected ImageView imageView;
		protected TextView typeText;

		public BaseViewHolder(LayoutInflater inflater, int layoutResId,
				ViewGroup root) {
			super(inflater, layoutResId, root);
			dateText = ViewUtil.findView(getItemView(), R.id.recommend_date_text);
			titleText = ViewUtil.findView(getItemView(), R.id.recommend_item_title);
			imageView = ViewUtil.findView(getItemView(), R.id.recommend_item_img);
			typeText = ViewUtil.findView(getItemView(), R.id.recommend_type_text);
		}

	}

}
