package com.baidu.searchbox.browser.webapps.prompt;

import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.searchbox.browser.webapps.data.VisitPolicy;

/**
 * A callback implementation which will be called with the result of the visit info query and
 * check whether it is necessary to promote webapp installation.
 */
public final class PromptResultHandler implements VisitInfoTable.QueryCallback {

    public final VisitInfo current;
    public final VisitPolicy config;
    public final PromptRules.PromptListener listener;

    public PromptResultHandler(VisitInfo current, VisitPolicy config, PromptRules.PromptListener listener) {
        this.current = current;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onResult(VisitInfo previous) {
        int skipReason = PromptRules.checkPromptRule(previous, current, config);
        if (skipReason == 0) {
            listener.onAccepted();
        } else {
            listener.onSkipped(skipReason);
        }
    }
}
