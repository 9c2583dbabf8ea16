/*
 * Shows the city's new-house price summary and a horizontal strip of district prices, and opens a
 * district-filtered house search when a district is tapped. init inflates the layout, binds views
 * with ButterKnife and wires the strip, after which setData(null) hides the section until real
 * data arrives. setData fills the average price, trend and house count from city_price, styles the
 * trend by trend_sign and shows the district strip only when there are district entries.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.home.adapter.HomeHousePriceAdapter;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.ui.SearchHouseResultActivity;

public class HomeHousePriceLayout extends LinearLayout {
    private RecyclerView recyclerView;
    private HomeHousePriceAdapter adapter;

    @BindView(R.id.home_price_avg)
    TextView price_avg_text;
    @BindView(R.id.home_price_trend)
    ImageView price_trend_icon;
    @BindView(R.id.home_price_trend_value)
    TextView price_trend_value_text;
    @BindView(R.id.home_price_district_count)
    TextView house_count_text;
    @BindView(R.id.item_title)
    TextView item_title;

    private Context context;

    public HomeHousePriceLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeHousePriceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHousePriceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupRecycler();
        adapter = new HomeHousePriceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds a ConditionData with key district, the district id as a string and its
                // display name, and hands it to SearchHouseResultActivity under
                // condition_district; for example district 12 becomes the transfer value "12".
                HomeEntry.EntryBean.RecommendXfhqBean.DistrictPriceBean districtPriceBean = adapter.getItems().get(position);

                ConditionData cd = new ConditionData();
                cd.setTransferKey("district");
                cd.setTransferValue(String.valueOf(districtPriceBean.district));
                cd.setDisplayName(districtPriceBean.district_name);

                getContext().startActivity(new Intent(getContext(), SearchHouseResultActivity.class)
                        .putExtra("condition_district", cd)
                );

            }
        });
        // The title text is fixed here rather than taken from the data.
        item_title.setText("新房行情");
        setData(null);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_house_price_layout, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding against this works because the inflated view was added as a child first, so the
        // ids are found in this view's hierarchy; it must precede initViews, which uses
        // item_title.
        ButterKnife.bind(this, this);
        initViews();
    }


    private void setupRecycler() {
        recyclerView.setHasFixedSize(false);
        // Horizontal manager whose canScrollVertically is overridden to false, so the strip never
        // scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }


    public void setData(HomeEntry.EntryBean.RecommendXfhqBean data) {
        // A null argument only hides the section; the previous texts and list items stay in place.
        if (data == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(VISIBLE);
            // Non-null data must carry a non-null city_price, because its fields are read here
            // without a check.
            HomeEntry.EntryBean.RecommendXfhqBean.CityPriceBean cityPrice = data.city_price;
            price_avg_text.setText(String.valueOf(cityPrice.price_avg));
            price_trend_value_text.setText(cityPrice.price_trend_value);
            house_count_text.setText(String.valueOf(cityPrice.house_count));

            price_trend_icon.setVisibility(VISIBLE);
            // trend_sign "2" shows the up icon in red and "1" the down icon in green; any other
            // value, including null, falls to the grey branch.
            if ("2".equals(cityPrice.trend_sign)) {
                price_trend_icon.setImageResource(R.mipmap.home_price_up);
                price_trend_value_text.setTextColor(Color.parseColor("#f8203a"));
            } else if ("1".equals(cityPrice.trend_sign)) {
                price_trend_icon.setImageResource(R.mipmap.home_house_price_down);
                price_trend_value_text.setTextColor(Color.parseColor("#40b37d"));
            } else {
                // The icon is made visible again above whenever a later update has a trend.
                price_trend_icon.setVisibility(GONE);
                // The grey branch also replaces the trend text set above with a dash placeholder.
                price_trend_value_text.setTextColor(Color.parseColor("#606366"));
                price_trend_value_text.setText("- -");
            }

            // A null or empty district list hides the strip but leaves the adapter's previous
            // items in it.
            if (data.district_price != null && data.district_price.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(data.district_price);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
