/*
 * Shows a house's user comments and sends the user to a comment editor. init reads the intent
 * extras; when allow_post is true (the default) it loads the list, otherwise it opens the editor
 * at once, or a login dialog if the user is logged out. loadComments sends city, house_id, type,
 * sinaid and v to the comments URL. On success it parses the "entry" object with Gson, splits each
 * comment's replies into the first three and the rest, and gives the list to the adapter. Reply
 * taps and the edit bar open the editor only for logged-in users. When the editor returns result
 * 10 with "yes", the list reloads, and onDestroy cancels the pending call.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.adapter.CommentListAdapter;
import com.ralsanex.platform.searchhouse.bean.HouseDetailCommentBean;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UserCommentListActivity extends WeiboShareActivity {

	private LoadLayout loadLayout;

	private String houseId = "";

	private String sinaId = "";

	private LinearLayout editLayout;

	private Call request;

	private CommentListAdapter commentAdapter;

	/**
	 * The comment last tapped for reply or image preview; its review_id becomes the reply target.
	 */
	private HouseDetailCommentBean.EntryBean.CommentBean.ListBean selectedComment;

	/**
	 * Starts empty and is replaced by the parsed list on each successful load, so the click
	 * listeners always index the latest list.
	 */
	private List<HouseDetailCommentBean.EntryBean.CommentBean.ListBean> comments = new ArrayList<>();

	private ListView commentListView;

	private String type;

	private String city;

	/**
	 * Sent to the editor as EXTRA_REVIEW_ID. A reply tap sets it from the tapped comment, and the
	 * edit bar clears it to null, which opens a plain new comment.
	 */
	private String reviewId;

	private boolean allowPost;

	private LinearLayout emptyView;

	public static String EXTRA_CITY = "city";

	public static String EXTRA_HOUSE_ID = "house_id";

	public static String EXTRA_TYPE = "type";

	public static String EXTRA_SINA_ID = "sinaid";

	public static String EXTRA_REVIEW_ID = "review_id";

	public static String EXTRA_ALLOW_POST = "allow_post";

	public static String EXTRA_COMMENT_TYPE = "comment_type";// 评论框有照出现的几种形式

	public static String EXTRA_PREVIEW_PHOTO_LIST = "preview_photo_list";

	public static String EXTRA_DIRECT = "direct";// 楼盘详情: 直接看评论(true)或去写评论(false)

	@Override
	protected View onCreateView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_comment_list_layout, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init() {
		setTitleMsg(getString(R.string.user_comments));
		city = getIntent().getStringExtra(EXTRA_CITY);
		houseId = getIntent().getStringExtra(EXTRA_HOUSE_ID);
		type = getIntent().getStringExtra(EXTRA_TYPE);
		sinaId = getIntent().getStringExtra(EXTRA_SINA_ID);
		// A missing extra counts as true, which means load the list instead of opening the editor
		// directly.
		allowPost = getIntent().getBooleanExtra(EXTRA_ALLOW_POST, true);
		initView();
		if (allowPost) {
			loadComments();
		} else {
			if (UserBean.getInstance().isLogin()) {
				// "allow_image" is the comment type used for a new top-level comment; replies pass
				// an empty type instead.
				openEditor("allow_image");
			} else {
				showLoginFragment();
			}
		}

	}

	@Override
	protected void initView() {
		editLayout = (LinearLayout) findViewById(R.id.comment_list_edit_layout);
		loadLayout = (LoadLayout) findViewById(R.id.load_layout);
		emptyView = (LinearLayout) findViewById(R.id.house_type_empty_view);
		editLayout.setOnClickListener(this);
		commentListView = (ListView) findViewById(R.id.comment_list_lv);
		splitChildComments(comments);
		commentAdapter = new CommentListAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		// 无评论列表显示无评论提示
		commentListView.setEmptyView(emptyView);
		commentAdapter.setOnReplyClickListener(new CommentListAdapter.OnReplyClickListener() {

			@Override
			public void onReplyClick(int position) {
				// position is used directly as an index into comments, so it must match the order
				// the adapter shows.
				if (comments != null && comments.size() > 0) {
					selectedComment = comments.get(position);
					if (UserBean.getInstance().isLogin()) {
						if (selectedComment != null) {
							reviewId = selectedComment.getReview_id();
							// The editor opens only when the selected comment has a review_id; a
							// comment without one opens nothing.
							if (!StringUtils.isEmpty(reviewId)) {
								openEditor("");
							}
						}
					} else {
						showLoginFragment();
					}
				}
			}
		});

		commentAdapter.setOnImageClickListener(new CommentListAdapter.OnImageClickListener() {

			@Override
			public void onImageClick(int position) {
				if (comments != null && comments.size() > 0) {
					selectedComment = comments.get(position);
					if (selectedComment != null) {
						List<String> urls = selectedComment.getImage();
						if (urls != null && urls.size() > 0) {
							// Gson fills List fields with ArrayList by default, so this cast holds
							// for comments parsed in loadComments.
							ArrayList<String> imageList = (ArrayList<String>) urls;
							openPreviewPhotos(imageList);
						}
					}
				}

			}
		});
	}

	/**
	 * 划分child_list
	 * 
	 * @param comments
	 */
	private void splitChildComments(List<HouseDetailCommentBean.EntryBean.CommentBean.ListBean> comments) {
		// A null or empty list is skipped. For each comment with replies, the first three go to
		// the prior list and any more to the secondary list. For example, 5 replies give prior =
		// 0..2 and secondary = 3..4, and 2 replies give prior = both with secondary left unset.
		// subList returns views backed by child_list, not copies.
		if (!StringUtils.isListEmpty(comments)) {
			for (HouseDetailCommentBean.EntryBean.CommentBean.ListBean entity : comments) {
				List<HouseDetailCommentBean.EntryBean.CommentBean.ListBean.ChildListBean> childlist = entity
						.getChild_list();
				if (!StringUtils.isListEmpty(childlist)) {
					if (childlist.size() <= 3) {
						entity.setPriorChildList(childlist.subList(0, childlist.size()));
					} else {
						entity.setPriorChildList(childlist.subList(0, 3));
						entity.setSecondaryChildList(childlist.subList(3, childlist.size()));
					}
				}
			}
		}
	}


	private void openPreviewPhotos(ArrayList<String> imageUrlList) {
		if (imageUrlList != null && imageUrlList.size() > 0) {
			Intent intent = new Intent(UserCommentListActivity.this, PrePhotoActivity.class);
			intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTO_LIST, imageUrlList);
			startActivity(intent);
		}
	}

	private void loadComments() {
		loadLayout.showLoading();
		HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

			@Override
			public void onSuccess(JSONObject jsonobj) {
				// The response is ignored if the activity is already closing, so views being torn
				// down are not touched.
				if (isFinishing()) {
					return;
				}

				// This only checks that an entry object exists; the bean is then parsed from the
				// raw "entry" string of the same response.
				JSONObject entryString = getEntryObjectFromResponse(jsonobj);
				if (StringUtils.isEmpty(entryString)) {
					return;
				}

				try {
					Gson gson = new Gson();
					HouseDetailCommentBean.EntryBean entry = gson.fromJson(jsonobj.optString("entry"), HouseDetailCommentBean.EntryBean.class);
					if (entry != null) {
						HouseDetailCommentBean.EntryBean.CommentBean commentEntity = entry.getComment();
						if (commentEntity != null) {
							// Replacing the field, not mutating the old list, is why the listeners
							// read comments at click time instead of holding a reference.
							comments = commentEntity.getList();
							// 根据结合child_list进行划分
							splitChildComments(comments);
							commentAdapter.setData(comments);
						}
					}

				} catch (Exception e) {
					// On a parse error the previous list and adapter data stay as they were.
					e.printStackTrace();
				}

			}

			@Override
			public boolean onFailure(String errcode, String errmsg) {
				return false;
			}

			@Override
			public void onComplete() {
				// Takes the load layout off the spinner shown at the start of loadComments.
				loadLayout.showContent();
			}
		});
		// An absent or empty city extra falls back to the current location's city code.
		if (TextUtils.isEmpty(city)) {
			request.addParam("city", LocationConfig.currentCityCode);
		} else {
			request.addParam("city", city);
		}
		request.addParam("house_id", houseId);
		request.addParam("type", type);
		request.addParam("sinaid", sinaId);
		request.addParam("v", "5.0");

		// The Call is kept so onDestroy can cancel it.
		this.request = request.sendRequest(StringConstants.houseCommentsUrl);
	}

	private void openEditor(String commentType) {
		Intent intent = new Intent(UserCommentListActivity.this, UserCommendEditActivity.class);
		intent.putExtra(EXTRA_COMMENT_TYPE, commentType);
		intent.putExtra(EXTRA_CITY, city);
		intent.putExtra(EXTRA_HOUSE_ID, houseId);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_SINA_ID, sinaId);
		intent.putExtra(EXTRA_REVIEW_ID, reviewId);
		// Request code 10 is the one onActivityResult checks before reloading.
		startActivityForResult(intent, 10);
		overridePendingTransition(R.anim.activity_down_up_open, 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.comment_list_edit_layout:
			if (UserBean.getInstance().isLogin()) {
				// Clears any review id left from an earlier reply tap, so the editor opens as a
				// new comment rather than a reply.
				reviewId = null;
				openEditor("allow_image");
			} else {
				showLoginFragment();
			}
			break;
		default:
			break;
		}
	}

	private void showLoginFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		ConciseLoginFragment editorFragment = new ConciseLoginFragment();
		Bundle bundle = new Bundle();
		// The dialog is titled "please log in to comment", can be cancelled, and is tagged with
		// the house-type comment data-gathering key.
		bundle.putString("arg_title", "请登录后评论");
		bundle.putString("arg_button_name", "登录");
		bundle.putBoolean("dialog_cancel", true);
		bundle.putString("arg_data_gather", "house_type_comment_tag");
		editorFragment.setArguments(bundle);
		editorFragment.show(fragmentManager, "tag_from_comment");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The list reloads only when request and result codes are both 10 and the editor reported
		// ALLOW_REQUEST as "yes".
		if (requestCode == 10 && resultCode == 10 && data.getStringExtra(UserCommendEditActivity.ALLOW_REQUEST).equals("yes")) {
			loadComments();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the stored call so no callback arrives after the activity is gone.
		RequestManager.cancel(request);
	}

}
