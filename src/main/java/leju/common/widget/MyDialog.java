/*
 * Shows a dialog that holds only a ProgressBar over a transparent, 40% dimmed window. The window
 * is offset by -20 on y and is not closed by touches outside it.
 */
package leju.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ralsanex.common.R;

public class MyDialog extends Dialog {
	private Context context = null;
	private Window window = null;

	public MyDialog(Context context) {
		super(context);
		this.context = context;
	}

	public void showDialog() {

		// All of this setup happens here, so calling show() alone skips it.
		setContentView(new ProgressBar(context));
		window = getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams wl = window.getAttributes();
		setCanceledOnTouchOutside(false);
		wl.dimAmount = 0.4f;
		wl.y = -20;
		window.setAttributes(wl);
		show();
	}
}
