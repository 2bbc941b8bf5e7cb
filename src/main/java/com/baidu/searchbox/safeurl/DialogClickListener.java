/*
 * Forwards a click on the dialog's sub-message view, with that view, to the subClickListener
 * stored on the SafeDialog's builder.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

public class DialogClickListener implements View.OnClickListener {

    public final SafeDialog dialog;

    public DialogClickListener(SafeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SafeDialog.getBuilder(dialog).subClickListener.onClick(v);
    }
}
