/*
 * Demo screen that sets up preferences, the message database and the image loader, then starts
 * IMMessageService. Each press of its button sends a fixed "Hello" text to one conversation.
 */
package com.ralsanex.socket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.im.socket.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageTextBody;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.util.IMSharedPrefUtil;

public class TestActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im);
		
		IMSharedPrefUtil.init(this);
		IMContentDB.init(this);
		ImageLoader2.init(this);
		IMMessageService.startService(this);
		
		// Conversation for a fixed full client id; the same id is used below to generate message
		// ids.
		final IMConversation instance = IMConversation.getInstance(this, "10000000@chat.example/android");
		
		findViewById(R.id.bt_sendmessage).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IMMessage msg = new IMMessage("text");
				IMMessageTextBody body = new IMMessageTextBody("Hello");
				msg.setBody(body);
				// Each click gets a fresh message id for that client before the message is added.
				msg.setMsg_id(IMConversation.getMsgId("10000000@chat.example/android"));
				instance.addMessage(msg);
			}
		});
	}
}
