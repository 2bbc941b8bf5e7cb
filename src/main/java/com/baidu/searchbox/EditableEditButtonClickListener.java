/*
 * Click listener that switches the held activity into edit mode on every click, ignoring which
 * view was clicked.
 */
package com.baidu.searchbox;

import android.view.View;

public class EditableEditButtonClickListener implements View.OnClickListener {
    public final EditableBaseActivity editableActivity;

    public EditableEditButtonClickListener(EditableBaseActivity editableBaseActivity) {
        this.editableActivity = editableBaseActivity;
    }

    @Override
    public void onClick(View view) {
        this.editableActivity.enterEditMode();
    }
}
