/*
 * Shows the comments on one news item in a pull-to-refresh list, with an editor for posting a new
 * comment and an optional share once it is sent. init reads the news id, an optional news entry
 * and a show-keyboard flag from the intent, then builds the views and wires the listeners. The
 * first page request comes from a refresh started shortly after initView, and later requests run
 * through loadComments, which shares the loading flag and page counter with the refresh listener.
 * Sending needs a logged-in user: otherwise a login dialog opens, and its success callback resumes
 * the same submit path.
 */
package com.ralsanex.platform.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.ResponseChecker;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.news.adapter.ReviewListAdapter;
import com.ralsanex.platform.news.bean.CommentTask;
import com.ralsanex.platform.news.bean.CommonNewsDetailInfoEntry;
import com.ralsanex.platform.news.bean.NewsCommonEntry;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentListActivity extends WeiboShareActivity implements View.OnClickListener,
		ConciseLoginFragment.LoginSuccessListener {
	/**
	 * Built from the intent's entry only; it stays null when no entry was passed, and the share
	 * listener is then never registered.
	 */
	private ShareBean shareBean;
	private CommonNewsDetailInfoEntry newsEntry;
	private PullToRefreshListView listView;
	private ListFooterHelper listHelper;
	private ReviewListAdapter commentAdapter;
	private RadioGroup shareIconGroup;
	private EditText editText;
	private Activity activityContext;
	private View bottomLayout;
	private View editLayout;
	private View sendButton;
	private View sinaIcon;
	private View weixinIcon;
	private View friendIcon;
	private View qqIcon;
	private View qzoneIcon;
	private View screenGrayBg;
	/**
	 * Null until the user checks a share icon; submitComment shares only when this is set.
	 */
	private LinearLayout selectedShareView;
	private LinearLayout shareWeiboLayout;
	private LinearLayout shareWeixinLayout;
	private LinearLayout shareWeixinTimelineLayout;
	private LinearLayout shareQqLayout;
	private LinearLayout shareQzoneLayout;
	private View contentLayout ;
	private LoadLayout loadLayout;
	private boolean showKeyboard;
	/**
	 * Passed to the login dialog and matched in onSuccess, so a login that started from the send
	 * button resumes the submit.
	 */
	private final int loginRequestCode = 2;
	/**
	 * Defaults to an empty string and keeps that value when the intent carries no id; it is sent
	 * as the newid parameter of every list request.
	 */
	private String newsId = "";

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_news_comment_list;
	}

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.COMMENT_LIST.tagName;
	}

	@Override
	protected void init() {
		activityContext = this;
		// This local shadows the field, which is assigned below only when the extra is non-empty.
		String newsId = getIntent().getStringExtra("parameter_key");
		showKeyboard = getIntent().getBooleanExtra("show_keyboard", false);
		if (showKeyboard) {
			// The runnable runs on the main thread after init returns, so initView has already
			// assigned editText and the layouts that showCommentEditor uses.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					showCommentEditor();
				}
			}, 300l);
		}

		Serializable serializable = getIntent().getSerializableExtra("entry");
		if (!TextUtils.isEmpty(newsId))
			this.newsId = newsId;
		if (null != serializable) {
			// Throws ClassCastException if the extra holds a different Serializable type.
			newsEntry = (CommonNewsDetailInfoEntry) serializable;
			shareBean = new ShareBean();
			shareBean.setTitle(newsEntry.title);
			shareBean.setContent(newsEntry.desc);

			shareBean.setUrl(newsEntry.link);
			
			setupShareListener();

		}

		initView();
		setListener();
	}

	@Override
	protected void initView() {

		_baseBack = findViewById(R.id._back);
		_baseTitle = (TextView) findViewById(R.id._title);
		_baseTitle.setText("大家都在评");

		shareWeiboLayout = (LinearLayout) findViewById(R.id.share_weibo);
		shareWeixinLayout = (LinearLayout) findViewById(R.id.share_weixin);
		shareWeixinTimelineLayout = (LinearLayout) findViewById(R.id.share_weixin_timeline);
		shareQqLayout = (LinearLayout) findViewById(R.id.share_qq);
		shareQzoneLayout = (LinearLayout) findViewById(R.id.share_qqzone);

		editLayout = findViewById(R.id.news_commend_edit_layout);
		editLayout.setVisibility(View.GONE);

		bottomLayout = findViewById(R.id.news_detail_bottom);
		sendButton = findViewById(R.id.news_commend_send_btn);
		shareIconGroup = (RadioGroup) findViewById(R.id.news_detail_share_icon_layout);
		editText = (EditText) findViewById(R.id.editor_layout);
		sinaIcon = findViewById(R.id.news_detail_sina_icon);
		weixinIcon = findViewById(R.id.news_detail_weixin_icon);
		friendIcon = findViewById(R.id.news_detail_friend_icon);
		qqIcon = findViewById(R.id.news_detail_qq_icon);
		qzoneIcon = findViewById(R.id.news_detail_qzone_icon);
		screenGrayBg = findViewById(R.id.screen_gray_bg);
		screenGrayBg.setVisibility(View.GONE);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		contentLayout = findViewById(R.id.content_layout) ;
		loadLayout = (LoadLayout) findViewById(R.id.load_layout);
		listHelper = new ListFooterHelper((ListView) listView.getRefreshableView());
		// newsEntry may still be null here when the intent had no entry.
		commentAdapter = new ReviewListAdapter(activityContext ,newsEntry);
		listView.setAdapter(commentAdapter);
		// Calling setRefreshing on the pull-to-refresh list runs onRefreshListener, which issues
		// the first request for page 0; nothing else loads the list on start.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				listView.setRefreshing();
			}
		}, 500);
	}

	@Override
	public void onClick(View v) {

		// Back closes the screen, the bottom bar opens the editor, the gray background closes it,
		// and send either asks for login or submits.
		switch (v.getId()) {
		case R.id._back:
			finish();
			break;
		case R.id._right:
			Toast.makeText(activityContext, "more is click", Toast.LENGTH_SHORT).show();
			break;
		case R.id.news_detail_bottom:
			showCommentEditor();
			break;
		case R.id.screen_gray_bg:
			hideCommentEditor();
			break;
		case R.id.news_commend_send_btn:
			if (!UserBean.getInstance().isLogin()) {
				ConciseLoginFragment dialog = new ConciseLoginFragment();
				FragmentManager fragmentManager = getSupportFragmentManager();
				Bundle args = new Bundle();
				args.putString("arg_title", "请登录后发表评论");
				args.putString("arg_button_name", "登录");
				args.putBoolean("dialog_cancel", true);
				// The dialog returns this code through onSuccess(int), which calls submitComment
				// once login succeeds.
				args.putInt("dialog_request_code", loginRequestCode);
				args.putString("arg_data_gather", "新闻评论");
				dialog.setArguments(args);
				dialog.show(fragmentManager, "tag_concise_login");
			} else {
				submitComment();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	private void showCommentEditor() {
		// Each opening starts from empty text, so a draft from an earlier opening is not kept.
		editText.setText("");
		bottomLayout.setVisibility(View.GONE);
		editLayout.setVisibility(View.VISIBLE);

		KeyboardUtil.showSoftInput(this, editText);
		// Focus is requested 200 ms after the editor is made visible; the soft keyboard is asked
		// for straight away.
		editLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				editText.setFocusable(true);
				editText.setFocusableInTouchMode(true);
				editText.requestFocus();
				editText.requestFocusFromTouch();
			}
		}, 200);

		screenGrayBg.setVisibility(View.VISIBLE);

	}

	private void submitComment() {
		// Hiding does not clear the text, so sendComment and the share check below can still read
		// what was typed.
		hideCommentEditor();

		// Does nothing when the text is empty, so an empty submit only closes the editor.
		sendComment();
		// Sharing is triggered by clicking the layout chosen in the radio group; with no choice
		// made, or no text sent, nothing is shared.
		if (null != selectedShareView && !TextUtils.isEmpty(editText.getText().toString()))
			selectedShareView.performClick();
	}

	private void hideCommentEditor() {
		bottomLayout.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.GONE);

		KeyboardUtil.hideSoftInput(activityContext, editText);

		screenGrayBg.setVisibility(View.GONE);

	}

	private void sendComment() {
		final String content = editText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			return;
		}
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		// Missing newsEntry sends the known newsId and empty strings for title and city rather than failing.
		params.put("newid", newsEntry != null ? newsEntry.id : newsId);
		params.put("uid", UserBean.getInstance().getUid());
		params.put("content", content);
		params.put("title", newsEntry != null ? newsEntry.title : "");
		params.put("city", newsEntry != null ? newsEntry.city : "");
		// Both callbacks close the load dialog opened above; only success changes the list.
		CommentTask.sendComment(activityContext, params, new CommentTask.CommentListener() {

			@Override
			public void onFail() {
				closeLoadDialog();
			}

			@Override
			public void onSuccess(String review_id) {
				closeLoadDialog();
				Toast.makeText(activityContext, "评论成功", Toast.LENGTH_SHORT).show();
				NewsCommonEntry.CommonItem item = new NewsCommonEntry.CommonItem();
				item.name = UserBean.getInstance().getUserName();
				item.icon = UserBean.getInstance().getIcon();

				item.date = TimeUtil.getCurrentDate();
				item.uid = UserBean.getInstance().getUid();
				item.review_id = review_id;
				item.review = content;
				item.review_num = "0";
				item.up = "0";
				// The new comment is added locally from the current user's data, with zero replies
				// and zero ups, and the server list is not fetched again.
				commentAdapter.addItemChanged(item);
				loadLayout.showContentAndShow(contentLayout) ;
				Logger.error("reviewListAdapter.getCount() = " + commentAdapter.getCount());
				// When the new comment is the only item, the list reloads from page 0 with refresh
				// set, and page is reset to match.
				if (commentAdapter.getCount() == 1) {
					page = 0 ;
					loadComments(true, page);
				}
			}
		});
	}

	/*********************** 分享 ********************************/

	WeiboShareActivity.onShareTypeSelecedtListener shareTypeListener = new WeiboShareActivity.onShareTypeSelecedtListener() {
		@Override
		public Map<String, String> onShareTypeSelected(int shareType) {
			Map<String, String> params = new HashMap<String, String>();

			String shareTypeStr = "";

			switch (shareType) {
			case 1:
				shareTypeStr = "微博";
				params.put("content", shareBean.getTitle() + " " + shareBean.getUrl());
				params.put("appname", getResources().getString(R.string.app_name));
				break;
			case 2:
				shareTypeStr = "微信好友";
				if (!TextUtils.isEmpty(shareBean.getTitle()))
					params.put("title", shareBean.getTitle());
				if (!TextUtils.isEmpty(shareBean.getUrl()))
					params.put("url", shareBean.getUrl());
				if (!TextUtils.isEmpty(shareBean.getContent()))
					params.put("content", shareBean.getContent());
				params.put("appname", getResources().getString(R.string.app_name));
				break;
			case 3:
				shareTypeStr = "微信朋友圈";
				if (!TextUtils.isEmpty(shareBean.getTitle()))
					params.put("title", shareBean.getTitle());
				if (!TextUtils.isEmpty(shareBean.getUrl()))
					params.put("url", shareBean.getUrl());
				if (!TextUtils.isEmpty(shareBean.getContent()))
					params.put("content", shareBean.getContent());
				params.put("appname", getResources().getString(R.string.app_name));
				break;
			case 5:
				shareTypeStr = "QQ好友";
				if (!TextUtils.isEmpty(shareBean.getTitle()))
					params.put("title", shareBean.getTitle());
				if (!TextUtils.isEmpty(shareBean.getUrl()))
					params.put("url", shareBean.getUrl());
				if (!TextUtils.isEmpty(shareBean.getContent()))
					params.put("content", shareBean.getContent());
				params.put("appname", getResources().getString(R.string.app_name));
				break;
			case 6:
				shareTypeStr = "QQ空间";
				if (!TextUtils.isEmpty(shareBean.getTitle()))
					params.put("title", shareBean.getTitle());
				if (!TextUtils.isEmpty(shareBean.getUrl()))
					params.put("url", shareBean.getUrl());
				if (!TextUtils.isEmpty(shareBean.getContent()))
					params.put("content", shareBean.getContent());
				params.put("appname", getResources().getString(R.string.app_name));
				break;
			case 8:
				shareTypeStr = "微米好友";
				if (!TextUtils.isEmpty(shareBean.getTitle()))
					params.put("title", shareBean.getTitle());
				if (!TextUtils.isEmpty(shareBean.getUrl()))
					params.put("url", shareBean.getUrl());
				if (!TextUtils.isEmpty(shareBean.getContent()))
					params.put("content", shareBean.getContent());
				params.put("appname", getResources().getString(R.string.app_name));
				break;

			case 4:
				shareTypeStr = "短信";
				// The format arguments are the title with a trailing comma, the content, the share
				// extra and the url, in that order.
				params.put("content", getString(R.string.newhouse_info_share_to_sms_v_2_8, shareBean.getTitle() + ",",
						shareBean.getContent(), getShareExtra(true), shareBean.getUrl()));
				break;
			}

			// shareTypeStr is set by every case above, so this is skipped only for an unlisted
			// type.
			if (!TextUtils.isEmpty(shareTypeStr))
				shareTo(shareTypeStr, shareBean);
			return params;
		}
	};

	/**
	 * Returns an empty string for both values of isSms, so the SMS text gets an empty slot in that
	 * position.
	 */
	private String getShareExtra(boolean isSms) {
		String extra = "";
		return extra;
	}

	private void shareTo(String shareType, ShareBean bean) {
	}

	@Override
	public void onSuccess(int requestCode) {
		switch (requestCode) {
		case loginRequestCode:
			submitComment();
			break;

		default:
			break;
		}
	}
	PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!NetworkUtils2.ConnectivityChecker.isConnected(activityContext)) {
				loadLayout.showError() ;
				listView.onRefreshComplete() ;
				return;
			}
			if (!loading) {
				page = 0;
				loadComments(true, page);
			}
		}
	};

	@Override
	protected void setListener() {
		_baseBack.setOnClickListener(this);
		listView.setOnRefreshListener(onRefreshListener);
		bottomLayout.setOnClickListener(this);
		// Only the send button's background changes with the text; the button stays clickable when
		// empty, and sendComment guards that case.
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (!TextUtils.isEmpty(s) && s.length() > 0) {
					sendButton.setBackgroundResource(R.drawable.news_detail_send_bg);
				} else {
					sendButton.setBackgroundResource(R.drawable.news_detail_send_bg_d);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		sendButton.setOnClickListener(this);
		screenGrayBg.setOnClickListener(this);
		shareWeiboLayout.setOnClickListener(onShareSelectListener);
		shareWeixinLayout.setOnClickListener(onShareSelectListener);
		shareWeixinTimelineLayout.setOnClickListener(onShareSelectListener);
		shareQqLayout.setOnClickListener(onShareSelectListener);
		shareQzoneLayout.setOnClickListener(onShareSelectListener);
		// Maps each share icon to the layout whose click runs the share; an unknown id leaves the
		// earlier selection in place.
		shareIconGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.news_detail_sina_icon:
					selectedShareView = shareWeiboLayout;
					break;
				case R.id.news_detail_weixin_icon:
					selectedShareView = shareWeixinLayout;
					break;
				case R.id.news_detail_friend_icon:
					selectedShareView = shareWeixinTimelineLayout;
					break;
				case R.id.news_detail_qq_icon:
					selectedShareView = shareQqLayout;
					break;
				case R.id.news_detail_qzone_icon:
					selectedShareView = shareQzoneLayout;
					break;

				default:
					break;
				}
			}
		});
	}

	/**
	 * Registers the payload builder only when a ShareBean was built from the intent's entry, so
	 * the share callbacks do not reach a null bean.
	 */
	public void setupShareListener() {
		if (null != shareBean) {
			setShareTypeSelectedListener(shareTypeListener);
		}
	}

	/**
	 * Set when a request starts and cleared in onComplete; the refresh listener checks it so pulls
	 * do not start overlapping requests.
	 */
	boolean loading = false;

	/**
	 * Next page to request. It advances only after a successful response that leaves the adapter
	 * non-empty.
	 */
	private int page = 0;

	/**
	 * A refresh hides the footer and the adapter gets refresh=true; a page load shows the footer
	 * spinner instead. Example: a refresh with p=0 that returns comments sets page to 1.
	 */
	public void loadComments(final boolean refresh, final int p) {
		loading = true;
		if (!refresh) {
			listHelper.show();
			listHelper.showLoading();
		} else {
			listHelper.hide();
		}
		HttpRequest request = new HttpRequest(activityContext, new HttpCallback() {

			@Override
			public void onComplete() {
				loading = false;
				listView.onRefreshComplete() ;
				listHelper.reset();
			}

			@Override
			public boolean onFailure(String exception, String msg) {
				// A failed refresh keeps whatever the list showed; only a failed page load
				// switches to the empty view.
				if (!refresh) {
					loadLayout.setEmptyText("暂无评论") ;
					loadLayout.showEmpty() ;
				}
				return false;
			}

			@Override
			public void onSuccess(JSONObject responses) {
				// A response that fails ResponseChecker changes nothing in the view, and loading
				// is left to onComplete.
				if (ResponseChecker.isValid(responses.toString())) {
					try {
						JSONObject data = new JSONObject(responses.toString());
						if (null != data && data.has("entry")) {
							String entryInfo = data.getString("entry");
							NewsCommonEntry entry = new Gson().fromJson(entryInfo,
									new TypeToken<NewsCommonEntry>() {
									}.getType());

							if (null != entry) {
								// The refresh flag goes to the adapter, which decides whether to
								// replace or append the entry's items.
								commentAdapter.notifyDataChanged(entry, refresh);
								
								// An empty adapter after the update shows the empty text and
								// returns, so page is not advanced.
								if (commentAdapter.isEmpty()) {
									loadLayout.setEmptyText("暂无评论") ;
									loadLayout.showEmpty() ;
									return;
								}
								// Derived from the requested page and not incremented from the
								// field, so an out-of-order response still sets the page after its
								// own.
								page = p + 1;
							}
							loadLayout.showContentAndShow(contentLayout) ;
							

							listView.getRefreshableView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
								
								@Override
								public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
										int oldRight, int oldBottom) {
									
									
								}
							});
						}
					} catch (Exception e) {
						// A parse failure or a missing JSON field also ends in the empty view.
						e.printStackTrace();
						loadLayout.setEmptyText("暂无评论") ;
						loadLayout.showEmpty() ;
					}
				}
			}

		});

		// The page index is sent as a decimal string, along with the news id, the current city
		// code and the current time.
		request.addParam("page", "" + p);
		request.addParam("newid", newsId);
		request.addParam("city", LocationConfig.currentCityCode);
		request.addParam("time", TimeUtil.getCurrentTime());
		request.execute(StringConstants.newsCommentsUrl);
	}

}
