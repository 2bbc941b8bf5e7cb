package com.baidu.browser.sailor.platform.eventcenter.args;

import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;

/**
 * Payload of the feature enabled (100) and disabled (101) events: the feature's name.
 */
public class BdFeatureEventArgs extends BdSailorEventArgs<Object> {
    public String mFeatureName;

    public void setFeatureName(String featureName) {
        mFeatureName = featureName;
    }
}
