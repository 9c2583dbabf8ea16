/*
 * Shows one comment passed in the launching intent, loads its replies from the server, and lets
 * the user praise the comment, reply to it and share the related news. init fills the header from
 * the intent's CommentModel, wires the listeners, then calls loadData. The network callback hands
 * the parsed CommentDetailEntry to the handler, which runs on the main thread and feeds
 * showComments. commentList is one list shared by the adapter, showComments and sendReply. Sending
 * a reply requires login; when the user is logged out, the send button opens a login dialog and
 * onSuccess resumes the submit. The share fields are set by the click handlers before doShare
 * reports them to EventTracker.
 */
package com.ralsanex.platform.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.ResponseChecker;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.model.CommentModel;
import com.ralsanex.platform.news.adapter.CommentDetailItemAdapter;
import com.ralsanex.platform.news.bean.CommentDetailEntry;
import com.ralsanex.platform.news.bean.CommentTask;
import com.ralsanex.platform.news.bean.PraiseComment;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * showShareList and setShareTypeSelectedListener come from WeiboShareActivity and drive the share
 * picker. LoginSuccessListener lets the login dialog opened by the send button resume the reply.
 */
public class CommentDetailActivity extends WeiboShareActivity implements
		View.OnClickListener, ConciseLoginFragment.LoginSuccessListener {

	private Context context;

	private ImageView authorFace;
	private TextView authorName;
	private TextView dateText;
	private TextView contentText;
	private ImageView zanIcon;
	private TextView praiseNum;
	private TextView commentNum;
	private View commentNumBtn;
	private View zanLayout;
	private ListView listView;
	private View listTitle;
	private CommentDetailItemAdapter commentAdapter;

	private ImageView newsImage;
	private TextView titleText;

	private View contentLayout;
	private LoadLayout loadLayout;

	private View bottomLayout;
	private View commentEditLayout;
	private View sendButton;
	private View shareButton;
	private View grayBg;

	private View sinaIcon;
	private View weixinIcon;
	private View friendIcon;
	private View qqIcon;
	private View qzoneIcon;
	private RadioGroup shareIconGroup;
	private EditText editText;
	/**
	 * The share layout matching the radio icon checked in the reply editor. It stays null until an
	 * icon is checked, and while it is null submitComment shares nothing.
	 */
	private LinearLayout selectedShareLayout;

	/**
	 * Passed to the login dialog as its request code; onSuccess matches it to know the login came
	 * from the send button.
	 */
	private final int requestCodeLogin = 2;
	/**
	 * Message codes for the handler: a parsed result to display, or only closing the load dialog.
	 */
	private final int msgDataLoaded = 0;
	private final int msgCloseDialog = 1;

	private CommentModel commentModel;
	private CommentDetailEntry commentDetail;
	/**
	 * Built from commentModel in init, with content set to the news title and title set to the
	 * comment text. It is null when the intent carried no model, and then the share dialog never
	 * opens.
	 */
	private ShareBean shareBean;
	/**
	 * One list instance that the adapter holds. showComments appends to it and sendReply inserts
	 * into it, and the adapter is then notified rather than rebuilt.
	 */
	private List<CommentDetailEntry.CommentEntry> commentList = new ArrayList<CommentDetailEntry.CommentEntry>();

	/**
	 * Tracking fields that doShare reads. The share button or submitComment sets them before a
	 * share runs.
	 */
	private String shareTitle = "";
	private String shareUrl = "";
	private String shareSection = "";
	private String shareChannel = "";
	private String sourceTag = "";

	private LinearLayout shareWeiboLayout;
	private LinearLayout shareWeixinLayout;
	private LinearLayout shareTimelineLayout;
	private LinearLayout shareQqLayout;
	private LinearLayout shareQzoneLayout;

	@Override
	protected void init() {
		// Views must exist before setListener attaches to them, so initView runs first.
		// bindShareListener runs only inside the model check because it needs shareBean.
		context = this;
		Parcelable parcelable = getIntent().getParcelableExtra(
				"parameter_key");
		if (parcelable != null) {
			commentModel = (CommentModel) parcelable;
			shareBean = new ShareBean();
			shareBean.setContent(commentModel.getNewsTitle());
			shareBean.setTitle(commentModel.getContent());
			shareBean.setUrl(commentModel.getUrl());
			bindShareListener();
		}
		initView();
		setListener();
		loadData(0);
	}

	@Override
	protected void initView() {
		contentLayout = findViewById(R.id.content_layout);
		loadLayout = (LoadLayout) findViewById(R.id.load_layout);
		shareButton = findViewById(R.id.comment_detail_share_btn);
		shareWeiboLayout = (LinearLayout) findViewById(R.id.share_weibo);
		shareWeixinLayout = (LinearLayout) findViewById(R.id.share_weixin);
		shareTimelineLayout = (LinearLayout) findViewById(R.id.share_weixin_timeline);
		shareQqLayout = (LinearLayout) findViewById(R.id.share_qq);
		shareQzoneLayout = (LinearLayout) findViewById(R.id.share_qqzone);

		_baseBack = findViewById(R.id._back);
		_baseTitle = (TextView) findViewById(R.id._title);
		_baseTitle.setText("详情");

		authorFace = (ImageView) findViewById(R.id.news_detail_item_face);
		authorName = (TextView) findViewById(R.id.comment_author_name);
		dateText = (TextView) findViewById(R.id.comment_date_text);
		contentText = (TextView) findViewById(R.id.news_detail_comment_content);
		newsImage = (ImageView) findViewById(R.id.news_img);
		titleText = (TextView) findViewById(R.id.news_title);
		zanLayout = findViewById(R.id.news_detail_item_zan_layout);
		zanIcon = (ImageView) findViewById(R.id.news_detail_item_zan_icon);
		commentNumBtn = findViewById(R.id.news_detail_item_comment_num_btn);
		praiseNum = (TextView) findViewById(R.id.comment_praise_num);
		commentNum = (TextView) findViewById(R.id.news_detail_item_comment_num);

		// The header is filled from the intent model straight away, without waiting for the
		// network.
		if (commentModel != null) {
			ImageLoader2.display(authorFace, commentModel.getAuthorIcon(),
					R.mipmap.icon_comment_photo_default);
			authorName.setText(commentModel.getAuthorName());
			dateText.setText(commentModel.getDate());
			contentText.setText(commentModel.getContent());
			ImageLoader2.display(newsImage, commentModel.getNewsImage(),
					R.mipmap.newhouse_image_list_default);
			titleText.setText(commentModel.getNewsTitle());

			praiseNum.setText(commentModel.getPraiseCount());
			// A stored PraiseComment for this comment id and the current uid means the user
			// already praised it. The same lookup in onClick blocks a second praise.
			if (PraiseComment.getItem(commentModel.getCommentId(),
					UserBean.getInstance().getUid()) != null) {
				zanIcon.setImageResource(R.mipmap.news_detail_item_zan_icon_f);
			} else {
				zanIcon.setImageResource(R.mipmap.news_detail_item_zan_icon);
			}
			commentNum.setText(commentModel.getCommentCount());
		}

		listTitle = findViewById(R.id.listview_title);
		// Stays hidden until showComments finds at least one reply.
		listTitle.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listview);

		commentEditLayout = findViewById(R.id.news_commend_edit_layout);
		commentEditLayout.setVisibility(View.GONE);
		bottomLayout = findViewById(R.id.news_detail_bottom);
		sendButton = findViewById(R.id.news_commend_send_btn);
		shareIconGroup = (RadioGroup) findViewById(R.id.news_detail_share_icon_layout);
		editText = (EditText) findViewById(R.id.editor_layout);
		sinaIcon = findViewById(R.id.news_detail_sina_icon);
		weixinIcon = findViewById(R.id.news_detail_weixin_icon);
		friendIcon = findViewById(R.id.news_detail_friend_icon);
		qqIcon = findViewById(R.id.news_detail_qq_icon);
		qzoneIcon = findViewById(R.id.news_detail_qzone_icon);
		grayBg = findViewById(R.id.screen_gray_bg);
		grayBg.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		_baseBack.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		zanIcon.setOnClickListener(this);
		commentNumBtn.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only the button background changes here. An empty field does not block the
				// click; sendReply returns early instead.
				if (!TextUtils.isEmpty(s) && s.length() > 0) {
					sendButton.setBackgroundResource(R.drawable.news_detail_send_bg);
				} else {
					sendButton
							.setBackgroundResource(R.drawable.news_detail_send_bg_d);
				}
			}
		});

		sendButton.setOnClickListener(this);
		grayBg.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		shareWeiboLayout.setOnClickListener(onShareSelectListener);
		shareWeixinLayout.setOnClickListener(onShareSelectListener);
		shareTimelineLayout.setOnClickListener(onShareSelectListener);
		shareQqLayout.setOnClickListener(onShareSelectListener);
		shareQzoneLayout.setOnClickListener(onShareSelectListener);

		// remembers which share target to trigger after a reply is sent
		shareIconGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// A checked id outside these five leaves the previous selection in place.
						switch (checkedId) {
						case R.id.news_detail_sina_icon:
							selectedShareLayout = shareWeiboLayout;
							break;
						case R.id.news_detail_weixin_icon:
							selectedShareLayout = shareWeixinLayout;
							break;
						case R.id.news_detail_friend_icon:
							selectedShareLayout = shareTimelineLayout;

							break;
						case R.id.news_detail_qq_icon:
							selectedShareLayout = shareQqLayout;
							break;
						case R.id.news_detail_qzone_icon:
							selectedShareLayout = shareQzoneLayout;
							break;
						default:
							break;
						}
					}
				});
		loadLayout.setErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries the same request as the first load.
				loadData(0);
			}
		});
	}

	/**
	 * Built during activity construction on the main thread, so messages sent from the HTTP
	 * callback are handled where views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case msgCloseDialog:
				closeLoadDialog();
				break;
			case msgDataLoaded:
				// The load dialog closes on success too, as on failure or a parse error.
				closeLoadDialog();
				loadLayout.showContentAndShow(contentLayout);
				// The result arrives under the same key the intent extra uses.
				commentDetail = (CommentDetailEntry) message.getData()
						.getSerializable("parameter_key");
				showComments();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id._back:
			finish();
			break;
		case R.id.comment_detail_share_btn:
			// shareBean exists only when commentModel does, so the model reads below have a model
			// behind them. sourceTag is set here because doShare reads it when a share type is
			// picked.
			if (shareBean != null) {
				showShareDialog();
				shareTitle = commentModel.getNewsTitle();
				shareUrl = commentModel.getNewsId();
				shareSection = "新闻";
				shareChannel = "";
				sourceTag = "评论详情也中部";
			}
			break;
		case R.id.news_detail_item_zan_layout:
		case R.id.news_detail_item_zan_icon:
			// Requires a comment id and no stored praise for the current uid. After a successful
			// praise the stored record makes further taps do nothing.
			if (commentModel != null
					&& !TextUtils.isEmpty(commentModel.getCommentId())
					&& PraiseComment.getItem(commentModel.getCommentId(),
							UserBean.getInstance().getUid()) == null) {
				praise(commentModel);
			}
			break;
		case R.id.news_detail_item_comment_num_btn:
		case R.id.news_detail_bottom:
			// Opening the editor clears old text and swaps the bottom bar for the editor. The
			// focus calls run 200 ms later from the editor's message queue.
			editText.setText("");
			bottomLayout.setVisibility(View.GONE);
			commentEditLayout.setVisibility(View.VISIBLE);
			KeyboardUtil.showKeyboard(CommentDetailActivity.this, editText);

			commentEditLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					editText.setFocusable(true);
					editText.setFocusableInTouchMode(true);
					editText.requestFocus();
					editText.requestFocusFromTouch();
				}
			}, 200);

			// The overlay marks the editor as open; a tap on it or the back key closes the editor.
			grayBg.setVisibility(View.VISIBLE);
			break;
		case R.id.screen_gray_bg:
			hideCommentEditor();
			break;
		case R.id.news_commend_send_btn:
			// A logged-out user gets the login dialog with requestCodeLogin. On success, onSuccess
			// calls submitComment, so the typed text is sent after login.
			if (!UserBean.getInstance().isLogin()) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				ConciseLoginFragment mFragment = new ConciseLoginFragment();
				Bundle intentB = new Bundle();
				intentB.putString("arg_title", "请登录后发表评论");
				intentB.putString("arg_button_name", "登录");
				intentB.putBoolean("dialog_cancel", true);
				intentB.putInt("dialog_request_code", requestCodeLogin);
				intentB.putString("arg_data_gather", "新闻评论");
				mFragment.setArguments(intentB);
				mFragment.show(fragmentManager, "tag_concise_login");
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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the open editor first and finishes only when none is open. Returning
			// true keeps the base class from handling the key.
			if (grayBg.getVisibility() == View.VISIBLE) {
				hideCommentEditor();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess(int requestCode) {
		switch (requestCode) {
		case requestCodeLogin:
			submitComment();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends comment_id and city. On success the praise record is saved before the UI update is
	 * posted to the handler's thread.
	 */
	private void praise(final CommentModel model) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("comment_id", model.getCommentId());
		params.put("city", LocationConfig.currentCityCode);
		CommentTask.praiseComment(context, params,
				new CommentTask.CommentListener() {
					@Override
					public void onSuccess(String reviewId) {
						PraiseComment.saveBean(new PraiseComment(model.getCommentId(), UserBean.getInstance().getUid()));
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The count is a string and is raised only when TimeUtil.isNumber
								// accepts it. For example "12" gives Integer 12, plus 1, which
								// becomes the string "13". Other values are shown unchanged.
								if (!TextUtils.isEmpty(model.getPraiseCount())&&TimeUtil.isNumber(model.getPraiseCount())) {
									model.setPraiseCount(""
											+ (Integer.valueOf(model.getPraiseCount()) + 1));
								}
								praiseNum.setText(model.getPraiseCount());
								zanIcon.setImageResource(R.mipmap.news_detail_item_zan_icon_f);
							}
						});
					}

					@Override
					public void onFail() {
						handler.post(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
				});
	}

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.COMMENT_LIST.tagName;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_news_comment_detail;
	}

	private void recordShare(String shareChannel, ShareBean shareBean) {
	}

	private void showComments() {
		// Appends the loaded replies to commentList. An entry without a list is given commentList,
		// so entry and adapter refer to the same list. For example, replies [a, b] on an empty
		// list give size 2, and the list title is shown.
		if (commentDetail != null) {
			if (commentDetail.getList() != null) {
				commentList.addAll(commentDetail.getList());
			} else {
				commentDetail.setList(commentList);
			}
			if (commentList.size() > 0) {
				listTitle.setVisibility(View.VISIBLE);
			}
			// The adapter is created once; later loads only notify it.
			if (commentAdapter == null) {
				commentAdapter = new CommentDetailItemAdapter(context,
						commentDetail, commentList);
				listView.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	// sends the reply, then triggers the share target picked in the editor
	private void submitComment() {
		// hideCommentEditor does not clear the text, so sendReply and the check below still read
		// what the user typed. The text is cleared only when the editor is opened again.
		hideCommentEditor();
		sendReply();

		// A share target is triggered only when one was checked and text was typed. performClick
		// routes through onShareSelectListener like a real tap on that share layout.
		if (selectedShareLayout != null
				&& !TextUtils.isEmpty(editText.getText().toString())) {
			shareTitle = commentModel.getNewsTitle();
			shareUrl = commentModel.getNewsId();
			shareSection = "新闻";
			sourceTag = "评论详情页回复评论";
			selectedShareLayout.performClick();
		}
	}

	/**
	 * Reverses the steps that open the editor in onClick.
	 */
	private void hideCommentEditor() {
		bottomLayout.setVisibility(View.VISIBLE);
		commentEditLayout.setVisibility(View.GONE);
		KeyboardUtil.hideKeyboard(context, editText);
		grayBg.setVisibility(View.GONE);
	}

	private void sendReply() {
		// Empty text sends no request and shows no toast.
		if (TextUtils.isEmpty(editText.getText().toString())) {
			return;
		}
		final String content = editText.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("newid", commentModel != null ? commentModel.getNewsId() : "");
		params.put("uid", UserBean.getInstance().getUid());
		params.put("content", content);
		params.put("title", commentModel.getNewsTitle());
		params.put("parent_id", commentModel.getParentId());
		params.put("city", LocationConfig.currentCityCode);
		CommentTask.replayComment(
				context, params, new CommentTask.CommentListener() {
					@Override
					public void onSuccess(final String reviewId) {
						// The callback's thread is not assumed; list and adapter changes run on
						// the UI thread.
						CommentDetailActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, "评论成功",
										Toast.LENGTH_SHORT).show();
								// The reply is built locally from the current user and the review
								// id the server returned, so no reload is needed.
								CommentDetailEntry.CommentEntry entry = new CommentDetailEntry.CommentEntry();
								entry.setIcon(UserBean.getInstance().getIcon());
								entry.setUid(UserBean.getInstance().getUid());
								entry.setName(UserBean.getInstance()
										.getUserName());
								entry.setReview(content);
								entry.setDate(TimeUtil.getCurrentDate());
								entry.setReview_id(reviewId);

								// A new reply goes at index 0, so it shows at the top of the list
								// without a reload. Its text is the one captured at send time.
								commentList.add(0, entry);

								// Covers a reply that succeeds before any load result has created
								// the adapter.
								if (commentAdapter == null) {
									commentAdapter = new CommentDetailItemAdapter(
											context, commentDetail,
											commentList);
									listView.setAdapter(commentAdapter);
								} else {
									commentAdapter.notifyDataSetChanged();
								}
							}
						});
					}

					@Override
					public void onFail() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
				});
	}

	@Override
	protected void loadData(int page) {
		// The load dialog is closed through handler messages sent from the callback below.
		showLoadDialog();
		HttpRequest task = new HttpRequest(context, new HttpCallback() {
			@Override
			public void onSuccess(final JSONObject response) {
				if (ResponseChecker.isValid(response.toString()) && response != null) {
					try {
						// A valid response with no "entry" key closes the load dialog and shows no
						// content.
						if (response.has("entry")) {

							// The entry JSON is parsed with Gson and carried in a Bundle as
							// Serializable. A parse exception falls into the catch and closes the
							// dialog.
							String enryJsonString = response.getString("entry");

							CommentDetailEntry entry = new Gson()
									.fromJson(
											enryJsonString,
											new TypeToken<CommentDetailEntry>() {
											}.getType());

							Bundle b = new Bundle();
							b.putSerializable("parameter_key", entry);
							// sendToTarget delivers the message to the main-thread handler, which
							// stores the entry and displays it.
							Message message = handler.obtainMessage();
							message.what = msgDataLoaded;
							message.setData(b);
							message.sendToTarget();
						} else {
							handler.sendEmptyMessage(msgCloseDialog);
						}

					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(msgCloseDialog);
					}
				}
			}

			@Override
			public boolean onFailure(String statusCode, String errorMsg) {
				handler.sendEmptyMessage(msgCloseDialog);
				return false;
			}

			@Override
			public void onComplete() {
			}
		});
		// The comment id is sent as cid; an empty string is sent when there is no model.
		task.addParam("cid", commentModel != null ? commentModel.getCommentId() : "");
		task.sendRequest(StringConstants.childNewsCommentsUrl);
	}

	private void showShareDialog() {
		if (shareBean != null) {
			showShareList(shareTypeListener);
		}
	}

	private String getShareSuffix(boolean short_type) {
		// Always returns an empty string, so the SMS template receives an empty suffix argument.
		return "";
	}

	/**
	 * Maps a share type code to the fields that share needs. Types 2, 3, 5, 6 and 8 put title, url
	 * and content only when each is non-empty, plus the app name. Any other code returns an empty
	 * map and tracks nothing.
	 */
	onShareTypeSelecedtListener shareTypeListener = new onShareTypeSelecedtListener() {
		@Override
		public Map<String, String> onShareTypeSelected(int type) {
			Map<String, String> dict = new HashMap<String, String>();
			String channel = "";
			switch (type) {
			case 1:
				// Title and url joined by one space; for example title "Nice" and url "u" give
				// "Nice u".
				dict.put("content", shareBean.getTitle() + " "
						 + shareBean.getUrl());
				channel = "微博";
				dict.put("appname", getResources().getString(R.string.app_name));
				break;
			case 2:
				if (!TextUtils.isEmpty(shareBean.getTitle())) {
					dict.put("title", shareBean.getTitle());
				}
				if (!TextUtils.isEmpty(shareBean.getUrl())) {
					dict.put("url", shareBean.getUrl());
				}
				if (!TextUtils.isEmpty(shareBean.getContent())) {
					dict.put("content", shareBean.getContent());
				}
				dict.put("appname", getResources().getString(R.string.app_name));
				channel = "微信好友";

				break;
			case 3:
				if (!TextUtils.isEmpty(shareBean.getTitle())) {
					dict.put("title", shareBean.getTitle());
				}
				if (!TextUtils.isEmpty(shareBean.getUrl())) {
					dict.put("url", shareBean.getUrl());
				}
				if (!TextUtils.isEmpty(shareBean.getContent())) {
					dict.put("content", shareBean.getContent());
				}
				dict.put("appname", getResources().getString(R.string.app_name));
				channel = "微信朋友圈";

				break;
			case 4:
				// The format arguments go in order: title with a trailing comma, content, suffix,
				// url.
				dict.put(
						"content",
						getString(R.string.newhouse_info_share_to_sms_v_2_8,
								shareBean.getTitle() + ",",
								shareBean.getContent(),
								getShareSuffix(true), shareBean.getUrl()));
				channel = "短信";
				break;
			case 5:
				if (!TextUtils.isEmpty(shareBean.getTitle())) {
					dict.put("title", shareBean.getTitle());
				}
				if (!TextUtils.isEmpty(shareBean.getUrl())) {
					dict.put("url", shareBean.getUrl());
				}
				if (!TextUtils.isEmpty(shareBean.getContent())) {
					dict.put("content", shareBean.getContent());
				}
				dict.put("appname", getResources().getString(R.string.app_name));
				channel = "QQ好友";

				break;
			case 6:
				if (!TextUtils.isEmpty(shareBean.getTitle())) {
					dict.put("title", shareBean.getTitle());
				}
				if (!TextUtils.isEmpty(shareBean.getUrl())) {
					dict.put("url", shareBean.getUrl());
				}
				if (!TextUtils.isEmpty(shareBean.getContent())) {
					dict.put("content", shareBean.getContent());
				}
				dict.put("appname", getResources().getString(R.string.app_name));
				channel = "QQ空间";

				break;
			case 8:
				if (!TextUtils.isEmpty(shareBean.getTitle())) {
					dict.put("title", shareBean.getTitle());
				}
				if (!TextUtils.isEmpty(shareBean.getUrl())) {
					dict.put("url", shareBean.getUrl());
				}
				if (!TextUtils.isEmpty(shareBean.getContent())) {
					dict.put("content", shareBean.getContent());
				}
				dict.put("appname", getResources().getString(R.string.app_name));
				channel = "微米好友";

				break;
			default:
				break;
			}
			// channel is non-empty only for the handled types, so only those are recorded and
			// tracked.
			if (!TextUtils.isEmpty(channel)) {
				recordShare(channel, shareBean);
				shareChannel = channel;
				doShare();
			}
			return dict;
		}
	};

	public void doShare() {
		if (commentModel != null) {
			// Title, url and section are refreshed from the model, while shareChannel and
			// sourceTag keep the values set before this call.
			shareTitle = commentModel.getNewsTitle();
			shareUrl = commentModel.getNewsId();
			shareSection = "新闻";
			EventTracker.trackShare(context, shareTitle, shareUrl,
					shareSection, shareChannel, sourceTag);
		}
	}

	public void bindShareListener() {
		// Called from init only after shareBean is built, so the base activity receives the
		// listener only when sharing is possible.
		if (shareBean != null) {
			setShareTypeSelectedListener(shareTypeListener);
		}
	}

}
