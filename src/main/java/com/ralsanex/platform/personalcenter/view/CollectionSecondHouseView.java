/*
 * Shows the stored second-hand houses and deletes them through a long-press menu. A long press
 * opens the dialog and remembers the row. contextSeleted then deletes from SecondHouseDao and
 * reloads through loadData, which refills the list in the DAO's descending order via the base
 * view's getDataFromDb. A tap opens the house's detail page with the stored object.
 */
package com.ralsanex.platform.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.SecondHouseAdapter;
import com.ralsanex.platform.daobean.SecondHouseDao;
import com.ralsanex.platform.secondhandhouse.SecondHouseDetail;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import java.util.ArrayList;

/**
 * Second-hand page of CollectionRecord: lists the houses SecondHouseDetail stored through
 * SecondHouseDao, with the same delete menu as the new-house and rent pages.
 */
public class CollectionSecondHouseView extends HouseCollectionRecordBaseView {

	private ArrayList<SecondHouse> secondHouseRecordList;
	private SecondHouseDao secondHouseDao;
	/**
	 * This stays -1 until a row has been long-pressed, and it is not reset after a delete.
	 */
	private int curPosition = -1;
	private SecondHouseAdapter adapter;

	public CollectionSecondHouseView(Context context) {
		super(context);
	}

	@Override
	protected void OnInit() {
		setOptionMenuTextResId(R.array.personal_center_option_menu_collection);
		tipTv.setText(R.string.collection_no_data_tip);
	}

	/** @param which 0: delete the long-pressed row, 1: delete all loaded rows */
	@Override
	protected void contextSeleted(int which) {
		// Guards against no chosen row and against a position past the end. For example, a saved
		// position of 3 with only 2 rows left does nothing.
		if (secondHouseRecordList != null && curPosition != -1 && curPosition < secondHouseRecordList.size()) {
			if (which == 0) {
				secondHouseDao.delete(secondHouseRecordList.get(curPosition).id);
			} else {
				for (int i = 0; i < secondHouseRecordList.size(); i++) {
					secondHouseDao.delete(secondHouseRecordList.get(i).id);
				}
			}
			// This is needed so loadData passes its early return; getDataFromDb sets it back to
			// false.
			isReload = true;
			loadData(isReload);
		}
	}

	/** The first call creates the DAO and loads the rows; later calls reload only when isReload. */
	public void loadData(boolean isReload) {
		// The DAO doubles as the first-load marker: its absence means the rows were never read.
		if (secondHouseDao == null) {
			secondHouseDao = new SecondHouseDao(mContext);
		} else if (!isReload) {
			return;
		}
		if (secondHouseRecordList == null) {
			secondHouseRecordList = new ArrayList<SecondHouse>();
		}
		if (adapter == null) {
			adapter = new SecondHouseAdapter(mContext, true);
		}
		adapter.clear();
		getDataFromDb(secondHouseDao, secondHouseRecordList, adapter);
		adapter.update(secondHouseRecordList);
	}

	@Override
	protected void setListener() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// A second long press while the dialog is open keeps the first position.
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
				Intent intent = new Intent(mContext, SecondHouseDetail.class);
				intent.putExtra("secondHouse", secondHouseRecordList.get(position));
				mContext.startActivity(intent);
			}
		});
	}
}
