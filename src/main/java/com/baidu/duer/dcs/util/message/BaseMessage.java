/*
 * Serializable message pairing a header with a payload; both fields are public and are also
 * exposed through plain accessors. toString joins both parts and prints null for a missing one.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 数据传输格式
 */

public class BaseMessage implements Serializable {

	public Header header;
	public Payload payload;

	public BaseMessage(Header header, Payload payload) {
		this.header = header;
		this.payload = payload;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public Header getHeader() {
		return header;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	public Payload getPayload() {
		return payload;
	}

	@Override
	public String toString() {
		return "BaseMessage{" +
				"header=" + header +
				", payload=" + payload +
				'}';
	}
}
