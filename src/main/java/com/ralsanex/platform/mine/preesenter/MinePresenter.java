/*
 * Adds nothing to MineContract.Presenter; every member comes from that base.
 */
package com.ralsanex.platform.mine.preesenter;

import com.ralsanex.platform.mine.contract.MineContract;

public class MinePresenter extends MineContract.Presenter {

}
