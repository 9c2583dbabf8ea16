/*
 * Implements the remote chat service interface. send gets a task id from a new
 * ServiceRegistry.TaskRequest, records the wrapper under that id in two static maps and dispatches
 * the request. onPostTask later uses the id to find the wrapper, removes both map entries and
 * calls the wrapper's onTaskEnd. setForeground stores a foreground flag and a session id, and
 * isUserForegound checks a caller's session against that stored id.
 */
package com.ralsanex.chat.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.ralsanex.chat.remote.ChatPushMessageFilter;
import com.ralsanex.chat.remote.ChatService;
import com.ralsanex.chat.remote.ChatTaskWrapper;
import com.ralsanex.comm.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UserPlatform Chat service
 */
public class ChatServiceSub extends ChatService.Stub implements ServiceRegistry.ServiceCallback {

	/**
	 * Because these maps are static, every instance shares them. Keying both ways lets a finished
	 * task id lead back to its wrapper and a wrapper lead to its id. send fills both maps and
	 * onPostTask clears both.
	 */
	private static Map<Integer, ChatTaskWrapper> TASK_ID_TO_WRAPPER = new ConcurrentHashMap<Integer, ChatTaskWrapper>();
	private static Map<ChatTaskWrapper, Integer> WRAPPER_TO_TASK_ID = new ConcurrentHashMap<ChatTaskWrapper, Integer>();
	private int isForegound = 0;
	private String sessionId = "";

	public int getIsForegound() {
		return isForegound;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Returns false while the stored session id is still empty, so nothing matches before
	 * setForeground is called. Otherwise it needs an exact, case-sensitive match: a stored "abc"
	 * matches "abc" but not "ABC".
	 */
	public boolean isUserForegound(String sessionId) {
		if ("".equals(this.sessionId)) {
			return false;
		} else {
			return this.sessionId.equals(sessionId);
		}
	}

	@Override
	public void cancel(ChatTaskWrapper task) {

	}

	@Override
	public void onPostTask(int taskId) throws RemoteException {
		LogUtil.debug(" chatservice sub onPostTask " + taskId);
		// Using remove rather than get means a repeated onPostTask for the same id finds nothing,
		// so the wrapper's onTaskEnd runs at most once.
		ChatTaskWrapper wrapper = TASK_ID_TO_WRAPPER.remove(taskId);
		if (null != wrapper) {
			WRAPPER_TO_TASK_ID.remove(wrapper);
			wrapper.onTaskEnd();
		}
	}

	public void onTaskEnd(int requestId) {
		LogUtil.debug(" chatservice sub onTask on " + requestId);
	}

	@Override
	public void registerPushMessageFilter(ChatPushMessageFilter filter) {

	}

	@Override
	public void req2buf(byte[] srcBuffer, int srcOffset) {
		LogUtil.debug(" bytes " + srcBuffer.length);
	}

	@Override
	public void send(ChatTaskWrapper task, Bundle sendTaskIntent)
			throws RemoteException {
		ServiceRegistry.TaskRequest req = new ServiceRegistry.TaskRequest();
		req.setData(task.req2buf());
		// The wrapper is registered before dispatch so that an onPostTask for this id can find it.
		TASK_ID_TO_WRAPPER.put(req.taskId, task);
		WRAPPER_TO_TASK_ID.put(task, req.taskId);
		LogUtil.debug(" chatserviceSub send " + TASK_ID_TO_WRAPPER.size());
		ServiceRegistry.dispatch(req);
	}

	@Override
	public void setAccountInfo(long accountId, String accountToken) {

	}

	@Override
	public void setForeground(int foundgound, String sessionId) {
		LogUtil.debug(" isFoureground " + foundgound);
		this.isForegound = foundgound;
		this.sessionId = sessionId;
	}

	@Override
	public void unregisterPushMessageFilter(ChatPushMessageFilter filter) {

	}

}
