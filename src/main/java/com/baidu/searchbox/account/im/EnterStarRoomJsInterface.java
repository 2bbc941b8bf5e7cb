package com.baidu.searchbox.account.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMGroupManager;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.sociality.star.chat.ImChatInvokeListener;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Page bridge that takes the user into a star's room: it joins the star group and opens its chat
 * in the IM plugin, or opens a chat with a star, and reports each result back to the page.
 */
public class EnterStarRoomJsInterface extends BaseJavaScriptInterface implements NoProGuard {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = "EnterGroupJsInterface";

    /**
     * Values reported to the page as "ret" in onInvokeImpluginCallback.
     */
    public static int INVOKE_SUCESS = 1;
    public static int INVOKE_FAIL = 0;

    public String jsCallback;
    public String mUK;
    public String mGid;
    public BoxAccountManager mLoginManager;
    public BdSailorWebView mBdSailorWebView;

    public EnterStarRoomJsInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
        mBdSailorWebView = webView;
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
    }

    /**
     * Opens the chat with the star userKey; the page is told whether the plugin opened it.
     */
    final void invokeChat(final String userKey, final String name, final String callback) {
        ImPluginInvoker.startChat(userKey, name, 0, new StarRoomInvokeCallback(this, callback));
    }

    /**
     * Joins the star group gid; once joined, its chat opens under name.
     */
    final void joinImGroup(final String gid, final String name, final String callback) {
        BIMGroupManager.joinStarGroup(AppContextHolder.getAppContext(), gid,
                new JoinStarGroupCallback(this, gid, name, callback));
    }

    /**
     * Opens the star group chat gid under name in the IM plugin.
     */
    public static void invokeImplugin(final String gid, final String name) {
        if (DEBUG) {
            Log.d(TAG, "invokeImplugin gid:" + gid);
        }
        InvokeListener[] listeners = {new ImChatInvokeListener()};
        ImPluginInvoker.startChatWithListeners(gid, name, 11, new InvokeImpluginCallback(), listeners);
    }

    /**
     * A join refused because the user was removed from the group: msg carries the removal time in
     * seconds, which the toast shows. A msg that is no number shows the system error.
     */
    public static void joinStarGroupError(String msg) {
        String text;
        try {
            Date removed = new Date(Long.parseLong(msg) * 1000);
            text = AppContextHolder.getAppContext().getString(R.string.join_star_group_remove,
                    TimeUtils.formatDate(removed, "yyyy年MM月dd日HH:mm"));
        } catch (NumberFormatException e) {
            text = AppContextHolder.getAppContext().getString(R.string.join_star_system_error);
        }
        showToast(text);
    }

    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(msg));
    }

    /**
     * Sends {"params":{"ret":ret}} to the page's callback.
     */
    final void onInvokeImpluginCallback(final String callback, int ret) {
        JSONObject all = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("ret", ret);
            all.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mBdSailorWebView != null) {
            Utility.runOnUiThread(new StarRoomJsCallbackRunnable(this, callback, all.toString()));
        }
    }
}
