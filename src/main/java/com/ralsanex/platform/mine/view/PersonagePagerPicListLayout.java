/*
 * Shows a user's works as a paged list, with the empty works layout in place of the list when
 * there is nothing to show. Construction inflates the layout, binds the two views, installs the
 * adapter and shows the empty state. refresh and loadNextPage request the current page, and
 * handleEntry passes the result to setData and then advances the page counter. setData reads that
 * counter to choose between replacing and appending. Tapping an item opens its article link
 * through UrlRouter.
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
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.MyWorksDataEntry;
import com.ralsanex.platform.authen.ui.PersonagePagerActivity;
import com.ralsanex.platform.mine.adapter.MyWorksPhotosAdapter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonagePagerPicListLayout extends LinearLayout {

    @BindView(R.id.empty_layout)
    PersonagePagerEmptyWorksLayout empty_layout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Page to request next, starting at 1; handleEntry increments it after each response that has
     * an entry, and refresh resets it.
     */
    int page = 1;

    MyWorksPhotosAdapter adapter;

    List<MyWorksData.MyWorksListData> works;

    PersonagePagerActivity.WorkLayoutCallback callBack;
    Context context;

    public PersonagePagerPicListLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public PersonagePagerPicListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PersonagePagerPicListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.person_works_picture, null);
        this.addView(view, lp);

        // Binding runs after addView so the inflated child views can be found under this layout.
        ButterKnife.bind(this, this);
        initListView();
        // With page 1 and no data this clears the adapter and shows the empty layout.
        setData(null);
    }

    private void initListView() {
        adapter = new MyWorksPhotosAdapter(getContext(), null);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                MyWorksData.MyWorksListData item = (MyWorksData.MyWorksListData) parent.getAdapter().getItem(position);
                String url = item.article_link;
                // Only non-empty links that UrlRouter accepts as http links are routed; other taps
                // do nothing.
                if (!TextUtils.isEmpty(url) && UrlRouter.isHttpUrl(context, url)) {
                    UrlRouter.routeLink(context, url);
                }
            }
        });
    }

    private void handleEntry(MyWorksDataEntry entry) throws Exception{
        MyWorksData data = entry.entry;
        // A response without an entry leaves the page counter unchanged. An empty list still
        // advances it, but setData is skipped, so the list is left as it was.
        if (data == null) {
            return;
        }
        List<MyWorksData.MyWorksListData> worksList = data.list;
        if (StringUtils2.isCollectionNotEmpty(worksList)) {
            setData(worksList);
        }
        page++;
    }

    private void requestPage(int page) {
        Map<String, String> params = new HashMap<String, String>();
        // Requests ten items per page for the logged-in uid; the page number travels as a string.
        params.put("uid", LoginManager.getInstance().getUid());
        params.put("pcount", "10");
        params.put("topcolumn", "3");
        params.put("page", "" + page);

        // Results pass through the result transform and the scheduler transformer before
        // handleEntry. The error handler does nothing, so a failed request leaves the list and the
        // counter unchanged.
        NetworkManager.getInstance().createEncryptedService(LJAutherRequest.class).lejuAccountArticles(params)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(this::handleEntry, throwable -> {});
    }



    public boolean isWorksEmpty() {
        // Also stores the adapter's items in works; null or an empty list counts as empty.
        works = adapter.getItems();
        if ((works == null) || (works.size() <= 0)) {
            return true;
        } else {
            return false;
        }
    }

    public void loadNextPage() {
        // Requests the current counter value, which handleEntry has already advanced past the last
        // loaded page.
        requestPage(page);
    }

    public void refresh() {
        // Resetting to 1 makes the next non-empty response replace the items instead of appending
        // to them.
        page = 1;
        requestPage(page);
    }

    /**
     * 设置作品列表，第一页替换已有数据，之后的页追加
     */
    public void setData(List<MyWorksData.MyWorksListData> listData) {
        // Example: after refresh, page is 1 when setData runs, so the items are replaced; on the
        // following loadNextPage, page is 2, so they are appended. An empty result on page 1 or
        // lower clears the list and shows the empty layout, while on later pages nothing changes.
        if (listData != null && listData.size() > 0) {
            if (page == 1) {
                adapter.setItems(listData);
            } else {
                adapter.appendItems(listData);
            }
            listview.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
        } else {
            if (page <= 1) {
                adapter.clear();
                listview.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCallBack(PersonagePagerActivity.WorkLayoutCallback callBack) {
        this.callBack = callBack;
    }
}
