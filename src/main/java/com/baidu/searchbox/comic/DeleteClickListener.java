/*
 * Opens the shelf fragment's delete dialog when a view using this listener is clicked.
 */
package com.baidu.searchbox.comic;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final ComicHomeActivity homeActivity;

    public DeleteClickListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // With no shelf fragment the click is ignored.
        if (ComicHomeActivity.getShelfFragment(homeActivity) != null) {
            ComicHomeActivity.getShelfFragment(homeActivity).showDeleteDialog();
        }
    }
}
