/*
 * A message whose name is read from its header; the no-argument constructor supplies no header or
 * payload of its own.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 服务端下发给端上的指令
 */
public class Directive extends BaseMessage implements Serializable {

	public Directive() {
		super(null, null);
	}

	public String getName() {
		return header.getName();
	}
}
