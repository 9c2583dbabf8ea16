/*
 * Fragment that lists points of interest near a given place. newInstance stores the place and a
 * type in the arguments. init reads them into keyword, location and poiType and sets up the list
 * adapter, and lazyLoad then starts an AMap keyword search bounded around the location.
 * onPoiSearched accepts only the answer to the latest query and shows at most three items.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;

import java.util.List;

public class PoiFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.fragemnt_house_picture_list_recycler_view)
    RecyclerView fragemntHousePictureListRecyclerView;

    private PoiItem poiItem;
    private PoiSearch poiSearch;
    private LatLonPoint location;
    private PoiListAdapter adapter;
    /**
     * Becomes -1 when the argument is missing, which the adapter turns into its default icon.
     */
    private int poiType;

    /**
     * Latest query; onPoiSearched compares each result against it to drop answers to earlier
     * searches.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private List<PoiItem> poiItems;
    private PoiListAdapter.OnItemClickListener itemClickListener;

    /**
     * Set from the place's title in init; an empty title makes searchPoi show a toast instead of
     * searching.
     */
    private String keyword = "";

    public static PoiFragment newInstance(PoiItem poiItem, int poiType) {
        PoiFragment fragment = new PoiFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi_key", poiItem);
        bundle.putInt("poi_type", poiType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only called from lazyLoad, after init has filled keyword and location.
     */
    private void initData() {
        searchPoi();
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPoi() {

        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(mActivity, "搜索关键字为空~", Toast.LENGTH_SHORT).show();
        } else {
            // 参数1 keyWord 搜索名字，这里的类型不再是type而是keyword
            // 参数2 type 搜索类型,这里可以传空字符串""搜索全部
            // 参数3 cityCode 区号，为城市地区编号，这里不再需要设置地区
            query = new PoiSearch.Query(keyword, "", "");
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页
            // Without a location the query is built, but no search is started and no message is
            // shown.
            if (location != null) {
                try {
                    poiSearch = new PoiSearch(mContext, query);
                } catch (AMapException e) {
                    e.printStackTrace();
                    return;
                }
                // If the constructor threw above, no search is started.
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.setBound(new PoiSearch.SearchBound(location, 5000, true));// 设置搜索区域为以location为圆心，其周围5000米范围
                poiSearch.searchPOIAsyn();// 异步搜索
            }
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_house_picture_layout;
    }

    @Override
    protected void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys give poiType -1 and a null poiItem, and keyword and location then keep
            // their defaults.
            poiType = arguments.getInt("poi_type", -1);
            poiItem = arguments.getParcelable("poi_key");
            if (poiItem != null) {
                keyword = poiItem.getTitle();
                location = poiItem.getLatLonPoint();
            }
        }

        fragemntHousePictureListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new PoiListAdapter(mContext);
        adapter.setImageType(poiType);
        adapter.setOnItemClickListener(itemClickListener);
        fragemntHousePictureListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only rCode 1000 is handled as a result; any other code is shown in a toast with its
        // number.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result for an older query is ignored without any message.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        // Example: 20 returned items become the first 3. PoiListAdapter copies
                        // this view into its own list.
                        if (poiItems.size() > 3) {
                            poiItems = poiItems.subList(0, 3);
                        }
                        adapter.setPoiItems(poiItems);
                        for (PoiItem poiItem : poiItems) {
                            Log.d("HouseInfoActivity", poiItem.getTitle() + "--" + poiItem.getDistance());
                        }
                    } else {
                        // An empty or null list shows the same toast as a result that has no
                        // query.
                        Toast.makeText(mContext, "暂无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(mContext, "暂无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "周边搜索异常：" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Without a place from the arguments nothing is searched; otherwise each call here starts
        // a new search.
        if (poiItem == null) {
            return;
        }
        initData();
    }

    /**
     * The listener is kept and handed to the adapter only if it already exists. init passes the
     * stored listener to a new adapter.
     */
    public void setOnItemClickListener(PoiListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }
}
