/*
 * Fetches the city list through an encrypted service and passes the unwrapped CityBean to the
 * attached view as JSON text. The view parses that text back into a CityBean. A failure goes to
 * the view's showError with the exception's message.
 */
package com.ralsanex.platform.citychoose.presenter;

import com.alibaba.fastjson.JSON;
import com.ralsanex.platform.apiservice.ChooseCityRequest;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.contract.DomesticCityContract;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

public class DomesticCityPresenter extends DomesticCityContract.Presenter {

    @Override
    public void loadDomesticCities() {
        NetworkManager.getInstance().createEncryptedService(ChooseCityRequest.class).getCityList()
                .compose(ResponseTransformer.<CityBean>handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    public void success(CityBean result) {
                        // The answer can arrive after the view has gone, so both callbacks check
                        // for a view first and drop a late result.
                        if (getMvpView() == null) {
                            return;
                        }
                        // The bean is serialized again because the view contract takes a String;
                        // ChooseCityActivity parses it with the same JSON library.
                        getMvpView().showDomesticCities(JSON.toJSONString(result));
                    }

                    @Override
                    public void error(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(e.getMessage());
                    }
                });
    }
}
