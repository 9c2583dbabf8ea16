/*
 * Compound view that shows a horizontal strip of house-type pictures and a "more" text. It
 * inflates its layout into itself, binds its views, and attaches a horizontal LinearLayoutManager
 * and the adapter. setLocation stores the city and house id that both navigation paths place in
 * their intents as "city" and "hid". Tapping a picture opens the detail screen and closes the
 * current Activity, while "more" opens the full picture list. setOtherPictureList hides the whole
 * view when it has nothing to show.
 */
package com.ralsanex.platform.recommend.ui.house_picture.widget.other_picture;

import android.app.Activity;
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
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureDetailActivity;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureListActivity;

import java.util.List;

/**
 * <pre>
 *     desc   : 本户型及其他户型
 * </pre>
 */

public class OtherPictureView extends LinearLayout {
    @BindView(R.id.other_picture_view_recyclerView)
    RecyclerView otherPictureViewRecyclerView;
    @BindView(R.id.other_picture_view_text_more)
    TextView otherPictureViewTextMore;
    @BindView(R.id.other_picture_view_text_new)
    TextView otherPictureViewTextNew;

    private OtherPictureAdapter adapter;
    /**
     * Empty-string defaults mean intents carry "" until setLocation is called.
     */
    private String city = "";
    private String houseId = "";
    protected Context context;

    /**
     * Every constructor chains to the three-argument form, so initViews runs exactly once
     * whichever one the inflater uses.
     */
    public OtherPictureView(Context context) {
        this(context, null, 0);
    }

    public OtherPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true places the layout's children inside this LinearLayout;
        // binding must follow inflation, and the adapter must exist before setAdapter and the
        // click wiring.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_other_picture_view, this, true);
        ButterKnife.bind(this, view);
        adapter = new OtherPictureAdapter(context);
        otherPictureViewRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        otherPictureViewRecyclerView.setAdapter(adapter);
        adapter.setPictureClickListener(new OtherPictureAdapter.OnPictureClickListener() {
            @Override
            public void onPictureClick(HousePictureDetailBean.EntryBean.HousetypePicBean bean) {
                openPictureDetail(bean);
            }
        });
    }

    private void openPictureDetail(HousePictureDetailBean.EntryBean.HousetypePicBean bean) {
        // A picture without a seq or a housetype opens nothing, because the detail screen needs
        // both.
        if (bean == null || TextUtils.isEmpty(bean.seq) || TextUtils.isEmpty(bean.housetype)) {
            return;
        }
        Intent intent = new Intent(context, HousePictureDetailActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", houseId);
        intent.putExtra("seq", bean.seq);
        intent.putExtra("housetype", bean.housetype);
        context.startActivity(intent);
        // The current screen is closed after the launch so the detail screen takes its place; a
        // context that is not an Activity has nothing to finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @OnClick({R.id.other_picture_view_text_new, R.id.other_picture_view_text_more})
    public void onViewClicked(View view) {
        // Both bound texts route here, and only the "more" id leads to a screen.
        switch (view.getId()) {
            case R.id.other_picture_view_text_more:
                openPictureList();
                break;
        }
    }

    /**
     * The values are read when a tap happens, so they must be set before the user can tap; null
     * arguments go into the extras unchanged.
     */
    public void setLocation(String city, String houseId) {
        this.city = city;
        this.houseId = houseId;
    }

    private void openPictureList() {
        Intent intent = new Intent(context, HousePictureListActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", houseId);
        context.startActivity(intent);
    }

    public void setOtherPictureList(List<HousePictureDetailBean.EntryBean.HousetypePicBean> pictureList) {
        // A null or empty list sets GONE, so the view takes no space; otherwise the view is shown
        // and the adapter's rows are replaced.
        if (pictureList == null || pictureList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.setPictures(pictureList);
    }
}
