package com.baidu.browser.lightapp;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A light app's popup over the main screen; the main screen closes it when it goes away.
 */
public class LightAppPopup extends PopupWindow {
    public LightAppPopup(Context context) {
        super(context);
    }
}
