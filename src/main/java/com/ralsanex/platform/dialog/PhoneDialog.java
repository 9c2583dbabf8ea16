/*
 * Shows a full-screen dialog that offers to dial one phone number. The constructor inflates the
 * layout, fills the number label and stretches the window to the display size. The buttons have no
 * click handling from this class until callers invoke callPhone and disDialog, or attach their own
 * listeners through the getters. Confirm places the call through the context given at construction
 * and then dismisses.
 */
package com.ralsanex.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsanex.platform.R;

public class PhoneDialog extends Dialog {

	private ImageButton imCancel, imConfirm;
	private String mMsg;
	private TextView tvPhoneNum;
	private String mPhoneNo;
	private Context mContext;

	public PhoneDialog(Context context, String num) {
		// With only a number, the same value is used as the message.
		this(context, num, num);
	}

	public PhoneDialog(Context context, String msg, String num) {
		super(context, R.style.dialog_menu);
		mContext = context;
		mPhoneNo = num;
		mMsg = msg;
		// init runs last because it reads mPhoneNo for the label.
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_phone);
		imCancel = (ImageButton) findViewById(R.id.imCancel);
		imConfirm = (ImageButton) findViewById(R.id.imConfirm);
		tvPhoneNum = (TextView) findViewById(R.id.phone_number);

		// The label is a fixed prefix followed by the number; mMsg is not shown here.
		tvPhoneNum.setText("呼叫电话：" + mPhoneNo);
		setProperty();
	}
	
	/**
     * 设置对话框的一些属性
     */
    private void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // The window takes the full display width and height in pixels; the factor of one leaves
        // the values unchanged.
        lp.height = d.getHeight() * 1;
        lp.width = d.getWidth() * 1;
        window.setAttributes(lp);
    }
    
    public void callPhone(){
    	   imConfirm.setOnClickListener(new View.OnClickListener() {
      			@Override
      			public void onClick(View v) {
      				// ACTION_CALL dials at once rather than opening the dialer, so the app needs
      				// the CALL_PHONE permission.
      				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mPhoneNo));
      				mContext.startActivity(intent);
      				dismiss();
      			}
    	   });
    }
    
    public void disDialog(){
	     imCancel.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   	dismiss();
		   }
	     });
    }
	
   /**
    * Any listener set through a getter replaces the one installed by callPhone or disDialog, and
    * the reverse also holds.
    */
   public ImageButton getImCancel(){
		return imCancel;
	}
	public ImageButton getImConfirm(){
		return imConfirm;
	}
	
	
	
	/**
	 * 设置tip显示语句
	 * @param tip
	 */
	public void setTipText(String tip){
		TextView tipTextView = (TextView)findViewById(R.id.phone_dialog_tiptextview);
		// The tip view becomes visible even for a null tip, which then keeps the layout's own
		// text.
		tipTextView.setVisibility(View.VISIBLE);
		if(tip!=null){
			tipTextView.setText(tip);
		}
	}

}
