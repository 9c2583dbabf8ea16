/*
 * A single-choice list menu. Tapping a row reports that item's name as the menu title and its code
 * under key, then marks only that row selected. decode, selectAndComplete and
 * selectAndCompleteByName choose an item from code, enforcing the same single selection. The
 * background, weights and top padding are stored in fields and applied by setCustomLayout, both
 * when a setter runs and at the end of createView, so the setters take effect whether the view
 * exists yet or not. onMenuBarLoadFinish reports the first preselected item.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import cn.com.dradafen.base.views.dropDownMenu.menus.adapter.SingleMenuAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@SuppressLint("ValidFragment")
public class SingleSelectMenu extends DropDownMenuBase {


    private List<SimpleMenuItem> itemList;

    private String title;
    private String key;
    private SingleMenuAdapter adapter;
    private Drawable bgDrawable = null;
    /**
     * -1 means no weight is set. A weight is used only when getMenuWeight() is not -1.
     */
    private float rightWeight = -1;
    private float leftWeight = -1;
    private int topPadding = 0;
    /**
     * The views are null until createView runs, which is why setCustomLayout and decode check
     * them.
     */
    private RecyclerView menuRv;
    private View menuLay;
    private View.OnClickListener onItemClickListener;
    private View leftLay;
    private View rightLay;


    public SingleSelectMenu() {
    }


    public SingleSelectMenu(String title, String key, List<SimpleMenuItem> itemList) {
        this.itemList = itemList;
        this.title = title;
        this.key = key;

    }

    /**
     * Each block is skipped while its view is missing. leftLay and rightLay come from the same
     * createView call as menuLay, so checking menuLay covers them.
     */
    private void setCustomLayout() {
        if (bgDrawable != null && menuLay != null) {
            menuLay.setBackground(bgDrawable);
        }
        if (getMenuWeight() != -1 && menuLay != null) {
            // Each part gets zero width with a weight, so a horizontal parent splits the space in
            // proportion. Example: weights 2, 1 and 1 give the main list half the width.
            menuLay.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, getMenuWeight()));
            leftLay.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, leftWeight));
            rightLay.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, rightWeight));
        }
        if (topPadding != 0 && menuRv != null) {
            menuRv.setPadding(0, topPadding, 0, 0);
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout params without the view being attached to it.
        View view = inflater.inflate(R.layout.esf_menu_single_select, container, false);
        menuRv = view.findViewById(R.id.menu_single_rv);
        menuLay = view.findViewById(R.id.menu_single_main_lay);
        leftLay = view.findViewById(R.id.menu_single_left_lay);
        rightLay = view.findViewById(R.id.menu_single_right_lay);
        adapter = new SingleMenuAdapter(getContext(), itemList);
        menuRv.addItemDecoration(new RecycleViewDivider(getContext(), DividerItemDecoration.VERTICAL));
        menuRv.setLayoutManager(new LinearLayoutManager(getContext()));
        menuRv.setAdapter(adapter);
        // Applied even when it is 0, unlike setCustomLayout, which skips 0.
        menuRv.setPadding(0, topPadding, 0, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's name becomes the menu's title. After reporting, the loop marks the
                // tapped row as the only selected one.
                complete(itemList.get(position).getName(), SelectResult.builder(SingleSelectMenu.this)
                        .setResult(new SelectItem(key, itemList.get(position).getCode())));
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).setSelect(i == position);
                }
                adapter.notifyDataSetChanged();
                // The external listener runs after the internal handling and receives the clicked
                // row view.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view);
                }
            }
        });
        setCustomLayout();
        return view;
    }

    @Override
    public boolean decode(String value, boolean isInit) {
        // All flags are cleared first, so an unmatched value leaves nothing selected.
        for (SimpleMenuItem item : itemList) {
            item.setSelect(false);
        }
        for (int i = 0; i < itemList.size(); i++) {
            SimpleMenuItem item = itemList.get(i);
            // This is an exact match on code, against the whole value. Only the first match is
            // used.
            if (value.equals(item.getCode())) {
                item.setSelect(true);
                // Before createView the flags and result are still set, but there is no list to
                // refresh or scroll.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    menuRv.scrollToPosition(i);
                }
                complete(item.getName(), SelectResult.builder(SingleSelectMenu.this)
                        .setResult(new SelectItem(key, item.getCode())), isInit);
                return true;
            }
        }
        return false;
    }

    public List<SimpleMenuItem> getItemList() {
        return itemList;
    }

    @Override
    public String getTitle() {
        return title;
    }


    /**
     * createView builds the adapter from itemList, so a list set here after that is not given to
     * the adapter.
     */
    public void initData(String title, String key, List<SimpleMenuItem> list) {
        itemList = list;
        this.title = title;
        this.key = key;
    }

    @Override
    protected void onMenuBarLoadFinish() {
        super.onMenuBarLoadFinish();
        for (SimpleMenuItem item : itemList) {
            if (item.isSelect()) {
                // selectAndComplete uses the adapter, so this relies on createView having run.
                selectAndComplete(item.getCode());
                break;
            }
        }
    }

    @Override
    public void onMenuClear() {
        for (int i = 0; i < itemList.size(); i++)
            itemList.get(i).setSelect(false);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Copies the new items into the existing list object, so that list must be mutable. Then it
     * calls the base clear().
     */
    public void refreshData(List<SimpleMenuItem> itemList) {
        this.itemList.clear();
        this.itemList.addAll(itemList);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        clear();
    }

    /**
     * Every item whose code matches is selected, and the last match is reported. An unknown code
     * clears all items and reports nothing. The adapter is used without a null check, so
     * createView must have run.
     */
    public void selectAndComplete(final String code) {
        SimpleMenuItem selectItem = null;
        for (SimpleMenuItem item : itemList) {
            item.setSelect(item.getCode().equals(code));
            if (item.getCode().equals(code)) {
                selectItem = item;
            }
        }
        adapter.notifyDataSetChanged();
        if (selectItem != null)
            complete(selectItem.getName(), SelectResult.builder(SingleSelectMenu.this)
                    .setResult(new SelectItem(key, selectItem.getCode())));
    }

    /**
     * Same as selectAndComplete, but matches on the display name instead of the code.
     */
    public void selectAndCompleteByName(final String name) {
        SimpleMenuItem selectItem = null;
        for (SimpleMenuItem item : itemList) {
            item.setSelect(item.getName().equals(name));
            if (item.getName().equals(name)) {
                selectItem = item;
            }
        }
        adapter.notifyDataSetChanged();
        if (selectItem != null)
            complete(selectItem.getName(), SelectResult.builder(SingleSelectMenu.this)
                    .setResult(new SelectItem(key, selectItem.getCode())));
    }

    /**
     * Each setter returns this so calls can be chained while the menu is configured.
     */
    public SingleSelectMenu setBackground(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
        setCustomLayout();
        return this;
    }

    public SingleSelectMenu setMenuWeight(float mainWeight, float leftWeight, float rightWeight) {
        super.setMenuWeight(mainWeight);
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        setCustomLayout();
        return this;
    }

    public SingleSelectMenu setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public SingleSelectMenu setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        setCustomLayout();
        return this;
    }
}
