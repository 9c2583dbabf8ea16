/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: what a MagicIndicator shows (a navigator), fed with the pager's scroll events. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
