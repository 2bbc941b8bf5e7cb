/*
 * Dialog button listener for the add-to-shelf activity. On a click it calls the activity's static
 * callSendFollowUpdateBroadcast with the book, false and the addToShelf flag given at
 * construction. It then dismisses the dialog and calls callPostDelayedFinish on the activity.
 */
package com.baidu.searchbox.story;

import android.content.DialogInterface;

import com.baidu.android.readersdk.BookInfo;

public class ClickListener implements DialogInterface.OnClickListener {

    public final NovelAddToShelfDialogActivity activity;
    public final BookInfo bookInfo;
    public final boolean addToShelf;

    public ClickListener(NovelAddToShelfDialogActivity activity, BookInfo bookInfo, boolean addToShelf) {
        this.activity = activity;
        this.bookInfo = bookInfo;
        this.addToShelf = addToShelf;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        NovelAddToShelfDialogActivity.callSendFollowUpdateBroadcast(activity, bookInfo, false, addToShelf);
        dialogInterface.dismiss();
        NovelAddToShelfDialogActivity.callPostDelayedFinish(activity);
    }
}
