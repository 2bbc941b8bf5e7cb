/*
 * Handles the top bar's shelf button: the first tap adds the comic to the shelf, and later taps
 * open the comic home screen.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.util.Utility;

public class TopBarShelfClickListener implements View.OnClickListener {

    public final ComicReaderTopBar topBar;

    public TopBarShelfClickListener(ComicReaderTopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        // The add branch shows the success toast, marks the book as added and refreshes the button
        // even when no add-shelf listener is set. The next tap then takes the open-shelf branch.
        if (!ComicReaderTopBar.isAddedToShelf(topBar)) {
            if (ComicReaderTopBar.getAddShelfListener(topBar) != null) {
                ComicReaderTopBar.getAddShelfListener(topBar).addToShelf();
            }
            ComicHelper.showToastLong(ComicReaderTopBar.getHostContext(topBar),
                    R.string.comic_bookshelf_add_success);
            ComicReaderTopBar.setAddedToShelf(topBar, true);
            ComicReaderTopBar.updateShelfButton(topBar);
            ReaderUtils.logClick("editshelf");
        } else {
            Intent intent = new Intent(ComicReaderTopBar.getHostContext(topBar), ComicHomeActivity.class);
            Utility.startActivitySafely(ComicReaderTopBar.getHostContext(topBar), intent);
            ReaderUtils.logClick("goshelf");
        }
    }
}
