/*
 * Answers a page's request for the camera permission. Nothing happens unless the WebView exists
 * and passes the isTrustedWebView or isTrustedUrl check. On Android M and later with the
 * permission missing, it asks the activity for it and keeps the callback name on the interface
 * instead of replying. Every other path that passes the check replies at once with status 2,
 * including a missing activity, an older Android version and a permission already granted.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请拍照权限
 */
public class CameraPermissionRequest implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final String callback;

    public CameraPermissionRequest(UtilsJavaScriptInterface utilsJavaScriptInterface, String callback) {
        this.jsInterface = utilsJavaScriptInterface;
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41723, this) == null) {
            if (this.jsInterface.mWebView != null && (WebViewUrlCheck.isTrustedWebView(this.jsInterface.mWebView) || WebViewUrlCheck.isTrustedUrl(this.jsInterface.mWebView.getUrl()))) {
                if (this.jsInterface.mActivity != null && (this.jsInterface.mActivity instanceof Activity)) {
                    Activity activity = (Activity) this.jsInterface.mActivity;
                    String[] permissions = new String[]{"android.permission.CAMERA"};
                    if (APIUtils.hasMarshMallow()) {
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission
                        // is held, so any other value means the camera permission is still
                        // missing.
                        if (activity.checkSelfPermission("android.permission.CAMERA") != 0) {
                            activity.requestPermissions(permissions, 101);
                            // Saving the callback on the interface and returning early means no
                            // status-2 reply is sent for this request.
                            this.jsInterface.mPermissionCallback = this.callback;
                            return;
                        } else if (UtilsJavaScriptInterface.DEBUG) {
                            Utility.showToast(activity, "has camera permission, do not request again");
                        }
                    }
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("status", 2);
                } catch (JSONException e) {
                    if (UtilsJavaScriptInterface.DEBUG) {
                        e.printStackTrace();
                    }
                }
                // The JSON text is wrapped in single quotes before it is handed to
                // postLoadJavaScript, e.g. '{"status":2}'.
                this.jsInterface.postLoadJavaScript(this.callback, "'" + json.toString() + "'");
            }
        }
    }
}
