package com.ralsanex.platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog in the given theme whose content is the caller's view (the look-house screens' success
 * and prompt dialogs).
 */
public class NewLeJuDialog extends Dialog {

	public NewLeJuDialog(Context context, View contentView, int theme) {
		super(context, theme);
		setContentView(contentView);
	}
}
