package com.baidu.searchbox.share.social.share.handler;

import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.ubc.UBC;

import org.json.JSONException;

/**
 * The handler of shares through the Baidu share channel. A finished share reports its content and
 * result to the statistics while one is alive.
 */
public class BaiduShareHandler {
    private static BaiduShareHandler sInstance;

    /** The handler that is alive now, or null; this never makes one. */
    public static synchronized BaiduShareHandler peekInstance() {
        return sInstance;
    }

    public void sendStatistics(ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        try {
            UBC.onEvent("111", shareContent.toJSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
