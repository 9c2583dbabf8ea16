/*
 * Turns telephony call-state changes into callbacks on one shared monitor. startListening
 * registers a PhoneStateWatcher with TelephonyManager, using the Context in AppContextHolder, so
 * that Context must be set first. stopListening unregisters the watcher and clears the field, so a
 * later start registers a fresh one. The watcher maps the idle, ringing and off-hook states to the
 * matching CallStateCallback method. It reads the callback when each event arrives, so setCallback
 * can be called before or after listening starts.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

public class CallStateMonitor {
	private static CallStateMonitor instance = new CallStateMonitor();
	private PhoneStateWatcher listener;
	private CallStateCallback callback;

	private CallStateMonitor() {

	}

	public static CallStateMonitor getInstance() {
		return instance;
	}

	public void startListening() {
		// The null check makes repeated calls register only one watcher.
		if (listener == null) {
			listener = new PhoneStateWatcher(this);
			TelephonyManager telMgr = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			telMgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	public void setCallback(CallStateCallback callback) {
		this.callback = callback;
	}

	public void stopListening() {
		if (listener != null) {
			TelephonyManager telMgr = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			// LISTEN_NONE has to be passed with the same watcher instance that was registered,
			// which is why the field is kept until this point.
			telMgr.listen(listener, PhoneStateListener.LISTEN_NONE);
			listener = null;
		}
	}

	class PhoneStateWatcher extends PhoneStateListener {

		/**
		 * The owner is the singleton held in a static field that is never reassigned, so this
		 * reference stays set; the null check below only guards the cleared case.
		 */
		WeakReference<CallStateMonitor> ownerRef;

		public PhoneStateWatcher(CallStateMonitor monitor) {
			ownerRef = new WeakReference<CallStateMonitor>(monitor);
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			CallStateMonitor monitor = ownerRef.get();
			if (monitor == null) {
				return;
			}
			// Any other state value is ignored, and with no callback set every event is dropped
			// silently.
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				if (monitor.callback != null) {
					monitor.callback.onIdle();
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				if (monitor.callback != null) {
					monitor.callback.onRinging();
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (monitor.callback != null) {
					monitor.callback.onOffhook();
				}
				break;
			}
		}
	}

	public interface CallStateCallback {
		public void onRinging();

		public void onIdle();

		public void onOffhook();
	}
}
