/*
 * Runnable that starts an update of the rule lists, then reloads the CSS rules. If the update
 * throws, the CSS reload is skipped and the exception is logged.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.browser.core.util.BdLog;

public class UploadTask implements Runnable {
    public final AdBlockFeature feature;

    public UploadTask(AdBlockFeature feature) {
        this.feature = feature;
    }

    @Override
    public void run() {
        try {
            AdblockRulesLoader rulesLoader = new AdblockRulesLoader();
            rulesLoader.startUpdate();
            CssRuleManager.getInstance().reload();
        } catch (Exception e) {
            BdLog.i(e);
        }
    }
}
