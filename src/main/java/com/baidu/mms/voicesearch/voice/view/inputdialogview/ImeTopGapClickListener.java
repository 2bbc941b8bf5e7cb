/*
 * Click handler that, while the presenter is listening, logs the tap, tags the session token,
 * stops listening, finishes the voice input and asks AudioSettings to resume other audio.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.View;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.utils.AudioSettings;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.titan.runtime.Interceptable;

public class ImeTopGapClickListener implements View.OnClickListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogView dialogView;

    public ImeTopGapClickListener(InputDialogView view) {
        this.dialogView = view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30359, this, v) != null) {
            return;
        }
        // A click while the presenter is not listening does nothing.
        if (dialogView.getPresenter().isListening()) {
            // The log entry carries the session params as they are before the token is changed.
            VgLogManager.getInstance().addLog("0016", "ime_top_gap",
                    VoiceSearchSession.getInstance().getParams());
            VoiceSearchSession.getInstance().setToken("ime_top_gap");
            // Listening is cleared before finishVoice(true), which passes true as hasRecorded.
            dialogView.getPresenter().setListening(false);
            dialogView.getPresenter().finishVoice(true);
            // Runs last, so other audio resumes only after the voice input has been finished.
            AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();
        }
    }
}
