/*
 * Click handler that forwards the clicked view to the activity's onEditViewShown, so the activity
 * decides how that view reacts.
 */
package com.baidu.searchbox;

import android.view.View;

public class EditableToolClickListener implements View.OnClickListener {
    public final EditableBaseActivity editableActivity;

    public EditableToolClickListener(EditableBaseActivity editableBaseActivity) {
        this.editableActivity = editableBaseActivity;
    }

    @Override
    public void onClick(View view) {
        this.editableActivity.onEditViewShown(view);
    }
}
