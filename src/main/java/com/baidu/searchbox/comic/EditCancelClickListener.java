/*
 * Takes the home activity out of edit mode when a view using this listener is clicked.
 */
package com.baidu.searchbox.comic;

import android.view.View;

public class EditCancelClickListener implements View.OnClickListener {
    /**
     * The activity whose edit mode each click ends.
     */
    public final ComicHomeActivity homeActivity;

    public EditCancelClickListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // Only leaves edit mode; nothing is reloaded here.
        homeActivity.exitEditMode();
    }
}
