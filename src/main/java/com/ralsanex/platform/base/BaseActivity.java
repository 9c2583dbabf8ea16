/*
 * Base screen for all activities. onCreate installs a swipe-back helper and closes the activity at
 * once if it was relaunched with the brought-to-front flag. Otherwise it inflates a shared layout
 * (title bar plus container), puts the subclass layout inside the container and binds views. It
 * then creates and attaches the presenter and calls init last. onDestroy undoes this: it detaches
 * the presenter, unbinds views and dismisses the progress dialog. getRootLayoutId and
 * initPresenter run inside onCreate before init, so they must not depend on anything init sets up.
 */
package com.ralsanex.platform.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.view.TitleLayout;
import com.platform.lib.util.WindowUtil;

public abstract class BaseActivity<V extends BaseView, T extends BasePresenter<V>> extends UMengActivity implements BGASwipeBackHelper.Delegate{
    protected final String TAG = getClass().getSimpleName();
    /**
     * When true, onBackPressed replaces the default exit transition with a slide out to the right.
     */
    protected boolean existActivityWithAnimation=true;
    //标题栏
    protected TitleLayout titleLayout;
    protected Context mContext;
    protected View contentView;
    private Unbinder unbinder;
    protected T mPresenter;
    protected BGASwipeBackHelper mSwipeBackHelper;
    private ProgressDialog progressDialog = null;
    /**
     * Starts at 0 and is only read through getVirtualHeight here, so it stays 0 unless a subclass
     * assigns it.
     */
    protected int mVirtualHeight=0; //虚拟按键高度

    /*内容布局的id，为0时不添加内容布局*/
    protected abstract int getRootLayoutId();

    /**
     * Called once in onCreate; returning null means no presenter, and attach and detach are then
     * skipped.
     */
    protected abstract T initPresenter();

    /*初始化*/
    protected abstract void init(Bundle savedInstanceState);


    /**
     * Returning false tells the helper this screen does not take part in the swipe gesture;
     * subclasses override this to enable it.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Hands the completed gesture back to the helper, which carries out the backward
        // navigation.
        mSwipeBackHelper.swipeBackward();
    }

    /**
     * 初始化滑动返回
     */
    private void initSwipeBackFinish() {
        // Tracks only the left edge, draws a shadow whose alpha fades, and uses 0.3f as the
        // fraction of the slide needed before the gesture counts as executed.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(false);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);

    }


    protected T getPresenter() {
        return mPresenter;
    }


    /**
     * Must run after setContentView, because the title view comes from activity_base. The left
     * button logs the click and closes the screen. The bar starts hidden, so subclasses must show
     * it through getTitleLayout.
     */
    private void initTitle() {
        titleLayout = findViewById(R.id.title_layout_root);
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                finish();
            }
        });
        titleLayout.setBarVisible(false);
    }

    private void setUpContentView() {
        initTitle();
        // A layout id of 0 skips the inflation, and contentView stays null for the whole life of
        // the activity.
        if (getRootLayoutId()!=0){
            contentView = View.inflate(mContext, getRootLayoutId(), null);
            FrameLayout container = findViewById(R.id.container);
            container.addView(contentView);
        }
    }
    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * Opens this app's page in the system settings, where the user can grant the permissions
     * that were refused for good.
     */
    public void startSelfSetting(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is added because the passed context may not be an Activity, and starting an
        // activity from a plain context requires that flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public View getContentView() {
        return contentView;
    }


    public int getVirtualHeight() {
        return mVirtualHeight;
    }

    @Override
    public void onBackPressed() {
        // Ignores back while a swipe is in progress, so a sliding page is not closed twice.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.executeBackwardAnim();
        super.onBackPressed();
        // The override runs after super.onBackPressed, so it applies to the transition started by
        // that finish.
        if(existActivityWithAnimation) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.init(this, true);
        // The helper is created before the early return below, so onBackPressed never finds
        // mSwipeBackHelper null.
        initSwipeBackFinish();
        int flag = getIntent().getFlags();
        // An activity relaunched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes and skips all setup;
        // onDestroy still works, because it checks the presenter and unbinder for null.
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        mContext = this;
        setContentView(R.layout.activity_base);
        setUpContentView();
        // Binding comes after setUpContentView, so views in the subclass layout are already in the
        // hierarchy and can be injected.
        unbinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // The cast is erased to BaseView, so when a presenter is returned the subclass must
            // implement BaseView or this line throws ClassCastException.
            mPresenter.attachView((V) this);
        }

        // Portrait is forced only below API 26 (Android O); from O on the manifest or system
        // decides the orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Runs last, so the title, content view, bound views and presenter are all ready when
        // subclasses initialise.
        init(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        //解绑的操作
        if(unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        // Dismissing here keeps a still-visible dialog from outliving its window.
        dismissProgress();
        super.onDestroy();

    }

    /**
     * A dialog that is currently showing only gets its message updated. Otherwise a new
     * cancelable, indeterminate dialog is created and shown, replacing any reference to an earlier
     * hidden one.
     */
    public void showProgress(String process) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(process);
        } else {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(process);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

}
