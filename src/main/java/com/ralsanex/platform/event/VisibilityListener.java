/*
 * Callback that receives a single boolean each time a visibility change is reported.
 */
package com.ralsanex.platform.event;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visibility);
}
