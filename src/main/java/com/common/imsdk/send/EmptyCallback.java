/*
 * No-op TIMCallBack for SDK calls whose success or error result is ignored.
 */
package com.common.imsdk.send;

import com.tencent.imsdk.TIMCallBack;

class EmptyCallback implements TIMCallBack {
    EmptyCallback() {
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
    }
}
