package com.ralsanex.platform.searchhouse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ralsanex.platform.R;

/**
 * First-open guide of the voice search: tells how to search by voice; its button turns the
 * guide away.
 */
public class GuideDialog extends Dialog {

    private View.OnClickListener rejectListener;

    public GuideDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_speech_guide);
        findViewById(R.id.tv_guide_reject).setOnClickListener(v -> {
            if (rejectListener != null) {
                rejectListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public GuideDialog setOnRejectClickListener(View.OnClickListener listener) {
        this.rejectListener = listener;
        return this;
    }
}
