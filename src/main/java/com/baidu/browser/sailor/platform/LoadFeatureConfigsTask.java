/*
 * Runnable that reloads the ad-block filter rules, resets the PhoenixJsManager singleton, then
 * fetches the page traffic config, each through its singleton.
 */
package com.baidu.browser.sailor.platform;

import com.baidu.browser.sailor.feature.adblock.MagicFilterManager;
import com.baidu.browser.sailor.feature.adblock.PhoenixJsManager;
import com.baidu.browser.sailor.feature.traffic.PageTrafficConfig;

public class LoadFeatureConfigsTask implements Runnable {

    public final BdSailorPlatform platform;

    public LoadFeatureConfigsTask(final BdSailorPlatform platform) {
        this.platform = platform;
    }

    /**
     * Steps run in order on the calling thread; an exception from one skips the later ones.
     */
    @Override
    public void run() {
        MagicFilterManager.getInstance().loadRules();
        PhoenixJsManager.getInstance().reset();
        PageTrafficConfig.getInstance().fetchConfig();
    }

}
