/*
 * Wraps a single mutable PushMessage reference in an object that can be passed around.
 */
package com.baidu.searchbox.push;

public class PushMessageHolder {
	public PushMessage message;

}
