/*
 * Callbacks for switching into or out of voice mode, for reset and for dismissal.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

public interface InputDialogControl {
    void onStateChanged(boolean isVoiceMode);

    void onReset();

    void onDismiss();
}
