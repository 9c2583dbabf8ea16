package com.ralsanex.platform.mine.contract;

/**
 * The older mine tab's contract (mine.ui.MineFragment, mine.preesenter.MinePresenter): the
 * presenter side is MineContract$Presenter, bound to a MineContract$View; MineView is the tab's
 * view of it (showError, from BaseView).
 */
public interface MineContract {

    interface MineView extends MineContract$View {
    }
}
