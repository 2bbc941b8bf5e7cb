/*
 * Runnable that parses a JSON payload holding content and url fields and forwards them, with the
 * application context and an empty last argument, to the sailor client's onShareWebText callback.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWebTextTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsUtilsFeature utilsFeature;
    public final String jsonPayload;

    public ShareWebTextTask(BdJsUtilsFeature utilsFeature, String payload) {
        this.utilsFeature = utilsFeature;
        this.jsonPayload = payload;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11928, this) != null) {
            return;
        }
        // Empty defaults mean a malformed payload still triggers the share; getString throws on a
        // missing key, so if content parses but url is absent, content keeps its value and url
        // stays empty.
        String content = "";
        String url = "";
        try {
            JSONObject object = new JSONObject(jsonPayload);
            content = object.getString("content");
            url = object.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BdSailor.getInstance().getSailorClient().onShareWebText(
                BdSailorPlatform.getInstance().getAppContext(), content, url, "");
    }
}
