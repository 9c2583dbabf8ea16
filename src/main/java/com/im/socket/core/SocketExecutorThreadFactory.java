/*
 * Makes daemon threads named after their connection's counter and a per-factory sequence, so they
 * do not keep the process alive.
 */
package com.im.socket.core;

import java.util.concurrent.ThreadFactory;

public final class SocketExecutorThreadFactory implements ThreadFactory {

	private final int counterValue;

	private final String name;

	private int count = 0;

	public SocketExecutorThreadFactory(NettyConnection connection, String name) {
		this.name = name;
		counterValue = connection.getConnectionCounter();
	}

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		// Example: the third thread made by the "Processor" factory of connection 2 is named
		// Socket-Processor-2(2).
		thread.setName("Socket-" + name + "-" + (count++) + "(" + counterValue + ")");
		return thread;
	}

}
