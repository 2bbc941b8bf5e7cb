/*
 * Wraps a presenter so the mic can be started from a queued task. doTask asks the recognition
 * manager to initialize the microphone for that presenter. It then returns whatever the base
 * task's doTask returns.
 */
package com.baidu.mms.voicesearch.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Task queued by initMicrophone that starts the microphone for the presenter on the main looper.
 */
public class VoiceStartTask extends NormalTask {
    public static Interceptable $ic;
    public final BasePresenter presenter;

    public VoiceStartTask(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean doTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29560, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        VoiceRecognitionManager.getInstance().asyncInitMicrophone(presenter);
        // The return value comes from NormalTask.doTask, not from the init call.
        return super.doTask();
    }
}
