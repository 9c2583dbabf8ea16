package com.ralsanex.platform.main.contract;

import com.ralsanex.platform.base.BasePresenter;

public abstract class MainContract$Presenter extends BasePresenter<MainContract$View> {
    /**
     * Asks the server which city matches the given coordinates.
     */
    public abstract void loadCity(String latitude, String longitude);
}
