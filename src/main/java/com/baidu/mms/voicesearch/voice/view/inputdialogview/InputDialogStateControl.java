/*
 * Declares the visibility, short-click and open, active, loading and empty state calls of an input
 * dialog.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

public interface InputDialogStateControl {

    void setVisible(boolean open);

    void setShortClickProcessing(boolean shortClickProcessing);

    boolean isOpen();

    boolean isActive();

    boolean isLoading();

    boolean isEmpty();

}
