package com.ralsanex.platform.mine.contract;

import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.base.BaseView;

/**
 * The older mine tab's contract (mine.ui.MineFragment, mine.preesenter.MinePresenter): the
 * presenter side is MineContract.Presenter, bound to a MineContract.View; MineView is the tab's
 * view of it (showError, from BaseView).
 */
public interface MineContract {

    interface MineView extends View {
    }

    /**
     * View side of the mine screen contract; adds nothing beyond BaseView.
     */
    public interface View extends BaseView {
    }

    /**
     * Presenter side of the mine screen contract; bound to views of type MineContract.View through
     * BasePresenter.
     */
    public abstract class Presenter extends BasePresenter<View> {


    }
}
