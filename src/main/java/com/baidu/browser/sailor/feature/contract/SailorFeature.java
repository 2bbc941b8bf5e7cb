/*
 * Marker type for features that run on the Sailor browser platform.
 */
package com.baidu.browser.sailor.feature.contract;

import com.baidu.browser.sailor.platform.featurecenter.PlatformFeature;

public interface SailorFeature extends PlatformFeature {
}
