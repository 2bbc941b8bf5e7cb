/*
 * Dialog button listener that forgets the stored novel user name. On click it marks the fragment
 * to finish on dismiss and as showing, then writes an empty name through NovelUtility using the
 * fragment's context.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.DialogInterface;

import com.baidu.searchbox.story.NovelUtility;

public class ClearNameClickListener implements DialogInterface.OnClickListener {
    public final NovelInputUserNameActivity.UsernameDialogFragment dialogFragment;

    public ClearNameClickListener(NovelInputUserNameActivity.UsernameDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelInputUserNameActivity.UsernameDialogFragment.setFinishOnDismissOf(this.dialogFragment, true);
        NovelInputUserNameActivity.UsernameDialogFragment.setDialogShowingOf(this.dialogFragment, true);
        NovelUtility.saveNovelUserName(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment), "");
    }
}
