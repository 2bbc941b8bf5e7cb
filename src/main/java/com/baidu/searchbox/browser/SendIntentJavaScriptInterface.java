package com.baidu.searchbox.browser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets a page start an intent (registered as "Bdbox_android_send_intent"). The page hands
 * {"intent": "intent:...#Intent;...;end"}; the intent is started only when an activity handles it,
 * with its selector and URI grants removed.
 */
public class SendIntentJavaScriptInterface implements NoProGuard {
    public final BdSailorWebView mWebView;
    private JsLogger.LogContextSource mReuseLogContext;
    /** Where the page is shown (1: novel detail). */
    private int mFrom;

    public SendIntentJavaScriptInterface(BdSailorWebView webView) {
        mWebView = webView;
    }

    public SendIntentJavaScriptInterface setReuseLogContext(JsLogger.LogContextSource logContext) {
        mReuseLogContext = logContext;
        return this;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    @JavascriptInterface
    public boolean sendIntent(String params) {
        Context context = mWebView.getContext();
        try {
            String intentStr = new JSONObject(params).optString("intent");
            if (TextUtils.isEmpty(intentStr)) {
                return false;
            }
            Intent intent = Intent.parseUri(intentStr,
                    intentStr.startsWith("intent:") ? Intent.URI_INTENT_SCHEME : 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            return Utility.startActivitySafely(context, intent);
        } catch (JSONException | java.net.URISyntaxException e) {
            return false;
        }
    }
}
