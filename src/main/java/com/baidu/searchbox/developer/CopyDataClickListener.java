/*
 * On click, wraps this listener in an ExportDataTask and submits it to TaskExecutor under the name
 * "aboutSettingsCopyData". The task receives the listener itself, so it can reach the activity
 * through the public aboutActivity field.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.common.executor.TaskExecutor;

public class CopyDataClickListener implements View.OnClickListener {

    public final AboutSettingsActivity aboutActivity;

    public CopyDataClickListener(final AboutSettingsActivity mSettingsActivity) {
        this.aboutActivity = mSettingsActivity;
    }

    @Override
    public void onClick(View v) {
        ExportDataTask task = new ExportDataTask(this);
        TaskExecutor.execute(task, "aboutSettingsCopyData");
    }

}
