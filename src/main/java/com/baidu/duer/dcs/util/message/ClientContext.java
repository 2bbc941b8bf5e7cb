/*
 * A BaseMessage subtype for client state entries, adding nothing beyond header and payload.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 用来组成请求中的客户端状态信息
 */

public class ClientContext extends BaseMessage implements Serializable {
	public ClientContext(Header header, Payload payload) {
		super(header, payload);
	}
}
