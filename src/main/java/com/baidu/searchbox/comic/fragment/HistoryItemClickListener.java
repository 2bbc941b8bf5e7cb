/*
 * Handles taps and long presses on the history grid. A long press outside edit mode puts the
 * history adapter and the ComicHomeActivity host into edit mode, marks the pressed comic as
 * selected and adds it to the shared selection list. Taps in edit mode toggle a comic's editState
 * and keep the selection list in step with it. Taps outside edit mode open the comic and report
 * the click. After every selection change, the activity's select-all box and delete count are
 * refreshed from the selection size.
 */
package com.baidu.searchbox.comic.fragment;

import android.view.View;

import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.comic.adapter.ShelfAdapter;
import com.baidu.searchbox.comic.model.ComicChapterManager;

public class HistoryItemClickListener implements ShelfAdapter.ShelfItemListener {
    public final ComicShelfFragment mFragment;

    public HistoryItemClickListener(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps do nothing until the history adapter exists.
        if (ComicShelfFragment.getHistoryAdapter(mFragment) != null) {
            // position is used directly as an index into the history list.
            ComicChapterManager chapter = ComicShelfFragment.getHistoryList(mFragment).get(position);
            if (ComicShelfFragment.isEditMode(mFragment)) {
                if (chapter.editState == ComicShelfFragment.EDIT_STATE.UNSELECTED) {
                    chapter.editState = ComicShelfFragment.EDIT_STATE.SELECTED;
                    // The contains check keeps a comic from appearing twice in the selection list.
                    if (!ComicShelfFragment.getSelectedList(mFragment).contains(chapter)) {
                        ComicShelfFragment.getSelectedList(mFragment).add(chapter);
                    }
                } else {
                    chapter.editState = ComicShelfFragment.EDIT_STATE.UNSELECTED;
                    if (ComicShelfFragment.getSelectedList(mFragment).contains(chapter)) {
                        ComicShelfFragment.getSelectedList(mFragment).remove(chapter);
                    }
                }

                // The adapter row is one past the list index, so a tap on list index 0 refreshes
                // adapter row 1.
                ComicShelfFragment.getHistoryAdapter(mFragment).notifyItemChanged(position + 1);
                // Select-all is checked only when something is selected and its count equals the
                // history count: 3 of 3 checks it, while 0 of an empty list leaves it unchecked.
                if (mFragment.getActivity() != null && (mFragment.getActivity() instanceof ComicHomeActivity)) {
                    ((ComicHomeActivity)mFragment.getActivity()).setSelectAllChecked(ComicShelfFragment.getSelectedList(mFragment).size() != 0
                            && ComicShelfFragment.getSelectedList(mFragment).size() == ComicShelfFragment.getHistoryList(mFragment).size());
                    ((ComicHomeActivity)mFragment.getActivity()).updateDeleteCount(ComicShelfFragment.getSelectedList(mFragment).size());
                }
                
            } else {
                ComicShelfFragment.onComicClicked(mFragment, chapter);
                // Passes 1 where FavorItemClickListener passes 0 to the same call.
                ComicShelfFragment.openComic(mFragment, chapter, 1);
                ComicShelfFragment.reportClick(mFragment, "history", "cover");
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Entering edit mode needs the adapter and a ComicHomeActivity host, and a long press
        // during an edit session is ignored.
        if (ComicShelfFragment.isEditMode(mFragment)
                || ComicShelfFragment.getHistoryAdapter(mFragment) == null
                || mFragment.getActivity() == null
                || !(mFragment.getActivity() instanceof ComicHomeActivity)) {
            return;
        }

        ComicShelfFragment.getHistoryAdapter(mFragment).setEditState(true);
        ((ComicHomeActivity)mFragment.getActivity()).enterEditMode();
        // Marks history as the owner of this session; DeleteConfirmListener reads this flag to
        // choose which list to delete from.
        ComicShelfFragment.setFavorTab(mFragment, false);
        // Every other history item is set to UNSELECTED, so the pressed comic is the only one
        // shown as selected.
        for (int i = 0; i < ComicShelfFragment.getHistoryList(mFragment).size(); i++) {
            if (i == position) {
                ComicShelfFragment.getHistoryList(mFragment).get(i).editState = ComicShelfFragment.EDIT_STATE.SELECTED;
                if (!ComicShelfFragment.getSelectedList(mFragment).contains(ComicShelfFragment.getHistoryList(mFragment).get(i))) {
                    ComicShelfFragment.getSelectedList(mFragment).add(ComicShelfFragment.getHistoryList(mFragment).get(i));
                }
            } else {
                ComicShelfFragment.getHistoryList(mFragment).get(i).editState = ComicShelfFragment.EDIT_STATE.UNSELECTED;
            }
        }

        // A full refresh is used because every item's editState may have changed.
        ComicShelfFragment.getHistoryAdapter(mFragment).notifyDataSetChanged();
        if (mFragment.getActivity() != null && (mFragment.getActivity() instanceof ComicHomeActivity)) {
            ((ComicHomeActivity)mFragment.getActivity()).setSelectAllChecked(ComicShelfFragment.getSelectedList(mFragment).size() != 0
                    && ComicShelfFragment.getSelectedList(mFragment).size() == ComicShelfFragment.getHistoryList(mFragment).size());
            ((ComicHomeActivity)mFragment.getActivity()).updateDeleteCount(ComicShelfFragment.getSelectedList(mFragment).size());
        }

        // From here on, taps toggle selection instead of opening comics.
        ComicShelfFragment.setEditMode(mFragment, true);
    }
}
