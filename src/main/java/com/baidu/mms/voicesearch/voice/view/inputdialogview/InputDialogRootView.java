package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The input method's voice entry view: the input dialog view, set up from the box's parameters
 * (a JSON object string, may be null).
 */
public class InputDialogRootView extends InputDialogView {
    /** Whether the mic button is held down, and whether the touch left it through the cancel area. */
    private boolean micPressed;
    private boolean micCanceled;

    public InputDialogRootView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public InputDialogRootView(Context context, AttributeSet attrs, String input) {
        super(context, attrs, input);
    }

    public static void setMicPressed(InputDialogRootView view, boolean pressed) {
        view.micPressed = pressed;
    }

    public static void setMicCanceled(InputDialogRootView view, boolean canceled) {
        view.micCanceled = canceled;
    }

    /** In a split window the listening panel does not fit: it is hidden. */
    public void handleMultiWindowMode(boolean multiWindowMode) {
        if (multiWindowMode) {
            hideListening();
        }
    }
}
