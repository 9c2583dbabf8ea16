/*
 * Told when a FlipLayoutManager list starts scrolling and when it settles.
 */
package com.ralsanex.platform.view.flipview;

public interface FlipStateListener {

    void onFlipStart();

    void onFlipEnd();
}
