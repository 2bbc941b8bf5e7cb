/*
 * Handles taps and long presses on the favorites grid. A long press outside edit mode switches the
 * favorites adapter and the ComicHomeActivity host into edit mode, marks the pressed comic as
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

public class FavorItemClickListener implements ShelfAdapter.ShelfItemListener {
    public final ComicShelfFragment mFragment;

    public FavorItemClickListener(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored until the favorites adapter exists.
        if (ComicShelfFragment.getFavorAdapter(mFragment) == null) {
            return;
        }

        // position is used directly as an index into the favorites list.
        ComicChapterManager chapter = ComicShelfFragment.getFavorList(mFragment).get(position);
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

            // The adapter row is one past the list index, so a tap on list index 2 refreshes
            // adapter row 3.
            ComicShelfFragment.getFavorAdapter(mFragment).notifyItemChanged(position + 1);
            // Select-all is checked only when something is selected and the counts match: 5 of 5
            // checks it, 4 of 5 does not, and 0 of an empty list leaves it unchecked.
            if (mFragment.getActivity() != null && (mFragment.getActivity() instanceof ComicHomeActivity)) {
                ((ComicHomeActivity)mFragment.getActivity()).setSelectAllChecked(ComicShelfFragment.getSelectedList(mFragment).size() != 0 && ComicShelfFragment.getSelectedList(mFragment).size() == ComicShelfFragment.getFavorList(mFragment).size());
                ((ComicHomeActivity)mFragment.getActivity()).updateDeleteCount(ComicShelfFragment.getSelectedList(mFragment).size());
            }

        } else {
            ComicShelfFragment.onComicClicked(mFragment, chapter);
            ComicShelfFragment.openComic(mFragment, chapter, 0);
            ComicShelfFragment.reportClick(mFragment, "favor", "cover");
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Entering edit mode needs the adapter and a ComicHomeActivity host, and a second long
        // press during an edit session is ignored.
        if (ComicShelfFragment.isEditMode(mFragment)
                || ComicShelfFragment.getFavorAdapter(mFragment) == null
                || mFragment.getActivity() == null
                || !(mFragment.getActivity() instanceof ComicHomeActivity)) {
            return;
        }

        ComicShelfFragment.getFavorAdapter(mFragment).setEditState(true);
        ((ComicHomeActivity)mFragment.getActivity()).enterEditMode();
        // Records the favorites tab as the owner of this session; DeleteConfirmListener reads this
        // flag to choose which list to delete from.
        ComicShelfFragment.setFavorTab(mFragment, true);
        // Every other favorite is set to UNSELECTED, so the pressed comic is the only one shown as
        // selected.
        for (int i = 0; i < ComicShelfFragment.getFavorList(mFragment).size(); i++) {
            if (i == position) {
                ComicShelfFragment.getFavorList(mFragment).get(i).editState = ComicShelfFragment.EDIT_STATE.SELECTED;
                if (!ComicShelfFragment.getSelectedList(mFragment).contains(ComicShelfFragment.getFavorList(mFragment).get(i))) {
                    ComicShelfFragment.getSelectedList(mFragment).add(ComicShelfFragment.getFavorList(mFragment).get(i));
                }
            } else {
                ComicShelfFragment.getFavorList(mFragment).get(i).editState = ComicShelfFragment.EDIT_STATE.UNSELECTED;
            }
        }

        // A full refresh is used because the editState of every item may have changed.
        ComicShelfFragment.getFavorAdapter(mFragment).notifyDataSetChanged();
        if (mFragment.getActivity() != null && (mFragment.getActivity() instanceof ComicHomeActivity)) {
            ((ComicHomeActivity)mFragment.getActivity()).setSelectAllChecked(ComicShelfFragment.getSelectedList(mFragment).size() != 0 && ComicShelfFragment.getSelectedList(mFragment).size() == ComicShelfFragment.getFavorList(mFragment).size());
            ((ComicHomeActivity)mFragment.getActivity()).updateDeleteCount(ComicShelfFragment.getSelectedList(mFragment).size());
        }

        // From here on, taps toggle selection instead of opening comics.
        ComicShelfFragment.setEditMode(mFragment, true);
    }
}
