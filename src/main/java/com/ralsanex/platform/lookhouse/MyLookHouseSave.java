/*
 * Shows the user's saved bus-line entries, read from LookHouseDao, as an expandable list grouped
 * by activity. onCreate calls init to find views and attach listeners, then getList to rebuild
 * mainList from the database, then fillCursorData to bind it to MyLookHouseAdapter; this order
 * matters because fillCursorData uses views that init finds. The public static isDataChanged flag
 * is cleared by each getList, and onResume reloads only while it is set. A long press reads the
 * group and child positions that the adapter tags onto child views, then deletes one entry or
 * every entry and reloads.
 */
package com.ralsanex.platform.lookhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.bean.LookHouseSaveOtherBean;
import com.ralsanex.platform.daobean.LookHouseDao;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.lookhouse.adapter.MyLookHouseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyLookHouseSave extends TitleActivity implements View.OnClickListener {

	private ExpandableListView listView;
	/**
	 * Groups built by getList; the adapter receives this same list, so the positions used by the
	 * click and delete handlers index straight into it.
	 */
	private List<LookHouseSaveOtherBean> mainList;
	private List<LookHouseSaveBean> list;
	private RelativeLayout rvNull;
	private MyLookHouseAdapter myLookHouseAdapter;
	private View view = null;
	private LookHouseDao dao;
	private String[] dialogDatas;
	/**
	 * Public and static, so any code can set it to make the next onResume reload; since getList
	 * clears it, the onResume right after onCreate does not load the data a second time.
	 */
	public static boolean isDataChanged = false;

	/**
	 * Creates the adapter only once, but rebinds it and resets its data on every call. The empty
	 * view rvNull is shown when mainList is null or has no groups.
	 */
	private void fillCursorData() {

		if (myLookHouseAdapter == null) {
			myLookHouseAdapter = new MyLookHouseAdapter(
					getApplicationContext());
		}

		listView.setAdapter(myLookHouseAdapter);
		listView.setGroupIndicator(null);
		listView.setDividerHeight(1);
		myLookHouseAdapter.setData(mainList);
		if (mainList != null && mainList.size() != 0) {
			rvNull.setVisibility(View.GONE);
		} else {
			rvNull.setVisibility(View.VISIBLE);
		}
		// 默认展开所有项
		for (int i = 0, count = myLookHouseAdapter.getGroupCount(); i < count; i++) {
			listView.expandGroup(i);
		}

	}

	/**
	 * Replaces dao and mainList each time it runs, so a reload after a delete starts again from
	 * the current database rows.
	 */
	private List<LookHouseSaveOtherBean> getList() {
		dao = new LookHouseDao(getApplicationContext());
		list = dao.findAll();
		Log.i("zzz", "list = " + list.toString());
		mainList = new ArrayList<LookHouseSaveOtherBean>();

		for (int i = 0; i < list.size(); i++) {
			// When contains reports no match, the row starts a new group holding its activity
			// fields and a single child built from its line fields.
			if (!mainList.contains(list.get(i))) {
				Log.i("zzz", "执行F分支");
				LookHouseSaveOtherBean bean1 = new LookHouseSaveOtherBean();
				bean1.activity_name = list.get(i).activity_name;
				bean1.activity_id = list.get(i).activity_id;
				bean1.city_code = list.get(i).city_code;
				LookHouseSaveBean subBean = new LookHouseSaveBean();
				subBean.line_dese = list.get(i).line_dese;
				subBean.id = list.get(i).id;
				subBean.line_name = list.get(i).line_name;
				subBean.line_title = list.get(i).line_title;
				subBean.city_code = list.get(i).city_code;
				bean1.list = new ArrayList<LookHouseSaveBean>();
				bean1.list.add(subBean);
				mainList.add(bean1);
			} else {
				Log.i("zzz", "执行T分支");
				Log.i("zzz", "mainList.size() = " + mainList.size());
				// A row that matched is appended as a child to every group whose activity_id
				// equals its own, for example a row with activity_id "7" goes into each group with
				// "7".
				for (int j = 0; j < mainList.size(); j++) {
					Log.i("zzz",
							"mainList.get(j).activity_id = "
									+ mainList.get(j).activity_id);
					Log.i("zzz", "list.get(i).activity_id = "
							+ list.get(i).activity_id);
					if (mainList.get(j).activity_id
							.equals(list.get(i).activity_id)) {
						LookHouseSaveBean subBean = new LookHouseSaveBean();
						subBean.line_dese = list.get(i).line_dese;
						subBean.id = list.get(i).id;
						subBean.line_name = list.get(i).line_name;
						subBean.line_title = list.get(i).line_title;
						subBean.city_code = list.get(i).city_code;
						Log.i("zzz", "bean.line_name = " + subBean.line_name);
						mainList.get(j).list.add(subBean);
					}
				}
			}
		}
		// Marks the data as fresh so onResume does not reload until something sets the flag again.
		isDataChanged = false;
		return mainList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before loading; the getList call below clears it again.
		isDataChanged = true;
		view = getLayoutInflater().inflate(R.layout.act_mylookhouse, null);
		addView(view);
		init();
		getList();
		fillCursorData();
		
	}

	private void init() {
		dialogDatas = new String[] { "删除此条收藏", "删除全部收藏" };
		titleView.setText("我的看房班车");
		hideButton(btnRight1);
		hideButton(btnRight2);
		listView = (ExpandableListView) view.findViewById(R.id.listView);
		rvNull = (RelativeLayout) view.findViewById(R.id.rvNull);

		btnLeft.setOnClickListener(this);
		// Returning true consumes the click, so groups can never collapse and stay expanded by
		// fillCursorData.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Logger.d("onGroupClick");
				return true;
			}

		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Child positions are the same indexes into mainList, because the adapter was
				// given that list.
				Log.i("zzz",
						"cityCode = "
								+ mainList.get(groupPosition).list
										.get(childPosition).city_code);
				Intent intent = new Intent(MyLookHouseSave.this,
						LookHouseActivity.class);
				intent.putExtra("id", mainList.get(groupPosition).list
						.get(childPosition).id);
				intent.putExtra("house_name", mainList.get(groupPosition).list
						.get(childPosition).line_name);
				intent.putExtra("cityCode", mainList.get(groupPosition).list
						.get(childPosition).city_code);
				startActivity(intent);
				// Returning false leaves the click unconsumed after LookHouseActivity has been
				// started with the entry's id, line name and city code.
				return false;
			}
		});

		// Fires for group headers as well as child rows; only child views carry the position tags.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View itemView, final int position, long id) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(MyLookHouseSave.this);
				dialog.setItems(dialogDatas, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// -1 marks a missing position. A view without tags gives null, and
						// unboxing that throws, which the catch absorbs, so no delete runs.
						int groupPosition = -1;
						int childPosition = -1;
						try {
							groupPosition = (Integer) itemView
									.getTag(R.id.tvName);
							childPosition = (Integer) itemView
									.getTag(R.id.tvContent);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (groupPosition != -1 && childPosition != -1) {
							if (dao == null) {
								dao = new LookHouseDao(getApplicationContext());
							}
							// After a delete, mainList is reloaded and re-bound so positions match
							// the database again. The second dialog item deletes every entry.
							if (which == 1) {
								// Deletes by the ids in mainList as last loaded, not by a fresh
								// database query.
								for (LookHouseSaveOtherBean group : mainList) {
									for (LookHouseSaveBean item : group.list) {
										dao.delete(item.id);
									}
								}
							} else {
								dao.delete(mainList.get(groupPosition).list
										.get(childPosition).id);
							}
							getList();
							fillCursorData();
						}
						// Dismissed in every case, including when the pressed view had no position
						// tags.
						dialog.dismiss();

					}

				});

				dialog.create();
				dialog.show();
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the left title button is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when the flag is set, so returning from LookHouseActivity does not query
		// the database unless something set it.
		if (isDataChanged) {
			getList();
			fillCursorData();
		}
	}

}
