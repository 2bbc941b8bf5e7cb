/*
 * Handles the result of a TTS plugin invocation. Other audio is resumed first, whatever the
 * result, and the page's TTS is marked stopped when the reply reports success.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsInvokeCallback implements InvokeCallback {
    public final BdWindow.TtsJsInterface jsInterface;

    public TtsInvokeCallback(BdWindow.TtsJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int result, String data) {
        int contentCode;
        this.jsInterface.window.resumeOtherAudio();
        // Only result 0 with non-empty data is parsed. A reply like {"content":{"errorCode":0}}
        // triggers the stop notice. A missing errorCode becomes -1 and is ignored, and a missing
        // "content" object throws JSONException, which is caught and printed.
        if (result == 0 && !TextUtils.isEmpty(data)) {
            try {
                contentCode = new JSONObject(data).getJSONObject("content").optInt("errorCode", -1);
                if (contentCode == 0) {
                    this.jsInterface.notifyWebTtsStop();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
