/*
 * Hosts the login screen. It swaps between two login fragments in one container, styles the
 * matching tab, and starts Weibo, WeChat or QQ sign-in. A tab click restyles the tabs and passes a
 * new fragment from LoginTab to showFragment, which adds it only when its tag is absent, then
 * shows the tagged fragment and hides all others. A third-party click shows the loading layer and
 * registers the activity with the shared BindNotifier; later, onBind and onActivityResult either
 * restore the layer or finish the activity. The listener is removed again in onDestroy.
 */
package com.ralsanex.platform.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.BindBean;
import com.ralsanex.platform.mine.helper.ThirdPartyLoginHelper;
import com.ralsanex.platform.mine.view.StrikethroughTextView;
import com.ralsanex.platform.register.ui.RegisterActivity;
import com.ralsanex.platform.share.BindNotifier;
import com.ralsanex.platform.widget.LoadLayout;

import java.util.List;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, BindNotifier.BindListener {

    @BindView(R.id.fast_login)
    StrikethroughTextView fastLogin; // 快速登录
    @BindView(R.id.normal_login)
    StrikethroughTextView normalLogin; // 账号登录
    @BindView(R.id.login_content)
    FrameLayout loginContent;
    @BindView(R.id.iv_webo)
    ImageView ivWebo;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    /**
     * Created in init for the third-party login action; it is null before init, which is why
     * onActivityResult checks it.
     */
    private ThirdPartyLoginHelper thirdPartyLoginHelper;
    /**
     * Set to this in init; the register-button lambda reads it only when clicked, which is after
     * that assignment.
     */
    private Context context;
    private View dummyView;
    /**
     * Shared BindNotifier singleton that calls onBind after a third-party flow; the activity adds
     * itself on each third-party click.
     */
    private BindNotifier loginManager;
    private LoadLayout loadLayoutHelper;
    /**
     * Compared with the result code, not the request code, of the QQ web view's result.
     */
    private int qqRequestCode;

    public LoginActivity() {
        loginManager = BindNotifier.getInstance();
        // Shift binds tighter than OR, so this is (1 << 8) | 1 = 256 | 1 = 257.
        qqRequestCode = 1 << 8 | 1;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setCenterText("");
        titleLayout.setRightClickListener(v -> startActivity(new Intent(context, RegisterActivity.class)));
        titleLayout.setLeftClickListener(v -> finish());

        context = this;
        loadLayoutHelper = loadLayout;
        thirdPartyLoginHelper = new ThirdPartyLoginHelper(context, ThirdPartyLoginHelper.ActionType.THIRD_PARTY_LOGIN);
        try {
            // The FAST tab is shown first, with its containerId as text, "1", as its tag. If
            // reflection fails, the error is only printed and the container stays empty.
            showFragment((BaseFragment) LoginTab.FAST.clazz.newInstance(),
                    Integer.toString(LoginTab.FAST.containerId));
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the chosen tab large dark text with strikethrough flag 0, and the other tab small grey
     * text with flag 1. An id matching neither tab changes no style, but both views are still
     * invalidated.
     */
    private void highlightTab(int tabId) {
        switch (tabId) {
            case R.id.fast_login:
                fastLogin.setmShowStrikethrough(0);
                fastLogin.setTextSize(22);
                fastLogin.setTextColor(getResources().getColor(R.color.black_323538));
                normalLogin.setmShowStrikethrough(1);
                normalLogin.setTextSize(16);
                normalLogin.setTextColor(getResources().getColor(R.color.color_949799));
                break;
            case R.id.normal_login:
                normalLogin.setmShowStrikethrough(0);
                normalLogin.setTextSize(22);
                normalLogin.setTextColor(getResources().getColor(R.color.black_323538));
                fastLogin.setmShowStrikethrough(1);
                fastLogin.setTextSize(16);
                fastLogin.setTextColor(getResources().getColor(R.color.color_949799));
                break;
        }
        normalLogin.invalidate();
        fastLogin.invalidate();
    }

    /*
     * QQ网页登录返回，或三方的微博登陆界面被取消时，让loadlayout显示正常状态
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch order matters. For request 256, the QQ web view from onClick, only result code
        // 257 restores the layer. A cancelled result for request 32973 also restores it. Every
        // other result, including other results for 256, goes to the helper as a Weibo result.
        if (requestCode == 256 && qqRequestCode == resultCode) {
            loadLayoutHelper.hideAllAndShow(dummyView);
        } else if (resultCode == RESULT_CANCELED && requestCode == 32973) {
            loadLayoutHelper.hideAllAndShow(dummyView);
        } else {
            if (thirdPartyLoginHelper != null) thirdPartyLoginHelper.onActivityResult(requestCode, resultCode, data, ThirdPartyLoginHelper.Platform.WEIBO);
        }
    }

    /**
     * Adds the fragment only if no fragment carries this tag, then walks the fragments already
     * known to the manager, showing the one whose tag matches and hiding the rest, all in one
     * commit. A newly added fragment is not yet in that list, so it keeps its default visibility;
     * when the tag already exists, the freshly built instance is dropped. Example: after "1" is
     * shown, a click on the normal tab adds "0" and hides "1", and a later click on the fast tab
     * drops its new instance, shows "1" and hides "0".
     */
    private void showFragment(BaseFragment baseFragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        int containerId = baseFragment.getContainerId();
        //如果FragmentManager中没有的时候再添加
        if (fm.findFragmentByTag(tag) == null) {
            transaction.add(containerId, baseFragment, tag);
        }

        List<Fragment> fragments = fm.getFragments();

        if (fragments != null) {
            for (Fragment item : fragments) {
                if (item.getTag().equals(tag)) {
                    transaction.show(item);
                } else {
                    transaction.hide(item);
                }
            }
        }
        transaction.commit();
    }

    @Override
    public void onBind(BindNotifier.BindType status, BindBean bean) {
        if (isFinishing()) return;
        switch (status) {
            case CANCLE:
                loadLayoutHelper.hideAllAndShow(dummyView);
                break;
            case ALREADY_BIND:
                loadLayoutHelper.hideAllAndShow(dummyView);
                finish();
                break;
        }
    }

    /**
     * 登录方式切换及三方登录
     */
    @OnClick
    @Override
    public void onClick(View v) {
        // A tab click restyles the tabs and then shows that tab's fragment. Each third-party click
        // first shows the loading layer and registers for BindNotifier callbacks, so that onBind
        // can end the loading state.
        switch (v.getId()) {
            case R.id.fast_login: // 快速登录
                highlightTab(v.getId());
                // findByViewId returns null for an unknown id; here the id comes from a matching
                // case, so a tab is found.
                LoginTab fastTab = LoginTab.findByViewId(v.getId());
                try {
                    showFragment((BaseFragment) fastTab.clazz.newInstance(),
                            Integer.toString(fastTab.containerId));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.normal_login: // 普通登录
                highlightTab(v.getId());
                LoginTab normalTab = LoginTab.findByViewId(v.getId());
                try {
                    showFragment((BaseFragment) normalTab.clazz.newInstance(),
                            Integer.toString(normalTab.containerId));
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_webo:
                loadLayoutHelper.showLoading();
                loginManager.addListener(this);
                thirdPartyLoginHelper.loginByWeibo(this);
                break;
            case R.id.iv_wechat:
                loadLayoutHelper.showLoading();
                loginManager.addListener(this);
                thirdPartyLoginHelper.loginByWechat(this, ThirdPartyLoginHelper.ActionType.THIRD_PARTY_LOGIN.name());
                break;
            case R.id.iv_qq:
                loadLayoutHelper.showLoading();
                loginManager.addListener(this);
                // QQ sign-in runs in WebViewActivity; request code 256 is the value
                // onActivityResult matches to restore the layer. The "author" extra carries the
                // action type name, as the WeChat call does.
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("title","");
                intent.putExtra("author", ThirdPartyLoginHelper.ActionType.THIRD_PARTY_LOGIN.name());
                intent.putExtra("url","https://graph.qq.com/oauth/show?which=Login&display=pc&response_type=code&client_id=YOUR_QQ_APP_ID&redirect_uri="+ThirdPartyLoginHelper.buildRedirectUri(context,"","",""));
                startActivityForResult(intent, 256);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton notifier so that it stops calling back into this
        // destroyed activity.
        BindNotifier.getInstance().removeListener(this);
    }

    /**
     * Maps each tab view id to its fragment class and a container index. The index, as a string,
     * is the fragment tag used by showFragment, so the manager keeps at most one fragment per tab.
     */
    enum LoginTab {
        NORMAL(R.id.normal_login, NormalLoginFragment.class, 0),
        FAST(R.id.fast_login, QuickLoginFragment.class, 1);

        private final int id;
        private final Class clazz;
        private final int containerId;

        LoginTab(int id, Class<? extends BaseFragment> clazz, int containerId) {
            this.id = id;
            this.clazz = clazz;
            this.containerId = containerId;
        }

        /**
         * Linear scan over both constants; returns null when no tab has this view id.
         */
        public static LoginTab findByViewId(int viewId) {
            for (LoginTab instance : values()) {
                if (instance.id == viewId) {
                    return instance;
                }
            }
            return null;
        }
    }

}
