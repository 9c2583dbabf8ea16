/*
 * Base fragment for one tab of a drop-down filter menu. Subclasses supply the panel view, title,
 * decoding and clearing, while this class keeps the selected items and drives the matching tab on
 * a DropDownMenuBar. The bar is attached by initMenuBarInfo, and whichever of that call or
 * onViewCreated comes second reports the ready view to the bar. A selection arrives through
 * complete, which filters the items, sets the tab text colour, notifies the bar and hands a new
 * SelectResult to the OnCompleteListener. onMenuOpen and onMenuClose snapshot data from an
 * OnDataResetAction and restore it on a cancelled close. Methods that touch the tab call menuBar
 * directly, so initMenuBarInfo must run before them.
 */
package cn.com.dradafen.base.views.dropDownMenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class DropDownMenuBase extends Fragment {

    private View mView;
    /**
     * Holds one of the SelectState codes and starts at 0 (Default); clearNotChanged treats Default
     * with no values as nothing to clear.
     */
    private int state;
    private int menuDefaultIcon = R.mipmap.esf_drop_down_unselected_icon;
    private int menuSelectedIcon = R.mipmap.esf_drop_down_selected_icon;
    private int menuUnselectedIcon = R.mipmap.esf_drop_down_unselected_icon;
    private int menuCompleteIcon = R.mipmap.esf_drop_down_complete_icon;
    private float menuWeight = -1;
    private String menuTag;
    private Bundle bundle;
    private int textDefaultColor = R.color.drop_down_menu_textDefaultColor;
    private int textSelectedColor = R.color.drop_down_menu_textSelectedColor;
    private int textUnselectedColor = R.color.drop_down_menu_textUnselectedColor;
    private int textCompleteColor = R.color.drop_down_menu_textCompleteColor;
    private int tab_position;
    private DropDownMenuBar menuBar;
    private boolean enable = true;
    private List dataSource;
    private OnDataResetAction onDataResetAction;
    private OnViewCreatedListener onViewCreatedListener;
    private OnSelectTypeChangedListener onSelectTypeChangedListener;
    private OnCompleteListener onCompleteListener;
    private boolean isOpen = false;
    /**
     * Set by onCreateView when createView returned null and a blank View was returned instead.
     */
    protected boolean isEmpty = false;
    /**
     * True once onViewCreated has run, so that initMenuBarInfo can report the view to a bar
     * attached afterwards.
     */
    private boolean onViewCreated = false;

    public DropDownMenuBar getMenuBar() {
        return menuBar;
    }

    public int getTabPosition() {
        return tab_position;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public int getMenuDefaultIcon() {
        return menuDefaultIcon;
    }

    public int getMenuSelectedIcon() {
        return menuSelectedIcon;
    }

    public int getMenuCompleteIcon() {
        return menuCompleteIcon;
    }

    /**
     * Once any value is selected, the closed tab shows the complete icon instead of the unselected
     * one.
     */
    public int getMenuUnselectedIcon() {
        return checkHasValues() ? menuCompleteIcon : menuUnselectedIcon;
    }

    public void setMenuDefaultIcon(int menuDefaultIcon) {
        this.menuDefaultIcon = menuDefaultIcon;
    }

    public void setMenuSelectedIcon(int menuSelectedIcon) {
        this.menuSelectedIcon = menuSelectedIcon;
    }

    public void setMenuCompleteIcon(int menuCompleteIcon) {
        this.menuCompleteIcon = menuCompleteIcon;
    }

    public void setMenuUnselectedIcon(int menuUnselectedIcon) {
        this.menuUnselectedIcon = menuUnselectedIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with its selection and listeners, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // If the subclass returns null, a blank View is returned so the fragment still has a view,
        // and isEmpty records it.
        if (view == null) {
            view = new View(getActivity());
            isEmpty = true;
        }
        return view;
    }

    protected void onMenuBarLoadFinish() {
    }

    protected void onMenuBarCreated(View view) {
    }

    /**
     * Links this menu to its bar and tab index. If the view already exists the bar is told now;
     * otherwise onViewCreated does it, so either call order works.
     */
    public void initMenuBarInfo(DropDownMenuBar menuBar, int tabPosition) {
        this.menuBar = menuBar;
        this.tab_position = tabPosition;
        if (onViewCreated) {
            menuBar.onMenuViewCreated(this);
        }
    }

    public List<SelectItem> getSelectedValues() {
        return selectedValues;
    }

    /**
     * Items from the last applied result; setTitleAndResult keeps only the items whose value is
     * non-empty.
     */
    private List<SelectItem> selectedValues = new ArrayList<>();

    public abstract boolean decode(String resultCode, boolean setDefault);

    public boolean checkHasValues() {
        return selectedValues.size() > 0;
    }

    /**
     * Scans the selection and returns a new list of matches, which is empty when nothing matches;
     * the stored list is left unchanged.
     */
    public List<SelectItem> findSelectedByKey(String key) {
        List<SelectItem> list = new ArrayList<>();
        for (SelectItem item : getSelectedValues()) {
            if (item.getKey().equals(key)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * An item is kept only when both its key and its value match.
     */
    public List<SelectItem> findSelectedByKeyAndValue(String key, String value) {
        List<SelectItem> list = new ArrayList<>();
        for (SelectItem item : getSelectedValues()) {
            if (item.getValue().equals(value) && item.getKey().equals(key)) {
                list.add(item);
            }
        }
        return list;
    }

    public List<SelectItem> findSelectedByValue(String value) {
        List<SelectItem> list = new ArrayList<>();
        for (SelectItem item : getSelectedValues()) {
            if (item.getValue().equals(value)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Int codes stored in state, passed to selectTypeChange and compared in clearNotChanged.
     */
    public static final class SelectState {
        public static final int Default = 0;
        public static final int Selected = 1;
        public static final int UnSelected = 2;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Replaces the selection with the result's items that have non-empty values and takes the
     * result's bundle. The tab gets the complete colour if any item was kept and the default
     * colour otherwise. Example: values "2" and "" keep one item and give the complete colour.
     */
    public void setTitleAndResult(String title, SelectResult result) {
        selectedValues.clear();
        if (result.getResult() != null && result.getResult().size() > 0) {
            for (SelectItem item : result.getResult()) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    selectedValues.add(item);
                }
            }
        }
        bundle = result.getBundle();
        if (checkHasValues()) {
            menuBar.setTabText(title, textCompleteColor, tab_position);
        } else {
            menuBar.setTabText(title, textDefaultColor, tab_position);
        }
    }

    public void complete(String title, SelectResult result) {
        complete(title, result, true);
    }

    /**
     * Notifies the bar only when clearNotChanged reports that something was actually cleared.
     */
    public final void clear() {
        if (clearNotChanged()) {
            menuBar.menuValueChanged(this);
        }
    }

    /**
     * Always resets the tab to the title, default colour and default icon. It returns false when
     * there was nothing to clear (no values and Default state), or true after emptying the values
     * and resetting the state. onMenuClear runs in both cases.
     */
    public final boolean clearNotChanged() {
        menuBar.setTabText(getTitle(), textDefaultColor, tab_position);
        menuBar.setTabIcon(menuDefaultIcon, tab_position);
        if (!checkHasValues() && state == SelectState.Default) {
            onMenuClear();
            return false;
        }
        selectedValues.clear();
        state = SelectState.Default;
        onMenuClear();
        return true;
    }

    /**
     * An empty result code means no usable value was chosen, so the tab falls back to getTitle().
     * The result is applied before the bar is notified, so the bar reads the new values. With
     * change false the bar is not notified, but the listener still runs with isClick false.
     */
    public final void complete(String title, SelectResult result, boolean change) {
        if (TextUtils.isEmpty(result.getResultCode())) {
            title = getTitle();
        }
        setTitleAndResult(title, result);
        if (change) {
            menuBar.menuValueChanged(this);
            menuBar.closeNotEmptyMenu(this, true);
        }
        if (onCompleteListener != null) {
            // The listener receives the possibly replaced title and a SelectResult that shares
            // this menu's filtered selection list.
            onCompleteListener.onComplete(title, new SelectResult(this), change);
        }
    }

    protected abstract void onMenuClear();

    protected void closeMenu() {
        menuBar.closeMenu(this, false);
    }

    /**
     * Colour for the closed tab: complete when values exist and unselected otherwise, matching
     * getMenuUnselectedIcon.
     */
    public int getCloseTextColor() {
        return checkHasValues() ? textCompleteColor : textUnselectedColor;
    }

    public void setTextCompleteColor(int textCompleteColor) {
        this.textCompleteColor = textCompleteColor;
    }

    public int getTextDefaultColor() {
        return textDefaultColor;
    }

    public void setTextDefaultColor(int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public int getTextUnselectedColor() {
        return textUnselectedColor;
    }

    public void setTextUnselectedColor(int textUnselectedColor) {
        this.textUnselectedColor = textUnselectedColor;
    }

    protected void setTitle(String titleText) {
        menuBar.setTabText(titleText, tab_position);
    }

    protected void setTitle(String titleText, int colorId) {
        menuBar.setTabText(titleText, colorId, tab_position);
    }

    public abstract String getTitle();

    /**
     * Joins the selected values with "-", so "3" and "5" give "3-5". A dash is added only once the
     * builder is non-empty, so "" then "5" gives "5".
     */
    public String getResultCode() {
        StringBuilder code = new StringBuilder();
        for (SelectItem item : selectedValues) {
            code.append(!TextUtils.isEmpty(code) ? "-" : "").append(item.getValue());
        }
        return code.toString();
    }

    public DropDownMenuBase setMenuTag(String tag) {
        this.menuTag = tag;
        return this;
    }

    public String getMenuTag() {
        return menuTag;
    }

    public float getMenuWeight() {
        return menuWeight;
    }

    public void setMenuWeight(float menuWeight) {
        this.menuWeight = menuWeight;
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.onViewCreatedListener = listener;
    }

    /**
     * Subclasses must call super: it stores the view for getView, marks the view as created,
     * notifies the listener and reports to an attached bar.
     */
    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        onViewCreated = true;
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onViewCreated(view);
        }
        if (menuBar != null) {
            menuBar.onMenuViewCreated(this);
        }
    }

    /**
     * Returns the view stored by onViewCreated, so it is null before that call and after
     * onDestroyView.
     */
    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
    }

    /**
     * Each of these lifecycle overrides also forwards the event to the analytics agent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyticsAgent.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void setOnSelectTypeChangedListener(OnSelectTypeChangedListener listener) {
        onSelectTypeChangedListener = listener;
    }

    /**
     * The listener runs before state is updated, so getState() inside it still returns the
     * previous state.
     */
    public void selectTypeChange(int state) {
        if (onSelectTypeChangedListener != null) {
            onSelectTypeChangedListener.onSelectTypeChanged(state);
        }
        this.state = state;
    }

    public interface OnViewCreatedListener {
        void onViewCreated(View view);
    }

    public interface OnSelectTypeChangedListener {
        void onSelectTypeChanged(int selectState);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Stores Utils.deepCopy of the reset action's initial data, so that a cancelled close can hand
     * it back.
     */
    protected void onMenuOpen() {
        Utils.hideInputMethod(getView());
        isOpen = true;
        if (onDataResetAction != null) {
            this.dataSource = Utils.deepCopy(onDataResetAction.getInitialData());
        }
    }

    /**
     * On a close without completion, passes the snapshot from onMenuOpen back to the reset action.
     * Nothing happens if there is no action or no snapshot.
     */
    protected void onMenuClose(boolean isComplete) {
        Utils.hideInputMethod(getView());
        isOpen = false;
        if (!isComplete) {
            if (onDataResetAction != null) {
                if (dataSource != null) {
                    onDataResetAction.onResetData(dataSource);
                }
            }
        }
    }

    public void setOnDataResetAction(OnDataResetAction onDataResetAction) {
        this.onDataResetAction = onDataResetAction;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Supplies the data to snapshot when the menu opens and receives it back when the menu closes
     * without completion.
     */
    public interface OnDataResetAction<T> {

        List<T> getInitialData();

        void onResetData(List<T> data);
    }

    public void setDefaultICon() {
        menuBar.setTabIcon(menuDefaultIcon, tab_position);
    }

    /**
     * The bar's enabled flag is always updated, but the tab look changes only when the flag really
     * flips. Disabling clears the selection, which can notify the bar, then removes the icon (-1)
     * and greys the title. Enabling restores the default icon and colour.
     */
    public void setEnable(boolean enable) {
        menuBar.setTabEnable(tab_position, enable);
        boolean change = this.enable != enable;
        this.enable = enable;
        if (change) {
            if (!enable) {
                clear();
                menuBar.setTabIcon(-1, tab_position);
                menuBar.setTabText(getTitle(), R.color.text_gray, tab_position);
            } else {
                menuBar.setTabIcon(menuDefaultIcon, tab_position);
                menuBar.setTabText(getTitle(), textDefaultColor, tab_position);
            }
        }
    }

    public void setVisible(int visible) {
        menuBar.setTabVisible(tab_position, visible);
    }

    protected void orderMenuChanged(DropDownMenuBase base) {
    }

    public interface OnCompleteListener {

        void onComplete(String currentTitle, SelectResult result, boolean isClick);
    }

    public interface OnGetTagListener {
        void onGetTag(String tag);
    }

    /**
     * Calls the listener only when a tag is set and the listener is not null.
     */
    public void getMenuTag(OnGetTagListener listener) {
        if (!TextUtils.isEmpty(menuTag)) {
            if (listener != null) {
                listener.onGetTag(menuTag);
            }
        }
    }

    /**
     * Keeps the given list itself, so later calls to clear and setTitleAndResult empty and refill
     * that same list.
     */
    public void setSelectedValues(List<SelectItem> selectedValues) {
        this.selectedValues = selectedValues;
    }
}
