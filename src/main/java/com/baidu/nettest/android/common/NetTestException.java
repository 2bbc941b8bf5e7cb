/*
 * Checked exception for network-test failures; it can carry a message, a cause, or both.
 */
package com.baidu.nettest.android.common;

public class NetTestException extends Exception {
	public static final long serialVersionUID = 8283175480046177106L;

	public NetTestException(String msg) {
		super(msg);
	}
	
	public NetTestException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
	
	public NetTestException(Throwable throwable) {
		super(throwable);
	}
}
