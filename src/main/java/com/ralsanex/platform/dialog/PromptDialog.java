/*
 * Shows a full-screen prompt whose title, text and button image depend on the style string given
 * to the constructor. Only "look_house_success" changes the content; any other style keeps the
 * layout defaults. After construction, callers invoke disDialog so that the button sets
 * MyLookHouseSave's static flag, opens that activity and closes the dialog.
 */
package com.ralsanex.platform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lookhouse.MyLookHouseSave;

/**
 * 提示对话框
 * 
 */
public class PromptDialog extends Dialog {
	private Activity mContext;
	private ImageButton imCancel;
	private TextView tvInfo;
	private TextView tvTitle;
	public PromptDialog(Activity context,String style){
	    super(context, R.style.dialog_menu);
	    mContext = context;
		setContentView(R.layout.dialog_prompt);
		
		 tvTitle  = (TextView) findViewById(R.id.tvTitle);
		 tvInfo = (TextView) findViewById(R.id.agent_houselist_bottom_name);
		    imCancel = (ImageButton) findViewById(R.id.imCancel);
		    // style must not be null, because equals is called on it.
		    if(style.equals("look_house_success")){
		    	tvTitle.setText("报名成功");
		    	tvInfo.setText("报名成功，请留意看房短信通知。");
		    	imCancel.setImageResource(R.drawable.btn_lookhouse_car);
		    }else if (style.equals("description_information")) {
			}
		  setProperty();
	}
	
	
	 /**
     * 设置对话框的一些属性
     */
    private void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        lp.height = d.getHeight() * 1;
        lp.width = d.getWidth() * 1;
        window.setAttributes(lp);
    }
    
    public void disDialog(){
	     imCancel.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			     // The static flag is set before startActivity, so it is already true when
			     // MyLookHouseSave starts.
			     MyLookHouseSave.isDataChanged = true;
			     Intent i = new Intent(mContext, MyLookHouseSave.class);
			     mContext.startActivity(i);
			   	dismiss();
		   }
	     });
    }
}
