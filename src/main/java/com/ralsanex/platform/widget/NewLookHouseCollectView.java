/*
 * Shows a ListView of saved look-house lines, with one NewLookHouseCollectItemView per row, and
 * lets the user open a line on a map or delete it. setData clears and refills ParentAdapter from
 * the entry's parent item list. It then rebinds both click listeners to that same entry, so a row
 * position indexes straight into the entry's list. A long click opens a two-choice dialog, and the
 * choice index is handed to DeleteAsyncTask. That task deletes database rows in the background,
 * then updates the adapter and the entry's list on the UI thread. Around each delete, the hosting
 * context is cast to NewLookHouseBusActivity to show and close its loading dialog.
 */
package com.ralsanex.platform.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.daobean.NewLookHouseHouseDao;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.info.NewLookHouseInfo.NewLookHouseChildItemInfo;
import com.ralsanex.platform.info.NewLookHouseInfo.NewLookHouseParentItemInfo;
import com.ralsanex.platform.info.NewLookHouseParentSignInfo.NewLookHouseSignInfo;
import com.ralsanex.platform.newlookhouse.NewLookHouseBusActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseMapActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLookHouseCollectView extends LinearLayout implements
		GenericItemViewListener {

	private Context mContext;
	private ListView list_main;
	private ParentAdapter pAdapter;
	private View footerView;
	/**
	 * Held so a second long click does not open another dialog while one is showing;
	 * DeleteAsyncTask dismisses it before its work starts.
	 */
	private AlertDialog tipDialog;

	public NewLookHouseCollectView(Context context) {
		this(context, null);
	}

	public NewLookHouseCollectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Choice index 0 deletes the pressed row and 1 deletes every row. The index is passed
	 * unchanged to DeleteAsyncTask as its which value.
	 */
	private AlertDialog createDeleteDialog(final View view,
			final NewLookHouseInfo entry, final int position) {
		String str_del_record = mContext.getString(R.string.str_del_record);
		String str_del_all_record = mContext
				.getString(R.string.str_del_all_record);
		String[] records = { str_del_record, str_del_all_record };

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setItems(records, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						new DeleteAsyncTask(mContext, which, position)
								.execute(entry);
					}
				});
		return builder.create();
	}

	private void init(Context context) {
		mContext = context;
		// The inflated layout root is itself the ListView, and it is what fetchView returns; init
		// never adds it as a child of this LinearLayout.
		list_main = (ListView) View.inflate(context,
				R.layout.new_lookhouse_collect_main, null);
		int padding = getResources().getDimensionPixelSize(
				R.dimen.list_main_padding);
		list_main.setPadding(padding, padding, padding, padding);

		pAdapter = new ParentAdapter(context);
		list_main.setAdapter(pAdapter);
	}

	/** setOnItemClickListener */
	private void initOnItemClickListener(final NewLookHouseInfo entry) {
		list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions beyond the entry's list are ignored, and lines without child houses
				// are not opened on the map.
				if (entry.getListOfNewLookHouseParentItemInfo().size() > position) {
					NewLookHouseParentItemInfo parentItem = entry
							.getListOfNewLookHouseParentItemInfo()
							.get(position);
					if (!parentItem.getListOfNewLookHouseChildInfoList()
							.isEmpty()) {
						/** 跳转地图 */
						skip2Map(parentItem);
					}
				}
			}

		});
	}

	/** setOnItemLongClickListener */
	private void initOnItemLongClickListener(final NewLookHouseInfo entry) {
		list_main
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Returning true consumes the long press, so the short-click listener does
						// not also fire for the same touch.
						if (tipDialog == null || !tipDialog.isShowing()) {
							tipDialog = createDeleteDialog(view, entry,
									position);
							tipDialog.show();
						}
						return true;
					}

				});
	}

	private void skip2Map(NewLookHouseParentItemInfo parentItem) {
		Intent intent = new Intent();
		intent.setClass(mContext, NewLookHouseMapActivity.class);
		// The parent item travels as an Intent extra under this key, so its type must be storable
		// in an Intent.
		intent.putExtra("NewLookHouseParentItemInfo", parentItem);
		mContext.startActivity(intent);
	}

	@Override
	public View fetchView() {
		return list_main;
	}

	/**
	 * Binds parent items to reusable NewLookHouseCollectItemView rows. Its own mContext shadows
	 * the outer view's field.
	 */
	class ParentAdapter extends
			ArrayAdapter<NewLookHouseInfo.NewLookHouseParentItemInfo> {
		private Context mContext;

		public ParentAdapter(Context context) {
			this(context, 0);
		}

		public ParentAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			init(context);
		}

		private void init(Context context) {
			mContext = context;
		}

		/**
		 * Adds the items in order through the single-item add. A null or empty list leaves the
		 * adapter unchanged. The list is locked while it is iterated.
		 */
		public void add(
				List<NewLookHouseInfo.NewLookHouseParentItemInfo> itemList) {
			if (itemList == null || itemList.isEmpty()) {
				return;
			}
			synchronized (itemList) {
				for (NewLookHouseInfo.NewLookHouseParentItemInfo entry : itemList) {
					this.add(entry);
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// Holder pattern: a new item view is built only when there is no recycled row. The
			// holder is kept in the row's tag, so recycled rows reuse their item view.
			if (convertView == null) {
				mHolder = new ViewHolder();
				mHolder.mNewLookHouseItemView = new NewLookHouseCollectItemView(
						mContext);
				convertView = mHolder.mNewLookHouseItemView.fetchView();
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			Entry entry = getItem(position);
			mHolder.mNewLookHouseItemView.setData(entry);
			return convertView;
		}

		class ViewHolder {
			NewLookHouseCollectItemView mNewLookHouseItemView;
		}
	}

	/**
	 * which is the dialog choice (0 for one row, 1 for all rows) and item_position is the pressed
	 * row. hosue_info is set in doInBackground and read again in onPostExecute.
	 */
	class DeleteAsyncTask extends AsyncTask<NewLookHouseInfo, Integer, String> {
		int which = -1;/** 当前点击的位置 */
		private int item_position = -1;
		private NewLookHouseInfo hosue_info = null;
		private Context context;

		public DeleteAsyncTask(Context context, int which, int item_position) {
			super();
			this.which = which;
			this.item_position = item_position;
			this.context = context;
		}

		/**
		 * Deletes this line's sign-up records whose phone equals the line's phone number, each one
		 * keyed by line_id plus sign_phone_no. The line row and every child house row are deleted
		 * too, but only when all found records matched. Example: with three records of which two
		 * match, two are deleted and the line and houses stay. When no records are found, nothing
		 * is deleted.
		 */
		private void deleteItemData(NewLookHouseParentItemInfo parentItem) {
			/** 删除坐车的人 */
			NewLookHouseSignInfoDao mNewLookHouseSignInfoDao = new NewLookHouseSignInfoDao(
					mContext);
			List<NewLookHouseSignInfo> signLists = mNewLookHouseSignInfoDao
					.findBySpecifiedValue(
							"line_id",
							String.valueOf(parentItem.id));
			if (signLists != null && !signLists.isEmpty()) {
				int deleteSuccess = 0;
				for (NewLookHouseSignInfo signInfo : signLists) {
					if (signInfo
							.getSign_phone_no()
							.equals(parentItem.getPhone_number())) {
						Map<String, String> keys = new HashMap<String, String>();
						keys.put("line_id",
								signInfo.getLine_id());
						keys.put("sign_phone_no",
								signInfo.getSign_phone_no());
						mNewLookHouseSignInfoDao.deleteByParams(keys);
						deleteSuccess++;
					}
				}

				if (deleteSuccess >= signLists.size()) {

					/** 删除线路数据 */
					NewLookHouseLineDao mNewLookHouseLineDao = new NewLookHouseLineDao(
							mContext);
					mNewLookHouseLineDao.delete(String.valueOf(parentItem.id));
					/** 删除楼盘数据 */
					NewLookHouseHouseDao mNewLookHouseHouseDao = new NewLookHouseHouseDao(
							mContext);
					List<NewLookHouseChildItemInfo> childItems = parentItem
							.getListOfNewLookHouseChildInfoList();
					if (!childItems.isEmpty()) {
						for (NewLookHouseChildItemInfo childItem : childItems) {
							mNewLookHouseHouseDao.delete(String
									.valueOf(childItem.id));
						}
					}
				}
			}

		}

		@Override
		protected String doInBackground(NewLookHouseInfo... params) {
			hosue_info = params[0];
			if (which == 0) {
				// A negative position means no row was recorded, so nothing is deleted.
				if (item_position >= 0) {
					NewLookHouseParentItemInfo parentItem = hosue_info
							.getListOfNewLookHouseParentItemInfo().get(
									item_position);
					deleteItemData(parentItem);
				}
			} else if (which == 1) {
				/** 点击全部删除 */
				List<NewLookHouseParentItemInfo> item_lists = hosue_info
						.getListOfNewLookHouseParentItemInfo();
				for (NewLookHouseParentItemInfo parentItem : item_lists) {
					deleteItemData(parentItem);
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			((NewLookHouseBusActivity) context).closeLoadDialog();
			if (which == 0) {
				// The item is removed from the adapter first, while it still sits at item_position
				// in the entry's list. It is then removed from that list, so later positions keep
				// matching the adapter rows.
				pAdapter.remove(hosue_info
						.getListOfNewLookHouseParentItemInfo().get(
								item_position));
				hosue_info.getListOfNewLookHouseParentItemInfo().remove(
						item_position);

				if (hosue_info.getListOfNewLookHouseParentItemInfo().isEmpty()) {
				}

				// Once the last row is gone, the activity is asked to remove the list from its
				// layout.
				if (hosue_info.getListOfNewLookHouseParentItemInfo().isEmpty()
						&& mContext instanceof NewLookHouseBusActivity) {
					((NewLookHouseBusActivity) mContext)
							.removeListViewInLayout();
				}

			} else if (which == 1) {
				// Delete-all empties the database only; the activity is asked to remove the list
				// instead of the adapter being cleared.
				if (mContext instanceof NewLookHouseBusActivity) {
					((NewLookHouseBusActivity) mContext)
							.removeListViewInLayout();
				}
			}
			
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			((NewLookHouseBusActivity) context).showLoadDialog("");
			if (tipDialog != null && tipDialog.isShowing()) {
				tipDialog.dismiss();
			}
			super.onPreExecute();
		}

	}

	public void removeFooterView() {
		// Removes the footer only when the list has footers and a footer view is held.
		if (list_main.getFooterViewsCount() > 0 && footerView != null) {
			list_main.removeFooterView(footerView);
		}
	}

	@Override
	public void setData(Entry entry) {
		// Only NewLookHouseInfo entries are accepted; any other entry leaves the list as it is.
		// The listeners are rebound so that clicks and deletes index into the list just loaded.
		if (entry != null && entry instanceof NewLookHouseInfo) {
			pAdapter.clear();
			pAdapter.add(((NewLookHouseInfo) entry)
					.getListOfNewLookHouseParentItemInfo());

			initOnItemLongClickListener((NewLookHouseInfo) entry);
			initOnItemClickListener((NewLookHouseInfo) entry);
		}
	}
}
