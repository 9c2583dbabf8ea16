/*
 * Base activity for titled screens. onCreate inflates activity_title, and init then caches the
 * header, the title text and three header buttons and gives the content container a default
 * background. Subclasses fill the view_contenner LinearLayout through addView and removeView, and
 * toggle header buttons with showButton and hideButton. The FrameLayout mFlowLayout serves as an
 * overlay, filled by showFlowView and cleared by hideFlowView; showGuideView uses it for one-time
 * guide images. showADView requests an ad for a page number and, on success, loads the image into
 * the given ImageView, records clicks and requests the ad's show URL.
 */
package com.ralsanex.platform.impl;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.loopj.android.http.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带标题的Activity类
 *
 */
public class TitleActivity extends BasicActivity {

	/**
	 * These stay null until init runs in onCreate, after setContentView.
	 */
	public Button btnLeft, btnRight1, btnRight2;
	public TextView titleView;
	public View headerView;

	View loadView = null;

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout.
	 */
	private void init() {
		headerView = findViewById(R.id.header);
		btnLeft = (Button) findViewById(R.id.title_btn_left);
		btnRight1 = (Button) findViewById(R.id.title_btn_right1);
		btnRight2 = (Button) findViewById(R.id.title_btn_right2);
		titleView = (TextView) findViewById(R.id.title_textview);
		// Gives the container a default background; subclasses can replace it after
		// super.onCreate.
		setBackgroudResouce(R.drawable.calculator_result_parent_bg);

		// Stays null if the layout has no flow_layout, which is why the overlay methods check for
		// null.
		mFlowLayout = (FrameLayout) findViewById(R.id.flow_layout);
	}

	/**
	 * 向容器中添加view
	 * 
	 * @param v
	 *            v
	 */
	public void addView(View v) {
		((LinearLayout) findViewById(R.id.view_contenner)).addView(v,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 向容器中添加view，并带有param
	 * 
	 * @param v
	 *            v
	 * @param param
	 *            param
	 */
	public void addView(View v, LinearLayout.LayoutParams param) {
		((LinearLayout) findViewById(R.id.view_contenner)).addView(v, param);
	}

	/**
	 * INVISIBLE keeps the button's space in the layout, unlike GONE.
	 */
	public void hideButton(View v) {
		v.setVisibility(View.INVISIBLE);
	}

	/**
	 * Removes the views before hiding the overlay, so the next showFlowView starts with an empty
	 * overlay.
	 */
	protected void hideFlowView() {
		if (mFlowLayout != null) {
			mFlowLayout.removeAllViews();
			mFlowLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onBackPressed() {
		// Finishes directly without calling super, so a fragment back stack is not popped first.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);
		init();
	}

	/**
	 * 移除view
	 * 
	 * @param v
	 *            v
	 */
	public void removeView(View v) {
		((LinearLayout) findViewById(R.id.view_contenner)).removeView(v);
	}

	/**
	 * 设置容器背景颜色
	 * 
	 * @param color
	 *            color
	 */
	public void setBackgroudColor(int color) {
		((LinearLayout) findViewById(R.id.view_contenner))
				.setBackgroundColor(color);
	}

	/**
	 * 设置容器背景资源id
	 * 
	 * @param id
	 *            id
	 */
	public void setBackgroudResouce(int id) {
		((LinearLayout) findViewById(R.id.view_contenner))
				.setBackgroundResource(id);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            title
	 */
	public void setTitle(String title) {
		// This setTitle(String) overload is picked over Activity.setTitle(CharSequence) for String
		// arguments, and it writes to the header text view rather than the window title.
		TextView v = (TextView) findViewById(R.id.title_textview);
		v.setText(title);
	}

	/**
	 * 展示广告
	 * 
	 * @param page
	 *            广告期位置
	 */
	protected void showADView(final ImageView adview, final int page) {

		// By default the ad view's height is set to 45dp.
		showADView(adview, page, true);

	}

	protected void showADView(final ImageView adview, final int page,
			final boolean updateViewSize) {

		// A new ADUtils instance is created for each request.
		ADUtils adUtil = new ADUtils();

		adUtil.asyncRequestAD(getApplicationContext(), page,
				new ADUtils.OnRequestADComplateListener() {
					@Override
					public void onRequestADComplate(int status,
							List<AdBean> dataList) {

						// The result can arrive after the user has left; returning here keeps a
						// finishing activity's views untouched.
						if (isFinishing()) {
							return;
						}

						// 只处理请求成功（status 为 0）的情况
						switch (status) {
						// Only status 0 is handled; any other status leaves the view's visibility
						// as it was.
						case 0:

							if (dataList != null && dataList.size() > 0
									&& adview != null) {

								// Converts 45dp to pixels; at a display density of 2.0 the height
								// becomes 90 px. It is set before the image loads.
								if (updateViewSize) {
									ViewGroup.LayoutParams params = adview
											.getLayoutParams();

									Resources r = TitleActivity.this
											.getResources();
									int px = (int) TypedValue.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP, 45, r
													.getDisplayMetrics());
									params.height = px;
								}

								// Only the first ad in the list is used.
								final AdBean bean = dataList.get(0);

								if (bean != null
										&& !TextUtils.isEmpty(bean.image)) {
									adview.setVisibility(View.VISIBLE);

									// ad_defalut is the drawable passed to the loading task
									// together with the image URL.
									new ImageViewAsyncLoadingTask().execute(
											adview, bean.image,
											R.drawable.ad_defalut);

									adview.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											// The click is reported through ADUtils before the
											// statistics map is built.
											ADUtils.clickAD(
													getApplicationContext(),
													bean);

											if (bean != null) {

												Map<String, String> map = new HashMap<String, String>();
												map.put("table",
														"ae_click");
												map.put("city",
														AppContext.cityEN);
												map.put("city_name",
														AppContext.cityCN);
												map.put("ad_url",
														bean.link);
												map.put("im_id",
														bean.im_id);

												// Page numbers 1, 2, 4, 8, 16 and 32 map to position
												// labels; any other page sends the map without a
												// position entry.
												switch (page) {
												case 1:
													map.put("position",
															"房产资讯首页顶部");
													break;

												case 2:
													map.put("position",
															"房贷计算器顶部");
													break;

												case 32:
													map.put("position",
															"房价分析页底部");
													break;

												case 4:
													map.put("position",
															"楼盘详情页底部");
													break;

												case 8:
													map.put("position",
															"资讯详情页底部");
													break;
												case 16:
													map.put("position",
															"税费计算器底部");

													// Only page 16 also sends an extra analytics event.
													DataCollectionUtil
															.sendUMengData(
																	getApplicationContext(),
																	"tax_ad_click",
																	"税费计算器广告点击统计");

													break;
												default:
													break;
												}

												// Sent for every click, whatever the page.
												DataCollectionUtil
														.sendLejuData(
																getApplicationContext(),
																map);

											}

										}
									});

									// The show URL is requested once per successful display, with
									// no parameters and no handler, so its response is ignored.
									if (!TextUtils.isEmpty(bean.show_url)) {
										HttpUtils.get(bean.show_url, null, null);
									}

								} else {
									// A null first entry or one with an empty image hides the
									// view.
									adview.setVisibility(View.GONE);
								}

							} else {

								// An empty or null list hides the view, if there is one.
								if (adview != null)
									adview.setVisibility(View.GONE);
							}

							break;
						}

					}
				});
	}

	/**
	 * 现实按钮
	 * 
	 * @param v
	 *            v
	 * @param drawableId
	 *            drawableid
	 */
	public void showButton(View v, int drawableId) {

		// A zero id keeps the view's current background.
		if (drawableId != 0) {
			v.setBackgroundResource(drawableId);
		}

		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Repeated calls add views on top of each other until hideFlowView clears them all.
	 */
	protected void showFlowView(View view) {
		if (mFlowLayout != null) {
			mFlowLayout.setVisibility(View.VISIBLE);
			mFlowLayout.addView(view);
		}
	}

	protected FrameLayout mFlowLayout;

	/**
	 * The flag reads "false" when nothing is stored, so the guide for a given key is shown on the
	 * first call only; later calls return at once.
	 */
	public void showGuideView(int resourceId, String guideKey) {

		String status = SharedPrefUtil.get(guideKey, "false");

		if (!"false".equals(status)) {
			return;
		}

		// The flag is stored before the guide appears, so the guide never shows again even if the
		// screen closes before it is tapped.
		SharedPrefUtil.put(guideKey, "true");

		ImageView guideView = new ImageView(this);
		guideView.setBackgroundResource(resourceId);
		guideView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		showFlowView(guideView);

		guideView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A tap clears the whole overlay, including any other views added to it.
				hideFlowView();
			}
		});

	}

}
