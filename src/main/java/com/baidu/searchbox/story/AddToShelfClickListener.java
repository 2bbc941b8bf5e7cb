/*
 * Dialog click handler that treats every button the same: it passes its stored book and add flag
 * to NovelAddToShelfDialogActivity's broadcast helper, closes the dialog, then has the activity
 * finish after a delay.
 */
package com.baidu.searchbox.story;

import android.content.DialogInterface;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.titan.runtime.Interceptable;

public class AddToShelfClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final NovelAddToShelfDialogActivity activity;
    public final BookInfo bookInfo;
    public final boolean addToShelf;

    public AddToShelfClickListener(NovelAddToShelfDialogActivity activity, BookInfo bookInfo, boolean addToShelf) {
        this.activity = activity;
        this.bookInfo = bookInfo;
        this.addToShelf = addToShelf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns a non-null result, the click is handled
        // there and the body below is skipped.
        if (!(interceptable == null || interceptable.invokeLI(50246, this, dialog, which) == null)) {
            return;
        }
        // The broadcast is sent before the dismiss and delayed finish, so the activity is still
        // alive when the helper receives it.
        NovelAddToShelfDialogActivity.callSendFollowUpdateBroadcast(this.activity, this.bookInfo, true, this.addToShelf);
        dialog.dismiss();
        NovelAddToShelfDialogActivity.callPostDelayedFinish(this.activity);
    }
}
