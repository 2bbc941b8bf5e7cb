/*
 * Opens BookmarkEditActivity from the directory screen and passes the directory's title as an
 * extra under the key FavorLoaderController.PARENT_COLUMN.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.Intent;
import android.view.View;

public class DirectoryEditClickListener implements View.OnClickListener {
    public final BookmarkDirectoryActivity directoryActivity;

    public DirectoryEditClickListener(BookmarkDirectoryActivity activity) {
        directoryActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(directoryActivity, BookmarkEditActivity.class);
        intent.putExtra(FavorLoaderController.PARENT_COLUMN, directoryActivity.title);
        directoryActivity.startActivity(intent);
    }
}
