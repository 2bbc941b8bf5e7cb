/*
 * Applies a probe-page report on the main thread. It passes the https choice to the manager, which
 * also stops monitoring, marks a hijack environment when content is non-empty, and records the
 * content as a hijack of the probe URL with request type 0.
 */
package com.baidu.browser.sailor.feature.antihijack;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebSettings;

import org.json.JSONArray;

public class HttpsUpdateTask implements Runnable {
    private static final String TAG = "BdAntiHijack";
    public final boolean enabled;
    public final JSONArray content;
    public final JsUtilsInterface parent;

    public HttpsUpdateTask(JsUtilsInterface aParent, boolean aEnabled, JSONArray aContent) {
        parent = aParent;
        enabled = aEnabled;
        content = aContent;
    }

    @Override
    public void run() {
        Context context = BdSailor.getInstance().getAppContext();
        AntiHijackManager.getInstance(
                context).setUseHttps2(enabled);

        // A null array becomes an empty string, but an empty JSONArray serializes to "[]", which
        // is non-empty and still sets the hijack flag.
        String contentStr = content == null ? "" : content.toString();

        if (!TextUtils.isEmpty(contentStr)) {
            BdSailorWebSettings.setHijackEnv(true);
        }

        BdLog.v(TAG, "[devuser-antihijack] hijack content: " + contentStr);

        // With an empty content string hijackAd stays empty, so getData yields null for this
        // upload.
        AntiHijackManager.getInstance(context).recordHijack(AntiHijackManager.getAntiHijackUrl(), contentStr,
                0);
    }
}
