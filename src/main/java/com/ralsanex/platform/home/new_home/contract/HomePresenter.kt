/*
 * Concrete home presenter that adds nothing to the contract's abstract presenter.
 */
package com.ralsanex.platform.home.new_home.contract

class HomePresenter : HomeContract.Presenter() {
}
