/*
 * Base class for the promotion banners at the top of the house detail page. It inflates a shared
 * frame with left and right containers, fills each container with a subclass layout, and binds the
 * subclass's fields to the combined view tree. A tap on the right container opens the subclass's
 * link in a web screen, or the login screen when no user is logged in. Subclasses supply the two
 * layout ids, prepare their views in setupContent, and pass data and the link through setData and
 * setLinkUrl.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

/**
 *   楼盘详情 最上方 ，团购优惠信息
 */

public abstract class BasePreferentialView extends LinearLayout implements View.OnClickListener {
    protected Context context;
    ConstraintLayout leftContainer;
    ConstraintLayout rightContainer;
    /**
     * Stays empty until a subclass calls setLinkUrl. While it is empty, a tap shows a toast
     * instead of opening a page.
     */
    private String linkUrl = "";


    public BasePreferentialView(Context context) {
        this(context, null);
    }

    public BasePreferentialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePreferentialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // init runs inside this constructor, before any subclass constructor body continues.
        // Fields bound here must therefore have no initializers in the subclass, because an
        // initializer would reset them to null afterwards.
        init();
    }

    protected void setLinkUrl(String linkUrl){
        this.linkUrl=linkUrl;
    }


    private void init() {
        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_prefential_view, this, true);
        //绑定左侧和右侧容器
        bindContainers(parentView);
        //填充子类布局文件
        inflateSubLayouts();
        // Binding happens after the sub layouts are inflated so that subclass fields declared in
        // those layouts can be found. Binding earlier would fail with a missing required view.
        ButterKnife.bind(this, parentView);
        // setupContent comes last because subclasses use their bound fields in it.
        setupContent();
    }

    private void bindContainers(View parent) {
        leftContainer = parent.findViewById(R.id.left_container_cl);
        rightContainer = parent.findViewById(R.id.right_container_cl);
        leftContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
    }
    protected abstract void setupContent();

    private void inflateSubLayouts() {
        // A layout id of 0 leaves that container empty. These getters are called during
        // construction, so implementations must return constants rather than subclass state.
        if (getLeftSubLayoutID() != 0) {
            LayoutInflater.from(context).inflate(getLeftSubLayoutID(), leftContainer, true);
        }

        if (getRightSubLayoutID() != 0) {
            LayoutInflater.from(context).inflate(getRightSubLayoutID(), rightContainer, true);
        }
    }

    protected abstract int getLeftSubLayoutID();

    protected abstract int getRightSubLayoutID();

    public abstract void setData(DetailTopBean.EntryBean.CouponTuijianBean couponTuijianBean);

    @Override
    public void onClick(View v) {
        // Both containers send their clicks here, but only the right container has an action.
        switch (v.getId()) {
            case R.id.left_container_cl:
                break;
            case R.id.right_container_cl:
                openLinkOrLogin();
                break;
        }
    }

    private void openLinkOrLogin() {
        // The login check is made at tap time, so a user who logs in later gets the link on the
        // next tap.
        if(!UserManager.getInstance().isLoggedIn()){
            context.startActivity(new Intent(context, LoginActivity.class));
        }else{
            if(TextUtils.isEmpty(linkUrl)){
                Toast.makeText(context, "链接H5为空~", Toast.LENGTH_SHORT).show();
            }else {
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url",linkUrl));
            }
        }
    }
}
