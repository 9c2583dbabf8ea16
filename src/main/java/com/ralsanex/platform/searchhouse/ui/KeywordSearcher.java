/*
 * Runs keyword searches against remote endpoints and hands the matching items to a
 * SearchResultListener. search builds the request from the keyword and the shared LocationConfig
 * values, picks an endpoint by the type string, and subscribes through the shared response and
 * scheduler transformers. deliverResults then either passes a non-empty list to the listener
 * together with the type, or shows a toast. Every subscription is held in one CompositeDisposable,
 * so a new search cancels the one before it and dispose stops every pending callback.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.bean.MapKeyWordCarSearchData;
import com.ralsanex.platform.searchhouse.bean.MapKeyWordData;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeywordSearcher {
    SearchResultListener listener = null;
    /**
     * Holds the subscription of the running search; after dispose clears it, the same instance can
     * still start new searches, because CompositeDisposable.clear leaves the container usable.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Only the latest search's subscription is tracked here; earlier ones have already been
     * removed from the composite.
     */
    private Disposable disposable;
    String sourceTag;
    String searchType = null;

    public KeywordSearcher(SearchResultListener listener,
                           String sourceTag) {
        this.listener = listener;
        this.sourceTag = sourceTag;
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * A null or empty list counts as no result: the listener is not called and a toast is shown
     * instead. The key passed back is the search type, so the listener can tell which kind of
     * search produced the list.
     */
    private void deliverResults(final Context context, List<KeyWordBean> localData, String key) {
        if (StringUtils2.isCollectionNotEmpty(localData)) {
            listener.onResults(localData, key);
        } else {
            ToastUtils.getInstance().showText(context, "没有搜索到相关内容，请重试");
        }
    }


    public void dispose() {
        // All running searches are cancelled so none of them can still deliver.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void search(final Context context, final String keyword, final String type) {
        // Only the new_house case and the default case send this map; the other types pass the
        // city code and keyword directly.
        Map<String, String> params = new HashMap<>();
        params.put("city", LocationConfig.cityCode);
        params.put("keyword", keyword);
        // When LocationConfig.province equals "1", three extra fields are added from street,
        // province and district, so is_virtual is always sent as "1".
        if (TextUtils.equals("1", LocationConfig.province)) {
            params.put("city_en_v", LocationConfig.street);
            params.put("is_virtual", LocationConfig.province);
            params.put("under_district", LocationConfig.district);
        }
        // searchType records the last type requested; any earlier search still running is cancelled.
        if (disposable != null) {
            compositeDisposable.remove(disposable);
        }
        searchType = type;
        // type must not be null, because a switch on a null String throws NullPointerException.
        // The default branch can sit mid-switch because Java matches cases by value, not position:
        // any unlisted type makes the same request as new_house, but without the accurate-item
        // step.
        switch (type) {
            case "new_house"://楼盘搜索
                disposable = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                        .getKeyworldSelectLists(params)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe((MapKeyWordData mapKeyWordData) -> {
                            // An exact match is tagged with item_type_tag 1 and put at the front
                            // of the list, so a list [A, B] with accurate item X is delivered as
                            // [X, A, B].
                            if (mapKeyWordData.data.accurate != null) {
                                mapKeyWordData.data.accurate.item_type_tag = 1;
                                mapKeyWordData.data.list.add(0, mapKeyWordData.data.accurate);
                            }
                            deliverResults(context, mapKeyWordData.data.list, type);
                        }, (Throwable throwable) -> Logger2.log(throwable.getMessage()));
                compositeDisposable.add(disposable);
                break;
            case "car_my_location":
                disposable = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                        .getKeyworldCarLocSelectLists(LocationConfig.cityCode, keyword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe((MapKeyWordData mapKeyWordData) -> deliverResults(context, mapKeyWordData.data.list, type),
                                (Throwable throwable) -> Logger2.log(throwable.getMessage()));
                compositeDisposable.add(disposable);
                break;
            default:
                disposable = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                        .getKeyworldSelectLists(params)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe((MapKeyWordData mapKeyWordData) -> deliverResults(context, mapKeyWordData.data.list, type),
                                (Throwable throwable) -> Logger2.log(throwable.getMessage()));
                compositeDisposable.add(disposable);
                break;
            // This endpoint returns a different response type, whose list sits under entry instead
            // of data.
            case "car_house"://车房搜索
                disposable = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                        .getKeyworldXFSelectLists(LocationConfig.cityCode, keyword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe((MapKeyWordCarSearchData mapKeyWordData) -> deliverResults(context, mapKeyWordData.entry.list, type),
                                (Throwable throwable) -> Logger2.log(throwable.getMessage()));
                compositeDisposable.add(disposable);
                break;
            case "leju_hao":
                disposable = NetworkManager.getInstance().createEncryptedService(MapApiRequest.class)
                        .getKeyworldAccountSearchLists(LocationConfig.cityCode, keyword)
                        .compose(ResponseTransformer.handleResult())
                        .compose(RxSchedulers.getInstance().transformer())
                        .subscribe((MapKeyWordData mapKeyWordData) -> deliverResults(context, mapKeyWordData.data.list, type),
                                (Throwable throwable) -> Logger2.log(throwable.getMessage()));
                compositeDisposable.add(disposable);
                break;
        }
    }

    /**
     * Receives only non-empty result lists, together with the type string the search was started
     * with.
     */
    public interface SearchResultListener {
        void onResults(List<KeyWordBean> localData, String type);
    }
}
