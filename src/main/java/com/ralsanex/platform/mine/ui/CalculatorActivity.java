/*
 * Hosts a loan calculator and a tax calculator as two ViewPager pages switched by a RadioGroup of
 * tabs, plus an ad banner loaded once. init reads an optional start index from the intent, checks
 * the matching tab, builds the adapter and then requests ads. Tab changes reach selectCalculator
 * through onCheckedChanged, which looks the tab id up in CalculatorType. CalculatorType ties each
 * page index, tab id and fragment class together, and the adapter creates or reuses one fragment
 * per type, passing the house-detail extras on as arguments.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.ad.AEBannerView;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.searchhouse.bean.SearchResultAdEntry;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CalculatorActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

	/**
	 * Set in onCreate before super.onCreate and used by the help button to build intents.
	 */
	private Context context;
	private RadioGroup tabGroup;
	private ViewPager viewPager;
	private AEBannerView bannerView;
	private ViewGroup adContainer;
	private CompositeDisposable disposables;

	/**
	 * checkedId and currentType start on the loan tab and must stay matched, because
	 * onCheckedChanged compares against checkedId to skip repeats.
	 */
	private int checkedId = R.id.loan_calculator_radio_btn;
	private CalculatorType currentType = CalculatorType.LOAN;
	private List<AdBean.AeBean> adList = new ArrayList<>();


	/**
	 * Requests ads for the current city in the app_calculator slot with a fixed version string;
	 * the result goes to onAdLoaded, and a failure leaves the ad container as it was.
	 */
	private void loadAd() {
		Disposable disposable = NetworkManager.getInstance().createService(MapApiRequest.class)
				.getSearchAd(LocationConfig.currentCityCode, "app_calculator", "6.0.1")
				.compose(ResponseTransformer.handleResult())
				.compose(RxSchedulers.getInstance().transformer())
				.subscribe(this::onAdLoaded, e -> {
				});
		disposables.add(disposable);
	}

	/**
	 * findById returns null for an id no CalculatorType holds, so only the two tab ids may be
	 * passed here.
	 */
	private void selectCalculator(int checkedId) {
		currentType = CalculatorType.findById(checkedId);
		viewPager.setCurrentItem(currentType.index);
		this.checkedId = checkedId;
	}

	/**
	 * Hides the ad area for a null or empty list; otherwise shows it, passes the list to the
	 * banner, and sends an impression request for every non-blank imp_url and imp_url_leju, so an
	 * ad with both sends two.
	 */
	private void onAdLoaded(SearchResultAdEntry entry) throws Exception {
		if (entry == null || entry.data == null || entry.data.size() <= 0) {
			adContainer.setVisibility(View.GONE);
			return;
		}

		this.adContainer.setVisibility(View.VISIBLE);
		adList = entry.data;
		bannerView.setData(adList);
		for (int i = 0; i < adList.size(); i++) {
			String impUrl = adList.get(i).imp_url;
			if (StringUtils2.isNotBlank(impUrl)) {
				ADUtils.asyncRequestADImp(impUrl);
			}

			String impLejuUrl = adList.get(i).imp_url_leju;
			if (StringUtils2.isNotBlank(impLejuUrl)) {
				ADUtils.asyncRequestADImp(impLejuUrl);
			}
		}
	}

	@Override
	protected int getRootLayoutId() {
		return 2131492909;
	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.context = this;
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void init(Bundle intent) {
		disposables = new CompositeDisposable();
		ViewUtil.setStatusBarColor(this, ContextCompat.getColor(this, 2131100030));
		ViewUtil.setStatusBarLightMode(this, false);
		bannerView = (AEBannerView) findViewById(R.id.aeBannerView);
		adContainer = (ViewGroup) findViewById(R.id.ad);

		// Only 0 and 1 change the start; a missing extra reads as -1 and any other value keeps the
		// loan tab. Index 1 also moves checkedId so it keeps matching currentType.
		if (this.getIntent() != null && this.getIntent().hasExtra("com.ralsanex.platform.ARG_CALC_INDEX")) {
			int targetIdx = this.getIntent().getIntExtra("com.ralsanex.platform.ARG_CALC_INDEX", -1);
			if(targetIdx == 0) {
				currentType = CalculatorType.LOAN;
			} else if (1 == targetIdx) {
				currentType = CalculatorType.TAX;
				checkedId = R.id.tax_calculator_radio_btn;
			}
		}
		findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsAgent.trackViewOnClick(v);
				finish();
			}
		});

		// Help opens ResultHelpActivity with a From extra chosen by the current calculator type.
		findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsAgent.trackViewOnClick(v);
				switch (currentType) {
					case LOAN:
						Intent intentLoan = new Intent(context, ResultHelpActivity.class);
						intentLoan.putExtra("From", "LOAN_HELP");
						startActivity(intentLoan);
						break;
					case TAX:
						Intent intentTax = new Intent(context, ResultHelpActivity.class);
						intentTax.putExtra("From", "TAX_HELP");
						startActivity(intentTax);
						break;
					default:
						break;
				}
			}
		});

		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		// The listener is set before the starting tab is checked, so checking fires
		// onCheckedChanged; it returns early because checkedId already equals that tab's id,
		// before viewPager is assigned.
		tabGroup.setOnCheckedChangeListener(this);
		((RadioButton) tabGroup.getChildAt(currentType.index)).setChecked(true);

		viewPager =  getContentView().findViewById(R.id.vp_calculator);
		viewPager.setAdapter(new CalculatorPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(currentType.index);

		loadAd();
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnalyticsAgent.trackCheckedChanged(group, checkedId);

		// Repeated events for the tab already shown are ignored.
		if (checkedId == this.checkedId) {
			return;
		}
		selectCalculator(checkedId);
	}

	@Override
	public void onDestroy() {
		if (disposables != null) {
			disposables.dispose();
		}
		super.onDestroy();
	}

	/**
	 * index must equal the tab's child position in tab_group and the pager position, since init
	 * checks getChildAt(index) and the adapter stores each fragment at index.
	 */
	enum CalculatorType {
		LOAN(0, R.id.loan_calculator_radio_btn, LoanCalculatorFragment.class),
		TAX(1, R.id.tax_calculator_radio_btn, TaxCalculatorFragment.class);

		private final int index;
		private final int id;
		private final Class clazz;
		CalculatorType(int index, int id, Class clazz) {
			this.index = index;
			this.id = id;
			this.clazz = clazz;
		}

		/**
		 * Linear scan over both values; returns null when no type has this id.
		 */
		public static CalculatorType findById(int id) {
			for (CalculatorType type : values()) {
				if (type.id == id) {
					return type;
				}
			}
			return null;
		}
	}

	 class CalculatorPagerAdapter extends FragmentPagerAdapter {

		private CalculatorFragment[] fragments = new CalculatorFragment[CalculatorType.values().length];

		public CalculatorPagerAdapter(FragmentManager fm) {
			super(fm);
			for (CalculatorType type : CalculatorType.values()) {
				CalculatorFragment fragment = null;
				// Reuse a fragment the manager already holds for this type.
				List<Fragment> fragments = fm.getFragments();
				if (fragments != null) {
					for(Fragment f : fragments) {
						if (f.getClass() == type.clazz) {
							fragment = (CalculatorFragment)f;
							break;
						}
					}
				}

				// New fragments get the three house-detail extras as arguments, each null when the
				// intent lacks it; if reflection fails the slot stays null.
				if (fragment == null) {
					try {

						Intent intent = getIntent();
						String houseType = intent.getStringExtra("housesdetailactivity_type");
						String price = intent.getStringExtra("housesdetailactivity_price");
						String areaInt = intent.getStringExtra("housesdetailactivity_areaint");
						fragment = (CalculatorFragment) type.clazz.newInstance();
						Bundle bundle=new Bundle();
						bundle.putString("housesdetailactivity_areaint", areaInt);
						bundle.putString("housesdetailactivity_price", price);
						bundle.putString("housesdetailactivity_type", houseType);
						fragment.setArguments(bundle);
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}

				this.fragments[type.index] = fragment;
			}
		}

		 /**
		  * Removes a fragment only when its position is at or beyond getCount; with the fixed
		  * count of two, pages in range are left attached, so both calculators keep their state.
		  */
		 @Override
		 public void destroyItem(ViewGroup container, int position, Object object) {
			 if (position >= getCount()) {
				 FragmentManager manager = ((Fragment) object).getFragmentManager();
				 FragmentTransaction trans = manager.beginTransaction();
				 trans.remove((Fragment) object);
				 trans.commit();
			 }
		 }

		/**
		 * Returns the fragment prepared in the constructor instead of creating one.
		 */
		@Override
		public Fragment getItem(int position) {
			if (position < 0 || position > CalculatorType.values().length) {
				return null;
			}
			return fragments[position];
		}

		@Override
		public int getCount() {
			return CalculatorType.values().length;
		}
	}
}
