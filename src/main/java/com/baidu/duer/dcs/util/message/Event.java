/*
 * A message built from a given header and payload, passed to BaseMessage unchanged.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 端上发给服务端的事件
 */
public class Event extends BaseMessage implements Serializable {

	public Event(Header header, Payload payload) {
		super(header, payload);
	}
}
