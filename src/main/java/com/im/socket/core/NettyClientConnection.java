/*
 * connectInternal builds a single-thread Netty pipeline, blocks until the TCP connect finishes,
 * marks the connection connected and tells the listeners, then logs in if a token is stored. From
 * then on MsgHandler runs on the event-loop thread and updates the volatile authenticated,
 * connected and clientId fields, which other threads read. sendPacketInternal needs an active
 * channel and otherwise throws NotConnectedException, while loginInternal quietly does nothing
 * without a channel. shutdown sets its flag before closing, so the channelInactive that the close
 * triggers skips the closed-connection notification.
 */
package com.im.socket.core;

import android.content.Context;

import com.im.socket.LeimProtobufUtils;
import com.im.socket.core.IMException.NotConnectedException;
import com.im.socket.model.Packet;
import com.im.socket.util.ByteArrayLengthEncoder;
import com.ralsanex.socket.bean.LeimProtobuf$LoginAck;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * The socket IM's Netty connection (what NioSocketClient creates and IMManager drives): frames of a
 * two-byte big-endian length and a LeimProtobuf Msg each way (ByteArrayLengthEncoder out,
 * LengthFieldBasedFrameDecoder and ProtobufDecoder in, as the app's other Netty client does). Once
 * connected it signs in with the stored IM token; the server's loginAck authenticates the
 * connection (status 0) or reports the token invalid. Chats are acknowledged with their msgID, pings
 * answered with a pong, and every message is handed to the connection listeners.
 */
public class NettyClientConnection extends AbstractNettyConnection {

	private final NettyClientConfiguration clientConfig;
	/**
	 * CopyOnWriteArrayList lets listeners be added from another thread while the event loop is
	 * iterating over them.
	 */
	private final List<PacketListener> syncPacketListeners = new CopyOnWriteArrayList<PacketListener>();
	private EventLoopGroup group;
	private Channel channel;
	/**
	 * These fields are volatile because they are written on the event-loop thread and read by
	 * caller threads.
	 */
	private volatile boolean authenticated;
	private volatile boolean shutdown;
	private volatile String clientId;

	public NettyClientConnection(NettyClientConfiguration config, Context context) {
		super(config);
		this.clientConfig = config;
	}

	@Override
	protected void connectInternal() {
		// Cleared so that, after an earlier shutdown, an unexpected drop on the new link is
		// reported again.
		shutdown = false;
		// One thread handles all I/O and every MsgHandler callback for this connection.
		group = new NioEventLoopGroup(1);
		Bootstrap bootstrap = new Bootstrap()
				.group(group)
				.option(ChannelOption.TCP_NODELAY, true)
				.option(ChannelOption.SO_KEEPALIVE, true)
				.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, clientConfig.getConnectTimeout())
				.channel(NioSocketChannel.class)
				.handler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel socketChannel) {
						ChannelPipeline pipeline = socketChannel.pipeline();
						// 70 s without data closes the link, 55 s without writing sends a ping
						pipeline.addLast("idleStateHandler", new IdleStateHandler(70, 55, 100));
						// Arguments: frames of at most 1,000,000 bytes, a length field at offset 0
						// that is 2 bytes long, no adjustment, and 2 header bytes stripped. For
						// example, 00 05 followed by five bytes becomes one 5-byte frame for
						// ProtobufDecoder. The 2-byte field already limits a frame to 65535 bytes.
						pipeline.addLast(new LengthFieldBasedFrameDecoder(1000000, 0, 2, 0, 2));
						pipeline.addLast(new ProtobufDecoder(LeimProtobuf$Msg.getDefaultInstance()));
						// This handler is outbound only; among the inbound handlers, the frame
						// decoder must stay ahead of the protobuf decoder.
						pipeline.addLast(new ByteArrayLengthEncoder());
						pipeline.addLast(new MsgHandler());
					}
				});
		ChannelFuture future;
		try {
			// sync blocks the calling thread for up to the connect timeout and rethrows the
			// connect failure, which the catch handles.
			future = bootstrap.connect(config.inetHost, config.inetPort).sync();
		} catch (Exception e) {
			// No channel exists after a failed connect, so the group is released here to stop its
			// thread.
			group.shutdownGracefully();
			throw new IllegalStateException("connect " + config.inetHost + ":" + config.inetPort + " failed", e);
		}
		if (!future.isSuccess()) {
			group.shutdownGracefully();
			throw new IllegalStateException("connect " + config.inetHost + ":" + config.inetPort + " failed", future.cause());
		}
		channel = future.channel();
		// connected is set before the listener call so that listeners see the connection as
		// connected.
		connected = true;
		callConnectionConnectedListener();
		// Without a stored token, the connection stays unauthenticated until loginInternal is
		// called.
		String token = IMSharedPrefUtil.getImToken();
		if (token != null && token.length() > 0) {
			loginInternal(token);
		}
	}

	@Override
	protected void loginInternal(String auth) {
		// The local copy keeps a concurrent shutdown, which nulls channel, from causing a null
		// dereference between the check and the write.
		Channel ch = channel;
		if (ch != null) {
			ch.writeAndFlush(LeimProtobufUtils.setLogin(auth));
		}
	}

	@Override
	protected void sendPacketInternal(Packet packet) throws NotConnectedException {
		Channel ch = channel;
		// A channel that exists but is no longer active also counts as not connected.
		if (ch == null || !ch.isActive()) {
			throw new NotConnectedException();
		}
		ch.writeAndFlush(packet.getBoday());
	}

	@Override
	public void addSyncPacketListener(PacketListener packetListener) {
		syncPacketListeners.add(packetListener);
	}

	@Override
	public boolean isAuthenticated() {
		return authenticated;
	}

	/**
	 * Closes the link on purpose: the listeners are not told of a closed connection.
	 */
	public void shutdown() {
		// Set first so that channelInactive, fired by channel.close, does not report this closure.
		shutdown = true;
		connected = false;
		authenticated = false;
		if (channel != null) {
			channel.close();
			channel = null;
		}
		if (group != null) {
			group.shutdownGracefully();
			group = null;
		}
	}

	public void onDestroy() {
		shutdown();
		// shutdown already suppresses the closed notification; clearing the listeners also stops
		// any later calls reaching them.
		connectionListeners.clear();
	}

	private class MsgHandler extends SimpleChannelInboundHandler<LeimProtobuf$Msg> {

		@Override
		protected void channelRead0(ChannelHandlerContext ctx, LeimProtobuf$Msg msg) {
			LogUtil.d("socket <- " + msg.getMsgType());
			switch (msg.getMsgType()) {
				// Ping, pong and loginAck return early, so they never reach the sync listeners or
				// callRecEvent.
				case ping:
					ctx.writeAndFlush(LeimProtobufUtils.setPong());
					return;
				case pong:
					return;
				case loginAck: {
					LeimProtobuf$LoginAck ack = msg.getLoginAck();
					// Status 0 means the login was accepted; any other status is treated as an
					// invalid token.
					if (ack.getStatus() == 0) {
						authenticated = true;
						// The clientId is kept for the acknowledgements of later chats.
						clientId = ack.getClientId();
						callConnectionAuthenticatedListener(clientId);
					} else {
						authenticated = false;
						LogUtil.e("login refused: " + ack.getErrMsg());
						callTokenInvalid();
					}
					return;
				}
				case chat:
					// Before a successful login the ack carries an empty clientId; afterwards the
					// chat still goes on to delivery below.
					ctx.writeAndFlush(LeimProtobufUtils.setAck(msg.getChat().getMsgID(), clientId == null ? "" : clientId));
					break;
				default:
					break;
			}
			// Each message is serialized again into a Packet for the sync listeners, and this step
			// is skipped when there are none.
			if (!syncPacketListeners.isEmpty()) {
				Packet packet = new Packet();
				packet.setBoday(msg.toByteArray());
				for (PacketListener listener : syncPacketListeners) {
					listener.processPacket(packet);
				}
			}
			callRecEvent(msg);
		}

		@Override
		public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
			// super is called first so the event keeps moving along the pipeline.
			super.userEventTriggered(ctx, evt);
			if (evt instanceof IdleStateEvent) {
				IdleState state = ((IdleStateEvent) evt).state();
				// Reader idle closes the link, which leads to channelInactive and, unless shutdown
				// is set, the closed-connection listeners. Writer idle sends a ping so the peer
				// keeps seeing traffic.
				if (state == IdleState.READER_IDLE) {
					ctx.channel().close();
				} else if (state == IdleState.WRITER_IDLE) {
					ctx.writeAndFlush(LeimProtobufUtils.setPing());
				}
			}
		}

		@Override
		public void channelInactive(ChannelHandlerContext ctx) throws Exception {
			super.channelInactive(ctx);
			// Both flags are cleared whatever caused the close, including a deliberate shutdown.
			connected = false;
			authenticated = false;
			if (!shutdown) {
				callConnectionClosedListener();
			}
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
			LogUtil.e("socket error " + cause);
			// Closing fires channelInactive, so any pipeline error ends as a closed-connection
			// notification unless shutdown was called.
			ctx.close();
		}
	}
}
