/*
 * Shows one recommendation card: a picture, title and description, a horizontal row of houses and
 * a horizontal row of labels. Construction inflates the layout, binds the annotated views, sets up
 * both rows and then hides the card through setData(null) until data is supplied. setData fills
 * the views, passes the house and label lists to their adapters and stores the entry id. The title
 * area and any house with no name use that id to open the topic screen, while other house taps
 * open the house detail screen, and each tap logs a statistics event.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralsanex.platform.home.adapter.HomeEnjoyItemAdapter;
import com.ralsanex.platform.home.adapter.HomeEnjoyLabelAdapter;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.searchhouse.ui.HouseSpecialActivity;
import com.ralsanex.platform.util.StatisticsUtil;

/**
 * 首页 --- 猜你喜欢布局
 */
public class HomeEnjoyLayout extends LinearLayout{

    /**
     * Saved at construction and used only as the statistics context; the intents use getContext().
     */
    private Context context;

    public HomeEnjoyLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeEnjoyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeEnjoyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @BindView(R.id.item_img)
    ImageView item_img;
    @BindView(R.id.enjoy_content_title_layout)
    View enjoy_content_title_layout;
    @BindView(R.id.item_title)
    TextView item_title;
    @BindView(R.id.item_title_text)
    TextView item_title_text;
    @BindView(R.id.item_describe_text)
    TextView item_describe_text;
    @BindView(R.id.home_item_title_layout)
    View home_item_title_layout;


    private RecyclerView houseRecyclerView;
    private RecyclerView labelRecyclerView;

    private HomeEnjoyItemAdapter houseAdapter;
    private HomeEnjoyLabelAdapter labelAdapter;

    /**
     * Starts empty and takes the entry id on each accepted setData call; the house click listener
     * reads it at click time.
     */
    private String specialId = "";//专题activity 对应的 tags_id

    private void initViews() {
        // Depends on the ButterKnife binding in init having run already, since item_title is a
        // bound field.
        item_title.setText("猜你喜欢");//默认标题

        houseRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initHouseLayoutManager();
        houseAdapter = new HomeEnjoyItemAdapter(getContext());
        houseRecyclerView.setAdapter(houseAdapter);
        houseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeEntry.RecommendCnxhBean.HouseListsBean item = houseAdapter.getItems().get(position);

                // A null or empty name sends the tap to the topic screen for the current entry;
                // otherwise the house id and current city code go to the detail screen.
                if (TextUtils.isEmpty(item.name)) {//跳专题
                    Intent intent = new Intent(getContext(), HouseSpecialActivity.class);
                    intent.putExtra("tags_id", specialId);
                    intent.putExtra("city", LocationConfig.currentCityCode);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), HousesDetailActivity.class);
                    intent.putExtra("city_intent_housesdetailactivity_tag", LocationConfig.currentCityCode);
                    intent.putExtra("hid_intent_housesdetailactivity_tag", item.hid);
                    intent.putExtra("jumpsource_intent_housesdetailactivity_tag", "tag_source_login_housesdetail");
                    getContext().startActivity(intent);
                }
                // Logged after either branch, carrying the tapped item's house id.
                StatisticsUtil.onEvent(context, "ljmf_home_click", "猜你喜欢", "", item.hid);
            }
        });

        labelRecyclerView = (RecyclerView) findViewById(R.id.enjoy_label_recyclerView);
        initLabelLayoutManager();
        labelAdapter = new HomeEnjoyLabelAdapter(getContext());
        labelRecyclerView.setAdapter(labelAdapter);

        // Hides the card until real data arrives, because setData rejects null.
        setData(null);
    }

    private void init(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_enjoy_layout, null);
        // The content is inflated with no parent, so it is given explicit match-parent params when
        // added here.
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must come before initViews, which reads the bound views; reversing the order
        // would leave them null.
        ButterKnife.bind(this, contentView);
        initViews();
    }

    /**
     * 横向LayoutManager，禁止竖向滚动
     */
    private void initHouseLayoutManager() {
        houseRecyclerView.setHasFixedSize(false);
        // Vertical scrolling is turned off so the horizontal row does not claim vertical drags.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        houseRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Same horizontal setup with vertical scrolling turned off as the house row, applied to the
     * label row.
     */
    private void initLabelLayoutManager() {
        labelRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        labelRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置标题栏显示，否
     * @param isShow
     */
    public void setTitleVisible(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden title frees its space; HomeCnxhLayout shows it
        // only on the first card.
        if(isShow) {
            home_item_title_layout.setVisibility(VISIBLE);
        } else {
            home_item_title_layout.setVisibility(GONE);
        }
    }

    /**
     * 设置数据：标题，图片，内容描述，以及楼盘、标签集合
     */
    public void setData(final HomeEntry.RecommendCnxhBean bean) {
        // Every check must pass: a card with houses but no labels, or labels but no houses, is
        // hidden and keeps its previous contents.
        if(bean == null || bean.house_lists == null || bean.house_lists.size() <= 0
                || bean.tag_name == null || bean.tag_name.size() <= 0)  {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        ImageLoader2.loadImage(item_img, bean.pic, R.mipmap.ic_new_house_list_top_fail, R.mipmap.ic_new_house_list_top_fail);

        item_title_text.setText(bean.title);
        item_describe_text.setText(bean.desc);
        houseAdapter.setData(bean.house_lists);
        labelAdapter.setData(bean.tag_name);
        // Stored so the house click listener, created once in initViews, can reach the latest
        // entry id.
        specialId = bean.id;

        // A new listener replaces the old one on each call and captures this bean, so a title tap
        // opens the topic for the entry shown now.
        enjoy_content_title_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击标题区域跳专题
                Intent intent = new Intent(getContext(), HouseSpecialActivity.class);
                intent.putExtra("tags_id", bean.id);
                intent.putExtra("city", LocationConfig.currentCityCode);
                getContext().startActivity(intent);

                StatisticsUtil.onEvent(context, "ljmf_home_click", "猜你喜欢", "", bean.id);
            }
        });

    }

}
