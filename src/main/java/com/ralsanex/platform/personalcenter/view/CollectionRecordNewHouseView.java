/*
 * Lists the new-house listings the user has collected, with images and offer text, and lets them
 * open, remove one or remove all. loadData creates NewHouseDao, the list and
 * CollectionHouseInfoAdapter once and passes them to the inherited getDataFromDb. The list is
 * shared with the adapter and with both listeners. A long press records curPosition and shows the
 * inherited menu dialog, and contextSeleted deletes by id and reloads. A tap opens
 * NewHouseBuildingInfoActivity with the listing's fields and a looked-up city bean.
 */
package com.ralsanex.platform.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.daobean.CityDao;
import com.ralsanex.platform.daobean.NewHouseDao;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecordNewHouseView extends HouseCollectionRecordBaseView {

	private ArrayList<NewHouseBean> newHouseRecordList;
	private NewHouseDao newHouseDao;
	/**
	 * Index of the row chosen by the last long press. The value -1 means no row has been chosen
	 * yet.
	 */
	private int curPosition = -1;

	private CollectionHouseInfoAdapter adapter;

	public CollectionRecordNewHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollectionRecordNewHouseView(Context context) {
		super(context);
	}

	@Override
	protected void OnInit() {
		setOptionMenuTextResId(R.array.personal_center_option_menu_collection);
		tipTv.setText(R.string.collection_no_data_tip);
	}

	@Override
	/**
	 * which表示选中第几个菜单选项
	 * @param which 0:删除 ，1：清空历史记录
	 */
	protected void contextSeleted(int which) {
		// Runs only for a long-pressed index that is inside the current list. For example, with
		// four rows loaded, an index of 4 is ignored.
		if (newHouseRecordList != null && curPosition != -1 && curPosition < newHouseRecordList.size()) {
			// 0 removes the selected listing. Any other value walks the loaded list and deletes
			// each id, one call per row, so five loaded rows give five delete calls. Only the rows
			// currently loaded are removed.
			if (which == 0) {
				if (newHouseDao == null) {
					newHouseDao = new NewHouseDao(mContext);
				}
				newHouseDao.delete(newHouseRecordList.get(curPosition).id);
			} else {
				for (int i = 0; i < newHouseRecordList.size(); i++) {
					newHouseDao.delete(newHouseRecordList.get(i).id);
				}
			}
			// Forcing isReload to true makes loadData refetch rather than return early.
			isReload = true;
			loadData(isReload);
		}
	}

	/**
	 * A null DAO means nothing has been loaded yet, so the call loads whatever isReload is. After
	 * that, only isReload true reloads.
	 */
	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		if (newHouseDao == null) {
			newHouseDao = new NewHouseDao(mContext);
		} else if (!isReload) {
			return;
		}

		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (newHouseRecordList == null) {
			newHouseRecordList = new ArrayList<NewHouseBean>();
		}
		// The adapter wraps this exact list once. Refilling the list is what changes the rows it
		// shows.
		if (adapter == null) {
			adapter = new CollectionHouseInfoAdapter(mContext, newHouseRecordList);
		}
		getDataFromDb(newHouseDao, newHouseRecordList, adapter);
	}

	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Logger.d("onLongClick");
				// The row index is saved only when the dialog actually opens. A long press while
				// the menu is already up leaves the first selection in place.
				if (!dialog.isShowing()) {
					dialog.show();
					curPosition = position;
				}
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The position maps straight to the shared list, which the adapter shows in the
				// same order.
				NewHouseBean newHouseBean = newHouseRecordList.get(position);
				if (newHouseBean != null) {
					Intent intent = new Intent(mContext, NewHouseBuildingInfoActivity.class);
					intent.putExtra("hid", newHouseBean.id);
					intent.putExtra("name", newHouseBean.name);
					intent.putExtra("city", newHouseBean.city);
					// The city id on the listing is looked up in CityDao, created with
					// AppContext.dbVersion, and the resulting bean is sent along as citybean.
					intent.putExtra("citybean", new CityDao(mContext, AppContext.dbVersion).findById(newHouseBean.city));
					// The type value fromcollection is sent under the type key.
					intent.putExtra("type", "fromcollection");
					mContext.startActivity(intent);
				}

			}
		});
	}

	class CollectionHouseInfoAdapter extends BaseAdapter {

		private Context mContext;
		private List<NewHouseBean> mDatas;
		/**
		 * A single loading task and a single StringBuilder are created with the adapter and reused
		 * for every row, not built again for each bind.
		 */
		private ImageViewAsyncLoadingTask imageLoadingTask;
		private StringBuilder mStrBuilder;

		public CollectionHouseInfoAdapter(Context context, List<NewHouseBean> datas) {
			mContext = context;
			mDatas = datas;
			mStrBuilder = new StringBuilder();
			imageLoadingTask = new ImageViewAsyncLoadingTask();
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the id, so it is not the listing's stored id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated from newhouse_activity_list_item only when no view is passed
			// in. Later rows reuse the cached ViewHolder.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.newhouse_activity_list_item, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.image);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.aveprice = (TextView) convertView.findViewById(R.id.aveprice);
				holder.district = (TextView) convertView.findViewById(R.id.district);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.pref = (TextView) convertView.findViewById(R.id.leju_pref);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			convertView.setBackgroundResource(R.drawable.rent_house_list_back);
			holder.info = mDatas.get(position);
			// Passes the row's image view, its pic_s and the secondhandcommunity_default drawable
			// to the shared task.
			imageLoadingTask.execute(holder.imageView, holder.info.pic_s,
					R.drawable.secondhandcommunity_default);
			holder.name.setText(holder.info.name);
			holder.status.setText(holder.info.saletext);
			holder.district.setText(holder.info.district);
			holder.aveprice.setText(holder.info.price_display);
			holder.address.setText(holder.info.address);
			// The shared builder is cleared before use, so text from the previous row cannot leak
			// into this one.
			mStrBuilder.setLength(0);
			mStrBuilder.append("无");
			// When tehuiinfo has non-blank text, the pref label is shown with that text. Otherwise
			// it is set INVISIBLE, which still keeps its layout space. Visibility is set in both
			// branches so a recycled row does not keep the previous listing's state.
			if (Utils.StringUitls.isNotBlank(holder.info.tehuiinfo)) {
				holder.pref.setVisibility(View.VISIBLE);
				mStrBuilder.setLength(0);
				mStrBuilder.append(holder.info.tehuiinfo);
				holder.pref.setText(mStrBuilder.toString());
			}else{
				holder.pref.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			public ImageView imageView;
			public TextView name;
			public TextView status;
			public TextView aveprice;
			public TextView district;
			public TextView address;
			public NewHouseBean info;
			public TextView pref;
		}
	}
}
