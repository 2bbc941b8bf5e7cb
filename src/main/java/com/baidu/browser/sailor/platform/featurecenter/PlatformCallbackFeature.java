package com.baidu.browser.sailor.platform.featurecenter;

/**
 * A platform feature that is called back by the web view.
 */
public interface PlatformCallbackFeature extends PlatformFeature {
}
