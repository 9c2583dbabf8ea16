/*
 * Hosts the assessment screen. The list fragment comes from the layout, and the first right title
 * button switches between it and a map fragment that is created on first use. The selected city
 * lives in public static fields shared with the other assessment screens and fragments; putCity
 * reads mCityEN. onDestroy writes these fields to shared preferences only when both city names are
 * set. A static option cache keyed by string is also shared across instances.
 */
package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.util.SharedPrefUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 克而瑞精准评估
 * 
 */
public class AssessmentActivity extends AssessmentBaseActivity implements View.OnClickListener {

	/**
	 * Static fields outlive this activity and are read by other assessment classes, so changing
	 * them affects every screen in the process.
	 */
	public static City[] mCitys;
	public static String mCityCN = "";
	public static String mCityEN = "";
	public static String mCityX;
	public static String mCityY;
	public static boolean isSupportLJD = false;
	private Fragment mFragmentList;
	private Fragment mFragmentMap;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		// Whether the list fragment is hidden decides the direction. If the list is visible, it is
		// hidden and the map is shown, the map being added to assessment_container only the first
		// time. The icon then changes to btn_category, and it changes back to the map icon when
		// the list returns.
		case R.id.title_btn_right1:
			int rightIcon = 0;
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if(mFragmentList.isHidden()) {
				rightIcon = R.drawable.rent_house_map;
				if(mFragmentMap != null) {
					ft.hide(mFragmentMap);
				}
				ft.show(mFragmentList);
			} else {
				rightIcon = R.drawable.btn_category;
				if(mFragmentMap == null) {
					mFragmentMap = new AssessmentFragmentMap();
					ft.add(R.id.assessment_container, mFragmentMap);
				}
				ft.hide(mFragmentList).show(mFragmentMap);
			}
			ft.commit();
			showButton(btnRight1, rightIcon);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_main, true);
		
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		showButton(btnRight1, R.drawable.rent_house_map);
		btnRight1.setOnClickListener(this);
		
		// mFragmentList must come from R.id.assessment_list in the layout, because onClick calls
		// isHidden on it without a null check.
		mFragmentList = fragmentManager.findFragmentById(R.id.assessment_list);
		setTitle("克而瑞房价");
	}
	
	@Override
	protected void onDestroy() {
		// Saves only when both names are non-empty, so a never-chosen city does not overwrite
		// stored values. The x and y values are saved without their own check.
		if(!TextUtils.isEmpty(mCityEN) && !TextUtils.isEmpty(mCityCN)) {
			SharedPrefUtil.put("leju_pref_field_assessment_city_cn", mCityCN);
			SharedPrefUtil.put("leju_pref_field_assessment_city_en", mCityEN);
			SharedPrefUtil.put("leju_pref_field_assessment_city_x", mCityX);
			SharedPrefUtil.put("leju_pref_field_assessment_city_y", mCityY);
			SharedPrefUtil.put("leju_pref_field_assessment_city_support_ljd", isSupportLJD);
		}
		super.onDestroy();
	}
	
	public static class City implements Serializable {
		private static final long serialVersionUID = 3540109443594900153L;
		public String city_code;
		public String city_name;
		public String lejudai;
		public String x;
		public String y;
		
		/**
		 * Returns the activity-wide static flag, not a value taken from this city's lejudai field.
		 */
		public static boolean isSupportLjd() {
			return isSupportLJD;
		}
	}
	
	static Map<String, AssessmentFragmentList.Option> mOptionCache = new HashMap<String, AssessmentFragmentList.Option>();
}
