/*
 * Builds a bottom tab bar from an inflated layout and switches fragments in the activity's content
 * container when a tab is tapped. Construction inflates the layout and registers this view with
 * the BottomTabManager singleton, which holds the tab descriptions and supplies the fragment for
 * each tab id. setTabs sets icons, text and click listeners for the described tabs, falling back
 * to a built-in set of five, then selects the first tab. Selecting a tab marks its views selected
 * so the state-list icons and text colours change, then hides the current fragment and shows the
 * new one.
 */
package com.ralsanex.platform.bottomtablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.HomeFragment;
import com.ralsanex.platform.util.ToastUtil;
import com.platform.lib.widget.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class BottomTabLayout extends FrameLayout {
    /**
     * Taken from the constructor context; its support fragment manager runs every tab switch.
     */
    private FragmentActivity activity;
    /**
     * Fragment shown last; null until the first switch, which then takes the add-only path.
     */
    private Fragment currentFragment;
    private Context context;

    public BottomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The cast requires the view to be created with a FragmentActivity context; any other
        // context throws ClassCastException here.
        activity = (FragmentActivity) context;
        addView(View.inflate(context, R.layout.bottom_tab_layout, null));
        // Registers this instance with the shared manager before any tabs are set, so later
        // lookups by id go through the manager.
        BottomTabManager.getInstance().setTabLayout(this);
    }

    protected void setTabs(List<TabItem> tabItems) {
        // Accepts one to five items; a null or empty list, or one with six or more items, falls
        // through to the default set.
        if (tabItems != null && tabItems.size() > 0 && tabItems.size() < 6) {
            for (TabItem tabItem : tabItems) {
                // Items with no fragment class get no icon, text or listener, so tapping them does
                // nothing.
                if (tabItem.fragmentClass != null) {
                    // setTabResourse looks the item up in the manager by id rather than using
                    // tabItem, so the manager must hold an item with the same id.
                    setTabResourse(tabItem.itemId);
                    setTabListener(tabItem.itemId);
                }
            }
            // Always selects tab_item_01, whatever items were passed, which triggers the first
            // fragment switch.
            selectTab(R.id.tab_item_01);

        } else {

            // initDefaultTabs stores five items in the manager; if the manager returns that list,
            // the recursive call takes the first branch and stops.
            initDefaultTabs();
            setTabs(BottomTabManager.getInstance().getTabItems());
        }

    }

    private void initDefaultTabs() {
        List<TabItem> tabItems = new ArrayList<>();
        // Every default tab opens HomeFragment; the centre slot reuses the second tab's icons and
        // text.
        TabItem homeTabItem = new TabItem();
        homeTabItem.itemId = R.id.tab_item_01;
        homeTabItem.fragmentClass = HomeFragment.class;
        homeTabItem.selectedIconRes = R.mipmap.tab_item_home_f;
        homeTabItem.normalIconRes = R.mipmap.tab_item_home_d;

        homeTabItem.textColorRes = R.color.home_tab_selector;
        homeTabItem.textRes = R.string.bottom_tab_text_home;
        tabItems.add(homeTabItem);

        TabItem fastNewTabItem = new TabItem();
        fastNewTabItem.itemId = R.id.tab_item_02;
        fastNewTabItem.fragmentClass = HomeFragment.class;
        fastNewTabItem.selectedIconRes = R.mipmap.tab_item_optional_f;
        fastNewTabItem.normalIconRes = R.mipmap.tab_item_optional_d;
        fastNewTabItem.textColorRes = R.color.home_tab_selector;
        fastNewTabItem.textRes = R.string.bottom_tab_text_fast_news;
        tabItems.add(fastNewTabItem);

        TabItem centerItem = new TabItem();
        centerItem.itemId = R.id.tab_item_center;
        centerItem.fragmentClass = HomeFragment.class;
        centerItem.selectedIconRes = R.mipmap.tab_item_optional_f;
        centerItem.normalIconRes = R.mipmap.tab_item_optional_d;
        centerItem.textColorRes = R.color.home_tab_selector;
        centerItem.textRes = R.string.bottom_tab_text_fast_news;
        tabItems.add(centerItem);


        TabItem financelist = new TabItem();
        financelist.itemId = R.id.tab_item_03;
        financelist.fragmentClass = HomeFragment.class;

        financelist.selectedIconRes = R.mipmap.tab_item_financelist_f;
        financelist.normalIconRes = R.mipmap.tab_item_financelist_d;
        financelist.textColorRes = R.color.home_tab_selector;
        financelist.textRes = R.string.bottom_tab_text_financelist;
        tabItems.add(financelist);


        TabItem mineTabItem = new TabItem();
        mineTabItem.itemId = R.id.tab_item_04;
        mineTabItem.fragmentClass = HomeFragment.class;
        mineTabItem.selectedIconRes = R.mipmap.tab_item_mine_f;
        mineTabItem.normalIconRes = R.mipmap.tab_item_mine_d;
        mineTabItem.textColorRes = R.color.home_tab_selector;
        mineTabItem.textRes = R.string.bottom_tab_text_mine;
        tabItems.add(mineTabItem);

        // The list holds five tabs; the centre plus button below is stored separately and is not
        // wired by setTabs.
        BottomTabManager.getInstance().setTabItems(tabItems);

        // The centre button has no fragment class, so it never switches fragments; setTabItem can
        // give it a listener.
        TabItem centerTabItem = new TabItem();
        centerTabItem.itemId = R.id.tab_center;
        centerTabItem.selectedIconRes = R.mipmap.center_plus;
        centerTabItem.normalIconRes = R.mipmap.center_plus;
        centerTabItem.textColorRes = R.color.home_tab_selector;
        centerTabItem.textRes = R.string.bottom_center_tab_text;
        BottomTabManager.getInstance().setCenterTabItem(centerTabItem);
    }


    /**
     * Applies one item's icon and text to the view with its id and installs the given listener, or
     * a placeholder toast when it is null; unlike setTabs it checks no fragment class and does not
     * read the manager.
     */
    protected void setTabItem(TabItem tabSingleItem, OnClickListener onClickListener) {
        if (tabSingleItem == null) {
            return;
        }
        // The item id must match a view in the inflated layout, since tabView is used without a
        // null check.
        View tabView = ViewFinder.find(this, tabSingleItem.itemId);
        ImageView imageView = (ImageView) ViewFinder.find(tabView, R.id.imageview);
        TextView textView = (TextView) ViewFinder.find(tabView, R.id.textview);
        if (imageView != null) {
            imageView.setImageDrawable(createIconDrawable(tabSingleItem));
        }

        if (textView != null) {
            textView.setTextColor(getResources().getColorStateList(tabSingleItem.textColorRes));
            textView.setText(getResources().getString(tabSingleItem.textRes));
        }

        if (onClickListener != null) {
            tabView.setOnClickListener(onClickListener);
        } else {
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                    ToastUtil.getInstance().show(context, "setCenterTabItem");
                }
            });
        }

    }

    /**
     * Showing the centre button makes the centre tab slot INVISIBLE, keeping its width so the
     * other tabs stay spaced; hiding sets both to GONE so the remaining tabs close the gap.
     */
    protected void setCenterTabVisible(boolean isVisiable) {
        View tabView = ViewFinder.find(this, R.id.tab_item_center);
        View centerView = ViewFinder.find(this, R.id.tab_center);
        if (isVisiable) {
            tabView.setVisibility(INVISIBLE);
            centerView.setVisibility(VISIBLE);
        } else {
            tabView.setVisibility(GONE);
            centerView.setVisibility(GONE);
        }
    }

    private void setTabListener(int itemId) {
        ViewFinder.find(this, itemId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's id is the tab's item id, which selectTab uses to find the
                // fragment.
                selectTab(v.getId());

            }
        });
    }

    private void setTabResourse(int itemId) {
        View tabView = ViewFinder.find(this, itemId);
        // The item must exist in the manager; a missing one fails on the fragmentClass check.
        TabItem tabAttr = BottomTabManager.getInstance().getTabItem(itemId);
        if (tabAttr.fragmentClass == null) {
            return;
        }

        ImageView imageView = (ImageView) ViewFinder.find(tabView, R.id.imageview);
        TextView textView = (TextView) ViewFinder.find(tabView, R.id.textview);

        if (imageView != null) {
            imageView.setImageDrawable(createIconDrawable(tabAttr));
        }

        if (textView != null) {
            textView.setTextColor(getResources().getColorStateList(tabAttr.textColorRes));
            textView.setText(getResources().getString(tabAttr.textRes));
        }
    }

    /**
     * Maps the checked, focused and selected states to the selected icon and every other state to
     * the normal icon.
     */
    private StateListDrawable createIconDrawable(TabItem tab) {
        StateListDrawable stateDrawable = new StateListDrawable();
        Drawable drawDefaultStatus = getResources().getDrawable(tab.selectedIconRes);
        Drawable drawDPressStatus = getResources().getDrawable(tab.normalIconRes);
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, drawDefaultStatus);
        stateDrawable.addState(new int[]{android.R.attr.state_focused}, drawDefaultStatus);
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, drawDefaultStatus);
        // The empty state set matches every state, and a StateListDrawable uses the first matching
        // entry, so this fallback must stay last.
        stateDrawable.addState(new int[]{}, drawDPressStatus);
        return stateDrawable;
    }

    /**
     * Only the stored tab whose id equals itemId is marked selected; an id not in the list leaves
     * every tab unselected.
     */
    private void updateTabStates(int itemId) {
        List<TabItem> tabs = BottomTabManager.getInstance().getTabItems();
        for (TabItem item : tabs) {
            View tabView = ViewFinder.find(this, item.itemId);
            if (itemId == item.itemId) {
                setViewSelected(tabView, true);

            } else {
                setViewSelected(tabView, false);
            }
            // Each tab view must contain an imageview2 child, which is hidden on every selection.
            ViewFinder.find(tabView, R.id.imageview2).setVisibility(GONE);
        }

    }

    /**
     * Sets the selected flag depth first on all descendants, then on the view itself, so the child
     * ImageView and TextView switch their state-list drawable and colour list too.
     */
    private void setViewSelected(View v, boolean selected) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setViewSelected(child, selected);
            }
        }
        v.setSelected(selected);
    }

    protected void selectTab(int itemId) {

        updateTabStates(itemId);
        // An id with no fragment from the manager still moves the highlight but leaves the current
        // fragment shown.
        Fragment mFragment = BottomTabManager.getInstance().getFragment(itemId);
        if (mFragment != null) {
            switchFragment(currentFragment, mFragment);
        }
    }

    // Hides the current fragment and shows the target one, adding it to the container first if needed.
    private void switchFragment(Fragment from, Fragment to) {
        if (to == null) {
            return;
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Each fragment is added only once; later switches just hide and show it, so it stays
        // attached between selections.
        if (!to.isAdded()) {
            // For example, the first selectTab(tab_item_01) from setTabs has currentFragment null,
            // so the fragment is added and shown without hiding anything.
            if (from == null) {
                transaction.add(R.id.content_container, to).show(to).commit();
            } else {
                transaction.hide(from).add(R.id.content_container, to).show(to).commit();
            }
        } else {
            transaction.hide(from).show(to).commit();
        }
        // commit schedules the transaction rather than running it at once, and currentFragment is
        // updated right away.
        currentFragment = to;
    }


}
