/*
 * Holds an ErrorDisplayView and, each time the task runs, advances that view's countdown by one
 * tick before returning NormalTask's own doTask result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

public class CountDownTask extends NormalTask {
    public final ErrorDisplayView errorView;

    public CountDownTask(ErrorDisplayView errorView) {
        super();
        this.errorView = errorView;
    }

    @Override
    public boolean doTask() {
        errorView.tickCountDown();
        return super.doTask();
    }
}
