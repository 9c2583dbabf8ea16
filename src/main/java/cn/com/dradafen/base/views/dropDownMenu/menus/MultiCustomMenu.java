/*
 * A drop-down menu that shows several child menus as pages of a ViewPager, with one TabLayout tab
 * per child. The two-argument constructor stores the title and children, and createView builds the
 * tabs, puts a completion listener on each child and links the pager to the tabs. When a child
 * completes, the other children are cleared and the child's title and result are passed on as this
 * menu's own result. getSelectedValues reports only the selected tab's child. decode and
 * getSelectIndex read menuTab, so they need createView to have run first.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MultiCustomMenu extends DropDownMenuBase {

    /**
     * Set only by the two-argument constructor. The no-argument constructor leaves it null, and
     * the methods here iterate it.
     */
    private DropDownMenuBase[] childMenus;

    private String title;
    private TabLayout menuTab;


    public MultiCustomMenu() {
    }

    private void setListener(){
        for (int i = 0; i < childMenus.length; i++) {
            final int finalI = i;
            // Each child gets its own listener, so finalI records which child is completing.
            childMenus[i].setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(String title, SelectResult selectResult, boolean isInit) {
                    for (int j = 0; j < childMenus.length; j++) {
                        // Example with three children: child 2 completes with a non-empty result,
                        // so children 0 and 1 are cleared. If child 2 completes empty while tab 0
                        // is selected, children 1 and 2 are cleared and tab 0 keeps its state.
                        if(j != (selectResult.getResult().isEmpty() ? getSelectIndex() : finalI)){    //非当前选中tab且非自有未选项则清空
                            childMenus[j].clear();
                        }
                    }
                    // The completing child's title and result become this menu's title and result.
                    MultiCustomMenu.this.setTitleAndResult(title, selectResult);
                }
            });
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_menu_multi_custom, null);
        menuTab = view.findViewById(R.id.menu_tab);
        ViewPager viewPager = view.findViewById(R.id.menu_vp);
        for (DropDownMenuBase childMenu : childMenus) {
            menuTab.addTab(menuTab.newTab().setText(childMenu.getTitle()));
        }
        // Listeners are installed each time the view is created, after the children are known.
        setListener();
        // A limit equal to the child count keeps every child page alive instead of letting the
        // pager drop pages far from the current one.
        viewPager.setOffscreenPageLimit(childMenus.length);
        viewPager.setAdapter(new MoreMenuPagerAdapter(getChildFragmentManager()));
        // Tab labels then follow the adapter's getPageTitle, which returns the same child titles.
        menuTab.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public boolean decode(String value, boolean isInit) {
        boolean isSuccess = false;
        // Every child is tried, with no stop at the first match. Each child that accepts the value
        // selects its tab, so the last accepting child ends up as the selected tab.
        for (int i = 0; i < childMenus.length; i++) {
            if (childMenus[i].decode(value, isInit)) {
                menuTab.getTabAt(i).select();
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    protected int getSelectIndex(){
        // TabLayout returns -1 when no tab is selected.
        return menuTab.getSelectedTabPosition();
    }

    @Override
    public List<SelectItem> getSelectedValues() {
        List<SelectItem> values = new ArrayList<>();
        // The bounds check covers -1 and any index past the children, and returns an empty list in
        // both cases.
        if(getSelectIndex()>=0 && childMenus.length>getSelectIndex()) {
            values.addAll(childMenus[getSelectIndex()].getSelectedValues());
        }
        return values;

    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    protected void onMenuBarCreated(View view) {
        super.onMenuBarCreated(view);
        for (DropDownMenuBase childMenu : childMenus) {
            // Each child gets this menu's bar and tab position, so children report into the same
            // slot.
            childMenu.initMenuBarInfo(getMenuBar(), getTabPosition());
        }
    }

    @Override
    public void onMenuClear() {
        for (DropDownMenuBase childMenu : childMenus) {
            childMenu.clearNotChanged();
        }
    }

    public MultiCustomMenu(String title, DropDownMenuBase ... menus) {
        childMenus = menus;
        this.title = title;
    }


    /**
     * The pages are the child menus themselves, served through the child fragment manager.
     */
    private class MoreMenuPagerAdapter extends FragmentPagerAdapter {


        public MoreMenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return childMenus.length;
        }

        @Override
        public Fragment getItem(int position) {
            return childMenus[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return childMenus[position].getTitle();
        }

    }
}
