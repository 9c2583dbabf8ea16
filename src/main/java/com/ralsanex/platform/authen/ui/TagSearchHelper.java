package com.ralsanex.platform.authen.ui;

import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authentication.bean.LJAccountSerchTag;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class TagSearchHelper {

    private io.reactivex.disposables.CompositeDisposable cache;
    String keyword, title;
    Callback callback;

    public TagSearchHelper(Callback callback, String keyword) {
        this.callback = callback;
        this.title = null;
        this.keyword = keyword;
        cache = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Asks the account API for the tags matching the query in the city this helper was made with
     * (its keyword); a newer search drops the answer of the one before. The tags go to the callback.
     */
    public void search(final String query) {
        cache.clear();
        cache.add(NetworkManager.getInstance().createService(LJAutherRequest.class).searhTags(keyword, query)
                .compose(ResponseTransformer.<LJAccountSerchTag>handleResult())
                .compose(RxSchedulers.<LJAccountSerchTag>getInstance().transformer())
                .subscribe(result -> callback.onTagsLoaded(
                        result.getEntry() == null ? new ArrayList<>() : result.getEntry(), query),
                        e -> callback.onTagsLoaded(new ArrayList<>(), query)));
    }

    public interface Callback {
        void onTagsLoaded(List<LJAccountSerchTag.EntryBean> tags, String query);
    }
}
