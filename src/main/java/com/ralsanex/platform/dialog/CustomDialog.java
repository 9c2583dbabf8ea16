/*
 * Dialog that resizes its window to the full default display in every constructor. Only the
 * context-and-layout constructor applies the dialog_menu style and sets content. The others keep
 * the default or caller-chosen theme and leave content to the caller.
 */
package com.ralsanex.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.ralsanex.platform.R;

/**
 * 由于样式直接定义了，目前只有一种样式，
 * 所有尺寸都为屏幕的尺寸
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        setProperty();
    }

    public CustomDialog(Context context, int contentView) {
        super(context, R.style.dialog_menu);
        setContentView(contentView);
        setProperty();
    }

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setProperty();
    }


    /**
     * Copies the display's pixel width and height into the window's layout params.
     */
    private void setProperty() {
        // 设置显示属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        lp.height = (int) (d.getHeight()*1);
        lp.width = (int) (d.getWidth()*1);
        dialogWindow.setAttributes(lp);
    }

}
