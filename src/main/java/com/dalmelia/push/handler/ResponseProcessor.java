/*
 * Routes an incoming packet to a handler by its numeric command: 1 and 10 go to the callback
 * handler, 20 goes to the notice handler, and any other command is ignored. The handlers are built
 * once in the constructor and then looked up by name.
 */
package com.dalmelia.push.handler;

import com.dalmelia.push.data.Packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseProcessor {

	private Map<String, IHandler> handlers = new ConcurrentHashMap<String, IHandler>();

	public ResponseProcessor() {
		setupHandlers();
	}

	/**
	 * 配置回调Handler
	 */
	private void setupHandlers() {
		handlers.put("Callback", new CallbackHandler());
		handlers.put("Notice", new NoticeHandler());
	}

	/**
	 * 根据命令名找到回调handler，如果未找到，返回"Unknown"对应的handler
	 * 
	 * @param tcpCmd
	 * @return
	 */
	private IHandler getHandler(String tcpCmd) {
		IHandler handler = handlers.get(tcpCmd);
		if (handler == null) {
			handler = handlers.get("Unknown");
		}
		return handler;
	}

	public void process(Packet packet) {
		int command = packet.command;
		switch (command) {
		case 1:
		case 10:
			getHandler("Callback").handler(packet);
			break;
		case 20:
			//消息下发
			getHandler("Notice").handler(packet);
			break;
		default:
			break;
		}
	}
}
