/*
 * Dialog button listener that submits the typed user name or reports it as malformed. A valid name
 * is stored and submitted, the button goes to state 2 and the edit text is disabled until the
 * handler re-enables it on a failure status. An invalid name is sent to the fragment's handler as
 * message 5 with the name attached, so the handler can choose between the name-error and too-long
 * tips.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

public class SubmitNameClickListener implements DialogInterface.OnClickListener {
    public final NovelInputUserNameActivity.UsernameDialogFragment dialogFragment;
    public final EditText nameEdit;

    public SubmitNameClickListener(NovelInputUserNameActivity.UsernameDialogFragment fragment, EditText editText) {
        this.dialogFragment = fragment;
        this.nameEdit = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read at click time, so it is whatever the field holds when the button is pressed.
        String name = this.nameEdit.getText().toString();
        if (NovelInputUserNameActivity.UsernameDialogFragment.isValidUsernameOf(this.dialogFragment, name)) {
            NovelInputUserNameActivity.UsernameDialogFragment.setUsernameOf(this.dialogFragment, name);
            NovelInputUserNameActivity.UsernameDialogFragment.submitUsernameOf(this.dialogFragment, name);
            NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 2);
            NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment).setEnabled(false);
            NovelInputUserNameActivity.UsernameDialogFragment.setFinishOnDismissOf(this.dialogFragment, true);
            // Both outcomes mark the fragment to finish on dismiss and clear the showing flag. The
            // handler relies on that flag to decide between updating the dialog and showing a
            // toast.
            NovelInputUserNameActivity.UsernameDialogFragment.setDialogShowingOf(this.dialogFragment, false);
            return;
        }
        if (NovelInputUserNameActivity.DEBUG) {
            Log.d("NovelInputUserNameActivity", "user name is illegal");
        }
        // The name rides in obj. With more than 8 characters, for example "abcdefghi", the handler
        // shows the too-long tip; otherwise it shows the name-error tip.
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = name;
        NovelInputUserNameActivity.UsernameDialogFragment.getHandlerOf(this.dialogFragment).sendMessage(msg);
        NovelInputUserNameActivity.UsernameDialogFragment.setFinishOnDismissOf(this.dialogFragment, true);
        NovelInputUserNameActivity.UsernameDialogFragment.setDialogShowingOf(this.dialogFragment, false);
    }
}
