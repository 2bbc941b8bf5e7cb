package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The input method's voice entry view: the input dialog view, set up from the box's parameters
 * (a JSON object string, may be null).
 */
public class InputDialogRootView extends InputDialogView {

    public InputDialogRootView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public InputDialogRootView(Context context, AttributeSet attrs, String input) {
        super(context, attrs, input);
    }
}
