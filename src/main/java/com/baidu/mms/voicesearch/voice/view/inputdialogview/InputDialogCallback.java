/*
 * Listener for voice input progress, results, errors, start and stop, on top of the dialog control
 * callbacks it extends.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

public interface InputDialogCallback extends InputDialogControl {
    void onProgress(double energy, long byteLength);

    void onResult(Object info);

    void onError(String errorMsg);

    void onPartialResult(String varHandlerId);

    void onStart();

    void onStop();
}
