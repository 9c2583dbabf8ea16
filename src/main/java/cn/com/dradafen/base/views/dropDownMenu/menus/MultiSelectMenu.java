/*
 * A drop-down menu with a checkable list of SimpleMenuItems. The selection lives in each item's
 * isSelect flag in the shared itemList, which the list adapter displays. A tap toggles one item,
 * the reset button clears every flag, and the submit button reports the selected codes joined by
 * "-" under key. decode does the reverse: it splits a value on "-" and marks the matching items.
 * onMenuBarLoadFinish reports again if any item was preselected.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.views.RecycleViewDivider;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.adapter.MultiMenuAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class MultiSelectMenu extends DropDownMenuBase {



    /**
     * This list is held by reference, not copied, and is both the adapter's data and the selection
     * state.
     */
    private ArrayList<SimpleMenuItem> itemList;

    private String title;
    private String key;
    private MultiMenuAdapter adapter;


    public MultiSelectMenu() {
    }

    /**
     * Uses adapter, so it needs createView to have run.
     */
    private void clearSelect(){
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void setOnClickListener(View view) {
        view.findViewById(R.id.menu_multi_reset_btn).setOnClickListener(view1 -> {
            AnalyticsAgent.trackClick(view1);
            clearSelect();
        });
        view.findViewById(R.id.menu_multi_submit_btn).setOnClickListener(view1 -> {
            AnalyticsAgent.trackClick(view1);
            // The submit button reports with isInit set to true.
            complete(itemList, true);
        });
    }

    /**
     * Example: items with codes "a", "b" and "c", with "a" and "c" selected, give "a-c" under key.
     */
    public void complete(List<SimpleMenuItem> itemList, boolean isInit) {
        StringBuilder select = new StringBuilder();
        for (SimpleMenuItem item : itemList) {
            if (item.isSelect()) {
                // The separator is added only when something is already in the builder, so there
                // is no leading "-".
                select.append(TextUtils.isEmpty(select) ? "" : "-");
                select.append(item.getCode());
            }
        }
        // With nothing selected, the result is built with no SelectItem.
        if (!TextUtils.isEmpty(select)) {
            complete(title, SelectResult.builder(MultiSelectMenu.this)
                    .setResult(new SelectItem(key, select.toString())), isInit);
        } else {
            complete(title, SelectResult.builder(MultiSelectMenu.this), isInit);
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_menu_multi_select, null);
        RecyclerView rv = view.findViewById(R.id.menu_multi_rv);
        adapter = new MultiMenuAdapter(getContext(), itemList);
        rv.addItemDecoration(new RecycleViewDivider(getContext(), DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only flips the flag. Nothing is reported until submit.
                itemList.get(position).setSelect(!itemList.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        setOnClickListener(view);
        return view;
    }

    @Override
    public boolean decode(String value, boolean isInit) {
        // Clearing first means items missing from the value end up unselected, even when decode
        // returns false.
        clearSelect();
        boolean isSuccess = false;
        // Example: "1-3" splits into ["1", "3"], so items coded "1" and "3" are selected, but an
        // item coded "13" is not.
        List<String> codes = Arrays.asList(value.split("-"));
        for (SimpleMenuItem item : itemList) {
            // Each code must equal one of the "-" separated parts of the value.
            if (codes.contains(item.getCode())) {
                item.setSelect(true);
                isSuccess = true;
            }
        }
        // The adapter is notified and a result is reported only when at least one item matched.
        if(isSuccess) {
            adapter.notifyDataSetChanged();
            complete(itemList, isInit);
        }
        return isSuccess;
    }

    public ArrayList<SimpleMenuItem> getItemList() {
        return itemList;
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    protected void onMenuBarLoadFinish() {
        super.onMenuBarLoadFinish();
        // Reports at most once, and only if some item arrived preselected.
        for (SimpleMenuItem item : itemList) {
            if (item.isSelect()) {
                complete(itemList, true);
                break;
            }
        }
    }

    @Override
    protected void onMenuClear() {
        clearSelect();
    }

    public MultiSelectMenu(String title, String key, List<SimpleMenuItem> itemList) {
        // The list passed in must be an ArrayList or the cast throws ClassCastException. The
        // reference is kept, not copied.
        this.itemList = (ArrayList<SimpleMenuItem>) itemList;
        this.title = title;
        this.key = key;


        // The reset action hands back this same list as the initial data and refills it in place,
        // so the object given to the adapter stays the same.
        setOnDataResetAction(new OnDataResetAction<SimpleMenuItem>() {
            @Override
            public List<SimpleMenuItem> getInitialData() {
                return itemList;
            }

            @Override
            public void onResetData(List<SimpleMenuItem> list) {
                itemList.clear();
                itemList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
