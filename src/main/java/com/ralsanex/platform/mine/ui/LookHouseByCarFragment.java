/*
 * Shows two tabs, chosen by a radio group and paged by a view pager, each backed by a
 * ShuttleBusLineFragment that is given one CarTripTab value. init calls setupTabs, which makes
 * each checked button move the pager to that button's tab index and then sets an adapter built on
 * the child fragment manager. The view fields are bound in onCreateView and cleared in
 * onDestroyView, so setupTabs needs init to run after that bind.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.view.MyViewPager;

import java.util.List;

public class LookHouseByCarFragment extends BaseFragment {

	@BindView(R.id.trip_approach) RadioButton tripApproach;
	@BindView(R.id.trip_expired) RadioButton tripExpired;
	@BindView(R.id.trip_group) RadioGroup tripGroup;
	@BindView(R.id.trip_viewpager) MyViewPager tripViewpager;
	@BindView(R.id.ll_activity_container) LinearLayout llActivityContainer;
	/**
	 * Returned by ButterKnife.bind in onCreateView; onDestroyView unbinds through it.
	 */
	Unbinder unbinder;

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_tab_layout;
	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	@Override
	protected void init() {
		setupTabs();
	}

	protected void setupTabs() {
		tripGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Turns the checked id into a page index, e.g. R.id.trip_expired matches EXPIRED
				// and gives 1.
				tripViewpager.setCurrentItem(getTabIndex(checkedId));
			}
		});
		// The child manager keeps the tab fragments nested in, and restored with, this fragment.
		ShuttleBusTabAdapter adapter = new ShuttleBusTabAdapter(getChildFragmentManager());
		tripViewpager.setAdapter(adapter);
	}

	/**
	 * Scans CarTripTab for the entry whose checkedId matches; with no match it returns -1.
	 */
	private int getTabIndex(int checkedId) {
		for(CarTripTab sort : CarTripTab.values()){
			if(sort.checkedId == checkedId)
				return sort.tabIndex;
		}
		return -1;
	}

	class ShuttleBusTabAdapter extends FragmentPagerAdapter{
		/**
		 * Pages keyed by tabIndex, filled once in the constructor.
		 */
		SparseArray<ShuttleBusLineFragment> fragments = new SparseArray<>(CarTripTab.values().length);

		public ShuttleBusTabAdapter(FragmentManager fm) {
			super(fm);

			// For each tab, a fragment the manager already holds is looked up first, so a restored
			// page is reused rather than duplicated.
			for(CarTripTab sort : CarTripTab.values()){
				ShuttleBusLineFragment fragment = null;
				List<Fragment> list = fm.getFragments();

				// reuse a fragment the manager already holds for this tab
				if(list != null){
					for(Fragment f : list){
						if(f.getClass() == sort.clazz){
							fragment = (ShuttleBusLineFragment) f;
							break;
						}
					}
				}
				if(fragment == null){
					fragment = new ShuttleBusLineFragment();
				}

				// Runs for reused and new fragments alike, so every page gets its own tab's
				// settings.
				fragment.setCarQuery(sort);
				fragments.put(sort.tabIndex, fragment);
			}

		}

		@Override
		public Fragment getItem(int position) {
			// Hands back the fragment built in the constructor instead of creating a new one.
			return position >= 0 && position <= CarTripTab.values().length ? fragments.get(position) : null;
		}

		@Override
		public int getCount() {
			// One page per CarTripTab constant, two in all.
			return CarTripTab.values().length;
		}
	}

	/**
	 * Ties each tab's page index to its radio button id, a status string and the fragment class
	 * used in the reuse lookup.
	 */
	enum CarTripTab{
		APPROACHING(0, R.id.trip_approach, "1", CondoTourFragment.class),
		EXPIRED(1, R.id.trip_expired, "2", CondoTourFragment.class);

		public final int tabIndex;
		public final int checkedId;
		public final String status;
		public final Class<? extends CondoTourFragment> clazz;

		private CarTripTab(int tabIndex, int checkedId, String status, Class<? extends CondoTourFragment> clazz) {
			this.tabIndex = tabIndex;
			this.checkedId = checkedId;
			this.status = status;
			this.clazz = clazz;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields once the view is gone.
		unbinder.unbind();
	}
}
