/*
 * Declares what a host supplies to the Sailor browser layer: setup, client creation, webkit init
 * timing marks, an A/B test interface, and ad-block and cloud-proxy capability answers.
 */
package com.baidu.searchbox.ng.browser.config;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.browser.sailor.ISailorAbTestInterface;

public interface SailorConfig {

    void initSailor(Context appContext);

    BdSailorClient createSailorClient(Context appContext);

    String getOnJsPromptFlag();

    int getAdBlockMode();

    void recordWebkitInitStart();

    void recordWebkitInitEnd();

    ISailorAbTestInterface getAbTestInterface();

    boolean isAdBlockSupported();

    boolean isCloudProxySupported();
}
