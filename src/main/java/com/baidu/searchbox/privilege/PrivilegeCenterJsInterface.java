/*
 * Exposes a copy function to the privilege center page under a fixed JavaScript name. copy logs
 * the call, then either puts the text on the clipboard and returns "0", or returns "1" for empty
 * input. In both cases it shows a matching toast. Toasts are posted to the main looper through
 * ToastRunnable, because JavascriptInterface methods may be called off the UI thread.
 */
package com.baidu.searchbox.privilege;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.util.ClipboardUtils;

public class PrivilegeCenterJsInterface extends BaseJavaScriptInterface{

    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_vip";
    private static final String TAG = "PrivilegeCenterJsInterface";
    private static final boolean DEBUG = AppContextHolder.DEBUG;

    public PrivilegeCenterJsInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    @JavascriptInterface
    public String copy(String string){
        if(DEBUG) Log.i(TAG, "PrivilegeCenterJsInterface#copy, string ="+string);

        // The call is logged before the input is checked, so empty requests are logged too.
        new JsLogger(mLogContext).setAction("copy").setParam("options").send();

        String result;
        // Null and empty strings both take this branch. The clipboard is left as it was and the
        // page receives "1".
        if(TextUtils.isEmpty(string)){
            result = "1";
            showToast(AppContextHolder.getAppContext().getResources().getString(R.string.privilege_copy_to_clip_error));
        } else {
            result = "0";
            ClipboardUtils.getClipboard(AppContextHolder.getAppContext()).setText(string);
            showToast(AppContextHolder.getAppContext().getResources().getString(R.string.privilege_copy_to_clip));
        }
        return result;
    }

    private void showToast(String msg) {
        // A new Handler on the main looper is made for each toast, so the toast is shown on the UI
        // thread whichever thread called copy.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ToastRunnable(this,msg));
    }


}
