/*
 * Receives folder names from a FavorCallback and shows a DirChooserDialog with the edit screen's
 * current folder preselected.
 */
package com.baidu.searchbox.bookmark.favor;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.DirChooserDialog;
import com.baidu.searchbox.sync.business.favor.db.FavorCallback;

import java.util.ArrayList;
import java.util.List;

public class FolderListCallback implements FavorCallback {
    public final BookmarkEditActivity editActivity;

    public FolderListCallback(BookmarkEditActivity activity) {
        editActivity = activity;
    }

    @Override
    public void onResult(Object data) {
        showFolderDialog((List<String>) data);
    }

    public void showFolderDialog(List<String> dirList) {
        // The root folder label goes first, so a result of ["A","B"] becomes [root, "A", "B"]. The
        // list must be a modifiable ArrayList, because it is edited in place and then cast.
        dirList.add(0, editActivity.getResources().getString(R.string.favor_root_dir));

        DirChooserDialog.newInstance((ArrayList<String>) dirList, (BookmarkEditActivity.getSelectedDirView(editActivity)).getText().toString()).show(
                editActivity.getFragmentManager(), DirChooserDialog.class.getName());
    }
}
