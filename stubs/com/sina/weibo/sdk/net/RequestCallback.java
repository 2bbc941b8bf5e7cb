// Stand-in for the Weibo SDK's request callback (no registry serves the Weibo SDK).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.SdkException;

public interface RequestCallback {
    void onComplete(String response);

    void onError(SdkException e);
}
