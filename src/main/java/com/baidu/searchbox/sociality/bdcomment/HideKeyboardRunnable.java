/*
 * Hides the soft keyboard for the dialog's input box. It gets the InputMethodManager through the
 * box's context and identifies the window by the box's window token; flag 0 sets no special hide
 * conditions.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.inputmethod.InputMethodManager;

import com.baidu.titan.runtime.Interceptable;

public class HideKeyboardRunnable implements Runnable {
    public static Interceptable $ic;
    public final BDCommentInputDialog dialog;

    public HideKeyboardRunnable(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46144, this) != null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.dialog.mInputBox.getContext().getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.dialog.mInputBox.getWindowToken(), 0);
    }
}
