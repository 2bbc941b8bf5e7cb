/*
 * Marker interface for web view callback features; it declares nothing beyond
 * PlatformCallbackFeature.
 */
package com.baidu.browser.sailor.feature.webviewcallback;

import com.baidu.browser.sailor.platform.featurecenter.PlatformCallbackFeature;

public interface WebViewFeature extends PlatformCallbackFeature {
}
