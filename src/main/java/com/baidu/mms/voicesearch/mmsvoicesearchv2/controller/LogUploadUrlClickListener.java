/*
 * Click handler that applies the typed log-upload URL: the edit field's text goes into the static
 * LogUploadApiConstants.BASE_URL, is passed to the activity for storage, and the label is then
 * refreshed.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.view.View;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.LogUploadApiConstants;
import com.baidu.titan.runtime.Interceptable;

public class LogUploadUrlClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public LogUploadUrlClickListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27852, this, view) == null) {
            // No check is made here, so any text, including an empty string, becomes the base URL.
            LogUploadApiConstants.BASE_URL = DebugSettingActivity.getLogUploadEdit(this.activity).getText().toString();
            DebugSettingActivity.setLogUploadUrl(this.activity, LogUploadApiConstants.BASE_URL);
            // The label is filled from getLogUploadUrl rather than from the edit text directly.
            DebugSettingActivity.getLogUploadText(this.activity).setText(DebugSettingActivity.getLogUploadUrl(this.activity));
        }
    }
}
