/*
 * Loads the followed-items feed page by page and decides whether the fragment shows that feed or a
 * list of suggested items. loadFirstPage, refresh and loadNextPage all go through loadPage.
 * loadPage rebuilds or extends the shared items list, rewrites each entry's type from its content
 * and hands the list to the view. A feed with too few items, or any feed error, falls back to
 * loadRecommend. Every subscription is collected in disposables and cancelled in detachView, and
 * the callbacks check that the view is still attached.
 */
package com.ralsanex.platform.home.attention;

import android.text.TextUtils;

import com.ralsanex.platform.apiservice.HomeRequest;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.home.bean.GuanzhuHouseEntry;
import com.ralsanex.platform.home.bean.HomeAttentionItem;
import com.ralsanex.platform.home.bean.HotAttentionItem;
import com.ralsanex.platform.home.bean.IndexFeedEntry;
import com.ralsanex.platform.home.bean.IndexRecommendAttentionEntry;
import com.ralsanex.platform.home.bean.LoadDataType;
import com.ralsanex.platform.home.bean.MyAttentionItem;
import com.ralsanex.platform.home.bean.TextEntry;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.network.response.ResponseTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAttentionPresenter extends BasePresenter<HomeAttentionFragment> {
    /**
     * Holds feed entries across pages: cleared on first load and refresh, appended on next page,
     * and passed as is to showAttentionList.
     */
    private List<HomeAttentionItem> items = new ArrayList<>();
    private int firstPage = 1;
    /**
     * The last page loaded successfully; only a next-page success moves it forward.
     */
    private int currentPage = 1;
    /**
     * Sent as pcount with each page request.
     */
    private int pageSize = 20;
    /**
     * Once detachView disposes it, any subscription added later is disposed at once, so callbacks
     * of later requests never run.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Marks the wrapper as type 1 and each suggestion as type 2, and passes only the suggestions
     * list on. A null or empty result makes no view call.
     */
    private void handleRecommend(IndexRecommendAttentionEntry dataEntry) throws Exception {
        if (getMvpView() == null) {
            return;
        }
        if (null != dataEntry.data && dataEntry.data.size() > 0) {
            MyAttentionItem myAttentionItem = new MyAttentionItem();
            myAttentionItem.setItemType(1);
            myAttentionItem.hotList = new ArrayList<>();
            for (HotAttentionItem itemHouseBean : dataEntry.data) {
                itemHouseBean.setItemType(2);
                myAttentionItem.hotList.add(itemHouseBean);
            }
            getMvpView().showRecommendList(myAttentionItem.hotList);
        }
    }

    /**
     * Reports a suggestions failure through showError, which also shows the error state.
     */
    private void handleRecommendError(Throwable throwable) throws Exception{
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showError(throwable.getMessage());
    }

    /**
     * Sends one attention operation for an item, with the item's site as city and the device model
     * as mid. The view hears of success only when the response carries data; errors go to
     * showError.
     */
    public void updateAttention(String site, String hid, String xadd) {
        Map<String, String> params = new HashMap<>();
        params.put("mid", LejuApplication.deviceModel);
        params.put("city", site);
        params.put("hid", hid);
        params.put("operate", xadd);  // xadd 表示关注

        NetworkManager.getInstance().createEncryptedService(HomeRequest.class)
                .getGuanzhuHouse(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<GuanzhuHouseEntry>() {
                    @Override
                    public void success(GuanzhuHouseEntry data) {
                        if (data.data != null) {
                            if (getMvpView() == null) {
                                return;
                            }
                            getMvpView().showAttentionSuccess();
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(throwable.getMessage());
                    }

                    @Override
                    public void start(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels every pending request, so no callback runs after the view is gone.
        disposables.dispose();
    }

    /**
     * Deletes one feed entry on the server. House-dynamic entries are deleted by del_id and all
     * others by id. The type is checked in its raw form and in both rewritten forms, because
     * loadPage replaces "house_dynamic" with one of them. The entry leaves the list only once the
     * response carries data.
     */
    public void deleteFeed(final IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean) {
        if (null == bean) {
            return;
        }
        final String id;
        if ("house_dynamic".equals(bean.type)
                || HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_DYNAMIC_TEXT.itemType.equals(bean.type)
                || HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_DYNAMIC_PIC.itemType.equals(bean.type))
            id = bean.del_id;
        else
            id = bean.id;
        NetworkManager.getInstance().createEncryptedService(HomeRequest.class)
                .getIndexDelFeed(id)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<TextEntry>() {
                    @Override
                    public void success(TextEntry data) {
                        if (data.data != null) {
                            if (getMvpView() == null) {
                                return;
                            }
                            getMvpView().removeFeedItem(bean);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(throwable.getMessage());
                    }

                    @Override
                    public void start(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    /**
     * Restarts at page one with the full-screen loader.
     */
    public void loadFirstPage() {
        currentPage = firstPage;
        loadPage(LoadDataType.FIRST_DATA, currentPage);
    }

    /**
     * Requests one page of pageSize entries. For first load and refresh, the list is cleared, and
     * when the response has pics, a header entry holding the pics and total goes first. A
     * next-page result only appends, and an empty or missing list disables load-more.
     */
    public void loadPage(final LoadDataType type, final int page) {
        Map<String, String> pars = new HashMap<>();
        pars.put("page", page + "");
        pars.put("pcount", pageSize + "");

        NetworkManager.getInstance().createEncryptedService(HomeRequest.class)
                .getIndexFeed(pars)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(new BaseObserver<IndexFeedEntry>() {
                    @Override
                    public void success(IndexFeedEntry data) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (null != data && null != data.data) {
                            switch (type) {
                                case FIRST_DATA:
                                case REFRESH_DATA:
                                    items.clear();
                                    if (null != data.data.pics) {
                                        IndexFeedEntry.HomeAttentionBean.InfoBean red_bean = new IndexFeedEntry.HomeAttentionBean.InfoBean();
                                        red_bean.pics = data.data.pics;
                                        red_bean.total = data.data.total;
                                        red_bean.setItemType(HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_TOP_RED.ordinal());
                                        items.add(red_bean);
                                    }
                                    break;
                                case MORE_DATA:
                                    // Because currentPage is set here and not in loadNextPage, a
                                    // failed next page is retried with the same number. For
                                    // example, with currentPage 2 the request asks for page 3, and
                                    // only its success sets currentPage to 3.
                                    currentPage = page;
                                    if (null == data.data.data || null == data.data.data.list) {
                                        getMvpView().onMoreDataEmpty(LoadDataType.MORE_DATA);
                                    } else if (data.data.data.list.size() < 1) {
                                        getMvpView().onMoreDataEmpty(LoadDataType.MORE_DATA);
                                    }
                                    break;
                            }
                            // Only ListBean entries are kept. "ask" and "ljh" entries become text
                            // or picture types depending on pic, and "house_dynamic" entries
                            // depending on picurl.
                            if (null != data.data.data && null != data.data.data.list) {
                                for (HomeAttentionItem bean : data.data.data.list) {
                                    if (bean instanceof IndexFeedEntry.HomeAttentionBean.DataBean.ListBean) {
                                        IndexFeedEntry.HomeAttentionBean.DataBean.ListBean listBean = (IndexFeedEntry.HomeAttentionBean.DataBean.ListBean) bean;
                                        if ("ask".equals(listBean.type)) {
                                            if (TextUtils.isEmpty(listBean.pic))
                                                listBean.type = HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ASK_TEXT.itemType;
                                            else
                                                listBean.type = HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_ASK_PIC.itemType;
                                        }
                                        if ("ljh".equals(listBean.type)) {
                                            if (TextUtils.isEmpty(listBean.pic))
                                                listBean.type = HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_LJH_TEXT.itemType;
                                            else
                                                listBean.type = HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_LJH_PIC.itemType;
                                        }
                                        if ("house_dynamic".equals(listBean.type)) {
                                            if (TextUtils.isEmpty(listBean.picurl))
                                                listBean.type = HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_DYNAMIC_TEXT.itemType;
                                            else
                                                listBean.type = HomeAttentionItem.HomeAttentionItemType.HOME_ATTENTION_HOUSE_DYNAMIC_PIC.itemType;
                                            // House dynamics whose info has an empty username are
                                            // dropped, while ones with no info at all are kept.
                                            if (null != listBean.info && TextUtils.isEmpty(listBean.info.username)) {
                                                continue;
                                            }
                                        }
                                        // The item type is the ordinal of the enum constant that
                                        // matches the rewritten type string.
                                        bean.setItemType(HomeAttentionItem.HomeAttentionItemType.getItemType(listBean.type).ordinal());
                                        items.add(bean);
                                    }

                                }
                            }
                        }
                        // More than one entry is needed to show the feed. A header plus one entry
                        // gives size 2 and shows it. A header alone, or a single entry without a
                        // header, gives 1 and loads suggestions instead. After earlier pages the
                        // size already counts the older entries.
                        if (items.size() > 1 ) {
                            getMvpView().showAttentionList(items);
                            getMvpView().showLoadResult(type);
                        } else {
                            loadRecommend();
                        }
                    }

                    // Any failure, including a failed next page, switches to the suggestions view.
                    @Override
                    public void error(Throwable throwable) {
                        loadRecommend();
                    }

                    @Override
                    public void start(Disposable d) {
                        // Added before the view check, so the request is still cancelled on detach
                        // when no view is attached.
                        disposables.add(d);
                        if (getMvpView() == null) {
                            return;
                        }
                        // Only first load and refresh ask for a loader, and showLoading acts only
                        // on the first load.
                        switch (type) {
                            case FIRST_DATA: //首页数据加载开始
                                getMvpView().showLoading(type);
                                break;
                            case REFRESH_DATA: //刷新数据加载开始
                                getMvpView().showLoading(type);
                                break;
                        }
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    public void loadNextPage() {
        loadPage(LoadDataType.MORE_DATA, currentPage + 1);
    }

    /**
     * Fetches suggestions with no parameters. Results and errors go through handleRecommend and
     * handleRecommendError, which both check for an attached view.
     */
    public void loadRecommend(){
        Map<String, String> params = new HashMap<>();
        Disposable disposable = NetworkManager.getInstance()
                .createEncryptedService(HomeRequest.class)
                .getIndexRecommendAttention(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(dataEntry -> {
                    handleRecommend(dataEntry);
                }, throwable -> {
                    handleRecommendError(throwable);
                });
        disposables.add(disposable);
    }

    /**
     * Restarts at page one as a refresh, so no full-screen loader is shown.
     */
    public void refresh() {
        currentPage = firstPage;
        loadPage(LoadDataType.REFRESH_DATA, currentPage);
    }
}
