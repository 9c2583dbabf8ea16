/*
 * Generic grid filter menu: one titled grid of ChildBean options with cancel and confirm buttons,
 * reporting the choice as one SelectItem under key whose value is the selected code string. The
 * adapter's change callback keeps selectedCode and selectedName current; confirm passes them to
 * complete, and cancel completes with nothing selected. beginData and the two begin fields are a
 * snapshot taken on open and on complete. onMenuClose restores dataList from that snapshot, so
 * clicks that were not confirmed are undone on dismiss.
 */
package cn.com.dradafen.options.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.options.OnSelectChangedListener;
import cn.com.dradafen.options.adapter.MenuOptionAdapter;
import cn.com.dradafen.utils.MenuUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选通用菜单
 */
@SuppressLint("ValidFragment")
public class UniversalMenu extends DropDownMenuBase {

    private String title;
    private String key;
    private String selectedCode;
    private String selectedName;
    private boolean multiSelected = true;
    private List<ChildBean> dataList;
    /**
     * Deep copy of dataList at the last open or two-argument complete; onMenuClose copies it back.
     */
    private List<ChildBean> beginData;
    private int spanCount = 3;
    private String beginSelectedCode;
    private String beginSelectedName;

    private MenuOptionAdapter adapter;
    private String umengValue;


    public UniversalMenu() {

    }

    /**
     * Defaults to multiple selection in a three-column grid.
     */
    public UniversalMenu(List<ChildBean> dataList, String title, String key) {
        this(dataList,title,key,true,3);
    }

    public UniversalMenu(List<ChildBean> dataList, String title, String key, boolean multiSelected, int spanCount) {
        this.dataList = dataList;
        this.title = title;
        this.key = key;
        this.multiSelected = multiSelected;
        this.spanCount = spanCount;
    }

    /**
     * The snapshot is taken before the base completes, so the confirmed choice becomes the state
     * that onMenuClose restores instead of the state from when the menu opened.
     */
    @Override
    public void complete(String title, SelectResult result) {
        beginData = Utils.deepCopy(dataList);
        beginSelectedCode = selectedCode;
        beginSelectedName = selectedName;
        super.complete(title, result);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(savedInstanceState != null){
            title = savedInstanceState.getString("title", "");
            key = savedInstanceState.getString("key", "");
            selectedCode = savedInstanceState.getString("selectedCode", "");
            selectedName = savedInstanceState.getString("selectedName", "");
            multiSelected = savedInstanceState.getBoolean("multiSelected", true);
            spanCount = savedInstanceState.getInt("spanCount", 3);
            dataList = (List<ChildBean>) savedInstanceState.getSerializable("dataList");
            beginData = (List<ChildBean>) savedInstanceState.getSerializable("beginData");
        }
        View view = inflater.inflate(R.layout.esf_menu_house_type, container,false);
        TextView textView = view.findViewById(R.id.menu_house_type_tv);
        textView.setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.menu_house_type_rv);
        adapter = new MenuOptionAdapter<>(getContext(),dataList);
        adapter.setMultiSelected(multiSelected);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),spanCount));
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectChangedListener(new OnSelectChangedListener() {
            @Override
            public void onSelectChanged(List<? extends ChildBean> selectList, String selectCode) {
                // Names are joined with commas in list order; for example, selected names A and B
                // give "A,B". The code string is taken from the adapter unchanged, and an empty
                // selection clears both fields.
                if (!selectList.isEmpty()){
                    String selectText = "";
                    for (ChildBean bean : selectList) {
                        selectText += TextUtils.isEmpty(selectText) ? bean.getName() : "," + bean.getName();
                    }
                    selectedCode = selectCode;
                    selectedName = selectText;
                }else {
                    selectedCode = "";
                    selectedName = "";
                }
                // An analytics event named menu tag plus umengValue is sent on each change, but
                // only when a value was set through setUmengValue.
                getMenuTag(tag -> {
                    if(!TextUtils.isEmpty(umengValue)){
                        MobclickAgent.onEvent(getContext(),tag + umengValue);
                    }
                });
            }
        });
        // Cancel deselects every option and completes with the menu's own title and no result
        // items.
        view.findViewById(R.id.menu_house_type_cancel_tv).setOnClickListener(v -> {
            AnalyticsAgent.trackViewClick(v);
            for (ChildBean bean : dataList) {
                bean.setSelected(false);
            }
            selectedCode = "";
            selectedName = "";
            adapter.notifyDataSetChanged();
            complete(getTitle(),SelectResult.builder(this));
        });
        // Confirm shows the joined names as the label and sends the code string under key, even
        // when both are empty.
        view.findViewById(R.id.menu_house_type_confirm_tv).setOnClickListener(v -> {
            AnalyticsAgent.trackViewClick(v);
            complete(selectedName,SelectResult.builder(this).setResult(new SelectItem(key,selectedCode)));
        });
        return view;
    }

    /**
     * MenuUtils.initMenuData receives dataList and the encoded data and returns a list of beans.
     * Its callback stores the name and code it reports and completes with forceReload. Returns
     * true when the returned list is non-empty.
     */
    @Override
    public boolean decode(String data, boolean forceReload) {
        final List<ChildBean> selectList = new ArrayList<>();
        selectList.addAll(MenuUtils.initMenuData(dataList, data, new MenuUtils.OnInitMenuDataListener() {
            @Override
            public void onInitMenuData(List<ChildBean> childBeanList, String selectedName, String selectedCode) {
                UniversalMenu.this.selectedName = selectedName;
                UniversalMenu.this.selectedCode = selectedCode;
                complete(selectedName,SelectResult.builder(UniversalMenu.this).setResult(new SelectItem(key,selectedCode)),forceReload);
            }
        }));
        return !selectList.isEmpty();
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Only the flags and the grid are reset; selectedCode and selectedName keep their values here.
     */
    @Override
    protected void onMenuClear() {
        for (ChildBean bean : dataList) {
            bean.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * dataList is refilled in place because the adapter holds this same list object. The beans put
     * back are the snapshot's copies.
     */
    @Override
    protected void onMenuClose(boolean isComplete) {
        super.onMenuClose(isComplete);
        dataList.clear();
        dataList.addAll(beginData);
        selectedCode = beginSelectedCode;
        selectedName = beginSelectedName;
        adapter.notifyDataSetChanged();
    }

    /**
     * This snapshot is what a dismiss without confirm returns to.
     */
    @Override
    protected void onMenuOpen() {
        super.onMenuOpen();
        beginData = Utils.deepCopy(dataList);
        beginSelectedCode = selectedCode;
        beginSelectedName = selectedName;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title",title);
        outState.putString("key",key);
        outState.putString("selectedCode",selectedCode);
        outState.putString("selectedName",selectedName);
        outState.putBoolean("multiSelected",multiSelected);
        outState.putInt("spanCount",spanCount);
        outState.putSerializable("dataList", (Serializable) dataList);
        outState.putSerializable("beginData", (Serializable) beginData);
    }

    /**
     * 设置友盟值
     * 埋点事件名为 菜单标记 + umengValue
     * @param umengValue 埋点值
     */
    public UniversalMenu setUmengValue(String umengValue) {
        this.umengValue = umengValue;
        return this;
    }

}
