/*
 * Carries one TextView in a public field, with no behavior.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.widget.TextView;

public final class MenuItemHolder {
    public TextView mTextView;
}
