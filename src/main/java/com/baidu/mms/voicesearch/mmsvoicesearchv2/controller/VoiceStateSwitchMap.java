/*
 * Maps RecognitionStatus ordinals to switch case numbers: READY to 1, RECOGNITION to 2, and every
 * other status to 0, the array default. Each assignment is wrapped in a NoSuchFieldError catch, so
 * a missing constant leaves its slot at 0.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;

/**
 * 语音状态到switch分支序号的映射
 */
public class VoiceStateSwitchMap {

    public static final int[] SWITCH_MAP = new int[VoiceRecognitionManager.RecognitionStatus.values().length];

    static {
        try {
            SWITCH_MAP[VoiceRecognitionManager.RecognitionStatus.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[VoiceRecognitionManager.RecognitionStatus.RECOGNITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
