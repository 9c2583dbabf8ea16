/*
 * Drop-down filter panel that groups multi-select option lists into pages, one page per tab, and
 * shows the selected page in a vertical RecyclerView. The tab listener copies the chosen page from
 * menuData into the shared data list that the adapter renders, so the adapter's edits change the
 * beans held in menuData. resultCodes keeps one code string per page: the adapter's change
 * listener writes into the current tab's slot, and confirm reports only that slot after clearing
 * the other pages. onMenuOpen and complete snapshot menuData and resultCodes into beginData and
 * beginCodes, and onMenuClose restores them, so edits that were never confirmed are dropped. The
 * listeners use views and the adapter, so they work only after createView has run.
 */
package cn.com.dradafen.options.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.options.adapter.MultiMenuOptionAdapter;
import cn.com.dradafen.options.bean.MultiMenuOptionBean;
import cn.com.dradafen.utils.MenuUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class MoreCustomMenu extends DropDownMenuBase {
    @BindView(R.id.menu_tab)
    TabLayout menuTab;
    @BindView(R.id.more_menu_rv)
    RecyclerView menuRv;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private List<String> titles;
    /**
     * Backing list handed to the adapter. It is refilled in place with clear then addAll and never
     * replaced, because the adapter holds this same reference.
     */
    private final List<MultiMenuOptionBean> data = new ArrayList<>();
    private MultiMenuOptionAdapter adapter;
    /**
     * Pages of option groups, indexed the same way as the tabs and resultCodes.
     */
    private List<List<MultiMenuOptionBean>> menuData;
    /**
     * Selected code per page, sized to menuData in initView. An entry stays null until a selection
     * writes it, and clearPageItem sets it to an empty string.
     */
    private String[] resultCodes;
    /**
     * Copy of menuData taken on open and on complete, which onMenuClose puts back.
     */
    private List<List<MultiMenuOptionBean>> beginData;
    private String[] beginCodes;

    public MoreCustomMenu() {
    }

    public MoreCustomMenu(List<MultiMenuOptionBean> data) {
        // Wraps one page into a one-element list of pages with no titles, so initView hides the
        // tab strip and shows only that page.
        this(new ArrayList<>(Collections.singleton(data)), null);
    }

    public MoreCustomMenu(List<List<MultiMenuOptionBean>> data, List<String> titles) {
        this.menuData = data;
        this.titles = titles;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment is recreated, the constructor arguments are gone, so titles and pages
        // come back from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            titles = (List<String>) savedInstanceState.getSerializable("titles");
            menuData = (List<List<MultiMenuOptionBean>>) savedInstanceState.getSerializable("menuData");
        }
        View view = inflater.inflate(R.layout.esf_menu_more_custom, container, false);
        ButterKnife.bind(this, view);
        // initView must run before initListener, because the listeners use the adapter and
        // resultCodes that initView creates.
        initView();
        initListener();
        return view;
    }

    private void initListener() {
        adapter.setOnSelectChangedListener((data, code) -> {
            // Stores the adapter's code under the current tab's index, so each page keeps its own
            // selection code.
            resultCodes[menuTab.getSelectedTabPosition()] = code;
            getMenuTag(tag -> MobclickAgent.onEvent(getContext(), tag + "_more_tap"));
        });

        menuTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AnalyticsAgent.trackTabSelected(this, tab);
                // Refills the shared list instead of swapping adapters. The beans are the same
                // objects as in menuData, so selections made on this page stay there.
                data.clear();
                data.addAll(menuData.get(tab.getPosition()));
                adapter.notifyDataSetChanged();
                menuRv.scrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 清除
        tvClear.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            // Clears the selected children and the code of every page, then reports a result with
            // no item, so the menu shows its plain title.
            for (int pageIndex = 0; pageIndex < menuData.size(); pageIndex++) {
                clearPageItem(pageIndex);
            }
            adapter.reset();
            complete(getTitle(), SelectResult.builder(MoreCustomMenu.this));
        });

        // 确认
        tvConfirm.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            // 把不是当前选中的都清除
            for (int pageIndex = 0; pageIndex < menuTab.getTabCount(); pageIndex++) {
                if (pageIndex != menuTab.getSelectedTabPosition()) {
                    clearPageItem(pageIndex);
                }
            }
            complete(getTitle(),
                    SelectResult.builder(MoreCustomMenu.this)
                            .setResult(new SelectItem("moreMenu", resultCodes[menuTab.getSelectedTabPosition()]))
            );
        });
    }

    /**
     * Unselects the children of visible groups on one page and empties that page's code. Groups
     * with no child list are skipped.
     */
    private void clearPageItem(int pageIndex) {
        List<MultiMenuOptionBean> data = menuData.get(pageIndex);
        for (MultiMenuOptionBean datum : data) {
            if (datum.getData() == null) continue;
            if (datum.isVisible()) {
                for (ChildBean childBean : datum.getData()) {
                    if (childBean.isSelected()) {
                        childBean.setSelected(false);
                    }
                }
            }
        }
        resultCodes[pageIndex] = "";
    }

    private void initView() {
        // Tabs are shown only when there are two or more titles. With zero or one title, a single
        // placeholder tab is added and hidden, so getSelectedTabPosition still returns 0.
        if (titles != null && titles.size() > 1) {
            for (String title : titles) {
                menuTab.addTab(menuTab.newTab().setText(title));
            }
        } else {
            // 只有一个时，隐藏标题
            menuTab.addTab(menuTab.newTab().setText("def"));
            menuTab.setVisibility(View.GONE);
        }

        // With no pages, data stays empty and resultCodes stays null.
        if (menuData.size() > 0) {
            data.addAll(menuData.get(0));
            resultCodes = new String[menuData.size()];
        }
        adapter = new MultiMenuOptionAdapter(getContext(), data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        menuRv.setLayoutManager(layoutManager);
        menuRv.setAdapter(adapter);
    }

    @Override
    public String getTitle() {
        return "更多";
    }

    @Override
    public boolean checkHasValues() {
        // Starts from every value currently reported as selected. It removes each value matched by
        // a selected child with a non-empty code in groups whose isVisible is false, and returns
        // true if any value is left. Example: reported values a and b, with a selected child a in
        // a hidden group, leave b, so the result is true.
        List<String> selectedValues = new ArrayList<>();
        for (SelectItem result : getSelectedValues()) {
            selectedValues.add(result.getValue());
        }
        List<MultiMenuOptionBean> data = this.data;
        for (MultiMenuOptionBean datum : data) {
            if (!datum.isVisible()) {
                for (ChildBean childBean : datum.getData()) {
                    if (childBean.isSelected() && !TextUtils.isEmpty(childBean.getCode())) {
                        for (String resultValue : selectedValues) {
                            if (childBean.getCode().equals(resultValue)) {
                                selectedValues.remove(resultValue);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return selectedValues.size() > 0;
    }

    public boolean checkIndexHasCode(int index) {
        // An index past the number of pages gives false instead of going out of bounds.
        if (index < resultCodes.length) {
            return !TextUtils.isEmpty(resultCodes[index]);
        } else {
            return false;
        }
    }

    protected int getSelectIndex() {
        return menuTab.getSelectedTabPosition();
    }

    @Override
    protected void onMenuClear() {
        // Unselects only the page currently shown; other pages and resultCodes are left as they
        // are.
        for (MultiMenuOptionBean datum : data) {
            if (datum == null || datum.getData() == null) continue;
            for (ChildBean value : datum.getData()) {
                value.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        menuRv.scrollToPosition(0);
    }

    /**
     * 关闭 menu
     *
     * @param immediate 是否立即关闭
     */
    @Override
    protected void onMenuClose(boolean immediate) {
        super.onMenuClose(immediate);
        // 复位用户未确认的操作
        menuData.clear();
        menuData.addAll(beginData);
        if (beginCodes != null) {
            resultCodes = beginCodes.clone();
        }
        data.clear();
        data.addAll(menuData.get(menuTab.getSelectedTabPosition()));
        adapter.notifyDataSetChanged();
        menuRv.scrollToPosition(0);
    }

    @Override
    protected void onMenuOpen() {
        super.onMenuOpen();
        // 记录当前数据
        beginData = Utils.deepCopy(menuData);
        beginCodes = resultCodes == null ? null : resultCodes.clone();
    }

    @Override
    public void complete(String title, SelectResult result) {
        // 记录当前数据
        beginData = Utils.deepCopy(menuData);
        beginCodes = resultCodes == null ? null : resultCodes.clone();
        super.complete(title, result);
    }

    @Override
    public boolean decode(String code, boolean immediate) {
        // Runs MenuUtils.initMultiMenuData over every page with the code. Its callback completes
        // the menu with the matched value as the moreMenu item, and the method returns true when
        // any page produced a match.
        List result = new ArrayList<>();
        for (List<MultiMenuOptionBean> data : this.menuData) {
            result.addAll(MenuUtils.initMultiMenuData(data, code,
                    (data1, menuCode, value) -> MoreCustomMenu.this.complete(getTitle(), SelectResult.builder(MoreCustomMenu.this).setResult(new SelectItem("moreMenu", value)))));
        }
        return !result.isEmpty();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so that createView can read both back after recreation.
        outState.putSerializable("titles", (Serializable) titles);
        outState.putSerializable("menuData", (Serializable) menuData);
    }
}
