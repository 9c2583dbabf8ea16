/*
 * Abstract fragment base that, in onCreate, stores the app-wide context from IMContext and creates
 * mHandler with itself as callback. Subclasses receive posted messages by overriding
 * handleMessage; the default consumes every message.
 */
package com.ralsanex.socket.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralsanex.socket.util.IMContext;

public abstract class BaseFragment extends Fragment implements Handler.Callback {
	protected Context mContext;

	protected Handler mHandler;

	public BaseFragment() {
		super();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = IMContext.getInstance();
		// mHandler stays null until onCreate runs, and it uses the looper of the thread that calls
		// onCreate.
		mHandler = new Handler(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) { 
		super.onViewCreated(view, savedInstanceState);
	}
}
