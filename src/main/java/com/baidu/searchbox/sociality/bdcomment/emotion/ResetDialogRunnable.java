/*
 * Ends a panel or keyboard switch. After the delay posted by resetDialogLater, it returns the
 * dialog window to bottom gravity with no offset and re-enables clicks on the switch button.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class ResetDialogRunnable implements Runnable {
    public final EmotionKeyboard emotionKeyboard;

    public ResetDialogRunnable(EmotionKeyboard emotionKeyboard) {
        this.emotionKeyboard = emotionKeyboard;
    }

    @Override
    public void run() {
        Dialog dialog = emotionKeyboard.dialogFragment.getDialog();
        // The dialog may be gone by the time this runs; clickEnabled is restored either way.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.y = 0;
            window.setAttributes(wmlp);
        }
        emotionKeyboard.clickEnabled = true;
    }
}
