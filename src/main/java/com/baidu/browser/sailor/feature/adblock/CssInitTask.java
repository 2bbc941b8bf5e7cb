/*
 * Runnable that, when run, initialises ad blocking from the local CSS rule file, then has the
 * manager fetch a rule update with the stored state.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.browser.core.util.BdLog;

public class CssInitTask implements Runnable {
    public final int state;
    public final CssRuleManager manager;

    public CssInitTask(CssRuleManager manager, int state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        CssRuleManager.initAdBlock(manager, false);
        BdLog.d(CssRuleManager.getTag(), "initCssRuleList finish thread=" + Thread.currentThread());
        // Runs only after initialisation returns, so local rules are set up before the update
        // request starts.
        CssRuleManager.fetchRuleUpdate(manager, state);
    }
}
