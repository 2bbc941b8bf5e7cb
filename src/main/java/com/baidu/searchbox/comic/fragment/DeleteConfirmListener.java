/*
 * Confirms a delete on the comic shelf. It first checks which tab is active, then turns off edit
 * state on that tab's adapter and passes a copy of the selected comics to the ComicDao call for
 * that tab. Finally it empties the shared selection list and asks a ComicHomeActivity host to
 * leave edit mode.
 */
package com.baidu.searchbox.comic.fragment;

import android.content.DialogInterface;

import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.comic.db.ComicDao;

import java.util.ArrayList;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ComicShelfFragment mFragment;

    public DeleteConfirmListener(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ComicShelfFragment.isFavorTab(mFragment) && ComicShelfFragment.getFavorAdapter(mFragment) != null) {
            ComicShelfFragment.getFavorAdapter(mFragment).setEditState(false);
            // The selection is copied into a new list before the shared one is cleared below, so
            // the DAO call is given its own list.
            ComicDao.replaceAllOnShelf(new ArrayList<>(ComicShelfFragment.getSelectedList(mFragment)));
        } else if (!ComicShelfFragment.isFavorTab(mFragment) && ComicShelfFragment.getHistoryAdapter(mFragment) != null) {
            ComicShelfFragment.getHistoryAdapter(mFragment).setEditState(false);
            ComicDao.replaceHistory(new ArrayList<>(ComicShelfFragment.getSelectedList(mFragment)));
        }
        
        // Runs after either branch, or when neither adapter exists, so the next edit session
        // starts with an empty selection.
        ComicShelfFragment.getSelectedList(mFragment).clear();
        if (mFragment.getActivity() != null && mFragment.getActivity() instanceof ComicHomeActivity) {
            ((ComicHomeActivity)mFragment.getActivity()).exitEditMode();
        }
    }
}
