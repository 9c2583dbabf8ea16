/*
 * Builds the home page's featured-recommendation block: a two-column grid of "up" tags backed by
 * HomeRecommendAdapter, plus a fixed row of "down" tag views already present in the inflated
 * layout. Every constructor runs initView, which inflates the layout, binds views through
 * ButterKnife and then wires the grid and hides the block. Callers feed data through setData,
 * which resets the block with hide and then shows it only for a non-null bean. Tapping any tag, in
 * either the grid or the down row, opens HouseSpecialActivity with that tag's id and the current
 * city code, and logs a click event.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.home.adapter.HomeRecommendAdapter;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.home.view.GridItemDecoration;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.searchhouse.ui.HouseSpecialActivity;
import com.ralsanex.platform.util.StatisticsUtil;

/**
 * 精品推荐布局
 */
public class HomeRecommendLayout extends LinearLayout {

    /**
     * Kept so the click handlers can pass it to StatisticsUtil.logEvent.
     */
    private Context context;

    private HomeRecommendAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Filled by ButterKnife.bind in initView. Each child of this group must be a ViewGroup whose
     * child 0 is an ImageView and child 1 is a TextView, because setData casts them that way.
     */
    @BindView(R.id.down_tags_layout)
    ViewGroup down_tags_layout;

    @BindView(R.id.item_title)
    TextView item_title;

    public HomeRecommendLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomeRecommendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeRecommendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with a null root, so the root's own XML layout attributes are
        // dropped; the explicit MATCH_PARENT params make it fill this view instead.
        addView(LayoutInflater.from(context).inflate(R.layout.home_recommend_layout, null), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Must run after addView, since the bound ids exist only in the inflated layout, and
        // before initViews, which uses item_title.
        ButterKnife.bind(this, this);
        initViews();
    }

    /**
     * 设置图片
     */
    private void loadImage(ImageView imageView, String url) {
        // An empty URL shows a fixed placeholder; otherwise the image loads from the URL, with the
        // same fail resource passed for both drawable arguments.
        if (StringUtils.isEmpty(url))
            imageView.setImageResource(R.mipmap.ic_new_house_list_top_select);
        else{
            ImageLoader2.displayImage(imageView, url, R.mipmap.ic_new_house_list_top_fail, R.mipmap.ic_new_house_list_top_fail);
        }
    }

    private void initViews() {
        item_title.setText("精品推荐");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupRecyclerView();
        adapter = new HomeRecommendAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's current list, so it relies on that list
                // matching what the grid displays.
                HomeEntry.EntryBean.RecommendJptjBean.UpTagsBean url = adapter.getData().get(position);
                Intent intent = new Intent(getContext(), HouseSpecialActivity.class);
                intent.putExtra("tags_id", url.tag_id);
                intent.putExtra("city", LocationConfig.currentCityCode);
                getContext().startActivity(intent);
                //统计点击
                StatisticsUtil.logEvent(context, "ljmf_home_click", "精品推荐", "", url.tag_id);
            }
        });
        //设置初始数据，隐藏整个布局
        setData(null);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // Two columns, so four up tags lay out as two rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GridItemDecoration itemDecoration = new GridItemDecoration(getContext());
        itemDecoration.setDivider(null);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Clears the adapter as well as hiding the block, so stale grid items are not shown when it
     * becomes visible again.
     */
    public void hide() {
        setVisibility(GONE);
        if (adapter != null)
            adapter.clear();
    }

    /**
     * Always hides and clears first, so each call starts from an empty grid; a null bean leaves
     * the block gone.
     */
    public void setData(HomeEntry.EntryBean.RecommendJptjBean bean) {
        hide();
        if (bean == null) {
            hide();
            return;
        }
        setVisibility(VISIBLE);
        adapter.setData(bean.up_tags);
        // A null or empty down-tag list hides only the down row; the up-tag grid can still show.
        if (bean.down_tags != null && bean.down_tags.size() > 0) {
            down_tags_layout.setVisibility(VISIBLE);
            for (int i = 0; i < bean.down_tags.size(); i++) {
                // Only as many tags as the row has child views are filled. For example, with three
                // tags and two children, only the first two tags are shown. Children past the tag
                // count keep whatever they showed before.
                if (i < down_tags_layout.getChildCount()) {
                    final HomeEntry.EntryBean.RecommendJptjBean.DownTagsBean tag = bean.down_tags.get(i);
                    ViewGroup group = (ViewGroup) down_tags_layout.getChildAt(i);
                    ((TextView) group.getChildAt(1)).setText(tag.title);
                    loadImage(((ImageView) group.getChildAt(0)), tag.pic);
                    // The handler captures this iteration's final tag, so each child opens its own
                    // tag id; a later setData call replaces the handler.
                    group.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), HouseSpecialActivity.class);
                            intent.putExtra("tags_id", tag.tag_id);
                            intent.putExtra("city", LocationConfig.currentCityCode);
                            getContext().startActivity(intent);
                            //统计点击
                            StatisticsUtil.logEvent(context, "ljmf_home_click", "精品推荐", "", tag.tag_id);
                        }
                    });
                }
            }
        } else
            down_tags_layout.setVisibility(GONE);
    }

}
