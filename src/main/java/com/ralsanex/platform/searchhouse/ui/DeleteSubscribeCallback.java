package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.R;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.util.ResponseCallback;

/**
 * The answer to the detail screen's cancelled subscription: the house's conversation and its
 * messages go (IMMessageModel.cancelSubscribeSuccess) and the button offers to subscribe again;
 * either way it is enabled again.
 */
class DeleteSubscribeCallback extends ResponseCallback {

    private final NewHouseDetailInfoActivity activity;
    private final String fromId;

    DeleteSubscribeCallback(NewHouseDetailInfoActivity activity, String fromId) {
        this.activity = activity;
        this.fromId = fromId;
    }

    @Override
    public void onSuccess(int code, String result) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                IMMessageModel.cancelSubscribeSuccess(activity.getApplicationContext(), fromId);
                if (activity.subscribeButton != null) {
                    activity.subscribeButton.setText(R.string.detail_info_bottom_subscribe);
                    activity.subscribeButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onResponceFailure(int statu, String errorMsg) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity.subscribeButton != null) {
                    activity.subscribeButton.setEnabled(true);
                }
            }
        });
    }
}
