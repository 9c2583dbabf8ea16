/*
 * Shows a user's profile page with header counts, tabbed work lists and sharing. init takes the
 * uid from the "uid" extra; when it is empty, it uses the signed-in user's uid and marks the page
 * as the user's own. onStart reloads the account from the server each time, and bindAccountInfo
 * copies it into the header and into the share data. A pull-up on the shared scroll view goes to
 * the tab layout that workType names, and those layouts end the refresh through refreshCallback.
 * Scrolling fades in the title bar and shows a floating copy of the tab group, which only forwards
 * checks to the inline group. The inline group alone sets workType and which layout is visible.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.ui.MyWorksActivity;
import com.ralsanex.platform.authentication.ui.SendWorkActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoadUtil;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.view.PersonagePagerPicListLayout;
import com.ralsanex.platform.mine.view.PersonagePagerPicTextLayout;
import com.ralsanex.platform.mine.view.PersonagePagerVideoLayout;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonagePagerActivity extends WeiboShareActivity {

    /**
     * Set to this in init, before any listener or request can read it; used by the click handlers
     * and the HTTP callbacks.
     */
    Context context;
    @BindView(R.ViewIds.back_btn)
    ImageView back_btn;//返回
    @BindView(R.ViewIds.status_bar_view)
    View mStatusBarView;//状态栏
    @BindView(R.ViewIds.status_bar_view_2)
    View status_bar_view2;
    @BindView(R.ViewIds.top_title_layout)
    View top_title_layout;//顶部标题

    @BindView(R.ViewIds.iv_publish_work_btn)
    View iv_publish_work_btn;//发作品按钮

    @BindView(R.ViewIds.personage_edit_btn)
    TextView personage_edit_btn;//编辑按钮


    @BindView(R.ViewIds.personage_pic_text_layout)
    PersonagePagerPicTextLayout personage_pic_text_layout;//图文布局
    @BindView(R.ViewIds.personage_video_layout)
    PersonagePagerVideoLayout personage_video_layout;//视频布局
    @BindView(R.ViewIds.personage_pic_list_layout)
    PersonagePagerPicListLayout personage_pic_list_layout;//图集布局


    @BindView(R.ViewIds.iv_user_icon)
    ImageView iv_user_icon;//头像
    @BindView(R.ViewIds.personage_name_text)
    TextView personage_name_text;//名字

    @BindView(R.ViewIds.join_vip_btn)
    ImageView join_vip_btn;//申请加V
    @BindView(R.ViewIds.vip_icon)
    ImageView vip_icon;//小加v
    @BindView(R.ViewIds.personage_leave_text)
    TextView personage_leave_text;//小加的等级 新手/转正


    @BindView(R.ViewIds.personage_desc_text)
    TextView personage_desc_text;//个人介绍展示
    @BindView(R.ViewIds.personage_works_btn)
    View personage_works_btn;//作品按钮
    @BindView(R.ViewIds.personage_works_num)
    TextView personage_works_num;//作品数量
    @BindView(R.ViewIds.personage_attention_btn)
    View personage_attention_btn;//关注按钮
    @BindView(R.ViewIds.personage_attention_num)
    TextView personage_attention_num;//关注数量
    @BindView(R.ViewIds.personage_fans_btn)
    View personage_fans_btn;//粉丝按钮
    @BindView(R.ViewIds.personage_fans_num)
    TextView personage_fans_num;//粉丝数量

    @BindView(R.ViewIds.share_btn)
    View share_btn;//分享
    //标题
    @BindView(R.ViewIds.title_text)
    TextView title_text;

    @BindView(R.ViewIds.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;

    //图文/视频/图集
    @BindView(R.ViewIds.radio_btn01)
    RadioButton radio_btn01;//图文
    @BindView(R.ViewIds.radio_btn03)
    RadioButton radio_btn03;//图集

    @BindView(R.ViewIds.radio_group_layout)
    RadioGroup radio_group_layout;

    @BindView(R.ViewIds.float_radio_btn01)
    RadioButton float_radio_btn01;//图文
    @BindView(R.ViewIds.float_radio_btn03)
    RadioButton float_radio_btn03;//图集

    @BindView(R.ViewIds.float_radio_group_layout)
    RadioGroup float_radio_group_layout;

    private final int defaultPage = 1;
    /**
     * Top of the inline tab group inside its parent, captured once on the first global layout.
     * Until then it is 0, so the floating-group test scrollY >= 0 - titleHeight holds at every
     * non-negative scroll position.
     */
    int radioGroupTop = 0;
    /**
     * Active tab. Only the inline radio group listener writes it; the pull-up handler and the
     * floating-group sync in onScrollChanged read it.
     */
    WorkType workType = WorkType.Work01;
    /**
     * Uid sent to get_account_info: the "uid" extra, or the signed-in user's uid when the extra is
     * empty or absent.
     */
    String userId = "";
    /**
     * True only when no uid extra was given; it shows the edit and publish buttons and gates
     * publishWork.
     */
    boolean isOwnPage = false;
    /**
     * Null until a response parses; it is then replaced by each reload and by the edited account
     * returned from the edit screen. Every click action except back and share checks it first.
     */
    PlatformAccountInfo accountInfo;
    /**
     * Rebuilt from accountInfo on each bindAccountInfo and null before the first bind, so a share
     * click before then only logs the event.
     */
    private ShareBean shareBean;

    /**
     * One listener for all the header buttons, dispatched on view id; initView registers it on
     * each button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.ViewIds.back_btn: {
                    //返回上一页
                    finish();
                    break;
                }

                // An addv_status of "-1" opens the application screen; any other status, including
                // null, opens the review-result screen. The statistics event is logged only when
                // accountInfo is loaded.
                case R.ViewIds.join_vip_btn: {
                    if (accountInfo != null) {
                        //申请加V
                        if ("-1".equalsIgnoreCase(accountInfo.addv_status)) {
                            //申请加V
                            Intent intent = new Intent(context, PersonageJoinVipActivity.class);
                            context.startActivity(intent);
                        } else {
                            //审核结果
                            Intent intent = new Intent(context, PersonageJoinVipResultActivity.class);
                            context.startActivity(intent);
                        }
                        StatisticsUtil.onEvent(context, "ljmf_ljhao_applyV", "个人主页顶部", "", "");
                    }
                    break;
                }
                case R.ViewIds.personage_edit_btn: {
                    if (accountInfo != null) {
                        //编辑按钮
                        Intent intent = new Intent(context, MyAccountActivity.class);
                        intent.putExtra("account_info", accountInfo);
                        // onActivityResult matches request code 1 and rebinds with the edited
                        // account the screen returns under "request_data".
                        startActivityForResult(intent, 1);
                    }
                    break;
                }
                case R.ViewIds.personage_works_btn: {
                    if (accountInfo != null) {
                        //作品按钮
                        Intent intent = new Intent(context, MyWorksActivity.class).putExtra("account_info", accountInfo);
                        context.startActivity(intent);
                    }
                    break;
                }
                case R.ViewIds.personage_attention_btn: {
                    //关注按钮
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.my_guanzhu)) {//我关注的页面地址
                        // Opens the followed-list link only when UrlOpenUtil.canOpen accepts it;
                        // otherwise the click does nothing.
                        if (UrlOpenUtil.canOpen(context, accountInfo.my_guanzhu)) {
                            String title = accountInfo.my_guanzhu;
                            UrlOpenUtil.open(context, title);
                        }
                    }
                    break;
                }
                case R.ViewIds.personage_fans_btn: {
                    //粉丝按钮
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.my_fensi)) {//我粉丝的页面地址
                        // Same handling as the follow button, using the fans-list link.
                        if (UrlOpenUtil.canOpen(context, accountInfo.my_fensi)) {
                            String title = accountInfo.my_fensi;
                            UrlOpenUtil.open(context, title);
                        }
                    }
                    break;
                }
                case R.ViewIds.share_btn: {
                    //分享
                    if (shareBean != null) {
                        showShareDialog();
                    }
                    // Logged even when shareBean is still null and no dialog opens.
                    StatisticsUtil.onEvent(context, "ljmf_ljhao_share", "个人主页顶部", "", "");
                    break;
                }
                case R.ViewIds.iv_publish_work_btn: {
                    // Publishing is offered only on the user's own page, and publishWork checks
                    // the daily limit on the server before opening the editor.
                    if (accountInfo != null && isOwnPage) {
                        publishWork();
                        StatisticsUtil.onEvent(context, "ljmf_ljhao_publish_index", "图文/视频/图集", "", "");

                    }
                    break;
                }
            }
        }
    };
    /**
     * Handed to the tab layouts so they can call pullRefreshScrollview.onRefreshComplete() on the shared scroll
     * view.
     */
    private RefreshCallback refreshCallback = new RefreshCallback() {
        @Override
        public void onRefreshRequested() {
            pullRefreshScrollview.onRefreshComplete();
        }
    };

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_pager;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.PERSONAGE_PAGE.tagName;
    }

    @Override
    protected void init() {
        // Assigned first because the listeners and requests set up later use it.
        context = this;
        userId = getIntent().getStringExtra("uid");
        // A null or empty extra means the page belongs to the signed-in user.
        if (TextUtils.isEmpty(userId)) {
            //加载用户的数据
            userId = UserBean.getInstance().getUid();
            isOwnPage = true;
        } else {
            isOwnPage = false;
        }
        // Must run before initView, which dereferences every bound view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The tab layouts get this contract through setCallBack; the only implementation here stops
     * the scroll view's refresh indicator.
     */
    public interface RefreshCallback {
        void onRefreshRequested();
    }

    @Override
    protected void initView() {
        initStatusBar();

        //上拉加载
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshScrollview.setFocusableInTouchMode(true);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Forwards the pull-up to the loadMore of the layout for the current tab; the
                // layout then reports back through refreshCallback.
                switch (workType) {
                    case Work01: {
                        //图文
                        personage_pic_text_layout.loadMore();
                        break;
                    }
                    case Work02: {
                        //视频
                        personage_video_layout.loadMore();
                        break;
                    }
                    case Work03: {
                        //精选图集
                        personage_pic_list_layout.loadMore();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        // Lets the user keep scrolling while a page of items loads.
        pullRefreshScrollview.setScrollingWhileRefreshingEnabled(true);
        ((ScrollView) pullRefreshScrollview.getRefreshableView()).getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        // Title-bar alpha is half the scroll offset, clamped to 255 and snapped to
                        // 0 below 10. For example, scrollY 100 gives 50, scrollY 18 gives 9 and so
                        // 0, and scrollY 600 gives 300 and so 255. mutate keeps the alpha change
                        // off other views sharing that drawable's state.
                        int tempAlphaNum = ((ScrollView) pullRefreshScrollview.getRefreshableView()).getScrollY() / 2;
                        //透明度
                        top_title_layout.getBackground().mutate().setAlpha(tempAlphaNum > 255 ? 255 : tempAlphaNum < 10 ? 0 : tempAlphaNum);

                        // Strictly above 255 means scrollY of at least 512; only then does the bar
                        // turn dark-on-light with a gray back icon and a black title. At 510 or
                        // 511 the light styling stays.
                        if (tempAlphaNum > 255) {
                            //深色状态栏
                            ViewUtil.setStatusBarDarkMode(PersonagePagerActivity.this, true);
                            back_btn.setImageResource(R.mipmap.personage_pager_gray_back_icon);
                            title_text.setTextColor(Color.BLACK);
                        } else {
                            //浅色状态栏
                            ViewUtil.setStatusBarDarkMode(PersonagePagerActivity.this, false);
                            back_btn.setImageResource(R.mipmap.personage_pager_back_icon);
                            title_text.setTextColor(Color.TRANSPARENT);
                        }

                        //设置浮动图文/图集按钮
                        if (((ScrollView) pullRefreshScrollview.getRefreshableView()).getScrollY() >= radioGroupTop - top_title_layout.getHeight()) {
                            // Reached once scrollY is at least radioGroupTop minus the title-bar
                            // height, when the inline group would slide under the title bar. For
                            // example, a top of 800 and a bar of 150 show the floating group from
                            // scrollY 650.
                            float_radio_group_layout.setVisibility(View.VISIBLE);
                            // Checking the floating button for the current workType keeps both
                            // groups showing the same tab. The video type has no floating button,
                            // so it changes nothing here.
                            switch (workType) {
                                case Work01: {
                                    float_radio_group_layout.check(R.ViewIds.float_radio_btn01);
                                    break;
                                }
                                case Work03: {
                                    float_radio_group_layout.check(R.ViewIds.float_radio_btn03);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        } else {
                            // Scrolling back above the threshold hides the copy, leaving the
                            // inline group visible.
                            float_radio_group_layout.setVisibility(View.GONE);
                        }
                    }
                });
        //浮动图文/图集按钮
        float_radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only forwards the choice to the inline group, whose listener changes workType
                // and visibility. The inline listener never touches this group, so the two do not
                // re-trigger each other.
                switch (checkedId) {
                    case R.ViewIds.float_radio_btn01: {
                        //图文按钮
                        //设置radio_group_layout按钮
                        radio_group_layout.check(R.ViewIds.radio_btn01);

                        break;
                    }
                    case R.ViewIds.float_radio_btn03: {
                        //图集按钮
                        //设置radio_group_layout按钮
                        radio_group_layout.check(R.ViewIds.radio_btn03);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        //图文/视频/图集
        radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Calls onRefreshComplete() on the scroll view before each tab switch, the same call the layouts
                // trigger through refreshCallback.
                pullRefreshScrollview.onRefreshComplete();

                // Each branch sets workType, shows one layout and hides the other two. It reloads
                // only when the layout reports needsReload, so switching back to a tab keeps its
                // loaded items.
                switch (checkedId) {
                    case R.ViewIds.radio_btn01: {//图文
                        workType = WorkType.Work01;
                        personage_pic_text_layout.setVisibility(View.VISIBLE);
                        personage_video_layout.setVisibility(View.GONE);
                        personage_pic_list_layout.setVisibility(View.GONE);
                        if (personage_pic_text_layout.needsReload()) {
                            personage_pic_text_layout.reload();
                        }
                        break;
                    }
                    case R.ViewIds.radio_btn03: {//图集
                        workType = WorkType.Work03;
                        personage_pic_list_layout.setVisibility(View.VISIBLE);
                        personage_video_layout.setVisibility(View.GONE);
                        personage_pic_text_layout.setVisibility(View.GONE);
                        if (personage_pic_list_layout.needsReload()) {
                            personage_pic_list_layout.reload();
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        // Checked after the listener is attached, so this first check runs it: workType becomes
        // Work01 and the picture-text layout loads if it needs to.
        radio_group_layout.check(R.ViewIds.radio_btn01);

        join_vip_btn.setOnClickListener(clickListener);
        personage_fans_btn.setOnClickListener(clickListener);
        personage_attention_btn.setOnClickListener(clickListener);
        personage_works_btn.setOnClickListener(clickListener);
        back_btn.setOnClickListener(clickListener);
        personage_edit_btn.setOnClickListener(clickListener);
        iv_publish_work_btn.setOnClickListener(clickListener);

        share_btn.setOnClickListener(clickListener);
        // Only the picture-text and picture-set layouts get the callback; the video layout is
        // given none here.
        personage_pic_text_layout.setCallBack(refreshCallback);
        personage_pic_list_layout.setCallBack(refreshCallback);
        // The group's position is known only after a layout pass, so the listener reads it then
        // and removes itself. radioGroupTop is therefore captured only once.
        radio_group_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radioGroupTop = radio_group_layout.getTop();
                radio_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Builds the per-channel map the share dialog asks for. Codes 2, 3, 5, 6 and 8 copy only the
     * non-empty title, url and content, plus the app name. Code 1 sends title and url as one
     * content string, and code 4 formats one text from a string resource. shareBean is non-null
     * here because showShareDialog calls showShareList only after its null check.
     */
    onShareTypeSelecedtListener shareTypeListener = new onShareTypeSelecedtListener() {
        @Override
        public Map<String, String> onShareTypeSelected(int shareType) {
            //用来分享统计
            String channel = "";
            Map<String, String> shareData = new HashMap<String, String>();
            switch (shareType) {
                case 2: {
                    // 微信好友
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        shareData.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        shareData.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        shareData.put("content", shareBean.getContent());
                    }
                    shareData.put("appname", getResources().getString(R.string.app_name));
                    channel = "微信好友";
                    break;
                }
                case 3: {
                    // 朋友圈
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        shareData.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        shareData.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        shareData.put("content", shareBean.getContent());
                    }
                    shareData.put("appname", getResources().getString(R.string.app_name));
                    channel = "微信朋友圈";
                    break;
                }
                case 1: {
                    //微博
                    shareData.put("content", shareBean.getTitle() + " " + shareBean.getUrl());
                    shareData.put("appname", getResources().getString(R.string.app_name));
                    channel = "微博";
                    break;
                }
                case 4: {
                    // The title goes in with a trailing comma, followed by the content, the share
                    // tag and the url as the other three format arguments.
                    shareData.put("content", getString(R.string.newhouse_info_share_to_sms_v_2_8, shareBean.getTitle() + ",", shareBean.getContent(), getShareTag(true), shareBean.getUrl()));
                    channel = "短信";
                    break;
                }
                case 5: {
                    //QQ
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        shareData.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        shareData.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        shareData.put("content", shareBean.getContent());
                    }
                    shareData.put("appname", getResources().getString(R.string.app_name));
                    channel = "QQ好友";
                    break;
                }
                case 6: {
                    //QQ空间
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        shareData.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        shareData.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        shareData.put("content", shareBean.getContent());
                    }
                    shareData.put("appname", getResources().getString(R.string.app_name));
                    channel = "QQ空间";
                    break;
                }
                case 8: {
                    //微米
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        shareData.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        shareData.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        shareData.put("content", shareBean.getContent());
                    }
                    shareData.put("appname", getResources().getString(R.string.app_name));
                    channel = "微米好友";
                    break;
                }
            }
            // Unknown share types leave channel empty, return an empty map and skip tracking.
            if (!TextUtils.isEmpty(channel)) {
                trackShare(channel, shareBean);
            }
            return shareData;
        }
    };

    private String getShareTag(boolean isShort) {
        return "";
    }

    private void trackShare(String channel, ShareBean bean) {
    }

    /**
     * Returns 0 below API 21, which collapses the status-bar spacers when applied.
     */
    private int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            result = ViewUtil.getStatusBarHeight(this);
        }
        return result;
    }

    /**
     * Only with a translucent status bar are both spacers sized to the status-bar height, so the
     * header starts below it. The title-bar background then starts fully transparent, matching
     * alpha 0 at scroll 0.
     */
    private void initStatusBar() {
        boolean showWhiteStatusBar = ViewUtil.isTranslucentStatusBar(this);
        if (showWhiteStatusBar) {
            ViewUtil.setStatusBarDarkMode(this, false);
        } else {
            ViewUtil.setStatusBarDarkMode(this, false);
        }
        if (showWhiteStatusBar) {
            int mStatusBarHeight = getStatusBarHeight();
            // The cast requires the spacer's parent to be a LinearLayout; the same params object
            // is then given to the second spacer as well.
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
            para.height = mStatusBarHeight;
            mStatusBarView.setLayoutParams(para);
            status_bar_view2.setLayoutParams(para);
        }
        top_title_layout.getBackground().mutate().setAlpha(0);
    }

    /**
     * Shows the loading dialog, which onComplete closes. A success whose entry string is "1" means
     * the daily posting limit is reached and only shows a toast; any other value opens
     * SendWorkActivity with the account. The caller guarantees accountInfo is non-null.
     */
    private void publishWork() {
        showLoadDialog();
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override
            public boolean onFailure(String code, String msg) {
                return false;
            }

            @Override
            public void onComplete() {
                closeLoadDialog();
            }

            @Override
            public void onSuccess(JSONObject response) {
                final String isOpen = getEntryStringFromResponse(response);
                if ("1".equals(isOpen)) {
                    //超出发文上限 不能提交
                    ToastUtil.getInstance().show(context, getString(R.string.daily_count_over));
                } else {
                    Intent intent = new Intent(context, SendWorkActivity.class).putExtra("account_info", accountInfo);
                    startActivity(intent);
                }
            }
        });

        // The user's level is sent with the daily-count query.
        request.addParam("leave", accountInfo.leave);
        request.send("lejuaccount/get_daily_count.json");
    }

    /**
     * 绑定用户数据
     */
    private void bindAccountInfo() {
        // Does nothing while accountInfo is null, leaving the layout's defaults on screen.
        if (accountInfo != null) {
            iv_publish_work_btn.setVisibility(isOwnPage ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(accountInfo.headurl)) {
                ImageLoadUtil.loadImage(iv_user_icon, accountInfo.headurl, R.mipmap.mine_user_def);
            } else {
                iv_user_icon.setImageResource(R.mipmap.mine_user_def);
            }
            if (isOwnPage) {
                personage_edit_btn.setVisibility(View.VISIBLE);
            } else {
                personage_edit_btn.setVisibility(View.GONE);
            }


            //名字
            personage_name_text.setText(accountInfo.username);
            personage_leave_text.setVisibility(View.VISIBLE);
            // Only "1" and "2" are mapped. Any other level keeps the label's earlier text while it
            // is still made visible.
            if ("1".equalsIgnoreCase(accountInfo.leave)) {
                personage_leave_text.setText("新手");
            } else if ("2".equalsIgnoreCase(accountInfo.leave)) {
                personage_leave_text.setText("转正");
            }

            //是否已加V
            if ("1".equalsIgnoreCase(accountInfo.addv_status)) {//addv_status 为1时已加V
                join_vip_btn.setVisibility(View.GONE);
                vip_icon.setVisibility(View.VISIBLE);
            } else {
                join_vip_btn.setVisibility(View.VISIBLE);
                vip_icon.setVisibility(View.GONE);
            }


            //个人说明
            personage_desc_text.setText(accountInfo.desc);


            // Null or empty counts display as "0".
            personage_works_num.setText(TextUtils.isEmpty(accountInfo.article_count) ? "0" : accountInfo.article_count);
            personage_attention_num.setText(TextUtils.isEmpty(accountInfo.guanzhu) ? "0" : accountInfo.guanzhu);
            personage_fans_num.setText(TextUtils.isEmpty(accountInfo.fans) ? "0" : accountInfo.fans);


            // A fresh ShareBean on every bind, so a later share uses the latest title, content and
            // link.
            shareBean = new ShareBean();
            shareBean.setTitle(accountInfo.share_title);
            shareBean.setContent(accountInfo.share_content);
            shareBean.setUrl(accountInfo.share_link);

        }
    }

    /**
     * Runs from onStart, so the header refreshes each time the page comes back. onComplete binds
     * regardless of outcome; after a failure or a missing "entry", accountInfo keeps its previous
     * value, which may still be null.
     */
    private void loadAccountInfo() {

        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override
            public boolean onFailure(String code, String msg) {
                return false;
            }

            @Override
            public void onComplete() {
                //绑定用户数据
                bindAccountInfo();
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Logger.error(response.toString());
                    // Throws JSONException when "entry" is absent, which is caught below and
                    // leaves accountInfo unchanged.
                    JSONObject jsonObject = response.getJSONObject("entry");
                    accountInfo = JsonUtil.parseObject(jsonObject.toString(), PlatformAccountInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        request.addParam("uid", userId);
        request.send("lejuaccount/get_account_info.json");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the edit screen started with code 1. Without a returned account, the
            // current one is simply bound again.
            case 1: {
                //更新用户信息返回的数据
                if (data != null && data.getSerializableExtra("request_data") != null) {
                    accountInfo = (PlatformAccountInfo) data.getSerializableExtra("request_data");
                }
                bindAccountInfo();
                break;
            }
        }
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // The share dialog pulls each channel's data from shareTypeListener when a channel is
        // picked.
        if (shareBean != null) {
            showShareList(shareTypeListener);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the page whenever the signed-in user's stored mobile is empty.
        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            finish();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        loadAccountInfo();
    }

    /**
     * 工作的类型，图文，视频，图集
     */
    enum WorkType {
        /**
         * Tab identities, by their labels: Work01 picture-text, Work02 video, Work03 picture set.
         */
        Work01("图文", 1), Work02("视频", 2), Work03("图集", 3);

        private String label;
        private int index;

        WorkType(String label, int index) {
            this.label = label;
            this.index = index;
        }
    }

}
