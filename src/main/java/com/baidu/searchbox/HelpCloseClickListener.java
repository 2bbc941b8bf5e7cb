/*
 * Closes the help screen; for a non-null view that is not pressed, all four transition values are
 * first set to 0.
 */
package com.baidu.searchbox;

import android.view.View;

public class HelpCloseClickListener implements View.OnClickListener {
    public final HelpActivity helpActivity;

    public HelpCloseClickListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        if (!(v == null || v.isPressed())) {
            this.helpActivity.setPendingTransition(0, 0, 0, 0);
        }
        this.helpActivity.finish();
    }
}
