/*
 * Wraps a single call to SettingActivity.updateQuestions for the activity given at construction,
 * so the refresh can be queued as a NormalTask. doTask returns false once the call is made, or the
 * hook's result when the static $ic hook supplies one.
 */
package com.baidu.mms.voicesearch.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SettingRefreshTask extends NormalTask {
    public static Interceptable $ic;
    public final SettingActivity settingActivity;

    public SettingRefreshTask(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask
    public boolean doTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29251, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        SettingActivity.updateQuestions(this.settingActivity);
        return false;
    }
}
