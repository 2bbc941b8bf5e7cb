/*
 * Supplies the URL passed to PreloadFeature.preload, which uses it only for logging.
 */
package com.baidu.browser.sailor.feature.preload;

public interface UrlSource {

    String getUrl();

}
