/*
 * Base for chat tasks built on ChatTaskWrapper.Stub: it sends an empty request buffer, returns 0
 * for any response buffer, logs when the task ends, and keeps one properties Bundle per task.
 */
package com.ralsanex.chat.remote;

import android.os.Bundle;

import com.ralsanex.comm.LogUtil;
import com.ralsanex.comm.TaskMarker;

public abstract class AbstractWrapTask extends ChatTaskWrapper.Stub{
	
	private Bundle properties;
	

	public AbstractWrapTask() {
		properties = new Bundle();
		
		TaskMarker annotation = AbstractWrapTask.class.getAnnotation(TaskMarker.class);
		if( annotation != null ){
		
		}
	}
	
	@Override
	public byte[] req2buf(){
		return new byte[0];
	}
	
	@Override
	public int buf2resp(byte[] buf){
		return 0;
	}

	@Override
	public Bundle getProperties() {
		return properties;
	}

	@Override
	public void onTaskEnd() {
		LogUtil.debug(" abstratc warap ");
	}

}
