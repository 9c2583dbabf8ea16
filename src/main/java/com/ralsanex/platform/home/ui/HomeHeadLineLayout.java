/*
 * Shows a headline news list inside a vertical LinearLayout and turns taps into navigation plus
 * analytics events. Construction inflates a layout, wires a button that opens the news-list
 * address, and sets an adapter whose item taps either open the item's link through the activity
 * given by setActivity or, when an item has no link, open it by news id, type, platform and vid.
 * setDatas supplies the items and hides the whole view while there are none, which is also its
 * state right after construction.
 */
package com.ralsanex.platform.home.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.home.adapter.HomeHeadLineAdapter;
import com.ralsanex.platform.home.bean.HomeNewsItem;
import com.ralsanex.platform.home.view.FullyLinearLayoutManager;
import com.ralsanex.platform.recommend.bean.RecommendInfo;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.List;

public class HomeHeadLineLayout extends LinearLayout {
    private RecyclerView recyclerView;
    private View moreButton;
    private HomeHeadLineAdapter adapter;

    private Context context;
    /**
     * Set only through setActivity and read at tap time, so it has to be set before the user can
     * tap; an item with a link is ignored while it is null.
     */
    private Activity activity;
    /**
     * Destination of the more button; isInternalUrl is checked on each tap to choose between the
     * two openUrl overloads.
     */
    private String newsListUrl = "lejuplatform://news/list";
    private String newsGroupTag = "newsgroup";

    /**
     * All three constructors end in init, so every instance inflates its children and starts
     * hidden however it was created.
     */
    public HomeHeadLineLayout(Context context) {
        super(context);
        init(context);
    }


    public HomeHeadLineLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeadLineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters here: the RecyclerView gets its layout manager and adapter before anything can
     * fill it, and the closing setDatas(null) hides the view until real items arrive.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupRecycler();
        moreButton = findViewById(R.id.more_btn);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Internal addresses are opened with the extra true argument and others with the
                // two-argument overload; item links below use the same split.
                if (UrlOpenUtil.isInternalUrl(getActivity(), newsListUrl)) {
                    UrlOpenUtil.openUrl(getActivity(), newsListUrl,true);
                } else {
                    UrlOpenUtil.openUrl(getActivity(), newsListUrl);
                }
            }
        });
        adapter = new HomeHeadLineAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the adapter's current list at tap time, so position indexes whatever
                // setDatas last supplied.
                HomeNewsItem item = adapter.getItems().get(position);
                // Items with a non-empty link are opened through the activity; items without one
                // go to the id-based open in the else branch.
                if (StringUtils.isNotEmpty(item.link)) {
                    if (getActivity() != null) {
                        if (UrlOpenUtil.isInternalUrl(getActivity(), item.link)) {
                            UrlOpenUtil.openUrl(getActivity(), item.link,true);
                        } else {
                            UrlOpenUtil.openUrl(getActivity(), item.link);
                        }
                        // Footer-group items are tracked as a page click keyed by statisticsIndex;
                        // all other groups go to EventTracker instead.
                        if (RecommendInfo.NewsGroupType.NEWS_GROUP_FOOTER.equals(item.newsGroupType)) { //底部
                            PageTracker.trackClick(activity, context.getString(R.string.collect_enter_topic_click), item.statisticsIndex + "");
                        } else {
                            // Content-group items use the news_group category and everything else
                            // uses information_flow; for example an item with a null newsGroupType
                            // fails the equals check and lands in information_flow.
                            String eventCategory = RecommendInfo.NewsGroupType.NEWS_GROUP_CONTENT.equals(item.newsGroupType) ? context.getString(R.string.news_group) : context.getString(R.string.information_flow);
                            // statisticsIndex + "" turns the index into the string the tracker
                            // takes, and the platform id is looked up through
                            // StringConstants.Platform to get its key.
                            EventTracker.trackEvent(context, eventCategory, item.type_name, item.title, item.link, StringConstants.Platform.fromTypeId(item.platform).key, item.statisticsIndex + "");
                        }
                    }
                } else {
                    // Without a link, the item is opened from the plain context by news_id, type,
                    // platform and vid, so this branch does not depend on setActivity having been
                    // called.
                    UrlOpenUtil.open(context, item.news_id, item.type, item.platform, item.vid);
                    String eventCategory = RecommendInfo.NewsGroupType.NEWS_GROUP_CONTENT.equals(item.newsGroupType) ? context.getString(R.string.news_group) : context.getString(R.string.information_flow);
                    EventTracker.trackEvent(context, eventCategory, item.type_name, item.title, item.news_id, StringConstants.Platform.fromTypeId(item.platform).key, item.statisticsIndex + "");
                    // Records a second, separate home-click event carrying the news id, on top of
                    // the tracker event above.
                    StatisticsUtil.onEvent(HomeHeadLineLayout.this.context, "ljmf_home_click", "头条", "新闻类型", item.news_id);
                }
            }
        });
        setDatas(null);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a root, so the XML root's layout params are dropped and the
        // MATCH_PARENT params passed to addView apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.home_head_line_layout, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void setupRecycler() {
        // The list's size may change with its item count, and nested scrolling is turned off so it
        // does not dispatch nested scroll events to a scrolling parent.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty list hides the section without touching the adapter, so old items stay in
     * it; any other list makes the section visible and is handed to adapter.setItems.
     */
    public void setDatas(List<HomeNewsItem> list) {
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.setItems(list);
        }
    }
}
