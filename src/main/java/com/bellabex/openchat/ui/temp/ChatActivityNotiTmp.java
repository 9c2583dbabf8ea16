package com.bellabex.openchat.ui.temp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a chat notification: hands its extras ("uid" of a single talk, "gid" of a group) on
 * to the chat screen, looked up by name as the SDK's other entries do, and closes.
 */
public class ChatActivityNotiTmp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent(this, Class.forName("com.bellabex.openchat.opensource.ChatActivity"));
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }
}
