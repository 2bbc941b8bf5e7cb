/*
 * A task that loads the common question list into a SettingActivity, then hands the activity's
 * follow-up task to the main looper. When the static $ic hook supplies a result, that result is
 * returned instead and neither step runs.
 */
package com.baidu.mms.voicesearch.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SettingInitTask extends NormalTask {
    public static Interceptable $ic;
    public final SettingActivity settingActivity;

    public SettingInitTask(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public boolean doTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29249, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // The list is stored first, so it is in place before the follow-up task is queued.
        SettingActivity.setQuestionList(this.settingActivity, CommonQuestionManager.getInstance().getCommonQuestionList());
        TaskDispatcher.getSharedInstance().addToMainLooper(SettingActivity.getSettingTask(this.settingActivity));
        return false;
    }
}
