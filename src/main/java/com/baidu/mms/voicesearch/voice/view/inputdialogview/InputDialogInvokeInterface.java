package com.baidu.mms.voicesearch.voice.view.inputdialogview;

/**
 * What the input method controller invokes on the input dialog view it hands out.
 */
public interface InputDialogInvokeInterface {
    void invalidateViewHeight(float height);

    void translateSug(String text);
}
