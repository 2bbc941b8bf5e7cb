/*
 * Click handler that forwards the clicked view to the activity's onEditViewHidden, leaving all
 * edit-mode handling to the activity.
 */
package com.baidu.searchbox;

import android.view.View;

public class EditableItemClickListener implements View.OnClickListener {
    public final EditableBaseActivity editableActivity;

    public EditableItemClickListener(EditableBaseActivity editableBaseActivity) {
        this.editableActivity = editableBaseActivity;
    }

    @Override
    public void onClick(View view) {
        this.editableActivity.onEditViewHidden(view);
    }
}
