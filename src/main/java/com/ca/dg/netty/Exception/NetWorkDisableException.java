/*
 * Checked exception that NetConnector attaches to its connection-failure broadcast when the device
 * has no network.
 */
package com.ca.dg.netty.Exception;

/**
 * 网络错误
 * 
 */
public class NetWorkDisableException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetWorkDisableException() {
		super();
	}

	public NetWorkDisableException(String message) {
		super(message);
	}

	
}
