/*
 * Keyboard listener that makes the chat presenter's input mode follow soft-keyboard visibility,
 * but only while the dialog is shown and the swiped content is not hidden.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.utils.SoftKeyboardMonitor;
import com.baidu.titan.runtime.Interceptable;

public class ShowStateListener implements SoftKeyboardMonitor.KeyboardListener {
    public static Interceptable $ic;
    public final StarDialog dialog;

    public ShowStateListener(StarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isShow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(28556, this, isShow) == null) {
            if (AppContextHolder.DEBUG) {
                // The debug log prints the dialog's shown flag, not the isShow value passed in.
                Log.d(StarDialog.TAG, "isShow=" + StarDialog.isShown(this.dialog));
            }
            // Keyboard changes while the dialog is hidden or the content is swiped away leave the
            // input mode unchanged. The chat presenter exists only after createPresenters has run.
            if (StarDialog.isShown(this.dialog) && !StarDialog.getTouchHelper(this.dialog).isContentHidden()) {
                StarDialog.getChatPresenter(this.dialog).switchInputMode(isShow);
            }
        }
    }
}
