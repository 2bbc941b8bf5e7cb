package com.baidu.duer.dcs.util.message;

import com.baidu.duer.dcs.util.mediaplayer.DcsStream;

/**
 * 带有附加内容(attachedContent)的payload
 */

public interface AttachedContentPayload {
	/**
	 * 是否需要attachedContent
	 */
	boolean requiresAttachedContent();

	/**
	 * 获取attachedContentId  用以获取attachedStream
	 */
	String getAttachedContentId();
	/**
	 * 是否有attachedStream
	 */
	boolean hasAttachedContent();

	/**
	 * 设置有附加的attachedStream
	 */
	void setAttachedContent(String attachedContentId, DcsStream stream);
	/**
	 * 获取附加的attachedStream
	 */
	DcsStream getAttachedContent();
}
