package com.ralsanex.platform.mine.award;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;

/**
 * Award dialog with a close control and an action control. Either one dismisses the dialog first
 * and then notifies the listener, if one is set.
 */
public class AwardDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private View closeView;
	private TextView contentView,actionView,titleView;
	/** The hint under the title (dialog_award_hint, shown once set). */
	private TextView hintView;
	private AwardStatue statue;
	private AwardCallback callback;
	/**
     * 对话框点击监听器
     */
    private AwardDialogListener listener;

	/**
	 * The prize page's dialog (mine.ui.RecivePrizeActivity) of one kind: the action button says what
	 * it does for that kind, and the callback hears which kind was acted on.
	 */
	public AwardDialog(Context context, AwardStatue statue) {
		this(context);
		this.statue = statue;
		actionView.setText(statue.actionText);
	}

	public AwardDialog(Context context) {
		// The awardDialog style is passed to the super constructor, so it is applied before any
		// content view is inflated.
		super(context,R.style.awardDialog);
		this.context = context;
		initView();
	}
	
	/**
	 * This runs from the constructor, so every view field is set before a setter can be called.
	 * The null checks in the setters therefore only matter if the layout lacks an id.
	 */
	private void initView(){
		this.setContentView(R.layout.dialog_award);
		closeView = findViewById(R.id.dialog_award_close);
		titleView = (TextView) findViewById(R.id.dialog_award_title);
		contentView = (TextView) findViewById(R.id.dialog_award_content);
		actionView = (TextView) findViewById(R.id.dialog_award_action);
		hintView = (TextView) findViewById(R.id.dialog_award_hint);
		closeView.setOnClickListener(this);
		actionView.setOnClickListener(this);
		// This lets long award text scroll inside its own bounds instead of growing the dialog.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// With no key listener the text stays read-only, even though the movement method is set.
		contentView.setKeyListener(null);
	}
	
	/**
	 * 设置点击监听器
	 * @param listener
	 */
	public void setListener(AwardDialogListener listener) {
		this.listener = listener;
	}
	/**
	 * 设置对话内容文字
	 * @param content
	 */
	public void setContentText(String content){
		if(contentView != null)
			contentView.setText(content);
	}
	/**
	 * 隐藏关闭按钮
	 */
	public void hideCloseView(){
		if(closeView != null){
			closeView.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置标题文字
	 * @param content
	 */
	public void setTitleText(String content){
		if(titleView != null)
			titleView.setText(content);
	}
	
	/**
	 * 设置提示文字
	 */
	public void setHint(String hint){
		hintView.setText(hint);
		hintView.setVisibility(android.text.TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
	}

	public void setCallback(AwardCallback callback) {
		this.callback = callback;
	}

	/** The prize page's listener: the close button, or the action of the dialog's kind. */
	public interface AwardCallback {
		void onClose();
		void onAction(AwardStatue statue);
	}

	/**
	 * The kinds of prize dialog, by the prize type code of the task API: "2" no chances left and
	 * "4" the activity has ended (the codes the prize page sets itself); a prize won, none won and
	 * a claimed reward are the server's other codes. An unknown code is the ended kind. HAS_AWARD,
	 * the new-user reward waiting, is shown by the page alone.
	 */
	public enum AwardStatue {
		GET_AWARD("1", "查看奖品"), NOT_CHANCE("2", "去做任务"), NOT_GET_AWARD("3", "知道了"),
		AWARD_END("4", "知道了"), RECIVE_AWARD("5", "查看奖品"), HAS_AWARD("", "立即领取");

		private final String code;
		private final String actionText;

		AwardStatue(String code, String actionText) {
			this.code = code;
			this.actionText = actionText;
		}

		public static AwardStatue fromCode(String code) {
			for (AwardStatue statue : values()) {
				if (!statue.code.isEmpty() && statue.code.equals(code)) {
					return statue;
				}
			}
			return AWARD_END;
		}
	}

	/**
	 * Callbacks fire after dismiss(), so the dialog is already hidden when they run.
	 */
	public interface AwardDialogListener {
        public void close();
        public void action();
    }

	@Override
	public void onClick(View v) {
		// The click is tracked before the switch, so clicks on any view routed here are recorded,
		// including ids that no case handles.
		AnalyticsAgent.trackViewClick(v);
		switch(v.getId()){
		case R.id.dialog_award_close:
			dismiss();
			if(listener != null){
				listener.close();
			}
			if(callback != null){
				callback.onClose();
			}
			break;
			
		case R.id.dialog_award_action:
			dismiss();
			if(listener != null){
				listener.action();
			}
			if(callback != null){
				callback.onAction(statue);
			}
			break;
		}
	}
	
}
