package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.bean.PlatformAccountInfoEntry;
import com.ralsanex.platform.authen.ui.ApplyPlatformActivity;
import com.ralsanex.platform.authen.ui.PlatformUserActivity;
import com.ralsanex.platform.authentication.ui.SendWorkActivity;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.listener.LoginStatusListener;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.ui.message.MessageActivity;
import com.ralsanex.platform.message.ConversationManager;
import com.ralratra.chat.utils.EIMSPData;
import com.ralsanex.platform.mine.contract.MineContract;
import com.ralsanex.platform.mine.preesenter.MinePresenter;
import com.ralsanex.platform.mine.MineInitializer;
import com.ralsanex.platform.mine.bean.MineWishEntry;
import com.ralsanex.platform.mine.bean.UseInfoEntry;
import com.ralsanex.platform.mine.bean.WishListData;
import com.ralsanex.platform.mine.houbuild.MyCollectActivity;
import com.ralsanex.platform.mine.wallet.ui.OrderListActivity;
import com.ralsanex.platform.mine.wallet.ui.WalletActivity;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.view.BadgeStringView;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class MineFragment extends BaseFragment implements LoginStatusListener, MineContract.MineView, Observer {

    @BindView(R.id.tv_unread)
    BadgeStringView unRead;
    @BindView(R.id.tool_bar)
    View tool_bar;
    @BindView(R.id.loadLayout)
    LoadLayout loadLayout;
    @BindView(R.id.user_icon)
    BezelImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.mine_setting_iv)
    ImageView mineSettingIv;
    @BindView(R.id.mine_message_iv)
    ImageView mineMessageIv;
    @BindView(R.id.user_login)
    TextView userLogin;
    @BindView(R.id.user_login_layout)
    LinearLayout userLoginLayout;
    @BindView(R.id.open_lj)
    TextView openLj;
    @BindView(R.id.open_lj_layout)
    RelativeLayout openLjLayout;
    @BindView(R.id.mine_entry_lj)
    RelativeLayout mineEntryLj;
    @BindView(R.id.mine_follow_count)
    TextView mineFollowCount;
    @BindView(R.id.mine_fans_count)
    TextView mineFansCount;
    @BindView(R.id.mine_read_count)
    TextView mineReadCount;
    @BindView(R.id.mine_has_open_lj_layout)
    RelativeLayout mineHasOpenLjLayout;
    @BindView(R.id.mine_send_product)
    TextView mineSendProduct;
    @BindView(R.id.user_info_my_account)
    TextView userInfoMyAccount;
    @BindView(R.id.user_wall_layout)
    LinearLayout userWallLayout;
    @BindView(R.id.user_adjective_layout)
    LinearLayout userAdjectiveLayout;
    @BindView(R.id.user_order_layout)
    LinearLayout userOrderLayout;
    @BindView(R.id.user_wall)
    TextView userWall;
    @BindView(R.id.user_adjective)
    TextView userAdjective;//名片
    @BindView(R.id.user_order)
    TextView userOrder;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.user_collect_count)
    TextView userCollectCount;
    @BindView(R.id.user_collect_layout)
    LinearLayout userCollectLayout;
    @BindView(R.id.user_verb_comm_count)
    TextView userVerbCommCount;//楼盘（您关注些什么）
    @BindView(R.id.user_verb_comm_layout)
    LinearLayout userVerbCommLayout;
    @BindView(R.id.user_verb_person_count)
    TextView userVerbPersonCount;
    @BindView(R.id.user_verb_person_layout)
    LinearLayout userVerbPersonLayout;
    @BindView(R.id.iv_item_tax_cal)
    ImageView ivItemTaxCal;
    @BindView(R.id.my_tax_cal)
    RelativeLayout myTaxCal;
    @BindView(R.id.iv_item_loan_cal)
    ImageView ivItemLoanCal;
    @BindView(R.id.my_loan_cal)
    RelativeLayout myLoanCal;
    @BindView(R.id.iv_item_payment_notice)
    ImageView ivItemPaymentNotice;
    @BindView(R.id.my_payment_notice)
    RelativeLayout myPaymentNotice;
    @BindView(R.id.iv_item_wish_coupons)
    ImageView ivItemWishCoupons;
    @BindView(R.id.my_wish_layout)
    RelativeLayout myWishLayout;
    @BindView(R.id.my_question_layout)
    LinearLayout myQuestionLayout;
    @BindView(R.id.my_comment_layout)
    LinearLayout myCommentLayout;
    @BindView(R.id.my_travel_layout)
    LinearLayout myTravelLayout;

    private CompositeDisposable disposables;
    private Disposable useInfoDisposable, accountInfoDisposable, wishOrderDisposable;
    private PlatformAccountInfo accountInfo;
    private UseInfoEntry.UserInfoBean userInfo;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void init() {
        disposables = new CompositeDisposable();
        UserManager.getInstance().addLoginStatusListener(this);
        ConversationManager.getInstance().addObserver(this::update);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MineInitializer mInitialize = new MineInitializer();
        mInitialize.initialize(getActivity());
        refreshUserInfo();
        refreshUnreadBadge();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUnreadBadge();
        }
    }

    private void refreshUnreadBadge() {
        if (getActivity() == null || getActivity().isFinishing() || unRead == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            unRead.setBadgeString("");
            ConversationManager conversationDao = ConversationManager.getInstance();
            String imUserId = EIMSPData.getUid();
            if (TextUtils.isEmpty(imUserId)) {
                return;
            }
            int i = conversationDao.getUnreadCount(imUserId);
            if (i > 99) {
                unRead.setBadgeString(String.valueOf("99+"));
            } else if (i == 0) {
                unRead.setBadgeString("");
            } else {
                unRead.setBadgeString(String.valueOf(i));
            }
        } else {
            unRead.setBadgeString("");
        }
    }

    public void refreshUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            userInfoLayout.setVisibility(View.VISIBLE);
            userLoginLayout.setVisibility(View.GONE);
            UserBean userBean = UserManager.getInstance().getUser();
            if (userBean != null) {
                String name = userBean.username;
                String iconUrl = userBean.headurl;
                if (StringUtils.isNotEmpty(name)) {
                    userName.setText(userBean.username);
                }
                if (StringUtils.isNotEmpty(iconUrl)) {
                    Glide.with(mContext)
                            .load(userBean.headurl)
                            .placeholder(R.mipmap.mine_user_def)
                            .into(userIcon);
                }

                if (userBean.is_leju_account == 1) {
                    openLjLayout.setVisibility(View.GONE);
                    mineHasOpenLjLayout.setVisibility(View.VISIBLE);
                    loadAccountInfo();
                } else {
                    openLjLayout.setVisibility(View.VISIBLE);
                    mineHasOpenLjLayout.setVisibility(View.GONE);
                }
            }
            this.loadLayout.showLoading();
            loadUseInfo();
            loadWishOrder();
        } else {
            wishList = null;
            Glide.with(LejuApplication.getInstance())
                    .load(Integer.valueOf(R.mipmap.mine_user_def))
                    .into(userIcon);
            userInfoLayout.setVisibility(View.GONE);
            userLoginLayout.setVisibility(View.VISIBLE);
            openLjLayout.setVisibility(View.VISIBLE);
            mineHasOpenLjLayout.setVisibility(View.GONE);
            userWall.setText("0");
            userAdjective.setText("0");
            userOrder.setText("0");
        }
    }

    private void loadUseInfo() {
        useInfoDisposable = ApiClient.getInstance()
                .create(UserCenterRequest.class)
                .getUseInfo(UserManager.getInstance().getMobile(), UserManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((UseInfoEntry useInfoEntry) -> {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                    if (useInfoEntry == null) {
                        return;
                    }
                    userInfo = useInfoEntry.entry;
                    if (StringUtils.isNotEmpty(userInfo.wallet)) {
                        userWall.setText(userInfo.wallet);
                    } else {
                        userWall.setText("0");
                    }

                    if (StringUtils.isNotEmpty(userInfo.card_total)) {
                        userAdjective.setText(userInfo.card_total);
                    } else {
                        userAdjective.setText("0");
                    }

                    if (StringUtils.isNotEmpty(userInfo.order_total)) {
                        userOrder.setText(userInfo.order_total);
                    } else {
                        userOrder.setText("0");
                    }

                }, (Throwable e) -> {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                });
        disposables.add(useInfoDisposable);
    }


    private void loadAccountInfo() {
        accountInfoDisposable = ApiClient.getInstance().create(LJAutherRequest.class)
                .lejuGetAccoutInfo(UserManager.getInstance().getUserId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((PlatformAccountInfoEntry accountInfoEntry) -> {
                    if (getActivity().isFinishing()) {
                        return;
                    }

                    if (accountInfoEntry == null) {
                        return;
                    }
                    loadLayout.hide();
                    accountInfo = accountInfoEntry.entry;
                    if (accountInfo != null) {
                        String mineFollow = accountInfo.guanzhu;
                        String mineFans = accountInfo.fans;
                        String mineRead = accountInfo.article_read_num;
                        if (StringUtils.isNotEmpty(mineFollow)) {
                            mineFollowCount.setText(mineFollow);
                        }
                        if (StringUtils.isNotEmpty(mineFans)) {
                            mineFansCount.setText(mineFans);
                        }
                        if (StringUtils.isNotEmpty(mineRead)) {
                            mineReadCount.setText(mineRead);
                        }
                    }
                }, (Throwable ex) -> {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                });
        disposables.add(accountInfoDisposable);
    }

    private WishListData wishList;

    private void loadWishOrder() {
        wishOrderDisposable = ApiClient.getInstance()
                .create(UserCenterRequest.class)
                .getWishOrder(UserManager.getInstance().getUserId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((MineWishEntry wishListEntry) -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (wishListEntry == null) {
                        return;
                    }
                    loadLayout.hide();
                    if (wishListEntry.entry != null) {
                        wishList = wishListEntry.entry;
                    }
                }, (Throwable e) -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                });
        disposables.add(wishOrderDisposable);
    }


    HashMap<String, String> statsParams = new HashMap();

    String moduleName;
    @OnClick({R.id.mine_entry_lj, R.id.mine_follow_count, R.id.mine_fans_count, R.id.mine_read_count,
            R.id.mine_send_product, R.id.my_tax_cal, R.id.my_loan_cal, R.id.my_payment_notice, R.id.my_wish_layout,
            R.id.my_question_layout, R.id.my_comment_layout, R.id.my_travel_layout, R.id.user_info_my_account, R.id.user_icon, R.id.user_wall_layout, R.id.user_collect_layout, R.id.user_order_layout, R.id.user_verb_comm_layout, R.id.user_verb_person_layout, R.id.user_adjective_layout, R.id.open_lj, R.id.user_login_layout, R.id.user_login, R.id.mine_message_iv, R.id.mine_setting_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login:
            case R.id.user_login_layout:
                moduleName = "";
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.user_info_my_account:

            case R.id.user_icon:
                moduleName = "";
                if (UserManager.getInstance().isLogin()) {
                    UserBean userBean = UserManager.getInstance().getUser();
                    if (userBean != null) {
                        if (userBean.is_leju_account == 1) {
                            startActivity(new Intent(mContext, MyAccountActivity.class)
                                    .putExtra("account_info", accountInfo));
                        } else {
                            startActivity(new Intent(mContext, MyAccountActivity.class));
                        }
                    }

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.user_verb_comm_layout://关注楼盘
                moduleName = "关注楼盘";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, FollowHouseBuildActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.user_verb_person_layout://关注人物
                moduleName = "关注人物";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, FollowPersonActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.user_adjective_layout:
                moduleName = "";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, MyCardHolderActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.user_order_layout:
                moduleName = "";
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.user_wall_layout:
                moduleName = "";
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, WalletActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.user_collect_layout:
                moduleName = "收藏内容";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, MyCollectActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.mine_message_iv:
                moduleName = "消息";
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.mine_setting_iv:
                moduleName = "设置";
                startActivity(new Intent(mContext, MoreSettingActivity.class));
                break;
            case R.id.mine_entry_lj:
            case R.id.mine_read_count:
            case R.id.mine_fans_count:
            case R.id.mine_follow_count:
                moduleName = "";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, PlatformUserActivity.class));
                }
                break;
            case R.id.open_lj:
                moduleName = "开通乐居号";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, ApplyPlatformActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.mine_send_product:
                startActivity(new Intent(mContext, SendWorkActivity.class)
                        .putExtra("account_info", accountInfo));
                break;
            case R.id.my_tax_cal:
                moduleName = "税务计算器";
                mContext.startActivity(new Intent(mContext, TaxCalculatorActivity.class));
                break;
            case R.id.my_loan_cal:
                moduleName = "贷款计算器";
                mContext.startActivity(new Intent(mContext, CalculatorActivity.class));
                break;
            case R.id.my_payment_notice:
                moduleName = "还款提醒";
                mContext.startActivity(new Intent(mContext, RemindRepaymentActivity.class));
                break;
            case R.id.my_wish_layout:
                moduleName = "我的心愿单";
                Intent intent = new Intent();
                if (UserManager.getInstance().isLogin()) {
                    if (wishList != null) {
                        intent.setClass(mContext, WebViewActivity.class).putExtra("url", wishList.getUrl());
                    } else {
                        intent.setClass(mContext, WishListActivity.class);
                    }
                    mContext.startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_question_layout://我的问答
                moduleName = "我的问答";
                if (UserManager.getInstance().isLogin()) {
                    if (userInfo != null) {
                        intent = new Intent();
                        if (userInfo.ask != null) {
                            intent.setClass(mContext, WebViewActivity.class).putExtra("url", userInfo.ask);
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_comment_layout://我的评论
                moduleName = "我的评论";
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, MyCommActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.my_travel_layout://我的行程
                moduleName = "我的行程";
                   if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, MyTripActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
        if (StringUtils.isNotEmpty(moduleName)) {
            statsParams.put("ename", "app_ljmf_mine_click");
            statsParams.put("c_module", moduleName);
            StatisticsUtil.onEvent(mContext, statsParams);
        }
    }


    @Override
    public void onUserLoginStatus(boolean isLogin) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> refreshUserInfo());
    }

    @Override
    public void onPause() {
        super.onPause();
        ConversationManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManager.getInstance().deleteObserver(this);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void update(Observable o, Object arg) {
        refreshUnreadBadge();
    }
}
