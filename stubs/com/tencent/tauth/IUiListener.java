/* Plain stand-in for the old QQ open SDK (com.tencent.tauth / com.tencent.connect), not served: the answer of a QQ call. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    default void onWarning(int code) {
    }
}
