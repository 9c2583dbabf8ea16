/*
 * Shows a tax calculator in which a radio group switches between a new-house tab and a second-hand
 * tab. Each tab is a TaxSubFragment that is told its category and attached under that category's
 * tag. init attaches the new-house fragment at start and builds a new fragment on every check
 * change.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BasePresenter;

public class TaxCalculatorFragment extends CalculatorFragment {

	@BindView(R.id.rg_tab)
	RadioGroup rgTab;

	public TaxCalculatorFragment() {
	}

	@Override
	protected void init() {
		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AnalyticsAgent.trackCheckedChanged(group, checkedId);
				// The checked radio button id is mapped back to its category by matching each
				// constant's id field.
				TaxCategory category = TaxCategory.fromId(checkedId);
				// A new fragment is created on each change and given its category before
				// attachFragment adds it under the category's tag.
				TaxCategoryFragment fragment = new TaxSubFragment();
				fragment.setHouseType(category);
				attachFragment(fragment, category.tag);
				switch (category) {
					case NEWHOUSE:
						break;
					case SECOND_HAND_HOUSE:
						break;
				}
			}
		});

		TaxCategoryFragment fragment = new TaxSubFragment();
		fragment.setHouseType(TaxCategory.NEWHOUSE);
		attachFragment(fragment, TaxCategory.NEWHOUSE.tag);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_tax_calculator_taxfragment;
	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	/**
	 * Each constant ties a tab to its radio button id and to the tag used when its fragment is
	 * attached.
	 */
	enum TaxCategory {
		NEWHOUSE(0, R.id.rb_newhouse, "tag_newhouse", TaxSubFragment.class),
		SECOND_HAND_HOUSE(1, R.id.rb_secondhandhouse, "tag_secondhandhouse", TaxSubFragment.class);

		private final int id;
		private final Class<TaxSubFragment> clazz;
		private final int index;
		public final String tag;

		TaxCategory(int index, int id, final String tag, Class<TaxSubFragment> clazz) {
			this.index = index;
			this.id = id;
			this.tag = tag;
			this.clazz = clazz;
		}

		/**
		 * Scans the constants in order and returns null when none has this id.
		 */
		public static TaxCategory fromId(int id) {
			for (TaxCategory type : TaxCategory.values()) {
				if (type.id == id) {
					return type;
				}
			}
			return null;
		}
	}
}
