/*
 * Switches the recognizer to automatic listening by sending an asr.config event that turns off
 * long-press VAD, then sets the manager's autoRecordMode flag. Whatever the outcome, it posts a
 * VadChangedNotifyTask carrying the success flag to the main looper. On success, and only when not
 * in long-speech mode, it also schedules a silence timeout whose delay is read from shared
 * preferences, defaulting to 8000 ms.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchToAutoListenTask extends NormalTask {

    public final VoiceRecognitionManager recognizer;

    public SwitchToAutoListenTask(VoiceRecognitionManager recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public boolean doTask() {
        //  通过asr.config通知语音内核切换为自动听音
        boolean tag = false;
        // Without an event manager nothing is sent, so tag stays false and the session page count
        // is reset.
        if (null != recognizer.eventManager) {
            JSONObject mode = new JSONObject();
            try {
                //  通过asr.config的方式开启vad，状态置为为false
                mode.put("vad_enable_long_press.bool", false);
            } catch (JSONException e) {
                e.printStackTrace();
                // Nulling mode when the put fails skips the send and leaves tag false.
                mode = null;
            }
            if (null != mode) {
                recognizer.eventManager.send("asr.config", mode.toString(), null, 0, 0);
                recognizer.autoRecordMode = true;
                AppLogger.i("VoiceRecognitionManager", "执行了切换为自动听音的task");
                tag = true;
            }
        } else {
            AppLogger.w("VoiceRecognitionManager", "切换vad时,检测到麦克风未初始化");
        }

        if (!tag) {
            //  切换失败时，将语音搜索会话的页码归0
            VoiceSearchSession.getInstance().setPageCount(0);
        }

        // Posted on both success and failure, so the main thread always learns the result.
        VadChangedNotifyTask task = new VadChangedNotifyTask(this, tag);
        TaskDispatcher.getSharedInstance().addToMainLooper(task);
        if (tag) {
            //  这种语音输入方式并且当前未处于超长语音界面
            if (!(recognizer.getParam("boolean_is_long_speech",
                    Boolean.valueOf(false)))) {
                //  开启长静音检测
                recognizer.silenceTask = new SilenceTimeout8sTask(this);
                long time = SharedPreferenceUtil.getDataFromSharedPreference(
                        recognizer.context, "vad_start_wait_time", 8000);
                TaskDispatcher.getSharedInstance().addToMainLooper(
                        recognizer.silenceTask, time);
            }
        }
        // Returns true even when the switch failed; the outcome is reported only through the
        // notify task.
        return true;
    }
}
