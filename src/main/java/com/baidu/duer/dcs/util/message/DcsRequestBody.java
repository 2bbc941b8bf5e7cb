/*
 * Request body pairing one event with optional client contexts and an optional debug section; the
 * debug section's fields carry the JSON names given by their Gson annotations. getMessageId and
 * getDialogRequestId read their ids from the event's header and log the value before returning it.
 */
package com.baidu.duer.dcs.util.message;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.util.LogUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 与duer服务通讯的http的body的json的格式
 */

public class DcsRequestBody  implements Serializable{
	public ArrayList<ClientContext> clientContext;
	public Event event;
	public Debug debug;

	public DcsRequestBody(Event event) {
		this.event = event;
	}

	public void setClientContext(ArrayList<ClientContext> clientContext) {
		this.clientContext = clientContext;
	}

	public ArrayList<ClientContext> getClientContext() {
		return clientContext;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}

	/**
	 * Each call replaces any previous debug section, and debugBot is always true in a new section.
	 */
	public void setDebugBot(String wsUrl, String botId) {
		debug = new Debug(wsUrl, botId);
	}

	public String getMessageId(){
		String messageId = "";
		if(event!=null){
			// Only a DialogRequestIdHeader is read. A null event, any other header type, or a null
			// or empty id all give "", so the result is never null.
			DialogRequestIdHeader dialogRequestIdHeader = (DialogRequestIdHeader)(event.getHeader() instanceof DialogRequestIdHeader ? event.getHeader() : null);
			if(dialogRequestIdHeader!=null){
				messageId = TextUtils.isEmpty(dialogRequestIdHeader.getMessageId()) ?  "" : dialogRequestIdHeader.getMessageId();
			}
		}
		LogUtil.dc(TAG, "messageId:" + messageId);
		return messageId;
	}

	public String getDialogRequestId(){
		String dialogRequestId = "";
		if(event!=null){
			// Same lookup as getMessageId: for example, an event whose header is a
			// DialogRequestIdHeader with dialogRequestId null returns "".
			DialogRequestIdHeader dialogRequestIdHeader = (DialogRequestIdHeader)(event.getHeader() instanceof DialogRequestIdHeader ? event.getHeader() : null);
			if(dialogRequestIdHeader!=null){
				dialogRequestId = TextUtils.isEmpty(dialogRequestIdHeader.getDialogRequestId()) ?  "" : dialogRequestIdHeader.getDialogRequestId();
			}
		}
		LogUtil.dc(TAG, "dialogRequestId:" + dialogRequestId);
		return dialogRequestId;
	}
	public static class Debug {
		@SerializedName("ws_url")
		public String wsUrl;

		@SerializedName("debug_bot")
		public boolean debugBot = true;

		public Bot bot;

		public Debug(String wsUrl, String botId) {
			this.wsUrl = wsUrl;
			bot = new Bot(botId);
		}

		public static class Bot {
			public String id;

			public Bot(String id) {
				this.id = id;
			}
		}

	}

	public static final String TAG = "DcsRequestBody";
}
