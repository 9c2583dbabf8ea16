/*
 * Shows a menu of service rows whose views ButterKnife binds through
 * MyServicesActivity_ViewBinding. init registers this activity as the click listener for six rows
 * and then runs the user check. onClick opens the card holder or trip screen natively, opens a
 * fixed orders page in WebViewActivity, or opens the wish-list URL when wishListData is set.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.WishListData;
import com.ralsanex.platform.mine.ui.MyCardHolderActivity;
import com.ralsanex.platform.mine.ui.MyTripActivity;
import com.ralsanex.platform.lib.util.StringUtils;

/**
 * 我的服务界面
 */
public class MyServicesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set before super.onCreate and used as the context for the launched intents.
     */
    private Activity activity;
    private Context appContext;
    /**
     * ButterKnife fills these through the generated binding, which assigns them directly, so they
     * cannot be private.
     */
    @BindView(R.id.ll_my_wish_coupons)
    protected LinearLayout mLlWishCoupons;
    @BindView(R.id.ll_my_trip)
    protected LinearLayout mLlMyTrip;
    @BindView(R.id.ll_wish_list)
    protected LinearLayout mLlWishList;
    @BindView(R.id.ll_card_bag)
    protected LinearLayout mLlCardBag;
    @BindView(R.id.ll_my_wallet)
    protected LinearLayout mLlMyWallet;
    @BindView(R.id.ll_my_orders)
    protected LinearLayout mLlMyOrders;
    @BindView(R.id.tv_wish_list_num)
    protected TextView mTvWishListNum;
    /**
     * While this is null, tapping the wish-list row does nothing.
     */
    private WishListData wishListData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Listeners are bound first; the bound view fields must already be filled before this
        // runs.
        bindClickListeners();
        verifyUser();
    }

    private void verifyUser() {
        checkUserMobile();
    }

    private void bindClickListeners() {
        mLlWishCoupons.setOnClickListener(this);
        mLlMyTrip.setOnClickListener(this);
        mLlWishList.setOnClickListener(this);
        mLlCardBag.setOnClickListener(this);
        mLlMyWallet.setOnClickListener(this);
        mLlMyOrders.setOnClickListener(this);
    }

    private void checkUserMobile() {
        if (StringUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Rows not handled here, such as coupons and wallet, fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_card_bag:
                Intent intent = new Intent(activity, MyCardHolderActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_my_trip:
                Intent intentTrip = new Intent(activity, MyTripActivity.class);
                activity.startActivity(intentTrip);
                break;
            case R.id.ll_my_orders:
                // My orders opens a fixed web page in WebViewActivity through the "url" extra;
                // trip and card bag open native screens.
                Intent intentWish = new Intent(this, WebViewActivity.class);
                intentWish.putExtra("url", "http://mobile.shop.example/?site=activity&ctl=myorder&act=myorder");
                startActivity(intentWish);
                break;
            case R.id.ll_wish_list:
                // The wish list is opened through the URL from wishListData, so there is no page
                // to show without it.
                if (wishListData == null) return;
                Intent intentWishList = new Intent(activity, WebViewActivity.class);
                intentWishList.putExtra("url", wishListData.getUrl());
                startActivity(intentWishList);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_my_services;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
