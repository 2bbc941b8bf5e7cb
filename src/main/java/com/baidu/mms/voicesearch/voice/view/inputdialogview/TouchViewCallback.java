/*
 * Press-state and cancel-area enter and leave callbacks for a touch view.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

public interface TouchViewCallback {
    void setPressed(boolean pressed);
    void onLeaveCancelArea();
    void onEnterCancelArea();
}
