package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.common.CommonUtils2;

public class CheckApinfoClickListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public CheckApinfoClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hands the apinfo check to TaskExecutor under the name "checkApinfo" instead of running
        // it in the click handler.
        CommonUtils2.TaskExecutor.execute(
                new CheckApinfoTask(this, view), "checkApinfo");
    }
}
