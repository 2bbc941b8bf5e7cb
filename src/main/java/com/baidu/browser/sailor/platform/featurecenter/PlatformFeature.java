package com.baidu.browser.sailor.platform.featurecenter;

/**
 * A feature of the browser platform; a SailorFeature reports to one as its listener.
 */
public interface PlatformFeature {
}
