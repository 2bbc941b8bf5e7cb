/*
 * Stops input recognition with argument false on the recognizer held by the given
 * SwitchToAutoListenTask, then logs an automode_stop_8s event under code 0016 with that
 * recognizer's common parameters; doTask always returns true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * 自动听音8s没说话时执行的逻辑
 *
 */
public class SilenceTimeout8sTask extends NormalTask {

    /**
     * Used only to reach its recognizer field.
     */
    public final SwitchToAutoListenTask voiceController;

    public SilenceTimeout8sTask(SwitchToAutoListenTask controller) {
        super();
        this.voiceController = controller;
    }

    @Override
    public boolean doTask() {
        AppLogger.e("VoiceRecognitionManager", "执行了自动听音8s没说话的逻辑");
        voiceController.recognizer.stopInputRecognition(false);
        // 计入打点
        VgLogManager.getInstance().addLog("0016", "automode_stop_8s",
                voiceController.recognizer.getCommonParams());

        return true;
    }
}
