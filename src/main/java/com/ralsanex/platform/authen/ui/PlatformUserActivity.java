/*
 * Shows the creator-account home screen: on every resume it scrolls to the top, fetches the
 * message count and the account info with the stored user token, fills the header and statistic
 * views from the account, and writes the account's name and avatar back into the stored user.
 * Clicks open related screens, several of them carrying the loaded account and ignored while it is
 * still null; publishing first asks the server for a daily count. Every network subscription goes
 * into one CompositeDisposable that onDestroy disposes, and onDestroy also unregisters the
 * broadcast receiver that init registers, which re-runs the resume refresh for one present type.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.authentication.ui.SendWorkActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.ui.MoreSettingActivity;
import com.ralsanex.platform.mine.ui.MyAccountActivity;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.view.BadgeStringView;
import com.platform.lib.util.StatusBarHelper;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PlatformUserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Application context used for Glide loads, toasts, statistics events and the account-setting
     * intent.
     */
    private Context mAppContext;

    private TextView mTvTitle;

    /**
     * Set to this in init; used as the context for most intents and for registering and
     * unregistering the receiver.
     */
    private Activity mActivity;

    /**
     * Null until the first successful account fetch; click cases that need it return early while
     * it is null.
     */
    private PlatformAccountInfo mAccountInfo;//账户信息

    /**
     * Kept so onDestroy can unregister exactly the receiver that was registered.
     */
    private PresentReceiver mPresentReceiver;

    /**
     * Created in init and disposed in onDestroy, which cancels any request still in flight.
     */
    private CompositeDisposable mDisposables;

    private ImageView mIvBack;

    /**
     * These views are injected by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.iv_certified_status)
    protected ImageView mIvCertifiedStatus;
    @BindView(R.id.iv_user_logo)
    protected ImageView mIvUserLogo;
    @BindView(R.id.iv_user_message)
    protected ImageView mIvUserMessage;
    @BindView(R.id.ll_account_setting)
    protected LinearLayout mLlAccountSetting;
    @BindView(R.id.ll_article_index)
    protected LinearLayout mLlArticleIndex;
    @BindView(R.id.ll_common_questions)
    protected LinearLayout mLlCommonQuestions;
    @BindView(R.id.ll_content_manage)
    protected LinearLayout mLlContentManage;
    @BindView(R.id.ll_data_analysis)
    protected LinearLayout mLlDataAnalysis;
    @BindView(R.id.ll_fans_num)
    protected LinearLayout mLlFansNum;
    @BindView(R.id.ll_follow_num)
    protected LinearLayout mLlFollowNum;
    @BindView(R.id.ll_invitation_code)
    protected LinearLayout mLlInvitationCode;
    @BindView(R.id.ll_my_works)
    protected LinearLayout mLlMyWorks;
    @BindView(R.id.ll_publish_work)
    protected LinearLayout mLlPublishWork;
    @BindView(R.id.ll_system_setting)
    protected LinearLayout mLlSystemSetting;
    @BindView(R.id.status_bar_view)
    protected View mStatusBarView;
    @BindView(R.id.sv_content)
    protected ScrollView mSvContent;
    @BindView(R.id.tv_article_index)
    protected TextView mTvArticleIndex;
    @BindView(R.id.tv_editor_level)
    protected TextView mTvEditorLevel;
    @BindView(R.id.tv_fans_num)
    protected TextView mTvFansNum;
    @BindView(R.id.tv_follow_num)
    protected TextView mTvFollowNum;
    @BindView(R.id.tv_message_num)
    protected BadgeStringView mTvMessageNum;
    @BindView(R.id.tv_pound_egg)
    protected TextView mTvPoundEgg;
    @BindView(R.id.tv_reading_num)
    protected TextView mTvReadingNum;
    @BindView(R.id.tv_user_name)
    protected TextView mTvUserName;
    /**
     * Holds whichever of the message-count or daily-count subscriptions was started last; both are
     * also added to mDisposables.
     */
    private Disposable mCountDisposable;
    private Disposable mAccountInfoDisposable;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_platform_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back button and title are looked up directly instead of through the bound fields.
     * mDisposables is created here, so it exists before any request runs in onResume and before
     * onDestroy disposes it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mActivity = this;
        mAppContext = getApplicationContext();
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setLightMode(this, true);
        mIvBack = (ImageView) findViewById(R.id.plat_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.plat_title);
        mTvTitle.setText("创作号");
        mDisposables = new CompositeDisposable();
        initListeners();
        registerPresentReceiver();
    }

    /**
     * Refreshing on every resume keeps the counts and profile current after returning from the
     * screens this one opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSvContent.fullScroll(View.FOCUS_UP);
        requestMessageCount();
        requestAccountInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistration is guarded because mPresentReceiver is only assigned once
     * registerPresentReceiver runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
        if (mPresentReceiver != null) {
            mActivity.unregisterReceiver(mPresentReceiver);
        }
    }

    /**
     * The permission argument limits delivery to senders holding the package-name-prefixed
     * RECEIVE_BROADCAST permission.
     */
    private void registerPresentReceiver() {
        mPresentReceiver = new PresentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
        mActivity.registerReceiver(mPresentReceiver, filter, mActivity.getPackageName() + ".permission.RECEIVE_BROADCAST", null);
    }

    private void initListeners() {
        mTvPoundEgg.setOnClickListener(this);
        mLlFansNum.setOnClickListener(this);
        mLlFollowNum.setOnClickListener(this);
        mIvUserLogo.setOnClickListener(this);
        mIvUserMessage.setOnClickListener(this);
        mLlArticleIndex.setOnClickListener(this);
        mLlPublishWork.setOnClickListener(this);
        mLlMyWorks.setOnClickListener(this);
        mLlDataAnalysis.setOnClickListener(this);
        mLlContentManage.setOnClickListener(this);
        mLlAccountSetting.setOnClickListener(this);
        mLlInvitationCode.setOnClickListener(this);
        mLlCommonQuestions.setOnClickListener(this);
        mLlSystemSetting.setOnClickListener(this);
    }

    /**
     * Sends the current token; the subscription is tracked so onDestroy cancels it.
     */
    private void requestMessageCount() {
        mCountDisposable = ApiClient.getInstance().create(LJAutherRequest.class)
                .lejuGetMessageCount(UserManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(mBaseBean -> {
                    if (isFinishing()) {
                        return;
                    }
                }, throwable -> {
                    if (isFinishing()) {
                        return;
                    }
                });
        mDisposables.add(mCountDisposable);

    }

    /**
     * Does nothing when no account is loaded. Otherwise it shows avatar and name, and a leave
     * value of "1" selects the primary editor label while any other value, null included, selects
     * the formal one. Follow, fan and reading counts go through StringUtils.toInt with 0 as the
     * fallback before being shown, and the certified icon is used only when addv_status is "1".
     */
    private void showAccountInfo() {
        if (null == mAccountInfo) {
            return;
        }

        Glide.with(mAppContext).load(mAccountInfo.headurl).into(mIvUserLogo);
        mTvUserName.setText(mAccountInfo.ljh_name);

        // Overwrites the stored user's name and avatar with the account's values and saves the
        // user, so later reads from UserManager see them.
        UserBean user = UserManager.getInstance().getUser();
        user.username = mAccountInfo.ljh_name;
        user.headurl = mAccountInfo.headurl;
        UserManager.getInstance().saveUser(user);

        boolean equals = "1".equals(mAccountInfo.leave);
        mTvEditorLevel.setText(equals ? R.string.editor_primary : R.string.editor_formal);
        mTvArticleIndex.setText(getString(R.string.platform_index_value, mAccountInfo.score));

        mTvFollowNum.setText(StringUtils.toInt(mAccountInfo.guanzhu, 0) + "");
        mTvFansNum.setText(StringUtils.toInt(mAccountInfo.fans, 0) + "");
        mTvReadingNum.setText(StringUtils.toInt(mAccountInfo.article_read_num, 0) + "");
        mIvCertifiedStatus.setImageResource("1".equals(mAccountInfo.addv_status) ? R.mipmap.ic_platform_certified : R.mipmap.ic_platform_uncertified);
    }


    /**
     * A null response leaves mAccountInfo unchanged, but a response with a null entry sets
     * mAccountInfo to null, so the account-dependent clicks stay inactive until a later fetch
     * succeeds. A failure shows a network toast and keeps the previous value.
     */
    private void requestAccountInfo() {
        mAccountInfoDisposable = ApiClient.getInstance().create(LJAutherRequest.class)
                .lejuGetAccoutInfo(UserManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (null == response) {
                        return;
                    }
                    mAccountInfo = response.entry;
                    if (null != mAccountInfo) {
                        showAccountInfo();
                    }
                }, throwable -> {
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtil.getInstance().show(mAppContext, "网络异常，请稍后重试");
                });
        mDisposables.add(mAccountInfoDisposable);

    }

    /**
     * Called only from the publish click after its null check, so mAccountInfo.leave can be read
     * here. A response data of "1" shows the daily-limit toast and opens nothing; any other value
     * opens SendWorkActivity with the account.
     */
    private void requestDailyCount() {
        mCountDisposable = ApiClient.getInstance().create(LJAutherRequest.class)
                .lejuDailyCount(UserManager.getInstance().getToken(), mAccountInfo.leave)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (isFinishing()) return;
                    if ("1".equals(response.data)) {
                        ToastUtil.getInstance().show(mAppContext, getString(R.string.daily_count_over));
                        return;
                    }
                    startActivity(new Intent(mActivity, SendWorkActivity.class).putExtra("account_info", mAccountInfo));
                }, throwable -> {
                    if (isFinishing()) return;
                    ToastUtil.getInstance().show(mAppContext, "网络异常，请稍后重试");
                });
        mDisposables.add(mCountDisposable);
    }

    /**
     * Cases that return early while mAccountInfo is null skip the click entirely; the remaining
     * cases open their screen whether or not the account has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fans_num:
                if (null == mAccountInfo) {
                    return;
                }
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", mAccountInfo.my_fensi));
                break;
            case R.id.ll_follow_num:
                if (null == mAccountInfo) {
                    return;
                }
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", mAccountInfo.my_guanzhu));
                break;
            case R.id.iv_user_logo:
                if (null == mAccountInfo) {
                    return;
                }
                startActivity(new Intent(mActivity, PersonagePagerActivity.class).putExtra("account_info", mAccountInfo));
                break;
            case R.id.ll_article_index:
                if (null == mAccountInfo) {
                    return;
                }
                startActivity(new Intent(mActivity, LejuNumAnalysisActivity.class).putExtra("account_info", mAccountInfo));
                break;
            case R.id.plat_back:
                finish();
                break;
            // Publishing does not open directly: the daily-count request decides whether
            // SendWorkActivity is started.
            case R.id.ll_publish_work:
                if (null == mAccountInfo) {
                    return;
                }
                requestDailyCount();
                break;
            case R.id.ll_my_works:
                if (null == mAccountInfo) {
                    return;
                }
                startActivity(new Intent(mActivity, MyWorksActivity.class).putExtra("account_info", mAccountInfo));
                break;
            case R.id.ll_data_analysis:
                startActivity(new Intent(mActivity, LejuDataAnalysisActivity.class).putExtra("account_info", mAccountInfo));
                break;
            // This case and the invitation-code and common-questions cases open a fixed web page
            // and log a statistics event with the same event name, labelled by a module string
            // resource.
            case R.id.ll_content_manage:
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", "http://m.mvp.example/article/article/source"));
                HashMap<String, String> al = new HashMap<>();
                al.put("ename", "ljmf_ljhao_list_click");
                al.put("c_module", getString(R.string.content_manage));
                StatisticsUtil.onEvent(mAppContext, al);
                break;
            case R.id.ll_account_setting:
                if (null == mAccountInfo) {
                    return;
                }
                startActivity(new Intent(mAppContext, MyAccountActivity.class).putExtra("account_info", mAccountInfo));
                break;
            case R.id.ll_invitation_code:
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", "http://m.mvp.example/user/user/invite"));
                HashMap<String, String> el = new HashMap<>();
                el.put("ename", "ljmf_ljhao_list_click");
                el.put("c_module", getString(R.string.my_invitation_code));
                StatisticsUtil.onEvent(mAppContext, el);
                break;
            case R.id.ll_common_questions:
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", "http://m.mvp.example/faq/faq/index"));
                HashMap<String, String> gl = new HashMap<>();
                gl.put("ename", "ljmf_ljhao_list_click");
                gl.put("c_module", getString(R.string.common_questions));
                StatisticsUtil.onEvent(mAppContext, gl);
                break;
            case R.id.ll_system_setting:
                startActivity(new Intent(mActivity, MoreSettingActivity.class));
                break;
        }
    }

    /**
     * Only the present action with present_type 5 triggers a refresh, and it calls onResume
     * directly to re-run the scroll and both requests; other types and the default 0 are ignored.
     */
    private class PresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralsanex.chat.ACTION_RECEIVE_PRESENT".equals(intent.getAction())) {
                int type = intent.getIntExtra("present_type", 0);
                if (5 == type) {
                    onResume();
                }
            }
        }
    }
}
