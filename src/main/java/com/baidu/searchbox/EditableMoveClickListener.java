/*
 * Click listener that forwards every click to the activity's onEditViewShown with the clicked
 * view; it holds no state beyond that activity reference.
 */
package com.baidu.searchbox;

import android.view.View;

public class EditableMoveClickListener implements View.OnClickListener {
    public final EditableBaseActivity editableActivity;

    public EditableMoveClickListener(EditableBaseActivity editableBaseActivity) {
        this.editableActivity = editableBaseActivity;
    }

    @Override
    public void onClick(View view) {
        this.editableActivity.onEditViewShown(view);
    }
}
