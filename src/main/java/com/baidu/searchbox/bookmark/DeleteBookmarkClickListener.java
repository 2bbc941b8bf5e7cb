/*
 * On any button of the dialog, deletes the activity's selected bookmark under the current
 * account's uid. Which button was pressed is not checked.
 */
package com.baidu.searchbox.bookmark;

import android.content.DialogInterface;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.util.AccountUtils;

/** The delete dialog's confirm: removes the selected bookmark of the current account. */
public class DeleteBookmarkClickListener implements DialogInterface.OnClickListener {
    public final BookmarkDirectoryActivity activity;

    public DeleteBookmarkClickListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedFavor is set by the row's options and delete actions. With nothing selected, the
        // click does nothing.
        if (activity.selectedFavor != null) {
            FavorDbHelper.deleteFavor(activity.selectedFavor, AccountUtils.getUid(activity));
        }
    }
}
