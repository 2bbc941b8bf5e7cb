/*
 * Toggles select-all on the shelf fragment, using the select-all view's selected state as the
 * current mode, and passes the count selectAll returns to the activity's delete count.
 */
package com.baidu.searchbox.comic;

import android.view.View;

public class ShelfSelectAllClickListener implements View.OnClickListener {
    public final ComicHomeActivity homeActivity;

    public ShelfSelectAllClickListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (ComicHomeActivity.getShelfFragment(homeActivity) != null) {
            int count;
            // A selected view means this click clears the selection; an unselected one selects
            // all.
            if (ComicHomeActivity.getSelectAllView(homeActivity).isSelected()) {
                count = ComicHomeActivity.getShelfFragment(homeActivity).selectAll(false);
                ComicHomeActivity.getSelectAllView(homeActivity).setSelected(false);
                // The view state and the delete count are updated together, so both stay in step.
                homeActivity.updateDeleteCount(count);
            } else {
                count = ComicHomeActivity.getShelfFragment(homeActivity).selectAll(true);
                ComicHomeActivity.getSelectAllView(homeActivity).setSelected(true);
                homeActivity.updateDeleteCount(count);
            }
        }
    }
}
