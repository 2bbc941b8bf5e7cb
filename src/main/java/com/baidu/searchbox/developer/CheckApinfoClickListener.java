/*
 * Handles a click by wrapping this listener and the clicked view in a CheckApinfoTask and
 * submitting it to TaskExecutor under the name "checkApinfo".
 */
package com.baidu.searchbox.developer;

import android.view.View;


public class CheckApinfoClickListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public CheckApinfoClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.baidu.searchbox.common.executor.TaskExecutor.execute(
                new CheckApinfoTask(this, view), "checkApinfo");
    }
}
