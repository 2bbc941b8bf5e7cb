/*
 * Runnable that carries out one call from the ad block JavaScript bridge; only "addRule" is
 * handled, and any other method does nothing. The params go through DebugCodec, then URL decoding,
 * then JSON parsing, and the domain and rule fields are passed to BdActiveAdBlock.addRule.
 */
package com.baidu.browser.abblock;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.debug.DebugCodec;

import java.net.URLDecoder;

import org.json.JSONObject;

public class JsBridgeMethodTask implements Runnable {
    public final BdActiveAdBlockJsBridge bridge;
    public final String method;
    public final String params;

    public JsBridgeMethodTask(BdActiveAdBlockJsBridge bridge, String method, String params) {
        this.bridge = bridge;
        this.method = method;
        this.params = params;
    }

    @Override
    public void run() {
        if(TextUtils.equals(method, "addRule")) {
            if(BdActiveAdBlockJsBridge.DEBUG) {
                Log.d(BdActiveAdBlockJsBridge.TAG,
                        String.format("BdActiveAdBlockJsBridge, method:%s, params:%s",
                                method, params));
            }

            // Any failure in decoding, parsing or adding is caught and dropped, logged only when
            // DEBUG is set; no rule is added then.
            try {
                String content = DebugCodec.decodeParams(params);
                // The one-argument URLDecoder.decode uses the platform default charset.
                String decodeContent = URLDecoder.decode(content);
                JSONObject obj = new JSONObject(decodeContent);
                if(BdActiveAdBlockJsBridge.DEBUG) {
                    Log.d(BdActiveAdBlockJsBridge.TAG, String.format(
                            "BdActiveAdBlockJsBridge, obj:%s", obj));
                }
                // A missing field comes back from optString as an empty string, not null, and is
                // passed on as it is.
                String domain = obj.optString("domain");
                String rule = obj.optString("rule");
                BdActiveAdBlock.getInstance().addRule(domain, rule);
            } catch (Exception e) {
                if(BdActiveAdBlockJsBridge.DEBUG) {
                    BdLog.i(e);
                }
            }
        }
    }
}
