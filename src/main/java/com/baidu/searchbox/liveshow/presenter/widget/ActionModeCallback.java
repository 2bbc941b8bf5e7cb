/*
 * Action mode callback for a NullMenuEditText that turns down every action mode, so a text
 * selection brings up no menu.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class ActionModeCallback implements ActionMode.Callback {

    public final NullMenuEditText editText;

    public ActionModeCallback(final NullMenuEditText text) {
        editText = text;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false cancels the action mode before a menu is built.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {

    }
}
