package com.baidu.browser.sailor;

/**
 * The host's A/B test settings that the browser engine is configured with
 * (see com.baidu.searchbox.ng.browser.config.SailorConfig#getAbTestInterface).
 */
public interface ISailorAbTestInterface {
}
