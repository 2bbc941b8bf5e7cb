/*
 * Background job queued after a new rule file is written; it reinitializes element hiding with
 * init=true and, unlike CssInitTask, sets no loader state.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.browser.core.util.BdLog;

public class CssParseTask implements Runnable {
    public final CssRuleManager manager;

    public CssParseTask(CssRuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        CssRuleManager.initAdBlock(manager, true);
        BdLog.d(CssRuleManager.getTag(), "parseCssRuleList finish thread=" + Thread.currentThread());
    }
}
