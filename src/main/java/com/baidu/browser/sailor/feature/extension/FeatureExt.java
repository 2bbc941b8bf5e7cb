/*
 * Marker interface for feature extensions; it adds nothing to PlatformFeature.
 */
package com.baidu.browser.sailor.feature.extension;

import com.baidu.browser.sailor.platform.featurecenter.PlatformFeature;

public interface FeatureExt extends PlatformFeature {
}
