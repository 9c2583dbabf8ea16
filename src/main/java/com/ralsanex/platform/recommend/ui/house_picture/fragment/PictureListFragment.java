/*
 * Shows one floor-plan list screen. It reads its query (city, hid and a housetype) from the
 * arguments that newInstance sets, shows progress, and asks the presenter for either every floor
 * plan or those of one housetype. It then switches its LoadLayout to content, empty or error as
 * the PictureListContract view callbacks arrive. Results fill HousePictureListAdapter. Tapping a
 * row opens HousePictureDetailActivity for that entry, and a click on the error view reruns the
 * same request. Data is first requested from lazyLoad.
 */
package com.ralsanex.platform.recommend.ui.house_picture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.ralsanex.platform.recommend.ui.bean.HousePictureListBean;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureDetailActivity;
import com.ralsanex.platform.recommend.ui.house_picture.PictureListContract;
import com.ralsanex.platform.recommend.ui.house_picture.PictureListPresenter;
import com.ralsanex.platform.recommend.ui.house_picture.adapter.HousePictureListAdapter;
import com.ralsanex.platform.recommend.ui.house_picture.model.PictureListParams;
import com.ralsanex.platform.view.LoadLayout;

/**
 * Title：列表Fragment
 */
public class PictureListFragment extends BaseFragment implements PictureListContract.HousePictureDetailView{
    @BindView(R.id.fragemnt_house_picture_list_recyclerView)
    RecyclerView fragemntHousePictureListRecyclerView;
    @BindView(R.id.fragemnt_hosue_picture_list_load_view)
    LoadLayout fragemntHousePictureLoadView;

    /**
     * The query read in init. It stays null if the fragment was created without arguments, and
     * then loadData shows the empty state.
     */
    private PictureListParams params;
    private HousePictureListAdapter adapter;

    /**
     * These empty defaults are what openDetail passes on when no params were supplied.
     */
    private String city = "";
    private String hid = "";

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * 创建fragment统一方法
     *
     * @param params 页面跳转传递的参数
     */
    public static PictureListFragment newInstance(PictureListParams params) {
        PictureListFragment fragment = new PictureListFragment();
        Bundle bundle = new Bundle();
        // "type_key" is the same key that init reads back, so both must change together.
        bundle.putSerializable("type_key", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_house_picture_list;
    }

    protected PictureListPresenter createPresenter() {
        return new PictureListPresenter();
    }

    @Override
    protected void init() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            params = (PictureListParams) bundle.getSerializable("type_key");
            if (params != null) {
                city = params.city;
                hid = params.hid;
            }
        }
        fragemntHousePictureListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new HousePictureListAdapter(mContext);
        fragemntHousePictureListRecyclerView.setAdapter(adapter);
        // Must run after the adapter is created, because it installs listeners on both the adapter
        // and the LoadLayout.
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((item) ->
                openDetail(item));

        // Retry after an error reloads with the same params and goes through the same branches as
        // the first load.
        fragemntHousePictureLoadView.setErrorClickListener((v) ->
                loadData());
    }

    private void openDetail(HousePictureListBean.EntryBean.ListBean item) {
        // Both seq and housetype must be non-empty, because together with city and hid they are
        // what the detail screen receives. An incomplete entry makes the tap do nothing.
        if (item == null || TextUtils.isEmpty(item.seq) || TextUtils.isEmpty(item.housetype)) {
            return;
        }
        Intent intent = new Intent(mContext, HousePictureDetailActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", hid);
        intent.putExtra("seq", item.seq);
        intent.putExtra("housetype", item.housetype);
        mContext.startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData();
    }

    private void loadData() {

        if (params == null) {
            showEmpty();
            return;
        }
        // Progress is shown first, and the requests below replace it through the presenter's view
        // callbacks.
        fragemntHousePictureLoadView.showProgress();
        // Any housetype containing "全部" asks for the whole list by city and hid. For example, "全部"
        // goes to requestAllPictureList, while a single type such as "A" is sent to
        // requestPictureList as the one-element array {"A"}.
        if (!TextUtils.isEmpty(params.housetype) && params.housetype.contains("全部")) {
            ((PictureListContract.HousePictureDetailPresenter) getMvpPresenter()).requestAllPictureList(params.city, params.hid);
        } else {
            if (!TextUtils.isEmpty(params.housetype)) {
                ((PictureListContract.HousePictureDetailPresenter) getMvpPresenter()).requestPictureList(params.city, params.hid, new String[]{params.housetype});
            } else {
                // With an empty housetype no request is sent, so the empty state replaces the
                // progress shown above.
                Toast.makeText(mActivity, "户型图类型有误~", Toast.LENGTH_SHORT).show();
                showEmpty();
            }
        }
    }

    @Override
    public void showPictureList(HousePictureListBean housePictureListBean) {
        // An empty or missing result shows the empty state, along with a toast and a log.
        if (housePictureListBean == null || housePictureListBean.entry == null || housePictureListBean.entry.list == null || housePictureListBean.entry.list.size() == 0) {
            Toast.makeText(mActivity, "当前户型图列表数据为空~", Toast.LENGTH_SHORT).show();
            Log.d("PictureListFragment", "当前户型图列表数据为空~");
            showEmpty();
            return;
        }
        // The content view is shown before the rows go to the adapter, which copies them and
        // refreshes the list.
        fragemntHousePictureLoadView.showContent();
        adapter.setItems(housePictureListBean.entry.list);
    }

    @Override
    public void showDetail(HousePictureDetailBean housePictureDetailBean) {
        //do nothing
    }

    @Override
    public void showError(String s) {
        //do nothing

    }


    @Override
    public void showLoading() {
        // PictureListPresenter calls this when a request fails: the error view offers the retry.
        fragemntHousePictureLoadView.showError();

    }

    @Override
    public void showEmpty() {
        // The text is set before the LoadLayout shows its empty view, so this message also appears
        // for the missing-params and bad-housetype paths.
        fragemntHousePictureLoadView.setEmptyText("户型图列表为空~");
        fragemntHousePictureLoadView.showEmpty();
    }

}
