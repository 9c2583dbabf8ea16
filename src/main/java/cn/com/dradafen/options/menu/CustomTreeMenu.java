/*
 * Drives a drop-down filter with up to three columns: an optional tab column, a left column of
 * options for the current tab, and a right column of sub-options for the chosen left item.
 * refreshData supplies one list of left options per tab. Tab, left and right clicks update the
 * selection flags on those shared beans, the current positions and the backing lists, then call
 * complete with result entries keyed by the init interface for the current tab and, when known, a
 * map status in the result bundle. decode replays a saved filter string through the same state.
 * init can run before the view exists, and createView builds the columns afterwards.
 */
package cn.com.dradafen.options.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.views.RecycleViewDivider;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;
import cn.com.dradafen.base.views.dropDownMenu.menus.adapter.SingleMenuAdapter;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.DistrictBlockOptionBean;
import cn.com.dradafen.options.adapter.DistrictBlockAdapter;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.Utils;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomTreeMenu extends DropDownMenuBase {

    /**
     * Supplies the result keys for the left and right columns of a given tab index, and the tab
     * titles; an empty title list hides the tab column.
     */
    public interface TreeMenuInitInterface {
        String getLeftResultKey(int tabPosition);

        String getRightResultKey(int tabPosition);

        List<String> getChildTitles();
    }

    /**
     * Backing lists for the two column adapters; rightList is cleared and refilled from the chosen
     * left item's blocks rather than replaced.
     */
    private final List<ChildBean> leftList = new ArrayList<>();
    private final List<ChildBean> rightList = new ArrayList<>();

    private DistrictBlockAdapter leftAdapter;
    private DistrictBlockAdapter rightAdapter;
    private SingleMenuAdapter tabAdapter;

    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private RecyclerView rvTab;

    /**
     * Indices of the chosen left item, right item and tab; leftPosition indexes the current tab's
     * list in dataList, and initView restores scrolling from the first two.
     */
    private int leftPosition;
    private int rightPosition;
    private int tabPosition;

    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    private List<String> childTitles;

    private String title;

    /**
     * One list of left options per tab, indexed by tabPosition; refreshData drops empty tabs.
     */
    private List<List<DistrictBlockOptionBean>> dataList;

    private final List<SimpleMenuItem> tabList = new ArrayList<>();

    private TreeMenuInitInterface initInterface;

    /**
     * Left options of the current tab; needs refreshData to have run, since dataList is null until
     * then.
     */
    private List<DistrictBlockOptionBean> getLeftData(){
        return dataList.get(tabPosition);
    }

    /**
     * Empties the right column and recomputes widths, so the layout falls back to the tab and left
     * columns; the adapters are null before createView.
     */
    private void initMenuData(){
        rightList.clear();
        if (rightAdapter != null){
            rightAdapter.notifyDataSetChanged();
        }
        if (leftAdapter != null){
            leftAdapter.notifyDataSetChanged();
        }
        setWidthParams();
    }

    private void initView(View view) {
        rvLeft = view.findViewById(R.id.rv_menu_left);
        rvRight = view.findViewById(R.id.rv_menu_right);
        rvTab = view.findViewById(R.id.rv_menu_tab);

        leftAdapter = new DistrictBlockAdapter(getContext(), leftList);
        rvLeft.addItemDecoration(new RecycleViewDivider(getContext(), DividerItemDecoration.VERTICAL));
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeft.setAdapter(leftAdapter);

        rightAdapter = new DistrictBlockAdapter(getContext(), rightList);
        rvRight.addItemDecoration(new RecycleViewDivider(getContext(), DividerItemDecoration.VERTICAL));
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setAdapter(rightAdapter);

        // Tab items are built here only once, with the first one selected; if init already filled
        // tabList they are reused as they are.
        if (childTitles != null){
            boolean isShow = false;
            if (childTitles.size() > 0){
                isShow = true;
            }
            if (tabList.isEmpty()) {
                for (int i = 0; i < childTitles.size(); i++) {
                    tabList.add(new SimpleMenuItem(childTitles.get(i),"", i == 0));
                }
            }
            rvTab.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        tabAdapter = new SingleMenuAdapter(getContext(),tabList);
        rvTab.addItemDecoration(new RecycleViewDivider(getContext(), DividerItemDecoration.VERTICAL));
        rvTab.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTab.setAdapter(tabAdapter);

        // Restores the last chosen positions when the view is rebuilt; zero is the list top, so it
        // needs no scroll.
        if (leftPosition > 0){
            rvLeft.scrollToPosition(leftPosition);
        }
        if (rightPosition > 0){
            rvRight.scrollToPosition(rightPosition);
        }
        setWidthParams();
    }

    /**
     * Marks one right item, clears the right selections under every left item of the tab while
     * keeping the left choice, and completes with the combined result.
     */
    private void selectRightItem(ChildBean childBean, int position, MapStatus mapStatus) {
        rightPosition = position;
        // Without a map status from the caller, centres on the item's Baidu coordinates, taking
        // baidu_y as latitude and baidu_x as longitude, at zoom 16.
        if (mapStatus == null){
            mapStatus = new MapStatus.Builder().target(new LatLng(childBean.getBaidu_y(), childBean.getBaidu_x())).zoom(16).build();
        }

        setUnSelect(false);

        for (int i = 0; i < rightList.size(); i++) {
            ChildBean bean = rightList.get(i);
            bean.setSelected(i == position);
        }
        rightAdapter.notifyDataSetChanged();

        DistrictBlockOptionBean dataBean = getLeftData().get(leftPosition);
        // A right item with an empty code shows the left item's name instead of its own, and
        // doComplete then adds only the left entry, whose code comes from the left item's data.
        doComplete(!TextUtils.isEmpty(childBean.getCode()) ? childBean.getName() : dataBean.getName(), dataBean.getData().getCode(), childBean.getCode(), mapStatus);
    }

    /**
     * Updates the tab flags and adapter every time, but only on a real change clears the old tab's
     * left selections before switching and hands the new tab's list to the left adapter.
     */
    private void selectTabItem(int position){
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setSelect(i == position);
        }
        tabAdapter.notifyDataSetChanged();
        if (tabPosition != position){
            for (DistrictBlockOptionBean bean : getLeftData()){
                bean.setSelected(false);
            }
            tabPosition = position;
            leftAdapter.setNewData(getLeftData());
        }
    }

    private void setListener(){
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTabItem(position);
            // After a tab switch the right column is emptied, so the new tab starts with only its
            // left list.
            initMenuData();
        });

        // A left click loads the item's blocks into the right column; an item without blocks is a
        // leaf, so all selections are reset and the menu completes at once with the item's own
        // code and no right code.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            rightList.clear();
            List<DistrictBlockOptionBean> leftData = getLeftData();
            if (leftData.get(position).getData() != null && leftData.get(position).getData().getBlock() != null) {
                rightList.addAll(leftData.get(position).getData().getBlock());
            } else {
                setUnSelect(true);
                doComplete(leftData.get(position).getName(), leftData.get(position).getCode(), "", null);
            }
            for (int i = 0; i < leftData.size(); i++) {
                DistrictBlockOptionBean bean = leftData.get(i);
                bean.setSelected(i == position);
            }
            leftAdapter.notifyDataSetChanged();

            // The right position resets to the top for the newly loaded block list, and widths are
            // recomputed because the right column may have appeared or vanished.
            leftPosition = position;
            rightAdapter.notifyDataSetChanged();
            rightPosition = 0;
            rvRight.scrollToPosition(0);
            setWidthParams();
            // The outside listener receives each left and right click after the menu has handled
            // it.
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(adapter, view, position);
            }
        });

        // The child code is parsed as search params; a code with a distance part is a nearby
        // filter tied to the stored user location.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChildBean dataBean = rightList.get(position);
            SearchParams searchParams = SearchParams.builder(dataBean.getCode());
            if(!searchParams.distance.isEmpty()) {
                double latitude = AppDataManager.getLatitude(getContext());
                double lontitude = AppDataManager.getLontitude(getContext());
                // A zero latitude or longitude counts as no stored location, so the item falls
                // back to its own coordinates.
                if (latitude != 0 && lontitude != 0) {
                    MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(latitude, lontitude)).zoom(SearchParams.getZoomForDtn(dataBean.getCode(), 16)).build();
                    if(searchParams.district.isEmpty()){
                        searchParams.district.setValue(latitude + "," + lontitude);
                    }
                    // Writes the expanded params back into the bean's code, with the location
                    // filled in as the district when none was given, so later clicks and result
                    // entries use that string.
                    dataBean.setCode(searchParams.toString());
                    selectRightItem(dataBean, position, mapStatus);
                } else {
                    selectRightItem(dataBean, position, null);
                }
            } else {
                selectRightItem(dataBean, position, null);
            }
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(adapter, view, position);
            }
        });
    }

    //设置未选中
    private void setUnSelect(boolean isReset){
        // With isReset false only the right-column children of every left item in the current tab
        // are cleared; true also clears the left items themselves.
        for(DistrictBlockOptionBean optionBean : getLeftData()){
            if(isReset)
                optionBean.setSelected(false);
            if(optionBean.getData() != null && optionBean.getData().getBlock() != null){
                for(ChildBean dataBean : optionBean.getData().getBlock()){
                    dataBean.setSelected(false);
                }
            }
        }
    }

    //设置列表宽度
    private void setWidthParams(){
        boolean isTab = rvTab.getVisibility() == View.VISIBLE;
        rvRight.setVisibility(rightList.isEmpty() ? View.GONE : View.VISIBLE);
        // Splits the screen width evenly over the visible columns: three when the tabs and a right
        // list are both shown, otherwise two. On a 1080 px screen that gives 360 px per column
        // with three columns, or 540 px with two; the height stays 300 dp.
        int w = isTab && !rightList.isEmpty() ? 3 : 2;
        int width = Utils.getDisplayWidth(getContext()) / w;
        int height = Utils.dp2px(getContext(), 300);
        if (isTab){
            rvTab.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
        rvLeft.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        rvRight.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public CustomTreeMenu() {
    }

    /**
     * The base match only asks whether the params contain the code; subclasses override it to
     * match on the name too.
     */
    public boolean checkCodeInParams(SearchParams searchParams, String code, String name){
        return searchParams.checkExist(code);
    }

    /**
     * Clears the selection, then completes with the menu title and an empty result.
     */
    public void clearAndComplete(){
        clear();
        complete(title, new SelectResult(this));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: setListener needs the adapters made in initView, and initMenuData needs
        // the views for setWidthParams.
        View view = inflater.inflate(R.layout.esf_menu_cumtom_tree, container, false);
        initView(view);
        setListener();
        initMenuData();
        return view;
    }

    /**
     * Finds the first left item, scanning tab by tab, whose code is in the filter string, rebuilds
     * selections and columns to match, and completes with the given notify flag; returns false
     * when the string is empty, no data has loaded, or nothing matches.
     */
    @Override
    public boolean decode(String filterString, boolean notifyCompletion) {
        if (!TextUtils.isEmpty(filterString)) {
            SearchParams searchParams = new SearchParams();
            searchParams.decode(filterString);
            List<SelectItem> selectItemList = new ArrayList<>();
            List<ChildBean> unselectedItems = new ArrayList<>();
            if(dataList == null) {
                return false;
            }
            for(int j = 0; j < dataList.size(); j++) {
                for (int k = 0; k < dataList.get(j).size(); k++) {
                    DistrictBlockOptionBean optionBean = dataList.get(j).get(k);
                    // Left items without data get an empty check code, which only a subclass rule
                    // based on the name can match.
                    String checkCode = optionBean.getData() != null ? optionBean.getData().getCode() : "";
                    if (checkCodeInParams(searchParams, checkCode, optionBean.getName())) {
                        MapStatus mapStatus = null;
                        String completeText = optionBean.getName();
                        // Only a tab other than the current one needs switching.
                        if(j != tabPosition){
                            selectTabItem(j);
                        }
                        // Only the found item stays selected within its tab.
                        for (DistrictBlockOptionBean bean : dataList.get(j)) {
                            bean.setSelected(false);
                        }
                        optionBean.setSelected(true);
                        // The left result value is the data code, or the item's own code when it
                        // has no data, the same choice the left-click leaf path makes.
                        selectItemList.add(new SelectItem(initInterface.getLeftResultKey(j), optionBean.getData() != null ? checkCode : optionBean.getCode()));
                        leftPosition = k;
                        leftAdapter.notifyDataSetChanged();
                        rvLeft.scrollToPosition(k);
                        if(optionBean.getData() != null && optionBean.getData().getBlock() != null) {
                            rightList.clear();
                            rightList.addAll(optionBean.getData().getBlock());
                            int position = -1;
                            // Stops at the first matching child; selected children before it are
                            // gathered so they can be cleared later.
                            for (int i = 0; i < rightList.size(); i++) {
                                ChildBean dataBean = rightList.get(i);
                                if (checkCodeInParams(searchParams, dataBean.getCode(), dataBean.getName())) {
                                    position = i;
                                    break;
                                } else {
                                    if (dataBean.isSelected()) {
                                        unselectedItems.add(dataBean);
                                    }
                                }
                            }
                            if (position != -1) {
                                ChildBean item = rightList.get(position);
                                item.setSelected(true);
                                rightPosition = position;
                                rightAdapter.notifyDataSetChanged();
                                rvRight.scrollToPosition(position);
                                completeText = item.getName();
                                selectItemList.add(new SelectItem(initInterface.getRightResultKey(j), item.getCode()));
                                // With a distance filter the map centres on the stored user
                                // location when one exists, otherwise mapStatus stays null;
                                // without a distance it centres on the child at zoom 16.
                                if(!searchParams.distance.isEmpty()) {
                                    double latitude = AppDataManager.getLatitude(getContext());
                                    double lontitude = AppDataManager.getLontitude(getContext());
                                    if (latitude != 0 && lontitude != 0) {
                                        mapStatus = new MapStatus.Builder().target(new LatLng(latitude, lontitude)).zoom(SearchParams.getZoomForDtn(item.getCode(), 16)).build();
                                        if(searchParams.district.isEmpty()){
                                            searchParams.district.setValue(latitude + "," + lontitude);
                                        }
                                    }
                                } else {
                                    mapStatus = new MapStatus.Builder().target(new LatLng(item.getBaidu_y(), item.getBaidu_x())).zoom(16).build();
                                }
                            }
                            // When no child matches, a first child with an empty code serves as
                            // the default entry: it is selected, the map centres on the left item
                            // at zoom 14, and the text stays the left name.
                            if (position == -1 && !rightList.isEmpty() && TextUtils.isEmpty(rightList.get(0).getCode())) {
                                rightList.get(0).setSelected(true);
                                mapStatus = new MapStatus.Builder().target(new LatLng(optionBean.getBaidu_y(), optionBean.getBaidu_x())).zoom(14).build();
                            }
                            rightAdapter.notifyDataSetChanged();
                        }
                        // Stale selections are cleared only once a match is found, so on a false
                        // return earlier flags stay as they were.
                        if (!unselectedItems.isEmpty() && !selectItemList.isEmpty()) {
                            for (ChildBean dataBean : unselectedItems) {
                                dataBean.setSelected(false);
                            }
                            unselectedItems.clear();
                        }
                        // The map status goes under the key mapStatus, the same key doComplete
                        // uses, and is left out when null.
                        Bundle bundle = new Bundle();
                        if (mapStatus != null) {
                            bundle.putParcelable("mapStatus", mapStatus);
                        }
                        complete(completeText, SelectResult.builder(this).setResult(selectItemList).setBundle(bundle), notifyCompletion);
                        setWidthParams();
                        return true;
                    } else if (optionBean.isSelected()){
                        // A selected left item that did not match is remembered so it can be
                        // cleared once a match turns up at a later position or tab.
                        unselectedItems.add(optionBean);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds result entries for the current tab only from non-empty codes, so a leaf left item
     * gives one entry and an empty right code adds none.
     */
    public void doComplete(String text, String leftCode, String rightCode, MapStatus mapStatus){
        List<SelectItem> selectItemList = new ArrayList<>();
        if(!TextUtils.isEmpty(leftCode)){
            selectItemList.add(new SelectItem(initInterface.getLeftResultKey(tabPosition), leftCode));
        }
        if(!TextUtils.isEmpty(rightCode)){
            selectItemList.add(new SelectItem(initInterface.getRightResultKey(tabPosition), rightCode));
        }
        Bundle bundle = new Bundle();
        if (mapStatus != null) {
            bundle.putParcelable("mapStatus", mapStatus);
        }
        complete(text, SelectResult.builder(this).setResult(selectItemList).setBundle(bundle));
    }

    /**
     * Lets subclasses tell which tab the last click was on.
     */
    protected int getTabIndex(){
        return tabPosition;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Titles are copied into a resizable list so that refreshData can remove entries.
     */
    public void init(String title, TreeMenuInitInterface initInterface){
        this.title = title;
        this.childTitles = new ArrayList<>(initInterface.getChildTitles());
        this.initInterface = initInterface;
        // Before the view exists only the fields are stored and initView builds the tabs; after
        // that, the tabs are built here if none exist yet.
        if (rvTab != null && tabList.size() == 0){
            for (int i = 0; i < childTitles.size(); i++) {
                tabList.add(new SimpleMenuItem(childTitles.get(i),"", i == 0));
            }
            tabAdapter.notifyDataSetChanged();
            rvTab.setVisibility(childTitles.size() > 0 ? View.VISIBLE : View.GONE);
            setWidthParams();
        }
    }

    /**
     * Resets every selection in the current tab and hides the right column.
     */
    @Override
    protected void onMenuClear() {
        setUnSelect(true);
        initMenuData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies the outer list and drops null or empty tabs together with the title at the same
     * index, walking backwards so removals do not shift indices still to be visited.
     */
    public void refreshData(List<List<DistrictBlockOptionBean>> dataList) {
        this.dataList = new ArrayList<>(dataList);
        for (int i = this.dataList.size() - 1; i >= 0; i--) {
            List<DistrictBlockOptionBean> dataBeans = this.dataList.get(i);
            if (dataBeans == null || dataBeans.size() == 0) {
                this.childTitles.remove(i);
                this.dataList.remove(i);
            }
        }
        // Fills the left column from the first remaining tab only while it is empty, so a later
        // refresh keeps the left list already shown.
        for (int i = 0; i < this.dataList.size(); i++) {
            List<DistrictBlockOptionBean> dataBeans = this.dataList.get(i);
            if (dataBeans != null && dataBeans.size() > 0 && leftList.size() == 0) {
                leftList.addAll(dataBeans);
                break;
            }
        }
        rightList.clear();
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
