package com.baidu.browser.sailor.feature.contentcapture;

import com.baidu.browser.core.util.BdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the page markup that the injected script sent back into the captured result (the page's
 * address and title, the first text of its body and its first picture) and delivers it.
 */
public class PageContentTask implements Runnable {
    public final BdContentCaptureFeature feature;
    public final String message;

    public PageContentTask(BdContentCaptureFeature feature, String message) {
        this.feature = feature;
        this.message = message;
    }

    @Override
    public void run() {
        JSONObject result = new JSONObject();
        try {
            result.put("url", feature.mUrl);
            result.put("title", feature.mTitle);
            result.put("content", feature.getContent(message));
            result.put("image", feature.getImageLink(message));
        } catch (JSONException e) {
            BdLog.i(e);
        }
        ServerContentTask.deliver(feature, result);
    }
}
