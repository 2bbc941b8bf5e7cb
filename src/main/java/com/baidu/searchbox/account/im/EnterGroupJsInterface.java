/*
 * Gives the page's JavaScript, under the name Bdbox_android_message, a joinGroup entry that parses
 * a JSON request. If the page says the user is already in the group, it loads the group's info;
 * otherwise it asks the IM SDK to join with the decrypted inviter id. Outcomes arrive in
 * EnterGroupInfoCallback and JoinGroupCallback, which get this instance so they can reach
 * toastError and launchChatWindow. Each call is logged through JsLogger, using the context set by
 * setReuseLogContext.
 */
package com.baidu.searchbox.account.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.common.strings.JsLogger.LogContext;
import com.baidu.searchbox.common.strings.JsLogger.LogContextBuilder;
import com.baidu.searchbox.common.strings.LogContextSource;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnterGroupJsInterface implements NoProGuard {
	public static final String TAG = "EnterGroupJsInterface";
	public static final boolean DEBUG = AppContextHolder.DEBUG;

	public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_message";

	/**
	 * These values match the page's loggedIn and inGroup fields.
	 */
	public static final int LOGGED_IN = 0;
	public static final int NOT_LOGGED_IN = 1;
	public static final int IN_GROUP = 0;
	public static final int NOT_IN_GROUP = 1;

	public InvokeCallback2 mInvokeCallback = null;
	public LogContext mLogContext;

	public EnterGroupJsInterface(InvokeCallback2 callback) {
		mInvokeCallback = callback;
	}

	public interface InvokeCallback2 {
		public void onSuccess();
		public void onFailure();
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public EnterGroupJsInterface setReuseLogContext(LogContextSource reuseLogContext) {
		mLogContext = new LogContextBuilder(reuseLogContext, TAG);
		return this;
	}

	/**
	 * Boxed Javascript call: join group
	 *
	 * @param string
	 *            JSON string {'params':{'groupid':'', 'inGroup':0, 'loggedIn':0, 'inviter':{'uk':''}}}
	 * @param callback
	 *            js callback
	 */
	@JavascriptInterface
	public String joinGroup(String string, String callback) {
		if (DEBUG) {
			Log.i(TAG, "EnterGroupJsInterface#joinGroup, string =" + string);
			Log.i(TAG, "EnterGroupJsInterface#joinGroup, callback =" + callback);
		}
		new JsLogger(mLogContext).setMethodName("joinGroup").addParam("options", string)
								 .addParam("callback", callback)
								 .log();

		// A missing JSON object, params object or inviter object each shows the generic error
		// toast. Every path returns "0", so the return value never signals success or failure.
		JSONObject jsonObject = JsonUtils.parseJSONObject(string);
		if (jsonObject == null) {
			toastError(null);
			return "0";
		}

		JSONObject params = jsonObject.optJSONObject("params");
		if (params == null) {
			toastError(null);
			return "0";
		}

		JSONObject inviter = params.optJSONObject("inviter");
		if (inviter == null) {
			toastError(null);
			return "0";
		}
		// Missing keys read as "" and 0; loggedIn is only logged, never tested.
		String groupid = params.optString("groupid");
		int inGroup = params.optInt("inGroup");
		int loggedIn = params.optInt("loggedIn");

		String inviterbuid = AccountUtils.SocialCrypto.getSocialDecrypt(inviter.optString("uk"),
																		"baiduuid_");
		if (DEBUG) {
			Log.d(TAG, "joinGroup groupid:" + groupid);
			Log.d(TAG, "joinGroup inGroup:" + inGroup);
			Log.d(TAG, "joinGroup loggedIn:" + loggedIn);
			Log.d(TAG, "joinGroup inviterbuid:" + inviterbuid);
		}

		// For {"params":{"groupid":"g","inviter":{"uk":"x"}}}, inGroup is absent, so optInt gives
		// 0, which equals IN_GROUP. The group info is therefore loaded instead of a join being
		// attempted.
		if (inGroup == IN_GROUP) {
			List<String> list = new ArrayList<String>();
			list.add(groupid);
			getGroupInfo(groupid);
		} else {
			joinImGroup(groupid, inviterbuid);
		}

		return "0";
	}

	/**
	 * Wraps the single id in a list for GroupInfoManager; the groupid is also handed to
	 * EnterGroupInfoCallback along with the result.
	 */
	private void getGroupInfo(String groupid) {
		List<String> list = new ArrayList<String>();
		list.add(groupid);
		new GroupInfoManager().loadGroupInfos(list, new EnterGroupInfoCallback(this, groupid));
	}

	/**
	 * The outcome of the join request is delivered to JoinGroupCallback.
	 */
	private void joinImGroup(String gid, String inviterbuid) {
		ImSdkManager.getInstance(AppContextHolder.getAppContext())
				.joinGroup(gid, inviterbuid, 1, "", new JoinGroupCallback(this));
	}

	class ToastRunnable implements Runnable {
		public String mMsg = null;
		public ToastRunnable(String msg) {
			mMsg = msg;
		}
		@Override
		public void run() {
			Utility.showToast(AppContextHolder.getAppContext(), mMsg);
		}
	}

	/**
	 * A null or empty message falls back to the imsdk_op_error string. The toast is posted through
	 * Utility.runOnUiThread, whatever thread the caller is on.
	 */
	final void toastError(String msg) {
		if (TextUtils.isEmpty(msg)) {
			msg = AppContextHolder.getAppContext().getResources().getString(R.string.imsdk_op_error);
		}
		Utility.runOnUiThread(new ToastRunnable(msg));
	}

	/**
	 * Because gid is concatenated with "", a null gid becomes the text "null" rather than a null
	 * receiver.
	 */
	final void launchChatWindow(String gid, String gname) {
		// 群名字
		String titlename = gname;
		// 群id
		String receiver = "" + gid;
		ImPluginInvoker.startChat(receiver, titlename, 2,
						 new EnterGroupInvokeChatCallback(this));
	}

	/**
	 * Posts the toast to the main looper through a new Handler, so it can be called from any
	 * thread.
	 */
	private void showToast(String text) {
		new Handler(Looper.getMainLooper()).post(new EnterGroupToastRunnable(this, text));
	}

}
