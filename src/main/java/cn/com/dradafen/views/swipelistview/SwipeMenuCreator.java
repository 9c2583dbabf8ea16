package cn.com.dradafen.views.swipelistview;

/**
 * Fills the swipe menu of a row (called once for each row view made).
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
