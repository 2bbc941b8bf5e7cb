package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The root of a settings screen: the top tag of a preference XML file. It has no row of its own;
 * the screen's list shows its preferences.
 */
public class PreferenceScreen extends PreferenceGroup {

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
