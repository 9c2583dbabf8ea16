package com.ralsanex.platform.home;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Presenter of the older home page (HomeFragment). Its view, HomeView, takes nothing back, so there is
 * nothing to load: the page's two tabs load their own data.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public void loadData() {
    }
}
