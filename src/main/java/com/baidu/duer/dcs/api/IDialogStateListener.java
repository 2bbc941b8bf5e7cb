/*
 * Receives the dialog's current stage, one of four states from idle to speaking.
 */
package com.baidu.duer.dcs.api;

public interface IDialogStateListener {
    void onDialogStateChanged(DialogState dialogState);

    enum DialogState {
        IDLE,
        LISTENING,
        THINKING,
        SPEAKING
    }

}
