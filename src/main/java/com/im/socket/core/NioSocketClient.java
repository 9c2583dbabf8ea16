/*
 * Client entry point that owns one configuration and one connection built from it. connect, login
 * and sendPacket pass straight to that connection and propagate its exceptions.
 */
package com.im.socket.core;

import android.content.Context;

import com.im.socket.core.IMException.AlreadyConnectedException;
import com.im.socket.core.IMException.NotConnectedException;
import com.im.socket.model.Packet;

public class NioSocketClient {
	private NettyClientConfiguration mConfig;

	public AbstractNettyConnection abstractConnection;

	public NioSocketClient(NettyClientConfiguration config, Context context) {
		this.mConfig = config;
		abstractConnection = new NettyClientConnection(config, context);
	}
	
	/**
	 * Builds a config with only host and port set, so the connect timeout is 30000 ms and
	 * compression is off.
	 */
	public NioSocketClient(String host, Context conext, int port) {
		this.mConfig = NettyClientConfiguration.build().setInetHost(host).setInetPort(port).build();
		abstractConnection = new NettyClientConnection(mConfig, conext);
	}
	
	/**
	 * The assert is checked only when assertions are enabled.
	 */
	public void connect() throws AlreadyConnectedException {
		assert (mConfig != null);
		abstractConnection.connect();
	}

	public  AbstractNettyConnection getAbstractConnection() {
		return abstractConnection;
	}

	public NettyClientConfiguration getmConfig() {
		return mConfig;
	}

	public void login(String authToken) throws AlreadyConnectedException {
		abstractConnection.login(authToken);
	}

	public void sendPacket(Packet packet) throws NotConnectedException {
		abstractConnection.sendPacket(packet);
	}

	/**
	 * Later connect, login and sendPacket calls go to the replacement connection.
	 */
	public  void setAbstractConnection(
			AbstractNettyConnection abstractConnection) {
		this.abstractConnection = abstractConnection;
	}

	/**
	 * Only the stored field changes; the existing connection keeps the config it was built with.
	 */
	public void setmConfig(NettyClientConfiguration mConfig) {
		this.mConfig = mConfig;
	}

}
