/*
 * Base activity that applies the common chat theme, finishes itself when the exit observer fires,
 * and tracks foreground state. The observer is registered in onCreate and removed in onDestroy.
 * onStop clears LoginManager.isForeground when AppUtil reports the app went to the background, and
 * onResume calls active() on the SDK instance while that flag is false.
 */
package com.bellabex.openchat.ui.abstractcommponts;

import android.app.Activity;
import android.os.Bundle;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.AppUtil;
import com.bellabex.openchat.lib.ResStyle;

import matrix.sdk.DalmeliaInstance;

public class ParentActivity extends Activity {
	
	private static final String TAG = ParentActivity.class.getSimpleName();
    private OpenChatExitObserverImpl openChatExitObserverImpl;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
           // Applied before any subclass calls setContentView, so their views inflate with this
           // theme.
           setTheme(ResStyle.getStype_chat_common_style());
           openChatExitObserverImpl = new OpenChatExitObserverImpl();
           ObserverManager.getInstance().addOpenChatExitObserver(openChatExitObserverImpl);
	}
	protected void onStop() {
		super.onStop();
		if (AppUtil.isApplicationBroughtToBackground(this)) {
			LoginManager.isForeground = false;
		}
	};
	protected void onResume() {
		super.onResume();
		// Reactivates only when an earlier onStop saw the whole app leave the foreground, not on
		// every resume.
		if (!LoginManager.isForeground) {
			DalmeliaInstance.getInstance().active();
		}
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the manager stops holding this finished
        // activity.
        ObserverManager.getInstance().removeOpenChatExitObserver(openChatExitObserverImpl);

    }
    class OpenChatExitObserverImpl implements ObserverIface.OpenChatExitObserver {
        @Override
        public void handle() {
            ParentActivity.this.finish();
        }
    }
}
