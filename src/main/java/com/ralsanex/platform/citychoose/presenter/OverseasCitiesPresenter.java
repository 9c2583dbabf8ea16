/*
 * The overseas presenter; it adds no behaviour to its contract's base.
 */
package com.ralsanex.platform.citychoose.presenter;

import com.ralsanex.platform.citychoose.contract.OverseasCitiesContract;

public class OverseasCitiesPresenter extends OverseasCitiesContract.Presenter {
}
