/*
 * Maps each recognition status to a small case number: READY to 1, SPEAKING to 2, RECOGNITION to 3
 * and EXCEPTION to 4. A switch can then read the entry at a constant's ordinal instead of
 * switching on the enum itself.
 */
package com.baidu.mms.voicesearch.voice;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.titan.runtime.Interceptable;

// Ordinal lookup table for switch statements over the recognition states.
public class VoiceStateMap {
    public static Interceptable $ic;
    /**
     * The array has one slot per RecognitionStatus constant, so every ordinal is a valid index. A
     * slot that is never assigned keeps 0, which matches none of the numbers 1 to 4.
     */
    public static final int[] $SwitchMap$com$baidu$mms$voicesearch$mmsvoicesearchv2$model$voice$VoiceRecognitionModel$RecognitionState = new int[VoiceRecognitionManager.RecognitionStatus.values().length];

    static {
        // Each assignment sits in its own try block, so a constant that is missing at run time
        // (NoSuchFieldError) leaves only its own slot at 0 and the remaining mappings are still
        // filled.
        try {
            $SwitchMap$com$baidu$mms$voicesearch$mmsvoicesearchv2$model$voice$VoiceRecognitionModel$RecognitionState[VoiceRecognitionManager.RecognitionStatus.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$mms$voicesearch$mmsvoicesearchv2$model$voice$VoiceRecognitionModel$RecognitionState[VoiceRecognitionManager.RecognitionStatus.SPEAKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$mms$voicesearch$mmsvoicesearchv2$model$voice$VoiceRecognitionModel$RecognitionState[VoiceRecognitionManager.RecognitionStatus.RECOGNITION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$mms$voicesearch$mmsvoicesearchv2$model$voice$VoiceRecognitionModel$RecognitionState[VoiceRecognitionManager.RecognitionStatus.EXCEPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
