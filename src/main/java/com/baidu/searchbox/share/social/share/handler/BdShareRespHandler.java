package com.baidu.searchbox.share.social.share.handler;

import android.os.Bundle;

/**
 * Takes the answer of the Weibo/Baidu share SDK (the extras BDShareResponseActivity receives, keyed
 * as in ShareHandler) to the waiting share.
 */
public class BdShareRespHandler {
    public static void handleResponse(Bundle data) {
        ShareHandler.deliver(data);
    }
}
