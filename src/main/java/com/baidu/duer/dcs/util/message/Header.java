/*
 * Namespace and name of a message, with getters, setters and a toString used for logging.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 消息头: 命名空间和名字
 */
public class Header implements Serializable {
	public String namespace;
	public String name;

	/**
	 * Leaves both namespace and name null until they are set.
	 */
	public Header() {
	}

	public Header(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Example: new Header("VoiceOutput", "Speak") prints "namespace:VoiceOutput name:Speak"; a
		// null field prints as "null".
		return String.format("namespace:%1$s name:%2$s", namespace, name);
	}
}
