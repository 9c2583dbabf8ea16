/*
 * Shows a swipeable gallery of chat images. The launching intent supplies a conversation id, a
 * list of message ids and the id of the message to open on. getPicInfos loads those messages from
 * the message table and turns each into a PicInfo, marking the current one. initData hands the
 * list to the pager adapter, builds one indicator dot per picture and jumps to the marked page.
 * The page-change listener keeps the highlighted dot in step with the pager, showMoreOption offers
 * saving a picture to the phone, and onDestroy asks the adapter to release its resources.
 */
package com.bellabex.openchat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.bean.PicInfo;
import com.bellabex.openchat.core.util.PictrueSaveUtil;
import com.bellabex.openchat.db.tables.MsgInfoTbl;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.ui.abstractcommponts.ParentActivity;
import com.bellabex.openchat.ui.adapter.ShowChatImgViewPagerAdapter;
import com.bellabex.openchat.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShowChatImgActivity extends ParentActivity {

	private PhotoViewPager viewPager;
	private ShowChatImgViewPagerAdapter adapter;
	private LinearLayout pointView;
	private Intent intent;
	/**
	 * Filled from the intent in initData before getPicInfos passes it to the message query.
	 */
	public String conversationId;
	/**
	 * Indicator dots in page order; stays empty when there are fewer than two pictures, so
	 * selectImgSelPoint then changes nothing.
	 */
	private List<ImageView> pointImgs = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayout.getLayout_wm_photo_viewer3());
		intent = getIntent();
		init();
	}

	/**
	 * initUI must run first because initData uses viewPager and pointView.
	 */
	private void init() {
		initUI();
		initData();
	}

	private void initUI() {
		viewPager = findViewById(ResId.getId_viewPager());
		pointView = findViewById(ResId.getId_point_view());
	}

	private void initData() {
		conversationId = intent.getStringExtra("conversationId");
		adapter = new ShowChatImgViewPagerAdapter(this, viewPager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		List<PicInfo> picInfos = getPicInfos();
		// Dots are built before the search below so that selectImgSelPoint has views to highlight.
		initImgSelPoint(picInfos.size());
		// Stays 0 when no message matches currentMsgId, so the first picture opens with no dot
		// highlighted. With ids [a, b, c] and current b, the loop stops at i = 1, highlights dot 1
		// and opens page 1.
		int firstSelection = 0;
		for (int i = 0; i < picInfos.size(); i++) {
			if (picInfos.get(i).isShowFirst()) {
				firstSelection = i;
				selectImgSelPoint(firstSelection);
				break;
			}
		}
		// Data is set before setCurrentItem so the pager already has the page it is asked to move
		// to.
		adapter.setData(picInfos);
		viewPager.setCurrentItem(firstSelection);
	}

	private void initImgSelPoint(int count) {
		// A single picture gets no dots at all.
		if (count > 1) {
			for (int i = 0; i < count; i++) {
				ImageView pointImg = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so each dot gets 3 px on every side regardless of
				// screen density.
				params.setMargins(3, 3, 3, 3);
				pointImg.setLayoutParams(params);
				pointImg.setImageResource(ResDrawable.getDrawable_wm_s_login_page_bg());
				pointView.addView(pointImg);
				pointImgs.add(pointImg);
			}
		}
	}

	/**
	 * Highlights only the dot at position and resets all others; a position outside the dot list
	 * leaves every dot plain.
	 */
	private void selectImgSelPoint(int position) {
		for (int i = 0; i < pointImgs.size(); i++) {
			if (i == position) {
				pointImgs.get(i).setImageResource(ResDrawable.getDrawable_wm_s_login_page_bg_hover());
			} else {
				pointImgs.get(i).setImageResource(ResDrawable.getDrawable_wm_s_login_page_bg());
			}

		}
	}

	/**
	 * Pages follow the order the message table returns, not the order of msgIds. Each message body
	 * becomes the picture value that showMoreOption later parses with ChatPicInfo. Every message
	 * whose id equals currentMsgId is marked, and initData opens on the first marked one.
	 */
	private List<PicInfo> getPicInfos() {
		@SuppressWarnings("unchecked")
		List<String> msgIds = (List<String>) intent.getSerializableExtra("msgIds");
		String currentMsgId = intent.getStringExtra("currentMsgId");
		List<MsgInfo> msgInfos = MsgInfoTbl.getInstance().getMsgInfosByMsgIds(msgIds, conversationId);
		List<PicInfo> picInfos = new ArrayList<PicInfo>();
		for (MsgInfo msgInfo : msgInfos) {
			PicInfo picInfo = new PicInfo();
			if (msgInfo.getMsg_id().equals(currentMsgId)) {
				picInfo.setShowFirst(true);
			} else {
				picInfo.setShowFirst(false);
			}
			picInfo.setMsgId(msgInfo.getMsg_id());
			picInfo.setPic(msgInfo.getMsg());
			picInfo.setThumbnail(msgInfo.getThumbnailPath());
			picInfos.add(picInfo);
		}
		return picInfos;
	}

	/**
	 * Only page selection matters here; scrolling callbacks are left empty.
	 */
	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			selectImgSelPoint(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * The dialog has a single item, so only which == 0 does anything. Saving succeeds only when
	 * the picture value is non-empty, its parsed local path is non-empty and savePicToPhoneRAM
	 * returns non-null; any other outcome shows the error toast.
	 */
	public void showMoreOption(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String[] items = new String[1];
		items[0] = getString(ResString.getString_wm_save_photo());
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				boolean savePhotoSuccess = false;
				switch (which) {
				case 0:// 保存图片
					PicInfo picInfo = adapter.getItem(position);
					if (picInfo.getPic() != null && !picInfo.getPic().equals("")) {
						ChatPicInfo chatPicInfo = ChatPicInfo.getInfo(picInfo.getPic());
						if (chatPicInfo.local != null && !chatPicInfo.local.equals("")) {
							if (PictrueSaveUtil.savePicToPhoneRAM(chatPicInfo.local) != null) {
								savePhotoSuccess = true;
							}
						}
					}
					if (savePhotoSuccess) {
						Toast.makeText(ShowChatImgActivity.this, ResString.getString_wm_save_local_success(), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ShowChatImgActivity.this, ResString.getString_wm_save_local_error(), Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		});
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.gc();
	}
}
