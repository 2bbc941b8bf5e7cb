/*
 * Runs the clipboard command captured when the dialog was built, using the activity reached
 * through the outer listener as context.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;

public class ClipboardCommandConfirmListener implements DialogInterface.OnClickListener {
    public final ClipboardCommandClickListener outer;
    public final String cmd;

    public ClipboardCommandConfirmListener(ClipboardCommandClickListener outer, String cmd) {
        this.outer = outer;
        this.cmd = cmd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not consulted.
        Utility.invokeCommand(outer.activity, cmd);
    }
}
