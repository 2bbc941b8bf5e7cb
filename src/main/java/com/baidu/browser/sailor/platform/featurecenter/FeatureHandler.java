/*
 * Hands each message arriving on the given looper's thread to the owning feature's message
 * callback.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class FeatureHandler extends Handler {

    public final SailorFeature feature;

    public FeatureHandler(SailorFeature feature, Looper looper) {
        super(looper);
        this.feature = feature;
    }

    @Override
    public void handleMessage(Message msg) {
        // The feature sees the message before the default Handler handling runs.
        feature.onSailorAsyncEventReceived(msg);
        super.handleMessage(msg);
    }
}
