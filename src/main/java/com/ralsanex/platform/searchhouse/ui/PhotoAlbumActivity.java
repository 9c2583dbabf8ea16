/*
 * Shows a house's photo gallery as a swipeable pager with one radio tab per picture type, and
 * loads each type's pictures from the house/house_pic.json request keyed by city, hid and type id.
 * Data comes either from a GalleryInfoBean passed in the intent or from a network response. Both
 * go through bindData, which builds the tabs once, fills the pager and caches the list per type so
 * later tab switches reuse it. typeId is the shared current-type state: loadPictures sets it
 * before sending, responses for any other type are dropped, and the page-change and photo-tap
 * handlers read it through showItem and the tap switch.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.floatview.FloatViewManager;
import com.ralsanex.platform.floatview.VDVideoBean;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.adapter.PhotoPagerAdapter;
import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean;
import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean.MoFangInfo;
import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean.PicItemBean;
import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean.PicTypeBean;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片
 */
public class PhotoAlbumActivity extends BaseActivity implements
		View.OnClickListener {

	private RadioGroup typeGroup;
	private TextView titleView;
	private RelativeLayout titleLayout;
	private LinearLayout bottomLayout;
	private TextView descripView;
	private TextView priceView;
	private TextView areaView;
	private TextView commentView;
	private TextView dateView;
	private TextView imageNumView, imageTotalView;
	private Button backButton;
	private TextView baseRightText;
	private List<PicTypeBean> picTypes;
	private List<PicItemBean> picItems;
	private MoFangInfo mofangInfo;//魔方信息
	private ViewPager viewPager;
	/**
	 * Picture lists keyed by numeric type id, filled by bindData; a tab whose id is present here
	 * is shown without a new request.
	 */
	private Map<Integer, List<PicItemBean>> picItemsCache = new HashMap<>();
	private PhotoPagerAdapter pagerAdapter;
	private Context context;
	/**
	 * Set once the tabs are built, so later bindData calls do not add a second set of radio
	 * buttons.
	 */
	private boolean initialized = false;
	private ImageView emptyView;
	private int typeId;  // 类型的编号，对应 PicTypeBean 里的 pictype 字段
	private LoadLayout loadLayout;
	private String city;
	private String hid;
	/**
	 * Allows one automatic reload with the server's first listed type when the requested type is
	 * absent from a response.
	 */
	private boolean firstLoad = true;
	private boolean supportCar;
	private String houseName;//楼盘名称
	private View divideView;
	/**
	 * Horizontal offset of the checked tab, computed in setupTabs and applied once after the first
	 * layout.
	 */
	private int tabScrollX;
	/**
	 * Toggled by taps on ordinary pictures to hide or show the title and bottom bars.
	 */
	private boolean barsHidden = false;

	@Override
	protected void init() {
		this.context = this.getApplicationContext();
		city = getIntent().getStringExtra("city");
		hid = getIntent().getStringExtra("hid");
		houseName = getIntent().getStringExtra("house_name");
		supportCar = getIntent().getBooleanExtra("is_support_car", false);
		initView();
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id._title);
		baseRightText = (TextView) findViewById(R.id._baseRight_text);
		baseRightText.setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id._back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String title = getIntent().getStringExtra("title");
		// An empty or missing title extra falls back to the generic all-pictures string.
		titleView.setText(!StringUtils.isNotEmpty(title) ? getString(R.string.all_picture) : title);

		loadLayout = (LoadLayout) findViewById(R.id.load_layout);
		descripView = (TextView) findViewById(R.id.descrip);
		imageNumView = (TextView) findViewById(R.id.image_num);
		imageTotalView = (TextView) findViewById(R.id.image_totle_num);
		dateView = (TextView) findViewById(R.id.image_date);
		areaView = (TextView) findViewById(R.id.area);
		divideView = findViewById(R.id.divide_view);
		commentView = (TextView) findViewById(R.id.commentDescrip);
		commentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		priceView = (TextView) findViewById(R.id.price);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		titleLayout = (RelativeLayout) findViewById(R.id._rl_title);
		emptyView =  (ImageView) findViewById(R.id.iv_empty_house);
		ImageLoader.getInstance().displayImage("drawable://2130838072", emptyView);
		typeGroup = (RadioGroup) findViewById(R.id.image_type_layout);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new PhotoPagerAdapter(this, null, new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View arg0, float arg1, float arg2) {
				// The item on the current page supplies the data, and typeId decides how a tap on
				// it is handled.
				final PicItemBean itemBean = picItems.get(viewPager.getCurrentItem());
				switch (typeId) {
					case 101://视频展示
					case 102://视频展示
						// A vid counts only when it parses to a positive number; a vid such as "0"
						// falls through to opening the item's link in the web view.
						if (StringUtils.isNotEmpty(itemBean.vid) && StringUtils.parseInt(itemBean.vid, 0) > 0) {
							VDVideoBean vdVideoBean = new VDVideoBean();
							vdVideoBean.title = itemBean.name;
							vdVideoBean.vmsId = itemBean.vid;
							vdVideoBean.showCar = PhotoAlbumActivity.this.supportCar;
							vdVideoBean.houseName = houseName;

							// The mofang details are optional; without them the video bean carries
							// only the title, id, car flag and house name.
							if (mofangInfo != null) {
								vdVideoBean.aUrl = mofangInfo.a_url;
								vdVideoBean.hid = mofangInfo.hid;
								vdVideoBean.shareUrl = mofangInfo.share_url;
								vdVideoBean.city = mofangInfo.city;
							}
							FloatViewManager.getInstance().showVideo(context, vdVideoBean);
						} else {
							startActivity(new Intent(context, WebViewActivity.class).putExtra("url", itemBean.link));
						}
						break;
					case 103:
						startActivity(new Intent(context, WebViewActivity.class).putExtra("url", itemBean.link));
						break;
					default:
						//其它类型 切换标题栏和底栏的显示
						barsHidden = !barsHidden;
						bottomLayout.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
						titleLayout.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
						int color = barsHidden ? Color.BLACK : ContextCompat.getColor(PhotoAlbumActivity.this, R.color.common_title_bar_color);
						ViewUtil.setStatusBarColor(PhotoAlbumActivity.this, color);
						break;
				}
			}
		}, -1);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the text panel and counter in step with the page the user swipes to.
				showItem(position);
			}
		});

		Serializable serializable = getIntent().getSerializableExtra("gallery_info_bean");
		GalleryInfoBean bean = (GalleryInfoBean) serializable;
		if (serializable != null) {
			PicTypeBean picType = new PicTypeBean();
			picType.pictype = "0";
			// With a bean from the intent, type 0 is bound directly without a request, and typeId
			// keeps its default 0, which matches it; otherwise the first listed type is requested
			// from the server.
			if (bean.pictype.contains(picType)) {// 首先尝试类型 0
				bindData(bean, StringUtils.parseInt(picType.pictype, 0));
			} else {
				loadPictures(StringUtils.parseInt(bean.pictype.get(0).pictype, 0));
			}
		} else {
			// Without a bean, the intent's "id" extra names the type to load, defaulting to 0.
			String pictype = getIntent().getStringExtra("id");
			loadPictures(StringUtils.isNotEmpty(pictype) ? StringUtils.parseInt(pictype, 0):0);
		}
		loadLayout.setErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A retry from the error state shows the spinner first and reloads the current
				// typeId after 300 ms.
				loadLayout.showLoading();
				ViewUtil.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadPictures(typeId);
					}
				}, 300);
			}
		});
		loadLayout.setEmptyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same retry path as the error state, for a type that returned no pictures.
				loadLayout.showLoading();
				ViewUtil.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadPictures(typeId);
					}
				}, 300);
			}
		});
	}

	/**
	 * 解析获取图片的类型
	 */
	private int resolveTypeIndex(PicTypeBean picType) {
		// A missing pictype maps to 0, as does one that fails to parse, through the 0 fallback
		// passed to parseInt.
		return StringUtils.isEmpty(picType.pictype) ? 0 : StringUtils.parseInt(picType.pictype, 0);
	}

	private void resetViews() {
		// Puts the screen in its no-pictures state: the empty image is shown, all item details are
		// hidden, the counter reads 0/0 and the pager is emptied.
		emptyView.setVisibility(View.VISIBLE);
		descripView.setVisibility(View.GONE);
		divideView.setVisibility(View.GONE);
		areaView.setVisibility(View.GONE);
		priceView.setVisibility(View.GONE);
		dateView.setVisibility(View.GONE);
		commentView.setVisibility(View.GONE);
		updateCounter( 0, 0);
		pagerAdapter.setData(null, typeId);
	}

	private void updateCounter(int index, int total) {
		// The counter is 1-based: index 2 of 5 shows "3" and "/5"; an empty list shows "0" and
		// "/0" rather than "1/0".
		if (total == 0) {
			imageNumView.setText("0");
			imageTotalView.setText("/0");
		} else {
			imageNumView.setText("" + (index + 1));
			imageTotalView.setText("/" + total);
		}
	}

	private void bindData(GalleryInfoBean bean, int index) {
		this.picTypes = bean.pictype;
		this.picItems = bean.piclist;
		this.mofangInfo = bean.mofang_info;
		// Tabs are built only from the first data set bound, so the tab row reflects that
		// response's types.
		if (!initialized) {
			setupTabs();
			initialized = true;
		}
		// Every bind restarts at the first picture, and the list is cached under its type so
		// switching back to this tab skips the request.
		pagerAdapter.setData(picItems, index);
		viewPager.setCurrentItem(0);
		showItem(0);
		picItemsCache.put(index, picItems);
	}

	/**
	 * 寻找当前的图片类型
	 */
	private PicTypeBean findCurrentType() {
		PicTypeBean result = null;
		if (!StringUtils.isEmptyList(picTypes)) {
			// Looks up the entry for typeId by indexOf with a probe bean holding the same pictype
			// string; returns null when no types are loaded.
			PicTypeBean picType = new PicTypeBean();
			picType.pictype = "" + typeId;
			result = picTypes.get(picTypes.indexOf(picType));
		}
		return result;
	}

	private void showItem(int position) {
		if (StringUtils.isEmptyList(picItems)) {
			resetViews();
			return;
		}
		emptyView.setVisibility(View.GONE);
		// Name visibility also drives the divider, so the divider never shows without a
		// description.
		int visibility = StringUtils.isNotEmpty(picItems.get(position).name) ? View.VISIBLE : View.GONE;
		descripView.setText(picItems.get(position).name);
		descripView.setVisibility(visibility);
		divideView.setVisibility(visibility);
		ViewUtil.setTextAndVisibility(areaView, picItems.get(position).area);
		// The price is hidden when empty; otherwise it is shown with the "价格:" prefix.
		priceView.setVisibility(StringUtils.isNotEmpty(picItems.get(position).price) ? View.VISIBLE : View.GONE);
		priceView.setText("价格:" + picItems.get(position).price);
		ViewUtil.setTextAndVisibility(dateView, picItems.get(position).date);
		ViewUtil.setTextAndVisibility(commentView, picItems.get(position).comment);
		updateCounter( position, picItems.size());
	}

	private int computeTabWidth(int size) {
		final int width = TimeUtil.getDisplayMetrics(context).widthPixels;
		// More than four types get fixed tabs of 2/9 of the screen width so the row scrolls; four
		// or fewer share the width. On a 1080-pixel screen, six types give 240-pixel tabs and
		// three give 360.
		return size > 4 ? width * 2 / 9 : width / size;
	}

	private void setupTabs() {
		final int itemWidth = computeTabWidth(picTypes.size());
		RadioButton tag;
		for (int i = 0; i < picTypes.size(); i++) {
			PicTypeBean picType = picTypes.get(i);
			tag = (RadioButton) LayoutInflater.from(context).inflate(R.layout.album_tag_radiobutton, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			// The tab matching typeId is checked before the group's listener is attached, so this
			// initial check starts no load; its offset is saved for scrolling, e.g. the third tab
			// at 240 pixels wide gives 480.
			if (picType.pictype.equals("" + typeId)) {
				tag.setChecked(true);
				tabScrollX = i * itemWidth;
			}
			// Tab ids are list positions, and the tag holds the type bean that is read back on
			// selection.
			tag.setId(i);
			tag.setTag(picType);
			tag.setText(picType.name);
			typeGroup.addView(tag, layoutParams);
		}
		final HorizontalScrollView scrollView = (HorizontalScrollView) ViewUtil.findView(this, R.id.scroll_view);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean firstLayout = true;
			@Override
			public void onGlobalLayout() {
				// Scrolling must wait for layout, since the scroll view has no width before then;
				// the flag limits it to the first pass so later layouts don't undo the user's
				// scrolling.
				if (firstLayout) {
					scrollView.scrollTo(tabScrollX, 0);
					firstLayout = false;
				}
			}
		});
		typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rbn = (RadioButton) group.findViewById(checkedId);
				PicTypeBean picType = (PicTypeBean) rbn.getTag();
				titleView.setText(picType.name);
				int typeIndex = resolveTypeIndex(picType);
				picItems = null;
				// A cached type is shown at once with its stored list; an uncached one shows the
				// empty state and requests its pictures, and that request sets typeId.
				if (picItemsCache.containsKey(typeIndex)) {
					typeId = typeIndex;
					picItems = picItemsCache.get(typeIndex);
					loadLayout.showContent();
					pagerAdapter.setData(picItems, typeIndex);
					viewPager.setCurrentItem(0);
					showItem(0);
				} else {
					resetViews();
					loadPictures(typeIndex);
				}
			}
		});
		// The title shows the name of the initially selected type.
		titleView.setText(findCurrentType().name);
	}

	/**
	 * 拉取图片
	 *
	 * @param index 图片类型编号
	 */
	protected void loadPictures(int index) {
		// typeId is updated before the request so that a later tab switch makes this response
		// stale; requestedType is the value the callback compares against.
		typeId = index;
		final int requestedType = index;
		loadLayout.showLoading();
		HttpRequest request = new HttpRequest(context, new HttpCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				// A response for a type other than the current one is ignored.
				if (requestedType != typeId) {
					return;
				}
				// An empty response shows the empty state.
				if (StringUtils.isEmptyJson(result)) {
					loadLayout.showEmpty();
					return;
				}
				GalleryInfoBean bean;
				try {
					Gson gson = new Gson();
					bean = gson.fromJson(result.optString("entry"), GalleryInfoBean.class);
					if (bean == null || StringUtils.isEmptyList(bean.pictype)) {
						loadLayout.showEmpty();
						return;
					}
					// 是否在类型中
					PicTypeBean picType = new PicTypeBean();
					picType.pictype = "" + typeId;
					// When the server doesn't list the requested type, the first listed type is
					// loaded once; because firstLoad is then cleared, a second mismatch binds the
					// data anyway under the requested typeId.
					if (!bean.pictype.contains(picType) && firstLoad) {
						int type = StringUtils.parseInt(bean.pictype
								.get(0).pictype, 0);
						loadPictures(type);
						firstLoad = false;//如果在强制装载的一次数据 pictype仍不匹配，则停止装载
					} else {
						bindData(bean, typeId);
						loadLayout.showContent();
					}
				} catch (Exception ex) {
					// Parsing or binding errors switch to the error state, whose retry reloads
					// typeId.
					ex.printStackTrace();
					loadLayout.showError();
				}
			}

			@Override
			public boolean onFailure(String errMsg, String jsonData) {
				loadLayout.showError();
				return false;
			}

			@Override
			public void onComplete() {
			}
		});
		// The city falls back to the current location's city code when no city came with the
		// intent.
		request.addParam("city", StringUtils.isNotEmpty(city) ? city : LocationConfig.currentCityCode);
		request.addParam("hid", hid);
		request.addParam("id", "" + typeId);
		request.send("house/house_pic.json");
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_newhouse_photo_album;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void fillData() {

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.NEWHOUSE_PHOTO.tagName;
	}

}
