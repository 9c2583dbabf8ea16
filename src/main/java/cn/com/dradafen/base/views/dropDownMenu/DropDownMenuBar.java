/*
 * Shows a row of tab headers and opens one drop-down menu fragment at a time in a shared popup
 * container, above a dimming mask. The FragmentManager comes from a FragmentActivity context in
 * the constructor or from setFragmentManager. setDropDownMenu then adds the mask and popup
 * container to a parent view and calls refreshMenu. refreshMenu builds one tab per menu and adds
 * each menu fragment, hidden, to the container. A tab click goes to switchMenu, which opens or
 * closes that menu and hides the rest; openMenu sets a menu's state to 1 and closing sets it to 2,
 * and that state drives tab colours and icons. Menus report selections through menuValueChanged,
 * which gathers every menu's values for OnMenusChangedListener.
 */
package cn.com.dradafen.base.views.dropDownMenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a LifecycleObserver so that a pause of the owner closes any open menu without
 * animation.
 */
public class DropDownMenuBar extends LinearLayout implements LifecycleObserver {

    /**
     * Top and bottom padding in pixels for each tab TextView, read from the item_top and
     * item_bottom attributes, 12dp by default.
     */
    private final int itemTop;
    private final int itemBottom;
    /**
     * When true, setDropDownMenu puts a 2px grey line at the top of the popup container.
     */
    private final boolean showTopLine;

    /**
     * Index i in this list is also child i of tabMenuView, because refreshMenu adds tabs in list
     * order; getChildTv relies on that.
     */
    private List<DropDownMenuBase> menus = new ArrayList<>();
    /**
     * Set true by openMenu and false at the end of every three-argument closeMenu call, even when
     * no tab index could be resolved.
     */
    private boolean isOpen = false;
    /**
     * When true, a value change in one menu clears the selected values of every other menu.
     */
    private boolean singleMode = false;
    /**
     * Index of the last opened or value-changed menu. It starts at 0 as an int field, and is set
     * to -1 after an animated close or closeNotEmptyMenu, where -1 means no current tab.
     */
    private int current_tab_position;
    /**
     * Stays null unless the constructor's context resolves to a FragmentActivity; used for every
     * colour and drawable lookup.
     */
    private FragmentActivity context;
    /**
     * The parent given to setDropDownMenu, which holds the mask and popup container; it is hidden
     * after a close when goneMenuParent is set.
     */
    private ViewGroup contentView;
    /**
     * tab title
     */
    private final LinearLayout tabMenuView;
    /**
     * popupMenu views
     */
    private LinearLayout popupMenuViews;

    /**
     * Full-size view under the popup container; a click on it closes the current non-empty menu.
     */
    private View maskView;
    /**
     * Mask background colour, taken from a colour resource in the constructor and changeable
     * through setMaskColor.
     */
    private int maskColor;

    /**
     * tab item created listener
     */
    private OnMenuTabItemCreatedListener onMenuTabItemCreatedListener;
    /**
     * menu values changed listener
     */
    private OnMenusChangedListener onMenusChangedListener;
    /**
     * open or close listener
     */
    private OnMenuOpenCloseListener onMenuOpenCloseListener;
    /**
     * 菜单关闭时是否隐藏菜单内容容器
     */
    private boolean goneMenuParent;
    /**
     * Handler and Runnable are single fixed instances, so openMenu can cancel a hide of
     * contentView that closeMenu posted earlier.
     */
    private final Handler goneMenuParentHandler = new Handler();
    private final Runnable goneMenuParentRunnable = () -> contentView.setVisibility(GONE);
    /**
     * 所有菜单创建完成时通知
     */
    private OnMenusCreatedListener onMenusCreatedListener;
    /**
     * 添加菜单时加入等待创建的列表，菜单视图创建完成后从列表中移除，全部创建完成后通知
     */
    private final List<DropDownMenuBase> waitCreateMenus = new ArrayList<>();
    /**
     * Needed by refreshMenu, switchMenu and openMenu to add, show and hide the menu fragments.
     */
    private FragmentManager mFragmentManager;

    /**
     * 动画监听事件
     */
    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        // Out animations only play the motion; the mask and popup stay visible until this callback
        // hides them. The check matches the two shared Animation instances loaded in the
        // constructor.
        @Override
        public void onAnimationEnd(Animation animation) {
            // content 退出动画结束后隐藏
            if (animation.equals(anim_mask_out)) {
                maskView.setVisibility(GONE);
            } else if (animation.equals(anim_menu_out)) {
                popupMenuViews.setVisibility(GONE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * anim
     */
    private final Animation anim_menu_out;
    /**
     * The two out animations are loaded once and carry the listener; the in animations are loaded
     * fresh on each open.
     */
    private final Animation anim_mask_out;

    public DropDownMenuBar(Context context) {
        this(context, null);
    }

    /**
     * tab item 需布局居中 title textColor drawableRight
     *
     * @param menus
     * @param index
     */
    private void addTab(List<DropDownMenuBase> menus, int index) {
        // Builds tab index as a centred wrapper LinearLayout holding one TextView that shows the
        // title, a right-hand icon and the bar's background.
        final DropDownMenuBase menuBase = menus.get(index);

        TextView tabTv = new TextView(getContext());
        boolean isEmpty = TextUtils.isEmpty(menus.get(index).getTitle());
        LinearLayout linearLayout = new LinearLayout(getContext());
        if (!isEmpty) {
            // Titled tabs share the row width by weight, with menuWeight or 1 when it is -1; for
            // example weights 1, 1 and 2 give the third tab half the row. Untitled tabs wrap their
            // content.
            linearLayout.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, menuBase.getMenuWeight() != -1f ? menuBase.getMenuWeight() : 1f));
        } else {
            linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        linearLayout.setGravity(Gravity.CENTER);
        tabTv.setSingleLine();
        tabTv.setEllipsize(TextUtils.TruncateAt.END);
        tabTv.setGravity(Gravity.CENTER);
        tabTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTpPx(12f));
        tabTv.setTextColor(ContextCompat.getColor(context, menuBase.getTextDefaultColor()));
        tabTv.setBackground(getBackDrawable());
        // Uses the menu's default icon unless it is -1, in which case the unselected icon is used.
        tabTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, menus.get(index).getMenuDefaultIcon() != -1 ? menuBase.getMenuDefaultIcon() : menuBase.getMenuUnselectedIcon()), null);
        tabTv.setText(menus.get(index).getTitle());
        // Untitled tabs get 20dp of right padding instead of 5dp; top and bottom use the attribute
        // values.
        tabTv.setPadding(dpTpPx(5f), itemTop, dpTpPx(isEmpty ? 20f : 5f), itemBottom);
        linearLayout.addView(tabTv);

        // The click handler captures the menu object, not the index, so switchMenu finds the menu
        // by identity.
        linearLayout.setOnClickListener(v -> {
            AnalyticsAgent.trackViewClick(v);
            switchMenu(menuBase);
        });
        // The listener sees the wrapper and TextView before the wrapper is attached to the tab
        // row, so it can restyle them first.
        if (onMenuTabItemCreatedListener != null) {
            onMenuTabItemCreatedListener.onMenuTabItemCreated(linearLayout, tabTv, index);
        }
        tabMenuView.addView(linearLayout);
    }

    private Drawable getBackDrawable() {
        return null == this.getBackground() ? ContextCompat.getDrawable(context, R.color.white) : getBackground();
    }

    /**
     * Assumes the layout built by addTab: each tab is a LinearLayout whose first child is the
     * TextView.
     */
    private TextView getChildTv(int menuIndex) {
        return (TextView) ((LinearLayout) tabMenuView.getChildAt(menuIndex)).getChildAt(0);
    }

    /**
     * Compares by reference and returns -1 when the menu is not in the list.
     */
    private int getMenuIndex(DropDownMenuBase menuBase) {
        int hasMenu = -1;
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) == menuBase) {
                hasMenu = i;
                break;
            }
        }
        return hasMenu;
    }

    /**
     * Toggles the clicked menu: state 1 closes it with animation, any other state opens it. Every
     * other menu is reset and its fragment hidden.
     */
    private void switchMenu(DropDownMenuBase clickMenu) {
        for (int i = 0; i < menus.size(); i++) {
            DropDownMenuBase menu = menus.get(i);
            if (clickMenu == menu) {
                if (menu.getState() == 1) {
                    closeMenu(clickMenu, false);
                } else {
                    openMenu(clickMenu);
                }
                continue;
            }
            // Menus flagged isEmpty keep their tab look unchanged. Other menus not in state 0 get
            // the close colour and unselected icon, and a menu in state 1 is moved to state 2.
            if (!menu.isEmpty) {
                if (menu.getState() != 0) {
                    getChildTv(i).setTextColor(ContextCompat.getColor(context, menu.getCloseTextColor()));
                    getChildTv(i).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, menus.get(i).getMenuUnselectedIcon()), null);
                }
                if (menu.getState() == 1) {
                    menu.selectTypeChange(2);
                    System.out.println("switchMenu");
                }
            }
            // Each other menu is hidden in its own transaction. commitAllowingStateLoss lets this
            // run even after the activity state has been saved.
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(menu);
            transaction.commitAllowingStateLoss();

            // onMenuClose is called immediately here with isFinalClose false, with no animation
            // delay.
            if (menu.isOpen()) {
                menu.onMenuClose(false);
            }
        }

    }


    /**
     * 清空已选中条件
     * 返回是否真的清空列表
     */
    public boolean clear() {
        // An open menu is closed, with animation, before the values are cleared.
        if (isOpen) {
            closeMenu();
        }
        boolean ret = false;
        for (DropDownMenuBase menuBase : menus) {
            // Any menu that reports true makes ret true. The listener then gets an empty result
            // list, a SelectResult built from null and an empty code.
            if (menuBase.clearNotChanged()) {
                ret = true;
            }
        }
        if (ret) {
            if (onMenusChangedListener != null) {
                onMenusChangedListener.onMenusChanged(new ArrayList<>(), SelectResult.builder(null), "");
            }
        }
        return ret;
    }

    /**
     * Two-argument form always animates the close.
     */
    public void closeMenu(DropDownMenuBase menuBase, boolean isFinalClose) {
        closeMenu(menuBase, isFinalClose, true);
    }

    /**
     * 关闭当前打开的非空菜单
     *
     * @param isFinalClose
     */
    public void closeNotEmptyMenu(boolean isFinalClose) {
        // An index of -1 makes closeNotEmptyMenu fall back to current_tab_position.
        closeNotEmptyMenu(-1, isFinalClose);
    }

    /**
     * Every menu tries to decode the code, and the last menu that accepts it becomes select. Every
     * menu with selected values adds a SelectResult. The listener gets the first result, or one
     * built from select when the list is empty, and it runs only when some menu accepted the code.
     */
    public boolean decode(String code) {
        boolean ret = false;
        if (menus != null && menus.size() > 0) {
            DropDownMenuBase select = null;
            List<SelectResult> results = new ArrayList<>();
            for (DropDownMenuBase menuBase : menus) {
                if (menuBase.decode(code, false)) {
                    select = menuBase;
                }
                if (menuBase.getSelectedValues() != null && menuBase.getSelectedValues().size() > 0) {
                    results.add(new SelectResult(menuBase));
                }
            }
            ret = select != null;
            if (select != null & onMenusChangedListener != null)
                onMenusChangedListener.onMenusChanged(results, results.isEmpty() ? SelectResult.builder(select) : results.get(0), code);
        }
        return ret;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 5dp at density 1.5
     * is 7.5, plus 0.5 gives 8.
     */
    public int dpTpPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * 获取所有结果
     */
    public List<SelectItem> getAllResult() {
        // Selected values are concatenated in menu order.
        List<SelectItem> result = new ArrayList<>();
        for (DropDownMenuBase menuBase : menus) {
            result.addAll(menuBase.getSelectedValues());
        }
        return result;
    }

    /**
     * Needs an exact class match, so a subclass of menuClass is not found; returns the first match
     * or null.
     */
    public DropDownMenuBase getMenu(Class<? extends DropDownMenuBase> menuClass) {
        for (DropDownMenuBase menuBase : menus) {
            if (menuBase.getClass() == menuClass) {
                return menuBase;
            }
        }
        return null;
    }

    public DropDownMenuBase getMenu(int index) {
        return menus.get(index);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the bar.
     */
    public List<DropDownMenuBase> getMenus() {
        return menus;
    }

    /**
     * Joins each menu's own result code with no separator, unlike the dash-joined code built in
     * menuValueChanged.
     */
    public String getResultCode() {
        StringBuilder code = new StringBuilder();
        for (DropDownMenuBase menuBase : menus) {
            code.append(menuBase.getResultCode());
        }
        return code.toString();
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Makes the changed menu current, updates the other menus, then gathers every menu's values.
     * The code string joins all values with "-": menu A with "1" and "2" and menu B with "5" give
     * "1-2-5".
     */
    public void menuValueChanged(DropDownMenuBase menuBase) {
        setCurrentMenu(menuBase);
        List<SelectResult> result = new ArrayList<>();
        StringBuilder code = new StringBuilder();
        for (DropDownMenuBase menu : menus) {
            if (!menu.equals(menuBase)) {

                // Single mode keeps only the changed menu's selection by clearing every other menu
                // that has values.
                if (singleMode) {
                    // 单选模式 其他已选择条件 取消
                    if (menu.checkHasValues()) {
                        menu.clearNotChanged();
                    }
                }
                // Every other menu is told which menu changed, whether or not single mode is on.
                menu.orderMenuChanged(menuBase);
            }
            if (menu.getSelectedValues() != null && menu.getSelectedValues().size() > 0) {
                result.add(new SelectResult(menu.getSelectedValues(), menu.getBundle(), menu.getTitle()));
                for (SelectItem item : menu.getSelectedValues()) {
                    // TextUtils.isEmpty reads the StringBuilder as a CharSequence, so only the
                    // first value gets no leading dash.
                    code.append(TextUtils.isEmpty(code) ? "" : "-").append(item.getValue());
                }
            }
        }
        if (onMenusChangedListener != null) {
            onMenusChangedListener.onMenusChanged(result, new SelectResult(menuBase), code.toString());
        }
    }

    /**
     * Menus not waiting are ignored. The listener fires when the last waiting menu reports, and
     * each call removes one occurrence of the menu.
     */
    public void onMenuViewCreated(DropDownMenuBase menu) {
        if (waitCreateMenus.contains(menu)) {
            waitCreateMenus.remove(menu);
            if (waitCreateMenus.size() == 0 && onMenusCreatedListener != null) {
                onMenusCreatedListener.menusCreated();
            }
        }
    }

    /**
     * closeMenu(false) passes false as the animate flag, so the mask and popup are hidden at once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (isOpen())
            closeMenu(false);
    }

    protected void openMenu(DropDownMenuBase menu) {
        // Cancels a pending hide of contentView from an earlier close, so the parent stays visible
        // for this open.
        if (goneMenuParent) {
            goneMenuParentHandler.removeCallbacks(goneMenuParentRunnable);
            contentView.setVisibility(VISIBLE);
        }
        int menuIndex = getMenuIndex(menu);

        // A non-empty menu shows the popup and mask with in animations and shows its fragment. An
        // empty menu hides both, but its tab is still marked selected below.
        if (!menu.isEmpty) {
            popupMenuViews.setVisibility(VISIBLE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.esf_drop_down_menu_in));
            maskView.setVisibility(VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.esf_drop_down_mask_in));

            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.show(menu);
            transaction.commitAllowingStateLoss();
        } else {
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
        getChildTv(menuIndex).setTextColor(ContextCompat.getColor(context, menu.getTextSelectedColor()));
        getChildTv(menuIndex).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, menu.getMenuSelectedIcon()), null);
        menu.selectTypeChange(1);
        current_tab_position = menuIndex;
        // onMenuOpen and the open listener run after the tab and state are updated; isOpen is set
        // last.
        menu.onMenuOpen();
        if (onMenuOpenCloseListener != null) {
            onMenuOpenCloseListener.menuOpen(menu);
        }
        isOpen = true;
    }

    /**
     * refresh menus
     *
     * @param menus
     */
    public void refreshMenu(List<DropDownMenuBase> menus) {
        // New menus are queued before their fragments are added, so onMenuViewCreated can count
        // them down to the created notification.
        waitCreateMenus.addAll(menus);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Old menus are closed, cleared and removed in the same transaction that adds the new
        // ones.
        if (this.menus != null && this.menus.size() > 0) {
            for (DropDownMenuBase menuBase : this.menus) {
                if (menuBase.getState() == 1) {
                    closeMenu(menuBase, false);
                }
                if (!menuBase.getSelectedValues().isEmpty()) {
                    menuBase.clear();
                }
                ft.remove(menuBase);
            }
            tabMenuView.removeAllViews();
            // The new menus are copied before this.menus is cleared, because the caller may pass
            // this.menus itself and clear would also empty the source.
            List<DropDownMenuBase> newMenus = new ArrayList<>(menus);
            this.menus.clear();
            this.menus.addAll(newMenus);
        } else {
            // On the first call the caller's list is adopted directly rather than copied.
            this.menus = menus;
        }

        //init tab view
        for (int i = 0; i < menus.size(); i++) {
            addTab(menus, i);
        }
        //refresh items
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).initMenuBarInfo(this, i);
            // Fragments go into popupMenuViews by its generated id and start hidden; they are
            // shown only by openMenu.
            ft.add(popupMenuViews.getId(), menus.get(i));
            ft.hide(menus.get(i));
        }
        ft.commitAllowingStateLoss();

        // commitAllowingStateLoss only schedules the transaction, so fragment views may not exist
        // yet; view creation is reported later through onMenuViewCreated.
        for (DropDownMenuBase menuBase : this.menus) {
            menuBase.onMenuBarCreated(this);
        }
    }

    /**
     * Resets every tab's padding to fixed 5dp sides and 12dp top and bottom, ignoring itemTop,
     * itemBottom and the 20dp padding of untitled tabs.
     */
    public void revertItemsTop() {
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            View childAt = tabMenuView.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                LinearLayout childLayout = (LinearLayout) childAt;
                if (childLayout.getChildCount() > 0) {
                    View childChildAt = childLayout.getChildAt(0);
                    if (childChildAt instanceof TextView) {
                        childChildAt.setPadding(dpTpPx(5f), dpTpPx(12f), dpTpPx(5f), dpTpPx(12f));
                    }
                }
            }
        }
    }

    /**
     * The last matching index wins; the position is unchanged when the menu is not in the list.
     */
    public void setCurrentMenu(DropDownMenuBase currentMenu) {
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) == currentMenu) {
                this.current_tab_position = i;
            }
        }
    }

    public void setDropDownMenu(List<DropDownMenuBase> menus, ViewGroup tabMenuParent) {
        // Must run after a FragmentManager is available, because refreshMenu uses it.
        this.contentView = tabMenuParent;
        //init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            closeNotEmptyMenu(false);
        });
        maskView.setVisibility(GONE);
        // The mask is added before the popup container, so the container is drawn above it.
        tabMenuParent.addView(maskView);

        //init popup menu views
        popupMenuViews = new LinearLayout(getContext());
        popupMenuViews.setOrientation(LinearLayout.VERTICAL);
        // FragmentTransaction.add needs a container id, so one is generated here.
        popupMenuViews.setId(View.generateViewId());
        popupMenuViews.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        popupMenuViews.setVisibility(GONE);
        if (showTopLine) {
            ImageView topLine = new ImageView(getContext());
            // The line height is 2 raw pixels, not dp.
            topLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2));
            topLine.setBackgroundColor(Color.parseColor("#EBEBEB"));
            popupMenuViews.addView(topLine);
        }
        tabMenuParent.addView(popupMenuViews);

        refreshMenu(menus);

        // onMenuBarLoadFinish is called only after refreshMenu has queued every fragment.
        for (DropDownMenuBase menu : this.menus) {
            menu.onMenuBarLoadFinish();
        }
        // A MenuDropLayout parent is given a reference back to this bar.
        if (tabMenuParent instanceof MenuDropLayout) {
            ((MenuDropLayout) tabMenuParent).setMenuBar(this);
        }
    }

    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    public void setGoneMenuParent(boolean goneMenuParent) {
        this.goneMenuParent = goneMenuParent;
    }

    /**
     * Applied at once when the mask exists; otherwise setDropDownMenu uses the stored value.
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        if (maskView != null)
            maskView.setBackgroundColor(maskColor);
    }

    public void setOnMenuOpenCloseListener(OnMenuOpenCloseListener onMenuOpenCloseListener) {
        this.onMenuOpenCloseListener = onMenuOpenCloseListener;
    }

    public void setOnMenuTabItemCreatedListener(OnMenuTabItemCreatedListener onMenuTabItemCreatedListener) {
        this.onMenuTabItemCreatedListener = onMenuTabItemCreatedListener;
    }

    public void setOnMenusChangedListener(OnMenusChangedListener onMenusChangedListener) {
        this.onMenusChangedListener = onMenusChangedListener;
    }

    public void setOnMenusCreatedListener(OnMenusCreatedListener onMenusCreatedListener) {
        this.onMenusCreatedListener = onMenusCreatedListener;
    }

    public void setSingleMode(boolean isSingle) {
        this.singleMode = isSingle;
    }

    /**
     * Changes the wrapper's clickability, which is where the click listener sits; index is the tab
     * index.
     */
    public void setTabEnable(int index, boolean enabled) {
        tabMenuView.getChildAt(index).setClickable(enabled);
    }

    /**
     * A value of -1 removes the icon.
     */
    public void setTabIcon(int res, int index) {
        getChildTv(index).setCompoundDrawablesWithIntrinsicBounds(null, null, res != -1 ? ContextCompat.getDrawable(context, res) : null, null);

    }

    /**
     * color is a colour resource id, resolved through ContextCompat by setTabTextColor.
     */
    public void setTabText(String text, @ColorRes int color, int index) {
        setTabText(text, index);
        setTabTextColor(color, index);
    }

    public void setTabText(String text, int index) {
        getChildTv(index).setText(text);
    }

    public void setTabTextColor(int color, int index) {
        getChildTv(index).setTextColor(ContextCompat.getColor(context, color));
    }

    public void setTabVisible(int index, int visibility) {
        tabMenuView.getChildAt(index).setVisibility(visibility);
    }

    public DropDownMenuBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 关闭指定菜单
     */
    public void closeMenu(DropDownMenuBase menuBase, boolean isFinalClose, boolean isAnim) {
        //close menu items
        long close_time = !menuBase.isEmpty && isAnim ? anim_menu_out.getDuration() : 0;


        // The hide of contentView waits close_time, which is the out animation length, or 0 for an
        // empty menu or a close without animation. This lets the out animation finish while the
        // parent is visible.
        if (goneMenuParent) {
            goneMenuParentHandler.removeCallbacks(goneMenuParentRunnable);
            goneMenuParentHandler.postDelayed(goneMenuParentRunnable, close_time);
        }
        // Runs when the menu is in the list or a current tab exists; a menu not in the list falls
        // back to current_tab_position.
        if (current_tab_position != -1 || getMenuIndex(menuBase) != -1) {
            int menuIndex = getMenuIndex(menuBase);
            if (menuIndex == -1) {
                menuIndex = this.current_tab_position;
            }

            //close menu item state
            if (menuBase.getState() != 2) {
                // Skipped when the state is already 2, for example after closeNotEmptyMenu. In
                // that case the tab reset and the out animation are not repeated here.
                getChildTv(menuIndex).setTextColor(ContextCompat.getColor(context, menus.get(menuIndex).getCloseTextColor()));
                getChildTv(menuIndex).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, menus.get(menuIndex).getMenuUnselectedIcon()), null);
                if (!menuBase.isEmpty && isAnim) {
                    popupMenuViews.startAnimation(anim_menu_out);
                    maskView.startAnimation(anim_mask_out);
                    // Only the animated path clears current_tab_position; a close without
                    // animation keeps it.
                    this.current_tab_position = -1;
                } else {
                    maskView.setVisibility(GONE);
                    popupMenuViews.setVisibility(GONE);
                }
                menuBase.selectTypeChange(2);
            }
            // onMenuClose waits the same close_time and runs only if the menu still reports open
            // at that moment.
            new Handler().postDelayed(() -> {
                if (menuBase.isOpen()) {
                    menuBase.onMenuClose(isFinalClose);
                }
            }, close_time);
            if (onMenuOpenCloseListener != null) {
                onMenuOpenCloseListener.menuClose(menuBase);
            }
        }
        // Cleared even when no tab index could be resolved and nothing else was done.
        isOpen = false;

    }

    /**
     * 关闭当前打开的菜单
     */
    public void closeMenu() {
        // Passes true, which the next overload uses as the animate flag.
        closeMenu(true);
    }

    /**
     * 关闭当前打开的菜单
     */
    public void closeMenu(boolean fromSearch) {
        // fromSearch becomes isAnim. Every menu in state 1 is closed with isFinalClose false.
        for (DropDownMenuBase menuBase : menus) {
            if (menuBase.getState() == 1) {
                closeMenu(menuBase, false, fromSearch);
            }
        }
    }

    /**
     * 关闭指定的非空菜单
     *
     * @param searchClose
     */
    public void closeNotEmptyMenu(DropDownMenuBase menu, boolean searchClose) {
        closeNotEmptyMenu(getMenuIndex(menu), searchClose);
    }

    /**
     * 关闭指定位置的非空菜单，位置为 -1 时关闭当前菜单
     *
     * @param searchClose
     */
    public void closeNotEmptyMenu(int index, boolean searchClose) {
        // Does nothing when no index is given and there is no current tab, for example a mask
        // click after an animated close has set the position to -1.
        if (current_tab_position != -1 || index != -1) {
            if (index == -1) {
                index = current_tab_position;
            }
            DropDownMenuBase menu = menus.get(index);
            // For an empty menu only the mask and popup are hidden; its state and tab look stay as
            // they were.
            if (menu.isEmpty) {
                maskView.setVisibility(GONE);
                popupMenuViews.setVisibility(GONE);
            } else {
                //close menu item state
                getChildTv(index).setTextColor(ContextCompat.getColor(context, menus.get(index).getCloseTextColor()));
                getChildTv(index).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, menus.get(index).getMenuUnselectedIcon()), null);

                // Out animations start only on views that are visible, and the listener hides each
                // view when its animation ends.
                if (popupMenuViews.getVisibility() == VISIBLE) {
                    popupMenuViews.startAnimation(anim_menu_out);
                }
                if (maskView.getVisibility() == VISIBLE) {
                    maskView.startAnimation(anim_mask_out);
                }
                menu.selectTypeChange(2);
                current_tab_position = -1;
                // searchClose is passed on as isFinalClose. Because the state is already 2,
                // closeMenu skips its own reset and only schedules the parent hide, onMenuClose
                // after the animation length, and the close listener.
                closeMenu(menu, searchClose);
            }
        }
    }

    public DropDownMenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unwraps one level of a platform or AppCompat ContextThemeWrapper to reach a
        // FragmentActivity.
        if (!(context instanceof FragmentActivity)) {
            if (context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
                context = ((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext();
            }
        }
        // Otherwise this.context stays null and mFragmentManager must be set through
        // setFragmentManager.
        if (context instanceof FragmentActivity) {
            this.context = (FragmentActivity) context;
            mFragmentManager = this.context.getSupportFragmentManager();
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenuBar);
        // Padding defaults to 12dp when the attribute is missing.
        itemTop = typedArray.getDimensionPixelSize(R.styleable.DropDownMenuBar_item_top, Utils.dp2px(context, 12));
        itemBottom = typedArray.getDimensionPixelSize(R.styleable.DropDownMenuBar_item_bottom, Utils.dp2px(context, 12));
        showTopLine = typedArray.getBoolean(R.styleable.DropDownMenuBar_show_top_line, false);
        typedArray.recycle();
        anim_menu_out = AnimationUtils.loadAnimation(getContext(), R.anim.esf_drop_down_menu_out);
        anim_mask_out = AnimationUtils.loadAnimation(getContext(), R.anim.esf_drop_down_mask_out);
        anim_menu_out.setAnimationListener(animationListener);
        anim_mask_out.setAnimationListener(animationListener);

        setOrientation(LinearLayout.VERTICAL);
        maskColor = ContextCompat.getColor(context, R.color.drop_down_menu_maskColor);
        // init tab view
        tabMenuView = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(LinearLayout.HORIZONTAL);
        tabMenuView.setBackground(getBackDrawable());
        tabMenuView.setLayoutParams(params);
        // The tab row is inserted at index 0 so it stays the bar's first child.
        addView(tabMenuView, 0);
    }

    /**
     * Fired by onMenuViewCreated when the last menu queued by refreshMenu reports its view.
     */
    public interface OnMenusCreatedListener {
        void menusCreated();
    }

    /**
     * Called from addTab before the wrapper is attached; index is the menu's position.
     */
    public interface OnMenuTabItemCreatedListener {
        void onMenuTabItemCreated(LinearLayout layout, TextView textView, int index);
    }

    /**
     * menuOpen is called by openMenu; menuClose is called by the three-argument closeMenu whenever
     * a tab index resolves.
     */
    public interface OnMenuOpenCloseListener {
        void menuClose(DropDownMenuBase menuBase);

        void menuOpen(DropDownMenuBase menuBase);
    }
}
