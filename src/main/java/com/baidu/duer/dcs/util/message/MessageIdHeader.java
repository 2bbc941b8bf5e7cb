/*
 * A Header that also carries a messageId string, printed after the namespace and name.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;
import java.util.UUID;

/**
 * 带有messageId的消息头, 每个消息有自己的id
 */
public class MessageIdHeader extends Header implements Serializable {
	public String messageId;

	/**
	 * Leaves messageId null, as well as namespace and name.
	 */
	public MessageIdHeader() {
	}

	public MessageIdHeader(String namespace, String name) {
		super(namespace, name);
		// Each call draws a fresh random UUID, so two headers with the same namespace and name
		// still get different ids.
		this.messageId = UUID.randomUUID().toString();
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	@Override
	public String toString() {
		return String.format("%1$s messageId:%2$s", super.toString(), messageId);
	}
}
