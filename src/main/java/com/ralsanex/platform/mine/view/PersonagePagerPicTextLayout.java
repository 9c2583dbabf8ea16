/*
 * Shows the logged-in user's articles in a paged list, or an empty placeholder when the first page
 * has nothing. refresh() resets the page counter to 1 and sends a request, while loadNextPage()
 * requests whatever page the counter holds. Each successful reply goes through onDataLoaded into
 * setData, and only then does the counter advance. Because setData reads the same counter, the
 * first page replaces the adapter's items and later pages append to them.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.MyWorksDataEntry;
import com.ralsanex.platform.authen.ui.PersonagePagerActivity;
import com.ralsanex.platform.mine.adapter.MyWorksCoverAdapter;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonagePagerPicTextLayout extends LinearLayout {

    @BindView(R.id.empty_layout)
    PersonagePagerEmptyWorksLayout empty_layout;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Next page to request, starting at 1. setData treats 1 as replace and anything higher as
     * append, so this must advance only after a page's items are shown.
     */
    int page = 1;
    Context context;
    MyWorksCoverAdapter adapter;
    PersonagePagerActivity.WorkLayoutCallback callBack;
    List<MyWorksData.MyWorksListData> worksList;


    public PersonagePagerPicTextLayout(Context context) {
        super(context);
        init(context);
    }

    public PersonagePagerPicTextLayout(Context context, AttributeSet vw_attrs) {
        super(context, vw_attrs);
        init(context);
    }

    public PersonagePagerPicTextLayout(Context context, AttributeSet vw_attrs, int def_style_attr) {
        super(context, vw_attrs, def_style_attr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with no parent drops the root's layout params, so the view is added with
        // explicit full-size params on both axes.
        View view = LayoutInflater.from(context).inflate( R.layout.layout_personage_pager_pictext, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binds the annotated fields from this view's own hierarchy. It must run before
        // setupListView, which dereferences listview.
        ButterKnife.bind(this, this);

        setupListView();
        // With page still 1 and no data, this clears the adapter and shows the placeholder as the
        // initial state.
        setData(null);
    }

    private void setupListView(){
        adapter = new MyWorksCoverAdapter(this.getContext(), null);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent,view,position);
                MyWorksData.MyWorksListData item = (MyWorksData.MyWorksListData) parent.getAdapter().getItem(position);
                // Only non-empty links that UrlRouter accepts as HTTP are routed; other taps are
                // tracked and nothing more.
                if(!TextUtils.isEmpty(item.article_link) && UrlRouter.isHttpUrl(context, item.article_link)) {
                    UrlRouter.routeLink(context, item.article_link);
                }
            }
        });
    }


    private void onDataLoaded(MyWorksDataEntry result) throws Exception {
        MyWorksData data = result.entry;
        // A missing entry or empty cols counts as no data. On the first page it shows the
        // placeholder; on later pages it leaves the items and the counter unchanged.
        if (data == null || StringUtils2.isCollectionEmpty(data.cols)) {
            if (page <= 1) {
                this.setData(null);
            }
            return;
        }
        List<MyWorksData.MyWorksListData> list = result.entry.list;
        // An empty list still reaches setData on page 1 so the placeholder appears. On later pages
        // an empty list is skipped, but the counter below still advances.
        if (StringUtils2.isCollectionNotEmpty(list) || page <= 1) {
            this.setData(list);
        }
        // Advanced after setData so the first reply is applied as a replacement. For example,
        // refresh sets 1, the reply replaces the items, page becomes 2, and the next loadNextPage
        // appends.
        page++;
    }

    private void requestPage(int page){
        Map<String, String> _params = new HashMap<>();
        String uid = LoginManager.getInstance().getUid();
        _params.put("uid", uid);
        _params.put("pcount", "10");
        _params.put("topcolumn", "1");
        _params.put("page", page+"");
        // Requests ten items per page for the uid held by LoginManager, with the page sent as a
        // decimal string. Successful results go to onDataLoaded; the error handler is empty, so a
        // failed request leaves the items and the counter as they were.
        NetworkManager.getInstance().createEncryptedService(LJAutherRequest.class).lejuAccountArticles(_params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(entry -> onDataLoaded(entry), e -> {

                });
    }

    public boolean isEmpty() {
        // Caches the adapter's current items in worksList; null or zero items count as empty.
        worksList = adapter.getItems();
        return worksList ==null || worksList.size()<=0;
    }

    public void loadNextPage() {
        requestPage(page);
    }


    public void refresh() {
        page = 1;
        requestPage(page);
    }

    public void setCallBack(PersonagePagerActivity.WorkLayoutCallback callBack) {
        this.callBack = callBack;
    }

    public void setData(List<MyWorksData.MyWorksListData> myWorksListData) {
        // Non-empty input is shown and the placeholder hidden. Page 1 replaces the adapter's
        // items, and any later page appends.
        if(myWorksListData != null && myWorksListData.size() > 0) {
            if(page == 1){
                adapter.setItems(myWorksListData);
            }else{
                adapter.appendItems(myWorksListData);
            }
            listview.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
        } else if (page <= 1){
            adapter.clear();
            listview.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

}
