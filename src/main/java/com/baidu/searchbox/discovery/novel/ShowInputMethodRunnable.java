/*
 * Runnable that opens the soft keyboard for the name dialog's edit text. It takes both the context
 * and the edit text from the fragment at run time rather than when the runnable is constructed.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.util.Utility;

public class ShowInputMethodRunnable implements Runnable {
    public final NovelInputUserNameActivity.UsernameDialogFragment dialogFragment;

    public ShowInputMethodRunnable(NovelInputUserNameActivity.UsernameDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void run() {
        Utility.showInputMethod(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment), NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment));
    }
}
