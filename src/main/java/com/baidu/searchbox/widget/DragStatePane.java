package com.baidu.searchbox.widget;

/**
 * A pane whose drag state DragStateResetRunnable sets back to 0 (idle).
 */
public interface DragStatePane {
    void setDragState(int state);
}
