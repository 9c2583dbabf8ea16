package com.ralsanex.platform.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * Shows one message dialog at a time; the single Dialog is held in a static field and reused
 * across calls for the same Activity, and rebuilt when a different Activity shows it.
 */
public class ConfirmCancelDialog {
	
       private static Dialog dialog;
       
       public ConfirmCancelDialog(Activity activity) {
       }

       private static  void show(Activity activity, String msg) {
     	  View viewDialog = View.inflate(activity, R.layout.dialog_city_difference, null);
  	      TextView txCancel = (TextView)viewDialog.findViewById(R.id.dialog_cancel_btn);
  	      TextView txOk = (TextView)viewDialog.findViewById(R.id.dialog_ok_btn);
  	      TextView mDialogContent = (TextView) viewDialog.findViewById(R.id.dialog_content);
	      txCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		  });
	      txOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
	      // The first call for an Activity builds and configures the Dialog; later calls only swap
	      // in a freshly inflated view and message. The new view's button listeners are set every time.
	      if(dialog == null || dialog.getOwnerActivity() != activity) {
	    	  dialog = new Dialog(activity, R.style.dialog);
	    	  dialog.setOwnerActivity(activity);
	    	  // Back cannot close the dialog, but because of the next setting a touch outside it
	    	  // still can.
	    	  dialog.setCancelable(false);
	    	  dialog.setContentView(viewDialog);
	    	  mDialogContent.setText(msg);
	    	  dialog.setCanceledOnTouchOutside(true);
	      } else {
	    	  dialog.setContentView(viewDialog);
		      mDialogContent.setText(msg);
		  }
	      dialog.show();
        }
       
       public static void dismiss() {
    	   // Calling this before any show does nothing; otherwise the dialog is hidden if shown
    	   // and its reference dropped.
    	   if(dialog != null) {
    		   if(dialog.isShowing()) {
        		   dialog.dismiss();
        	   }
    		   dialog = null;
    	   }
       }
}
