package com.baidu.android.ext.widget.menu;

import android.content.Context;

/** A menu item drawn with a check mark that shows its checked state. */
public class CheckableMenuItem extends ExtMenuItem {
    private boolean mCheckBoxVisible = true;

    public CheckableMenuItem(Context context, int id, CharSequence title) {
        super(context, id, title);
    }

    /** With false the check mark is not drawn, whatever the checked state. */
    public void setCheckBoxVisible(boolean visible) {
        mCheckBoxVisible = visible;
    }

    public boolean isCheckBoxVisible() {
        return mCheckBoxVisible;
    }
}
