/*
 * Gives app code one shared entry point to the bottom tab bar. Each BottomTabLayoutNew registers
 * itself here in its constructor, and every public method forwards to that registered layout,
 * doing nothing while none exists.
 */
package com.ralsanex.platform.bottomtablayout;

public class BottomTabLayoutManager {
    private BottomTabLayoutNew tabLayout;

    public static BottomTabLayoutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Called from the BottomTabLayoutNew constructor, so the most recently constructed layout
     * replaces any earlier one.
     */
    protected void setTabLayout(BottomTabLayoutNew tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void applySkin(String status){
        if (tabLayout != null)
            tabLayout.setActivitySkin(status);
    }

    public void toggleCircleTab(boolean showCircle){
        if (tabLayout != null)
        tabLayout.toggleCircleRanklistTab(showCircle);
    }

    public void setCircleNum(int num){
        if (tabLayout != null)
            tabLayout.updateCircleFragment(num);
    }

    public void setVisible(boolean visible){
        if (tabLayout != null)
            tabLayout.setTabBarVisible(visible);
    }

    public void selectTab(int tabIndex){
        if (tabLayout != null)
            tabLayout.selectTab(tabIndex);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once through class initialization.
     */
    private static class SingletonHolder {
        public static final BottomTabLayoutManager INSTANCE = new BottomTabLayoutManager();
    }

    private BottomTabLayoutManager() {

    }
}
