package cn.com.dradafen.utils.event;

/**
 * Asks the personal shop to switch to the tab whose act matches ("8" evaluations, "7" album,
 * "6" videos, "2" houses).
 */
public class ShopChangePageEvent {

    public final String act;

    public ShopChangePageEvent(String act) {
        this.act = act;
    }
}
