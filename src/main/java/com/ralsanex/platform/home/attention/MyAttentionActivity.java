/*
 * Shows the user's followed items in a three-column grid and popular items in a horizontal row,
 * and switches between loading, error and content states through the load layout. init starts the
 * presenter's followed-list request. Its results land in showIndexAttention, and its completion
 * chains into the popular-list request, whose results land in showHotAttention and whose
 * completion shows the content. Add, remove and confirmed unfollow actions go through the
 * presenter. On a non-null response they return to a reload method that fetches the followed list
 * again one second later.
 */
package com.ralsanex.platform.home.attention;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.home.adapter.DefaultAttentionItemAdapter;
import com.ralsanex.platform.home.adapter.HotAttentionItemAdapter;
import com.ralsanex.platform.home.bean.MyAttentionItem;
import com.ralsanex.platform.widget.GridSpacingItemDecoration2;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.ToastUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

public class MyAttentionActivity extends BaseActivity<MyAttentionActivity, MyAttentionPresenter> implements MyAttentionView {
    @BindView(R.id.content_layout)
    View content_layout;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    @BindView(R.id.top_recycler_view)
    RecyclerView top_recycler_view;
    @BindView(R.id.bottom_recycler_view)
    RecyclerView bottom_recycler_view;
    @BindView(R.id.replace_data_btn)
    View replace_data_btn;

    /**
     * Its editable flag is also the state of the title bar toggle, so the toggle listener changes
     * the flag and the button label together.
     */
    private DefaultAttentionItemAdapter defaultAttentionAdapter;
    private HotAttentionItemAdapter hotAttentionAdapter;

    /**
     * This must run before the first load, because showIndexAttention uses the adapter created
     * here. Nested scrolling is off, so the grid takes no part in its parent's nested scroll.
     */
    private void initTopRecycler(){
        top_recycler_view.setNestedScrollingEnabled(false);
        top_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The decoration is given the same column count, 3, as the layout manager, so change both
        // together.
        GridSpacingItemDecoration2 itemDecoration = new GridSpacingItemDecoration2((int) mContext.getResources().getDimension(2131165397), 3);
        top_recycler_view.addItemDecoration(itemDecoration);
        defaultAttentionAdapter = new DefaultAttentionItemAdapter(mContext, null);
        top_recycler_view.setAdapter(defaultAttentionAdapter);
    }

    private void initBottomRecycler(){
        replace_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                loadHotAttention();
            }
        });

        bottom_recycler_view.setNestedScrollingEnabled(false);
        // The layout manager reports that it cannot scroll vertically, so this row only scrolls
        // sideways and leaves vertical drags to the enclosing views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {//禁止纵向滑动
                return false;
            }
        };
        bottom_recycler_view.setLayoutManager(layoutManager);
        hotAttentionAdapter = new HotAttentionItemAdapter(mContext, null);
        bottom_recycler_view.setAdapter(hotAttentionAdapter);
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called on a thread that
     * has one; the reload runs 1000 ms later.
     */
    public void reloadAfterHouseOperation(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadIndexAttention();
            }
        }, 1000);
    }

    public void addHouse(String city, String hid){
        getPresenter().operateGuanzhuHouse(city, hid, "xadd");
    }

    public void loadHotAttention(){
        getPresenter().loadHotAttention();
    }

    /**
     * Only the positive button reaches the presenter; the negative one just logs the click and
     * cancels the dialog. The lambdas capture city, hid and operate and pass them on unchanged.
     */
    public void showCancelAttentionDialog(String city, String hid, String operate){
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext)
                .setMessage("您确定取消关注？")
                .setPositiveButton("确定", (dialog, which) -> onCancelAttentionConfirmed(city, hid, operate, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> {
                    AnalyticsAgent.trackDialogClick(dialog, which);
                    dialog.cancel();
                });
        builder.create().show();
    }

    /**
     * Sends the fixed code 2 as the presenter's operate argument, and this method's operate string
     * as its source argument.
     */
    private void onCancelAttentionConfirmed(String city, String hid, String operate, DialogInterface dialog, int which) {
        AnalyticsAgent.trackDialogClick(dialog, which);
        getPresenter().attentionHouse(city, hid,2, operate);
    }

    /**
     * Same request as addHouse, but with operate xdel instead of xadd.
     */
    public void removeHouse(String city, String hid){
        getPresenter().operateGuanzhuHouse(city, hid, "xdel");
    }

    public void reloadAfterAttentionChange(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadIndexAttention();
            }
        }, 1000);
    }

    @Override
    protected MyAttentionPresenter initPresenter() {
        return new MyAttentionPresenter();
    }

    public void showContent() {
        load_layout.hideAllAndShow(content_layout);
    }

    public void showErrorLayout() {
        load_layout.showErrorAndHide(content_layout);
    }

    public void showLoadingLayout() {
        load_layout.showLoadingAndHide(content_layout);
    }

    /**
     * A null item leaves the grid unchanged. The presenter calls this only when the response holds
     * at least one entry, so an empty response also keeps the previous list.
     */
    public void showIndexAttention(MyAttentionItem attentionItem){
        if (attentionItem!=null) {
            defaultAttentionAdapter.setNewData(attentionItem.list);
        }
    }

    public void showHotAttention(MyAttentionItem item){
        if (item!=null){
            hotAttentionAdapter.setNewData(item.hotList);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getTitleLayout().setRightVisible(true);
        getTitleLayout().setCenterText("编辑");
        getTitleLayout().setTitleText("我的关注");
        // From the default state, the first tap finds getEditable false, turns editing on and
        // relabels the button 完成. The next tap turns editing off and restores 编辑.
        getTitleLayout().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                if (defaultAttentionAdapter.getEditable()){
                    defaultAttentionAdapter.setEditable(false);
                    getTitleLayout().setCenterText("编辑");
                }else{
                    defaultAttentionAdapter.setEditable(true);
                    getTitleLayout().setCenterText("完成");
                }
            }
        });
        replace_data_btn.setVisibility(View.GONE);
        initTopRecycler();
        initBottomRecycler();
        getPresenter().loadIndexAttention();
    }

    @Override
    public void showError(String error) {
        ToastUtils.getInstance().showText(mContext, "msg"+error);
    }

    @Override
    protected int getRootLayoutId() {
        return 2131492966;
    }
}
