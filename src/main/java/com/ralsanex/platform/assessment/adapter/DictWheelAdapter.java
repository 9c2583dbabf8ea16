package com.ralsanex.platform.assessment.adapter;

import android.content.Context;
import android.database.DataSetObserver;

import com.ralsanex.common.view.adapter.AbstractWheelTextAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter of the assessment list's filter popup: each row shows a dictionary entry's name;
 * the list it is given is shared with the caller, which refills it and then calls
 * notifyDataInvalidatedEvent.
 */
public class DictWheelAdapter extends AbstractWheelTextAdapter {

	/** One entry of a filter dictionary (the server's options.json rows: name, value). */
	public static class Dict implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String value;

		public Dict(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

	private final List<Dict> mDicts;
	private final List<DataSetObserver> mObservers = new ArrayList<DataSetObserver>();

	public DictWheelAdapter(Context context, List<Dict> dicts) {
		super(context);
		mDicts = dicts;
		setTextSize(16);
	}

	@Override
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < mDicts.size()) {
			return mDicts.get(index).name;
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return mDicts.size();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		mObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		mObservers.remove(observer);
	}

	/** Tells the wheel that the rows were replaced. */
	public void notifyDataInvalidatedEvent() {
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(mObservers)) {
			observer.onInvalidated();
		}
	}
}
