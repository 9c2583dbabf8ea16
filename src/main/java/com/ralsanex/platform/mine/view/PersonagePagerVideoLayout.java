/*
 * Shows a list of video works passed in through setData, or an empty placeholder when there are
 * none. No request is issued: loadNextPage goes to loadPage, whose body is empty. Nothing here
 * moves page off 1, so every non-empty setData replaces the adapter's items. Binding in init has
 * to come before setupListView and before the initial setData(null).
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
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.mine.adapter.MyWorksCoverReuseAdapter;

import java.util.List;

public class PersonagePagerVideoLayout extends LinearLayout {

    @BindView(R.id.empty_layout)
    PersonagePagerEmptyWorksLayout empty_layout;

    @BindView(R.id.listview)
    ListView listview;

    int page = 1;
    int pageSize = 10;
    Context context;
    MyWorksCoverReuseAdapter adapter;

    public PersonagePagerVideoLayout(Context context) {
        super(context);
        init(context);
    }

    public PersonagePagerVideoLayout(Context context, AttributeSet vw_attrs) {
        super(context, vw_attrs);
        init(context);
    }

    public PersonagePagerVideoLayout(Context context, AttributeSet vw_attrs, int def_style_attr) {
        super(context, vw_attrs, def_style_attr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate( R.layout.layout_personage_pager_video, null);
        // Inflated without a parent, so the full-size layout params are supplied here.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, this);

        setupListView();
        // With page at 1, this clears the adapter, hides the list and shows the placeholder as the
        // starting state.
        setData(null);
    }

    private void setupListView(){
        adapter = new MyWorksCoverReuseAdapter(this.getContext(), null);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent,view,position);
                MyWorksData.MyWorksListData item = (MyWorksData.MyWorksListData) parent.getAdapter().getItem(position);
                if(!TextUtils.isEmpty(item.article_link)) {

                }
            }
        });
    }

    private void loadPage(int page){
        // 视频作品不发起请求
    }

    public void loadNextPage() {
        loadPage(page);
    }

    public void setData(List<MyWorksData.MyWorksListData> list) {
        // A non-empty list is shown and the placeholder hidden. A null or empty list on page 1 or
        // lower clears the adapter and shows the placeholder; otherwise nothing changes.
        if(list != null && list.size() > 0) {
            if(page == 1){
                adapter.setItems(list);
            }else{
                adapter.appendItems(list);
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
