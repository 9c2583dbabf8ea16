/*
 * Builds the standard building-detail screen from one inflated layout. The constructor inflates
 * the layout and wires the fixed buttons. fetchView then takes a BuildingDetailBean, stores it in
 * the detail field and fills the sections through fillData and the addData2 helpers; each section
 * is shown or hidden by whether its array or string has content. Rows keep their data in view
 * tags, and the shared onClick switches on the view id, builds an Intent for that case, adds the
 * CityBean when one is set and starts it. Set the listener before fetchView so the bottom ad hook
 * runs, and call onDestory at the end to release the map WebView.
 */
package com.ralsanex.platform.newhouse.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.bellabex.openchat.opensource.bean.ConversationFactory;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.platform.daobean.NewHouseHistoryDao;
import com.ralsanex.platform.daobean.NewLookHouseLineDao;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.newhouse.GalleryActivity;
import com.ralsanex.platform.newhouse.MoreCommentsActivity;
import com.ralsanex.platform.newhouse.NearbyHouseListActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingBroadcastActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingDetailActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingHistory;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.newhouse.PriceTrendActivity;
import com.ralsanex.platform.newhouse.adapter.BannerAdapter;
import com.ralsanex.platform.newhouse.adapter.NewHouseBuildingInfoBBSPicItemAdapter;
import com.ralsanex.platform.newhouse.bean.BuildingCommentBean;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;
import com.ralsanex.platform.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseSubmitLineActivity;
import com.ralsanex.platform.preferential.HousePreferentialAct;
import com.ralsanex.platform.preferential.VideoWebViewAct;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.IMUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.PageIndicatorView;

/**
 * @desc 楼盘详情原来固定的样式 标准样式
 */
public class NewHouseBuildingInfoStandand implements NewHouseBuildingInfoInterface, OnClickListener, OnItemClickListener, OnItemSelectedListener {

	private static String TAG = "NewHouseBuildingInfoStandand";
	/* UI */
	private View mRoot;
	/**
	 * Header picture carousel. Its selected position also drives the moreimage click and the
	 * mBannerPager dots.
	 */
	private Gallery mBannerGallery;
	private Context mContext;
	/**
	 * Assigned only when the building's coordinates parse in fillData. Otherwise it stays null,
	 * which onDestory checks before destroying it.
	 */
	private WebView mMapView;
	private PageIndicatorView mBannerPager;
	/**
	 * Receives the fourth and later sellers that have a phone number. Its visibility is flipped by
	 * the salers_more_btn case in onClick.
	 */
	private LinearLayout salerMoreLayout;
	/**
	 * The same view as salers_more_btn, looked up in fillData. Its text and arrow drawable change
	 * with each toggle of salerMoreLayout.
	 */
	private TextView salersMoreBtnText;

	/* DATA */
	private String hid;// 楼盘ID
	/**
	 * Set by fetchView before fillData runs. The addData2 helpers, click handlers and stats calls
	 * read this field, not the fillData parameter, so it must be assigned first.
	 */
	private BuildingDetailBean detail = null;
	/**
	 * May be null. In that case the city fields are left out of seller stats and onClick adds no
	 * "citybean" extra.
	 */
	private CityBean mCityBean;
	/**
	 * Read only at the end of fillData for the bottom ad slot, so it must be set before fetchView
	 * for the hook to fire.
	 */
	private NewHouseBuildingInfoListener mListener;
	/**
	 * Map box size in pixels, computed once in initView and read later by initMapView.
	 */
	private int mapWidth = 0;
	private int mapHeight = 0;

	// 有可能为null!!!
	public NewHouseBuildingInfoStandand(Context context, CityBean cityBean, String hid) {
		mContext = context;
		mCityBean = cityBean;
		this.hid = hid;
		// Inflated with no parent. The caller attaches the view that fetchView returns.
		mRoot = View.inflate(mContext, R.layout.newhouse_activity_building_info, null);
		// Must follow inflation, since initView looks up every view in mRoot. No data is bound
		// until fetchView.
		initView();
	}

	/** 公共解析 线下活动 相关数据绑定 */
	private void addData2Active() {
		// Adds one row per offline-activity card, in array order, and hides the section when
		// hd_card is null or empty. Each row's tag holds its card, so the click handler reads the
		// tapped card back from the view.
		LinearLayout active_parent = (LinearLayout) mRoot.findViewById(R.id.active_parent);
		if (detail.hd_card != null && detail.hd_card.length > 0) {
			active_parent.setVisibility(View.VISIBLE);
			for (final BuildingDetailBean.HDCard card : detail.hd_card) {
				View view = View.inflate(mContext, R.layout.newhouse_activity_building_info_active_item, null);
				bindTextView(view, R.id.title, card.title);
				bindTextView(view, R.id.summary, card.description);
				view.setTag(card);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						BuildingDetailBean.HDCard tag = (BuildingDetailBean.HDCard) view.getTag();
						// A card without a url does nothing when tapped.
						if (tag != null && !TextUtils.isEmpty(tag.url)) {
							Intent intent = new Intent(mContext, WebViewActivity.class);
							intent.putExtra("title", tag.title);
							intent.putExtra("url", tag.url);
							mContext.startActivity(intent);
						}
					}
				});
				// The icon is requested only when ico is non-empty; otherwise the layout's own
				// image stays.
				if (!TextUtils.isEmpty(card.ico)) {
					new ImageViewAsyncLoadingTask().execute((ImageView) view.findViewById(R.id.active_icon), card.ico, R.drawable.newhouse_detail_icon_video);
				}
				LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 线性布局，包裹内容
				// A 10dp bottom gap converted to pixels, e.g. 30 px at density 3.
				rParams.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
				active_parent.addView(view, rParams);

			}
		} else {
			active_parent.setVisibility(View.GONE);
		}
	}

	/** 公共解析浏览历史 相关数据绑定 */
	private void addData2BrowsingHistory() {

		// Asks NewHouseHistoryDao.findAllByDesc with the argument 3. A null or empty result shows
		// the no-history placeholder and hides the "more" link instead of adding rows.
		NewHouseHistoryDao mNewHouseHistoryDao = new NewHouseHistoryDao(mContext);
		List<NewHouseHistoryInfo> browsingHistoryList = mNewHouseHistoryDao.findAllByDesc(3);
		if (browsingHistoryList != null && browsingHistoryList.size() > 0) {

			LinearLayout browsing_history_detail = (LinearLayout) mRoot.findViewById(R.id.historyInfo_detail);
			mRoot.findViewById(R.id.more_history).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, NewHouseBuildingHistory.class);
					mContext.startActivity(intent);
				}
			});

			int count = browsingHistoryList.size();

			for (int i = 0; i < count; i++) {
				final NewHouseHistoryInfo historyInfo = browsingHistoryList.get(i);
				View view = LayoutInflater.from(mContext).inflate(R.layout.newhouse_activity_building_browsing_history_info_item, null);
				// setOnClickListener below makes the row clickable again on Android, so taps still
				// reach the listener set later.
				view.setFocusable(false);
				view.setClickable(false);

				bindTextView(view, R.id.house_name, historyInfo.getName());
				if (!TextUtils.isEmpty(historyInfo.getPrice_display())) {

					// Colours only the part before the first "/". For "12000元/平米" the slash is at
					// index 5, so characters 0 to 4 turn orange.
					int index = historyInfo.getPrice_display().indexOf("/");
					// A slash at position 0, or no slash at all, leaves the price as plain text.
					if (index > 0) {
						SpannableStringBuilder style = new SpannableStringBuilder(historyInfo.getPrice_display());
						String strprice = historyInfo.getPrice_display().substring(0, index);
						style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange)), 0, strprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						bindTextView(view, R.id.house_price, style);
					} else {
						bindTextView(view, R.id.house_price, historyInfo.getPrice_display());
					}

				}

				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The guard checks the current building's hid, but the Intent carries the
						// history entry's hid, name and city.
						if (detail != null && !TextUtils.isEmpty(detail.hid)) {
							Intent intent = new Intent(mContext, NewHouseBuildingInfoActivity.class);
							intent.putExtra("hid", historyInfo.getHid());
							intent.putExtra("name", historyInfo.getName());
							intent.putExtra("city", historyInfo.city);
							mContext.startActivity(intent);
						}
					}
				});
				// Rows are appended without clearing the container, so every fillData call adds
				// another set.
				browsing_history_detail.addView(view);

			}
		} else {
			mRoot.findViewById(R.id.no_historyInfo).setVisibility(View.VISIBLE);
			mRoot.findViewById(R.id.more_history).setVisibility(View.GONE);
		}

	}

	/** 解析户型图 相关数据绑定 */
	private void addData2HouseTypeShow() {
		// Same pattern as the activity cards. It reuses that item layout and default icon for
		// floor-plan cards, and hides the section when hx_card is empty.
		LinearLayout housetype_show_parent = (LinearLayout) mRoot.findViewById(R.id.housetype_show_parent);
		if (detail.hx_card != null && detail.hx_card.length > 0) {
			housetype_show_parent.setVisibility(View.VISIBLE);
			for (final BuildingDetailBean.HXCard card : detail.hx_card) {

				View view = View.inflate(mContext, R.layout.newhouse_activity_building_info_active_item, null);
				bindTextView(view, R.id.title, card.title);
				bindTextView(view, R.id.summary, card.description);
				view.setTag(card);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						BuildingDetailBean.HXCard tag = (BuildingDetailBean.HXCard) view.getTag();
						if (tag != null && !TextUtils.isEmpty(tag.url)) {
							Intent intent = new Intent(mContext, WebViewActivity.class);
							intent.putExtra("title", tag.title);
							intent.putExtra("url", tag.url);
							mContext.startActivity(intent);
						}
					}
				});
				if (!TextUtils.isEmpty(card.ico)) {
					new ImageViewAsyncLoadingTask().execute((ImageView) view.findViewById(R.id.active_icon), card.ico, R.drawable.newhouse_detail_icon_video);
				}
				LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 线性布局，包裹内容
				rParams.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
				housetype_show_parent.addView(view, rParams);
			}
		} else {
			housetype_show_parent.setVisibility(View.GONE);
		}
	}

	/** 公共解析 主力户型 */
	private void addData2MainTypeHouse() {
		// Shows house_type_parent, which it shares with the on-sale types block, and adds one row
		// per main floor plan. Each row's tag is its array index.
		BuildingDetailBean.MainHX[] main_hx = detail.main_hx;
		LinearLayout main_type_parent = (LinearLayout) mRoot.findViewById(R.id.main_type_linear);
		if (main_hx != null && main_hx.length > 0) {
			mRoot.findViewById(R.id.house_type_parent).setVisibility(View.VISIBLE);
			main_type_parent.setVisibility(View.VISIBLE);
			for (int i = 0; i < main_hx.length; i++) {

				View view = LayoutInflater.from(mContext).inflate(R.layout.main_housetype_layout, null);

				ImageView image = (ImageView) view.findViewById(R.id.iv_type);
				// The extra true argument is passed here and in the price-trend images, but not
				// for card icons or seller avatars.
				new ImageViewAsyncLoadingTask().execute(image, main_hx[i].pic, R.drawable.main_type_default, true);
				bindTextView(view, R.id.tv_type, main_hx[i].descrip);
				bindTextView(view, R.id.tv_area, main_hx[i].area + "平米");
				// 从详情条目进入
				view.setTag(i);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The index is resolved against detail.main_hx at click time, so the click
						// reads whatever detail holds then.
						int index = (Integer) v.getTag();
						BuildingDetailBean.MainHX data = detail.main_hx[index];
						Intent intent = new Intent();
						intent.setClass(mContext, GalleryActivity.class);
						intent.putExtra("title", "户型图");
						intent.putExtra("phone", detail.phone);
						intent.putExtra("source", "houseHxType");
						intent.putExtra("hid", detail.hid);
						intent.putExtra("city", detail.city);
						intent.putExtra("id", data.id);// giv id

						BuildingDetailBean gallery_detail = detail;
						intent.putExtra("BuildingDetailBean", gallery_detail);
						// 楼盘详情页传过来的户型图,进入后默认选择的网格类型
						GalleryTypeBean type = new GalleryTypeBean();
						// The gallery preselects its grid by hometype with an empty value. The
						// on-sale type rows in onClick pass their text as the value instead.
						type.key = data.hometype;
						type.value = "";
						intent.putExtra("cur_type", type);
						intent.putExtra("request", 1);
						mContext.startActivity(intent);
					}
				});

				// Only the last row loses its divider. With 4 plans, dividers appear under the
				// first three.
				if (i == main_hx.length - 1) {
					view.findViewById(R.id.view_divider).setVisibility(View.GONE);
				}

				main_type_parent.addView(view);
			}
		} else {
			// An empty main_hx hides only this list; house_type_parent keeps whatever
			// addData2SoldTypeHouse set.
			main_type_parent.setVisibility(View.GONE);
		}

	}

	/** 公共解析bbs 相关数据绑定 */
	private void addData2PeopleComment() {
		// Comment rows are added only when bbs_comments has entries. Otherwise the whole
		// people_comm_parent block is hidden.
		LinearLayout people_comm_detail = (LinearLayout) mRoot.findViewById(R.id.people_comm_detail);
		// 数据绑定
		if (detail.bbs_comments != null && detail.bbs_comments.length > 0) {
			// detail.vote is formatted into an HTML string resource and rendered with
			// Html.fromHtml. The vote count goes in parentheses beside it.
			bindTextView(mRoot, R.id.people_comm, Html.fromHtml(mContext.getString(R.string.info_house_people_comment, detail.vote)));
			bindTextView(mRoot, R.id.people_comm_num, "(" + detail.votecount + ")");

			for (int i = 0; i < detail.bbs_comments.length; i++) {
				BuildingCommentBean.BBSComment comment = detail.bbs_comments[i];
				View view = LayoutInflater.from(mContext).inflate(R.layout.newhouse_activity_building_comment_info_item, null);
				bindTextView(view, R.id.comment_time, comment.datetime);
				bindTextView(view, R.id.comment_title, comment.title);
				bindTextView(view, R.id.comment_content, comment.content);

				// Every comment row opens the same MoreCommentsActivity page as comment_more in
				// onClick, not the tapped comment.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (detail != null && !TextUtils.isEmpty(detail.hid)) {
							// 更多评论
							Intent intent = new Intent(mContext, MoreCommentsActivity.class);
							intent.putExtra("phone", detail.phone);
							intent.putExtra("hid", detail.hid);
							intent.putExtra("house_name", detail.name);
							intent.putExtra("city_cn", detail.city_cn);
							intent.putExtra("forum_id", detail.forum_id);
							intent.putExtra("city", detail.city);
							mContext.startActivity(intent);
						}
					}
				});
				people_comm_detail.addView(view);
			}
		} else {

			mRoot.findViewById(R.id.people_comm_parent).setVisibility(View.GONE);
		}
	}

	/** 公共解析数据 房价走势 info 包含图片，伪布局 */
	private void addData2PriceTrend() {

		// The section is made visible only when at least one trend image URL exists. Otherwise it
		// keeps the layout's default visibility.
		if (!TextUtils.isEmpty(detail.city_price_ana) || !TextUtils.isEmpty(detail.house_price_ana)) {
			ImageView image = (ImageView) mRoot.findViewById(R.id.price_iView);
			// 默认加载楼盘走势
			if (!TextUtils.isEmpty(detail.house_price_ana)) {
				new ImageViewAsyncLoadingTask().execute(image, detail.house_price_ana, R.drawable.newhouse_building_info_banner_default, true);
			}
			final RadioButton rBtnRight = (RadioButton) mRoot.findViewById(R.id.rBtnRight);
			// The city button label falls back to AppContext.cityCN when the building has no
			// city_cn.
			if (TextUtils.isEmpty(detail.city_cn)) {
				rBtnRight.setText(AppContext.cityCN + mContext.getString(R.string.main_house_price));
			} else {
				rBtnRight.setText(detail.city_cn + mContext.getString(R.string.main_house_price));
			}
			final TextView priceAve = (TextView) mRoot.findViewById(R.id.price_trend_price);
			final TextView priceSeq = (TextView) mRoot.findViewById(R.id.price_trend_huanbi);
			priceAve.setText(Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_price_trend_ave_price, detail.price_avg)));
			priceSeq.setText(Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_price_trend_seq, detail.loupan_huanbi)));

			RadioGroup rGroup = (RadioGroup) mRoot.findViewById(R.id.price_rGroup);
			// Switching buttons reloads the image and swaps the average-price and change texts.
			// The left button uses the building's fields and the right button the city's fields.
			rGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.rBtnLeft) {
						new ImageViewAsyncLoadingTask().execute((ImageView) mRoot.findViewById(R.id.price_iView), detail.house_price_ana, R.drawable.newhouse_building_info_banner_default, true);
						priceAve.setText(Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_price_trend_ave_price, detail.price_avg)));
						priceSeq.setText(Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_price_trend_seq, detail.loupan_huanbi)));
					} else if (checkedId == R.id.rBtnRight) {
						new ImageViewAsyncLoadingTask().execute((ImageView) mRoot.findViewById(R.id.price_iView), detail.city_price_ana, R.drawable.newhouse_building_info_banner_default, true);
						priceAve.setText(Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_price_trend_ave_price, detail.city_price_now)));
						priceSeq.setText(Html.fromHtml(mContext.getString(R.string.newhouse_info__detail_price_trend_seq, detail.city_huanbi)));
					}
				}
			});

			mRoot.findViewById(R.id.price_trend_linear).setVisibility(View.VISIBLE);
			// The analysis link goes through onClick to PriceTrendActivity, which receives the
			// constructor's hid.
			mRoot.findViewById(R.id.price_trend_analysis).setOnClickListener(this);
		}
	}

	/** 公共解析 在售户型 */
	private void addData2SoldTypeHouse() {
		View itemView = mRoot;
		LinearLayout house_type_layout = (LinearLayout) itemView.findViewById(R.id.house_type_layout);
		// One row per on-sale type. Each row is tagged with its HouseType and clicks go to the
		// shared onClick.
		if (detail.hx_type != null && detail.hx_type.length > 0) {
			mRoot.findViewById(R.id.house_type_parent).setVisibility(View.VISIBLE);
			house_type_layout.setVisibility(View.VISIBLE);
			for (BuildingDetailBean.HouseType hxType : detail.hx_type) {
				View view = View.inflate(mContext, R.layout.newhouse_activity_building_info_housetype_item, null);
				bindTextView(view, R.id.label, hxType.text);
				bindTextView(view, R.id.count, hxType.count_text);
				view.setTag(hxType);
				// onClick switches on the view id, so this row's root must have the id
				// house_type_item for the gallery to open.
				view.setOnClickListener(this);
				house_type_layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		} else {
			// An empty hx_type hides only the row container, not house_type_parent.
			mRoot.findViewById(R.id.house_type_layout).setVisibility(View.GONE);
		}
	}

	private void addDataOwnersComment() {
		LinearLayout bbs_detail_parent = (LinearLayout) mRoot.findViewById(R.id.owners_bbs_detail);
		// Thread rows are built only when forum_info exists and thread_list has entries. Otherwise
		// the whole owners_bbs_layout is hidden.
		if (detail.forum_info != null && detail.forum_info.thread_list != null && detail.forum_info.thread_list.length > 0) {
			// The post count is written only when non-empty, wrapped in parentheses with a suffix.
			if (!TextUtils.isEmpty(detail.forum_info.count)) {

				bindTextView(mRoot, R.id.owners_bbs_num, "(" + detail.forum_info.count + "帖)");
			}

			for (int i = 0; i < detail.forum_info.thread_list.length; i++) {

				final BuildingDetailBean.ForumInfo.ThreadList threadList = detail.forum_info.thread_list[i];
				View view = LayoutInflater.from(mContext).inflate(R.layout.newhouse_activity_building_owners_bbs_info_item, null);

				bindTextView(view, R.id.owners_bbs_lastest_people_name, threadList.author);
				bindTextView(view, R.id.owners_bbs_lastest_time, threadList.reply_last_time);
				if (!TextUtils.isEmpty(threadList.views)) {
					bindTextView(view, R.id.owners_bbs_collect_num, threadList.views);
				}
				if (!TextUtils.isEmpty(threadList.praise_num)) {

					bindTextView(view, R.id.owners_bbs_recommed_num, threadList.praise_num);
				}
				TextView contentText = (TextView) view.findViewById(R.id.owners_bbs_content);
				// When stickt is "1", a pin image is placed before the subject.
				if ("1".equals(threadList.stickt)) {

					Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newhouse_icon_bbs_top);
					ImageSpan imgspan = new ImageSpan(mContext, bitmap);
					SpannableString spanstr = new SpannableString("icon");
					// The ImageSpan covers all four characters of the placeholder "icon", so only
					// the image shows, followed by two spaces and the subject.
					spanstr.setSpan(imgspan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					contentText.setText(spanstr);
					contentText.append("  " + threadList.subject);
				} else {
					contentText.setText(threadList.subject);
				}
				// These fields are overwritten for each thread, so after the loop they point at
				// the last row's layout and adapter.
				horizontalScrollViewLayout = (NewHouseBuildingInfoBBSPicItemLayout) view.findViewById(R.id.horizontalScrollViewLayout);
				if (threadList.pic != null && threadList.pic.length > 0) {

					adapter = new NewHouseBuildingInfoBBSPicItemAdapter(mContext);

					// At most the first three pictures are used. With 5 pictures, indexes 0, 1 and
					// 2 are added.
					for (int j = 0; j < threadList.pic.length && j < 3; j++) {

						Map<String, String> map = new HashMap<String, String>();
						map.put("image", threadList.pic[j]);
						adapter.addObject(map);
					}
					horizontalScrollViewLayout.setAdapter(adapter);
				} else {

					view.findViewById(R.id.owners_bbs_image_layout).setVisibility(View.GONE);
				}
				// 详情
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (threadList != null) {

							Intent intent = new Intent(mContext, WebViewActivity.class);
							intent.putExtra("share", false);
							intent.putExtra("ad", false);
							// A fixed source parameter is appended after "&". The same suffix is
							// used on the forum "more" link below.
							intent.putExtra("url", threadList.url + "&source=kdlj_a");
							mContext.startActivity(intent);
						}
					}
				});
				bbs_detail_parent.addView(view);
			}
			// The "more" link is shown only in this branch, that is, when at least one thread
			// exists.
			mRoot.findViewById(R.id.owners_bbs_more).setVisibility(View.VISIBLE);
			// 查看更多
			mRoot.findViewById(R.id.owners_bbs_more).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("url", detail.forum_info.url + "&source=kdlj_a");
					intent.putExtra("share", false);
					intent.putExtra("ad", false);
					mContext.startActivity(intent);
				}
			});

		} else {

			mRoot.findViewById(R.id.owners_bbs_layout).setVisibility(View.GONE);
		}
	}

	private void bindTextView(View parent, int id, CharSequence value) {
		// Skips a null parent or a zero id. The found view is cast and set directly, so the id
		// must exist under parent.
		if (parent != null && id != 0) {
			TextView textView = (TextView) parent.findViewById(id);
			textView.setText(value);
		}
	}

	/**
	 * Sends a call-stats map through DataCollectionUtil. The table name and current time are
	 * always present; building fields are added only when detail is set.
	 */
	private void collectionData() {
		// 点击打电话总览
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "house_loupan_call");
		map.put("house_loupan_calltime", Utils.getCurFormatDate());
		if (detail != null) {
			map.put("city", detail.city);
			map.put("city_name", detail.city_cn);
			map.put("house_loupanid_call", detail.hid);
			map.put("loupan_name", detail.name);
		}
		DataCollectionUtil.sendLejuData(mContext, map);
	}

	private void fillData(BuildingDetailBean detail) {
		// The detail parameter shadows the field with the same value. The addData2 helpers read
		// the field, which fetchView assigns first. A null detail binds nothing.
		View itemView = mRoot;

		if (detail != null) {

			// 广告滚动和介绍
			if (detail.pic_header != null && detail.pic_header.length > 0) {

				// The carousel adapter gets all header pictures, and the indicator is sized to
				// that count starting at 0.
				BannerAdapter adapter = new BannerAdapter(mContext, detail.pic_header);
				mBannerGallery.setAdapter(adapter);
				mBannerPager.setPropertise(detail.pic_header.length, 0);
			} else {
				// INVISIBLE rather than GONE, so the update date and "more images" views keep
				// their space when there are no pictures.
				mRoot.findViewById(R.id.updatedate).setVisibility(View.INVISIBLE);
				mRoot.findViewById(R.id.moreimage).setVisibility(View.INVISIBLE);
			}

			bindTextView(itemView, R.id.price, detail.price_display);
			bindTextView(itemView, R.id.newhouse_name, detail.name);

			// 直接显示接口返回数值
			bindTextView(itemView, R.id.comments, detail.votecount);

			if (detail.broadcast != null && detail.broadcast.length > 0) {
				// The first broadcast is the one shown.
				bindTextView(itemView, R.id.broadcast_content, detail.broadcast[0].content);
				bindTextView(itemView, R.id.broadcast_date, detail.broadcast[0].datetime);
			} else {
				mRoot.findViewById(R.id.broadcast_layout).setVisibility(View.GONE);
			}

			LinearLayout favourable_parent_layout = (LinearLayout) itemView.findViewById(R.id.favourable_parent);
			if (detail.sales != null && detail.sales.length > 0) {
				favourable_parent_layout.setVisibility(View.VISIBLE);

				// At most three offer rows are built. Each row's clickable parent is tagged with
				// its index, which onClick reads back in the favourable_layout_parent case.
				for (int i = 0; i < detail.sales.length && i < 3; i++) {
					View view = View.inflate(mContext.getApplicationContext(), R.layout.newhouse_activity_building_info_special_item, null);
					TextView salerNameView = (TextView) view.findViewById(R.id.favourable);
					salerNameView.setText(detail.sales[i].title);
					view.findViewById(R.id.favourable_layout_parent).setTag(i);
					view.findViewById(R.id.favourable_layout_parent).setOnClickListener(this);

					((TextView) view.findViewById(R.id.last_time)).setText("结束日期：" + detail.sales[i].last_time);

					favourable_parent_layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}

				// The "more offers" entry appears only when there are more than three offers, e.g.
				// 4 or more. It leads to HousePreferentialAct.
				if (detail.sales.length > 3) {
					View view = mRoot.findViewById(R.id.favourable_more_layout);
					view.setOnClickListener(this);
					view.setVisibility(View.VISIBLE);
				}
			} else {
				favourable_parent_layout.setVisibility(View.GONE);
			}

			LinearLayout salersParent = (LinearLayout) itemView.findViewById(R.id.salers_layout);
			if (detail.salers != null && detail.salers.length > 0) {
				mRoot.findViewById(R.id.salers_parent).setVisibility(View.VISIBLE);
				// Counts only sellers that get a row, so sellers without any phone do not use up
				// one of the first three slots.
				int salerCount = 0;
				for (int i = 0; i < detail.salers.length; i++) {

					final String salersName = detail.salers[i].name;
					final String phone;
					// phone400 is preferred over phone. A seller with neither is skipped entirely.
					if (!TextUtils.isEmpty(detail.salers[i].phone400)) {
						phone = detail.salers[i].phone400;
					} else if (!TextUtils.isEmpty(detail.salers[i].phone)) {
						phone = detail.salers[i].phone;
					} else {
						phone = null;
					}
					if (phone == null) {
						continue;
					}
					salerCount++;
					View view = View.inflate(mContext.getApplicationContext(), R.layout.newhouse_activity_building_info_salers_item, null);
					// 动态绑定数据
					bindTextView(view, R.id.salers_name, detail.salers[i].name);
					bindTextView(view, R.id.exper_year, "从业经验：" + detail.salers[i].exper_year + "年");

					ImageView salersPersonImage = (ImageView) view.findViewById(R.id.salers_person_image);
					if (!TextUtils.isEmpty(detail.salers[i].avatar)) {
						new ImageViewAsyncLoadingTask().execute(salersPersonImage, detail.salers[i].avatar, R.drawable.salers_person);
					}
					// 点击拨打电话弹出提示框选择拨打电话和呼叫转移
					final String salerNickName = detail.salers[i].name;
					final String salerAvatar = detail.salers[i].avatar;
					final String weimiid = detail.salers[i].dalmelia;
					final String online = detail.salers[i].online; // 召集令功能,0：不在线，1在线
					final String isXFJ = detail.salers[i].is_xfj;// 该销售员是否是线索分析师
					ImageView message_btn = (ImageView) view.findViewById(R.id.message_btn);
					TextView message_text = (TextView) view.findViewById(R.id.message_text);
					// Any online value other than "1", including null, greys out the message
					// button and shows the offline text.
					if (!"1".equals(online)) {
						message_btn.setBackgroundResource(R.drawable.salers_message_n);
						message_text.setTextColor(Color.parseColor("#aaaaaa"));// 置成灰色
						message_text.setText(R.string.offline);
					}

					// Records an IM stats event, packs this building into a DetailBean and opens
					// the chat with the seller's dalmelia id, name and avatar.
					message_btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							salersCollectionData(salersName, phone, "IM", "xfj_consultant_contact");

							DetailBean dbean = new DetailBean();
							dbean.setId(detail.hid);
							dbean.setPic(detail.pic);
							dbean.setName(detail.name);
							dbean.setAddress(detail.address);
							dbean.setPrice(detail.price_display);
							dbean.setFrom(ConversationFactory.CustomConversationEnum.NEWHOUSE.value + "");
							IMUtils.gotoChatPageCustom(mContext, weimiid, salerNickName, salerAvatar, dbean);
						}
					});
					view.findViewById(R.id.phone_btn).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 手机直呼
							if ("1".equals(isXFJ)) {
								salersCollectionData(salersName, phone, "电话", "xfj_consultant_contact");
							} else {
								salersCollectionData(salersName, phone, "电话", "loupan_consultant_contact");
							}
							// The dialog gets the raw number for dialing and a display form with
							// each comma replaced by " 转 ".
							AlertDialogPhone mPhoneDialog = new AlertDialogPhone(mContext, phone, (phone.indexOf(",") != -1) ? phone.replace(",", " 转 ") : phone);
							mPhoneDialog.show();
						}
					});

					// Sellers whose is_xfj is not "1" get an INVISIBLE message area, which still
					// takes its space in the row.
					if (!"1".equals(isXFJ)) {
						view.findViewById(R.id.message_layout).setVisibility(View.INVISIBLE);
					}

					// Placement follows salerCount. With five sellers where the second has no
					// phone, the counts run 1 to 4, so the fifth seller lands in salerMoreLayout.
					if (salerCount <= 3) {

						salersParent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					} else {

						salerMoreLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}

				// This tests salerCount, so the "more" button shows only when salerMoreLayout
				// holds at least one seller.
				if (salerCount > 3) {
					View view = mRoot.findViewById(R.id.salers_more_btn);
					view.setOnClickListener(this);
					view.setVisibility(View.VISIBLE);
				}
			} else {
				mRoot.findViewById(R.id.salers_parent).setVisibility(View.GONE);
			}

			// 楼盘动态
			if (detail.news != null && detail.news.length > 0) {
				final LinearLayout news_parent = (LinearLayout) itemView.findViewById(R.id.news_parent);
				news_parent.setVisibility(View.VISIBLE);

				// 15dp of padding converted to pixels and used on the top, bottom and right of
				// each news line.
				int news_item_padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
				int index = 0;
				int count = detail.news.length;
				for (BuildingDetailBean.News news : detail.news) {
					index++;
					TextView item = new TextView(mContext.getApplicationContext());
					item.setText(news.title);
					item.setTag(news);
					item.setTextColor(Color.parseColor("#333333"));

					item.setGravity(Gravity.CENTER_VERTICAL);
					item.setTextSize(16);
					item.setPadding(0, news_item_padding, news_item_padding, news_item_padding);
					item.setSingleLine();
					item.setEllipsize(TextUtils.TruncateAt.END);
					item.setCompoundDrawablePadding(20);
					// A right arrow is drawn at its intrinsic size after the single-line,
					// end-ellipsized title.
					item.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.newhouse_icon_right), null);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							BuildingDetailBean.News data = (BuildingDetailBean.News) v.getTag();
							// A news item without a url does nothing when tapped.
							if (!TextUtils.isEmpty(data.url)) {
								Intent intent = new Intent(mContext, WebViewActivity.class);
								intent.putExtra("title", "楼盘动态");
								intent.putExtra("url", data.url);
								intent.putExtra("share", false);
								mContext.startActivity(intent);
							}
						}
					});
					news_parent.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

					// A divider follows every item except the last, so 3 news items get 2
					// dividers.
					if (index < count) {
						View divider = new View(mContext.getApplicationContext());
						divider.setBackgroundResource(R.drawable.assessment_list_divider);
						news_parent.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}
			} else {
				mRoot.findViewById(R.id.news_parent).setVisibility(View.GONE);
			}

			// 看房 有或无, 优先一条日程
			if (detail.lookhouse != null && detail.lookhouse.length > 0) {
				mRoot.findViewById(R.id.line_lookhouse_parent).setVisibility(View.VISIBLE);
				bindTextView(mRoot, R.id.lookhouse_title, mContext.getString(R.string.str_lookhouse_signup));
				mRoot.findViewById(R.id.line_lookhouse).setOnClickListener(this);
				mRoot.findViewById(R.id.line_lookhouse_call).setOnClickListener(this);
				// Only the first showing is used. Its bean and phone are stored in tags for the
				// line_lookhouse and line_lookhouse_call cases in onClick.
				mRoot.findViewById(R.id.line_lookhouse).setTag(detail.lookhouse[0]);
				mRoot.findViewById(R.id.line_lookhouse_call).setTag(detail.lookhouse[0].phone);

				TextView line_msg = (TextView) mRoot.findViewById(R.id.line_msg);
				line_msg.setText(detail.lookhouse[0].title);
				// Sign-up count and start time go through HTML string resources and Html.fromHtml.
				bindTextView(mRoot, R.id.line_num, Html.fromHtml(mContext.getString(R.string.info_look_house_num, detail.lookhouse[0].apply_count)));
				bindTextView(mRoot, R.id.line_time, Html.fromHtml(mContext.getString(R.string.info_look_house_time, detail.lookhouse[0].start_time)));
			} else {

				// With no showings, the no-showing entry is shown and the sign-up count hidden. A
				// tap opens the submit page for this building.
				mRoot.findViewById(R.id.line_lookhouse_no_lookhouse).setVisibility(View.VISIBLE);
				mRoot.findViewById(R.id.line_lookhouse_no_lookhouse).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						BuildingDetailBean.Showings showings = new BuildingDetailBean.Showings();
						if(showings!=null){
							Intent intent = new Intent();
							intent.setClass(mContext, NewLookHouseSubmitLineActivity.class);
			
							NewLookHouseInfo.NewLookHouseParentItemInfo entity = new NewLookHouseInfo.NewLookHouseParentItemInfo();
							// The Showings object is freshly built, so its id and activity_id are
							// whatever a new instance holds. An empty id maps to 0.
							entity.id = TextUtils.isEmpty(showings.id)?0:Integer.valueOf(showings.id);
							entity.activity_id = showings.activity_id;
							entity.setHouse_id(detail.hid);
							entity.setTitle(detail.name);
			
							entity.setFrom_where(NewHouseBuildingInfoActivity.class.getSimpleName());
							entity.setCity_name(detail.city);
			
							intent.putExtra("NewLookHouseParentItemInfo", entity);
			
							mContext.startActivity(intent);
						}
					}
				});
				
				bindTextView(mRoot, R.id.lookhouse_title, mContext.getString(R.string.str_user_decisin));
				bindTextView(mRoot, R.id.line_msg, detail.name);
				bindTextView(mRoot, R.id.line_time,"报名参与该楼盘的看房团活动");
				mRoot.findViewById(R.id.line_num).setVisibility(View.GONE);
			}

			// Looked up here so that the salers_more_btn case in onClick can change its text.
			salersMoreBtnText = (TextView) mRoot.findViewById(R.id.salers_more_btn);

			// 楼盘简介
			bindTextView(mRoot, R.id.property_type, detail.hometype); // 物业类型
			bindTextView(mRoot, R.id.building_type, detail.archtype); // 建筑类型
			bindTextView(mRoot, R.id.building_feature, detail.special); // 楼盘特色
			bindTextView(mRoot, R.id.right_time, detail.property_duration); // 产权年限
			bindTextView(mRoot, R.id.decorate, detail.fitment);// 装修状况
			bindTextView(mRoot, R.id.property_fee, detail.property_fee); // 物业费

			// 开发商
			bindTextView(mRoot, R.id.developer, detail.developer);
			// An empty opening time or address is shown with a fixed fallback text.
			bindTextView(mRoot, R.id.open_time, TextUtils.isEmpty(detail.opentime) ? "待定" : detail.opentime);
			bindTextView(mRoot, R.id.building_address, TextUtils.isEmpty(detail.address) ? "暂无" : detail.address);

			mRoot.findViewById(R.id.building_detail_info).setOnClickListener(this);

			// The comment block is hidden only when comments, advantage and disadvantage are all
			// empty. Otherwise each empty one shows the fallback text.
			if (TextUtils.isEmpty(detail.comments) && TextUtils.isEmpty(detail.advantage) && TextUtils.isEmpty(detail.disadvantage)) {
				mRoot.findViewById(R.id.sina_house_comment).setVisibility(View.GONE);
			} else {
				bindTextView(mRoot, R.id.sina_house_comm_content, TextUtils.isEmpty(detail.comments) ? "暂无" : detail.comments);
				bindTextView(mRoot, R.id.advantage, TextUtils.isEmpty(detail.advantage) ? "暂无" : detail.advantage);
				bindTextView(mRoot, R.id.disadvantage, TextUtils.isEmpty(detail.disadvantage) ? "暂无" : detail.disadvantage);
			}
			bindTextView(mRoot, R.id.updatedate, detail.updatedate);
			bindTextView(mRoot, R.id.clicks, detail.clicks);

			// Same number handling as the btn_phone case in onClick. A full-width comma becomes
			// "," and an empty phone falls back to the fixed service number.
			String phone = "400-000-0000";// 客服电话
			if (detail != null && !TextUtils.isEmpty(detail.phone)) {
				if (detail.phone.indexOf("，") != -1) {
					phone = detail.phone.replace("，", ",");
				} else {
					phone = detail.phone;
				}
			}
			// "12345,678" is displayed as "12345 转 678".
			bindTextView(mRoot, R.id.btn_phone_text, "售楼电话：" + ((phone.indexOf(",") != -1) ? phone.replace(",", " 转 ") : phone));

			// Double.valueOf throws on a null or non-numeric coordinate. The catch then skips the
			// map, leaving mMapView null and the map clicks unset.
			try {
				double x = Double.valueOf(detail.bmap_coordx2);
				double y = Double.valueOf(detail.bmap_coordy2);
				initMapView(x, y);
			} catch (Exception e) {

			}

			// These helpers read the detail field, so they must run after fetchView has assigned
			// it. Each helper shows or hides its own block.
			addData2SoldTypeHouse();
			addData2MainTypeHouse();
			addData2PriceTrend();
			addDataOwnersComment();
			// 公共解析 线下活动 这块数据
			addData2Active();
			// 公共解析户型图
			addData2HouseTypeShow();
			// 公共解析浏览历史
			addData2BrowsingHistory();
			// Passes the bottom ad ImageView and 4 to the listener, only when a listener has been
			// set.
			if (mListener != null) {
				mListener.onShowADView((ImageView) mRoot.findViewById(R.id.newhouse_ad_bottom), 4);
			}

		}
	}

	/***
	 * 挂载map图片 使用webview加载
	 */
	private void initMapView(final double x, final double y) {

		// Binds the map WebView and the two click targets. The x and y values are captured so both
		// targets plan a route to the same point.
		mMapView = (WebView) mRoot.findViewById(R.id.webview);
		mRoot.findViewById(R.id.webview_flow).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the map opens route view with isNav false; the navigation button below
				// passes true.
				startLocationLine(x, y, false);
			}
		});

		// The pixel size from initView is divided by AppContext.density before being passed to the
		// map image helper.
		Utils.MapUitls.getMapImageView((int)(mapWidth / AppContext.density), (int)(mapHeight / AppContext.density), x, y, mMapView);
		mRoot.findViewById(R.id.newhouse_nav_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLocationLine(x, y, true);
			}
		});
	}

	private void initView() {
		View itemView = mRoot;
		// Wires the fixed buttons to the shared onClick and sizes the carousel and map box from
		// the screen width. It runs once, before any data arrives.
		mRoot.findViewById(R.id.comment_more).setOnClickListener(this);// 查看更多口碑网友点评
		mRoot.findViewById(R.id.comments).setOnClickListener(this);
		mRoot.findViewById(R.id.comments_label).setOnClickListener(this);// 评论按钮是标题
		mRoot.findViewById(R.id.btn_calculator).setOnClickListener(this);
		mRoot.findViewById(R.id.btn_phone).setOnClickListener(this);
		mRoot.findViewById(R.id.tv_call).setOnClickListener(this);
		mRoot.findViewById(R.id.same_price_house).setOnClickListener(this);
		mRoot.findViewById(R.id.nearby_house).setOnClickListener(this);
		mRoot.findViewById(R.id.moreimage).setOnClickListener(this);
		mRoot.findViewById(R.id.broadcast_date_more).setOnClickListener(this);

		mBannerPager = (PageIndicatorView) itemView.findViewById(R.id.pagepoint);
		mBannerGallery = (Gallery) itemView.findViewById(R.id.banner_gallery);
		mBannerGallery.setOnItemClickListener(this);
		mBannerGallery.setOnItemSelectedListener(this);

		ViewGroup.LayoutParams glp = mBannerGallery.getLayoutParams();
		glp.width = AppContext.screenWidth;
		// The carousel's height is its width divided by 1.3, truncated. A 1080 px screen gives 830
		// px.
		glp.height = (int)(AppContext.screenWidth / 1.3);

		// The screen width minus 24dp on each side. At 1080 px and density 3 that is 1080 - 144 =
		// 936 px.
		mapWidth = AppContext.screenWidth - 2 * ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, mContext.getResources().getDisplayMetrics()));
		// Integer division comes before the multiply: 936 gives 624, and 1000 gives 666 rather
		// than 666.67.
		mapHeight = mapWidth / 3 * 2;
		// 动态设置webivew布局相关尺寸
		ViewGroup.LayoutParams llp = mRoot.findViewById(R.id.webview_layout).getLayoutParams();
		llp.width = mapWidth;
		llp.height = mapHeight;

		salerMoreLayout = (LinearLayout) itemView.findViewById(R.id.salers_more_layout);

	}

	/**
	 * Builds a seller-contact stats map. The table is always set; the building fields are added
	 * when detail is set, and name, phone and contact way only when non-empty.
	 */
	private void salersCollectionData(String salerName, String mPhone, String contact_way, String table) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", table);
		// The city fields are added only when mCityBean is set, as in the common onClick path.
		if (mCityBean != null) {
			map.put("city", mCityBean.getCity_en());
			map.put("city_name", mCityBean.getCity_cn());
		}
		if (detail != null) {

			map.put("loupan_id", detail.hid);
			map.put("loupan_name", detail.name);
		}
		if (!TextUtils.isEmpty(salerName)) {
			map.put("consultant_name", salerName);
		}
		if (!TextUtils.isEmpty(mPhone)) {
			map.put("tel", mPhone);
		}
		if (!TextUtils.isEmpty(contact_way)) {
			map.put("contact_way", contact_way);
		}
		// Sent with the application context rather than mContext.
		DataCollectionUtil.sendLejuData(mContext.getApplicationContext(), map);
	}

	/***
	 * 跳转到规划线路
	 * 
	 * @param x
	 * @param y
	 * @param isNav
	 *            是否为导航
	 */
	private void startLocationLine(double x, double y, boolean isNav) {
		// Opens route planning for the building. Address and phone come from detail, so this is
		// only reached after fetchView.
		Intent intent = new Intent(mContext, RentHouseLookRoutAct.class);
		Bundle bundle = new Bundle();
		bundle.putDouble("x", x);
		bundle.putDouble("y", y);
		bundle.putInt("index", 2);// "1"代表租房页面的线路查看跳转，"2"代表新房页面的线路查看跳转
		bundle.putString("address", detail.address);
		bundle.putString("phone_no", detail.phone);
		bundle.putSerializable("CityBean", mCityBean);
		intent.putExtras(bundle);
		intent.putExtra("is_nav", isNav);
		mContext.startActivity(intent);
	}

	@Override
	public View fetchView(Object bean) {
		// Anything other than a BuildingDetailBean, null included, returns null and leaves detail
		// and the view unchanged.
		if (bean != null && bean instanceof BuildingDetailBean) {
			detail = (BuildingDetailBean) bean;
			fillData(detail);
			return mRoot;
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		// Each case either sets intent or shows a dialog or toast. The code after the switch
		// starts intent only when it is non-null.
		Intent intent = null;
		switch (v.getId()) {
			case R.id.comment_more:
			case R.id.comments:
			case R.id.comments_label:
				// Comment entries open the comment list only when the building has an hid.
				if (detail != null && !TextUtils.isEmpty(detail.hid)) {
					// 更多评论
					intent = new Intent(mContext, MoreCommentsActivity.class);
					intent.putExtra("phone", detail.phone);
					intent.putExtra("hid", detail.hid);
					intent.putExtra("house_name", detail.name);
					intent.putExtra("city_cn", detail.city_cn);
					intent.putExtra("forum_id", detail.forum_id);
					intent.putExtra("city", detail.city);

				}
	
				break;
			case R.id.btn_calculator:
				DataCollectionUtil.sendUMengData(mContext, "loupan_loan_calculate", "楼盘详情页房贷计算器点击");
				intent = new Intent(mContext, MortgageCalculatorAcitivity.class);
	
				break;
			case R.id.broadcast_date_more:
				intent = new Intent(mContext, NewHouseBuildingBroadcastActivity.class);
				// Reads detail directly, so this button works only after fetchView has set it.
				intent.putExtra("city", detail.city);
				intent.putExtra("hid", detail.hid);
				break;
			case R.id.btn_phone:
			case R.id.tv_call:
				String phone = "400-000-0000";// 客服电话
				if (detail != null && !TextUtils.isEmpty(detail.phone)) {
					if (detail.phone.indexOf("，") != -1) {
						phone = detail.phone.replace("，", ",");
					} else {
						phone = detail.phone;
					}
				}
				AlertDialogPhone mPhoneDialog = new AlertDialogPhone(mContext, phone, (phone.indexOf(",") != -1) ? phone.replace(",", " 转 ") : phone);
				mPhoneDialog.show();

				// Call stats are sent after the dial dialog is shown.
				collectionData();
	
				break;
			case R.id.moreimage:
				// Uses the carousel's selected position. Nothing opens when it is out of range for
				// pic_header.
				int index = mBannerGallery.getSelectedItemPosition();
				if (index >= 0 && detail != null && detail.pic_header != null && detail.pic_header.length > index) {
					BuildingDetailBean.Banner data = detail.pic_header[index];
					intent = new Intent(mContext, GalleryActivity.class);
					intent.putExtra("phone", detail.phone);
					intent.putExtra("title", "楼盘图片");
					intent.putExtra("id", data.id);// giv id
					intent.putExtra("hid", detail.hid);
					BuildingDetailBean gallery_detail = detail;
					intent.putExtra("BuildingDetailBean", gallery_detail);
					intent.putExtra("city", detail.city);
					// 楼盘详情页传过来的图片,进入后默认选择的网格类型
					GalleryTypeBean type = new GalleryTypeBean();
					type.key = data.key;
					type.value = data.value;
					intent.putExtra("cur_type", type);
				}
	
				break;
			case R.id.building_detail_info:
				intent = new Intent(mContext, NewHouseBuildingDetailActivity.class);
				// Uses the hid given to the constructor, as do the price-trend, same-price and
				// nearby cases.
				intent.putExtra("hid", hid);
				intent.putExtra("city", detail.city);
				intent.putExtra("city_cn", detail.city_cn);
				intent.putExtra("phone", detail.phone);
				break;
			case R.id.price_trend_analysis:
	
				intent = new Intent(mContext, PriceTrendActivity.class);
				intent.putExtra("hid", hid);
				break;
			case R.id.salers_more_btn:
				// Toggles the extra-sellers list. The button text and arrow drawable are switched
				// to match.
				if (salerMoreLayout.getVisibility() == View.GONE) {
					salerMoreLayout.setVisibility(View.VISIBLE);
					salersMoreBtnText.setText(mContext.getString(R.string.newhouse_info__detail_salers_hide));
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.salers_arrow_up);
					// setCompoundDrawables uses the drawable's bounds as given, so they are set to
					// the minimum size first.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					salersMoreBtnText.setCompoundDrawables(null, null, drawable, null);
				} else {
					salerMoreLayout.setVisibility(View.GONE);
					salersMoreBtnText.setText(mContext.getString(R.string.newhouse_info__detail_salers_more));
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.salers_arrow_down);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					salersMoreBtnText.setCompoundDrawables(null, null, drawable, null);
				}
				break;
	
			case R.id.favourable_more_layout:
				intent = new Intent(mContext, HousePreferentialAct.class);
				intent.putExtra("hId", detail.hid);
				break;
	
			case R.id.favourable_layout_parent:
				if (detail.sales != null && detail.sales.length > 0) {
	
					// The tag is the row index set in fillData. It is bounds-checked against the
					// current sales array.
					int pos = (Integer) v.getTag();
					if (pos >= 0 && pos < detail.sales.length) {
						BuildingDetailBean.Sales data = detail.sales[pos];
						intent = new Intent(mContext, WebViewActivity.class);
						intent.putExtra("title", "获取优惠");
						intent.putExtra("url", data.url);
						intent.putExtra("share", false);
						intent.putExtra("ad", false);
					}
				}
	
				break;
			case R.id.same_price_house:
				// Same-price and nearby open the same list activity. They differ only by the
				// isFromNearby flag.
				intent = new Intent(mContext, NearbyHouseListActivity.class);
				intent.putExtra("isFromNearby", false);
				intent.putExtra("hid", hid);
				break;
			case R.id.nearby_house:
				intent = new Intent(mContext, NearbyHouseListActivity.class);
				intent.putExtra("isFromNearby", true);
				intent.putExtra("hid", hid);
				break;
	
			case R.id.house_type_item:
				// The tag is the HouseType set in addData2SoldTypeHouse. Its hometype and text
				// preselect the gallery grid.
				if (detail != null && !TextUtils.isEmpty(detail.hid)) {
					BuildingDetailBean.HouseType data = (BuildingDetailBean.HouseType) v.getTag();
					intent = new Intent(mContext, GalleryActivity.class);
					intent.putExtra("title", "户型图");
					intent.putExtra("source", "houseHxType");
					intent.putExtra("phone", detail.phone);
					intent.putExtra("hid", detail.hid);
					intent.putExtra("city", detail.city);
					BuildingDetailBean gallery_detail = detail;
					intent.putExtra("BuildingDetailBean", gallery_detail);
					// 楼盘详情页传过来的户型图,进入后默认选择的网格类型
					GalleryTypeBean type = new GalleryTypeBean();
					type.key = data.hometype;
					type.value = data.text;
					intent.putExtra("cur_type", type);
					intent.putExtra("request", 1);
				}
	
				break;
	
			case R.id.line_lookhouse:
			case R.id.line_lookhouse_no_lookhouse:
				// The tag is the first showing set in fillData. A view without a tag does nothing
				// here.
				BuildingDetailBean.Showings lookHouseData = (BuildingDetailBean.Showings) v.getTag();
				if (lookHouseData != null) {
					try {
						
						// A null result from NewLookHouseLineDao means no stored sign-up for this
						// id, so a sign-up path is chosen.
						if(new NewLookHouseLineDao(mContext).findById(lookHouseData.id) == null){
							
							// With no id or activity_id, the showing list opens instead. This
							// break leaves the switch with intent set, so the common code still
							// starts it.
							if(TextUtils.isEmpty(lookHouseData.id) || TextUtils.isEmpty(lookHouseData.activity_id)){
								intent = new Intent(mContext,NewLookHouseActivity.class);
								intent.putExtra("FROM_NEWHOUSEBUILDINGINFOACTIVITY", true);
								break;
							}
							
							NewLookHouseInfo.NewLookHouseParentItemInfo info = new NewLookHouseInfo.NewLookHouseParentItemInfo();
							// A non-numeric id throws NumberFormatException before intent is
							// assigned, so nothing is started.
							info.id = TextUtils.isEmpty(lookHouseData.id)?0:Integer.valueOf(lookHouseData.id);
							info.activity_id = lookHouseData.activity_id;
	
							info.setFrom_where(NewHouseBuildingInfoActivity.class.getSimpleName());
	
							info.setCity_name(detail.city);
							info.setCity_cn(detail.city_cn);
							info.setTitle(lookHouseData.title);
							info.phone = detail.phone;
	
							intent = new Intent(mContext, ImmediatelySignUpActivity.class);
							intent.putExtra("NewLookHouseParentItemInfo", info);
	
						} else {
							// An already stored sign-up only shows the success message.
							Utils.showMsg(mContext, R.string.lookhouse_signup_success);
						}
						
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

					break;
					case R.id.line_lookhouse_call:
						// The tag is the first showing's phone. An empty value falls back to the
						// service number, and full-width commas are converted as in the btn_phone
						// case.
						String	mPhone = (String) v.getTag();
						if (TextUtils.isEmpty(mPhone)) {
							mPhone = "400-000-0000";// 客服电话
						}
						if (mPhone.indexOf("，") != -1) {
							mPhone = mPhone.replace("，", ",");
						}
						AlertDialogPhone	mDialog = new AlertDialogPhone(mContext, mPhone, (mPhone.indexOf(",") != -1) ? mPhone.replace(",", " 转 ") : mPhone);
						mDialog.show();
	
						break;
					
		}

		// Every started page gets the CityBean when one is available.
		if (intent != null) {
			if (mCityBean != null) {
				intent.putExtra("citybean", mCityBean);
			}
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onDestory() {
		// mMapView is set only if the map was initialized, so there may be nothing to destroy.
		if (mMapView != null) {
			mMapView.destroy();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions outside pic_header, or taps before any data arrives, are ignored.
		if (position >= 0 && detail != null && detail.pic_header != null && detail.pic_header.length > position) {
			BuildingDetailBean.Banner data = detail.pic_header[position];

			// A banner whose value equals the video label opens its video_url in VideoWebViewAct.
			// Any other banner opens the picture gallery preselected to its key and value.
			if ("视频".equals(data.value)) {
				Intent intent = new Intent(mContext, VideoWebViewAct.class);
				intent.putExtra("url", data.video_url);
				mContext.startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, GalleryActivity.class);
				intent.putExtra("phone", detail.phone);
				intent.putExtra("title", "楼盘图片");
				intent.putExtra("id", data.id);// giv id
				intent.putExtra("hid", detail.hid);
				BuildingDetailBean gallery_detail = detail;
				intent.putExtra("BuildingDetailBean", gallery_detail);
				intent.putExtra("city", detail.city);
				// 楼盘详情页传过来的图片,进入后默认选择的网格类型
				GalleryTypeBean type = new GalleryTypeBean();
				type.key = data.key;
				type.value = data.value;
				intent.putExtra("cur_type", type);
				mContext.startActivity(intent);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Keeps the page dots in step with the carousel's current picture.
		mBannerPager.setCurrentPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void setOnNewHouseBuildingInfoListener(NewHouseBuildingInfoListener listener) {

		// Must be called before fetchView, because fillData reads the listener only once, at its
		// end.
		this.mListener = listener;

	}

	/** 公共解析bbs 相关数据绑定 */
	NewHouseBuildingInfoBBSPicItemLayout	horizontalScrollViewLayout;
	NewHouseBuildingInfoBBSPicItemAdapter	adapter;

}
