/*
 * Shows the logged-in user's trips on two swipeable pages, car rides and group house tours,
 * switched by a pair of radio buttons. init finds the views, checks login by whether the user
 * singleton holds a mobile number, then wires the listeners. Without a number a
 * ConciseLoginFragment dialog is shown, and its onSuccess callback builds the pager later. The
 * radio listener and the page listener each update the other, keeping the checked tab and the
 * visible page matched.
 */
package com.ralsanex.platform.wallet.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.mine.ui.LookHouseByCarFragment;
import com.ralsanex.platform.mine.ui.LookHouseWithGroupFragment;
import com.ralsanex.platform.wallet.adapter.TripPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程activity，用户登录之后才显示行程内容
 *
 */
public class MyTripActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {

    private ViewPager viewPager;

    private RadioGroup radioGroup;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_my_trip;
    }

    @Override
    protected void init() {
        initView();
        // 查看用户是否登录
        checkLoginState();
        bindListeners();
    }

    private void checkLoginState() {
        // 未登录显示登录页面，登录后显示界面
        if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
            // 显示登录视图:ConciseLoginFragment
            ConciseLoginFragment fragment = new ConciseLoginFragment();
            // Title, button label, source tag and cancel flag for the login dialog travel in its
            // argument bundle, which is set before show.
            Bundle args = new Bundle();
            args.putString("arg_title", "手机账号登录可查看我的专车、看房团");
            args.putString("arg_button_name", "登录");
            args.putString("arg_from", "tag_from_cardholder");
            args.putBoolean("dialog_cancel", false);

            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), "tag_concise_login");

        } else {
            // 首次进入设置viewPager的adapter
            setupViewPager();
        }
    }

    private void bindListeners() {
        // 返回键的监听
        findViewById(R.ViewIds._back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // RadioGroup的点击事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_car selects page 0 and rb_condo_tour selects page 1; any other id is ignored.
                switch (checkedId) {
                    case R.ViewIds.rb_car:
                        viewPager.setCurrentItem(0);
                        break;

                    case R.ViewIds.rb_condo_tour:
                        viewPager.setCurrentItem(1);
                        break;

                    default:
                        break;
                }
            }
        });

        // 滑动页面时同步RadioGroup的选中状态
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 checks rb_condo_tour, and that check sends
                // onCheckedChanged back to the same page.
                radioGroup.check(position == 0 ? R.ViewIds.rb_car : R.ViewIds.rb_condo_tour);
            }
        });

    }

    @Override
    protected void initView() {
        // 拿到viewPager
        viewPager = (ViewPager) ViewUtil.findView(this, R.ViewIds.container);
        radioGroup = (RadioGroup) ViewUtil.findView(this, R.ViewIds.rg);
    }

    /**
     * The result code is not used; any successful login builds the pager.
     */
    @Override
    public void onSuccess(int resultCode) {
        // 用户登录成功
        setupViewPager();
    }

    /**
     * Each call creates new fragments and a new adapter; it runs either from checkLoginState when
     * already logged in or from onSuccess after logging in.
     */
    public void setupViewPager() {
        // 初始化装载fragment的容器list
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new LookHouseByCarFragment());
        fragments.add(new LookHouseWithGroupFragment());
        TripPagerAdapter pagerAdapter = new TripPagerAdapter(MyTripActivity.this, fragments,
                getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
    }

}
