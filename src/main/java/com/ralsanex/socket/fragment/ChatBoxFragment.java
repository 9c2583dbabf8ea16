/*
 * Hosts the chat screen layout and, on each non-null URI, passes that URI and the item listener to
 * the input fragment and to the message list fragment, both found by android ids. It then gives
 * the input fragment a reference to the list fragment. The child fragment manager is searched
 * first, falling back to the activity's manager.
 */
package com.ralsanex.socket.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.im.socket.R;
import com.ralsanex.socket.receiver.MessageListener;

public class ChatBoxFragment extends ObservserFragment {

	private Context mContext;
 
	private View mRoot;

	private MessageListener mListener;

	@Override
	void nofifyUri(Uri notifyUri) {
		if (notifyUri != null) {
			InputOberverFragment inputOberverFragment = null;
			ChatBoxMessageListFragment messageListFragment = null;
			// getChildFragmentManager exists only from API 17, so on older releases both lookups
			// fall through to the activity's fragment manager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
				inputOberverFragment = (InputOberverFragment) getChildFragmentManager().findFragmentById(android.R.id.inputArea);
				messageListFragment = (ChatBoxMessageListFragment) getChildFragmentManager().findFragmentById(android.R.id.list);
			}
			if (inputOberverFragment == null)
				inputOberverFragment = (InputOberverFragment) getFragmentManager().findFragmentById(android.R.id.inputArea);
			
			if (messageListFragment == null)
				messageListFragment = (ChatBoxMessageListFragment) getFragmentManager().findFragmentById(android.R.id.list);

			// Both fragments must be found in one of the managers by now, because neither result
			// is null-checked.
			inputOberverFragment.setUri(notifyUri, getIMMessageItemListener());
			messageListFragment.setUri(notifyUri, getIMMessageItemListener());
			inputOberverFragment.setMessageListFragment(messageListFragment);
 
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once, and the same instance is returned on later calls.
		if (mRoot == null) {
			mRoot = inflater
					.inflate(R.layout.chat_box_layout, container, false);
		}
		return mRoot;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
 
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setListener(MessageListener listener) {
		mListener = listener;

	}
	
}
