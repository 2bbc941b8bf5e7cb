package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.sync.business.favor.db.FavorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the stored folders after the root entry of the picker's list and shows them, on the main
 * thread.
 */
public class DirListLoadCallback implements FavorCallback<List<String>> {
    public final BookmarkEditActivity activity;
    public final ArrayList<String> dirList;
    public final BookmarkEditActivity.DirAdapter adapter;

    public DirListLoadCallback(BookmarkEditActivity activity, ArrayList<String> dirList,
            BookmarkEditActivity.DirAdapter adapter) {
        this.activity = activity;
        this.dirList = dirList;
        this.adapter = adapter;
    }

    @Override
    public void onResult(final List<String> data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dirList.addAll(data);
                adapter.setDirs(dirList);
            }
        });
    }
}
