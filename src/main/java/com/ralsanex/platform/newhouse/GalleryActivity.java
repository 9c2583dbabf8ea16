/*
 * Shows a swipeable image gallery for one housing project, with a row of category tags above it.
 * The intent supplies the category list (inside a BuildingDetailBean extra), the starting
 * category, an optional item id to select first and the request mode. Choosing a tag fills request
 * parameters through the inherited put/remove helpers and calls doAsyncRequestGet for
 * "xf/detail.json". onRequestSuccess parses the reply into a GalleryBean, feeds the adapter and
 * caches it by category key, so a revisited tag needs no new request. Gallery selection drives
 * updateImageDesc, and a source of "houseHxType" adds a list of sales consultants with SMS and
 * call buttons.
 */
package com.ralsanex.platform.newhouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.ImagePrevActivity;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.newhouse.adapter.GalleryAdapter;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.newhouse.bean.GalleryBean;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;
import com.ralsanex.platform.preferential.VideoWebViewAct;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.ShareUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ralsanex.platform.view.widget.GalleryView;

import org.json.JSONObject;

/**
 * 相册界面
 */
@SuppressLint("ResourceAsColor")
public class GalleryActivity extends NewHouseBaseActivity implements
		View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Intent extra keys, read when this screen starts and also set on the intents it starts; ID is
	 * read once by updateAdapter.
	 */
	public static final String TITLE = "title";
	public static final String CUR_TYPE = "cur_type";
	public static final String TYPES = "types";
	public static final String ID = "id";
	public static final String REQUEST_TYPE = "request";
	private Gallery mGallery;
	private GalleryAdapter mGalleryAdapter;
	private TextView mImageDate;
	private TextView mImageNum;
	private TextView mImageDesc;
	/**
	 * Category being shown; its key is both the cache key and a request parameter, and it is
	 * dereferenced in initViews without a null check, so the CUR_TYPE extra must be present.
	 */
	private GalleryTypeBean mCurType;
	/**
	 * Data for the current category; null before the first reply, after a failed parse, or right
	 * after switching to an uncached tag.
	 */
	private GalleryBean mCurGalleryBean;
	private TextView mDescrip;
	private TextView mFenbu;
	private TextView mArea;
	private TextView mCommentDescrip;
	/**
	 * Category list taken from BuildingDetailBean; stays null when the title extra is empty, and
	 * then no tags are built.
	 */
	private GalleryTypeBean[] mTypes;
	/**
	 * Tag views kept in the same order as mTypes, so an index into mTypes also indexes this list.
	 */
	private List<TextView> mViewTypes;
	/**
	 * Highlighted tag view; updateImageTypeState compares it by identity with the touched view.
	 */
	private View mCurViewType;
	/**
	 * With REQUEST_TYPE_HX the category key is sent as "hometype" and "pictype" is fixed to "hx";
	 * otherwise the key is sent as "pictype".
	 */
	public static final int REQUEST_TYPE_ALL = 0;
	public static final int REQUEST_TYPE_HX = 1;
	public static final int MAX_TYPE_NUM_IN_SCREEN = 4; // 一屏最多显示4个tag类型
	private int mRequestType = REQUEST_TYPE_ALL;
	/**
	 * Keyed by GalleryTypeBean.key and filled only in onRequestSuccess; nothing here ever removes
	 * entries.
	 */
	private Map<String, GalleryBean> mGalleryCache = new HashMap<String, GalleryBean>(); // 已经加载过的缓存起来，再次点击时不用重复加载
	private LinearLayout salerMoreLayout;
	private TextView salersMoreBtnText;
	/**
	 * Makes the tag-row pre-draw listener scroll only on its first call.
	 */
	private boolean hasScroll = false;
	private Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.newhouse_activity_gallery, true);
		mContext = getApplicationContext();
		mRequestType = getIntent().getIntExtra(REQUEST_TYPE, REQUEST_TYPE_ALL);
		mCurType = (GalleryTypeBean) getIntent().getSerializableExtra(CUR_TYPE);

		String titleStr = "图片相册";

		// An empty title leaves mTypes null; "户型图" is the only title that picks hx_type_list, and
		// "楼盘图片" or any other non-empty title picks pic_type_list.
		if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE))) {
			titleStr = "图片相册";
		} else if (getIntent().getStringExtra(TITLE).equals("楼盘图片")) {
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).pic_type_list;
			titleStr = getIntent().getStringExtra(TITLE);
		} else if (getIntent().getStringExtra(TITLE).equals("户型图")) {
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).hx_type_list;
			titleStr = getIntent().getStringExtra(TITLE);
		} else {
			mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra(
					"BuildingDetailBean")).pic_type_list;
			titleStr = getIntent().getStringExtra(TITLE);
		}

		setTitle(titleStr);

		initViews();

	}

	private void initViews() {
		initFootCallView();

		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.newhouse_gallery_top_right_btn);
		btnRight1.setTextColor(Color.WHITE);
		btnRight1.setTextSize(15);
		btnRight1.setText("相册");
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		mImageDesc = (TextView) findViewById(R.id.image_desc);
		mImageNum = (TextView) findViewById(R.id.image_num);
		mImageDate = (TextView) findViewById(R.id.image_date);
		mGallery = (GalleryView) findViewById(R.id.gallery);
		mGallery.setOnItemClickListener(this);
		mGallery.setOnItemSelectedListener(this);
		mDescrip = (TextView) findViewById(R.id.descrip);
		mFenbu = (TextView) findViewById(R.id.fenbu);
		mArea = (TextView) findViewById(R.id.area);
		mCommentDescrip = (TextView) findViewById(R.id.commentDescrip);

		// The gallery spans the screen width at an aspect of 1.3; a 1080 px screen gives a height
		// of 830 (1080 / 1.3 = 830.77, truncated).
		ViewGroup.LayoutParams temLp = mGallery.getLayoutParams();
		temLp.width = AppContext.screenWidth;
		temLp.height = (int) (AppContext.screenWidth / 1.3);
		mViewTypes = new ArrayList<TextView>();
		// Must run after mViewTypes exists and before the request parameters below, because it may
		// swap mCurType for the matching instance from mTypes.
		addImageType();

		salerMoreLayout = (LinearLayout) findViewById(R.id.salers_more_layout);
		salersMoreBtnText = (TextView) findViewById(R.id.salers_more_btn);

		Intent intent = this.getIntent();
		String fromHxType = intent.getStringExtra("source");

		// Only for this source is the album button hidden and the floor-plan, comment and
		// consultant sections shown; with no bean the early return also skips the request below,
		// so nothing loads.
		if ("houseHxType".equals(fromHxType)) {
			Logger.i("houseHxType");
			Serializable se = intent.getSerializableExtra("BuildingDetailBean");
			if (se == null) {
				return;
			}
			btnRight1.setVisibility(View.GONE);
			findViewById(R.id.newhouse_detail_hx_layout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.newhouse_detail_comment_layout).setVisibility(
					View.VISIBLE);

			BuildingDetailBean buildingDetail = (BuildingDetailBean) se;

			addSalersView(buildingDetail);

		}

		// city and hid are set only here; onTouch later changes only the category and module
		// entries and relies on these.
		put("city", intent.getStringExtra("city"));
		put("hid", intent.getStringExtra("hid"));
		if (mRequestType == REQUEST_TYPE_HX) {
			put("pictype", "hx");
			put("hometype", mCurType.key);
		} else {
			put("pictype", mCurType.key);
		}
		// The "video" category switches module to "video" and any other key uses "pics"; onTouch
		// repeats the same choice.
		if ("video".equals(mCurType.key)) {
			remove("module");
			put("module", "video");
		} else {
			remove("module");
			put("module", "pics");
		}

		hideDataLayout();
		doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		// Opens the thumbnail grid, forwarding phone, hid, city and the bean, with the current
		// category and always REQUEST_TYPE_ALL whatever this screen's mode is.
		case R.id.title_btn_right1: {
			Intent intent = new Intent(this, ImageThumbGridViewActivity.class);
			intent.putExtra(TITLE, "楼盘相册");
			intent.putExtra("phone", getIntent().getStringExtra("phone"));
			intent.putExtra("hid", getIntent().getStringExtra("hid"));
			intent.putExtra("city", getIntent().getStringExtra("city"));
			intent.putExtra("BuildingDetailBean",
					(BuildingDetailBean) getIntent().getSerializableExtra(
							"BuildingDetailBean"));
			intent.putExtra(CUR_TYPE, mCurType);
			intent.putExtra(REQUEST_TYPE, REQUEST_TYPE_ALL);
			startActivity(intent);
		}

			break;
		// Toggles the overflow consultant list and flips the label and arrow; the button is shown
		// only when more than three consultants were added.
		case R.id.salers_more_btn:
			if (salerMoreLayout.getVisibility() == View.GONE) {
				salerMoreLayout.setVisibility(View.VISIBLE);
				salersMoreBtnText
						.setText(mContext
								.getString(R.string.newhouse_info__detail_salers_hide));
				Drawable upDrawable = mContext.getResources().getDrawable(
						R.drawable.salers_arrow_up);
				// setCompoundDrawables draws nothing without bounds, so they are set to the
				// drawable's minimum size first.
				upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(),
						upDrawable.getMinimumHeight());
				salersMoreBtnText.setCompoundDrawables(null, null, upDrawable,
						null);
			} else {
				salerMoreLayout.setVisibility(View.GONE);
				salersMoreBtnText
						.setText(mContext
								.getString(R.string.newhouse_info__detail_salers_more));
				Drawable downDrawable = mContext.getResources().getDrawable(
						R.drawable.salers_arrow_down);
				downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(),
						downDrawable.getMinimumHeight());
				salersMoreBtnText.setCompoundDrawables(null, null, downDrawable,
						null);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Sends a "house_loupan_call" record after the footer call dialog opens; nothing is sent when
	 * the bean extra is absent.
	 */
	private void collectionData() {
		BuildingDetailBean bd = (BuildingDetailBean) getIntent()
				.getSerializableExtra("BuildingDetailBean");
		if (bd != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("table", "house_loupan_call");
			map.put("house_loupan_calltime", Utils.getCurFormatDate());
			if (bd != null) {
				map.put("city", bd.city);
				map.put("city_name", bd.city_cn);
				map.put("house_loupanid_call", bd.hid);
				map.put("loupan_name", bd.name);
			}

			DataCollectionUtil.sendLejuData(this, map);
		}
	}

	/**
	 * Records a consultant contact; name, number and channel ("短信" or "电话" from the callers) are
	 * added only when non-empty.
	 */
	private void salersCollectionData(String name, String tel, String content) {
		BuildingDetailBean bd = (BuildingDetailBean) getIntent()
				.getSerializableExtra("BuildingDetailBean");
		if (bd != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("table", "loupan_consultant_contact");
			if (bd != null) {
				map.put("loupan_id", bd.hid);
				map.put("loupan_name", bd.name);
				map.put("city", bd.city);
				map.put("city_name", bd.city_cn);
			}
			if (!TextUtils.isEmpty(name)) {
				map.put("consultant_name", name);
			}
			if (!TextUtils.isEmpty(tel)) {
				map.put("tel", tel);
			}
			if (!TextUtils.isEmpty(content)) {
				map.put("contact_way", content);
			}
			DataCollectionUtil.sendLejuData(
					mContext.getApplicationContext(), map);
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject jsonObj) {
		if (jsonObj != null) {
			mCurGalleryBean = null;
			try {
				Gson gson = new Gson();
				mCurGalleryBean = gson.fromJson(jsonObj.toString(),
						GalleryBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mCurGalleryBean != null) {
				updateAdapter();
				// Cached under the key current when the reply is handled, after the adapter has
				// been fed.
				mGalleryCache.put(mCurType.key, mCurGalleryBean);
			} else {
				showToast("加载失败，请稍后重试！");
			}
		}
	}

	/**
	 * Creates the adapter on first use and afterwards only swaps its data. The ID extra is removed
	 * once read, so only the first load jumps to that item and later loads start at 0. Example:
	 * entry ids a, b, c with ID "b" select index 1, and the counter reads "2/" plus total.
	 */
	private void updateAdapter() {
		if (mGalleryAdapter == null) {
			mGalleryAdapter = new GalleryAdapter(getApplicationContext(),
					mCurGalleryBean.entry, mCurType.key);
			mGallery.setAdapter(mGalleryAdapter);
		} else {
			mGalleryAdapter.updateDatas(mCurGalleryBean.entry, mCurType.key);
		}

		int index = 0;

		if (getIntent().hasExtra(ID)) {
			String id = getIntent().getStringExtra(ID);
			getIntent().removeExtra(ID);

			if (!TextUtils.isEmpty(id) && mCurGalleryBean.entry != null) {
				int len = mCurGalleryBean.entry.length;
				for (int i = 0; i < len; i++) {
					String curId = mCurGalleryBean.entry[i].id;
					if (id.equals(curId)) {
						index = i;
						break;
					}
				}
			}

		}

		// The selection is set and the description updated explicitly; an empty or missing entry
		// array falls back to position 0.
		mGallery.setSelection(index);
		updateImageDesc(mCurGalleryBean.entry == null
				|| mCurGalleryBean.entry.length == 0 ? 0 : index);
	}

	/**
	 * Does nothing when the view is null or the id is 0.
	 */
	private void bindTextView(View view, int txtId, CharSequence str) {
		if (view == null || txtId == 0) {
			return;
		}

		TextView txt = (TextView) view.findViewById(txtId);
		txt.setText(str);
	}

	/**
	 * Sets the advantage and disadvantage texts only when they are non-empty, so layout defaults
	 * stay otherwise.
	 */
	public void addHouseComment(BuildingDetailBean houseBasicBean) {
		if (!TextUtils.isEmpty(houseBasicBean.advantage)) {
			TextView hyxView = (TextView) findViewById(R.id.advantage);
			hyxView.setText(houseBasicBean.advantage);
		}
		if (!TextUtils.isEmpty(houseBasicBean.disadvantage)) {
			TextView hyxView = (TextView) findViewById(R.id.disadvantage);
			hyxView.setText(houseBasicBean.disadvantage);
		}
	}

	/**
	 * Each consultant's number is phone400 if set, else phone; one with neither is skipped. index
	 * counts only added views: the first three go into salers_layout and the rest into the hidden
	 * overflow layout. Example: five consultants where the second has no number give four views,
	 * three shown, one in overflow, and the more button appears.
	 */
	public void addSalersView(final BuildingDetailBean buildingDetail) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.salers_layout);
		Logger.i("detail.salers.length122");
		if (buildingDetail.salers != null && buildingDetail.salers.length > 0) {
			Logger.i("detail.salers.length" + buildingDetail.salers.length);
			findViewById(R.id.salers_parent).setVisibility(View.VISIBLE);
			String tel = null;
			int index = 0;
			for (int i = 0; i < buildingDetail.salers.length; i++) {
				final String salersName = buildingDetail.salers[i].name;

				tel = null;
				if (!TextUtils.isEmpty(buildingDetail.salers[i].phone400)) {
					tel = buildingDetail.salers[i].phone400;
				} else if (!TextUtils.isEmpty(buildingDetail.salers[i].phone)) {
					tel = buildingDetail.salers[i].phone;
				}
				if (tel == null) {
					continue;
				}

				// The SMS button uses the plain phone field rather than the chosen number, so it
				// does nothing when only phone400 is set.
				final String phone = buildingDetail.salers[i].phone;
				final String callPhoneNum = tel;
				View salersView = View.inflate(getApplicationContext(),
						R.layout.newhouse_activity_building_info_salers_item,
						null);
				bindTextView(salersView, R.id.salers_name,
						buildingDetail.salers[i].name);
				bindTextView(salersView, R.id.exper_year, "从业经验："
						+ buildingDetail.salers[i].exper_year + "年");
				if (!TextUtils.isEmpty(buildingDetail.salers[i].avatar)) {
					ImageViewAsyncLoadingTask asyncTask = new ImageViewAsyncLoadingTask();
					asyncTask.execute((ImageView) salersView
							.findViewById(R.id.salers_person_image),
							buildingDetail.salers[i].avatar,
							R.drawable.salers_person);
				}

				salersView.findViewById(R.id.message_btn).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (!TextUtils.isEmpty(phone)) {
									salersCollectionData(salersName, phone,
											"短信");
									ShareUtils.shareBySms(
											GalleryActivity.this,
											phone,
											mContext.getString(
													R.string.newhouse_info__detail_salers_sms_body,
													buildingDetail.name));
								}
							}
						});

				salersView.findViewById(R.id.phone_btn).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								salersCollectionData(salersName, callPhoneNum,
										"电话");
								// The dialog dials the raw number but displays commas as " 转 ",
								// for example "4008,123" shows "4008 转 123".
								AlertDialogPhone ad = new AlertDialogPhone(
										GalleryActivity.this, callPhoneNum,
										callPhoneNum.indexOf(",") != -1 ? callPhoneNum
												.replace(",", " 转 ") : callPhoneNum);
								ad.show();
							}
						});

				if (index < 3) {
					layout.addView(salersView, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				} else {
					salerMoreLayout
							.addView(salersView, new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				index++;
			}
			// The more button depends on the number of salers views that were added, so skipped
			// entries are not counted.
			if (index > 3) {
				View moreBtn = findViewById(R.id.salers_more_btn);
				moreBtn.setOnClickListener(this);
				moreBtn.setVisibility(View.VISIBLE);
			}

		} else {
			findViewById(R.id.salers_parent).setVisibility(View.GONE);
		}
	}

	/**
	 * vWidth is 1 dp in pixels, used as each divider's width. With four or more tags the width
	 * fits four per screen, otherwise it splits the screen among the actual count. Example on a
	 * 1080 px, density-3 screen: six tags give (1080 - 9) / 4 = 267, two give (1080 - 3) / 2 =
	 * 538. It is a minimum width, so longer labels grow wider.
	 */
	private void addImageType() {
		// 添加图片类型
		if (mTypes == null) {
			return;
		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.image_type_layout);
		float vWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				1f, getResources().getDisplayMetrics());
		int width = (int) ((AppContext.screenWidth - 3 * vWidth) / MAX_TYPE_NUM_IN_SCREEN);
		if (mTypes.length < MAX_TYPE_NUM_IN_SCREEN) {
			width = (int) ((AppContext.screenWidth - (mTypes.length - 1)
					* vWidth) / mTypes.length);
		}

		int index = 0;
		for (int i = 0; i < mTypes.length; i++) {
			GalleryTypeBean tag = mTypes[i];
			TextView text = new TextView(getApplicationContext());
			text.setText(tag.value);
			text.setMinimumWidth(width);
			text.setTextSize(16.0f);
			text.setGravity(Gravity.CENTER);
			text.setOnTouchListener(this);
			text.setTag(tag);
			layout.addView(text, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			mViewTypes.add(text);

			// Dividers go only between tags, never after the last one.
			if (i != mTypes.length - 1) {

				ImageView divider = new ImageView(getApplicationContext());
				divider.setBackgroundResource(R.drawable.newhouse_gallery_tag_divider);
				layout.addView(divider,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.MATCH_PARENT));
			}

			// A match replaces mCurType with the list's own instance and highlights that tag; with
			// no match index stays 0 and mCurViewType stays null.
			if (mCurType != null && tag.key.equals(mCurType.key)) {
				mCurType = tag;
				index = i;
				text.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_focus);
				text.setTextColor(Color.parseColor("#4f76cf"));
				mCurViewType = text;
			} else {
				text.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_normal);
				text.setTextColor(Color.parseColor("#666666"));
			}
		}

		// After layout, scrolls the tag row once to centre the selected tag. Example: screen 1080,
		// tag left 900, width 270 give 900 - (1080 - 270) / 2 = 495. A tag at least screen-wide is
		// scrolled to its left edge, and no scroll happens when the result is not positive.
		final HorizontalScrollView sv = (HorizontalScrollView) findViewById(R.id.scrollview);
		final int finalIndex = index;
		ViewTreeObserver viewTreeObserver = sv.getViewTreeObserver();
		viewTreeObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (!hasScroll) {
							hasScroll = true;
							// Returning false cancels only this first draw; hasScroll is already
							// set, so later calls return true.
							if (finalIndex >= mViewTypes.size()) {
								return false;
							}
							int left = 0;
							TextView textView = mViewTypes.get(finalIndex);
							if (textView.getWidth() >= AppContext.screenWidth) {
								left = textView.getLeft();
							} else {
								left = textView.getLeft()
										- (AppContext.screenWidth - textView
												.getWidth()) / 2;
							}
							if (left > 0)
								sv.smoothScrollBy(left, 0);
						}

						return true;
					}
				});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			boolean changeRet = updateImageTypeState(view);
			if (changeRet) {
				mCurType = (GalleryTypeBean) view.getTag();
				mCurGalleryBean = mGalleryCache.get(mCurType.key);

				if (mCurGalleryBean != null) {
					updateAdapter();
				} else {
					mGalleryAdapter.updateDatas(null, mCurType.key);
					updateImageDesc(0);
					if (mRequestType == REQUEST_TYPE_HX) {
						// In floor-plan mode only "hometype" changes; "pictype" stays "hx" from
						// initViews.
						put("hometype", mCurType.key);
					} else {
						put("pictype", mCurType.key);
					}
					if ("video".equals(mCurType.key)) {
						remove("module");
						put("module", "video");
					} else {
						remove("module");
						put("module", "pics");
					}
					doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json");
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Returns true only when a different view is touched, so touching the current tag again causes
	 * no reload.
	 */
	private boolean updateImageTypeState(View view) {
		boolean ret = false;
		if (view != mCurViewType) {
			if (mCurViewType != null) {

				mCurViewType
						.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_normal);
				((TextView) mCurViewType).setTextColor(Color
						.parseColor("#666666"));
			}

			mCurViewType = view;

			if (mCurViewType != null) {
				mCurViewType
						.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_focus);
				((TextView) mCurViewType).setTextColor(Color
						.parseColor("#4f76cf"));
			}
			ret = true;
		}
		return ret;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		updateImageDesc(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Relies on the adapter tagging each item view with a GalleryItemViewTag. Video items open the
	 * web view with video_url; images open the preview with pic_s800, falling back to pic when it
	 * is empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GalleryBean.ItemBean itemBean = ((GalleryAdapter.GalleryItemViewTag) view.getTag()).itemBean;
		if (itemBean != null) {

			if ("video".equals(mCurType.key)) {
				Intent intent = new Intent(this, VideoWebViewAct.class);
				intent.putExtra("url", itemBean.video_url);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, ImagePrevActivity.class);
				intent.putExtra(TITLE, mCurType.value);
				String url = TextUtils
						.isEmpty(itemBean.pic_s800) ? itemBean.pic
						: itemBean.pic_s800;
				intent.putExtra("url", url);
				startActivity(intent);
			}
		}
	}

	/**
	 * An out-of-range position or missing data leaves every field null, so the texts clear and the
	 * comment shows "暂无". descrip fills both mImageDesc as plain text and mDescrip as HTML.
	 */
	private void updateImageDesc(int position) {

		String descrip = null;
		String date = null;
		String huxingComment = null;
		String area = null;
		String imageDesc = "";
		String fenbu = null;
		if (mCurGalleryBean != null && mCurGalleryBean.entry != null
				&& position >= 0 && position < mCurGalleryBean.entry.length) {
			imageDesc = mCurGalleryBean.entry[position].descrip;
			date = mCurGalleryBean.entry[position].date;
			huxingComment = mCurGalleryBean.entry[position].huxing_comment;
			descrip = mCurGalleryBean.entry[position].descrip;
			fenbu = mCurGalleryBean.entry[position].fenbu;
			area = mCurGalleryBean.entry[position].area;
		}
		if (!TextUtils.isEmpty(descrip)) {
			mDescrip.setText(Html.fromHtml(descrip));
		} else {
			mDescrip.setText("");
		}

		if (!TextUtils.isEmpty(fenbu)) {
			mFenbu.setText(Html.fromHtml(fenbu));
		} else {
			mFenbu.setText("");
		}

		if (!TextUtils.isEmpty(area)) {
			mArea.setText(Html.fromHtml(area));
		} else {
			mArea.setText("");
		}

		if (!TextUtils.isEmpty(huxingComment)) {
			mCommentDescrip.setText(Html.fromHtml(huxingComment));
		} else {
			mCommentDescrip.setText("暂无");
		}

		mImageDesc.setText(imageDesc);
		// A null date is passed straight to setText and shows as empty text.
		mImageDate.setText(date);

		if (!"video".equals(mCurType.key)) {
			mImageNum.setVisibility(View.VISIBLE);

			// The counter uses the server's total rather than the entry count. A null, non-numeric
			// or non-positive total gives "0/0"; position 2 with total "15" gives "3/15". The
			// video category hides the counter.
			int totalNum = 0;
			if (mCurGalleryBean != null) {
				try {
					totalNum = Integer.valueOf(mCurGalleryBean.total);
				} catch (NumberFormatException e) {
					;
				}
			}

			if (totalNum <= 0) {
				totalNum = 0;
			}

			if (totalNum == 0) {
				mImageNum.setText("0/0");
			} else {
				mImageNum.setText((position + 1) + "/" + totalNum);
			}
		} else {
			mImageNum.setVisibility(View.GONE);
		}
	}

	/**
	 * The footer appears only when the phone extra is non-empty. Commas display as " 转 ", and
	 * tapping opens the call dialog and then sends the call record.
	 */
	private void initFootCallView() {
		Intent intent = getIntent();
		final String phone = intent.getStringExtra("phone");
		if (!TextUtils.isEmpty(phone)) {
			TextView phoneTxt = (TextView) findViewById(R.id.btn_phone_text);
			phoneTxt.setText("售楼电话："
					+ (phone.indexOf(",") != -1 ? phone.replace(",", " 转 ")
							: phone));
			((LinearLayout) findViewById(R.id.content))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AlertDialogPhone ad = new AlertDialogPhone(
									GalleryActivity.this,
									phone,
									phone.indexOf(",") != -1 ? phone.replace(
											",", " 转 ") : phone);
							ad.show();
							collectionData();
						}
					});
			((LinearLayout) findViewById(R.id.content))
					.setVisibility(View.VISIBLE);
		}
	}

}
