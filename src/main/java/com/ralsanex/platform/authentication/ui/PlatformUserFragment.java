/*
 * Shows the signed-in user's platform account center and routes its rows to other screens. The
 * first onCreateView inflates and caches the layout, binds views, sets click listeners and
 * registers a broadcast receiver. Each onResume either hands off to the parent UserManageFragment
 * when no mobile number is stored, or refreshes the page and starts the message-count and
 * account-info requests, whose callbacks fill the views. accountInfo is set only by the
 * account-info success callback and is the shared state most clicks depend on; it is forwarded to
 * other screens as the "account_info" extra. onDestroy cancels the tracked requests and
 * unregisters the receiver.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.ui.LejuDataAnalysisActivity;
import com.ralsanex.platform.authen.ui.LejuNumAnalysisActivity;
import com.ralsanex.platform.authen.ui.MyServicesActivity;
import com.ralsanex.platform.authen.ui.MyWorksActivity;
import com.ralsanex.platform.discovery.ui.SubscriptionActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.CollectActivity;
import com.ralsanex.platform.mine.ui.MoreSettingActivity;
import com.ralsanex.platform.mine.ui.MyAccountActivity;
import com.ralsanex.platform.mine.ui.MyCommentActivity;
import com.ralsanex.platform.mine.ui.PersonageMessagesActivity;
import com.ralsanex.platform.authen.ui.PersonagePagerActivity;
import com.ralsanex.platform.mine.ui.RecivePrizeActivity;
import com.ralsanex.platform.mine.ui.UserManageFragment;
import com.ralsanex.platform.util.BadgeTextFormatter;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class PlatformUserFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.sv_content)
    protected ScrollView mSvContent;
    @BindView(R.id.iv_user_logo)
    protected ImageView mIvUserLogo;
    @BindView(R.id.tv_user_name)
    protected TextView mTvUserName;
    @BindView(R.id.iv_user_message)
    protected ImageView mIvUserMessage;
    @BindView(R.id.tv_message_num)
    protected BadgeStringView mTvMessageNum;
    @BindView(R.id.tv_editor_level)
    protected TextView mTvEditorLevel;
    @BindView(R.id.tv_article_index)
    protected TextView mTvArticleIndex;
    @BindView(R.id.tv_follow_num)
    protected TextView mTvFollowNum;
    @BindView(R.id.tv_fans_num)
    protected TextView mTvFansNum;
    @BindView(R.id.tv_reading_num)
    protected TextView mTvReadingNum;
    @BindView(R.id.iv_certified_status)
    protected ImageView mIvCertifiedStatus;
    @BindView(R.id.ll_article_index)
    protected LinearLayout mLlArticleIndex;
    @BindView(R.id.ll_follow_num)
    protected LinearLayout mLlFollowNum;
    @BindView(R.id.ll_fans_num)
    protected LinearLayout mLlFansNum;
    @BindView(R.id.ll_publish_work)
    protected LinearLayout mLlPublishWork;
    @BindView(R.id.ll_my_works)
    protected LinearLayout mLlMyWorks;
    @BindView(R.id.ll_data_analysis)
    protected LinearLayout mLlDataAnalysis;
    @BindView(R.id.ll_content_manage)
    protected LinearLayout mLlContentManage;
    @BindView(R.id.ll_my_subscription)
    protected LinearLayout mLlMySubscription;
    @BindView(R.id.ll_collected_houses)
    protected LinearLayout mLlCollectedHouses;
    @BindView(R.id.ll_my_comments)
    protected LinearLayout mLlMyComments;
    @BindView(R.id.ll_my_collected)
    protected LinearLayout mLlMyCollected;
    @BindView(R.id.ll_my_services)
    protected LinearLayout mLlMyServices;
    @BindView(R.id.ll_account_setting)
    protected LinearLayout mLlAccountSetting;
    @BindView(R.id.ll_invitation_code)
    protected LinearLayout mLlInvitationCode;
    @BindView(R.id.ll_common_questions)
    protected LinearLayout mLlCommonQuestions;
    @BindView(R.id.ll_system_setting)
    protected LinearLayout mLlSystemSetting;
    @BindView(R.id.tv_pound_egg)
    protected TextView mTvPoundEgg;
    @BindView(R.id.iv_egg)
    protected ImageView mIvEgg;
    @BindView(R.id.tv_subscription_num)
    protected BadgeStringView mTvSubscriptionNum;
    @BindView(R.id.status_bar_view)
    protected View mStatusBarView;

    /**
     * Inflated only on the first onCreateView and kept, so later calls return the same bound view
     * tree instead of inflating again.
     */
    private View rootView;
    /**
     * Application context of the host activity; used for HTTP requests, toasts, statistics events
     * and the unread conversation count.
     */
    private Context context2;
    /**
     * Created and registered by initLoadingView; onDestroy unregisters it only when it is
     * non-null.
     */
    private PresentReceiver presentReceiver;
    /**
     * Each request handle is kept so the next request of the same kind can cancel the previous
     * one, and so onDestroy can cancel whatever is still running.
     */
    private okhttp3.Call accountInfoCall;
    private okhttp3.Call messageCountCall;
    private okhttp3.Call dailyCountCall;
    /**
     * Null until the first successful account-info response; click targets that need it do nothing
     * while it is null.
     */
    private PlatformAccountInfo accountInfo;
    /**
     * Host activity captured in onCreateView; used as the Intent context and for registering and
     * unregistering the receiver.
     */
    private Activity activity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The setup below runs only when rootView is still null, so views are bound, listeners set
        // and the receiver registered once per fragment instance from this path. The layout is
        // inflated without a parent, so its root element's layout_ attributes are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_platform_user_center, null);
            activity = getActivity();
            context2 = activity.getApplicationContext();
            initViews();
            bindClickListeners();
            initLoadingView();
        }

        return rootView;
    }

    @Override
    protected void initData() {
        // Repeats the setup from the first onCreateView; each call to initLoadingView registers a
        // new receiver and overwrites presentReceiver with it.
        initViews();
        bindClickListeners();
        initLoadingView();
    }

    @Override
    protected void initViews() {
        // Binds the @BindView fields against rootView, so rootView must already be inflated; every
        // view access in this class depends on this call.
        ButterKnife.bind(this, rootView);
        // Initial index text, shown until updateAccountUi sets it from accountInfo.score.
        mTvArticleIndex.setText(getString(R.string.platform_index_value, "100"));
        // From Lollipop on, the spacer view is resized to the real status bar height; on older
        // versions it keeps its layout height. The cast requires the spacer's parent to be a
        // LinearLayout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
            params.height = ViewUtil.getStatusBarHeight(getActivity());
            mStatusBarView.setLayoutParams(params);
        }
    }

    private void initLoadingView() {
        presentReceiver = new PresentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
        // Only senders holding the permission "<package>.permission.RECEIVE_BROADCAST" can reach
        // this receiver, and the null handler makes onReceive run on the main thread.
        activity.registerReceiver(presentReceiver, filter, activity.getPackageName() + ".permission.RECEIVE_BROADCAST", null);
    }

    private void bindClickListeners() {
        // This fragment is the single listener for every row; onClick tells them apart by view id.
        mLlMyServices.setOnClickListener(this);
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
        mLlMySubscription.setOnClickListener(this);
        mLlCollectedHouses.setOnClickListener(this);
        mLlMyComments.setOnClickListener(this);
        mLlMyCollected.setOnClickListener(this);
        mLlMyServices.setOnClickListener(this);
        mLlAccountSetting.setOnClickListener(this);
        mLlInvitationCode.setOnClickListener(this);
        mLlCommonQuestions.setOnClickListener(this);
        mLlSystemSetting.setOnClickListener(this);
    }

    /**
     * 读取消息数
     */
    private void loadMessageCount() {
        // Cancels the previous message-count call before starting a new one, so repeated resumes
        // do not leave two requests updating the same badge.
        RequestManager.cancel(messageCountCall);
        messageCountCall = new HttpRequest(context2, new HttpCallback() {
            @Override
            public void onComplete() {
                // Each callback first returns when ViewUtil.isInvalid reports true for this
                // fragment, before touching any view.
                if (ViewUtil.isInvalid(PlatformUserFragment.this)) {
                    return;
                }
            }

            @Override
            public boolean onFailure(String errorCode, String errorMessage) {
                if (ViewUtil.isInvalid(PlatformUserFragment.this)) {
                    return true;
                }

                // Returns true in both branches; the account-info handler below returns false when
                // the fragment is still valid.
                return true;
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (ViewUtil.isInvalid(PlatformUserFragment.this)) {
                    return;
                }

                String entry = getEntryStringFromResponse(response);
                // A missing or non-numeric entry falls back to 0. For example, an entry of "7"
                // becomes 7, and the badge shows formatBadge(7).
                int num = StringUtils.parseInt(entry, 0);
                String badge = BadgeTextFormatter.formatBadge(num);
                mTvMessageNum.setBadgeString(badge);
            }
        }).send("lejuaccount/get_message_count.json");
    }

    /**
     * Does nothing while accountInfo is null. Besides filling the header and counters, it copies
     * the name and avatar into the UserBean singleton and persists it through saveOrUpdata, so
     * screens that read UserBean see the new values.
     */
    private void updateAccountUi() {
        if (accountInfo != null) {
            ImageLoader2.load(mIvUserLogo, accountInfo.headurl);
            mTvUserName.setText(accountInfo.ljh_name);
            UserBean userBean = UserBean.getInstance();
            userBean.setUserName(accountInfo.ljh_name);
            userBean.setIcon(accountInfo.headurl);
            UserBean.saveOrUpdata(userBean);
            //1为初级编辑
            boolean isPrimary = "1".equals(accountInfo.leave);
            // Any level other than "1", including null, shows the formal editor text.
            mTvEditorLevel.setText(isPrimary ? R.string.editor_primary : R.string.editor_formal);
            mTvArticleIndex.setText(getString(R.string.platform_index_value, accountInfo.score));
            // Counts are parsed and turned back into text, so null or non-numeric values show "0".
            // For example, guanzhu "12" shows "12", and "abc" shows "0".
            mTvFollowNum.setText(StringUtils.parseInt(accountInfo.guanzhu, 0) + "");
            mTvFansNum.setText(StringUtils.parseInt(accountInfo.fans, 0) + "");
            mTvReadingNum.setText(StringUtils.parseInt(accountInfo.article_read_num, 0) + "");
            // Only an addv_status of exactly "1" shows the certified icon; anything else,
            // including null, shows the uncertified one.
            boolean certified = "1".equals(accountInfo.addv_status);
            mIvCertifiedStatus.setImageResource(certified ? R.mipmap.ic_platform_certified : R.mipmap.ic_platform_uncertified);
        }
    }

    private void loadAccountInfo() {
        // Same cancel-then-replace pattern as loadMessageCount.
        RequestManager.cancel(accountInfoCall);
        accountInfoCall = new HttpRequest(context2, new HttpCallback() {
            @Override
            public void onComplete() {
                if (ViewUtil.isInvalid(PlatformUserFragment.this)) {
                    return;
                }
            }

            @Override
            public boolean onFailure(String errorCode, String errorMessage) {
                if (ViewUtil.isInvalid(PlatformUserFragment.this)) {
                    return true;
                }

                // Returns false when the fragment is still valid, unlike the message-count failure
                // handler.
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (ViewUtil.isInvalid(PlatformUserFragment.this)) {
                    return;
                }

                // accountInfo is replaced with whatever JsonUtil parses from the entry before the
                // UI refresh; if that result is null, updateAccountUi leaves the views unchanged
                // and the null-guarded clicks stop responding.
                accountInfo = JsonUtil.fromJson(getEntryStringFromResponse(response), PlatformAccountInfo.class);
                updateAccountUi();
            }
        }).send("lejuaccount/get_account_info.json");
    }

    /**
     * Asks the server whether another work may be published today and opens SendWorkActivity only
     * if allowed. Callers must make sure accountInfo is non-null, because it is read when the
     * request is built. The loading view shown here is hidden in onComplete.
     */
    private void requestPublishWork() {
        showLoading();
        HttpRequest request = new HttpRequest(context2, new HttpCallback() {
            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public boolean onFailure(String errorCode, String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                String entry = getEntryStringFromResponse(response);
                //0--可以；1--不可以
                if ("1".equals(entry)) {
                    //超过发稿数
                    ToastUtil.getInstance().show(context2, getString(R.string.daily_count_over));
                } else {
                    // Any entry other than "1", including a missing one, opens the publish chooser
                    // with accountInfo and logs a statistics event whose c_module is the
                    // publish_work label.
                    startActivity(new Intent(activity, SendWorkActivity.class).putExtra("account_info", accountInfo));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ename", "");
                    map.put("c_module", getString(R.string.publish_work));
                    StatisticsUtil.onEvent(context2, map);
                }
            }
        });

        // The editor level is sent as the "leave" parameter. This dereference is why the
        // ll_publish_work click checks accountInfo first.
        request.addParam("leave", accountInfo.leave);
        // Stored only so onDestroy can cancel it; this method does not cancel an earlier
        // daily-count call.
        dailyCountCall = request.send("lejuaccount/get_daily_count.json");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_message:
                startActivity(new Intent(activity, PersonageMessagesActivity.class));
                break;
            case R.id.tv_pound_egg:
                startActivity(new Intent(activity, RecivePrizeActivity.class));
                break;
            case R.id.iv_user_logo:
                if (accountInfo != null) {
                    // Rows that forward account data are skipped while accountInfo is null.
                    startActivity(new Intent(activity, PersonagePagerActivity.class).putExtra("account_info", accountInfo));
                }
                break;
            case R.id.ll_article_index:
                if (accountInfo != null) {
                    startActivity(new Intent(activity, LejuNumAnalysisActivity.class).putExtra("account_info", accountInfo));
                }
                break;
            case R.id.ll_follow_num:
                if (accountInfo != null) {
                    // The follow and fans rows open the URLs carried in the account info,
                    // my_guanzhu and my_fensi, in WebViewActivity.
                    startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", accountInfo.my_guanzhu));
                }
                break;
            case R.id.ll_fans_num:
                if (accountInfo != null) {
                    startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", accountInfo.my_fensi));
                }
                break;
            case R.id.ll_publish_work:
                if (accountInfo != null) {
                    requestPublishWork();
                }
                break;
            case R.id.ll_my_works:
                if (accountInfo != null) {
                    startActivity(new Intent(activity, MyWorksActivity.class).putExtra("account_info", accountInfo));
                }
                break;
            case R.id.ll_data_analysis:
                // Starts even when accountInfo is null; in that case the "account_info" extra is
                // null.
                startActivity(new Intent(activity, LejuDataAnalysisActivity.class).putExtra("account_info", accountInfo));
                break;
            case R.id.ll_content_manage:
                // The content-manage row opens a fixed web page and logs a statistics event with
                // c_module set to the row's label; the invitation and question rows follow the
                // same pattern.
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://m.portal.example/article/article/source"));
                HashMap<String, String> map = new HashMap<>();
                map.put("ename", "");
                map.put("c_module", getString(R.string.content_manage));
                StatisticsUtil.onEvent(context2, map);
                break;
            case R.id.ll_my_subscription:
                startActivity(new Intent(activity, SubscriptionActivity.class));
                break;
            case R.id.ll_collected_houses:
                // Opens the same SubscriptionActivity as the subscription row, but passes the
                // HOUSES subscribe type value as "subscription_type".
                startActivity(new Intent(activity, SubscriptionActivity.class).putExtra("subscription_type", SubscriptionActivity.SubscribeType.HOUSES.value));
                break;
            case R.id.ll_my_comments:
                startActivity(new Intent(activity, MyCommentActivity.class));
                break;
            case R.id.ll_my_collected:
                startActivity(new Intent(activity, CollectActivity.class));
                break;
            case R.id.ll_my_services:
                startActivity(new Intent(activity, MyServicesActivity.class));
                break;
            case R.id.ll_account_setting:
                if (accountInfo != null) {
                    // The Intent is built with the application context, but it is started through
                    // the fragment's startActivity, so it launches from the host activity.
                    startActivity(new Intent(context2, MyAccountActivity.class).putExtra("account_info", accountInfo));
                }
                break;
            case R.id.ll_invitation_code:
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://m.portal.example/user/user/invite"));
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("ename", "");
                map2.put("c_module", getString(R.string.my_invitation_code));
                StatisticsUtil.onEvent(context2, map2);
                break;
            case R.id.ll_common_questions:
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", ""));
                HashMap<String, String> map3 = new HashMap<>();
                map3.put("ename", "");
                map3.put("c_module", getString(R.string.common_questions));
                StatisticsUtil.onEvent(context2, map3);
                break;
            case R.id.ll_system_setting:
                startActivity(new Intent(activity, MoreSettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all three tracked requests and unregisters the receiver registered in
        // initLoadingView.
        RequestManager.cancel(messageCountCall);
        RequestManager.cancel(accountInfoCall);
        RequestManager.cancel(dailyCountCall);
        if (presentReceiver != null) {
            activity.unregisterReceiver(presentReceiver);
        }
    }

    /**
     * An inner class, so it can reach the enclosing fragment. It matches the action again and
     * requires present_type 5; a missing extra defaults to 0 and never matches. On a match it
     * re-runs onResume, which refreshes the counts and account info.
     */
    private class PresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralsanex.chat.ACTION_RECEIVE_PRESENT".equals(intent.getAction())
                    && 5 == intent.getIntExtra("present_type", 0)) {
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored mobile number, the parent fragment takes over through its
        // initLoadingView. The cast requires the parent to be a UserManageFragment.
        if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
            ((UserManageFragment) getParentFragment()).initLoadingView();
        } else {
            // On every resume the page scrolls back to the top and the egg icon replays the shake
            // animation.
            mSvContent.fullScroll(ScrollView.FOCUS_UP);
            Animation shake = AnimationUtils.loadAnimation(context2, R.anim.shake);
            mIvEgg.startAnimation(shake);

            // Both requests run at the same time; each one cancels only its own earlier call.
            loadMessageCount();
            loadAccountInfo();
            String names[] = {};
            // The unread count from ConversationUtils is formatted the same way as the message
            // badge and shown on the subscription badge.
            int dialogCount = ConversationUtils.getUnreadCount(context2);
            String badge = BadgeTextFormatter.formatBadge(dialogCount);
            mTvSubscriptionNum.setBadgeString(badge);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
