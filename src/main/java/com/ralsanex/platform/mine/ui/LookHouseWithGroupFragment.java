/*
 * Shows two tabs, chosen by a radio group and paged by a view pager, each backed by a
 * CondoTourFragment that is given one GroupTripTab value. init calls setupTabs, which makes each
 * checked button move the pager to that button's tab index and then sets an adapter built on the
 * child fragment manager. The view fields are bound in onCreateView and cleared in onDestroyView,
 * so setupTabs needs init to run after that bind.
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

public class LookHouseWithGroupFragment extends BaseFragment {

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

	private void setupTabs() {
		tripGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Turns the checked id into a page index, e.g. R.id.trip_approach matches
				// APPROACHING and gives 0.
				tripViewpager.setCurrentItem(getTabIndex(checkedId));
			}
		});
		CondoTourTabAdapter adapter = new CondoTourTabAdapter(getChildFragmentManager());
		tripViewpager.setAdapter(adapter);
	}

	/**
	 * Scans GroupTripTab for the entry whose checkedId matches; with no match it returns -1.
	 */
	private int getTabIndex(int checkedId) {
		for(GroupTripTab sort : GroupTripTab.values()){
			if(sort.checkedId == checkedId)
				return sort.tabIndex;
		}
		return -1;
	}

	class CondoTourTabAdapter extends FragmentPagerAdapter{
		/**
		 * Pages keyed by tabIndex, filled once in the constructor.
		 */
		SparseArray<CondoTourFragment> fragments = new SparseArray<>(GroupTripTab.values().length);

		public CondoTourTabAdapter(FragmentManager fm) {
			super(fm);

			for(GroupTripTab sort : GroupTripTab.values()){
				CondoTourFragment fragment = null;
				List<Fragment> list = fm.getFragments();

				// reuse a fragment the manager already holds for this tab
				if(list != null){
					for(Fragment f : list){
						// A held fragment is reused only if its class matches and its tag is the
						// one FragmentPagerAdapter gives a page: for a pager id of 7 and tab index
						// 1 that is "android:switcher:7:1". This keeps the two tabs, which share
						// one class, from picking up the same fragment.
						if(f.getClass() == sort.clazz && ("android:switcher:" + tripViewpager.getId() + ":" + sort.tabIndex).equals(f.getTag())){
							fragment = (CondoTourFragment) f;
							break;
						}
					}
				}
				if(fragment == null){
					fragment = new CondoTourFragment();
				}

				// Runs for reused and new fragments alike, so every page gets its own tab's
				// settings.
				fragment.setGroupTab(sort);
				fragments.put(sort.tabIndex, fragment);
			}

		}

		@Override
		public Fragment getItem(int position) {
			// Hands back the fragment built in the constructor instead of creating a new one.
			return position >= 0 && position <= GroupTripTab.values().length ? fragments.get(position) : null;
		}

		@Override
		public int getCount() {
			// One page per GroupTripTab constant, two in all.
			return GroupTripTab.values().length;
		}
	}

	/**
	 * Ties each tab's page index to its radio button id, a status string ("default" or "end") and
	 * the fragment class used in the reuse lookup.
	 */
	enum GroupTripTab{
		APPROACHING(0, R.id.trip_approach, "default", CondoTourFragment.class),
		EXPIRED(1, R.id.trip_expired, "end", CondoTourFragment.class);

		public final int tabIndex;
		public final int checkedId;
		public final String status;
		public final Class<? extends CondoTourFragment> clazz;

		GroupTripTab(int tabIndex, int checkedId, String status, Class<? extends CondoTourFragment> clazz) {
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
