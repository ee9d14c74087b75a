/*
 * Static front for the NetConnector singleton: connect, send and close forward to getInstance(),
 * and connectToDefaultHost uses the host and port from ServerConfig.
 */
package com.ca.dg.netty;

import com.ca.dg.util.LogUtil;

public class NetManager {
	/** 连接 */
	public static void connect(String host, int port) {
		NetConnector.getInstance().connect(host, port);
	}

	/** 连接默认服务器 */
	public static void connectToDefaultHost() {
        LogUtil.i("NetManager","init HOST = " + ServerConfig.host);
		connect(ServerConfig.host, ServerConfig.port);
	}

	/** 发送 */
	public static void send(Object body) {
        LogUtil.i("我的信息", "body.toString():" + body.toString());
		NetConnector.getInstance().send(body);
	}

	/** 关闭连接 */
	public static void close() {
		NetConnector.getInstance().close();
	}

}
