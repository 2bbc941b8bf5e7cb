/*
 * Adapts a CommonCmd to a view click listener, so a click on the bound view calls the command's
 * own listener with no arguments.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.searchbox.aps.center.callback.UICallback.CommonCmd;

public final class CmdClickListener implements OnClickListener {

    public final CommonCmd cmd;

    public CmdClickListener(CommonCmd cmd) {
        this.cmd = cmd;
    }

    @Override
    public void onClick(View view) {
        cmd.listener.onClick();
    }
}
