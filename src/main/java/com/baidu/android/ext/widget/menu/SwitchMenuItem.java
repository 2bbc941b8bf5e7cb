package com.baidu.android.ext.widget.menu;

import android.content.Context;

/**
 * A menu item drawn with an on/off switch. A tap flips its checked state; the menu's click
 * listener is called after the toggle delay, so the switch is seen to move first.
 */
public class SwitchMenuItem extends ExtMenuItem {
    private long mToggleDelay;

    public SwitchMenuItem(Context context, int id, CharSequence title) {
        super(context, id, title);
    }

    public void setToggleDelay(long delayMillis) {
        mToggleDelay = delayMillis;
    }

    public long getToggleDelay() {
        return mToggleDelay;
    }
}
