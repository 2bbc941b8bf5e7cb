/*
 * Select-all toggle: each click inverts the left-zone image selection on the activity's context
 * action bar. It passes the new state to onSelectAllChanged, so the bar image and the list
 * selection stay paired.
 */
package com.baidu.searchbox;

import android.view.View;

public class EditableZoneToggleClickListener implements View.OnClickListener {
    public final EditableBaseActivity editableActivity;

    public EditableZoneToggleClickListener(EditableBaseActivity editableBaseActivity) {
        this.editableActivity = editableBaseActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.editableActivity.contextActionBar.isLeftZoneImageSelected()) {
            this.editableActivity.contextActionBar.setLeftZoneImageSelected(false);
            this.editableActivity.onSelectAllChanged(false);
            return;
        }
        this.editableActivity.contextActionBar.setLeftZoneImageSelected(true);
        this.editableActivity.onSelectAllChanged(true);
    }
}
