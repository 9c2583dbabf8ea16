/*
 * Hosts the chat input bar and sets it up from a Uri. nofifyUri reads the query parameters to
 * decide whether sending is allowed, passes the target's hid and phone to the InputObserverView,
 * and stores the preset robot message and sender id in IMContext. It then looks up the
 * conversation and attaches the master observer, the optional slaver and every BASIC extension
 * observer to this fragment and view. Observers launch activities through this fragment.
 * onActivityResult routes results back by request code: 128 and above go to the extension at that
 * offset, and 16 goes to the camera observer.
 */
package com.ralsanex.socket.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.im.socket.R;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.input.CameraInputObserver;
import com.ralsanex.socket.input.InputObserver;
import com.ralsanex.socket.input.InputObserver.ExtendInputObserver;
import com.ralsanex.socket.ui.widget.InputObserverView;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMContext.InputType;

import java.util.List;

public class InputOberverFragment extends ObservserFragment {


	/**
	 * Message list fragment that scrolling is delegated to; it must be set through
	 * setMessageListFragment before scrollToBottom is called.
	 */
	private ChatBoxMessageListFragment fragment;

	private InputObserverView mInputObserverView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is looked up here, so nofifyUri must not run before onCreateView.
		// ObservserFragment only calls it from onViewCreated or once the fragment has its view.
		View view = inflater.inflate(R.layout.input_layout, container, false);
		mInputObserverView = (InputObserverView) view.findViewById(R.id.im_input);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void scrollToBottom() {
		fragment.scrollToBottom();
	}

	@Override
	void nofifyUri(Uri uri) {
		if (uri == null) {
			return;
		}
		String from_id = "";
		String arg = "";
		String arg_target_support_chat = "";
		String shieldState = "";
		boolean msgShiedl = true;
		boolean isChat = true;
		// getBooleanQueryParameter is false when the parameter is absent or its value is "false"
		// or "0", so only a present, non-false value is read; otherwise from_id stays empty.
		if(uri.getBooleanQueryParameter("chat_query_parameter_from_uid", false)){
			from_id = Uri.decode(uri.getQueryParameter("chat_query_parameter_from_uid"));
		}

		// Values other than arg_shield or arg_unshield (case ignored) leave msgShiedl at its
		// default true, so an unknown state does not block sending.
		if(uri.getBooleanQueryParameter("shield_state", false)){
			shieldState = Uri.decode(uri.getQueryParameter("shield_state"));
			if (!TextUtils.isEmpty(shieldState)) {
				if ("arg_unshield".equalsIgnoreCase(shieldState)) {
					msgShiedl = true;   // 当前用户消息开启
				} else if ("arg_shield"
						.equalsIgnoreCase(shieldState)) {
					msgShiedl = false;  // 当前用户消息关闭
				}
			}
		}

		// Matched case-sensitively, unlike shield_state; any other value keeps isChat true.
		if(uri.getBooleanQueryParameter("target_is_chat", false)){
			arg_target_support_chat = Uri.decode(uri.getQueryParameter("target_is_chat"));
			if (!TextUtils.isEmpty(arg_target_support_chat)) {
				if ("target_support".equals(arg_target_support_chat)) {
					isChat = true;
				} else if ("target_not_support"
						.equals(arg_target_support_chat)) {
					isChat = false;
				}
			}
		}

		// A #SHIELD or #UNSHIELD last segment only toggles sending and returns early, so the
		// target, robot message and observers below are left as they were; unshielding still
		// respects target_is_chat.
		if ("#SHIELD".equalsIgnoreCase(uri.getLastPathSegment())) { // 禁言
			mInputObserverView.supportChat(false);
			return;
		} else if ("#UNSHIELD".equalsIgnoreCase(uri.getLastPathSegment())) { // 取消禁言
			mInputObserverView.supportChat(isChat);
			return;
		}
		// 检测是否可以支持双方消息发送 : 1) 否支持会话    2) 是否被禁言   ,   两个都满足的条件下才可以开启发送消息
		mInputObserverView.supportChat(msgShiedl && isChat);

		// Sending was enabled above only when msgShiedl and isChat are both true. For example,
		// shield_state=arg_shield with target_is_chat=target_support gives false && true, so
		// sending is off, but the target's hid and phone below are still passed to the view.
		String phone = "";
		if(uri.getBooleanQueryParameter("target_phone", false)){
			phone = Uri.decode(uri.getQueryParameter("target_phone"));
		}
		String hid = "";
		if(uri.getBooleanQueryParameter("target_hid", false)){
			hid = Uri.decode(uri.getQueryParameter("target_hid"));
		}
		mInputObserverView.changeState(hid, phone);

		// The item listener comes from ObservserFragment and is only replaced there when setUri
		// receives a non-null one.
		mInputObserverView.setOnClickListener(getIMMessageItemListener());

		if(uri.getBooleanQueryParameter("taget_robot_msg", false)){
			arg = Uri.decode(uri.getQueryParameter("taget_robot_msg"));
		}
		// Stored even when empty, which clears a preset left by an earlier Uri;
		// InputObserver.sendMessage emits this text after the next sent message and then clears
		// it.
		IMContext.getInstance().setDefMsg(arg);
		IMContext.getInstance().setFrom_id(from_id);

		// 每次都要 取出对应的数据
		// 同时获取所有对应的用户
		if ("#CUSTOME".equalsIgnoreCase(uri.getLastPathSegment())) {
			// #CUSTOME looks up the conversation even when from_id is empty and attaches only the
			// master observer; other Uris need a non-empty from_id and also attach the slaver.
			IMConversation conversation = IMConversation.getInstance(
					IMContext.getInstance(), from_id);
			if (conversation != null) {
				attachCustomInputObserver(conversation);
			}
		} else {
			if (!TextUtils.isEmpty(from_id)) {
				IMConversation conversation = IMConversation.getInstance(
						IMContext.getInstance(), from_id);
				if (conversation != null) {
					attachConvsersation(conversation);
				}
			}
		}
	}

	/**
	 * 根据会话  创建对应  ObserverView 相关 和对应的所有观察者
	 */
	private void attachConvsersation(IMConversation conversation) {
		// Each observer gets the conversation before onAttached, so it can use it as soon as it is
		// attached; the view receives both master and slaver, and the slaver may be null.
		IMContext.getInstance().getMasterInputObserver()
				.setConversation(conversation);
		mInputObserverView.setInputObserver(IMContext.getInstance()
				.getMasterInputObserver(), IMContext.getInstance()
				.getSlaverInputObserver());
		IMContext.getInstance().getMasterInputObserver()
				.onAttached(this, mInputObserverView);
		if (IMContext.getInstance().getSlaverInputObserver() != null) {// 多层
			IMContext.getInstance().getSlaverInputObserver()
					.setConversation(conversation);
			IMContext.getInstance().getSlaverInputObserver()
					.onAttached(this, mInputObserverView);
		}
		setExtendsInputObserver(conversation);
	}

	/**
	 * 根据会话  创建对应  ObserverView 相关 和对应的所有观察者
	 */
	private void attachCustomInputObserver(IMConversation conversation) {
		// Unlike attachConvsersation, the slaver is handed to the view but is not attached here
		// and keeps whatever conversation it had.
		mInputObserverView.setInputObserver(IMContext.getInstance()
				.getMasterInputObserver(), IMContext.getInstance()
				.getSlaverInputObserver());
		IMContext.getInstance().getMasterInputObserver()
				.setConversation(conversation);
		IMContext.getInstance().getMasterInputObserver()
				.onAttached(this, mInputObserverView);
		setExtendsInputObserver(conversation);
	}

	/**
	 * 为所有扩展观察者设置会话并绑定到输入视图
	 */
	private void setExtendsInputObserver(IMConversation conversation) {
		// Every BASIC extension gets the same conversation and this fragment; onActivityResult
		// relies on this list's order when it maps a request code back to an extension.
		List<ExtendInputObserver> list = IMContext.getInstance()
				.getExtendsInputObserverList(InputType.BASIC);
		for (ExtendInputObserver inputObserver : list) {
			inputObserver.setConversation(conversation);
			inputObserver.onAttached(this, mInputObserverView);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Extensions launch with 128 plus their list index, so subtraction maps a result back: 129
		// goes to the extension at index 1. Such a result is consumed here and never reaches the
		// superclass.
		if (requestCode >= 128) { // 多功能按钮相关
			int index = requestCode - 128;
			if (index > -1) {
				ExtendInputObserver inputObserver = IMContext.getInstance()
						.getExtendsInputObserverList(InputType.BASIC).get(index);
				inputObserver.onActivityResult(requestCode, resultCode, data);
				return;
			}
		} else if (requestCode == CameraInputObserver.ARG_REQUEST_CODE) {
			// 16 comes back from PhotoViewActivity, which CameraInputObserver starts after a
			// capture; the camera observer decides whether to send the image.
			IMContext.getInstance()
					.getCameraInputObserver()
					.onActivityResult(CameraInputObserver.ARG_REQUEST_CODE,
							resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void startActivityFromInputObserver(InputObserver inputObserver,
			Intent intent, int requestCode) {
		// Results return to this fragment's onActivityResult, which routes them by requestCode
		// alone.
		startActivityForResult(intent, requestCode);
	}

	public void setMessageListFragment(ChatBoxMessageListFragment fragment) {
		this.fragment = fragment;
	}

}
