/*
 * Runnable that marks the view's toast cancelable and hidden, hides the result, and then starts
 * recognition through the view's presenter if it is not already recognizing.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import com.baidu.titan.runtime.Interceptable;

public class DelayedStartTask implements Runnable {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogBaseView view;

    public DelayedStartTask(InputDialogBaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30332, this) != null) {
            return;
        }
        view.toastCancelable = true;
        view.hideResult();

        view.toastHidden = true;

        // The check stops a second recognition from starting while one runs; the recording state
        // is switched off before startRecognition is called.
        if (!view.getInputDialogPresenter().isRecognizing()) {
            view.onRecordingChanged(false);
            view.getInputDialogPresenter().startRecognition();
        }
    }
}
