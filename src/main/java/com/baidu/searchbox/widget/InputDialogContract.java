package com.baidu.searchbox.widget;

/**
 * A pane whose drag state DragStateResetRunnable sets back to 0 (idle).
 */
public interface InputDialogContract {
    void setDragState(int state);
}
