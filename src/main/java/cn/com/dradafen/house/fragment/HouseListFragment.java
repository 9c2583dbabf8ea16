/*
 * Runs one paged house list: it reads the house type, menu code and keyword from the hosting
 * activity's intent, builds the header, tag row and drop-down menus, then loads pages from the
 * house-list endpoint. Menu choices live in searchParams and tag choices in tagCode; buildQuery
 * joins both into the one q code sent with each request. The intent's code is applied only once
 * the option data has built the menus, in the menus' creation callback. Later pages follow the
 * adapter's load-more calls and the page counter, which advances only on a successful response.
 */
package cn.com.dradafen.house.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.house.adapter.HouseListAdapter;
import cn.com.dradafen.house.adapter.HouseListTagAdapter;
import cn.com.dradafen.house.bean.HouseListBean;
import cn.com.dradafen.house.bean.HouseOptionBean;
import cn.com.dradafen.options.bean.MultiMenuOptionBean;
import cn.com.dradafen.options.menu.DistrictBlockSubWayMenu;
import cn.com.dradafen.options.menu.HouseOrderMenu;
import cn.com.dradafen.options.menu.MoreCustomMenu;
import cn.com.dradafen.options.menu.PriceMenu;
import cn.com.dradafen.options.menu.UniversalMenu;
import cn.com.dradafen.search.bean.SearchConditionBean;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.CustomEmptyView;
import cn.com.dradafen.views.CustomLoadMoreView;
import cn.com.dradafen.views.RecycleViewDivider;

/**
 * The second-hand (house_type 1) or rental (house_type 2) house list of HouseListActivity: a
 * search box and the quick tags in a collapsing header, the drop-down menus (area/subway, price,
 * room type, more, order) and the paged list. Every change of menus or tags reloads page 1; the
 * activity hears each page through OnDataChangedListener.
 */
public class HouseListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public interface OnFragmentCreatedListener {
        void onFragmentCreated(HouseListFragment fragment);
    }

    public interface OnDataChangedListener {
        void onDataChanged(HouseListBean data, boolean scrollTop);
    }

    public View headerLay;
    private AppBarLayout appBar;
    private DropDownMenuBar menuBar;
    private FrameLayout menuLay;
    private RecyclerView tagRv;
    private RecyclerView listRv;
    private TextView searchTv;

    private HouseListTagAdapter tagAdapter;
    private HouseListAdapter adapter;

    /**
     * A single params object changed by intent reading, menu changes, keyword search and paging;
     * its toString is the front part of every query.
     */
    private final SearchParams searchParams = new SearchParams();
    /**
     * Dash-joined values of the selected quick tags, empty when none; buildQuery appends it after
     * the params.
     */
    private String tagCode = "";
    /**
     * The code from the intent's q extra; the tags and the menus each read it once, and it is
     * cleared after the menus have decoded it.
     */
    private String menuInitData = "";
    private String keyword;
    private int houseType = 1;
    /**
     * Next page to request: reset to 1 for a first-page load and raised by one after each
     * successful response.
     */
    private int page = 1;
    /**
     * True while a request is in flight; only load-more checks it, so a first-page reload can
     * still start during a pending load.
     */
    private boolean loading;
    private boolean showSearchBar = true;

    private OnFragmentCreatedListener onFragmentCreatedListener;
    private OnDataChangedListener onDataChangedListener;

    public HouseListFragment() {
    }

    public HouseListFragment(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
    }

    public void setOnFragmentCreatedListener(OnFragmentCreatedListener listener) {
        this.onFragmentCreatedListener = listener;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * The tag handed to the list adapter and to every menu; house type 2 gives "Zflist", any other
     * value gives "Esflist".
     */
    public String getUmengTag() {
        return houseType == 2 ? "Zflist" : "Esflist";
    }

    /**
     * The banner and subject area shows only while the list is unfiltered: no menu choice, no
     * tag and no keyword.
     */
    public boolean isShowTop() {
        // Before the view exists menuBar is null, and that counts as no menu choice.
        return TextUtils.isEmpty(menuBar == null ? "" : menuBar.getResultCode())
                && TextUtils.isEmpty(tagCode) && TextUtils.isEmpty(keyword);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_house_list, container, false);
        headerLay = view.findViewById(R.id.house_list_header_lay);
        appBar = view.findViewById(R.id.house_list_app_bar);
        menuBar = view.findViewById(R.id.house_list_menu_bar);
        menuLay = view.findViewById(R.id.house_list_menu_lay);
        tagRv = view.findViewById(R.id.house_list_tag_rv);
        listRv = view.findViewById(R.id.house_list_rv);
        searchTv = view.findViewById(R.id.house_list_search_tv);
        // Runs after the views are found, since a keyword from the intent is written into
        // searchTv, and before the init calls, which read houseType and menuInitData.
        readIntent();
        initList();
        initTags();
        initMenu();
        if (!showSearchBar) {
            searchTv.setVisibility(View.GONE);
        }
        searchTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("house_type", houseType);
            EsfHelper.startSearchHousePage(getContext(), bundle);
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired once the view is built, so the listener can call methods such as scrollToTop that
        // touch the views.
        if (onFragmentCreatedListener != null) {
            onFragmentCreatedListener.onFragmentCreated(this);
        }
    }

    private void readIntent() {
        // Without an activity or intent the defaults stay: house type 1, no keyword and no menu
        // code.
        if (getActivity() == null || getActivity().getIntent() == null) return;
        houseType = getActivity().getIntent().getIntExtra("house_type", 1);
        String q = getActivity().getIntent().getStringExtra("q");
        menuInitData = q == null ? "" : q;
        keyword = getActivity().getIntent().getStringExtra("keyword");
        // Every check here treats house_type 2 as rental and any other value as second-hand, so
        // the trade type becomes "i2" or "i1" to match.
        searchParams.tradetype.setValue(houseType == 2 ? "i2" : "i1");
        if (!TextUtils.isEmpty(keyword)) {
            searchParams.keyWords.setValue(keyword);
            searchTv.setText(keyword);
        }
    }

    private void initList() {
        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        listRv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL).setMargin(Utils.dp2px(getContext(), 15)));
        adapter = new HouseListAdapter(getContext(), new ArrayList<>(), getUmengTag());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(CustomEmptyView.builder(getContext()).setImgRes(R.mipmap.esf_no_data_pic).setContent("没有找到相关结果"));
        listRv.setAdapter(adapter);
        // Registers this fragment as the load-more listener for listRv; the adapter then calls
        // onLoadMoreRequested when more rows are wanted.
        adapter.setOnLoadMoreListener(this, listRv);
    }

    private void initTags() {
        tagRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new HouseListTagAdapter(getContext(), new ArrayList<>());
        tagRv.setAdapter(tagAdapter);
        // The intent code preselects tags; this callback only stores their joined values and
        // starts no load.
        tagAdapter.setInitParams(menuInitData, data -> tagCode = joinTagCodes(data));
        // Each tag toggle recomputes tagCode from all the selected tags and reloads page 1.
        tagAdapter.setItemClickListener((item, isSelected) -> {
            tagCode = joinTagCodes(tagAdapter.getSelectedItems());
            getData(true);
        });
        String tabType = houseType == 2 ? "rent" : "esf";
        // Tags come from the first search-condition entry whose tab type is "rent" for rentals or
        // "esf" otherwise; with no match the row stays empty and is hidden.
        AppDataManager.getSearchConditionInfo(getContext(), data -> {
            for (SearchConditionBean bean : data) {
                if (tabType.equals(bean.getTabtype())) {
                    tagAdapter.setNewData(bean.getTag());
                    break;
                }
            }
            tagRv.setVisibility(tagAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Joins the tag values with '-' and skips empty ones, e.g. values "a", "" and "b" give "a-b";
     * no tags give an empty string.
     */
    private static String joinTagCodes(List<SearchConditionBean.TagBean> tags) {
        StringBuilder sb = new StringBuilder();
        for (SearchConditionBean.TagBean tag : tags) {
            if (TextUtils.isEmpty(tag.value)) continue;
            if (sb.length() > 0) sb.append('-');
            sb.append(tag.value);
        }
        return sb.toString();
    }

    private void initMenu() {
        AppDataManager.getOptionInfo(getContext(), optionListBean -> {
            // The option data arrives asynchronously; if the fragment has been detached by then,
            // nothing is built.
            if (!isAdded()) return;
            HouseOptionBean options = optionListBean.getHouse_option();
            List<DropDownMenuBase> menuList = new ArrayList<>();
            menuList.add(new DistrictBlockSubWayMenu());
            // Rentals get the rent price and rent type menus, and second-hand lists get the total
            // price and room menus; the list order is the order handed to the bar.
            if (houseType == 2) {
                menuList.add(new PriceMenu(options.getHtml_rentprice(), "租金", "元"));
                menuList.add(new UniversalMenu(options.getHtml_renttype(), "方式", "houseType"));
            } else {
                menuList.add(new PriceMenu(options.getHtml_price(), "总价", "万"));
                menuList.add(new UniversalMenu(options.getHtml_room(), "户型", "houseType"));
            }
            List<MultiMenuOptionBean> more = new ArrayList<>();
            more.add(new MultiMenuOptionBean("面积", options.getHtml_area(), 4));
            more.add(new MultiMenuOptionBean("标签", options.getHtml_tags(), 4));
            more.add(new MultiMenuOptionBean("类型", options.getHtml_pptype(), 4));
            more.add(new MultiMenuOptionBean("朝向", options.getHtml_fix(), 4));
            more.add(new MultiMenuOptionBean("楼层", options.getHtml_floor(), 4));
            more.add(new MultiMenuOptionBean("装修", options.getHtml_fitment(), 4));
            menuList.add(new MoreCustomMenu(more));
            menuList.add(new HouseOrderMenu(houseType == 2 ? options.getHtml_rent_orderby() : options.getHtml_sort()));
            for (DropDownMenuBase menu : menuList) {
                menu.setMenuTag(getUmengTag());
            }
            menuBar.setFragmentManager(getChildFragmentManager());
            menuBar.setDropDownMenu(menuList, menuLay);
            menuBar.setOnMenusCreatedListener(() -> {
                // Only when menuBar.decode returns false does this callback decode the intent code
                // into the params and load page 1 itself; menuInitData is cleared either way.
                if (!menuBar.decode(menuInitData)) {
                    searchParams.decode(menuInitData);
                    getData(true);
                }
                menuInitData = "";
            });
            menuBar.setOnMenusChangedListener((results, currentMenuResult, code) -> {
                // The params are cleared by clearMenu before the new code is decoded, so the query
                // follows the current menus rather than merging with earlier choices.
                searchParams.clearMenu();
                searchParams.decode(code);
                getData(true);
            });
        });
    }

    /**
     * The query: trade type, keyword and page from the params, then the menu choices, then the
     * quick tags, e.g. "i1-a12-p2-n1-l3".
     */
    String buildQuery() {
        // With no tags this returns the params alone, and with empty params it returns the tag
        // code alone, e.g. params "" and tags "a-b" give "a-b".
        String q = searchParams.toString();
        if (!TextUtils.isEmpty(tagCode)) {
            q = TextUtils.isEmpty(q) ? tagCode : q + "-" + tagCode;
        }
        return q;
    }

    private void getData(boolean firstPage) {
        if (firstPage) page = 1;
        loading = true;
        // The page has to be set into currpage before buildQuery runs, because the page travels
        // inside the q code.
        searchParams.currpage.setValue(String.valueOf(page));
        RequestParams params = new RequestParams();
        params.put("eq_id", Utils.getDeviceId(getContext()));
        params.put("q", buildQuery());
        new HttpRequestUtil(getContext()).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.HOUSELIST), params,
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errId, String errMsg) {
                        loading = false;
                        // A failed first page leaves the current rows as they are; a failed later
                        // page marks load-more as failed. The page is not advanced, so a retry
                        // asks for the same page.
                        if (!firstPage) adapter.loadMoreFail();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        loading = false;
                        HouseListBean bean = JSON.parseObject(json, HouseListBean.class);
                        // A null parse result or a detached fragment drops the response; loading
                        // was already cleared above, so load-more is not blocked.
                        if (bean == null || !isAdded()) return;
                        List<cn.com.dradafen.bean.HouseBean> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
                        if (firstPage) {
                            adapter.setNewData(list);
                            listRv.scrollToPosition(0);
                        } else {
                            adapter.addData(list);
                        }
                        // Compares all loaded rows with total_rows: with 45 matches, 40 loaded
                        // keeps load-more open and 45 ends it, and a total of 0 ends it at once.
                        if (adapter.getData().size() < bean.getTotal_rows()) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        // Raised for first pages too, so after page 1 the next load-more asks for
                        // page 2.
                        page++;
                        if (onDataChangedListener != null) {
                            // The listener learns whether this was a first page, which it receives
                            // as scrollTop.
                            onDataChangedListener.onDataChanged(bean, firstPage);
                        }
                    }
                });
    }

    public void searchEsfHouse(String keyword) {
        if (adapter == null) return;
        // A repeated keyword is ignored only while rows are shown; with an empty list the same
        // search reloads.
        if (TextUtils.equals(this.keyword, keyword) && !adapter.getData().isEmpty()) return;
        this.keyword = keyword;
        // A null keyword clears the keyword in the params, while this.keyword stays null, which
        // isShowTop treats as empty.
        searchParams.keyWords.setValue(keyword == null ? "" : keyword);
        searchTv.setText(keyword);
        getData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipped while any request is in flight, so load-more never asks for one page twice at
        // once.
        if (!loading) getData(false);
    }

    public void scrollToTop() {
        listRv.scrollToPosition(0);
        appBar.setExpanded(true, false);
    }

    public void clearTagSelected() {
        // Clears the tag choices without reloading; the caller has to start a load for the list to
        // follow.
        tagAdapter.clear();
        tagCode = "";
    }

    public void menuBarDecode(String code) {
        // Starts no load itself.
        menuBar.decode(code);
    }

    public void setBarExpanded(boolean expanded, boolean animate) {
        appBar.setExpanded(expanded, animate);
    }

    /**
     * After a reload the header is opened again when the list is back at its first row.
     */
    public void checkBarInitState() {
        RecyclerView.LayoutManager lm = listRv.getLayoutManager();
        // findFirstVisibleItemPosition is -1 on an empty list, so the <= 0 test also reopens the
        // header when no row is shown.
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).findFirstVisibleItemPosition() <= 0) {
            appBar.setExpanded(true, false);
        }
    }

    /**
     * An open drop-down menu is closed first; true when the back press was used for that.
     */
    public boolean onBackPressed() {
        // menuBar is null before the view exists, and then the press is not used.
        if (menuBar != null && menuBar.isOpen()) {
            menuBar.closeMenu();
            return true;
        }
        return false;
    }
}
