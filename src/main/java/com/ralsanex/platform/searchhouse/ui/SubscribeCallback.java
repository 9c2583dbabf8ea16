package com.ralsanex.platform.searchhouse.ui;

import com.ralsanex.platform.R;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.util.ResponseCallback;

/**
 * The answer to the detail screen's subscription (IMMessageModel.subscribeHouse): the subscribed
 * house becomes a conversation (IMMessageModel.subscribeSuccess, read for a plain subscription,
 * unread when it came from the ask button) and the button says so; either way the button is
 * enabled again. For the map search (SearchHouseFragment, subscribing the house it opens a chat
 * for): the house becomes a read conversation.
 */
class SubscribeCallback extends ResponseCallback {

    private final NewHouseDetailInfoActivity activity;
    private final NewHouseDetailInfoActivity.SubscriptionType type;

    private final SearchHouseFragment fragment;

    SubscribeCallback(NewHouseDetailInfoActivity activity, NewHouseDetailInfoActivity.SubscriptionType type) {
        this.activity = activity;
        this.type = type;
        this.fragment = null;
    }

    SubscribeCallback(SearchHouseFragment fragment) {
        this.activity = null;
        this.type = null;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, final String result) {
        callbackOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    if (fragment.getActivity() != null) {
                        IMMessageModel.subscribeSuccess(fragment.getActivity().getApplicationContext(), result, "1");
                    }
                    return;
                }
                String isRead = NewHouseDetailInfoActivity.SubscriptionType.ASK_SUBSCRIPTION.equals(type) ? "0" : "1";
                IMMessageModel.subscribeSuccess(activity.getApplicationContext(), result, isRead);
                if (activity.subscribeButton != null) {
                    activity.subscribeButton.setText(R.string.pop_window_subscribe_button_color);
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
                if (activity != null && activity.subscribeButton != null) {
                    activity.subscribeButton.setEnabled(true);
                }
            }
        });
    }
}
