package com.baidu.browser.sailor.webkit;

import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;

/**
 * The history of one tab, that may span several web views: the web view that shows it now, and
 * the features that may extend its back and forward steps.
 */
public abstract class BdWebViewControl implements WebHistory {

    public abstract BdWebView getCurrentView();

    public abstract boolean hasForwardHistory();

    public abstract BdWebHistoryItem getCurrentHistoryItem();

    @Override
    public BdWebView getWebView() {
        return getCurrentView();
    }

    /** Whether an enabled feature can take this history a step forward. */
    protected boolean canGoForwardByFeature() {
        for (SailorFeature feature : BdSailorPlatform.getFeatureCenter().getAllFeatures()) {
            if (feature != null && feature.isEnable() && feature.canGoForward(this)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the first enabled feature that takes it go a step back; false when none did. */
    protected boolean goBackByFeature() {
        for (SailorFeature feature : BdSailorPlatform.getFeatureCenter().getAllFeatures()) {
            if (feature != null && feature.isEnable() && feature.goBack(this)) {
                return true;
            }
        }
        return false;
    }

    protected boolean goForwardByFeature() {
        for (SailorFeature feature : BdSailorPlatform.getFeatureCenter().getAllFeatures()) {
            if (feature != null && feature.isEnable() && feature.goForward(this)) {
                return true;
            }
        }
        return false;
    }
}
