/*
 * Dialog click listener whose click does nothing, whichever dialog or button it is attached to.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Nothing to do on click.
    }
}
