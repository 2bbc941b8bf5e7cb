/*
 * Message header adding a dialogRequestId to the messageId and namespace passed to
 * MessageIdHeader; the no-argument constructor leaves dialogRequestId null.
 */
package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * 除了有messageId还有dialogRequestId的用于建立一次对话的用于保存对话
 */

public class DialogRequestIdHeader extends MessageIdHeader implements Serializable {

	public String dialogRequestId;

	public DialogRequestIdHeader() {
	}

	public DialogRequestIdHeader(String messageId, String namespace, String dialogRequestId) {
		super(messageId, namespace);
		this.dialogRequestId = dialogRequestId;
	}

	public final String getDialogRequestId() {
		return dialogRequestId;
	}

	public final void setDialogRequestId(String dialogRequestId) {
		this.dialogRequestId = dialogRequestId;
	}

	@Override
	public String toString() {
		// Appends to the parent's text: for example, parent text X and id d1 give "X
		// dialogRequestId:d1", and a null id prints null.
		return String.format("%1$s dialogRequestId:%2$s", super.toString(), dialogRequestId);
	}
}
