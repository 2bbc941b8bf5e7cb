/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

public class ReactBundleInfo {
    public String bundleId;
    public String version;
    public String displayVersion;
    public List<String> componentNames = new ArrayList<>();
    public String updateType;
    public String forceUpdate;
    public String rnMaxVer;
    public String rnMinVer;
    public String bundleFileMd5;
    public String description;

    /** The bundle's id, version and file md5 as one line for error messages; "null" for none. */
    public static String toBundleInfo(ReactBundleInfo info) {
        if (info == null) {
            return "null";
        }
        return "bundleId=" + info.bundleId + ", version=" + info.version + ", md5=" + info.bundleFileMd5;
    }
}
