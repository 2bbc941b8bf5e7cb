/*
 * Starts a SIM operator fetch by handing FetchSimCardTask to TaskExecutor under the name
 * "SimCard"; the task posts its result back to the UI thread.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.common.executor.TaskExecutor;

public class FetchSimCardListener implements View.OnClickListener {
    public final SimCardTestListener owner;

    public FetchSimCardListener(SimCardTestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TaskExecutor.execute(new FetchSimCardTask(this), "SimCard");
    }
}
