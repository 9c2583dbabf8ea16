/*
 * Lists an agent shop's houses with paging and drop-down filters. initview sets up the list,
 * builds the filter menus from the shop options and requests page 1. Each filter change stores the
 * menu bar's parameter string, resets page to 1 and requests again. getData joins page, trade type
 * and that string into the q parameter. A counter tags each request so only the latest response
 * updates the list, and initData creates the adapter or replaces or appends data.
 */
package cn.com.dradafen.agent_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.OnMenusChangedListener;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.adapter.HouseListAdapter;
import cn.com.dradafen.options.menu.PriceMenu;
import cn.com.dradafen.options.menu.UniversalMenu;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.CustomEmptyView;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺房源页面，未指定交易类型时包含出售和出租房源
 */
public class ShopHouseListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recycler;
    private int page = 1;
    /**
     * An empty tradeType shows both sale and rent houses with a trade-type menu. "i1" keeps only
     * the sale community and price menus, and "i2" keeps only the rent ones.
     */
    private String rid, tradeType;
    private HouseListAdapter adapter;
    private int total_page;
    /**
     * Must be non-null, because initHouseMenu and getData both dereference it. Its setting builds
     * the menus, and its act is sent with every request.
     */
    private ShopOptionBean.Shop_opt opt;

    private DropDownMenuBar houseMenuBar;
    private FrameLayout houseMenuLay;
    /**
     * Empty until the first filter change; afterwards it holds "-" plus the menu bar's parameter
     * string, which is appended to the q value.
     */
    private final StringBuilder menuParams = new StringBuilder();
    /**
     * Counts list requests; only the response to the latest one is applied.
     */
    private int requestId;

    /**
     * Passes a null trade type, so both sale and rent houses are listed.
     */
    public static ShopHouseListFragment newInstance(String rid, ShopOptionBean.Shop_opt opt) {
        return newInstance(rid, opt, null);
    }

    public static ShopHouseListFragment newInstance(String rid, ShopOptionBean.Shop_opt opt, String tradeType) {
        ShopHouseListFragment instance = new ShopHouseListFragment();
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putString("tradeType", tradeType);
        args.putSerializable("opt", opt);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rid = getArguments().getString("rid");
            tradeType = getArguments().getString("tradeType");
            opt = (ShopOptionBean.Shop_opt) getArguments().getSerializable("opt");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_shop_house_list, null);
        initview(view);
        return view;
    }

    /**
     * The menus are built before the first request, but that request carries no filter because
     * menuParams is still empty.
     */
    private void initview(View view) {
        houseMenuBar = view.findViewById(R.id.house_menu_bar);
        houseMenuLay = view.findViewById(R.id.house_menu_lay);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL);
        divider.setMargin(Utils.dp2px(getActivity(), 15));
        recycler.addItemDecoration(divider);

        initHouseMenu();
        getData();
    }

    private void initHouseMenu() {
        // Without a setting, no menus and no change listener are created, so the list can be paged
        // but never filtered.
        if (opt.getSetting() != null) {
            final ShopOptionBean.Setting setting = opt.getSetting();

            final List<DropDownMenuBase> menuList = new ArrayList<>();
            SingleSelectMenu tradetypeMenu = null;
            final SingleSelectMenu communityMenu;
            final PriceMenu priceMenu;
            final SingleSelectMenu rentCommunityMenu;
            final PriceMenu rentPriceMenu;
            final UniversalMenu universalMenu;

            if (TextUtils.isEmpty(tradeType)) {
                tradetypeMenu = new SingleSelectMenu("二手房", "租售", setting.getTradetype());
                menuList.add(tradetypeMenu);
            }

            communityMenu = new SingleSelectMenu("小区", "出售小区", setting.getSale_community());
            priceMenu = new PriceMenu(setting.getSell_price(), "总价", "万");
            if (TextUtils.isEmpty(tradeType) || "i1".equals(tradeType)) {
                menuList.add(communityMenu);
                menuList.add(priceMenu);
            }

            rentCommunityMenu = new SingleSelectMenu("小区", "出租小区", setting.getRent_community());
            rentPriceMenu = new PriceMenu(setting.getRent_price(), "租金", "元");
            if (TextUtils.isEmpty(tradeType) || "i2".equals(tradeType)) {
                menuList.add(rentCommunityMenu);
                menuList.add(rentPriceMenu);
            }

            universalMenu = new UniversalMenu(setting.getRoom(), "户型", "houseType", false, 2);
            menuList.add(universalMenu);
            houseMenuBar.setDropDownMenu(menuList, houseMenuLay);
            // With no trade type, the menu order is trade type, sale community, sale price, rent
            // community, rent price, room type. Tabs 3 and 4 are therefore the rent menus, hidden
            // until the trade-type menu selects "i2".
            if (TextUtils.isEmpty(tradeType)) {
                houseMenuBar.setTabVisible(3, View.GONE);
                houseMenuBar.setTabVisible(4, View.GONE);
            }

            final SingleSelectMenu finalCommunityMenu = communityMenu;
            final PriceMenu finalPriceMenu = priceMenu;
            final SingleSelectMenu finalRentCommunityMenu = rentCommunityMenu;
            final PriceMenu finalRentPriceMenu = rentPriceMenu;
            final UniversalMenu finalUniversalMenu = universalMenu;

            houseMenuBar.setOnMenusChangedListener(new OnMenusChangedListener() {
                @Override
                public void onMenusChanged(List<SelectResult> result, SelectResult currResult, String reqParamStr) {
                    if (currResult.getResult() != null && currResult.getResult().size() > 0) {
                        SelectItem selectItem = (SelectItem) currResult.getResult().get(0);
                        // A trade-type change shows the two menus that match "i1" or "i2" and
                        // hides the others; any other value hides all four. It also clears every
                        // filter menu, so earlier filters do not carry over.
                        if ("租售".equals(selectItem.getKey())) {
                            finalCommunityMenu.setVisible("i1".equals(selectItem.getValue()) ? View.VISIBLE : View.GONE);
                            finalPriceMenu.setVisible("i1".equals(selectItem.getValue()) ? View.VISIBLE : View.GONE);
                            finalRentCommunityMenu.setVisible("i2".equals(selectItem.getValue()) ? View.VISIBLE : View.GONE);
                            finalRentPriceMenu.setVisible("i2".equals(selectItem.getValue()) ? View.VISIBLE : View.GONE);

                            finalCommunityMenu.clear();
                            finalPriceMenu.clear();
                            finalRentCommunityMenu.clear();
                            finalRentPriceMenu.clear();
                            finalUniversalMenu.clear();
                        }
                    }
                    // Replaced on each change, so only the latest reqParamStr is sent. page
                    // returns to 1 so that initData replaces the list and scrolls to the top.
                    menuParams.setLength(0);
                    menuParams.append("-").append(reqParamStr);
                    page = 1;
                    getData();
                }
            });
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("act", opt.getAct());
        // Example: page 2, tradeType "i1" and menuParams "-abc" give q = "n2-i1-abc"; with no
        // trade type and no filters, page 1 gives just "n1".
        String reqParam = "n" + page + (TextUtils.isEmpty(tradeType) ? "" : "-" + tradeType);
        params.put("q", menuParams.length() == 0 ? reqParam : reqParam + menuParams.toString());
        // Incremented on every request. Each callback compares its captured copy with the field
        // and drops outdated responses, for example a page still loading when a filter changes.
        final int reqId = ++requestId;
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/myshop"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String msg) {
                // The toast is shown even for an outdated failure; only the page rollback is
                // skipped for it.
                showToast(msg);
                if (reqId != requestId)
                    return;
                // Rolls back the load-more increment; a failed first page leaves page at 1 with
                // nothing to mark.
                if (page > 1 && adapter != null) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String result) {
                if (reqId != requestId)
                    return;
                try {
                    JSONObject object = new JSONObject(result);
                    total_page = object.optInt("total_page");
                    // fastjson turns the list array into HouseBean objects.
                    List<HouseBean> houseBeanList = JSON.parseArray(object.optString("list"), HouseBean.class);
                    initData(houseBeanList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },false);
    }

    /**
     * The first response creates the adapter with an empty-data view, even when it holds no
     * houses. Later page-1 responses replace the data and scroll to the top; other pages append.
     * The footer then follows page against total_page, and a missing total_page of 0 ends loading
     * at once.
     */
    private void initData(List<HouseBean> houseBeanList) {
        if (adapter == null) {
            adapter = new HouseListAdapter(getContext(), houseBeanList, "");
            adapter.setEnableTopType(false);
            adapter.setEmptyView(CustomEmptyView.builder(getActivity())
                    .setImgRes(R.mipmap.esf_icon_no_data)
                    .setContent("太忙了，还没来得及发房源，呜呜~~"));
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            if (page == 1) {
                adapter.setNewData(houseBeanList);
                recycler.scrollToPosition(0);
            } else
                adapter.addData(houseBeanList);
        }
        if (page < total_page)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances page before requesting; the failure path in getData steps it back.
        page++;
        getData();
    }
}
