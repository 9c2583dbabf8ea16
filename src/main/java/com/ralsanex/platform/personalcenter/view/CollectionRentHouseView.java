/*
 * Lists the rental listings the user has collected, and lets them remove one or all and open a
 * listing's detail screen. loadData creates RentHouseDao, the list and a RentHoustListAdapter on
 * first use, then calls the inherited getDataFromDb with them. The list is shared with the adapter
 * and with both listeners. A long press saves the row index for the inherited menu dialog, and
 * contextSeleted deletes through the DAO and reloads. A tap opens RentHouseDetailActivity with the
 * whole listing attached.
 */
package com.ralsanex.platform.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.RentHoustListAdapter;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.daobean.RentHouseDao;
import com.ralsanex.platform.renthouse.RentHouseDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectionRentHouseView extends HouseCollectionRecordBaseView {

	private ArrayList<RentHouseZWSearchBean> rentHouseRecordList;
	private RentHouseDao rentHouseDao;
	/**
	 * Last long-pressed row index. The initial -1 keeps contextSeleted from acting before any row
	 * is chosen.
	 */
	private int curPosition = -1;

	private RentHoustListAdapter adapter;

	public CollectionRentHouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollectionRentHouseView(Context context) {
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
		// The index must still fall inside the list. With two rows loaded, only 0 and 1 are
		// accepted.
		if (rentHouseRecordList != null && curPosition != -1 && curPosition < rentHouseRecordList.size()) {
			// 0 deletes the chosen listing by getId. Otherwise, each loaded listing's id is
			// deleted in turn, so only the rows now in the list are removed.
			if (which == 0) {
				if (rentHouseDao == null) {
					rentHouseDao = new RentHouseDao(mContext);
				}
				rentHouseDao.delete(rentHouseRecordList.get(curPosition).getId());
			} else {
				for (int i = 0; i < rentHouseRecordList.size(); i++) {
					rentHouseDao.delete(rentHouseRecordList.get(i).getId());
				}
			}
			// isReload must be true here, or loadData would return before refetching.
			isReload = true;
			loadData(isReload);
		}
	}

	/**
	 * The first call, while the DAO is null, loads regardless of isReload. Later calls load only
	 * when isReload is true.
	 */
	public void loadData(boolean isReload) {
		listView.requestFocusFromTouch();
		if (rentHouseDao == null) {
			rentHouseDao = new RentHouseDao(mContext);
		} else if (!isReload) {
			return;
		}

		tipTv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (rentHouseRecordList == null) {
			rentHouseRecordList = new ArrayList<RentHouseZWSearchBean>();
		}
		// One adapter is built around the shared list and reused on every reload.
		if (adapter == null) {
			adapter = new RentHoustListAdapter(mContext, rentHouseRecordList);
		}
		getDataFromDb(rentHouseDao, rentHouseRecordList, adapter);
	}

	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Logger.d("onLongClick");
				if (!dialog.isShowing()) {
					// Saving the index only when the dialog opens keeps the menu bound to the row
					// that opened it.
					dialog.show();
					curPosition = position;
				}
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				RentHouseZWSearchBean rentHouseZWSearchBean = rentHouseRecordList.get(position);
				if (rentHouseZWSearchBean != null) {
					Intent intent = new Intent(mContext, RentHouseDetailActivity.class);
					// The cast requires the listing bean to be Serializable. The whole bean is
					// attached under renthousebean, along with type fromcollection.
					intent.putExtra("renthousebean", (Serializable) rentHouseRecordList.get(position));
					intent.putExtra("type", "fromcollection");
					mContext.startActivity(intent);
				}

			}
		});
	}
}
