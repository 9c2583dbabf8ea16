/*
 * Runs the shake-to-win screen. A device shake, or the automatic start on entry, calls startShake,
 * which animates six balls along precomputed curved paths, opens the split icon and hand, and then
 * acts on the selected tab: it requests a gift, requests nearby agents, or shows a not-yet-open
 * toast. Network results are posted to messageHandler, which shows the animated result card, opens
 * the agent list, or returns to the idle hand wiggle. State shared across these steps is
 * currentTabId, shakeGifts, share and the animators list, which showHandIdle ends before
 * restarting the idle animation. Ball paths are built 100 ms after entry and the first shake runs
 * at 200 ms, so the paths exist before the animators read them.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.mine.bean.AgentBean;
import com.ralsanex.platform.mine.bean.AgentBeanEntry;
import com.ralsanex.platform.mine.bean.AnimatorPath;
import com.ralsanex.platform.mine.bean.PathEvaluator;
import com.ralsanex.platform.mine.bean.PathPoint;
import com.ralsanex.platform.mine.bean.ShakeGifts;
import com.ralsanex.platform.mine.bean.ShakeGiftsEntry;
import com.ralsanex.platform.mine.util.ShakeSensor;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.util.VibrateUtil;
import com.platform.lib.util.ThreadUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇一摇页面
 */

public class ShakeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in init and used as the Context for intents, toasts and share helpers, including
     * inside the anonymous classes below.
     */
    private Context context;
    private String tag = ShakeActivity.class.getSimpleName();

    // 屏幕晃动
    private ShakeSensor shakeSensor;

    /**
     * Its background switches between two drawables in showResult: one for prize_status "1", the
     * other for every other status.
     */
    private View contentTopLayout;
    private View resultHintLayout;

    /**
     * splitLayout1 is shown in the idle state and splitLayout2 while shaking or showing a result;
     * showHandIdle, startShake and showResult swap the two.
     */
    private View splitLayout1, splitLayout2;
    /**
     * shakeIcon01 is the whole icon and splitImage01/02 are its halves. checkChangeListener swaps
     * all three images for each tab, and playSplitAnimation pushes the halves apart.
     */
    private ImageView shakeIcon01, splitImage01, splitImage02;
    private TextView resultHintText, resultContentText;

    /**
     * handLayout holds the idle wiggling hand (handIcon), and handSplitLayout holds the two hand
     * halves handIcon01/02, which split during a result.
     */
    private View handLayout, handIcon, handSplitLayout, handIcon01, handIcon02;
    /**
     * perchScreenLayout is shown together with a result, and tapping it dismisses the result
     * through onClick; resultContentLayout is the card that scales in.
     */
    private View resultContentLayout, perchScreenLayout;
    private ImageView resultHintImage;
    private TextView resultNumText, resultBtn;
    /**
     * Created on the first playSplitAnimation call and reused afterwards; its end listener returns
     * the screen to idle.
     */
    private ObjectAnimator scaleAnimator;
    /**
     * The last gift response, set by message 2. It is null until the first gift arrives, and while
     * it is null showResult and the result-button branch of onClick do nothing.
     */
    private ShakeGifts shakeGifts;
    /**
     * Rebuilt for each gift response with that response's share_url. It is null before the first
     * response, so the share buttons do nothing until then.
     */
    private Share share;

    // 小球动画
    private AnimatorProxy ballProxy01, ballProxy02, ballProxy03, ballProxy04, ballProxy05, ballProxy06;
    /**
     * Each path is filled once by buildBallPath and read by the matching startBallNN method; each
     * proxy moves its ball in setBallNNLoc.
     */
    private AnimatorPath ballPath01, ballPath02, ballPath03, ballPath04, ballPath05, ballPath06;
    private ImageView ballIcon01, ballIcon02, ballIcon03, ballIcon04, ballIcon05, ballIcon06;

    private RadioGroup radioGroup;

    private final int giftBoxTab = 1;
    private final int salesTab = 2;
    private final int agentTab = 3;
    private final int noneTab = 0;
    /**
     * The previous tab choice. checkChangeListener reads it before overwriting it to pick which
     * rotation to run, and startShake switches on it to choose the request. It starts at the left
     * tab to match the 30° rotation set in initViews.
     */
    private int currentTabId = R.id.left_radio_btn;
    private int currentIndex = giftBoxTab;

    private View leftTabBg;
    private View centerTabBg;
    private View rightTabBg;

    /**
     * Holds the ball and hand-wiggle animators that have been started; cancelAnimators ends and
     * empties it. Tab rotation and split animators are never added, so cancelAnimators does not
     * stop them.
     */
    private List<ObjectAnimator> animators = new ArrayList<>();

    /**
     * Cleared in onDestroy, which disposes any request still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Created with the no-argument constructor while the activity object is built, so it is bound
     * to that thread's looper. The requests post what 1 (agent list), 2 (gift) or 3 (back to idle)
     * here.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Ends the ball animators before opening the agent list, so the screen is
                    // already idle on return.
                    showHandIdle();
                    if (message.getData() != null) {
                        // The bundle carries the agent list under "parameter_key", as packed by
                        // requestShake.
                        Intent intent = new Intent(context, AgentListActivity.class);
                        intent.putExtras(message.getData());
                        startActivity(intent);
                    }

                    break;
                case 2:
                    if (message.getData() != null) {
                        // The key must match the one requestShakeGift uses when packing the gift.
                        shakeGifts = (ShakeGifts) message.getData().getSerializable("parameter_key");
                        showResult(currentTabId, currentIndex);

                        // The share content is rebuilt for each result so it carries the latest
                        // share_url. The share sheet opens at once, and the object is kept for the
                        // share buttons wired in showResult and onClick.
                        share = new Share();
                        share.summary = "小伙伴们快来一起抢更多好礼！";
                        share.title = "用家园宝买房摇一摇，超多奖品等你拿！";
                        share.linkUrl = shakeGifts.share_url;
                        new ShareHelper(context).share(share);
                    }

                    break;
                case 3:
                    // Sent for empty, null or failed responses, sometimes after a 1000 ms delay so
                    // the shaking animation stays visible for a moment.
                    showHandIdle();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        context = this;
        // The sensor must exist before initViews, which attaches the shake listener to it.
        // initViews must also run before the post below, because it assigns ballIcon06.
        shakeSensor = new ShakeSensor(this);

        initViews();
        // The 200 ms delay lands after the 100 ms posts in buildBallPath, so each AnimatorPath
        // already has its points when startBallNN reads them. This runs one shake automatically on
        // entry.
        ballIcon06.postDelayed(this::startShake, 200);
    }

    private void initViews() {
        ThreadUtil.setStatusBarLightMode(this, false);
        ThreadUtil.setStatusBarColor(this, Color.parseColor("#101113"));

        shakeIcon01 = findViewById(R.id.shake_icon01);
        // 30° is the left tab's resting angle. The tab rotations assume left 30°, center 0° and
        // right -30°.
        shakeIcon01.setRotation(30.0f);
        splitLayout1 = findViewById(R.id.shake_split_layout1);
        splitLayout2 = findViewById(R.id.shake_split_layout2);
        splitImage01 = findViewById(R.id.shake_split_01);
        splitImage02 = findViewById(R.id.shake_split_02);
        handLayout = findViewById(R.id.shake_hand_layout);
        handIcon = findViewById(R.id.shake_hand_icon);
        handSplitLayout = findViewById(R.id.shake_hand_split_layout);
        handIcon01 = findViewById(R.id.shake_hand_icon01);
        handIcon02 = findViewById(R.id.shake_hand_icon02);

        perchScreenLayout = findViewById(R.id.perch_screen_layout);
        resultContentLayout = findViewById(R.id.shake_result_content_layout);
        contentTopLayout = findViewById(R.id.shake_content_top_layout);
        resultHintText = (TextView) findViewById(R.id.shake_result_hint_text);
        resultHintLayout = findViewById(R.id.shake_result_hint_layout);
        resultHintImage = (ImageView) findViewById(R.id.shake_result_hint_img);
        resultContentText = (TextView) findViewById(R.id.shake_result_content_text);
        resultNumText = (TextView) findViewById(R.id.shake_result_num_text);
        resultBtn = (TextView) findViewById(R.id.shake_result_btn);
        // This listener handles the result button only until showResult first replaces it with its
        // own listeners.
        resultBtn.setOnClickListener(this);
        // Builds the ball paths and starts the idle hand, so it needs the hand and split views
        // found above.
        setupShakeView();

        radioGroup = (RadioGroup) findViewById(R.id.radio_group_layout);
        // Attached before the left button is checked below, so that check runs the listener
        // whenever it changes the checked state.
        radioGroup.setOnCheckedChangeListener(checkChangeListener);

        leftTabBg = findViewById(R.id.left_shake_tab_layout_bg);
        centerTabBg = findViewById(R.id.center_shake_tab_layout_bg);
        rightTabBg = findViewById(R.id.right_shake_tab_layout_bg);
        RadioButton radioButton = (RadioButton) findViewById(R.id.left_radio_btn);
        // Must come after every view the listener touches (result layouts, hand, split images, tab
        // backgrounds) has been found; otherwise those fields would still be null.
        radioButton.setChecked(true);

        perchScreenLayout.setOnClickListener(this);

        findViewById(R.id._back).setOnClickListener(this);
        perchScreenLayout.setOnClickListener(this);


        // Each shake vibrates at once and starts a shake 500 ms later. Shakes arrive only between
        // onResume and onPause, where the sensor is started and stopped.
        shakeSensor.setOnShakeListener(new ShakeSensor.OnShakeListener() {
            @Override
            public void onShake() {
                VibrateUtil.vibrate(context);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startShake();
                    }
                }, 500);
            }
        });
    }


    /**
     * On each tab change it clears any result, returns to idle, swaps the icon images, rotates the
     * icon from the old tab's angle to the new one, highlights the tab and logs the choice.
     */
    private RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            hideResult();
            showHandIdle();
            String eventLabel = "";
            switch (checkedId) {
                case R.id.left_radio_btn:
                    shakeIcon01.setImageResource(R.mipmap.shake_icon01);
                    splitImage01.setImageResource(R.mipmap.shake_icon01_1);
                    splitImage02.setImageResource(R.mipmap.shake_icon01_2);

                    // Rotates to 30°, starting from -30° if the old tab was right or from 0° if it
                    // was center.
                    if (currentTabId == R.id.right_radio_btn) {
                        swingBothWays(shakeIcon01);
                    } else if (currentTabId == R.id.center_radio_btn) {
                        tiltForward(shakeIcon01);
                    }

                    // Updated only after the rotation is chosen, because the branch above reads
                    // the old value.
                    currentTabId = checkedId;
                    eventLabel = "礼盒";
                    break;
                case R.id.center_radio_btn:
                    shakeIcon01.setImageResource(R.mipmap.shake_icon02);
                    splitImage01.setImageResource(R.mipmap.shake_icon02_1);
                    splitImage02.setImageResource(R.mipmap.shake_icon02_2);

                    // Rotates to 0°, starting from 30° if the old tab was left or from -30° if it
                    // was right.
                    if (currentTabId == R.id.left_radio_btn) {
                        settleFromRight(shakeIcon01);
                    } else if (currentTabId == R.id.right_radio_btn) {
                        settleFromLeft(shakeIcon01);
                    }

                    currentTabId = checkedId;
                    eventLabel = "售楼员";
                    break;
                case R.id.right_radio_btn:
                    shakeIcon01.setImageResource(R.mipmap.shake_icon03);
                    splitImage01.setImageResource(R.mipmap.shake_icon03_1);
                    splitImage02.setImageResource(R.mipmap.shake_icon03_2);

                    // Rotates to -30°, starting from 30° if the old tab was left or from 0° if it
                    // was center.
                    if (currentTabId == R.id.left_radio_btn) {
                        swingReverse(shakeIcon01);
                    } else if (currentTabId == R.id.center_radio_btn) {
                        tiltBack(shakeIcon01);
                    }

                    currentTabId = checkedId;
                    eventLabel = "经纪人";
                    break;

            }

            updateTabIndicator(checkedId);

            // An empty label means the id matched no tab, so nothing is logged.
            if (!TextUtils.isEmpty(eventLabel)) {
                EventTracker.onEvent(ShakeActivity.this, "ljmf_yao1yao_click", eventLabel);
            }
        }

    };

    /**
     * Each rotation helper runs a new 500 ms animator between two of the three tab angles. None of
     * them is stored in animators, so cancelAnimators leaves them running.
     */
    private void tiltForward(View view) {
        ObjectAnimator objectAnimator01 = ObjectAnimator.ofFloat(view, "rotation", 0, 30);
        objectAnimator01.setDuration(500).start();
    }

    private void swingBothWays(View view) {
        ObjectAnimator objectAnimator02 = ObjectAnimator.ofFloat(view, "rotation", -30, 30);
        objectAnimator02.setDuration(500).start();
    }

    private void swingReverse(View view) {
        ObjectAnimator objectAnimator03 = ObjectAnimator.ofFloat(view, "rotation", 30, -30);
        objectAnimator03.setDuration(500).start();
    }

    private void settleFromRight(View view) {
        ObjectAnimator objectAnimator01 = ObjectAnimator.ofFloat(view, "rotation", 30, 0);
        objectAnimator01.setDuration(500).start();
    }

    private void tiltBack(View view) {
        ObjectAnimator objectAnimator02 = ObjectAnimator.ofFloat(view, "rotation", 0, -30);
        objectAnimator02.setDuration(500).start();
    }

    private void settleFromLeft(View view) {
        ObjectAnimator objectAnimator03 = ObjectAnimator.ofFloat(view, "rotation", -30, 0);
        objectAnimator03.setDuration(500).start();
    }


    /**
     * Shows the left or right background only while its own tab is selected. INVISIBLE keeps the
     * hidden view's space in the layout, while GONE removes it.
     */
    private void updateTabIndicator(int checkedId) {
        switch (checkedId) {
            case R.id.center_radio_btn:
                leftTabBg.setVisibility(View.INVISIBLE);
                centerTabBg.setVisibility(View.GONE);
                rightTabBg.setVisibility(View.INVISIBLE);
                break;
            case R.id.left_radio_btn:
                leftTabBg.setVisibility(View.VISIBLE);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop in onPause, so shakes are detected only while the screen is in the
        // foreground.
        shakeSensor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shakeSensor.stop();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending requests from posting new messages. Removing all messages
        // then drops any delayed what-3 message, so none reaches the views after destroy.
        disposables.clear();
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the overlay behind the result card dismisses the card and restarts the idle
            // hand.
            case R.id.perch_screen_layout:
                hideResult();
                showHandIdle();
                break;
            case R.id.shake_result_btn:
                if (shakeGifts != null) {
                    // A type "2" gift with no chances left makes the button share instead of
                    // navigate. For example, type "2" with num "0" shares, while type "2" with num
                    // "3" follows redirect_type.
                    if ("2".equals(shakeGifts.type) && (TextUtils.isEmpty(shakeGifts.num) || "0".equals(shakeGifts.num))) {
                        // 分享
                        if (share != null) {
                            new ShareHelper(this).share(share);
                        }
                    } else {
                        // redirect_type "1" opens redirect_url in the web view; any other value,
                        // including null, opens the card holder.
                        if ("1".equals(shakeGifts.redirect_type)) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", shakeGifts.redirect_url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, CardHolderActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                break;

            case R.id._back:
                finish();

                break;

            default:
                break;
        }

    }

    /**
     * Starts six infinite ball animators, records them in animators, and switches the hand and
     * icon to the split state. showHandIdle ends the animators once the chosen branch finishes.
     */
    private void startShake() {
        hideResult();
        startBall01();
        startBall02();
        startBall03();
        startBall04();
        startBall05();
        startBall06();

        handLayout.setVisibility(View.GONE);
        handSplitLayout.setVisibility(View.VISIBLE);

        splitLayout1.setVisibility(View.GONE);
        splitLayout2.setVisibility(View.VISIBLE);

        // The center tab only shows a toast after 1000 ms and returns to idle; the left tab
        // requests a gift and the right tab requests agents.
        switch (currentTabId) {
            case R.id.center_radio_btn:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "摇售楼员暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
                        showHandIdle();
                    }
                }, 1000);

                break;
            case R.id.left_radio_btn:

                requestShakeGift();
                break;

            case R.id.right_radio_btn:

                requestShake();
                break;

            default:
                break;
        }
    }

    private void setupShakeView() {
        initBallViews();
        showHandIdle();
    }

    /**
     * Ends every recorded animator first, then restores the idle visibility and schedules a new
     * hand wiggle. That wiggle is recorded too, so the next call ends it.
     */
    private void showHandIdle() {
        cancelAnimators();

        handSplitLayout.setVisibility(View.GONE);
        handLayout.setVisibility(View.VISIBLE);
        shakeHandIcon(handIcon);

        splitLayout1.setVisibility(View.VISIBLE);
        splitLayout2.setVisibility(View.GONE);
    }

    private void showResult(int currentTabId, int currentIndex) {
        // With no gift stored, nothing is shown and the split state set by startShake stays until
        // message 3 or a tab change.
        if (shakeGifts != null) {
            String prizeStatus = "";
            // A null or empty prize_status falls to the final else, which shows a fixed no-prize
            // text.
            if (!TextUtils.isEmpty(shakeGifts.prize_status)) {
                prizeStatus = shakeGifts.prize_status;
            }
            // Only "1" shows the prize layout, with the gift text in resultContentText. "0", "2"
            // and "3" put the text on the hint line with the prize layout hidden, and any other
            // value shows the fixed no-prize text.
            if ("0".equals(prizeStatus)) {
                contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
                resultHintText.setText(shakeGifts.text);
                resultHintLayout.setVisibility(View.INVISIBLE);

            } else if ("1".equals(prizeStatus)) {
                contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg);
                resultHintLayout.setVisibility(View.VISIBLE);
                resultHintText.setText("恭喜您获得了");
                resultContentText.setText(shakeGifts.text);
            } else if ("2".equals(prizeStatus)) {

                contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
                resultHintText.setText(shakeGifts.text);
                resultHintLayout.setVisibility(View.INVISIBLE);
            } else if ("3".equals(prizeStatus)) {
                contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
                resultHintText.setText(shakeGifts.text);
                resultHintLayout.setVisibility(View.INVISIBLE);
            } else {

                contentTopLayout.setBackgroundResource(R.drawable.shake_content_top_bg02);
                resultHintText.setText("很遗憾没有获奖");
                resultHintLayout.setVisibility(View.INVISIBLE);
            }
            // These listeners replace the one set in initViews, so later taps on resultBtn run
            // them instead of onClick.
            if ("1".equals(shakeGifts.redirect_type)) {
                resultBtn.setText("点击查看");
                resultBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", shakeGifts.redirect_url);
                        startActivity(intent);
                    }
                });
            } else {
                resultBtn.setText("查看卡包");
                resultBtn.setTag(shakeGifts);
                resultBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CardHolderActivity.class);
                        startActivity(intent);
                    }
                });
            }

            // num decides the chance line. For example, num "2" gives the remaining-chances text
            // in orange. num "" or "0" gives the grey used-up text and also overrides the button
            // text and listener set above so the button shares, whatever redirect_type was.
            if (!TextUtils.isEmpty(shakeGifts.num) && !"0".equals(shakeGifts.num)) {
                resultNumText.setText("还有" + shakeGifts.num + "次机会，继续摇一摇");
                resultNumText.setTextColor(Color.parseColor("#ff4301"));
                resultNumText.setBackgroundResource(R.drawable.shake_conent_text_bg2);
            } else {
                resultNumText.setText("机会用光了,明天再来");
                resultNumText.setTextColor(Color.parseColor("#999999"));
                resultNumText.setBackgroundResource(R.drawable.shake_conent_text_bg);
                resultBtn.setText("成功邀请好友得三次机会");
                resultBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 分享
                        if (share != null) {
                            new ShareHelper(context).share(share);
                        }
                    }
                });
            }

            // Keeps the split state visible while the halves animate.
            splitLayout1.setVisibility(View.GONE);
            splitLayout2.setVisibility(View.VISIBLE);

            handLayout.setVisibility(View.GONE);
            handSplitLayout.setVisibility(View.VISIBLE);
            perchScreenLayout.setVisibility(View.VISIBLE);

            // Called twice with the same card. The first call creates scaleAnimator, and the
            // isStarted check in the end listener stops the second call from restarting it.
            playSplitAnimation(handIcon01, handIcon02, resultContentLayout);
            playSplitAnimation(splitImage01, splitImage02, resultContentLayout);
        }
    }

    private void hideResult() {
        perchScreenLayout.setVisibility(View.GONE);
        resultContentLayout.setVisibility(View.GONE);
    }


    private void cancelAnimators() {
        if (animators.size() > 0) {
            for (ObjectAnimator animator : animators) {
                if (animator.isRunning())
                    animator.end();
            }
        }

        animators.clear();
    }

    /**
     * Moves upView 80 px up and downView 80 px down over 500 ms, then back over another 500 ms.
     * When the upward move ends, the card becomes visible and scales from 0.1 to 1 over 1000 ms,
     * and the end of that scale calls showHandIdle. The halves are open at 500 ms and closed at
     * 1000 ms, and idle returns at 1500 ms.
     */
    private void playSplitAnimation(View upView, View downView, final View resultContent) {

        // Built only once, so its listeners keep the resultContent passed on the first call.
        if (scaleAnimator == null) {
            scaleAnimator = ObjectAnimator.ofFloat(resultContent, "liu", 0.1f, 1f).setDuration(1000);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The scale is applied here from the animated value, 0.1 at the start and 1 at
                    // the end, on both axes.
                    float value = (float) animation.getAnimatedValue();
                    resultContent.setScaleX(value);
                    resultContent.setScaleY(value);
                }
            });
            scaleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Returns the hand and icon to idle once the card is fully scaled. The card
                    // itself stays until the overlay is tapped or a tab change or shake hides it.
                    showHandIdle();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        final ObjectAnimator objectAnimator01 = ObjectAnimator.ofFloat(upView, "translationY", 0, -80);
        final ObjectAnimator objectAnimator02 = ObjectAnimator.ofFloat(upView, "translationY", -80, 0);

        // The listener is added right after start, but it still gets the end event, because the
        // animation finishes 500 ms later on the UI thread.
        objectAnimator01.setDuration(500).start();
        objectAnimator01.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                objectAnimator02.setDuration(500).start();
                // Both split pairs reach this point, and only the first to end starts the scale.
                if (!scaleAnimator.isStarted()) {
                    resultContent.setVisibility(View.VISIBLE);
                    scaleAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // downView mirrors upView, moving 80 px down and then back up, without touching the card.
        final ObjectAnimator objectAnimator03 = ObjectAnimator.ofFloat(downView, "translationY", 0, 80);
        final ObjectAnimator objectAnimator04 = ObjectAnimator.ofFloat(downView, "translationY", 80, 0);

        objectAnimator03.setDuration(500).start();
        objectAnimator03.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                objectAnimator04.setDuration(500).start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected String getUMengTagName() {
        // Supplies this screen's page tag constant to the base activity.
        return UMengActivity.PageTag.DISCOVERY_SHARK.tagName;
    }


    /**
     * Posts 100 ms later so the view has a measured height after becoming visible. The pivot at
     * its bottom-left corner makes it swing around that corner.
     */
    private void shakeHandIcon(final View shakeHandIcon) {
        shakeHandIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                shakeHandIcon.setPivotX(0);
                shakeHandIcon.setPivotY(shakeHandIcon.getHeight());

                // Five keyframes over 1000 ms with a linear interpolator, so each 250 ms step
                // moves 10°: to -10°, back to 0°, to 10°, back to 0°, repeating without end.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shakeHandIcon, "rotation",
                        0.0f, -10.0f, 0.0f, 10.0f, 0.0f);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.setDuration(1000).start();

                // Recorded so the next cancelAnimators call ends it; end jumps to the last
                // keyframe, 0°, leaving the hand upright.
                animators.add(objectAnimator);
            }
        }, 100);
    }

    /**
     * Finds the six balls, wraps each one for translation, and schedules its path. The layout
     * container supplies the bounds that the paths are scaled to.
     */
    private void initBallViews() {

        final View shakeLayout = findViewById(R.id.shake_content_layout);

        // 小球
        ballIcon01 = (ImageView) findViewById(R.id.shake_ball_icon01);
        ballProxy01 = AnimatorProxy.wrap(ballIcon01);
        ballPath01 = new AnimatorPath();
        buildBallPath(ballPath01, shakeLayout, ballIcon01, 1);


        ballIcon02 = (ImageView) findViewById(R.id.shake_ball_icon02);
        ballProxy02 = AnimatorProxy.wrap(ballIcon02);
        ballPath02 = new AnimatorPath();
        buildBallPath(ballPath02, shakeLayout, ballIcon02, 2);

        ballIcon03 = (ImageView) findViewById(R.id.shake_ball_icon03);
        ballProxy03 = AnimatorProxy.wrap(ballIcon03);
        ballPath03 = new AnimatorPath();
        buildBallPath(ballPath03, shakeLayout, ballIcon03, 3);

        ballIcon04 = (ImageView) findViewById(R.id.shake_ball_icon04);
        ballProxy04 = AnimatorProxy.wrap(ballIcon04);
        ballPath04 = new AnimatorPath();
        buildBallPath(ballPath04, shakeLayout, ballIcon04, 4);

        ballIcon05 = (ImageView) findViewById(R.id.shake_ball_icon05);
        ballProxy05 = AnimatorProxy.wrap(ballIcon05);
        ballPath05 = new AnimatorPath();
        buildBallPath(ballPath05, shakeLayout, ballIcon05, 5);

        ballIcon06 = (ImageView) findViewById(R.id.shake_ball_icon06);
        ballProxy06 = AnimatorProxy.wrap(ballIcon06);
        ballPath06 = new AnimatorPath();
        buildBallPath(ballPath06, shakeLayout, ballIcon06, 6);
    }


    /**
     * The body runs 100 ms later, once layout has given the views their positions; before that,
     * the positions and parent size read as 0 and so would every ratio. Each ratio is one
     * hundredth of the free space on that side of the ball inside parent, so each coefficient is a
     * percentage of that space.
     */
    private void buildBallPath(final AnimatorPath path, final View parent, final View ball, final int index) {
        ball.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a ball whose left is 200 px gives ratioLeft 2, so -ratioLeft * 72
                // is -144 px, which is 72% of the way to the parent's left edge; a coefficient of
                // 100 reaches the edge exactly.
                float ratioLeft = ball.getLeft() / 100f;
                float ratioRight = (parent.getWidth() - ball.getRight()) / 100f;
                float ratioTop = ball.getTop() / 100f;
                float ratioBottom = (parent.getHeight() - ball.getBottom()) / 100f;
                // Points are translations from the ball's laid-out spot, so the path starts at (0,
                // 0). Every case also ends at (0, 0), which lets the infinite repeat loop without
                // a jump.
                path.moveTo(0, 0);

                // Negative x uses ratioLeft and positive x uses ratioRight; negative y uses
                // ratioTop and positive y uses ratioBottom. Because no coefficient exceeds 100, no
                // point passed to curveTo lies beyond the parent's edges.
                switch (index) {
                    case 1:

                        path.curveTo(-ratioLeft * 72f, -ratioTop * 21f, -ratioLeft * 68f, -ratioTop * 59f,
                                -ratioLeft * 12f, -ratioTop * 62f);
                        path.curveTo(ratioRight * 50f, -ratioTop * 13f, ratioRight * 100f, -ratioTop * 45f,
                                ratioRight * 66f, -ratioTop * 52f);
                        path.curveTo(ratioRight * 16f, -ratioTop * 32f, -ratioLeft * 16f, -ratioTop * 32f,
                                -ratioLeft * 44f, -ratioTop * 52f);
                        path.curveTo(-ratioLeft * 92f, -ratioTop * 24f, -ratioLeft * 88f, -ratioTop * 4f,
                                -ratioLeft * 52f, ratioBottom * 58f);
                        path.curveTo(0, 0, -ratioLeft * 48f, -ratioTop * 48f,
                                -ratioLeft * 56f, -ratioTop * 58f);
                        path.curveTo(-ratioLeft * 52f, -ratioTop * 72f, ratioRight * 45f, -ratioTop * 48f,
                                0, 0);
                        break;
                    case 2:
                        path.curveTo(-ratioLeft * 100f, -ratioTop * 32f, 0, -ratioTop * 51f,
                                ratioRight * 30f, -ratioTop * 67f);
                        path.curveTo(ratioRight * 70f, -ratioTop * 64f, ratioRight * 100f, -ratioTop * 56f,
                                ratioRight * 76f, -ratioTop * 48f);
                        path.curveTo(ratioRight * 73f, -ratioTop * 25f, ratioRight * 86f, 0,
                                ratioRight * 23f, ratioBottom * 31f);
                        path.curveTo(-ratioLeft * 37f, ratioBottom * 31f, 0, -ratioTop * 20f,
                                -ratioLeft * 15f, -ratioTop * 51f);
                        path.curveTo(-ratioLeft * 17f, -ratioTop * 54f, ratioRight * 50f, -ratioTop * 61f,
                                ratioRight * 63f, -ratioTop * 74f);
                        path.curveTo(ratioRight * 30f, -ratioTop * 80f, ratioRight * 16f, -ratioTop * 54f,
                                ratioRight * 6f, -ratioTop * 38f);
                        path.curveTo(-ratioLeft * 62f, -ratioTop * 38f, -ratioLeft * 100f, -ratioTop * 17f,
                                ratioRight * 8f, -ratioTop * 29f);
                        path.curveTo(ratioRight * 26f, -ratioTop * 51f, -ratioLeft * 40f, -ratioTop * 35f,
                                0, 0);
                        break;
                    case 3:
                        path.curveTo(-ratioLeft * 100f, ratioBottom * 27f, -ratioLeft * 37f, ratioBottom * 58f,
                                ratioRight * 27f, ratioBottom * 77f);
                        path.curveTo(ratioRight * 65f, ratioBottom * 100f, ratioRight * 100f, ratioBottom * 90f,
                                ratioRight * 82f, ratioBottom * 72f);
                        path.curveTo(ratioRight * 62f, ratioBottom * 63f, ratioRight * 27f, ratioBottom * 66f,
                                0, ratioBottom * 80f);
                        path.curveTo(-ratioLeft * 100f, ratioBottom * 63f, -ratioLeft * 75f, ratioBottom * 36f,
                                ratioRight * 6f, ratioBottom * 8f);
                        path.curveTo(ratioRight * 48f, -ratioTop * 20f, ratioRight * 79f, -ratioTop * 53f,
                                ratioRight * 100f, 0);
                        path.curveTo(ratioRight * 68f, ratioBottom * 8f, ratioRight * 55f, 0,
                                ratioRight * 27f, -ratioTop * 20f);
                        path.curveTo(ratioRight * 55f, ratioBottom * 22f, ratioRight * 68f, ratioBottom * 38f,
                                ratioRight * 68f, ratioBottom * 61f);
                        path.curveTo(ratioRight * 34f, ratioBottom * 72f, 0, ratioBottom * 61f,
                                0, 0);
                        break;

                    case 4:
                        path.curveTo(-ratioLeft * 38f, -ratioTop * 16f, -ratioLeft * 56f, ratioBottom * 28f,
                                -ratioLeft * 58f, ratioBottom * 53f);
                        path.curveTo(-ratioLeft * 29f, ratioBottom * 84f, -ratioLeft * 9f, ratioBottom * 75f,
                                ratioRight * 100f, ratioBottom * 31f);
                        path.curveTo(ratioRight * 41f, ratioBottom * 28f, -ratioLeft * 20f, ratioBottom * 43f,
                                -ratioLeft * 54f, ratioBottom * 68f);
                        path.curveTo(-ratioLeft * 87f, ratioBottom * 50f, -ratioLeft * 100f, ratioBottom * 10f,
                                -ratioLeft * 90f, -ratioTop * 6f);
                        path.curveTo(-ratioLeft * 64f, -ratioTop * 55f, -ratioLeft * 29f, -ratioTop * 55f,
                                0, 0);
                        path.curveTo(-ratioLeft * 40f, -ratioTop * 27f, -ratioLeft * 67f, -ratioTop * 27f,
                                -ratioLeft * 80f, ratioBottom * 53f);
                        path.curveTo(-ratioLeft * 16f, ratioBottom * 65f, ratioRight * 33f, ratioBottom * 31f,
                                0, 0);
                        break;

                    case 5:
                        path.curveTo(-ratioLeft * 60f, -ratioTop * 19f, -ratioLeft * 90f, -ratioTop * 41f,
                                -ratioLeft * 16f, -ratioTop * 61f);
                        path.curveTo(ratioRight * 44f, -ratioTop * 83f, ratioRight * 16f, -ratioTop * 93f,
                                ratioRight * 5f, -ratioTop * 80f);
                        path.curveTo(ratioRight * 12f, -ratioTop * 58f, ratioRight * 57f, -ratioTop * 48f,
                                ratioRight * 85f, -ratioTop * 35f);
                        path.curveTo(ratioRight * 100f, -ratioTop * 12f, ratioRight * 77f, -ratioTop * 6f,
                                ratioRight * 53f, ratioBottom * 35f);
                        path.curveTo(ratioRight * 38f, ratioBottom * 82f, 0, ratioBottom * 100f,
                                -ratioLeft * 70f, ratioBottom * 29f);
                        path.curveTo(-ratioLeft * 89f, ratioBottom * 23f, -ratioLeft * 78f, -ratioTop * 16f,
                                0, 0);

                        break;

                    case 6:
                        path.curveTo(ratioRight * 100f, -ratioTop * 42f, -ratioLeft * 9f, -ratioTop * 57f,
                                -ratioLeft * 48f, -ratioTop * 31f);
                        path.curveTo(-ratioLeft * 64f, -ratioTop * 26f, -ratioLeft * 55f, ratioBottom * 26f,
                                -ratioLeft * 90f, ratioBottom * 26f);
                        path.curveTo(-ratioLeft * 100f, 0, -ratioLeft * 90f, -ratioTop * 36f,
                                -ratioLeft * 58f, -ratioTop * 68f);
                        path.curveTo(-ratioLeft * 35f, -ratioTop * 47f, -ratioLeft * 54f, ratioBottom * 23f,
                                -ratioLeft * 25f, ratioBottom * 56f);
                        path.curveTo(-ratioLeft * 4f, ratioBottom * 60f, ratioRight * 100f, ratioBottom * 23f,
                                0, 0);
                        break;
                    // Indices outside 1 to 6 leave the path with only its starting point.
                    default:
                        break;
                }
            }
        }, 100);
    }


    /**
     * Setters of the "ball01Loc" ... "ball06Loc" properties: the ball animators call them through
     * reflection with each point PathEvaluator gives, and move the ball by it.
     */
    public void setBall01Loc(PathPoint newLoc) {
        // The translation is measured from the ball's layout position, which matches the (0, 0)
        // origin of its path.
        ballProxy01.setTranslationX(newLoc.mX);
        ballProxy01.setTranslationY(newLoc.mY);
    }

    public void setBall02Loc(PathPoint newLoc) {
        ballProxy02.setTranslationX(newLoc.mX);
        ballProxy02.setTranslationY(newLoc.mY);
    }

    public void setBall03Loc(PathPoint newLoc) {
        ballProxy03.setTranslationX(newLoc.mX);
        ballProxy03.setTranslationY(newLoc.mY);
    }

    public void setBall04Loc(PathPoint newLoc) {
        ballProxy04.setTranslationX(newLoc.mX);
        ballProxy04.setTranslationY(newLoc.mY);
    }

    public void setBall05Loc(PathPoint newLoc) {
        ballProxy05.setTranslationX(newLoc.mX);
        ballProxy05.setTranslationY(newLoc.mY);
    }

    public void setBall06Loc(PathPoint newLoc) {
        ballProxy06.setTranslationX(newLoc.mX);
        ballProxy06.setTranslationY(newLoc.mY);
    }

    /**
     * The property name "ball01Loc" must match setBall01Loc for the reflective lookup, so renaming
     * either one breaks the animation. Odd-numbered balls loop every 1500 ms and even-numbered
     * ones every 2000 ms, so their loops drift apart.
     */
    private void startBall01() {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "ball01Loc", new PathEvaluator(),
                ballPath01.getPoints().toArray());
        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        // Recorded for cancelAnimators; end jumps to the final value, the path's last point (0,
        // 0), which puts the ball back at its layout spot.
        animators.add(objectAnimator);
    }

    /**
     * Same as startBall01, for ball 2 with a 2000 ms loop.
     */
    private void startBall02() {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "ball02Loc", new PathEvaluator(),
                ballPath02.getPoints().toArray());

        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        animators.add(objectAnimator);
    }

    /**
     * Same as startBall01, for ball 3 with a 1500 ms loop.
     */
    private void startBall03() {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "ball03Loc", new PathEvaluator(),
                ballPath03.getPoints().toArray());

        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        animators.add(objectAnimator);
    }

    /**
     * Same as startBall01, for ball 4 with a 2000 ms loop.
     */
    private void startBall04() {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "ball04Loc", new PathEvaluator(),
                ballPath04.getPoints().toArray());

        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        animators.add(objectAnimator);
    }


    /**
     * Same as startBall01, for ball 5 with a 1500 ms loop.
     */
    private void startBall05() {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "ball05Loc", new PathEvaluator(),
                ballPath05.getPoints().toArray());

        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        animators.add(objectAnimator);
    }

    /**
     * Same as startBall01, for ball 6 with a 2000 ms loop.
     */
    private void startBall06() {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "ball06Loc", new PathEvaluator(),
                ballPath06.getPoints().toArray());

        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        animators.add(objectAnimator);
    }

    /**
     * Requests nearby agents. A non-empty list sends message 1, which opens the agent list; an
     * empty list shows a toast and returns to idle after 1000 ms; a null entry returns to idle
     * after 1000 ms; an error returns to idle at once.
     */
    protected void requestShake() {
        disposables.add(ApiClient.getInstance().create(UserCenterRequest.class).getShake(AppConfig2.shakeParams)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<AgentBeanEntry>) (entry) -> {
                    if (entry != null) {
                        List<AgentBean> beanList = entry.entry;
                        if (beanList != null && beanList.size() != 0) {
                            Bundle bundle = new Bundle();
                            // The list's runtime class must implement Serializable, or this cast
                            // throws ClassCastException.
                            bundle.putSerializable("parameter_key", (Serializable) beanList);

                            Message message = messageHandler.obtainMessage();
                            message.what = 1;
                            message.setData(bundle);
                            message.sendToTarget();
                        } else {
                            messageHandler.sendEmptyMessageDelayed(3, 1000);

                            Toast.makeText(context, "很遗憾，没有摇到附近的置业顾问", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        messageHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                }, (Consumer<Throwable>) throwable ->
                        messageHandler.sendEmptyMessage(3)));

    }

    /**
     * Requests a gift with the user identity fields from UserManager and the configured city. A
     * non-null inner entry sends message 2; a null outer or inner entry, or an error, sends
     * message 3 at once.
     */
    protected void requestShakeGift() {
        Map<String, String> body = new HashMap<>();
        body.put("user_mb", UserManager.getInstance().getUserMb());
        body.put("mobile", UserManager.getInstance().getMobile());
        body.put("uid", UserManager.getInstance().getUid());
        body.put("city", AppConfig2.city);

        disposables.add(ApiClient.getInstance().create(UserCenterRequest.class).getShakegift(body)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<ShakeGiftsEntry>) (entry) -> {
                    if (entry != null) {
                        if (entry.entry != null) {
                            Bundle bundle = new Bundle();
                            // Packed under the same "parameter_key" that message 2 reads back.
                            bundle.putSerializable("parameter_key", entry.entry);

                            Message message = messageHandler.obtainMessage();
                            message.what = 2;
                            message.setData(bundle);
                            message.sendToTarget();
                        } else {
                            messageHandler.sendEmptyMessage(3);
                        }
                    } else {
                        messageHandler.sendEmptyMessage(3);
                    }
                }, (Consumer<Throwable>) throwable ->
                        messageHandler.sendEmptyMessage(3)));

    }

    @Override
    protected int getRootLayoutId() {
        // The layout whose ids initViews looks up.
        return R.layout.shake_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used, because this activity issues its requests directly.
        return null;
    }
}
