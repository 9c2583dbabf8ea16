/*
 * Shows a building's on-sale floor plans as a grid of type tabs above one or more floor-plan
 * lists. onAttach keeps the host activity. onCreateView runs initData, inflates the layout and
 * runs initView once, then lazyLoad requests house/housetype.json while houseTypeInfo is still
 * null. refreshView calls buildTypeTabs, which turns houseTypeInfo.type into parallel name and
 * count lists headed by an "all" entry, lays out tabs three per row and shows the list for the
 * preselected type. Tab clicks go through onClick to selectTab and then showTypeList, which looks
 * up houseTypeInfo.list by type name.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LazyFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.searchhouse.adapter.HouseTypeListAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseTypeInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 楼盘详情在售户型
 * 
 */
public class NewHouseHouseTypeFragment extends LazyFragment implements
        OnClickListener {

    /** 自身所在的Activity */
    public NewHouseDetailInfoActivity detailActivity;
    /** 楼盘在售户型数据 */
    NewHouseTypeInfoBean houseTypeInfo;
    /** 缓存显示在售户型的类型名称 */
    private List<String> typeNames = null;
    /** 缓存显示在售户型的类型数量 */
    private List<String> typeCounts = null;
    /** 存储创建的在售户型类型视图 */
    private List<TextView> typeViews = null;
    /** 楼盘ID */
    public String houseId = null;
    /** 城市ID */
    public String cityId = null;
    /** 地区名 */
    public String areaName = null;

    /** 顶部Layout */
    View headerView;
    /** 正常UI Layout */
    LinearLayout contentLayout;
    /** 户型类型面板 */
    private LinearLayout typeTabContainer;
    /** 户型列表面板 */
    private LinearLayout typeListContainer;
    /** 导航加载进度条 */
    private View loadingView;
    /** 加载弹出框显示视图 */
    private View loadingDialogView;
    /** 导航栏加载提示语 */
    private TextView loadingText;
    
    /** 全部标签 */
    private final int tabAll = 0;
    /** 第一个标签 */
    private final int tabOne = 1;
    /** 第二个标签 */
    private final int tabTwo = 2;
    
    /** 传入进页面的选中的户型类型名称 */
    public String selectedType = "";

    Handler handler = new HouseTypeHandler(this);
    /**
     * Inflated once and reused on every later onCreateView call, so the views found in initView
     * and the tabs built so far survive while the fragment lives; it is released in onDestroy.
     */
    private View rootView;
    /**
     * Set by onCreateView; lazyLoad needs it together with visible before it fetches, so data is
     * never requested before rootView and the views it feeds exist.
     */
    private boolean viewCreated;

    @Override
    protected void initData() {
        super.initData();
        // The lists are created here, before any data arrives, because buildTypeTabs and selectTab
        // clear them and index into them.
        typeNames = new ArrayList<String>();
        typeCounts = new ArrayList<String>();
        typeViews = new ArrayList<TextView>();

        // detailActivity is assigned in onAttach, which runs before onCreateView calls this; the
        // three ids are copied once and are not refreshed later.
        houseId = detailActivity.hid;
        cityId = detailActivity.cityCode;
        areaName = detailActivity.cityName;
    }

    @Override
    public void showLoadingDialog(String text, int mode) {

        // A null or empty text falls back to the default loading tip.
        if (TextUtils.isEmpty(text)) {
            text = "加载中...";
        }

        loadingText.setText(text);
        // Mode 0 hides the inline progress view and mode 1 shows it; any other mode leaves its
        // visibility as it was.
        if (mode == 0) {
            loadingView.setVisibility(View.GONE);
        } else if (mode == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // The dialog is built on first use and then reused; the same loadingDialogView is set as
        // its content on every call, so the tip text set above is what appears.
        if (null == loadingDialog) {
            loadingDialog = new Dialog(getActivity(), R.style.CommonProgressDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setContentView(loadingDialogView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.show();
    }

    @Override
    protected void loadData(int page) {
        super.loadData(page);

        HttpRequest httpRequest = new HttpRequest(context, new HouseTypeRequestListener(this));
        // An empty or null cityId falls back to the current location's city code, so the request
        // always carries a city parameter.
        if (TextUtils.isEmpty(cityId)) {
            httpRequest.addParam("city", LocationConfig.currentCityCode);
        } else {
            httpRequest.addParam("city", cityId);
        }
        httpRequest.addParam("hid", houseId);
        showLoading();
        httpRequest.request(3, "house/housetype.json");
    }

    @Override
    protected void initView() {
        super.initView();

        // rootView must already be inflated; onCreateView calls this only after inflating it.
        headerView = rootView.findViewById(R.id.header);
        contentLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_all_content);

        typeTabContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_house_type_tab_container);
        typeListContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_house_type_list);

        loadingView = rootView.findViewById(R.id.ll_loading);
        // The dialog content is inflated without a parent and kept, so showLoadingDialog can
        // attach it to the dialog later.
        loadingDialogView = View.inflate(context, R.layout.layout_loading_dialog,
                null);
        loadingText = (TextView) loadingDialogView.findViewById(R.id.tv_tip);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        // Tabs are rebuilt from scratch on each refresh; buildTypeTabs returns early while
        // houseTypeInfo is still null.
        buildTypeTabs();
    }

    @Override
    public void dismissLoading() {
        // The progress view is hidden only when the dialog was actually showing; if the dialog was
        // never shown, loadingView keeps its current visibility.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 构建导航标签页面，二级绑定户型列表
     */
    public void buildTypeTabs() {

        // Nothing is built until data has arrived, and this early return leaves any previous tabs
        // in place.
        if (null == houseTypeInfo) {
            return;
        }

        // All containers and caches are reset so a second call does not append duplicate tabs.
        // typeViews must stay in index order because selectTab uses a tab's list position as its
        // index.
        typeTabContainer.removeAllViews();
        typeNames.clear();
        typeCounts.clear();
        typeViews.clear();

        // 计算数据
        Iterator<Entry<String, String>> iterator = 
                houseTypeInfo.type.entrySet().iterator();
        // Index 0 is the "all" entry, and its count is a placeholder replaced by the sum once
        // every type has been read. Example: type {"一居":"3","二居":"5"} gives names [全部, 一居, 二居] and
        // counts ["8","3","5"], with the other entries in the map's iteration order.
        typeNames.add("全部");
        typeCounts.add("0");
        int sum = 0;
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            typeNames.add(key);
            String value = entry.getValue();
            // Each count must parse as an integer. Integer.valueOf throws NumberFormatException on
            // anything else, including null, and by then the old tabs have already been removed.
            sum += (Integer.valueOf(value));
            typeCounts.add(value);
        }
        typeCounts.set(0, String.valueOf(sum));

        if (null == typeNames || typeNames.size() <= 0) {
            return;
        }

        // This is the number of rows needed for three tabs per row, rounded up: 7 names give 7/3 +
        // 1 = 3 rows, and 6 names give 2.
        int count = typeNames.size() % 3 == 0 ? typeNames.size() / 3
                : typeNames.size() / 3 + 1;
        for (int i = 0; i < count; i++) {
            View rowView = View.inflate(context,
                    R.layout.house_type_tabs_item, null);
            // index walks the names left to right, row by row. In the last row the loop stops at
            // the first slot past the end, so 7 names fill only the first slot of row three.
            for (int j = 0; j < 3; j++) {
                int index = i * 3 + j;

                if (index >= typeNames.size()) {
                    break;
                }

                // Each slot has its own view id in the row layout; the tag carries the name index
                // back to onClick.
                if (j == 0) {
                    TextView tab = (TextView) 
                            rowView.findViewById(R.id.tv_house_type_1);
                    tab.setText(typeNames.get(index) 
                            + "( " + typeCounts.get(index) + " )");
                    tab.setTag(Integer.valueOf(index));
                    tab.setOnClickListener(this);

                    if (index == indexOf(typeNames, selectedType)) {
                        // The tab matching selectedType, or "all" when none matches, is marked
                        // selected, in step with the list shown below.
                        tab.setSelected(true);
                    }

                    typeViews.add(tab);
                } else if (j == 1) {
                    TextView tab = (TextView) 
                            rowView.findViewById(R.id.tv_house_type_2);
                    tab.setText(typeNames.get(index) 
                    		+ "( " + typeCounts.get(index) + " )");
                    // Slots two and three are made visible explicitly when used; unused slots in
                    // the last row keep the row layout's own visibility.
                    tab.setVisibility(View.VISIBLE);
                    tab.setTag(Integer.valueOf(index));
                    tab.setOnClickListener(this);
                    tab.setSelected(index == indexOf(typeNames, selectedType));

                    typeViews.add(tab);
                } else {
                    TextView tab = (TextView) 
                            rowView.findViewById(R.id.tv_house_type_3);
                    tab.setText(typeNames.get(index) 
                            + "( " 	+ typeCounts.get(index) + " )");
                    tab.setVisibility(View.VISIBLE);
                    tab.setOnClickListener(this);
                    tab.setTag(Integer.valueOf(index));
                    tab.setSelected(index == indexOf(typeNames, selectedType));

                    typeViews.add(tab);
                }

            }

            typeTabContainer.addView(rowView);
        }
        
        // The list shown matches the tab marked selected above, since both use indexOf with the
        // same selectedType; an unknown type falls back to index 0, the combined list.
        showTypeList(indexOf(typeNames, selectedType));
        
        // selectedType is used only once, so a later rebuild opens on "all" unless setSelectedType
        // is called again first.
        selectedType = "";
    }

    /**
     * 显示相应索引位置的户型列表，0为全部户型，
     * 1及以上依次为typeNames中对应类型的户型列表
     */
    public void showTypeList(int index) {

        if (null == houseTypeInfo) {
            return;
        }

        // Previous lists are removed first, so switching tabs replaces them instead of stacking
        // them.
        typeListContainer.removeAllViews();
        HashMap<String, NewHouseTypeInfoBean.HouseTypeEntity[]> list = 
                houseTypeInfo.list;
        if (null != typeNames && typeNames.size() > 0) {
            // Index 0 renders one titled section per type, starting at 1 to skip the "all" entry
            // itself. Each section gets its own ListView and adapter, filled from list by that
            // type's name.
            if (index == tabAll) {
                for (int i = 1; i < typeNames.size(); i++) {
                    View subTabView = View.inflate(context, 
                            R.layout.layout_house_types, null);
                    TextView subTabText = 
                            (TextView)subTabView.findViewById(R.id.tv_title);
                    subTabText.setText(typeNames.get(i));

                    // With no list map the section still shows its title, but no adapter is set.
                    if (null != list) {

                        ListView listView = (ListView) subTabView
                                .findViewById(R.id.lv_houses);
                        HouseTypeListAdapter adapter =
                                new HouseTypeListAdapter(context, null);
                        listView.setAdapter(adapter);
                        
                        adapter.updateDatas(list.get(typeNames
                                .get(i)));
                        
                        // The combined view and the single-type view install different item click
                        // listeners.
                        listView.setOnItemClickListener(new HouseTypeAllListItemClickListener(this));
                    }

                    typeListContainer.addView(subTabView);
                }

            } else {
                // Any other index shows a single section for typeNames.get(index). Both callers
                // pass an index below typeNames.size(); a larger one would throw
                // IndexOutOfBoundsException.
                View subTabView = View.inflate(context, 
                        R.layout.layout_house_types, null);
                TextView subTabText = 
                        (TextView)subTabView.findViewById(R.id.tv_title);
                subTabText.setText(typeNames.get(index));

                if (null != list) {

                    ListView listView = (ListView) subTabView
                            .findViewById(R.id.lv_houses);
                    HouseTypeListAdapter adapter = new 
                            HouseTypeListAdapter(context, null);
                    listView.setAdapter(adapter);
                    adapter.updateDatas(
                            list.get(typeNames.get(index)));
                    listView.setOnItemClickListener(new HouseTypeListItemClickListener(this));
                }

                typeListContainer.addView(subTabView);
            }
        }
        
    }
    
    /**
     * 查找字符串在列表中的索引，未找到时返回0
     */
    public int indexOf(List<String> list, String str){
        
        // A null or empty list and a missing string both return 0, which cannot be told apart from
        // a match at index 0; callers rely on this to fall back to the "all" entry.
        if(list==null||list.size()<1){
            return 0;
        }
        
        for(int i=0;i<list.size();i++){
            // equals is called on the list element, so a null str simply never matches.
            if(list.get(i).equals(str)){
                return i;
            }
        }
        
        return 0;
    }

    @Override
    protected String getPageName() {
        return "楼盘详情在售户型";
    }

    @Override
    protected void lazyLoad() {
        // visible is inherited from LazyFragment. Data is fetched only when the view exists and
        // the page is visible, and not again once houseTypeInfo is set.
        if (viewCreated && visible) {
            if (null == houseTypeInfo) {
                loadData(0);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity; initData depends
        // on this reference.
        detailActivity = (NewHouseDetailInfoActivity) activity;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Clicks from views without an Integer tag do nothing.
        if (tag instanceof Integer) {
            int index = (Integer) tag;
            selectTab(index);

        }

        view.getId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Layout and views are set up only on the first call; later calls return the same
        // rootView.
        if (null == rootView) {
            initData();

            rootView = View.inflate(context,
                    R.layout.fragment_newhouse_housetype, null);

            initView();
            initListener();
        }

        viewCreated = true;

        // lazyLoad runs after viewCreated is set, so a page that is already visible starts loading
        // at once.
        lazyLoad();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Caches are emptied and dropped along with the fetched data, and the fragment's own
        // reference to the host activity is released.
        typeNames.clear();
        typeCounts.clear();
        typeViews.clear();

        typeNames = null;
        typeCounts = null;
        typeViews = null;

        houseId = null;
        cityId = null;
        areaName = null;

        rootView = null;

        houseTypeInfo = null;

        detailActivity = null;

        System.gc();

        super.onDestroy();
    }

    /**
     * 选中标签页，切换对应标签内户型List显示
     */
    private void selectTab(int index) {

        // Returns without changes if tabs were never built or have already been cleared.
        if (null == typeViews || typeViews.size() <= 0) {
            return;
        }

        // Every tab is visited, so only the one at index ends up selected. An index outside
        // typeViews deselects every tab and shows no new list.
        for (int i = 0; i < typeViews.size(); i++) {

            TextView textView = typeViews.get(i);
            if (i == index) {
                textView.setSelected(true);
                showTypeList(index);
            } else {
                textView.setSelected(false);
            }

        }
        
        
    }

    /**
     * 传递户型类型名称，在显示时会定位显示
     */
    public void setSelectedType(String type) {
        // Takes effect at the next buildTypeTabs, which selects the matching tab and list and then
        // clears this value; an unknown name selects "all".
        selectedType = type;
    }
}
