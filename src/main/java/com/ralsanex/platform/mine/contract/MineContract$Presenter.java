package com.ralsanex.platform.mine.contract;

import com.ralsanex.platform.base.BasePresenter;

/**
 * Presenter side of the mine screen contract; bound to views of type MineContract$View through
 * BasePresenter.
 */
public abstract class MineContract$Presenter extends BasePresenter<MineContract$View> {


}
