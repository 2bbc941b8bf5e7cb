/*
 * Declares setters for visible and locked flags plus queries for open, active, loading and empty
 * state.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

public interface InputDialogCallback2 {

    void setVisible(boolean open);

    void setLocked(boolean open);

    boolean isOpen();

    boolean isActive();

    boolean isLoading();

    boolean isEmpty();

}
