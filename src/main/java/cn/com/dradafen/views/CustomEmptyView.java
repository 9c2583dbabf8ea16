/*
 * Builds an empty-state panel by inflating its layout into this vertical, centred LinearLayout and
 * keeping its image, text and button views; each setter returns this so calls chain after
 * builder(context).
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;

/**
 * The hint a list shows when it has nothing: an optional picture over a line of text.
 */
public class CustomEmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView contentView;
    private TextView btnView;

    public static CustomEmptyView builder(Context context) {
        return new CustomEmptyView(context);
    }

    public CustomEmptyView(Context context) {
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.esf_view_custom_empty, this);
        imageView = findViewById(R.id.esf_empty_img);
        contentView = findViewById(R.id.esf_empty_content);
        btnView = findViewById(R.id.esf_empty_btn);
    }

    /**
     * Makes the image visible whenever a picture is given, so calling this is what turns the
     * picture on.
     */
    public CustomEmptyView setImgRes(int resId) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
        return this;
    }

    public CustomEmptyView setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Like setImgRes, shows the button only when called, and sets its label and click handler
     * together.
     */
    public CustomEmptyView setBtn(String text, View.OnClickListener listener) {
        btnView.setVisibility(View.VISIBLE);
        btnView.setText(text);
        btnView.setOnClickListener(listener);
        return this;
    }
}
