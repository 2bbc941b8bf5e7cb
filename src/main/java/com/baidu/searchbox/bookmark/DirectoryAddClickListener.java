/*
 * Starts the bookmark editor for a new bookmark whose parent is the folder currently shown.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.bookmark.favor.FavorLoaderController;

/** The action bar's add button: a new bookmark in this folder. */
public class DirectoryAddClickListener implements View.OnClickListener {
    public final BookmarkDirectoryActivity activity;

    public DirectoryAddClickListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BookmarkEditActivity.class);
        // The extra's key is the parent column name and its value is this folder's title.
        intent.putExtra(FavorLoaderController.PARENT_COLUMN, activity.dirTitle);
        activity.startActivity(intent);
    }
}
