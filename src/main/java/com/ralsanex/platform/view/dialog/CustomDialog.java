/*
 * A Dialog subclass built from a Context, with a nested Builder that holds a title, content, two
 * button labels and a title-hiding flag.
 */
package com.ralsanex.platform.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context);
	}

	static class Builder {
		private String title;
		private String content;
		private String leftButton;
		private String rightButton;
		private boolean hidenTitle;

		public void build(Builder builder) {

		}
	}

}
