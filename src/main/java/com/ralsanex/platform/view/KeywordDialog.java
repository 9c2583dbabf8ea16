package com.ralsanex.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;

/**
 * The operating picture the older filter screen shows when the typed text is the configured keyword's title
 * (MapSearchDefData.Entry.keyword): the picture, and a listener for a tap on it.
 */
public class KeywordDialog extends Dialog {

    private final ImageView pictureView;

    public KeywordDialog(Context context) {
        super(context);
        pictureView = new ImageView(context);
        pictureView.setAdjustViewBounds(true);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pictureView.setContentDescription(context.getString(R.string.keyword_dialog_picture));
        setContentView(pictureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    public void setPicture(String picture) {
        ImageLoader2.load(pictureView, picture);
    }

    public void setOnPictureClickListener(View.OnClickListener listener) {
        pictureView.setOnClickListener(listener);
    }
}
