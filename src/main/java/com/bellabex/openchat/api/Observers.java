package com.bellabex.openchat.api;

/**
 * 所有观察者
 */
public class Observers {

	/**
	 * 执行具体操作后的通知
	 */
	public interface HandleListener{ public void result(boolean isSuccess, String result);}
	
	/**
	 * 登陆观察者
	 */
	public interface LoginListener{ public void result(boolean isSuccess, String uniqueId);}
	/**
	 * 登陆状态改变观察者
	 */
	public interface LoginStatusChangedListener{ public void changed(int status);}
	/**
	 * 退出观察者
	 */
	public interface ExitListener{ public void result(boolean isSuccess, String uniqueId);}
	
}
