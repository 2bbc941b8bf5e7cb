/*
 * Stops the manager's input recognition with argument false, then logs an automode_stop_5s event
 * under code 0016 with the manager's common parameters; doTask always returns true.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * 自动听音5s未上屏逻辑
 *
 */
public class AutoModeStop5sTask extends NormalTask {

    public final VoiceRecognitionManager manager;

    public AutoModeStop5sTask(VoiceRecognitionManager manager) {
        super();
        this.manager = manager;

    }

    @Override
    public boolean doTask() {
        AppLogger.e("VoiceRecognitionManager", "自动听音执行5s未上屏逻辑");
        // Stopping comes first, so getCommonParams is read after the stop has taken effect.
        manager.stopInputRecognition(false);
        // 计入打点
        VgLogManager.getInstance().addLog("0016", "automode_stop_5s",
                manager.getCommonParams());

        return true;
    }
}
