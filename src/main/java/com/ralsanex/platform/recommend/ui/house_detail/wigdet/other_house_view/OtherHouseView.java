/*
 * Compound LinearLayout showing a title, a divider and a vertical list of housing entries backed
 * by OtherHouseAdapter. Both shorter constructors delegate to the three-argument one, which
 * inflates the layout into this view, binds its children and attaches the adapter. Because of
 * this, setData and setTitle can be called right after construction.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralratra.chat.R;

public class OtherHouseView extends LinearLayout {
    protected Context context;
    private OtherHouseAdapter               adapter;
    @BindView(R.id.other_house_view_text_new)
    TextView     otherHouseViewTextNew;
    @BindView(R.id.other_house_view_recyclerView)
    RecyclerView otherHouseViewRecyclerView;
    @BindView(R.id.other_house_view_divider)
    View         otherHouseViewDivider;



    public OtherHouseView(Context context) {
        this(context, null);
    }

    public OtherHouseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherHouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_other_house_view, this, true);
        ButterKnife.bind(this, view);
        adapter = new OtherHouseAdapter(context);
        // This layout manager refuses vertical scrolling and nested scrolling is switched off, so
        // the list never scrolls by itself. Scrolling is left to whatever contains this view.
        otherHouseViewRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        otherHouseViewRecyclerView.setAdapter(adapter);
        otherHouseViewRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.other_house_view_text_new, R.id.other_house_view_divider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_house_view_text_new:
                break;
            case R.id.other_house_view_divider:
                break;
        }
    }


    /**
     * Passes the list to the adapter, which copies it; null empties the list.
     */
    public void setData(java.util.List<com.ralsanex.platform.recommend.ui.bean.DetailBottomBean.EntryBean.AroundBean> around) {
        adapter.setItems(around);
    }

    public void setTitle(String title) {
        // A null or empty title falls back to a fixed default text, so the heading is never blank.
        if(TextUtils.isEmpty(title)){
            title = "相似楼盘推荐";
        }
        otherHouseViewTextNew.setText(title);
    }
}
