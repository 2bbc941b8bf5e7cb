package com.baidu.searchbox.reactnative.bundles.data;

import android.os.Bundle;

public class BundleIdentity {
    public String bundleId;
    public boolean flagged;
    public String moduleName;
    public String version;

    // The feed tab is keyed by the channel id passed in the arguments.
    public static String resolveChannelId(String bundleId, Bundle args) {
        if (bundleId.equals("FeedTab")) {
            return args.getString("channelId", bundleId);
        }
        return bundleId;
    }
}
