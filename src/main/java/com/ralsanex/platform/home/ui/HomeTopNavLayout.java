/*
 * Shows the home page's top navigation as a four-column grid driven by NavAdapter. Each
 * constructor goes through initView, which remembers the context, inflates the layout and wires
 * the grid; the block stays hidden until setListData receives a non-empty list. getListData builds
 * a fixed list of eight entries that callers can pass to setListData. A tap opens the entry's link
 * through UrlOpenUtil, as an internal page or as an external link, and always logs a navigation
 * click.
 */
package com.ralsanex.platform.home.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.home.adapter.NavAdapter;
import com.ralsanex.platform.home.bean.HomeNavBean;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeTopNavLayout extends LinearLayout {

    private RecyclerView recyclerView;
    private NavAdapter adapter;
    /**
     * Set only when the constructing context is an Activity; otherwise it stays null and taps open
     * nothing, though they are still logged.
     */
    private Activity activity;
    private Context context;

    public HomeTopNavLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomeTopNavLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTopNavLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupLayoutManager();
        adapter = new NavAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's current data, which is the list last given to
                // setListData.
                HomeNavBean bean = adapter.getData().get(position);
                // UrlOpenUtil needs an Activity, so the link is opened only when one was captured;
                // the click log below runs either way.
                if (activity != null) {
                    if (UrlOpenUtil.isInternalUrl(activity, bean.link)) {
                        UrlOpenUtil.openUrl(activity, bean.link, true);
                    } else {
                        UrlOpenUtil.openLink(activity, bean.link);
                    }
                }

                //统计点击
                StatisticsUtil.logEvent(context, "ljmf_home_click", "导航", "", "");
            }
        });
        // Starts hidden until real data arrives.
        setListData(null);
    }

    private void initView(Context context) {
        this.context = context;
        if (this.context instanceof Activity) {
            this.activity = (Activity) this.context;
        }
        // Inflated before initViews because findViewById there needs the inflated recycler view;
        // the MATCH_PARENT params replace the root attributes lost by inflating with a null
        // parent.
        addView(LayoutInflater.from(context).inflate(R.layout.home_top_nav_layout, null), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void setupLayoutManager() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    /**
     * Returns a new list of eight entries on every call, each with only a name and an icon
     * resource set. With four columns, these fill two rows of four.
     */
    public List<HomeNavBean> getListData() {
        List<HomeNavBean> list = new ArrayList<>();

        HomeNavBean bean1 = new HomeNavBean();
        bean1.name = "新房";
        bean1.imgId = R.mipmap.home_nav_newhouse_icon;
        list.add(bean1);

        HomeNavBean bean2 = new HomeNavBean();
        bean2.name = "二手房";
        bean2.imgId = R.mipmap.home_nav_secondhouse_icon;
        list.add(bean2);

        HomeNavBean bean3 = new HomeNavBean();
        bean3.name = "租房";
        bean3.imgId = R.mipmap.home_nav_rentinghouse_icon;
        list.add(bean3);

        HomeNavBean bean4 = new HomeNavBean();
        bean4.name = "财经";
        bean4.imgId = R.mipmap.home_nav_finance_icon;
        list.add(bean4);

        HomeNavBean bean5 = new HomeNavBean();
        bean5.name = "计算器";
        bean5.imgId = R.mipmap.home_nav_calculator_icon;
        list.add(bean5);

        HomeNavBean bean6 = new HomeNavBean();
        bean6.name = "专车/看房团";
        bean6.imgId = R.mipmap.home_nav_car_icon;
        list.add(bean6);

        HomeNavBean bean7 = new HomeNavBean();
        bean7.name = "直播看房";
        bean7.imgId = R.mipmap.home_nav_live_icon;
        list.add(bean7);

        HomeNavBean bean8 = new HomeNavBean();
        bean8.name = "购房指导";
        bean8.imgId = R.mipmap.home_nav_guide_icon;
        list.add(bean8);
        return list;
    }

    /**
     * A null or empty list only hides the block and leaves the adapter's previous data in place; a
     * non-empty list replaces it and shows the block.
     */
    public void setListData(List<HomeNavBean> list) {
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.setData(list);
    }

}
