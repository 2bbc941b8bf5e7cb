/*
 * Stored state of one installed bundle: its id, version, previous version and summary, and update
 * version.
 */
package com.baidu.searchbox.reactnative.bundles.data;

public class BundleRecord {
    public String bundleId;
    public String lastSummary;
    public String lastVersion;
    public String updateVersion;
    public String version;
}
