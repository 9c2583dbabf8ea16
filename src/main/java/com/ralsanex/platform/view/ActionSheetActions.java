package com.ralsanex.platform.view;

/**
 * What an action sheet row does when it is picked.
 */
public interface ActionSheetActions {

    interface ActionCallback {
        void action();
    }
}
