/*
 * Dialog key listener that consumes the Back key by returning true, so Back cannot close the
 * dialog; other keys pass through.
 */
package com.baidu.android.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截返回键.
 **/
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
