/*
 * Runs a shake-to-win screen with three tabs. A shake reported by ShakeSensor waits 500 ms and
 * passes a login check, then reaches onShakeStarted, which starts six looping ball animators and
 * sends a gifts or agents request depending on selectedTab; the center tab only shows a toast. The
 * HTTP callbacks post codes to messageHandler, which opens AgentListActivity, fills and reveals
 * the result card through updateResultView and animateResultReveal, or returns to the idle hand
 * view via showHandState. runningAnimators is the shared list of looping animators, and
 * showHandState always ends and clears it before restarting the hand swing. Ball paths are filled
 * 100 ms after initView from the laid-out view bounds, and shareBean exists only once a gift
 * result has arrived.
 */
package com.ralsanex.platform.discovery.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.discovery.bean.AgentBean;
import com.ralsanex.platform.discovery.bean.AnimatorPath;
import com.ralsanex.platform.discovery.bean.PathEvaluator;
import com.ralsanex.platform.discovery.bean.PathPoint;
import com.ralsanex.platform.discovery.bean.ShakeGiftsEntry;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.CardHolderActivity;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wxapi.WeiboShareActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements LoginSuccessListener so the quick-login dialog opened on a shake can report back
 * through onSuccess with the request code it was given.
 */
public class ShakeActivity extends WeiboShareActivity
		implements ConciseLoginFragment.LoginSuccessListener {
	private String logTag = "ShakeActivity";

	private Context context;

	private HttpRequest agentRequest;
	/**
	 * The Call handles returned by sendRequest are kept so the tab listener can pass any
	 * outstanding one to RequestManager.cancel when the tab changes.
	 */
	private Call agentCall;
	private HttpRequest giftsRequest;
	private Call giftsCall;

	private ImageView icon01Image;
	private ImageView splitImage1;
	private ImageView splitImage2;
	private ImageView resultHintImage;
	private View leftTabBg;
	private View centerTabBg;
	private View rightTabBg;
	/**
	 * Shown together with the result card as a backdrop; clicking it hides the card and returns to
	 * the idle hand view.
	 */
	private View perchScreenLayout;
	private View resultContentLayout;

	private View splitLayout1;
	private View splitLayout2;
	private View handLayout;
	private View handSplitLayout;
	private View handIcon;
	private View handIcon1;
	private View handIcon2;
	private TextView resultHintText;
	private TextView resultContentText;
	private TextView resultNumText;
	private TextView resultButton;
	private View contentTopLayout;
	private View resultHintLayout;
	private ShareBean shareBean;

	private RadioGroup tabRadioGroup;
	//摇动传感器
	private ShakeSensor shakeSensor;
	/**
	 * Created during activity construction on the main thread, so the HTTP callbacks hand their
	 * parsed results to the UI thread through it. The codes are valueOne for agents found,
	 * valueTwo for a gift entry, and valueThree for a failure or nothing found.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case valueOne://经纪人
					// The balls are stopped and the idle hand view is restored before the agent
					// list opens. The bundle built by requestAgents carries the list under
					// parameter_key and is forwarded as the activity's extras.
					showHandState();
					if (msg.getData() != null) {
						Intent intent = new Intent(context, AgentListActivity.class);
						intent.putExtras(msg.getData());
						startActivity(intent);
					}
					break;
				case valueTwo://礼盒
					if (msg.getData() != null) {
						// requestGifts stores the parsed entry under the same parameter_key. A
						// null entry sends the screen back to the idle hand view instead of
						// showing a card.
						giftsEntry = (ShakeGiftsEntry) msg.getData().getSerializable("parameter_key");
						if (giftsEntry == null) {
							showHandState();
							break;
						}
						// The card is filled before shareBean is rebuilt below. The out-of-chances
						// button reads shareBean only when clicked, and by then it holds this
						// entry's share_url.
						updateResultView(selectedTab, tabIndex);

						// A fresh ShareBean is built for each gift result, with a fixed title and
						// content and the link taken from the server's share_url.
						// shareTypeListener reads it when a share target is picked.
						shareBean = new ShareBean();
						shareBean.setContent("小伙伴们快来一起抢更多好礼！");
						shareBean.setTitle("用安家买房摇一摇，超多奖品等你拿！");
						shareBean.setUrl(giftsEntry.share_url);
					}
					break;
				//请求失败或无数据
				case valueThree:
					// Failures, empty results and parse errors all end here and only restore the
					// idle view.
					showHandState();
					break;
			}
		}
	};
	//奖品信息
	private ShakeGiftsEntry giftsEntry;
	/**
	 * AnimatorProxy wrappers let the ball setters move the views by translation through the
	 * nineoldandroids compatibility layer.
	 */
	private AnimatorProxy ballProxy1;
	private AnimatorProxy ballProxy2;
	private AnimatorProxy ballProxy3;
	private AnimatorProxy ballProxy4;
	private AnimatorProxy ballProxy5;
	private AnimatorProxy ballProxy6;
	/**
	 * Each path starts empty and is filled 100 ms after initBallPaths runs, once the ball views
	 * have been laid out.
	 */
	private AnimatorPath ballPath1;
	private AnimatorPath ballPath2;
	private AnimatorPath ballPath3;
	private AnimatorPath ballPath4;
	private AnimatorPath ballPath5;
	private AnimatorPath ballPath6;
	/**
	 * Created once, on the first animateResultReveal call, and reused for every later reveal. It
	 * therefore stays bound to the content view passed that first time.
	 */
	private ObjectAnimator resultScaleAnimator;

	private ImageView ballImage1;
	private ImageView ballImage2;
	private ImageView ballImage3;
	private ImageView ballImage4;
	private ImageView ballImage5;
	private ImageView ballImage6;

	private final int valueOne = 0x001;
	private final int valueTwo = 0x002;
	private final int valueThree = 0x003;
	private final int valueZero = 0x000;

	/**
	 * Holds the id of the active radio button. The tab listener compares it with the new id to
	 * pick the icon rotation, and onShakeStarted uses it to choose which request to send. It
	 * starts as the left tab, which matches the 30 degree rotation set in initView.
	 */
	private int selectedTab = R.id.left_radio_btn;
	private int tabIndex = 0x001;
	ConciseLoginFragment loginFragment;

	// ---------------------活动动画相关------------------//
	private List<ObjectAnimator> runningAnimators = new ArrayList<ObjectAnimator>();
	//--------------------------------------------------//


	public void onCancle(int requestCode) {

	}

	/**
	 * Login callback. Request code 0 is the code the shake listener puts in the dialog arguments,
	 * so a successful login there starts the shake as if the user had already been logged in.
	 */
	@Override
	public void onSuccess(int requestCode) {
		switch (requestCode) {
			case 0:
				onShakeStarted();
				break;
		}
	}

	/**
	 * Called by reflection: an ObjectAnimator with the property name ball01Loc looks for
	 * setBall01Loc, so the six setters must stay public and keep these names. Each PathPoint is
	 * applied as a translation from the ball's laid-out position, so (0,0) is its resting place.
	 */
	public void setBall01Loc(PathPoint newLoc) {
		ballProxy1.setTranslationX(newLoc.mX);
		ballProxy1.setTranslationY(newLoc.mY);
	}

	public void setBall02Loc(PathPoint newLoc) {
		ballProxy2.setTranslationX(newLoc.mX);
		ballProxy2.setTranslationY(newLoc.mY);
	}

	public void setBall03Loc(PathPoint newLoc) {
		ballProxy3.setTranslationX(newLoc.mX);
		ballProxy3.setTranslationY(newLoc.mY);
	}

	public void setBall04Loc(PathPoint newLoc) {
		ballProxy4.setTranslationX(newLoc.mX);
		ballProxy4.setTranslationY(newLoc.mY);
	}

	public void setBall05Loc(PathPoint newLoc) {
		ballProxy5.setTranslationX(newLoc.mX);
		ballProxy5.setTranslationY(newLoc.mY);
	}

	public void setBall06Loc(PathPoint newLoc) {
		ballProxy6.setTranslationX(newLoc.mX);
		ballProxy6.setTranslationY(newLoc.mY);
	}

	//分享的内容
	WeiboShareActivity.onShareTypeSelecedtListener shareTypeListener
			= new WeiboShareActivity.onShareTypeSelecedtListener() {
		// Builds the parameter map for the chosen share type from shareBean; callers install this
		// listener only when shareBean is non-null. Types 2, 3, 5, 6 and 8 send the title, url and
		// content only when non-empty, plus the app name. Type 4 packs everything into one
		// formatted string, and type 1 sends the title and url joined by a space.
		@Override
		public Map<String, String> onShareTypeSelected(int shareType) {
			Map<String, String> dataParams = new HashMap<String, String>();
			String trackName = "";
			switch (shareType) {
				case 2:
					if (!TextUtils.isEmpty(shareBean.getTitle())) {
						dataParams.put("title", shareBean.getTitle());
					}

					if (!TextUtils.isEmpty(shareBean.getUrl())) {
						dataParams.put("url", shareBean.getUrl());
					}

					if (!TextUtils.isEmpty(shareBean.getContent())) {
						dataParams.put("content", shareBean.getContent());
					}

					dataParams.put("appname",
							getResources().getString(R.string.app_name));
					trackName = "微信好友";
					break;
				case 3:
					if (!TextUtils.isEmpty(shareBean.getTitle())) {
						dataParams.put("title", shareBean.getTitle());
					}

					if (!TextUtils.isEmpty(shareBean.getUrl())) {
						dataParams.put("url", shareBean.getUrl());
					}

					if (!TextUtils.isEmpty(shareBean.getContent())) {
						dataParams.put("content", shareBean.getContent());
					}

					dataParams.put("appname",
							getResources().getString(R.string.app_name));
					trackName = "微信朋友圈";
					break;
				case 4:
					// The string resource receives four arguments in this order: the title with a
					// trailing comma, the content, the prefix from buildSmsPrefix, and the url.
					dataParams.put("content", getString(R.string.newhouse_info_share_to_sms_v_2_8, shareBean.getTitle() + ",",
							shareBean.getContent(), buildSmsPrefix(true),
							shareBean.getUrl()));
					trackName = "短信";
					break;
				case 1:
					dataParams.put("content", shareBean.getTitle() + " "
							+ shareBean.getUrl());
					trackName = "微博";
					dataParams.put("appname",
							getResources().getString(R.string.app_name));
					break;
				case 5:
					if (!TextUtils.isEmpty(shareBean.getTitle())) {
						dataParams.put("title", shareBean.getTitle());
					}

					if (!TextUtils.isEmpty(shareBean.getUrl())) {
						dataParams.put("url", shareBean.getUrl());
					}

					if (!TextUtils.isEmpty(shareBean.getContent())) {
						dataParams.put("content", shareBean.getContent());
					}

					dataParams.put("appname",
							getResources().getString(R.string.app_name));
					trackName = "QQ好友";
					break;
				case 8:
					if (!TextUtils.isEmpty(shareBean.getTitle())) {
						dataParams.put("title", shareBean.getTitle());
					}

					if (!TextUtils.isEmpty(shareBean.getUrl())) {
						dataParams.put("url", shareBean.getUrl());
					}

					if (!TextUtils.isEmpty(shareBean.getContent())) {
						dataParams.put("content", shareBean.getContent());
					}

					dataParams.put("appname",
							getResources().getString(R.string.app_name));
					trackName = "微米好友";
					break;
				case 6:
					if (!TextUtils.isEmpty(shareBean.getTitle())) {
						dataParams.put("title", shareBean.getTitle());
					}

					if (!TextUtils.isEmpty(shareBean.getUrl())) {
						dataParams.put("url", shareBean.getUrl());
					}

					if (!TextUtils.isEmpty(shareBean.getContent())) {
						dataParams.put("content", shareBean.getContent());
					}

					dataParams.put("appname",
							getResources().getString(R.string.app_name));
					trackName = "QQ空间";
					break;
			}

			// Only a recognised type sets trackName, so dispatchShare is called once per supported
			// choice. An unknown type returns an empty map and records nothing.
			if (!TextUtils.isEmpty(trackName)) {
				dispatchShare(trackName, shareBean);
			}

			return dataParams;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// The sensor listens only while the activity is in the foreground. It is created in init,
		// which must have run before the first onResume.
		shakeSensor.start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		shakeSensor.stop();
	}

	//--------------------------------------动画-----------------------------------//

	/**
	 * 构建小球动画的运动路径
	 */
	private void initBallPaths() {
		// Every ball path is sized against this container's width and height.
		View mContainer = findViewById(R.id.shake_content_layout);

		ballImage1 = (ImageView) findViewById(R.id.shake_ball_icon01);
		ballProxy1 = AnimatorProxy.wrap(ballImage1);
		ballPath1 = new AnimatorPath();
		// buildBallPath only schedules the work, so ballPath1 stays empty until the posted
		// runnable has run.
		buildBallPath(ballPath1, mContainer, ballImage1, 1);

		ballImage2 = (ImageView) findViewById(R.id.shake_ball_icon02);
		ballProxy2 = AnimatorProxy.wrap(ballImage2);
		ballPath2 = new AnimatorPath();
		buildBallPath(ballPath2, mContainer, ballImage2, 2);

		ballImage3 = (ImageView) findViewById(R.id.shake_ball_icon03);
		ballProxy3 = AnimatorProxy.wrap(ballImage3);
		ballPath3 = new AnimatorPath();
		buildBallPath(ballPath3, mContainer, ballImage3, 3);

		ballImage4 = (ImageView) findViewById(R.id.shake_ball_icon04);
		ballProxy4 = AnimatorProxy.wrap(ballImage4);
		ballPath4 = new AnimatorPath();
		buildBallPath(ballPath4, mContainer, ballImage4, 4);

		ballImage5 = (ImageView) findViewById(R.id.shake_ball_icon05);
		ballProxy5 = AnimatorProxy.wrap(ballImage5);
		ballPath5 = new AnimatorPath();
		buildBallPath(ballPath5, mContainer, ballImage5, 5);

		ballImage6 = (ImageView) findViewById(R.id.shake_ball_icon06);
		ballProxy6 = AnimatorProxy.wrap(ballImage6);
		ballPath6 = new AnimatorPath();
		buildBallPath(ballPath6, mContainer, ballImage6, 6);
	}

	/**
	 * 创建小球的动画运动路径
	 *
	 * @param path         待构建的路径
	 * @param containerView 动画元素父容器
	 * @param target        动画元素对象
	 * @param pathIndex     索引(用于区别不同路径对象)
	 */
	private void buildBallPath(final AnimatorPath path, final View containerView, final View target,
							   final int pathIndex) {
		// The 100 ms delay gives layout time to run. Views not yet laid out report zero bounds,
		// which would collapse every path onto the origin.
		target.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each fraction is one hundredth of the free space on one side of the ball, so a
				// coordinate such as -72 * rangLeftFraction means 72 percent of the way to the
				// container's left edge. For example, a ball at left 200 px gives rangLeftFraction
				// 2.0, so -72 maps to -144 px.
				float rangLeftFraction = target.getLeft() / 100f;
				float rangRightFraction = (containerView.getWidth() - target.getRight()) / 100f;
				float rangTopFraction = target.getTop() / 100f;
				float rangBottomFraction = (containerView.getHeight() - target.getBottom()) / 100f;

				path.moveTo(0, 0);
				// Negative x values are always scaled by the left space and positive x by the
				// right; negative y uses the top space and positive y the bottom. Because no
				// coefficient exceeds 100, no point lies farther than the free space on that side.
				// Each of the six shapes ends on (0,0), matching the moveTo start, so the looping
				// animators do not jump between repeats.
				switch (pathIndex) {
					case 1:
						path.curveTo(-72.0f * rangLeftFraction, -21.0f * rangTopFraction,
								-68.0f * rangLeftFraction, -59.0f * rangTopFraction, -12.0f
										* rangLeftFraction, -62.0f * rangTopFraction);
						path.curveTo(50.0f * rangRightFraction, -13.0f * rangTopFraction,
								100.0f * rangRightFraction, -45.0f * rangTopFraction, 66.0f
										* rangRightFraction, -52.0f * rangTopFraction);
						path.curveTo(16.0f * rangRightFraction, -32.0f * rangTopFraction,
								-16.0f * rangLeftFraction, -32.0f * rangTopFraction, -44.0f
										* rangLeftFraction, -52.0f * rangTopFraction);
						path.curveTo(-92.0f * rangLeftFraction, -24.0f * rangTopFraction,
								-88.0f * rangLeftFraction, -4.0f * rangTopFraction, -52.0f
										* rangLeftFraction, 58.0f * rangBottomFraction);
						path.curveTo(0, 0, -48.0f * rangLeftFraction, -48.0f * rangTopFraction, -56.0f
								* rangLeftFraction, -58.0f * rangTopFraction);
						path.curveTo(-52.0f * rangLeftFraction, -72.0f * rangTopFraction, 45.0f
								* rangRightFraction, -48.0f * rangTopFraction, 0, 0);
						break;
					case 2:
						path.curveTo(-100.0f * rangLeftFraction, -32.0f * rangTopFraction,
								0, -51.0f * rangTopFraction, 30.0f * rangRightFraction, -67.0f
										* rangTopFraction);
						path.curveTo(70.0f * rangRightFraction, -64.0f * rangTopFraction,
								100.0f * rangRightFraction, -56.0f * rangTopFraction, 76.0f
										* rangRightFraction, -48.0f * rangTopFraction);
						path.curveTo(73.0f * rangRightFraction, -25.0f * rangTopFraction,
								86.0f * rangRightFraction, 0, 23.0f * rangRightFraction, 31.0f
										* rangBottomFraction);
						path.curveTo(-37.0f * rangLeftFraction, 31.0f * rangBottomFraction,
								0, -20.0f * rangTopFraction, -15f * rangLeftFraction, -51.0f
										* rangTopFraction);
						path.curveTo(-17.0f * rangLeftFraction, -54.0f * rangTopFraction,
								50.0f * rangRightFraction, -61.0f * rangTopFraction, 63.0f
										* rangRightFraction, -74.0f * rangTopFraction);
						path.curveTo(30.0f * rangRightFraction, -80.0f * rangTopFraction,
								16.0f * rangRightFraction, -54.0f * rangTopFraction, 6.0f
										* rangRightFraction, -38.0f * rangTopFraction);
						path.curveTo(-62.0f * rangLeftFraction, -38.0f * rangTopFraction,
								-100.0f * rangLeftFraction, -17.0f * rangTopFraction, 8.0f
										* rangRightFraction, -29.0f * rangTopFraction);
						path.curveTo(26.0f * rangRightFraction, -51.0f * rangTopFraction,
								-40.0f * rangLeftFraction, -35f * rangTopFraction, 0, 0);
						break;
					case 3:
						path.curveTo(-100.0f * rangLeftFraction, 27.0f * rangBottomFraction,
								-37.0f * rangLeftFraction, 58.0f * rangBottomFraction,
								27.0f * rangRightFraction, 77.0f * rangBottomFraction);
						path.curveTo(65.0f * rangRightFraction, 100.0f * rangBottomFraction,
								100.0f * rangRightFraction, 90.0f * rangBottomFraction,
								82.0f * rangRightFraction, 72.0f * rangBottomFraction);
						path.curveTo(62.0f * rangRightFraction, 63.0f * rangBottomFraction,
								27.0f * rangRightFraction, 66.0f * rangBottomFraction, 0,
								80.0f * rangBottomFraction);
						path.curveTo(-100.0f * rangLeftFraction, 63.0f * rangBottomFraction,
								-75.0f * rangLeftFraction, 36.0f * rangBottomFraction,
								6.0f * rangRightFraction, 8.0f * rangBottomFraction);
						path.curveTo(48.0f * rangRightFraction, -20.0f * rangTopFraction,
								79.0f * rangRightFraction, -53.0f * rangTopFraction,
								100.0f * rangRightFraction, 0);
						path.curveTo(68.0f * rangRightFraction, 8.0f * rangBottomFraction, 55.0f
								* rangRightFraction, 0, 27.0f * rangRightFraction, -20.0f * rangTopFraction);
						path.curveTo(55.0f * rangRightFraction, 22.0f * rangBottomFraction,
								68.0f * rangRightFraction, 38.0f * rangBottomFraction, 68.0f
										* rangRightFraction, 61.0f * rangBottomFraction);
						path.curveTo(34.0f * rangRightFraction, 72.0f * rangBottomFraction,
								0, 61.0f * rangBottomFraction, 0, 0);
						break;
					case 4:
						path.curveTo(-38.0f * rangLeftFraction, -16.0f * rangTopFraction,
								-56.0f * rangLeftFraction, 28f * rangBottomFraction, -58.0f
										* rangLeftFraction, 53.0f * rangBottomFraction);
						path.curveTo(-29.0f * rangLeftFraction, 84.0f * rangBottomFraction, -9.0f
								* rangLeftFraction, 75.0f * rangBottomFraction, 100.0f
								* rangRightFraction, 31.0f * rangBottomFraction);
						path.curveTo(41.0f * rangRightFraction, 28.0f * rangBottomFraction, -20.0f
								* rangLeftFraction, 43.0f * rangBottomFraction, -54.0f
								* rangLeftFraction, 68.0f * rangBottomFraction);
						path.curveTo(-87.0f * rangLeftFraction, 50f * rangBottomFraction, -100.0f
								* rangLeftFraction, 10.0f * rangBottomFraction, -90.0f
								* rangLeftFraction, -6.0f * rangTopFraction);
						path.curveTo(-64.0f * rangLeftFraction, -55.0f * rangTopFraction, -29.0f
								* rangLeftFraction, -55.0f * rangTopFraction, 0,
								0);
						path.curveTo(-40.0f * rangLeftFraction, -27.0f * rangTopFraction, -67.0f
								* rangLeftFraction, -27.0f * rangTopFraction, -80.0f
								* rangLeftFraction, 53.0f * rangBottomFraction);
						path.curveTo(-16.0f * rangLeftFraction, 65.0f * rangBottomFraction, 33.0f
								* rangRightFraction, 31.0f * rangBottomFraction, 0, 0);
						break;
					case 5:
						path.curveTo(-60.0f * rangLeftFraction, -19.0f * rangTopFraction,
								-90.0f * rangLeftFraction, -41f * rangTopFraction, -16.0f
										* rangLeftFraction, -61.0f * rangTopFraction);
						path.curveTo(44.0f * rangRightFraction, -83.0f * rangTopFraction,
								16.0f * rangRightFraction, -93.0f * rangTopFraction, 5.0f
										* rangRightFraction, -80.0f * rangTopFraction);
						path.curveTo(12.0f * rangRightFraction, -58.0f * rangTopFraction, 57.0f
								* rangRightFraction, -48.0f * rangTopFraction,
								85.0f * rangRightFraction, -35.0f * rangTopFraction);
						path.curveTo(100.0f * rangRightFraction, -12.0f * rangTopFraction,
								77.0f * rangRightFraction, -6.0f * rangTopFraction,
								53.0f * rangRightFraction, 35.0f * rangBottomFraction);
						path.curveTo(38.0f * rangRightFraction, 82.0f * rangBottomFraction, 0,
								100.0f * rangBottomFraction, -70.0f * rangLeftFraction,
								29.0f * rangBottomFraction);
						path.curveTo(-89.0f * rangLeftFraction, 23.0f * rangBottomFraction,
								-78.0f * rangLeftFraction, -16.0f * rangTopFraction, 0, 0);
						break;
					case 6:
						path.curveTo(100.0f * rangRightFraction, -42.0f * rangTopFraction,
								-9.0f * rangLeftFraction, -57.0f * rangTopFraction, -48f
										* rangLeftFraction, -31.0f * rangTopFraction);
						path.curveTo(-64.0f * rangLeftFraction, -26.0f * rangTopFraction, -55f
								* rangLeftFraction, 26.0f * rangBottomFraction, -90.0f
								* rangLeftFraction, 26.0f * rangBottomFraction);
						path.curveTo(-100.0f * rangLeftFraction, 0, -90.0f * rangLeftFraction, -36.0f
								* rangTopFraction, -58.0f * rangLeftFraction, -68.0f
								* rangTopFraction);
						path.curveTo(-35.0f * rangLeftFraction, -47.0f * rangTopFraction, -54f
								* rangLeftFraction, 23.0f * rangBottomFraction, -25.0f
								* rangLeftFraction, 56.0f * rangBottomFraction);
						path.curveTo(-4.0f * rangLeftFraction, 60.0f * rangBottomFraction, 100.0f
								* rangRightFraction, 23.0f * rangBottomFraction, 0, 0);
						break;
				}
			}
		}, 100);
	}

	/**
	 * 小球1动画
	 */
	private void startBall1Motion() {

		// The animator walks through the points in ballPath1 with PathEvaluator and calls
		// setBall01Loc on each frame. The points are read when this method runs, so the path must
		// already be built.
		ObjectAnimator ballAnimator = ObjectAnimator.ofObject(this, "ball01Loc",
				new PathEvaluator(), ballPath1.getPoints()
						.toArray());
		// Odd-numbered balls take 1500 ms per loop and even-numbered ones take 2000 ms. Each
		// repeats until stopAnimators ends it.
		ballAnimator.setDuration(1500);
		ballAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		ballAnimator.setInterpolator(new LinearInterpolator());

		ballAnimator.start();

		// Registered so showHandState can end it; otherwise the infinite animator would keep
		// running after the result appears.
		runningAnimators.add(ballAnimator);
	}

	/**
	 * 小球2动画
	 */
	private void startBall2Motion() {
		ObjectAnimator ballAnimator = ObjectAnimator.ofObject(this, "ball02Loc",
				new PathEvaluator(), ballPath2.getPoints()
						.toArray());
		ballAnimator.setDuration(2000);
		ballAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		ballAnimator.setInterpolator(new LinearInterpolator());

		ballAnimator.start();

		runningAnimators.add(ballAnimator);
	}

	/**
	 * 小球3动画
	 */
	private void startBall3Motion() {
		ObjectAnimator ballAnimator = ObjectAnimator.ofObject(this, "ball03Loc",
				new PathEvaluator(), ballPath3.getPoints()
						.toArray());
		ballAnimator.setDuration(1500);
		ballAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		ballAnimator.setInterpolator(new LinearInterpolator());

		ballAnimator.start();

		runningAnimators.add(ballAnimator);
	}

	/**
	 * 小球4动画
	 */
	private void startBall4Motion() {
		ObjectAnimator ballAnimator = ObjectAnimator.ofObject(this, "ball04Loc",
				new PathEvaluator(), ballPath4.getPoints()
						.toArray());
		ballAnimator.setDuration(2000);
		ballAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		ballAnimator.setInterpolator(new LinearInterpolator());

		ballAnimator.start();

		runningAnimators.add(ballAnimator);
	}

	/**
	 * 小球5动画
	 */
	private void startBall5Motion() {
		ObjectAnimator ballAnimator = ObjectAnimator.ofObject(this, "ball05Loc",
				new PathEvaluator(), ballPath5.getPoints()
						.toArray());
		ballAnimator.setDuration(1500);
		ballAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		ballAnimator.setInterpolator(new LinearInterpolator());

		ballAnimator.start();

		runningAnimators.add(ballAnimator);
	}

	/**
	 * 小球6动画
	 */
	private void startBall6Motion() {
		ObjectAnimator ballAnimator = ObjectAnimator.ofObject(this, "ball06Loc",
				new PathEvaluator(), ballPath6.getPoints()
						.toArray());
		ballAnimator.setDuration(2000);
		ballAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		ballAnimator.setInterpolator(new LinearInterpolator());

		ballAnimator.start();

		runningAnimators.add(ballAnimator);
	}

	//--------------------------------------end-----------------------------------//

	private void startSwingAnimation(final View v) {
		// Posted after 100 ms so that getHeight reflects the laid-out hand icon when the pivot is
		// set.
		v.postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setPivotX(0); // sets left rotation axis
				v.setPivotY(v.getHeight()); // sets bottom rotation axis
				// Rocks 10 degrees each way around the bottom-left corner and returns to 0 at the
				// end of each one-second cycle, so ending it leaves the icon upright.
				ObjectAnimator animation = ObjectAnimator.ofFloat(v,
						"rotation", 0.0F, -10.0F, 0.0F, 10.0F, 0.0F);
				animation.setRepeatCount(ObjectAnimator.INFINITE);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(1000).start();

				// It joins runningAnimators only when the runnable fires, so a stopAnimators call
				// within the 100 ms window does not reach it.
				runningAnimators.add(animation);
			}
		}, 100);
	}

	/**
	 * Plays the reveal. hand1 moves up 80 px and hand2 moves down 80 px over 500 ms, and each
	 * returns over another 500 ms. The first upward move to finish makes contentLayout visible and
	 * grows it from 10 to 100 percent scale over one second. updateResultView calls this twice in
	 * a row, once for the hand icons and once for the split images, so both pairs move together.
	 */
	private void animateResultReveal(final View hand1, final View hand2,
									 final View contentLayout) {
		if (resultScaleAnimator == null) {
			resultScaleAnimator = ObjectAnimator.ofFloat(contentLayout,
					"liu", 0.1f, 1.0f).setDuration(1000);

			// Scale X and Y are set here from each animated value, which runs from 0.1 to 1.0.
			resultScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					contentLayout.setScaleX(value);
					contentLayout.setScaleY(value);
				}
			});

			resultScaleAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// When the card has fully grown, the balls are stopped and the idle hand view
					// returns. The card itself stays visible until hideResultLayouts runs.
					showHandState();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
		}
		//开始左右两边的动画
		final ObjectAnimator animator = ObjectAnimator.ofFloat(hand1, "translationY", 0f, -80f);
		// The return animator is created up front and started from the end listener, so the hand
		// goes up and comes back without the two moves overlapping.
		final ObjectAnimator animator4 = ObjectAnimator.ofFloat(hand1, "translationY", -80f, 0f);
		animator.setDuration(500).start();
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animator4.setDuration(500).start();

				// The isStarted check keeps the second reveal call's end event from restarting the
				// scale animator while it runs. After it ends, a later shake round can start it
				// again.
				if (!resultScaleAnimator.isStarted()) {
					contentLayout.setVisibility(View.VISIBLE);
					resultScaleAnimator.start();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		final ObjectAnimator animatorA = ObjectAnimator.ofFloat(hand2, "translationY", 0f, 80f);
		final ObjectAnimator animatorB = ObjectAnimator.ofFloat(hand2, "translationY", 80f, 0f);
		animatorA.setDuration(500).start();

		animatorA.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animatorB.setDuration(500).start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

	}


	/**
	 * These helpers encode the selected tab in the icon's rotation: +30 degrees for left, 0 for
	 * center and -30 for right. Each animates from the previous tab's angle to the new one, so the
	 * from-values match only while selectedTab is accurate.
	 */
	private void rotateToRight(View v) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 30f);
		animator.setDuration(500).start();
	}

	private void rotateToLeft(View v) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 30f, -30f);
		animator.setDuration(500).start();
	}

	private void rotateLeftFromCenter(View v) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 0f, -30f);
		animator.setDuration(500).start();
	}

	private void returnFromLeft(View v) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", -30f, 0f);
		animator.setDuration(500).start();
	}

	private void returnFromRight(View v) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "rotation", 30f, 0f);
		animator.setDuration(500).start();
	}


	/**
	 * Used when moving straight from the right tab to the left: one 500 ms sweep from -30 to +30
	 * degrees.
	 */
	private void swingIcon(View v) {
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "rotation", -30f, 30f);
		animator1.setDuration(500).start();
	}

	private RadioGroup.OnCheckedChangeListener tabCheckListener
			= new RadioGroup.OnCheckedChangeListener() {
		// Resets the screen, switches the three icon images, rotates the icon from the old tab's
		// angle to the new one, and records a click event labelled with the tab's name.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			//切换Tab前先取消进行中的网络请求
			if (agentCall != null) {
				// Both stored calls are handed to RequestManager.cancel before the reset, since a
				// reply arriving after the switch would otherwise still post to messageHandler.
				RequestManager.cancel(agentCall);
			}
			if (giftsCall != null) {
				RequestManager.cancel(giftsCall);
			}

			// Any result card is hidden and the balls are stopped before the icons change.
			hideResultLayouts();
			showHandState();

			String trackName = "";
			switch (checkedId) {
				case R.id.left_radio_btn://左边Tab
					icon01Image.setImageResource(R.mipmap.shake_icon01);
					splitImage1.setImageResource(R.mipmap.shake_icon01_1);
					splitImage2.setImageResource(R.mipmap.shake_icon01_2);
					// selectedTab still holds the previous tab at this point, so it decides the
					// rotation. It is updated only after the animation has started.
					if (selectedTab == R.id.right_radio_btn) {//右边切换过来
						swingIcon(icon01Image);
					} else if (selectedTab == R.id.center_radio_btn) {//中间切换过来
						rotateToRight(icon01Image);
					}

					selectedTab = R.id.left_radio_btn;
					trackName = "礼盒";
					break;
				case R.id.center_radio_btn://中间Tab
					icon01Image.setImageResource(R.mipmap.shake_icon02);
					splitImage1.setImageResource(R.mipmap.shake_icon02_1);
					splitImage2.setImageResource(R.mipmap.shake_icon02_2);
					if (selectedTab == R.id.left_radio_btn) {//左边切换过来
						returnFromRight(icon01Image);
					} else if (selectedTab == R.id.right_radio_btn) {//右边切换过来
						returnFromLeft(icon01Image);
					}

					selectedTab = R.id.center_radio_btn;
					trackName = "售楼员";
					break;
				case R.id.right_radio_btn://右边Tab
					icon01Image.setImageResource(R.mipmap.shake_icon03);
					splitImage1.setImageResource(R.mipmap.shake_icon03_1);
					splitImage2.setImageResource(R.mipmap.shake_icon03_2);
					if (selectedTab == R.id.left_radio_btn) {//左边切换过来
						rotateToLeft(icon01Image);
					} else if (selectedTab == R.id.center_radio_btn) {//中间切换过来
						rotateLeftFromCenter(icon01Image);
					}

					selectedTab = R.id.right_radio_btn;
					trackName = "经纪人";
					break;
			}

			updateTabVisibility(checkedId);

			if (!TextUtils.isEmpty(trackName)) {
				PageTracker.trackEvent(ShakeActivity.this, "ljmf_yao1yao_click", trackName);
			}
		}
	};//end of Tab Check Listener

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.DISCOVERY_SHARK.tagName;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.shake_layout;
	}

	@Override
	protected void initView() {
		ViewUtil.setStatusBarLightMode(this, false);
		ViewUtil.setStatusBarColor(this, Color.parseColor("#101113"));

		icon01Image = (ImageView) findViewById(R.id.shake_icon01);
		// Starts at +30 degrees, the angle that stands for the left tab, which is the default
		// selectedTab.
		icon01Image.setRotation(30f);

		splitLayout1 = findViewById(R.id.shake_split_layout1);
		splitLayout2 = findViewById(R.id.shake_split_layout2);
		splitImage1 = (ImageView) findViewById(R.id.shake_split_01);
		splitImage2 = (ImageView) findViewById(R.id.shake_split_02);

		handLayout = findViewById(R.id.shake_hand_layout);
		handIcon = findViewById(R.id.shake_hand_icon);
		handSplitLayout = findViewById(R.id.shake_hand_split_layout);
		handIcon1 = findViewById(R.id.shake_hand_icon01);
		handIcon2 = findViewById(R.id.shake_hand_icon02);

		perchScreenLayout = findViewById(R.id.perch_screen_layout);
		//摇到结果的动画布局
		resultContentLayout = findViewById(R.id.shake_result_content_layout);
		contentTopLayout = findViewById(R.id.shake_content_top_layout);
		resultHintText = (TextView) findViewById(R.id.shake_result_hint_text);
		resultHintLayout = findViewById(R.id.shake_result_hint_layout);
		resultHintImage = (ImageView) findViewById(R.id.shake_result_hint_img);
		resultContentText = (TextView) findViewById(R.id.shake_result_content_text);

		// Every view used by resetShakeView and showHandState must be looked up before the reset
		// call that follows.
		resultNumText = (TextView) findViewById(R.id.shake_result_num_text);
		resultButton = (TextView) findViewById(R.id.shake_result_btn);
		//初始化球体的运行轨迹
		resetShakeView();

		// The listener is attached before the left button is checked below, so if that check
		// changes the selection it goes through the normal tab switch.
		tabRadioGroup = (RadioGroup) findViewById(R.id.radio_group_layout);
		tabRadioGroup.setOnCheckedChangeListener(tabCheckListener);

		leftTabBg = findViewById(R.id.left_shake_tab_layout_bg);
		centerTabBg = findViewById(R.id.center_shake_tab_layout_bg);
		rightTabBg = findViewById(R.id.right_shake_tab_layout_bg);

		((RadioButton)findViewById(R.id.left_radio_btn)).setChecked(true);
	}

	@Override
	protected void init() {
		// context is set before initView because the request callbacks and the handler use it
		// later. The sensor must exist before setListener attaches the shake listener and before
		// onResume starts it.
		context = ShakeActivity.this;

		shakeSensor = new ShakeSensor(ShakeActivity.this);

		initView();
	}

	/**
	 * 检测想要的结果
	 */
	protected void requestGifts() {
		// Posts a gift result to messageHandler. A parsed entry becomes a valueTwo message; a
		// failure, a missing entry key, a null result or any parse exception becomes valueThree.
		giftsRequest = new HttpRequest(context, new HttpCallback() {
			@Override
			public boolean onFailure(String errCode, String errMessage) {
				messageHandler.sendEmptyMessage(valueThree);
				return true;
			}

			@Override
			public void onSuccess(JSONObject result) {
				try {
					if (result != null) {
						if (result.has("entry")) {
							//取出奖品描述信息
							String giftsStr = result.getString("entry");
							Gson gson = new Gson();
							java.lang.reflect.Type type = new TypeToken<ShakeGiftsEntry>() {
							}.getType();

							// Gson maps the entry JSON onto ShakeGiftsEntry. The object travels in
							// the bundle as a Serializable.
							ShakeGiftsEntry entry = gson.fromJson(giftsStr, type);
							Bundle bundle = new Bundle();
							bundle.putSerializable("parameter_key", entry);

							Message msg = messageHandler.obtainMessage();
							msg.what = valueTwo;
							msg.setData(bundle);
							msg.sendToTarget();
						} else {
							messageHandler.sendEmptyMessage(valueThree);
						}
					} else {
						messageHandler.sendEmptyMessage(valueThree);
					}
				} catch (Exception e) {
					e.printStackTrace();
					//json error
					messageHandler.sendEmptyMessage(valueThree);
				}
			}

			@Override
			public void onComplete() {

			}
		});

		// If reading the encrypted mobile throws, the empty default is sent instead.
		String encryptMobile = "";

		try {
			encryptMobile = UserBean.getInstance().getEncryptMobile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same encrypted mobile goes out twice, trimmed as user_mb and as returned as mobile,
		// together with the uid and the current city.
		giftsRequest.addParam("user_mb", "" + encryptMobile.trim());
		giftsRequest.addParam("mobile", UserBean.getInstance().getEncryptMobile());
		giftsRequest.addParam("uid", UserBean.getInstance().getUid());
		giftsRequest.addParam("city", LejuApplication.currentCity);

		// The returned Call is kept in giftsCall so that a tab switch can cancel it.
		giftsCall = giftsRequest.sendRequest("find/shake_gifts.json");
	}

	/**
	 * 查找用户附近的置业顾问
	 */
	protected void requestAgents() {
		// Posts agent results. A non-empty list goes to messageHandler as valueOne; every other
		// outcome becomes valueThree delayed by one second, so the balls keep moving for that
		// second before the idle view returns.
		agentRequest = new HttpRequest(context, new HttpCallback() {

			@Override
			public boolean onFailure(String errCode, String errMessage) {
				messageHandler.sendEmptyMessage(valueThree);
				return true;
			}

			@Override
			public void onSuccess(JSONObject result) {
				try {
					if (result != null) {
						if (result.has("entry")) {
							//取出顾问列表信息
							String agentsStr = result.getString("entry");
							Gson gson = new Gson();
							java.lang.reflect.Type type = new TypeToken<List<AgentBean>>() {
							}.getType();

							List<AgentBean> items = gson.fromJson(agentsStr, type);
							// Gson builds an ArrayList for a List type, which makes the cast below
							// valid. An empty or null list counts as no agents found and shows a
							// toast.
							if (items != null && items.size() != 0) {
								//解析后的结果回传至主线程
								Bundle bundle = new Bundle();
								bundle.putSerializable("parameter_key", (ArrayList<AgentBean>) items);

								Message msg = messageHandler.obtainMessage();
								msg.what = valueOne;
								msg.setData(bundle);
								msg.sendToTarget();
							} else {
								messageHandler.sendEmptyMessageDelayed(valueThree, 1000);
								Toast.makeText(context,
										"很遗憾，没有摇到附近的置业顾问", Toast.LENGTH_SHORT).show();
							}
						} else {
							// A reply without an entry key, or a null result, resets the view
							// without a toast.
							messageHandler.sendEmptyMessageDelayed(valueThree, 1000);
						}
					} else {
						messageHandler.sendEmptyMessageDelayed(valueThree, 1000);
					}
				} catch (Exception e) {
					// Parse errors show the same toast as an empty list.
					e.printStackTrace();
					//json error
					Toast.makeText(context,
							"很遗憾，没有摇到附近的置业顾问", Toast.LENGTH_SHORT).show();
					messageHandler.sendEmptyMessageDelayed(valueThree, 1000);
				}
			}

			@Override
			public void onComplete() {

			}
		});

		// Only the current city is sent with this request.
		agentRequest.addParam("city", LejuApplication.currentCity);

		agentCall = agentRequest.sendRequest("find/shake_agent.json");
	}

	@Override
	protected void setListener() {
		findViewById(R.id._back).setOnClickListener(this);
		perchScreenLayout.setOnClickListener(this);

		shakeSensor.setOnShakeListener(new ShakeSensor.ShakeListener() {
			@Override
			public void onShake() {
				// On each shake the feedback plays at once, and the rest of the handling waits 500
				// ms.
				ShakeFeedback.play(context);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// A user without a stored mobile must first go through the quick-login
						// dialog. Its request code 0 brings a successful login back to onSuccess,
						// which then starts the shake.
						if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
							Bundle args;
							FragmentManager fm = getSupportFragmentManager();
							// Looking the fragment up by tag lets repeated shakes reuse the dialog
							// already added instead of adding a second one.
							Fragment f = fm.findFragmentByTag("tag_concise_login");
							if (f == null) {
								loginFragment = new ConciseLoginFragment();

								args = new Bundle();
								args.putString("arg_title", "请输入参与摇奖手机号");
								args.putString("arg_button_name", "立即参加");
								args.putBoolean("dialog_cancel", true);
								args.putInt("dialog_request_code", 0);
								loginFragment.setArguments(args);
								loginFragment.show(fm, "tag_concise_login");
							} else {
								loginFragment = (ConciseLoginFragment) f;
								fm.beginTransaction().show(loginFragment).commit();
							}
						} else {
							onShakeStarted();
						}
					}
				}, 500);

			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base class's handling runs first, then the two ids handled here.
		super.onClick(v);

		switch (v.getId()) {
			case R.id._back:
				finish();
				break;
			// Tapping the backdrop dismisses the result card and returns to the idle hand view.
			case R.id.perch_screen_layout:
				hideResultLayouts();
				showHandState();
				break;
			default:
				break;
		}
	}

	/**
	 * 摇动开始
	 */
	private void onShakeStarted() {
		// Starts a shake round: it hides any old card, starts all six ball loops, switches
		// layouts, then requests data for the current tab. The ball animators run until a
		// messageHandler branch or the center-tab timeout calls showHandState.
		hideResultLayouts();
		startBall1Motion();
		startBall2Motion();
		startBall3Motion();
		startBall4Motion();
		startBall5Motion();
		startBall6Motion();

		// Swaps the idle hand and the first split layout for handSplitLayout and the second split
		// layout; showHandState swaps them back.
		handLayout.setVisibility(View.GONE);
		handSplitLayout.setVisibility(View.VISIBLE);
		splitLayout1.setVisibility(View.GONE);
		splitLayout2.setVisibility(View.VISIBLE);

		switch (selectedTab) {
			case R.id.left_radio_btn:
				requestGifts();
				break;
			case R.id.center_radio_btn:
				// The center tab sends no request; after one second it shows a toast and resets
				// the view.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context,
								"摇售楼员暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
						showHandState();
					}
				}, 1000);
				break;
			case R.id.right_radio_btn:
				requestAgents();
				break;
		}
	}

	private String buildSmsPrefix(boolean hasSign) {
		return "";
	}

	private void dispatchShare(String trackName, ShareBean bean) {
	}

	/**
	 * INVISIBLE keeps a tab background's space in the layout while GONE removes it. The left and
	 * right backgrounds toggle between VISIBLE and INVISIBLE, which keeps their space reserved.
	 */
	private void updateTabVisibility(int checkedId) {
		switch (checkedId) {
			case R.id.left_radio_btn:
				leftTabBg.setVisibility(View.VISIBLE);
				centerTabBg.setVisibility(View.GONE);
				rightTabBg.setVisibility(View.INVISIBLE);
				break;
			case R.id.center_radio_btn:
				leftTabBg.setVisibility(View.INVISIBLE);
				centerTabBg.setVisibility(View.GONE);
				rightTabBg.setVisibility(View.INVISIBLE);

				break;
			case R.id.right_radio_btn:
				leftTabBg.setVisibility(View.INVISIBLE);
				centerTabBg.setVisibility(View.GONE);
				rightTabBg.setVisibility(View.VISIBLE);
				break;
		}

	}

	//输出最终结果
	private void updateResultView(int checkViewId, int index) {
		// The card is driven entirely by giftsEntry; a null entry leaves every view untouched.
		switch (checkViewId) {
			default:
				if (giftsEntry != null) {
					//根据中奖状态显示
					String awardState = "";
					if (!TextUtils.isEmpty(giftsEntry.prize_status)) {
						awardState = giftsEntry.prize_status;
					}
					// A prize_status of 1 gives the winning layout with the hint row shown. Values
					// 0, 2 and 3 show the server text in the hint line with the hint row hidden,
					// and any other value, including empty, shows a fixed no-prize message.
					if ("0".equals(awardState)) {
						contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
						resultHintText.setText(giftsEntry.text);
						resultHintLayout.setVisibility(View.INVISIBLE);
					} else if ("1".equals(awardState)) {//已中奖
						contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg);
						resultHintLayout.setVisibility(View.VISIBLE);
						resultHintText.setText("恭喜您获得了");
						resultContentText.setText(giftsEntry.text);
					} else if ("2".equals(awardState)) {
						contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
						resultHintText.setText(giftsEntry.text);
						resultHintLayout.setVisibility(View.INVISIBLE);
					} else if ("3".equals(awardState)) {
						contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
						resultHintText.setText(giftsEntry.text);
						resultHintLayout.setVisibility(View.INVISIBLE);
					} else {//其他状态默认没中奖
						contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
						resultHintText.setText("很遗憾没有获奖");
						resultHintLayout.setVisibility(View.INVISIBLE);
					}

					// A redirect_type of 1 opens the server's redirect_url in WebViewActivity. Any
					// other value, including null, opens CardHolderActivity.
					if ("1".equals(giftsEntry.redirect_type)) {//跳转到指定的链接
						resultButton.setText("点击查看");
						resultButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, WebViewActivity.class);
								intent.putExtra("url", giftsEntry.redirect_url);
								startActivity(intent);
							}
						});
					} else {//卡包界面
						resultButton.setText("查看卡包");
						resultButton.setTag(giftsEntry);
						resultButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, CardHolderActivity.class);
								startActivity(intent);
							}
						});
					}

					// With no chances left, the button is relabelled and its listener replaced,
					// which overrides the redirect choice above so that it opens the share list
					// instead. An empty num counts as zero.
					if (TextUtils.isEmpty(giftsEntry.num)
							|| "0".equals(giftsEntry.num)) {//没有剩余机会了
						resultNumText.setText("机会用光了,明天再来");
						resultNumText.setTextColor(Color.parseColor("#999999"));
						resultNumText.setBackgroundResource(R.drawable.shake_conent_text_bg);
						resultButton.setText("成功邀请好友得三次机会");
						resultButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (shareBean != null) {
									showShare();
								}
							}
						});
					} else {
						// For example, num "3" shows a line saying three chances remain, in the
						// orange colour with the second background, and keeps the redirect button.
						resultNumText.setText("还有" + giftsEntry.num + "次机会，继续摇一摇");
						resultNumText.setTextColor(Color.parseColor("#ff4301"));
						resultNumText.setBackgroundResource(R.drawable.shake_conent_text_bg2);
					}

					splitLayout1.setVisibility(View.GONE);
					splitLayout2.setVisibility(View.VISIBLE);

					handLayout.setVisibility(View.GONE);
					handSplitLayout.setVisibility(View.VISIBLE);

					// The backdrop becomes visible here so that a later tap on it can dismiss the
					// card.
					perchScreenLayout.setVisibility(View.VISIBLE);

					// The two reveal calls share one resultScaleAnimator, and only the first
					// upward move to finish starts the scale-up.
					animateResultReveal(handIcon1, handIcon2, resultContentLayout);
					animateResultReveal(splitImage1, splitImage2, resultContentLayout);
				}

				break;
		}
	}

	/**
	 * 隐藏结果视图
	 */
	private void hideResultLayouts() {
		// Hides the card and its backdrop but leaves the animators and hand layouts alone;
		// showHandState handles those.
		perchScreenLayout.setVisibility(View.GONE);
		resultContentLayout.setVisibility(View.GONE);
	}

	private void showHandState() {
		// Ending the animators first returns every ball to its path's (0,0) end point before the
		// idle layouts are shown and the hand swing restarts.
		stopAnimators();

		handSplitLayout.setVisibility(View.GONE);
		handLayout.setVisibility(View.VISIBLE);
		startSwingAnimation(handIcon);

		splitLayout1.setVisibility(View.VISIBLE);
		splitLayout2.setVisibility(View.GONE);
	}

	/**
	 * 还原摇一摇到初始状态
	 */
	private void resetShakeView() {
		//水珠轨迹初始化
		initBallPaths();
		// initBallPaths has just scheduled the path building, and the ball animators read the
		// points when they are created, so the paths must be filled before the first shake round.
		showHandState();
	}

	private void stopAnimators() {
		// end() jumps each running animator to its final value, which puts the balls at (0,0) and
		// the hand swing at 0 degrees. The list is then cleared so the next round starts empty.
		if (runningAnimators.size() > 0) {
			for (ObjectAnimator animator : runningAnimators) {
				if (animator.isRunning()) {
					animator.end();
				}
			}
		}

		runningAnimators.clear();
	}

	private void showShare() {
		// Opens the share chooser with shareTypeListener. Without a gift result there is no
		// shareBean, and nothing happens.
		if (shareBean != null) {
			showShareList(shareTypeListener);
		}
	}

	public void showSingleShare() {
		// Only registers shareTypeListener for a later share action, without opening the chooser.
		if (shareBean != null) {
			setShareTypeSelectedListener(shareTypeListener);
		}
	}
}
