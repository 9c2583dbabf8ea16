/*
 * Runs a prize-draw screen. The server supplies campaign info (titles, rules, a prize gallery and
 * egg images) and a task list, and tapping one of six egg images spends a draw chance. init builds
 * the views, requests the campaign info and, for a logged-in user, checks for an unclaimed
 * newcomer award. onResume re-requests the task list on every return, so row buttons reflect
 * progress made in other screens. bindTaskList turns each task's type and status codes into a
 * button that logs in, shares, opens a link or screen, counts down, or claims an award through
 * requestAward. An egg tap opens the lucky wheel and calls drawAward; its reply fills prizeEntry
 * and awardPending, which the wheel's round-end listener reads to close the wheel and show the
 * result.
 */
package com.ralsanex.platform.mine.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.mine.SharePanel;
import com.ralsanex.platform.mine.award.AwardDialog;
import com.ralsanex.platform.mine.award.LuckyWheelDialog;
import com.ralsanex.platform.mine.bean.AwardEntry;
import com.ralsanex.platform.mine.bean.PrizeResultInfoBean;
import com.ralsanex.platform.mine.bean.RecivePrizeTaskInfoBean;
import com.ralsanex.platform.mine.bean.RecivePrizeTaskListBean;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.view.TimerTextView;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.searchhouse.ui.LookFindHouseActivity;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.SessionInitializer;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on a base activity that supplies the header views, the load dialog and the share list,
 * and receives login results through onSuccess(int) from ConciseLoginFragment.
 */
public class RecivePrizeActivity extends WeiboShareActivity implements ConciseLoginFragment.LoginSuccessListener {

    /**
     * Looked up again in bindTaskInfo, so these references are refreshed each time campaign info
     * arrives.
     */
    private TextView adProviderText;
    private TextView taskTitleText;
    private TextView prizeTitleText;
    private TextView prizeRuleText;
    private ScrollView scrollView;
    private ImageView prizeMsgImage;

    /**
     * Holds the remaining draw count as plain text. The egg click listener parses it back to
     * decide whether a draw may start. bindTaskInfo, requestAward and the wheel's round-end
     * handler overwrite it with server values.
     */
    private TextView prizeNumText;
    /**
     * Its top edge is the scroll target used by the task-hint image and by the no-chance dialog
     * action.
     */
    private RelativeLayout taskListLayout;
    private LinearLayout prizeListLayout;
    /**
     * Container for the task rows; bindTaskList empties it before adding rows, so each reload
     * replaces rows instead of appending to them.
     */
    private LinearLayout taskListItemLayout;
    private View rootView;
    /**
     * Prize gallery container, cleared and refilled by bindTaskInfo for each non-empty award list.
     */
    private LinearLayout galleryLayout;

    /**
     * Filled with the encrypted mobile the first time drawAward or loadTaskList runs while it is
     * empty, then sent as the "mobile" parameter on every later call from this instance.
     */
    private String pendingMobile = null;
    //是否有未处理的抽奖
    private boolean awardPending = false;
    /**
     * Set to true only when the campaign-info reply lacks an entry. Once set, egg taps show the
     * activity-ended dialog instead of drawing; nothing in this class sets it back to false.
     */
    private boolean taskListEmpty = false;
    private LayoutInflater inflater;

    /**
     * The login dialog used by the egg click listener, either newly created or recovered from the
     * fragment manager by its tag.
     */
    ConciseLoginFragment loginFragment;
    /**
     * 蛋的容器
     */
    private ViewGroup eggContainerLayout;
    /**
     * The numeric suffix of each egg field does not match its slot. eggImage05 shows image1 and
     * reports position 1, then 03 is slot 2, 04 is slot 3, 02 is slot 4, 06 is slot 5 and 01 is
     * slot 6. Both loadEggImages and the click listener keep this same mapping.
     */
    private ImageView eggImage05;
    private ImageView eggImage03;
    private ImageView eggImage04;
    private ImageView eggImage02;
    private ImageView eggImage06;
    private ImageView eggImage01;
    /**
     * Application context set in onCreateView. Toasts, the network check and the egg-image cache
     * all depend on it having been assigned.
     */
    protected Context appContext;

    /**
     * Checks gates in a fixed order: network, login, campaign ended, no chances left. Only a tap
     * that passes all four is tracked, opens the wheel and sends the draw request.
     */
    private View.OnClickListener eggClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Checked first, so an offline tap neither opens the login dialog nor spins the wheel.
            if (!AppUtils.NetworkUtil.isNetworkAvailable(appContext)) {
                ToastUtil.getInstance().showToast(appContext, "当前无网络，请检查网络后重试");
                return;
            }
            // An empty mobile is treated as logged out. The tap ends after the login dialog is
            // shown, so the user must tap again after logging in.
            if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // showLoginForTask uses the same tag, so a login dialog opened from a task row is
                // found here and shown again instead of stacking a second one.
                Fragment loginDailog = fragmentManager.findFragmentByTag("tag_concise_login");
                if (loginDailog == null) {
                    loginFragment = new ConciseLoginFragment();
                    // Cancelable login dialog carrying request code 102; the task-row login built
                    // by showLoginForTask passes no request code.
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_title", "请输入手机号登录");
                    bundle.putString("arg_button_name", "登录");
                    bundle.putBoolean("dialog_cancel", true);
                    bundle.putInt("dialog_request_code", 102);
                    loginFragment.setArguments(bundle);
                    loginFragment.show(fragmentManager, "tag_concise_login");
                } else {
                    loginFragment = (ConciseLoginFragment) loginDailog;
                    // Re-shows the existing fragment through a transaction rather than calling
                    // show on a new instance.
                    fragmentManager.beginTransaction().show(loginFragment).commit();
                }
                return;
            }
            if (taskListEmpty) {
                showActivityEnded();
                return;
            }
            // The count is read back from the displayed text. If AppUtils.isNumber rejects the
            // text, this check is skipped and the draw goes ahead. For example, "0" stops here
            // with the no-chance dialog, while "3" continues.
            String numStr = prizeNumText.getText().toString();
            if (AppUtils.isNumber(numStr)) {
                double num = Double.valueOf(numStr);
                if (num <= 0) {
                    // A locally built entry of type "2" is passed through showAwardDialog. The
                    // status that AwardStatue.fromCode gives for that type decides what the
                    // dialog's action button does.
                    AwardEntry entry = new AwardEntry();
                    AwardEntry.AwardBean bean = new AwardEntry.AwardBean();
                    bean.setType("2");
                    bean.setTitle_text("啊哦，没有抽奖机会了");
                    bean.setText("快去做任务赚取更多\n抽奖机会吧");
                    entry.setInfo(bean);
                    showAwardDialog(entry);
                    return;
                }
            }

            // Maps the tapped egg to its slot label for tracking; an id not listed below leaves
            // the label empty.
            String flagName = "";
            switch (v.getId()) {
                case R.id.egg_icon01:
                    flagName = "位置6";
                    break;
                case R.id.egg_icon02:
                    flagName = "位置4";
                    break;
                case R.id.egg_icon03:
                    flagName = "位置2";
                    break;
                case R.id.egg_icon04:
                    flagName = "位置3";
                    break;
                case R.id.egg_icon06:
                    flagName = "位置5";
                    break;
                case R.id.egg_icon05:
                    flagName = "位置1";
                    break;
            }

            //统计点击位置，"ljmf_bonus",event = 位置n,//n=1~6
            PageTracker.onEvent(appContext, "ljmf_bonus", flagName);
            // The wheel opens before the request is sent, so it is already spinning while the
            // reply is awaited. awardPending stays false until a successful reply, so earlier
            // round ends do nothing.
            showLuckyWheel();
            drawAward();
        }
    };
    //    新用户还没有领取的时候显示
    AwardDialog hasAwardDialog;
    /**
     * Created on first use and then reused. It is set to null only when dismissLuckyWheel closes a
     * showing wheel; after a normal result it is cancelled but kept, so the next draw shows the
     * same instance.
     */
    LuckyWheelDialog luckyWheelDialog;
    //    抽奖的奖项实例
    private AwardEntry prizeEntry;
    //    奖项提示框
    AwardDialog awardResultDialog;

    /**
     * Page tag the base activity reports for this screen.
     */
    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.MINE_RECIVE_AWARDS.tagName;
    }

    /**
     * Closes any spinning wheel, then shows a result dialog built from the entry. A null entry or
     * null info gives a bare AWARD_END dialog with no texts and an action that does nothing.
     */
    private void showAwardDialog(final AwardEntry entry) {
        dismissLuckyWheel();
        // Only GET_AWARD, NOT_GET_AWARD, NOT_CHANCE and RECIVE_AWARD keep their layout; any other
        // status from fromCode is shown as AWARD_END.
        AwardDialog.AwardStatue statue = AwardDialog.AwardStatue.AWARD_END;
        if (entry != null && entry.getInfo() != null) {
            statue = AwardDialog.AwardStatue.fromCode(entry.getInfo().getType());
            switch (statue) {
                case GET_AWARD:
                case NOT_GET_AWARD:
                case NOT_CHANCE:
                case RECIVE_AWARD:
                    break;
                default:
                    statue = AwardDialog.AwardStatue.AWARD_END;
                    break;
            }
            // Title, hint and body text come straight from the entry's info, so the server (or the
            // local builders in this class) controls all of the dialog's wording.
            awardResultDialog = new AwardDialog(RecivePrizeActivity.this, statue);
            awardResultDialog.setTitleText(entry.getInfo().getTitle_text());
            awardResultDialog.setHint(entry.getInfo().getText());
            awardResultDialog.setContentText(entry.getInfo().getInfo_text());

        } else {
            awardResultDialog = new AwardDialog(RecivePrizeActivity.this, statue);
        }
        // Both callbacks clear the field, so a closed dialog is never shown again through it.
        awardResultDialog.setCallback(new AwardDialog.AwardCallback() {
            @Override
            public void onClose() {
                awardResultDialog = null;
            }

            @Override
            public void onAction(AwardDialog.AwardStatue statue) {
                awardResultDialog = null;
                if (entry != null && entry.getInfo() != null) {
                    // Status is read again from the raw type, not from the clamped value used for
                    // the layout. An entry whose type maps outside the four listed layouts still
                    // shows as AWARD_END here, but its action opens the entry's URL.
                    AwardDialog.AwardStatue internalStatue = AwardDialog.AwardStatue.fromCode(entry.getInfo().getType());
                    switch (internalStatue) {
                        case NOT_CHANCE:
                            // The no-chance action scrolls to the task list so the user can earn
                            // more draws.
                            scrollToPosition(0, taskListLayout.getTop());
                            break;
                        default:
                            String url = entry.getInfo().getUrl();
                            // Links the app can handle open inside it through the three-argument
                            // openUrl; others go through the two-argument form.
                            if (UrlOpenUtil.canOpenInApp(RecivePrizeActivity.this, url)) {
                                UrlOpenUtil.openUrl(RecivePrizeActivity.this, url, true);
                            } else {
                                UrlOpenUtil.openUrl(RecivePrizeActivity.this, url);
                            }
                            break;

                    }
                }

            }
        });
        awardResultDialog.show();
    }

    /**
     * Does nothing for null input. Every slot passes the same egg_icon resource for all three
     * placeholder arguments, so a missing or failed image still shows the plain egg.
     */
    private void loadEggImages(RecivePrizeTaskInfoBean.EggImgs eggImgs) {
        if (eggImgs != null) {
            ImageLoader2.loadWithPlaceholders(eggImage05, eggImgs.image1, R.mipmap.egg_icon, R.mipmap.egg_icon, R.mipmap.egg_icon);
            ImageLoader2.loadWithPlaceholders(eggImage03, eggImgs.image2, R.mipmap.egg_icon, R.mipmap.egg_icon, R.mipmap.egg_icon);
            ImageLoader2.loadWithPlaceholders(eggImage04, eggImgs.image3, R.mipmap.egg_icon, R.mipmap.egg_icon, R.mipmap.egg_icon);
            ImageLoader2.loadWithPlaceholders(eggImage02, eggImgs.image4, R.mipmap.egg_icon, R.mipmap.egg_icon, R.mipmap.egg_icon);
            ImageLoader2.loadWithPlaceholders(eggImage06, eggImgs.image5, R.mipmap.egg_icon, R.mipmap.egg_icon, R.mipmap.egg_icon);
            ImageLoader2.loadWithPlaceholders(eggImage01, eggImgs.image6, R.mipmap.egg_icon, R.mipmap.egg_icon, R.mipmap.egg_icon);
        }
    }

    /**
     * Each egg shares one click listener, which tells the eggs apart by view id. The final lookup
     * reads the egg images cached under eggPathKey, so the last known artwork appears before the
     * campaign-info reply arrives.
     */
    private void initEggViews() {
        eggContainerLayout = (ViewGroup) findViewById(R.id.egg_container_layout);
        eggImage05 = (ImageView) findViewById(R.id.egg_icon05);
        eggImage05.setOnClickListener(eggClickListener);
        eggImage03 = (ImageView) findViewById(R.id.egg_icon03);
        eggImage03.setOnClickListener(eggClickListener);
        eggImage04 = (ImageView) findViewById(R.id.egg_icon04);
        eggImage04.setOnClickListener(eggClickListener);
        eggImage02 = (ImageView) findViewById(R.id.egg_icon02);
        eggImage02.setOnClickListener(eggClickListener);
        eggImage06 = (ImageView) findViewById(R.id.egg_icon06);
        eggImage06.setOnClickListener(eggClickListener);
        eggImage01 = (ImageView) findViewById(R.id.egg_icon01);
        eggImage01.setOnClickListener(eggClickListener);
        // Reads through appContext, so onCreateView must already have run. The instanceof check
        // skips a missing cache entry or one of another type.
        Object obj = AppUtils.readCache(appContext, eggPathKey);
        if (obj instanceof RecivePrizeTaskInfoBean.EggImgs) {
            RecivePrizeTaskInfoBean.EggImgs eggImgs = (RecivePrizeTaskInfoBean.EggImgs) obj;
            loadEggImages(eggImgs);
        }
    }


    /**
     * Inflates the layout without a parent and hands the root view to the base activity. It also
     * captures the application context that later code uses.
     */
    @Override
    protected View onCreateView() {
        inflater = LayoutInflater.from(this);
        rootView = getLayoutInflater().inflate(R.layout.activity_recive_prize, null);
        appContext = getApplicationContext();
        return rootView;
    }

    /**
     * Runs after first creation and on every return to this screen. Task statuses changed in
     * another activity (a link, a share or an in-app screen) are therefore fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadTaskList();
    }

    /**
     * Views must exist before the campaign-info reply binds into them. The newcomer check runs
     * here only for a logged-in user; onSuccess repeats it after login.
     */
    @Override
    protected void init() {
        initView();
        loadTaskInfo();
        if (!TextUtils.isEmpty(UserBean.getInstance().getMobile()))
            checkNewUser();

    }

    /**
     * 新用户是否未领取新手福利
     */
    private void checkNewUser() {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String response, String statusCode) {
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (data == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    // JSONObject.getString throws JSONException when "entry" is missing. That
                    // exception falls into the catch below, so no dialog opens.
                    String entry = data.getString("entry");
                    PrizeResultInfoBean bean = gson.fromJson(entry, PrizeResultInfoBean.class);
                    if (bean != null && "1".equals(bean.status)) {
                        showHasAwardDialog();
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
        request.send("user/check_newuser.json");
    }

    /**
     * 领取新用户福利
     */
    private void requestNewUserAward() {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String response, String statusCode) {
                closeLoadDialog();
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                closeLoadDialog();
                if (data == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    String entry = data.getString("entry");
                    AwardEntry bean = gson.fromJson(entry, AwardEntry.class);
                    if (bean != null) {
                        showAwardDialog(bean);
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
        // Opened before send so that a fast reply cannot close it before it appears.
        showLoadDialog();
        request.send("task/new_user_award.json");
    }

    /**
     * 弹出新用户福利提示框
     */
    private void showHasAwardDialog() {
        if (hasAwardDialog != null && hasAwardDialog.isShowing()) {
            hasAwardDialog.dismiss();
            hasAwardDialog = null;
        }
        hasAwardDialog = new AwardDialog(RecivePrizeActivity.this, AwardDialog.AwardStatue.HAS_AWARD);
        hasAwardDialog.setCallback(new AwardDialog.AwardCallback() {
            @Override
            public void onClose() {
                //关闭按钮
                hasAwardDialog = null;
            }

            @Override
            public void onAction(AwardDialog.AwardStatue statue) {
                hasAwardDialog = null;
                //查看活动按钮
                requestNewUserAward();
            }

        });
        hasAwardDialog.show();
    }

    /**
     * Cache key shared by the read in initEggViews and the write in bindTaskInfo; both must use
     * the same value for cached artwork to load.
     */
    private String eggPathKey = "egg_path_name";

    /**
     * 显示 抽奖奖盘
     */
    private void showLuckyWheel() {
        if (luckyWheelDialog == null) {
            luckyWheelDialog = new LuckyWheelDialog(RecivePrizeActivity.this);
            luckyWheelDialog.setInterval(100);
            luckyWheelDialog.setCancelEnabled(true);
        }
        luckyWheelDialog.setListener(new LuckyWheelDialog.LuckyWheelListener() {
            @Override
            public void onRoundEnd(boolean result) {
                if (awardPending) {
                    luckyWheelDialog.cancel();
                    // Cleared at once so that later round ends, which can come before the delayed
                    // post runs, do not cancel again or show the result twice.
                    awardPending = false;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The count changes only when the entry carries a non-empty num;
                            // otherwise the previous text stays.
                            if (prizeEntry != null && prizeEntry.getInfo() != null && !TextUtils.isEmpty(prizeEntry.getInfo().getNum())) {
                                prizeNumText.setText(prizeEntry.getInfo().getNum());
                            }
                            showAwardDialog(prizeEntry);
                        }
                    }, 100);
                }
            }

            @Override
            public void onProgress(int time) {
            }

            @Override
            public void onStart() {
            }
        });
        luckyWheelDialog.show();
    }

    /**
     * Sets the field to null only when the wheel was showing; a wheel that is not showing keeps
     * its instance.
     */
    private void dismissLuckyWheel() {
        if (luckyWheelDialog != null && luckyWheelDialog.isShowing()) {
            luckyWheelDialog.dismiss();
            luckyWheelDialog = null;
        }
    }

    /**
     * Local entry of type "4" with fixed texts, shown when the campaign info has no entry or when
     * an egg is tapped after that.
     */
    private void showActivityEnded() {
        AwardEntry entry = new AwardEntry();
        AwardEntry.AwardBean bean = new AwardEntry.AwardBean();
        bean.setType("4");
        bean.setTitle_text("活动已结束");
        bean.setText("快去做任务赚取更多\n抽奖机会吧");
        entry.setInfo(bean);
        showAwardDialog(entry);
    }

    /**
     * Always builds a new login dialog under the same tag the egg listener looks up. It adds an
     * "arg_data_gather" marker and passes no request code.
     */
    private void showLoginForTask() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ConciseLoginFragment dailog = new ConciseLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_title", "请登录后处理任务");
        bundle.putString("arg_button_name", "登录");
        bundle.putBoolean("dialog_cancel", true);
        bundle.putString("arg_data_gather", "tag_from_award_task");
        dailog.setArguments(bundle);
        dailog.show(fragmentManager, "tag_concise_login");
    }

    /**
     * The header's right-hand text starts hidden; only a type "7" task row with a share link makes
     * it visible.
     */
    @Override
    protected void initView() {
        _baseRight_text.setVisibility(View.GONE);
        _baseRight_text.setText("分享");
        // Routes back taps to onClick, which finishes the activity.
        _baseBack.setOnClickListener(this);

        galleryLayout = (LinearLayout) findViewById(R.id.id_gallery);
        taskListLayout = (RelativeLayout) findViewById(R.id.task_list_layout);
        prizeListLayout = (LinearLayout) findViewById(R.id.prize_list_layout);
        taskListItemLayout = (LinearLayout) findViewById(R.id.task_list_item_layout);
        adProviderText = (TextView) findViewById(R.id.ad_provider_text);
        taskTitleText = (TextView) findViewById(R.id.task_title_text);
        prizeTitleText = (TextView) findViewById(R.id.prize_title_text);
        prizeNumText = (TextView) findViewById(R.id.prize_num_text);
        scrollView = (ScrollView) findViewById(R.id.scrollView_layout);
        prizeMsgImage = (ImageView) findViewById(R.id.prize_msg_img);
        prizeMsgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hint image animates the scroll to the task list.
                scrollToPosition(0, taskListLayout.getTop());
            }
        });
        initEggViews();
    }

    /**
     * ScrollView的移动
     */
    public void scrollToPosition(int y_true, int position_true) {
        ObjectAnimator α = ObjectAnimator.ofInt(scrollView, "scrollX", new int[]{y_true});
        ObjectAnimator α2 = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{position_true});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.playTogether(α, α2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    /**
     * 绑定数据和事件监听
     *
     * @param taskInfo 任务信息的数据
     */
    public void bindTaskInfo(final RecivePrizeTaskInfoBean taskInfo) {
        if (taskInfo == null) {
            return;
        }
        if (taskInfo == null)
            return;
        adProviderText = (TextView) findViewById(R.id.ad_provider_text);
        taskTitleText = (TextView) findViewById(R.id.task_title_text);
        prizeTitleText = (TextView) findViewById(R.id.prize_title_text);
        prizeRuleText = (TextView) findViewById(R.id.prize_rule_Text);

        //可滑动
        prizeRuleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        //不能输入
        prizeRuleText.setKeyListener(null);

        if (!TextUtils.isEmpty(taskInfo.rule_text)) {
            prizeRuleText.setText(taskInfo.rule_text);
            // While a finger is down or moving on the rules, the outer ScrollView may not
            // intercept, so the inner text gets the drag. On ACTION_UP the parent may intercept
            // again. Returning false lets the text view still handle the event and scroll.
            prizeRuleText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
                }
            });
        }

        if (!TextUtils.isEmpty(taskInfo.award_num)) {
            // Seeds the draw count that the egg click listener later parses.
            prizeNumText.setText(taskInfo.award_num);
        }

        if (!TextUtils.isEmpty(taskInfo.name)) {
            setTitleMsg(taskInfo.name);
        }

        if (!TextUtils.isEmpty(taskInfo.show_color)) {
            // Any non-empty show_color makes the title white; the field's value is not parsed.
            _baseTitle.setTextColor(Color.parseColor("#FFFFFF"));
        }

        if (taskInfo.config_list != null) {

            if (!TextUtils.isEmpty(taskInfo.config_list.ad_provider)) {
                adProviderText.setText(taskInfo.config_list.ad_provider);
            }
            if (!TextUtils.isEmpty(taskInfo.config_list.award_list_title)) {
                prizeTitleText.setText(taskInfo.config_list.award_list_title);
            }
            if (!TextUtils.isEmpty(taskInfo.config_list.award_list_title_color)) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read,
                // such as "red1". This method's callers catch only JSON errors.
                prizeTitleText.setTextColor(Color.parseColor(taskInfo.config_list.award_list_title_color));
            }
            if (!TextUtils.isEmpty(taskInfo.config_list.task_title)) {
                taskTitleText.setText(taskInfo.config_list.task_title);
            }
            if (!TextUtils.isEmpty(taskInfo.config_list.task_title_color)) {
                taskTitleText.setTextColor(Color.parseColor(taskInfo.config_list.task_title_color));
            }

        }
        // The gallery is rebuilt from the award list, and egg artwork is cached and loaded only
        // inside this branch. An empty award list therefore hides the prize section and leaves the
        // egg images unchanged.
        if (taskInfo.award_list != null && taskInfo.award_list.size() > 0) {
            prizeListLayout.setVisibility(View.VISIBLE);
            galleryLayout.removeAllViews();
            for (int i = 0; i < taskInfo.award_list.size(); i++) {
                // Inflated against galleryLayout with attachToRoot false, so the item's layout
                // parameters apply before addView attaches it.
                View prizeGalleryItem = inflater.inflate(R.layout.activity_prize_gallery_item, galleryLayout, false);
                ImageLoader2.loadWithDefault((ImageView) prizeGalleryItem.findViewById(R.id.id_index_gallery_item_image), taskInfo.award_list.get(i).pic, R.mipmap.recive_prize_list_default);
                ((TextView) prizeGalleryItem.findViewById(R.id.id_index_gallery_item_text)).setText(taskInfo.award_list.get(i).name);
                galleryLayout.addView(prizeGalleryItem);
            }
            if (taskInfo != null && taskInfo.image != null) {
                RecivePrizeTaskInfoBean.EggImgs eggImgs = taskInfo.image;
                AppUtils.saveCache(appContext, eggPathKey, eggImgs);
                loadEggImages(eggImgs);
            }

        } else {
            prizeListLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 点击了分享按钮后要做的处理
     */
    public void showShare(final ShareBean shareBean, final String taskId) {
        if (shareBean == null) {
            return;
        }
        showShareList(new onShareTypeSelecedtListener() {
            // 区分不同的分享渠道 做不同的操作
            @Override
            public Map<String, String> onShareTypeSelected(int shareType) {

                Map<String, String> shareMap = new HashMap<String, String>();
                String type = "";
                switch (shareType) {
                    case 3:
                        shareMap.put("url", shareBean.getUrl());
                        // Code 3 sends title and content joined by one space as the title, with no
                        // separate content entry.
                        shareMap.put("title", shareBean.getTitle() + " " + shareBean.getContent());
                        type = "微信朋友圈";
                        break;
                    case 2:
                        shareMap.put("title", shareBean.getTitle());
                        shareMap.put("url", shareBean.getUrl());
                        shareMap.put("content", shareBean.getContent());
                        type = "微信好友";
                        break;
                    // 微博
                    case 1:
                        // Code 1 sends a single content string. For example, title "A", content
                        // "B" and url "u" become "A B u".
                        shareMap.put("content", shareBean.getTitle() + " " + shareBean.getContent() + " " + shareBean.getUrl());
                        shareMap.put("activityName", "ShareGiftActivity");
                        type = "微博";
                        break;
                    // QQ好友
                    case 5:
                        shareMap.put("title", shareBean.getTitle());
                        shareMap.put("url", shareBean.getUrl());
                        shareMap.put("content", shareBean.getContent());
                        // Codes 5 and 6 also pass the app name read from resources.
                        shareMap.put("appname", getResources()
                                .getString(R.string.app_name));
                        type = "QQ好友";
                        break;
                    // QQ空间
                    case 6:
                        shareMap.put("title", shareBean.getTitle());
                        shareMap.put("url", shareBean.getUrl());
                        shareMap.put("content", shareBean.getContent());
                        shareMap.put("appname", getResources()
                                .getString(R.string.app_name));
                        type = "QQ空间";
                        break;
                    default:
                        break;
                }
                // The task counts as done when a channel is picked, not when the share completes,
                // and only for a logged-in user with a task id.
                if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                    SessionInitializer.reportTask(taskId);
                }
                // Tracking runs only for the five known codes, because only they set a label.
                if (!TextUtils.isEmpty(type)) {
                    // 分享事件
                    EventTracker.trackShare(getApplicationContext(), "活动", "我的-拉新活动", type, shareBean.getTitle(), shareBean.getUrl());
                }
                return shareMap;
            }

        });
    }

    /**
     * Claims one task's award. On a reply with status "2" it marks the given button as claimed and
     * disables it, updates the count from the entry's top-level num, and shows the result dialog.
     * Any other status only closes the load dialog and leaves the button unchanged.
     */
    public void requestAward(String taskId, final TextView statusView) {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String response, String statusCode) {
                closeLoadDialog();
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                closeLoadDialog();
                if (data == null) {
                    return;
                }
                try {

                    Gson gson = new Gson();
                    String entry = data.getString("entry");
                    AwardEntry awardBean = gson.fromJson(entry, AwardEntry.class);
                    if (awardBean != null && "2".equals(awardBean.getStatus())) {
                        statusView.setEnabled(false);
                        statusView.setText("已领取");
                        statusView.setTextColor(Color.parseColor("#206E53"));
                        Drawable bg = getBaseContext().getResources().getDrawable(R.drawable.prize_has_award_bg);
                        statusView.setBackgroundDrawable(bg);
                        // Uses the entry's top-level num, unlike the draw path, which reads num
                        // from the info object.
                        prizeNumText.setText(awardBean.num);
                        AwardEntry.AwardBean info = awardBean.getInfo();
                        if (info != null) {
                            // The type is overwritten before the dialog opens, so the server's own
                            // type never decides this dialog's layout or action.
                            info.setType("999");
                            showAwardDialog(awardBean);
                        }
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });

        request.addParam("task_id", taskId);
        showLoadDialog();
        request.send("task/add_award.json");
    }

    /**
     * 数据绑定和处理事件的添加
     *
     * @param taskList 任务状态和title
     */
    public void bindTaskList(List<RecivePrizeTaskListBean> taskList) {
        if (taskList == null) {
            return;
        }
        if (taskList != null && taskList.size() > 0) {
            taskListLayout.setVisibility(View.VISIBLE);
            // Removes old rows so each reload replaces them.
            taskListItemLayout.removeAllViews();

            for (int i = 0; i < taskList.size(); i++) {
                // 动态添加布局
                View view = LayoutInflater.from(appContext).inflate(
                        R.layout.activity_recive_prize_task_item, null);
                ImageView activity_type_img = (ImageView) view.findViewById(R.id.activity_type_img);
                TextView item_title = (TextView) view.findViewById(R.id.task_item_title);
                TextView item_content = (TextView) view.findViewById(R.id.task_item_content);
                TextView priceNums = (TextView) view.findViewById(R.id.price_nums);
                // Copied into final locals each iteration, so every row's listeners keep their own
                // task's name, id and zero-based position ("0", "1", ...), which they send with
                // the click event.
                final String taskName = taskList.get(i).name;
                final String taskId = taskList.get(i).id;
                final String indexText = String.valueOf(i);

                final TimerTextView statusView = (TimerTextView) view.findViewById(R.id.activitys_status);

                // Shows how many chances the task gives, prefixed with a plus sign; for example
                // "2" appears as "+2".
                if (!TextUtils.isEmpty(taskList.get(i).price_times))
                    priceNums.setText("+" + taskList.get(i).price_times);
                if (!TextUtils.isEmpty(taskList.get(i).image)) {
                    ImageLoader2.load(activity_type_img, taskList.get(i).image);
                } else {
                    activity_type_img.setImageResource(R.mipmap.recive_prize_task_item_default);
                }
                if (!TextUtils.isEmpty(taskList.get(i).name))
                    item_title.setText(taskList.get(i).name);
                if (!TextUtils.isEmpty(taskList.get(i).desc)) {
                    item_content.setText(taskList.get(i).desc);
                }

                Resources resources = getBaseContext().getResources();
                Drawable bg = null;
                // Every listener below checks login first. Types 1 to 7 treat an empty mobile as
                // logged out, while type 8 uses isLogin(). Logged-out taps open showLoginForTask.
                if (!TextUtils.isEmpty(taskList.get(i).type)) {
                    // status   0  去做任务  1 领取   其他 已领取
                    if ("1".equals(taskList.get(i).type)) {//邀请
                        if ("0".equals(taskList.get(i).status)) {
                            statusView.setText("做任务");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#F92E33"));
                            bg = resources.getDrawable(R.drawable.prize_do_task_bg);
                            statusView.setBackgroundDrawable(bg);

                            // Prepares the share panel first and shows it only from the onPrepared
                            // callback.
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else {
                                        SharePanel sharePanel = new SharePanel(getApplicationContext());
                                        sharePanel.prepare(new SharePanel.SharePanelListener() {
                                            @Override
                                            public void onPrepared(int form) {
                                                sharePanel.show(RecivePrizeActivity.this, true);
                                            }
                                        });
                                    }

                                }
                            });
                        } else if ("1".equals(taskList.get(i).status)) {
                            statusView.setText("领取");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#FFFFFF"));
                            bg = resources.getDrawable(R.drawable.prize_award_bg);
                            statusView.setBackgroundDrawable(bg);
                            final String awardId = taskList.get(i).id;
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else if (!TextUtils.isEmpty(awardId)) {
                                        requestAward(awardId, statusView);
                                    }
                                }
                            });
                        } else {
                            // Any claimed row sets the application-wide flag to false; this method
                            // never sets it back to true.
                            LejuApplication.taskAwardAvailable = false;
                            statusView.setText("已领取");
                            statusView.setEnabled(false);
                            statusView.setTextColor(Color.parseColor("#206E53"));
                            bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                            statusView.setBackgroundDrawable(bg);
                        }
                    } else if ("2".equals(taskList.get(i).type)) {//广告
                        if ("0".equals(taskList.get(i).status)) {
                            statusView.setText("做任务");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#F92E33"));
                            bg = resources.getDrawable(R.drawable.prize_do_task_bg);
                            statusView.setBackgroundDrawable(bg);
                            // Without an ad link the to-do button keeps its look but has no click
                            // action.
                            if (!TextUtils.isEmpty(taskList.get(i).ad_link)) {
                                final String ad_link = taskList.get(i).ad_link;
                                final String awardId = taskList.get(i).id;
                                statusView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                            showLoginForTask();
                                        } else {
                                            if (!TextUtils.isEmpty(awardId)) {
                                                // The task is reported before the link opens, so it
                                                // counts as done as soon as the user follows the
                                                // link.
                                                SessionInitializer.reportTask(awardId);
                                            }
                                            if (UrlOpenUtil.canOpenInApp(RecivePrizeActivity.this, ad_link)) {
                                                UrlOpenUtil.openUrl(RecivePrizeActivity.this, ad_link, true);
                                            } else {
                                                UrlOpenUtil.openUrl(RecivePrizeActivity.this, ad_link);
                                            }
                                        }
                                    }
                                });
                            }
                        } else if ("1".equals(taskList.get(i).status)) {
                            statusView.setText("领取");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#FFFFFF"));
                            bg = resources.getDrawable(R.drawable.prize_award_bg);
                            statusView.setBackgroundDrawable(bg);
                            final String awardId = taskList.get(i).id;
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else if (!TextUtils.isEmpty(awardId)) {
                                        requestAward(awardId, statusView);
                                    }
                                }
                            });
                        } else {
                            LejuApplication.taskAwardAvailable = false;
                            statusView.setText("已领取");
                            statusView.setEnabled(false);
                            statusView.setTextColor(Color.parseColor("#206E53"));
                            bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                            statusView.setBackgroundDrawable(bg);
                        }
                    } else if ("3".equals(taskList.get(i).type) || "4".equals(taskList.get(i).type) || "5".equals(taskList.get(i).type)) {
                        //0:初始状态
                        if ("0".equals(taskList.get(i).status)) {
                            // Type "3" runs a countdown. Elapsed app use minus two minutes,
                            // floored at 0, is subtracted from time_line (minutes) converted to
                            // milliseconds. For example, time_line "10" and usageTime 300000 give
                            // 600000 - 180000 = 420000 ms, a seven-minute countdown. With
                            // usageTime 780000 the result is negative and the claim button appears
                            // at once.
                            if ("3".equals(taskList.get(i).type)) {
                                long time_line_time = 0;
                                long timestamp = LejuApplication.usageTime;
                                //补两分钟
                                timestamp = timestamp - 2 * 60 * 1000;
                                if (timestamp < 0) {
                                    timestamp = 0;
                                }
                                String remote_time = taskList.get(i).time_line;
                                // A null or non-numeric time_line throws NumberFormatException and
                                // leaves the limit at 0, so the row falls through to the claim
                                // button.
                                try {
                                    time_line_time = Integer.valueOf(remote_time) * 1000L * 60L;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                long expireTime = time_line_time - timestamp;
                                if (expireTime > 0) {
                                    // Only starts the timer if it is not already counting, since a
                                    // rebuild on resume reuses the expiry just computed.
                                    statusView.setTimes(expireTime);
                                    if (!statusView.isCounting())//如果没有在倒计时状态就重启倒计时
                                        statusView.startCounting();
                                    statusView.setEnabled(false);
                                    statusView.setTextColor(Color.parseColor("#38E7AA"));
                                    bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                                    statusView.setBackgroundDrawable(bg);
                                    final String awardId = taskList.get(i).id;
                                    // Attached while the view is disabled, so it takes effect only
                                    // after the view is enabled again. It reports the task, then
                                    // requests the award 2000 ms later through a main-thread
                                    // Handler.
                                    statusView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                            if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                                showLoginForTask();
                                            } else if (!TextUtils.isEmpty(awardId)) {
                                                if (!TextUtils.isEmpty(awardId)) {
                                                    SessionInitializer.reportTask(awardId);
                                                }
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        requestAward(awardId, statusView);
                                                    }
                                                }, 2000);

                                            }
                                        }
                                    });
                                } else {
                                    statusView.setText("领取");
                                    statusView.setEnabled(true);
                                    statusView.setTextColor(Color.parseColor("#FFFFFF"));
                                    bg = resources.getDrawable(R.drawable.prize_award_bg);
                                    statusView.setBackgroundDrawable(bg);
                                    // Same report-then-claim sequence as the countdown branch,
                                    // used once the limit has passed.
                                    final String awardId = taskList.get(i).id;
                                    statusView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                            if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                                showLoginForTask();
                                            } else if (!TextUtils.isEmpty(awardId)) {
                                                if (!TextUtils.isEmpty(awardId)) {
                                                    SessionInitializer.reportTask(awardId);
                                                }
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        requestAward(awardId, statusView);
                                                    }
                                                }, 2000);

                                            }
                                        }
                                    });
                                }
                            } else {
                                // Types "4" and "5" in status "0" only show a disabled pending
                                // label, with no click action.
                                statusView.setText("待完成");
                                statusView.setEnabled(false);
                                statusView.setTextColor(Color.parseColor("#38E7AA"));
                                bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                                statusView.setBackgroundDrawable(bg);
                            }

                        } else if ("1".equals(taskList.get(i).status)) {
                            statusView.setText("领取");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#FFFFFF"));
                            bg = resources.getDrawable(R.drawable.prize_award_bg);
                            statusView.setBackgroundDrawable(bg);
                            final String awardId = taskList.get(i).id;
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else if (!TextUtils.isEmpty(awardId)) {
                                        requestAward(awardId, statusView);
                                    }
                                }
                            });
                        } else {
                            LejuApplication.taskAwardAvailable = false;
                            statusView.setText("已领取");
                            statusView.setEnabled(false);
                            statusView.setTextColor(Color.parseColor("#206E53"));
                            bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                            statusView.setBackgroundDrawable(bg);

                        }

                    } else if ("6".equals(taskList.get(i).type)) {//app内任务

                        if ("0".equals(taskList.get(i).status)) {
                            statusView.setText("做任务");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#F92E33"));
                            bg = resources.getDrawable(R.drawable.prize_do_task_bg);
                            statusView.setBackgroundDrawable(bg);
                            // Opens an in-app screen. Returning here triggers onResume, which
                            // reloads the task list and picks up the new status.
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else {
                                        Intent intent = new Intent(RecivePrizeActivity.this, LookFindHouseActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            });
                        } else if ("1".equals(taskList.get(i).status)) {

                            statusView.setText("领取");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#FFFFFF"));
                            bg = resources.getDrawable(R.drawable.prize_award_bg);
                            statusView.setBackgroundDrawable(bg);
                            final String awardId = taskList.get(i).id;
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else if (!TextUtils.isEmpty(awardId)) {
                                        requestAward(awardId, statusView);
                                    }
                                }
                            });

                        } else {
                            LejuApplication.taskAwardAvailable = false;
                            statusView.setText("已领取");
                            statusView.setEnabled(false);
                            statusView.setTextColor(Color.parseColor("#206E53"));
                            bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                            statusView.setBackgroundDrawable(bg);
                        }
                    } else if ("7".equals(taskList.get(i).type)) {// app分享
                        // The header share button depends on the row's share link, whatever its
                        // status. With several type "7" rows, the last one processed decides its
                        // visibility and target.
                        if (!TextUtils.isEmpty(taskList.get(i).share_link)) {
                            final String share_link = taskList.get(i).share_link;
                            final String share_title = taskList.get(i).share_title;
                            final String share_content = taskList.get(i).share_content;
                            final String awardId = taskList.get(i).id;
                            _baseRight_text.setVisibility(View.VISIBLE);
                            _baseRight_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShareBean share = new ShareBean();
                                    share.setContent(share_content);
                                    share.setTitle(share_title);
                                    share.setUrl(share_link);
                                    showShare(share, awardId);
                                }
                            });
                        } else {
                            _baseRight_text.setVisibility(View.GONE);
                        }
                        //0:初始状态
                        if ("0".equals(taskList.get(i).status)) {
                            statusView.setText("做任务");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#F92E33"));
                            bg = resources.getDrawable(R.drawable.prize_do_task_bg);
                            statusView.setBackgroundDrawable(bg);

                            // The to-do button gets a share action only when a share link exists.
                            // The share reports the task through showShare.
                            if (!TextUtils.isEmpty(taskList.get(i).share_link)) {
                                final String share_link = taskList.get(i).share_link;
                                final String share_title = taskList.get(i).share_title;
                                final String share_content = taskList.get(i).share_content;
                                final String awardId = taskList.get(i).id;
                                statusView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                            showLoginForTask();
                                        } else {
                                            ShareBean share = new ShareBean();
                                            share.setContent(share_content);
                                            share.setTitle(share_title);
                                            share.setUrl(share_link);
                                            showShare(share, awardId);
                                        }
                                    }
                                });
                            }
                        } else if ("1".equals(taskList.get(i).status)) {
                            statusView.setText("领取");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#FFFFFF"));
                            bg = resources.getDrawable(R.drawable.prize_award_bg);
                            statusView.setBackgroundDrawable(bg);
                            final String awardId = taskList.get(i).id;
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                        showLoginForTask();
                                    } else if (!TextUtils.isEmpty(awardId)) {
                                        requestAward(awardId, statusView);
                                    }
                                }
                            });
                        } else {
                            LejuApplication.taskAwardAvailable = false;
                            statusView.setText("已领取");
                            statusView.setEnabled(false);
                            statusView.setTextColor(Color.parseColor("#206E53"));
                            bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                            statusView.setBackgroundDrawable(bg);
                        }

                    } else if ("8".equals(taskList.get(i).type)) {
                        // Type "8" in status "0" shows the to-do look with no click action.
                        if ("0".equals(taskList.get(i).status)) {
                            statusView.setText("做任务");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#F92E33"));
                            bg = resources.getDrawable(R.drawable.prize_do_task_bg);
                            statusView.setBackgroundDrawable(bg);
                        } else if ("1".equals(taskList.get(i).status)) {
                            statusView.setText("领取");
                            statusView.setEnabled(true);
                            statusView.setTextColor(Color.parseColor("#FFFFFF"));
                            bg = resources.getDrawable(R.drawable.prize_award_bg);
                            statusView.setBackgroundDrawable(bg);

                            final String awardId = taskList.get(i).id;
                            statusView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventTracker.trackTaskClick(getApplicationContext(), taskName, taskId, indexText);
                                    // The only row kind that checks isLogin() instead of an empty
                                    // mobile.
                                    if (!UserBean.getInstance().isLogin()) {
                                        showLoginForTask();
                                    } else if (!TextUtils.isEmpty(awardId)) {
                                        requestAward(awardId, statusView);
                                    }
                                }
                            });

                        } else {
                            LejuApplication.taskAwardAvailable = false;
                            statusView.setText("已领取");
                            statusView.setEnabled(false);
                            statusView.setTextColor(Color.parseColor("#206E53"));
                            bg = resources.getDrawable(R.drawable.prize_has_award_bg);
                            statusView.setBackgroundDrawable(bg);
                        }
                    }
                }
                taskListItemLayout.addView(view);
            }
        } else {
            taskListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点取抽奖按钮的请求
     */
    protected void drawAward() {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public boolean onFailure(String response, String statusCode) {
                ToastUtil.getInstance().showToast(appContext, "网络状态不是很好，请重试一下吧");
                dismissLuckyWheel();
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (data == null) {
                    ToastUtil.getInstance().showToast(appContext, "网络状态不是很好，请重试一下吧");
                    dismissLuckyWheel();
                    return;
                }
                try {
                    Gson gson = new Gson();
                    String entry = data.getString("entry");
                    // Any exception, not only a parse error, closes the wheel. A reply that parses
                    // but is not "succ" also closes the wheel.
                    prizeEntry = gson.fromJson(entry, new TypeToken<AwardEntry>() {
                    }.getType());
                    if (prizeEntry != null && "succ".equals(prizeEntry.getStatus())) {
                        // The wheel's round-end listener reads this flag. A result that arrives
                        // after the wheel has already been dismissed is held until the next
                        // showLuckyWheel.
                        awardPending = true;
                    } else {
                        ToastUtil.getInstance().showToast(appContext, "网络状态不是很好，请重试一下吧");
                        dismissLuckyWheel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast(appContext, "网络状态不是很好，请重试一下吧");
                    dismissLuckyWheel();
                }
            }

        });
        if (TextUtils.isEmpty(pendingMobile)) {
            pendingMobile = UserBean.getInstance().getEncryptMobile();
        }

        // Sends the stored pendingMobile as "mobile" and the current encrypted mobile as
        // "user_mb". The empty-string concatenation turns a null into the text "null".
        request.addParam("mobile", pendingMobile);
        request.addParam("user_mb", "" + UserBean.getInstance().getEncryptMobile());
        request.send("task/draw_award.json");
    }


    /**
     * 请求任务列表的数据
     */
    protected void loadTaskList() {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String response, String statusCode) {
                closeLoadDialog();
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                closeLoadDialog();
                if (data == null) {
                    return;
                }
                List<RecivePrizeTaskListBean> taskList;
                try {
                    Gson gson = new Gson();
                    String entry = data.getString("entry");
                    taskList = gson.fromJson(entry, new TypeToken<ArrayList<RecivePrizeTaskListBean>>() {
                    }.getType());
                    if (taskList == null) {
                        return;
                    }
                    bindTaskList(taskList);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
        if (TextUtils.isEmpty(pendingMobile)) {
            pendingMobile = UserBean.getInstance().getEncryptMobile();
        }

        request.addParam("mobile", pendingMobile);
        request.addParam("city", LocationConfig.currentCityCode);
        // Fixed version marker that the task-list request always sends.
        request.addParam("task_v", "1");
        showLoadDialog();
        request.send("task/lists.json");
    }

    /**
     * 请求任务信息的数据，没有数据时提示活动已结束
     */
    protected void loadTaskInfo() {
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String response, String statusCode) {
                closeLoadDialog();
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                closeLoadDialog();
                // JSONObject.isNull is true both for a missing key and for an explicit JSON null.
                if (data == null || data.isNull("entry")) {
                    taskListEmpty = true;
                    showActivityEnded();
                    return;
                }
                RecivePrizeTaskInfoBean taskList;
                try {
                    Gson gson = new Gson();
                    String entry = data.getString("entry");
                    taskList = gson.fromJson(entry, RecivePrizeTaskInfoBean.class);
                    if (taskList == null) {
                        return;
                    }
                    bindTaskInfo(taskList);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
        showLoadDialog();
        request.send("task/info.json");
    }

    /**
     * The base handler runs first, then the back view closes the screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id._back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * After login, reloads the campaign info and task list so data tied to the account replaces
     * the logged-out view. It repeats the newcomer check only when a mobile is now present.
     */
    @Override
    public void onSuccess(int form) {
        ToastUtil.getInstance().showToast(appContext, "登录成功 !");
        //登录成功之后，再次去拉取任务列表  任务信息   新用户页面活动信息
        loadTaskInfo();
        loadTaskList();
        if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            checkNewUser();
        }

    }
}
