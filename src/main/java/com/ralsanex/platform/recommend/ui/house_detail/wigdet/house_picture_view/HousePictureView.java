/*
 * Shows a house's house types as a horizontal row of cards and opens detail screens from it. The
 * constructor inflates the layout, binds its views, installs a HousePictureAdapter and routes card
 * taps to a house-type detail screen. The 'more' label opens the full picture list. Callers supply
 * the items through setHouseTypes and the city and house id through setCityAndHid, and both
 * screens receive those two values as the "city" and "hid" extras.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureDetailActivity;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureListActivity;

import java.util.List;

/**
 *  楼盘详情 -房型
 */

public class HousePictureView extends LinearLayout {
    protected Context context;
    private HousePictureAdapter adapter;
    @BindView(R.id.house_picture_view_text_new)
    TextView housePictureViewTextNew;
    @BindView(R.id.house_picture_view_text_more)
    TextView housePictureViewTextMore;
    @BindView(R.id.house_picture_view_recyclerView)
    RecyclerView housePictureViewRecyclerView;
    @BindView(R.id.house_picture_view_divider)
    View housePictureViewDivider;

    /**
     * Both are empty until setCityAndHid is called. They are read only when a screen is opened, so
     * setting them after setHouseTypes still takes effect.
     */
    private String city="";
    private String houseId="";

    private void bindAdapterCallbacks(){
        adapter.setOnPictureClickListener(new HousePictureAdapter.PictureClickListener() {
            @Override
            public void onPictureClick(DetailMiddleBean.EntryBean.HousetypeBean houseType) {
                openHouseTypeDetail(houseType);
            }
        });
    }

    private void openHouseTypeDetail(DetailMiddleBean.EntryBean.HousetypeBean houseType){
        // The detail screen opens only when the house type is non-null and has both a non-empty
        // seq and a non-empty housetype. Otherwise the tap does nothing.
        if(houseType!=null&&!TextUtils.isEmpty(houseType.seq)&&!TextUtils.isEmpty(houseType.housetype)){
            Intent intent=new Intent(context,HousePictureDetailActivity.class);
            intent.putExtra("city",city);
            intent.putExtra("hid",houseId);
            intent.putExtra("seq",houseType.seq);
            intent.putExtra("housetype",houseType.housetype);
            context.startActivity(intent);
        }
    }

    public HousePictureView(Context context) {
        this(context, null);
    }

    public HousePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HousePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run first because it creates the adapter that bindAdapterCallbacks
        // registers the listener on.
        initViews();
        bindAdapterCallbacks();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // ButterKnife can find them under view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_house_picture_view, this, true);
        ButterKnife.bind(this, view);
        adapter=new HousePictureAdapter(context);
        // Cards are laid out horizontally in normal order, since reverseLayout is false.
        housePictureViewRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        housePictureViewRecyclerView.setAdapter(adapter);
        //设置 禁止滑动 ，防止联动
        housePictureViewRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.house_picture_view_text_new, R.id.house_picture_view_text_more})
    public void onViewClicked(View view) {
        // Both labels are routed here, but only the 'more' label's id has a case.
        switch (view.getId()) {
            case R.id.house_picture_view_text_more:
                openPictureList(city,houseId);
                break;
        }
    }
    private void openPictureList(String city,String houseId){
        Intent intent=new Intent(context, HousePictureListActivity.class);
        intent.putExtra("city",city);
        intent.putExtra("hid",houseId);
        context.startActivity(intent);
    }

    public void setHouseTypes(List<DetailMiddleBean.EntryBean.HousetypeBean> houseTypes){
        // Null or empty input hides the whole section and leaves the adapter's previous items in
        // place.
        if(houseTypes==null||houseTypes.size()==0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.setHouseTypes(houseTypes);
    }

    public void setCityAndHid(String city,String hid){
        this.city=city;
        this.houseId=hid;
    }
}
