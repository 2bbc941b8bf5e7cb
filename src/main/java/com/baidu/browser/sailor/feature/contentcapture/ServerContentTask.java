package com.baidu.browser.sailor.feature.contentcapture;

import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.args.BdFeatureEventArgs;

import org.json.JSONObject;

/**
 * Delivers the result that the page's server already prepared (it names a pageCategory) as it is.
 * Every capture result goes out through the event center as event 102, with the feature's name;
 * the result is in obj, null when the capture failed.
 */
public class ServerContentTask implements Runnable {
    /** Event of a finished page content capture. */
    public static final int EVENT_CONTENT_CAPTURED = 102;

    public final BdContentCaptureFeature feature;
    public final JSONObject serverResult;

    public ServerContentTask(BdContentCaptureFeature feature, JSONObject serverResult) {
        this.feature = feature;
        this.serverResult = serverResult;
    }

    @Override
    public void run() {
        deliver(feature, serverResult);
    }

    static void deliver(BdContentCaptureFeature feature, JSONObject result) {
        BdFeatureEventArgs args = new BdFeatureEventArgs();
        args.setFeatureName(feature.getName());
        args.obj = result;
        BdSailorPlatform.getEventCenter().sendEvent(EVENT_CONTENT_CAPTURED, args);
    }
}
