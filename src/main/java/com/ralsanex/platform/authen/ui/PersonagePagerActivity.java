/*
 * Shows a user's profile page: a header with avatar, name, level label, verification state and
 * counts, above tabbed lists of that user's works that page in on load-more. init reads the target
 * uid from the intent, falling back to the logged-in user, and wires the views. onStart then
 * fetches account info, onAccountInfoLoaded stores it in accountInfo, and showAccountInfo draws it
 * while the click listener reads it for links and VIP routing. Two radio groups are kept in step
 * and set currentWorkType, which picks the layout that load-more pages: one sits inline, the other
 * floats and shows once the page is scrolled past the inline one. onStop clears pending requests,
 * so each onStart fetches again.
 */
package com.ralsanex.platform.authen.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.bean.PlatformAccountInfoEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.mine.ui.PersonageJoinVipActivity;
import com.ralsanex.platform.mine.ui.PersonageJoinVipResultActivity;
import com.ralsanex.platform.mine.view.PersonagePagerPicListLayout;
import com.ralsanex.platform.mine.view.PersonagePagerPicTextLayout;
import com.ralsanex.platform.mine.view.PersonagePagerVideoLayout;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PersonagePagerActivity extends BaseActivity {

    private final int defaultTab = 1;
    /**
     * Last account info received from the server or from a result intent; null until then, and
     * each reader of it in this class checks for null first.
     */
    PlatformAccountInfo accountInfo;
    Context activityContext;
    /**
     * Top of the inline radio group within its parent, captured once after the first layout; the
     * scroll listener compares the scroll position against it to decide when the floating tab bar
     * appears.
     */
    int scrollOffset = 0;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.top_title_layout)
    View top_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.personPageSmart)
    SmartRefreshLayout personPageSmart;
    @BindView(R.id.personPageScroll)
    NestedScrollView personPageScroll;
    @BindView(R.id.float_radio_group_layout)
    RadioGroup float_radio_group_layout;
    @BindView(R.id.float_radio_btn01)
    RadioButton float_radio_btn01;
    @BindView(R.id.float_radio_btn03)
    RadioButton float_radio_btn03;
    @BindView(R.id.status_bar_view2)
    View status_bar_view2;
    @BindView(R.id.radio_group_layout)
    RadioGroup radio_group_layout;
    @BindView(R.id.radio_btn01)
    RadioButton radio_btn01;
    @BindView(R.id.radio_btn03)
    RadioButton radio_btn03;
    @BindView(R.id.iv_publish_work_btn)
    View iv_publish_work_btn;
    @BindView(R.id.personage_pic_text_layout)
    PersonagePagerPicTextLayout personage_pic_text_layout;
    @BindView(R.id.personage_pic_list_layout)
    PersonagePagerPicListLayout personage_pic_list_layout;
    @BindView(R.id.personage_video_layout)
    PersonagePagerVideoLayout personage_video_layout;
    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;
    @BindView(R.id.join_vip_btn)
    ImageView join_vip_btn;
    @BindView(R.id.vip_icon)
    ImageView vip_icon;
    @BindView(R.id.personage_desc_text)
    TextView personage_desc_text;
    @BindView(R.id.personage_leave_text)
    TextView personage_leave_text;
    @BindView(R.id.personage_name_text)
    TextView personage_name_text;
    @BindView(R.id.personage_works_btn)
    View personage_works_btn;
    @BindView(R.id.personage_attention_btn)
    View personage_attention_btn;
    @BindView(R.id.personage_fans_btn)
    View personage_fans_btn;
    @BindView(R.id.personage_works_num)
    TextView personage_works_num;
    @BindView(R.id.personage_attention_num)
    TextView personage_attention_num;
    @BindView(R.id.personage_fans_num)
    TextView personage_fans_num;
    @BindView(R.id.share_btn)
    View share_btn;
    @BindView(R.id.topInfoLayout)
    RelativeLayout topInfoLayout;
    @BindView(R.id.loadLayout)
    LoadLayout loadLayout;
    /**
     * Selected works tab, set by the inline group's listener. The scroll listener reads it to
     * mirror the choice in the floating bar, and load-more reads it to page the matching layout.
     */
    WorkType currentWorkType = WorkType.Work01;

    /**
     * Profile owner's id: the "uid" intent extra, or the logged-in user's id when that extra is
     * null or empty.
     */
    String uid = "";
    /**
     * True only when init fell back to the logged-in user's id.
     */
    boolean isSelf = false;
    private Disposable requestDisposable;
    /**
     * Holds the account request so onStop can cancel it; it is created in init, so init must run
     * before onStart calls requestAccountInfo.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Shared by the header buttons; each branch that uses accountInfo does nothing while it is
     * null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AnalyticsAgent.onViewClicked(v);

            switch (v.getId()) {
                case R.id.personage_attention_btn:
                    // The follow list opens only when the link is non-empty and UrlRouter accepts
                    // it as an http URL; otherwise the tap does nothing.
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.my_guanzhu)) {
                        if (UrlRouter.isHttpUrl(activityContext, accountInfo.my_guanzhu)) {
                            String url = accountInfo.my_guanzhu;
                            UrlRouter.routeLink(activityContext, url);
                        }
                    }
                    break;
                case R.id.personage_fans_btn:
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.my_fensi)) {
                        if (UrlRouter.isHttpUrl(activityContext, accountInfo.my_fensi)) {
                            String url = accountInfo.my_fensi;
                            UrlRouter.routeLink(activityContext, url);
                        }
                    }
                    break;
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.join_vip_btn:
                    if (accountInfo != null) {
                        // Status "-1", "2" or "3" opens the application screen. Any other value,
                        // including null because the literal is the receiver of equalsIgnoreCase,
                        // opens the result screen.
                        if ("-1".equalsIgnoreCase(accountInfo.addv_status) || "2".equalsIgnoreCase(accountInfo.addv_status) || "3".equalsIgnoreCase(accountInfo.addv_status)) {
                            Intent intent = new Intent(activityContext, PersonageJoinVipActivity.class);
                            activityContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activityContext, PersonageJoinVipResultActivity.class);
                            activityContext.startActivity(intent);
                        }
                    }
                    break;
                case R.id.share_btn:
                    // shareInfo is set only by showAccountInfo when title and link are both
                    // non-blank, so it may still be null here.
                    new ShareHelper(PersonagePagerActivity.this).showShareMenu(shareInfo);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Callback with no methods, handed to both works layouts through setCallBack.
     */
    private WorkLayoutCallback callback = new WorkLayoutCallback() {
    };
    /**
     * Built from the account's share title and link; it keeps the value from an earlier load when
     * a later one lacks either field.
     */
    private Share shareInfo;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_pager_fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Error path of the account request. It skips a finishing activity and otherwise hides every
     * state of loadLayout, while the header keeps whatever it showed before.
     */
    private void handleLoadError(Throwable e) throws Exception {
        if (isFinishing()) {
            return;
        }
        loadLayout.hideAll();
    }

    private void requestAccountInfo() {
        // The request is made for the uid read from the intent, which is the logged-in user's
        // when no "uid" extra was given.
        requestDisposable = NetworkManager.getInstance().createEncryptedService(LJAutherRequest.class).lejuGetAccoutInfo(uid)
                .compose(ResponseTransformer.<PlatformAccountInfoEntry>handleResult())
                .compose(com.ralsanex.platform.network.rx.RxSchedulers.<PlatformAccountInfoEntry>getInstance().transformer())
                .subscribe(
                        entry -> onAccountInfoLoaded(entry),
                        e -> handleLoadError(e)
                );
        // Tracked so that onStop's clear() disposes the request and no callback touches views
        // after the activity stops.
        compositeDisposable.add(requestDisposable);
    }

    /**
     * Fills the header from accountInfo; it is called after a network load and after an activity
     * result, and does nothing when accountInfo is null.
     */
    private void showAccountInfo() {
        if (accountInfo != null) {
            iv_publish_work_btn.setVisibility(View.VISIBLE);
            // An empty or null headurl shows the bundled placeholder directly instead of asking
            // Glide to load nothing.
            if (!TextUtils.isEmpty(accountInfo.headurl)) {
                Glide.with(activityContext).load(accountInfo.headurl).placeholder(R.drawable.ic_user_icon1).into(iv_user_icon);
            } else {
                iv_user_icon.setImageResource(R.drawable.ic_user_icon1);
            }
            personage_name_text.setText(accountInfo.ljh_name);
            personage_leave_text.setVisibility(View.VISIBLE);
            // Only "1" and "2" set a label; any other value leaves the label visible with whatever
            // text it already had.
            if ("1".equalsIgnoreCase(accountInfo.leave)) {
                personage_leave_text.setText("新手");
            } else if ("2".equalsIgnoreCase(accountInfo.leave)) {
                personage_leave_text.setText("转正");
            }

            // Verification status "1" swaps the join button for the badge; any other value,
            // including null, shows the button and hides the badge.
            if ("1".equalsIgnoreCase(accountInfo.addv_status)) {
                join_vip_btn.setVisibility(View.GONE);
                vip_icon.setVisibility(View.VISIBLE);
            } else {
                join_vip_btn.setVisibility(View.VISIBLE);
                vip_icon.setVisibility(View.GONE);
            }
            personage_desc_text.setText(accountInfo.desc);
            // Counts show "0" when the server sends null or empty; for example, an empty fans
            // field shows "0" rather than a blank.
            personage_works_num.setText(TextUtils.isEmpty(accountInfo.article_count) ? "0" : accountInfo.article_count);
            personage_attention_num.setText(TextUtils.isEmpty(accountInfo.guanzhu) ? "0" : accountInfo.guanzhu);
            personage_fans_num.setText(TextUtils.isEmpty(accountInfo.fans) ? "0" : accountInfo.fans);

            String shareTitle = accountInfo.share_title;
            String shareLink = accountInfo.share_link;
            // Both title and link must be non-blank; for example, a link with a blank title leaves
            // shareInfo as it was.
            if (StringUtils2.isNotBlank(shareTitle) && StringUtils2.isNotBlank(shareLink)) {
                shareInfo = new Share.Builder()
                        .setTitle(shareTitle)
                        .setWebpageUrl(shareLink)
                        .setUrl(shareLink)
                        .build();
            }
        }
    }

    /**
     * Wires tabs, buttons, scroll effects and load-more, and relies on ButterKnife having bound
     * every view field first.
     */
    private void initView() {

        setupStatusBar();

        // The floating bar forwards its choice to the inline group, whose listener does the actual
        // switching, so both bars lead to one code path.
        float_radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.onCheckedChanged(group, checkedId);
                switch (checkedId) {
                    case R.id.float_radio_btn01:
                        radio_group_layout.check(R.id.radio_btn01);
                        break;
                    case R.id.float_radio_btn03:
                        radio_group_layout.check(R.id.radio_btn03);
                        break;
                }
            }
        });
        radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.onCheckedChanged(group, checkedId);
                switch (checkedId) {
                    case R.id.radio_btn01:
                        currentWorkType = WorkType.Work01;
                        personage_pic_text_layout.setVisibility(View.VISIBLE);
                        personage_video_layout.setVisibility(View.GONE);
                        personage_pic_list_layout.setVisibility(View.GONE);
                        // Refreshes only when the layout has no items, so returning to a tab keeps
                        // the pages it already loaded.
                        if (personage_pic_text_layout.isEmpty()) {
                            personage_pic_text_layout.refresh();
                        }
                        break;
                    case R.id.radio_btn03:
                        currentWorkType = WorkType.Work03;
                        personage_pic_list_layout.setVisibility(View.VISIBLE);
                        personage_video_layout.setVisibility(View.GONE);
                        personage_pic_text_layout.setVisibility(View.GONE);
                        if (personage_pic_list_layout.isWorksEmpty()) {
                            personage_pic_list_layout.refresh();
                        }
                        break;
                }
            }
        });
        // This initial check fires the listener, so the picture-and-text tab loads and becomes
        // currentWorkType before any scroll.
        radio_group_layout.check(R.id.radio_btn01);

        join_vip_btn.setOnClickListener(clickListener);
        personage_fans_btn.setOnClickListener(clickListener);
        personage_attention_btn.setOnClickListener(clickListener);
        personage_works_btn.setOnClickListener(clickListener);
        back_btn.setOnClickListener(clickListener);
        iv_publish_work_btn.setOnClickListener(clickListener);
        share_btn.setOnClickListener(clickListener);
        personage_pic_text_layout.setCallBack(callback);
        personage_pic_list_layout.setCallBack(callback);
        // Waits for the first layout because getTop() reads 0 before it; the listener removes
        // itself so the offset is read only once.
        radio_group_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollOffset = radio_group_layout.getTop();
                radio_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        personPageScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Halving the scroll makes the fade span 510 pixels. Scroll 300 gives alpha 150,
                // scroll 15 gives 7 (clamped to 0 below 10), and scroll 600 gives 300 (clamped to
                // 255).
                int scrollY = personPageScroll.getScrollY() / 2;
                int alpha = scrollY;
                if (alpha <= 255) {
                    if (alpha < 10) alpha = 0;
                } else {
                    alpha = 255;
                }
                // mutate() keeps the alpha change on this view's background rather than on other
                // users of the same drawable state.
                Drawable mutate = top_title_layout.getBackground().mutate();
                mutate.setAlpha(alpha);
                // Up to a raw scroll of 511 (511 / 2 = 255), the bar keeps light status text, the
                // light back icon and a transparent title. From 512 on, it switches to dark status
                // text, the dark icon and a black title.
                if (scrollY <= 255) {
                    ViewUtil.setStatusBarDarkText(PersonagePagerActivity.this, false);
                    back_btn.setImageResource(R.drawable.btn_back2);
                    title_text.setTextColor(0x00000000);
                } else {
                    ViewUtil.setStatusBarDarkText(PersonagePagerActivity.this, true);
                    back_btn.setImageResource(R.drawable.btn_back5);
                    title_text.setTextColor(0xFF000000);
                }

                // The floating bar shows once the inline group would slide under the title bar;
                // with the group at 800 and the title bar 150 high, it appears from scroll 650.
                // Until the first layout sets scrollOffset it is 0, so any scroll position meets
                // this test.
                if (personPageScroll.getScrollY() >= scrollOffset - top_title_layout.getHeight()) {
                    float_radio_group_layout.setVisibility(View.VISIBLE);
                    // Keeps the floating bar's selection matching currentWorkType while the bar is
                    // shown.
                    switch (currentWorkType) {
                        case Work01:
                            float_radio_group_layout.check(R.id.float_radio_btn01);
                            break;
                        case Work03:
                            float_radio_group_layout.check(R.id.float_radio_btn03);
                            break;
                    }
                } else {
                    float_radio_group_layout.setVisibility(View.GONE);
                }
            }
        });
        // Refresh is disabled in init, so load-more is the only pull gesture; it asks the layout
        // for the current tab to fetch its next page.
        personPageSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                switch (currentWorkType) {
                    case Work01:
                        personage_pic_text_layout.loadNextPage();
                        break;
                    case Work02:
                        personage_video_layout.loadNextPage();
                        break;
                    case Work03:
                        personage_pic_list_layout.loadNextPage();
                        break;
                }

            }
        });

        float_radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.onCheckedChanged(group, checkedId);
                switch (checkedId) {
                    case R.id.float_radio_btn01:
                        radio_group_layout.check(R.id.radio_btn01);
                        break;
                    case R.id.float_radio_btn03:
                        radio_group_layout.check(R.id.radio_btn03);
                        break;
                }
            }
        });
        // Before switching layouts, this listener ends any load-more in progress, so the load
        // state of the previous tab does not carry over to the new one.
        radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.onCheckedChanged(group, checkedId);
                personPageSmart.finishLoadMore();
                switch (checkedId) {
                    case R.id.radio_btn01:

                        currentWorkType = WorkType.Work01;

                        personage_pic_text_layout.setVisibility(View.VISIBLE);
                        personage_video_layout.setVisibility(View.GONE);
                        personage_pic_list_layout.setVisibility(View.GONE);
                        if (personage_pic_text_layout.isEmpty()) {
                            personage_pic_text_layout.refresh();
                        }
                        break;
                    case R.id.radio_btn03:
                        currentWorkType = WorkType.Work03;
                        personage_pic_list_layout.setVisibility(View.VISIBLE);
                        personage_video_layout.setVisibility(View.GONE);
                        personage_pic_text_layout.setVisibility(View.GONE);
                        if (personage_pic_list_layout.isWorksEmpty()) {
                            personage_pic_list_layout.refresh();
                        }
                        break;
                }
            }
        });
        radio_group_layout.check(R.id.radio_btn01);
        join_vip_btn.setOnClickListener(clickListener);
        personage_fans_btn.setOnClickListener(clickListener);
        personage_attention_btn.setOnClickListener(clickListener);
        personage_works_btn.setOnClickListener(clickListener);
        back_btn.setOnClickListener(clickListener);
        iv_publish_work_btn.setOnClickListener(clickListener);
        share_btn.setOnClickListener(clickListener);
        personage_pic_text_layout.setCallBack(callback);
        personage_pic_list_layout.setCallBack(callback);
        radio_group_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollOffset = radio_group_layout.getTop();
                radio_group_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Returns 0 before Lollipop, so the spacer views get no height there.
     */
    private int getStatusBarHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return 0;
        return ViewUtil.getStatusBarHeight(this);
    }

    /**
     * Makes the status bar translucent and sizes two spacer views to its height so content starts
     * below it. It then makes the title background fully transparent, matching the scroll
     * listener's state at the top.
     */
    private void setupStatusBar() {

        boolean tinted = ViewUtil.enableTranslucentStatus(this);
        ViewUtil.setStatusBarDarkText(this, false);
        if (tinted) {
            int statusBarHeight = getStatusBarHeight();
            // The cast requires mStatusBarView to sit in a LinearLayout; the same params object is
            // then given to status_bar_view2, so both share one height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mStatusBarView.setLayoutParams(layoutParams);
            status_bar_view2.setLayoutParams(layoutParams);
        }
        Drawable mutate = top_title_layout.getBackground().mutate();
        mutate.setAlpha(0);
    }

    /**
     * Success path of the account request: ignores a finishing activity or a null response, and
     * redraws the header only when an inner entry is present.
     */
    private void onAccountInfoLoaded(PlatformAccountInfoEntry entry) throws Exception {
        if (isFinishing()) {
            return;
        }
        if (entry == null) {
            return;
        }
        // Assigned before the null check, so a response with no inner entry leaves accountInfo
        // null; the click handlers then ignore VIP, follow and fan taps.
        accountInfo = entry.entry;
        if (accountInfo != null) {
            showAccountInfo();
        }
    }


    /**
     * Sets up state before the views are wired: disables pull-to-refresh, creates the disposable
     * container and resolves whose page this is.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        personPageSmart.setEnableRefresh(false);

        activityContext = this;
        compositeDisposable = new CompositeDisposable();
        uid = getIntent().getStringExtra("uid");
        // A null or empty extra both fall back to the login uid and mark the page as the user's
        // own.
        if (TextUtils.isEmpty(uid)) {
            uid = LoginManager.getInstance().getUid();
            isSelf = true;
        } else {
            isSelf = false;
        }
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, takes a serializable PlatformAccountInfo under "request_data" when
        // present. The header is redrawn either way, from the old info if none came back.
        if (requestCode == 1) {
            if (data != null) {
                if (data.getSerializableExtra("request_data") != null) {
                    accountInfo = (PlatformAccountInfo) data.getSerializableExtra("request_data");
                }
            }
            showAccountInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Tab kinds; the radio listeners select Work01 and Work03, and load-more maps each kind to its
     * own layout.
     */
    enum WorkType {
        Work01("图文", 1),
        Work02("视频", 2),
        Work03("图集", 3);

        private String workName;
        private int topcolumn;


        WorkType(String workName, int topcolumn) {
            this.workName = workName;
            this.topcolumn = topcolumn;
        }
    }

    /**
     * Callback interface with no methods; the instance above serves only as the argument to
     * setCallBack.
     */
    public interface WorkLayoutCallback {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes the page on any resume where LoginManager reports an empty safe mobile value.
        if (TextUtils.isEmpty(LoginManager.getInstance().getSafeMobile())) {
            finish();
        }
    }

    /**
     * Fetches account info on every start, so returning from another screen reloads the header.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestAccountInfo();
    }

    @Override
    public void onStop() {
        // clear() disposes the pending request but keeps the container usable, so the next onStart
        // can add a new one.
        compositeDisposable.clear();
        super.onStop();
    }
}
