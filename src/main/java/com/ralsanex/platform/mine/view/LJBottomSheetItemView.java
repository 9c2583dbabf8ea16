/*
 * Bottom sheet item container that finds its image, text and unread-badge stub once its XML
 * children are inflated, and exposes them through getters for callers to fill in.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralsanex.platform.R;

public class LJBottomSheetItemView extends LinearLayout {

    private AppCompatImageView imageView;
    private ViewStub subScript;
    private TextView textView;


    public LJBottomSheetItemView(Context context) {
        super(context);
    }

    public LJBottomSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LJBottomSheetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here because the children exist only after inflation; before this
        // call, or when the view is built in code without these ids, the getters return null.
        imageView = (AppCompatImageView) findViewById(R.id.bottom_sheet_item_image);
        subScript = (ViewStub) findViewById(R.id.unread_stub);
        textView = (TextView) findViewById(R.id.bottom_sheet_item_text);
    }

    public AppCompatImageView getAppCompatImageView() {
        return imageView;
    }

    /**
     * Returns the stub itself; inflating it is left to the caller.
     */
    public ViewStub getSubScript() {
        return subScript;
    }

    public TextView getTextView() {
        return textView;
    }

}
