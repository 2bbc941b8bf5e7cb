package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A titled section of a settings screen: its row is a header that takes no clicks, and its
 * preferences follow it in the list.
 */
public class PreferenceCategory extends PreferenceGroup {

    public PreferenceCategory(Context context) {
        this(context, null);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
