/*
 * Fragment-capable counterpart of ParentActivity: on top of the queued commits it inherits, it
 * finishes on the exit observer and tracks foreground state the same way, but applies no theme.
 * The observer is added in onCreate and removed in onDestroy, and onResume calls active() on the
 * SDK instance while LoginManager.isForeground is false.
 */
package com.bellabex.openchat.ui.abstractcommponts;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.AppUtil;

import matrix.sdk.DalmeliaInstance;

public abstract class ParentFragmentActivity extends FixAndroidFragmentCrashActivity {
	public FragmentManager fragmentManager;
    private OpenChatExitObserverImpl openChatExitObserverImpl;

    /**
     * Empty here, as is the two-argument overload; calling either on a subclass that does not
     * override it has no effect.
     */
    public void addNextFragment(String nextFragmentString) {
	    
	}
	public void addNextFragment(String nextFragmentString, int type) {
	    
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
           openChatExitObserverImpl = new OpenChatExitObserverImpl();
           ObserverManager.getInstance().addOpenChatExitObserver(openChatExitObserverImpl);
	}
	protected void onStop() {
		super.onStop();
		// Only a move of the whole app to the background clears the flag, not a switch between its
		// own screens.
		if (AppUtil.isApplicationBroughtToBackground(this)) {
			LoginManager.isForeground = false;
		}
	};
	protected void onResume() {
		super.onResume();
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
            ParentFragmentActivity.this.finish();
        }
    }

}
