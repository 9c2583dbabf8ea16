/*
 * Shows a fans list. init binds the views and then fills the ListView through PersonageFansAdapter
 * with ten default-constructed PersonageFansBean entries. The context field is set to the activity
 * before initView runs, because initView hands it to the adapter.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralratra.chat.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.PersonageFansAdapter;
import com.ralsanex.platform.mine.bean.PersonageFansBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonageFansActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.person_page_smart)
    SmartRefreshLayout personPageSmart;

    List<PersonageFansBean> beans;
    PersonageFansAdapter adapter;
    Context context;

    /**
     * Fills beans with ten empty entries and gives the adapter this list together with context, so
     * context must already be set.
     */
    private void initView() {
        beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PersonageFansBean bean = new PersonageFansBean();
            beans.add(bean);
        }
        adapter = new PersonageFansAdapter(context, beans);
        listview.setAdapter(adapter);
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // Must precede initView, which builds the adapter from context.
        context = this;
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_personage_fans;
    }
}
