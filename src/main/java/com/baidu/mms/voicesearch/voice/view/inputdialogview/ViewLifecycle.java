/*
 * Lifecycle calls for a view: set up from context, attributes and screen density, then shown,
 * hidden and released.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.Context;
import android.util.AttributeSet;

public interface ViewLifecycle {
    void init(Context context, AttributeSet attrs, float densityDpi);
    void onShow();
    void release();
    void onHide();
}
