package com.ralsanex.platform.personalcenter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.dao.base.BaseDAO;

import java.util.List;

/**
 * Base of the record pages of the personal center: a list of stored rows, a tip shown when there
 * are none, and a long-press dialog whose items (setOptionMenuTextResId) go to contextSeleted.
 */
public abstract class HouseCollectionRecordBaseView extends FrameLayout {

	protected Context mContext;
	protected ListView listView;
	protected TextView tipTv;
	protected AlertDialog dialog;
	protected boolean isReload;
	private int optionMenuTextResId;

	public HouseCollectionRecordBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HouseCollectionRecordBaseView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		listView = new ListView(context);
		tipTv = new TextView(context);
		tipTv.setGravity(Gravity.CENTER);
		tipTv.setVisibility(View.GONE);
		addView(listView);
		addView(tipTv);
		OnInit();
		dialog = new AlertDialog.Builder(context).setItems(optionMenuTextResId,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						contextSeleted(which);
					}
				}).create();
		setListener();
	}

	protected void setOptionMenuTextResId(int resId) {
		optionMenuTextResId = resId;
	}

	/** The collection pages' form: newest first. */
	protected <M> void getDataFromDb(BaseDAO<M> dao, List<M> list, BaseAdapter adapter) {
		getDataFromDb(dao, list, adapter, true);
	}

	/** Reads the rows of dao into list (newest first when desc), shows them, or the tip if none. */
	protected <M> void getDataFromDb(BaseDAO<M> dao, List<M> list, BaseAdapter adapter, boolean desc) {
		list.clear();
		List<M> rows = desc ? dao.findAllByDesc() : dao.findAll();
		if (rows != null) {
			list.addAll(rows);
		}
		if (listView.getAdapter() != adapter) {
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		isReload = false;
		boolean empty = list.isEmpty();
		tipTv.setVisibility(empty ? View.VISIBLE : View.GONE);
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	protected abstract void OnInit();

	protected abstract void contextSeleted(int which);

	protected abstract void setListener();
}
