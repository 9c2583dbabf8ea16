/*
 * A timer task whose every run has the shared socket client send a heartbeat.
 */
package com.dalmelia.push.client;

import com.dalmelia.push.client.socket.OioSocketClient;

import java.util.TimerTask;

public class HeartBeatTask extends TimerTask
{
	@Override
	public void run()
	{
		OioSocketClient.getInstance().sendHeartBeat();
	}
}
