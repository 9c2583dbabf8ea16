/*
 * Shows a new-house listing's editorial review (general comment, advantages, disadvantages) and a
 * list of user comments, fetched over HTTP from the hosting NewHouseDetailInfoActivity's house id
 * and city. onAttach keeps that activity. The first onCreateView copies the house fields, inflates
 * the layout, binds views and listeners, then calls loadDataIfVisible. Both requests go out only
 * once the view exists and the page is visible. Their replies go to CommentsResponseListener and
 * DetailResponseListener, which feed the comment beans and introductionBean that fillComments and
 * fillIntroduction render.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.LazyFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.bean.NewHouseCommentBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseIntroductionBean;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;

public class NewHouseCommentFragment extends LazyFragment implements View.OnClickListener{

	View containerView ;
	LoadLayout loadLayout;
	public NewHouseDetailInfoActivity detailActivity;
	private View rootView ;
	private TextView commentsText;
	private TextView advantageText;
	private TextView disadvantageText;
	private TextView forumButton;
	private TextView postCountText;
	private TextView emptyText;
	private TextView dialogTextView;
	private LinearLayout commentListContainer;
	private LinearLayout commentsLayout;
	private LinearLayout disadvantageLayout;
	private LinearLayout advantageLayout;
	private LinearLayout commentListSection;
	NewHouseIntroductionBean introductionBean = null;
	NewHouseCommentBean[] commentBeans;
	public String houseId = null;
	public String cityName = null;
	public String  houseCode = null;
	private View loadingView;
	private View dialogView;
	Handler handler ;
	private boolean isViewCreated;
	/** 请求加载框 */
	protected Dialog loadingDialog = null;
	/**
	 * Values for the state argument of showLoadingDialog: stateHidden hides the inline loading
	 * view, stateShown shows it, and any other value leaves it as it is.
	 */
	private final int stateHidden = 0;
	private final int stateShown = 1;
	
	public NewHouseCommentFragment() {
		handler = new CommentHandler(this);
	}
	
	/**
	 * 加载数据 *
	 */
	@Override
	protected void loadDataIfVisible() {
		// Needs both a created view and visibility. Each request is sent only while its field is
		// still null, so once a field is set, showing the page again does not fetch it again.
		if (isViewCreated) {
			if (visibleToUser) {
				if(commentBeans == null){
					loadComments(0);
				}
				if(introductionBean == null){
					loadDetail(0);
				}
			}
		}
	}
	
	@Override
	protected void loadComments(int pageNum) {
		super.loadComments(pageNum);
		HttpRequest request = new HttpRequest(activity, new CommentsResponseListener(this));
		// TextUtils.isEmpty is true for null and for "", so either case falls back to
		// LocationConfig.defaultCity.
		if(TextUtils.isEmpty(cityName)){
			request.addParam("city",LocationConfig.defaultCity);
		}else{
			request.addParam("city", cityName);
		}
		request.addParam("hid", houseId);
		// With a null message the dialog shows the default "加载中..." text, and stateShown also
		// reveals the inline loading view.
		showLoadingDialog(null, stateShown);
		request.sendRequest(3, "house/comments.json");
	}
	
	protected void loadDetail(int pageNum){
		// Takes the same city fallback and hid as loadComments but shows no loading dialog.
		HttpRequest request = new HttpRequest(activity, new DetailResponseListener(this));
		if(TextUtils.isEmpty(cityName)){
			request.addParam("city",LocationConfig.defaultCity);
		}else{
			request.addParam("city", cityName);
		}
		request.addParam("hid", houseId);
		request.sendRequest(3, "house/detail.json");
	}

	
	@Override
	protected void loadHouseInfo() {
		super.loadHouseInfo();
		// Reads detailActivity, so it relies on onAttach having run first, which holds when it is
		// called from onCreateView.
		houseId = detailActivity.hid;
		cityName = detailActivity.cityCode;
		houseCode = detailActivity.cityName;
	}
	

	@Override
	protected void bindListeners() {
		super.bindListeners();	
		// forumButton is set in bindViews, so bindViews must run before this, as onCreateView
		// does.
		forumButton.setOnClickListener(this);
		loadLayout.setErrorClickListener(new ErrorRetryListener(this));
	}
	
	protected void fillIntroduction(){
		super.fillComments();
		// Each of the three sections is shown only when its text is non-empty. For example,
		// comments "x", advantage "" and disadvantage null leave only commentsLayout visible and
		// emptyText hidden. Nothing changes while introductionBean is null.
		if (introductionBean != null) {
			if(TextUtils.isEmpty(introductionBean.comments)){
				commentsLayout.setVisibility(View.GONE);
			}else{
				commentsLayout.setVisibility(View.VISIBLE);
				commentsText.setText(introductionBean.comments);
			}
			
			if(TextUtils.isEmpty(introductionBean.advantage)){
				advantageLayout.setVisibility(View.GONE);
			}else{
				advantageLayout.setVisibility(View.VISIBLE);
				advantageText.setText(introductionBean.advantage);
			}
			
			if(TextUtils.isEmpty(introductionBean.disadvantage)){
				disadvantageLayout.setVisibility(View.GONE);
			}else{
				disadvantageLayout.setVisibility(View.VISIBLE);
				disadvantageText.setText(introductionBean.disadvantage);
			}
			
			// When all three texts are empty, emptyText takes the place of the hidden sections.
			if(TextUtils.isEmpty(introductionBean.comments)&& TextUtils.isEmpty(introductionBean.advantage) 
					&& TextUtils.isEmpty(introductionBean.disadvantage)){
				//点评，优势，劣势 均为空
				commentsLayout.setVisibility(View.GONE);
				advantageLayout.setVisibility(View.GONE);
				disadvantageLayout.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}else{
				emptyText.setVisibility(View.GONE);
			}
		}
	}
	
	
	@Override
	protected void fillComments() {
		super.fillComments();
		if (commentBeans != null) {
			if(commentBeans !=null	){
				// The count label is the array length followed by "贴", so three comments give
				// "3贴".
				postCountText.setText(commentBeans.length+"贴");
				addCommentViews();
			}else{
				commentListSection.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 添加评论列表 *
	 * 
	 */
	private void addCommentViews() {
		// An empty or null array hides the whole comment section.
		if(commentBeans != null && commentBeans.length > 0){
			// Rows are appended without removing existing children, so each call adds another full
			// set of rows to commentListContainer.
			for(int i =0 ;i < commentBeans.length ;i++){
				
				View item = LayoutInflater.from(activity).inflate(R.layout.house_detail_comments_item, null);
				final NewHouseCommentBean comment = commentBeans[i];
				ImageLoader2.displayImage((ImageView) item.findViewById(R.id.imageView1), comment.pic,
						R.drawable.default_head);
				setViewText(item, R.id.title_text, comment.name);
				setViewText(item, R.id.content_text, comment.content);
				setViewText(item, R.id.time_text, comment.datetime);
				// The like and dislike counts are set only when non-empty; otherwise the item
				// layout keeps its own text.
				if(!TextUtils.isEmpty(comment.up)){
					setViewText(item, R.id.item_pingzhu_comment_num, comment.up);
				}
				if(!TextUtils.isEmpty(comment.down)){
					setViewText(item, R.id.item_pingbo_comment_num, comment.down);
				}
				item.findViewById(R.id.item_comment_more).setVisibility(View.GONE);
				// Each row gets its own listener holding this fragment and that row's comment.
				item.setOnClickListener(new CommentItemClickListener(this,comment));
				commentListContainer.addView(item);
			}
		}else{
			commentListSection.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		// Needs rootView to be inflated already, as onCreateView does before calling this.
		containerView = rootView.findViewById(R.id.container_view);
		loadLayout = (LoadLayout) rootView.findViewById(R.id.l_l_layout);
		commentsText = (TextView) rootView.findViewById(R.id.comments_text);
		advantageText = (TextView) rootView.findViewById(R.id.advantage_text);
		disadvantageText = (TextView) rootView.findViewById(R.id.disadvantage_text);
		forumButton = (TextView) rootView.findViewById(R.id.go_forum_link);
		postCountText = (TextView) rootView.findViewById(R.id.comment_subfix_text);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		commentListContainer = (LinearLayout) rootView.findViewById(R.id.comment_detail_list);
		commentsLayout = (LinearLayout) rootView.findViewById(R.id.comments_layout);
		disadvantageLayout = (LinearLayout) rootView.findViewById(R.id.disadvantage_layout);
		advantageLayout = (LinearLayout) rootView.findViewById(R.id.advantage_layout);
		commentListSection = (LinearLayout) rootView.findViewById(R.id.comment_section_layout);
		loadingView= rootView.findViewById(R.id.loading_tips_layout);
		// The dialog content is inflated on its own, outside rootView, and is later given to
		// loadingDialog as its content view.
		dialogView = View.inflate(activity, R.layout.house_detail_loading_dialog, null);
		dialogTextView = (TextView) dialogView.findViewById(R.id.dialog_text_tips);
	}

	/**
	 * 页面主题名称 */
	@Override
	protected String getPageTitle() {
		return "楼盘详情点评打分";
	}
	
	/**
	 * 添加绑定页面
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		detailActivity = (NewHouseDetailInfoActivity) activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.go_forum_link:
			// The toast appears only when the activity or its interaction data is null. A present
			// but empty url does nothing.
			if(detailActivity!= null&& detailActivity.interactionDetail!= null){
				if(!TextUtils.isEmpty(detailActivity.interactionDetail.url)){
					Intent intent = new Intent();
					intent.putExtra("url", detailActivity.interactionDetail.url);
					intent.putExtra("title", "业主论坛");
					intent.putExtra("come_from", "newhousecomment");
					intent.setClass(activity, WebViewActivity.class);
					startActivity(intent);
				}
			}else{
				showToast("没有相应论坛");
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// rootView is kept between calls, so a later onCreateView returns the same view without
		// reading the house fields or binding again, until onDestroy clears it.
		if (rootView == null) {
			loadHouseInfo();
			rootView = inflater.inflate(R.layout.house_detail_introduction_fragment, null);
			bindViews();
			bindListeners();
		}
		// Set on every call so that loadDataIfVisible can send any request that is still missing.
		isViewCreated = true;
		loadDataIfVisible();
		return rootView;
	}
	
	@Override
	public void showLoadingDialog(String msg, int state) {
		String str = "加载中...";
		if (!TextUtils.isEmpty(msg)) {
			str = msg;
		}
		dialogTextView.setText(str);
		if(state ==stateHidden ){
			loadingView.setVisibility(View.GONE);
		}else if(state == stateShown){
			loadingView.setVisibility(View.VISIBLE);
		}
		// The dialog is created once and reused. setCanceledOnTouchOutside(false) stops a tap
		// outside it from dismissing it.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(getActivity(), R.style.mDialogTransparent);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		// The content view is set again on every call, filling the dialog with match-parent size.
		loadingDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		loadingDialog.show();
	}
	
	@Override
	public void hideLoadingDialog() {
		// Does nothing unless the dialog is showing, so in that case the inline loadingView is
		// left as it is.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		// Clearing rootView makes the next onCreateView rebuild the layout and read the house
		// fields again.
		rootView = null;
		houseId = null;
		cityName = null;
		houseCode = null;
		detailActivity = null;
		System.gc();
		super.onDestroy();
	}
}
