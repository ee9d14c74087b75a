/*
 * Keeps one shared TCP connection to the game server through Netty. Outgoing protobuf messages get
 * a 4-byte length prefix, and incoming frames are decoded into PublicBean objects. Callers use
 * getInstance, then connect, then send, and both connect and send hand their blocking work to a
 * small thread pool. The object is also the last pipeline handler, so connection events and
 * decoded replies come back into it. It reports results to the app as local broadcasts. close
 * tears down the event loop and drops the singleton, so the next getInstance builds a fresh
 * connector.
 */
package com.ca.dg.netty;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.belsator.sound.ResponseHandler;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.Exception.NetWorkDisableException;
import com.ca.dg.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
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
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 1.连接管理器<br/>
 * 2.消息协议封装<br/>
 * 3.发送数据<br/>
 * 4.接收数据通知消息分发器<br/>
 * 
 */
@ChannelHandler.Sharable
public class NetConnector extends SimpleChannelInboundHandler<Object> {
	/** 实例 */
	static NetConnector instance;
	/** 服务器通道 */
	private Channel channel;
	/**
	 * Counts connect calls over this instance's life; it only affects logging, adding a second log
	 * line on the second call.
	 */
	private int connectCount = 0;
	/** IO线程池 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	/** Netty通信用bootstrap */
	Bootstrap bootstrap = new Bootstrap();
	/**
	 * Static, so it outlives close() replacing the instance; while true, channelActive rejoins a
	 * table instead of announcing success and channelInactive stays silent.
	 */
	private static boolean reconnecting = false;
	/**
	 * Table type passed to buildTableJoin when a reconnect completes.
	 */
	private static int reconnectType;
	EventLoopGroup workerGroup = null;

	/** 构造器 */
	private NetConnector() {
		// Each instance owns its event loop and close() shuts it down, so a closed connector is
		// not reused and getInstance must build a new one.
		workerGroup = new NioEventLoopGroup();
		bootstrap.group(workerGroup);
		bootstrap.channel(NioSocketChannel.class);
		/** 连接会话的通道初始化用适配器 */
		bootstrap.handler(new ChannelInitializer() {

			@Override
			public void initChannel(Channel ch) {
				initPipeline((SocketChannel) ch);
			}

			public void initPipeline(SocketChannel pipeline) {
				// Inbound data runs through frameDecoder and then protobufDecoder: a 4-byte length
				// at offset 0 is read and stripped, frames over 1024000 bytes are rejected, and
				// each whole frame is parsed as a PublicBean.
				ChannelPipeline p = pipeline.pipeline();
				// handler数据传递器，一个接一个，形成管道链，每一个handler只关心本身的责任，数据从一个handler的输出到下一个handler

				// 处理包长
				p.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(1024000, 0, 4, 0, 4));

				// 解码封包
				p.addLast("protobufDecoder", new ProtobufDecoder(PublicBeanProto.PublicBean.getDefaultInstance()));

				// 编码封包
				p.addLast("frameEncoder", new LengthFieldPrepender(4));
				// Outbound handlers run from the tail backwards, so a message is serialized here
				// first and then frameEncoder adds its 4-byte length, matching what the inbound
				// side strips.
				p.addLast("protobufEncoder", new ProtobufEncoder());
				// The connector itself ends every pipeline this bootstrap builds, which is why the
				// class is marked Sharable.
				p.addLast("handler", NetConnector.this); // 通道设置
			}
		});

		// Disables Nagle's algorithm so small requests go out at once; the connect timeout below
		// is 150 seconds.
		bootstrap.option(ChannelOption.TCP_NODELAY, true);
		// 连接时间设定
		bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 150000);

	}

	/** 实例的获取 */
	public synchronized static NetConnector getInstance() {
		// Synchronized lazy creation, so two threads cannot build two connectors, each with its
		// own event loop.
		if (instance == null) {
			instance = new NetConnector();
		}
		return instance;
	}

	/** 真实连接服务器 */
	private synchronized void doConnect(String host, int port) {
		try {
			// Raised before the connected check, so it is set even when this call turns out to be
			// a no-op; channelInactive clears it.
			AppVariable.setExitInitFlg(true);
			// doConnect is synchronized, so queued connect requests run one at a time and later
			// ones return here once the first has connected.
			if (isConnected()) { // 重新连接保护
				return;
			}
			// sync() blocks this pool thread until the connect succeeds or fails; a failure
			// surfaces as the exception handled below.
			channel = bootstrap.connect(new InetSocketAddress(host, port)).sync().channel();
		} catch (Exception e) {
			Intent intent = new Intent();
			intent.setAction("com.ca.dg.game.CONNECTION_FAILED");
			intent.putExtra("exception", e);
			LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
			System.out.println("******************连接服务器失败  " + host + ":" + port);
		}
	}

	/** 连接服务器端 */
	public void connect(final String host, final int port) {
		LogUtil.i("NetConnector", "连接服务器：" + host);
		connectCount++;
		if (connectCount == 2) {
			LogUtil.i("NetConnector", "连接服务器：" + host);
		}
		// With no active network, listeners get CONNECTION_FAILED carrying a
		// NetWorkDisableException, the same action doConnect uses for socket errors.
		if (!isNetworkAvailable()) {
			Intent intent = new Intent();
			intent.setAction("com.ca.dg.game.CONNECTION_FAILED");
			intent.putExtra("exception", new NetWorkDisableException());
			LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
			return;
		}
		// The blocking connect runs on the pool so the calling thread is not held up.
		executor.submit(new Runnable() {
			@Override
			public void run() {
				doConnect(host, port);
			}

		});
	}

	/** 向服务器端发送数据 */
	public void send(final Object message) {
		// Writes share the three-thread pool with connects, so consecutive sends may reach the
		// channel from different threads.
		executor.execute(() -> doWrite(message));
	}

	/** 真实发送 */
	private void doWrite(Object body) {
		// A missing or inactive channel is reported as SENT_FAILED with a plain string extra, not
		// an exception object as in the connection broadcasts.
		if (channel == null || !channel.isActive()) {
			Intent intent = new Intent();
			intent.setAction("com.ca.dg.game.SENT_FAILED");
			intent.putExtra("exception", "ChanleDisableException");
			LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
			return;
		}

		ChannelFuture wf = channel.writeAndFlush(body);
		// awaitUninterruptibly returns true once the write is done, whether it succeeded or
		// failed, so only a write still pending after 5 seconds produces the broadcast below.
		boolean awaitUninterruptibly = wf.awaitUninterruptibly(5000);
		if (!awaitUninterruptibly) {
			Intent intent = new Intent();
			intent.setAction("com.ca.dg.game.SENT_FAILED");
			intent.putExtra("exception", "WriteToChanleException");
			LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
		}

	}

	/** 关闭连接 */
	public void close() {
		if (instance.channel != null) instance.channel.close();
		workerGroup.shutdownGracefully();
		// Dropping the singleton makes the next getInstance build a new connector with a new event
		// loop.
		instance = null;
	}

	/** 是否已连接 */
    public boolean isConnected() {
		if(channel== null)return false;
		return channel.isActive();
    }

	/** 建立通道 */
	@Override
	public void channelActive(ChannelHandlerContext ctx) {
		// Stores the live channel here as well, so isConnected and doWrite see it as soon as the
		// connection is up.
		channel = ctx.channel();
		System.out.println("******************连接服务器成功:" + ctx.channel().localAddress());
		if (reconnecting) {
			System.out.println("重连成功:" + reconnecting + "  type = " + reconnectType);
			NetManager.send(RequestFactory.buildTableJoin(reconnectType));
			reconnecting = false;
		} else {
			System.out.println("连接服务器成功bbb:" + ctx.channel().localAddress());
			Intent intent = new Intent();
			intent.setAction("com.ca.dg.game.CONNECTION_SUCCESS");
			LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
		}
	}

	/** 意外断开 */
	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
        LogUtil.i("NetConnector","******************close与服务器断开连接:" + ctx.channel().localAddress());
		// Comparing ids keeps an inactive event from an older channel, after the field has moved
		// to a newer one, from announcing a close.
		String id1 = channel.id().asLongText();
		String id2 = ctx.channel().id().asLongText();
		if (id1.equals(id2)) {
			// While reconnecting, the drop is expected and no one is notified.
			if (!reconnecting) {
                AppVariable.setExitInitFlg(false);
				Intent intent = new Intent();
				intent.setAction("com.ca.dg.game.CONNECTION_CLOSED");
				LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
				ActivityLifecycleHelper.getInstance().postEvent("CLOSE");
			}
		}
	}

	/** 收信 */
	@Override
	protected void messageReceived(ChannelHandlerContext ctx, Object msg) {
	}

	/** 异常捕捉 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
	}

	/** 收信 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		// Only PublicBean messages, the type protobufDecoder produces, are dispatched; overriding
		// channelRead directly bypasses the inherited route to messageReceived.
		if (msg instanceof PublicBeanProto.PublicBean) {
			PublicBeanProto.PublicBean serverReplyBean = (PublicBeanProto.PublicBean) msg;
			// Exceptions from the response handlers are logged and swallowed here, so they never
			// reach exceptionCaught.
			try {
				ResponseHandler.handleResponse(serverReplyBean);
				ActivityLifecycleHelper.getInstance().postResponse(serverReplyBean);
			} catch (Exception e) {
				LogUtil.i("bobing4", "cmd: 27");
				e.printStackTrace();
			}
		}

	}

	/**
	 * True whenever the system reports an active network, even one not yet connected; a missing
	 * service, no active network or any exception counts as unavailable.
	 */
	public static boolean isNetworkAvailable() {
		try {
			Context context = AppVariable.getContext();
			// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity == null) {
				return false;
			} else {
				// 获取网络连接管理的对象
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info == null) {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
