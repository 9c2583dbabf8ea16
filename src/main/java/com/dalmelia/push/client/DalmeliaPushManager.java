/*
 * Entry point for the socket-based client. The constructor stores the context that the socket
 * client reads for its network checks and syncs the device UDID. connect() and disconnect() drive
 * the single OioSocketClient instance. Listeners are kept in a static, process-wide list, and each
 * one receives every payload passed to notifyPacketEvent, in the order they were added.
 */
package com.dalmelia.push.client;

import android.content.Context;

import com.dalmelia.push.client.socket.OioSocketClient;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.util.Log;
import com.dalmelia.push.util.NetworkUtil;
import com.dalmelia.push.util.PacketListener;

import java.util.Enumeration;
import java.util.Vector;

import matrix.sdk.countly.OpenUDID_manager;

public class DalmeliaPushManager
{
	public static Context context = null;
	private static Vector<PacketListener> repository = new Vector<PacketListener>();
	private static final OioSocketClient clinet = OioSocketClient.getInstance();

	public void addPacketListener(PacketListener pl)
	{
		repository.addElement(pl);
	}

	public static void notifyPacketEvent(PayLoadMessage payload)
	{
		Enumeration<PacketListener> enums = repository.elements();
		while (enums.hasMoreElements())
		{
			PacketListener pl = enums.nextElement();
			pl.processPacket(payload);
		}
	}

	public void removePacketListener(PacketListener pl)
	{
		repository.remove(pl);
	}

	/**
	 * Must run before connect(), because the socket client reads DalmeliaPushManager.context when
	 * it checks the network.
	 */
	public DalmeliaPushManager(Context context)
	{
		Log.e("wpush初始化");
		DalmeliaPushManager.context = context;
		NetworkUtil.setContext(context);
		OpenUDID_manager.sync(context);
	}
	
	public void connect(String pushServerHost)
	{
		clinet.HOST = pushServerHost;
		clinet.connect();
	}

	public void disconnect()
	{
		clinet.disconnect();
	}
}
