/*
 * Resizes the dialog's title field to match the icon after layout.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.view.View;
import android.widget.EditText;

public final class EditTextHeightSyncListener implements View.OnLayoutChangeListener {
    public final View iconView;
    public final EditText titleEdit;

    public EditTextHeightSyncListener(View iconView, EditText titleEdit) {
        this.iconView = iconView;
        this.titleEdit = titleEdit;
    }

    // Set the height of the EditText field based on height of the icon.
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // This runs only once both views are measured to the same height and the field has a
        // background. For example, with an icon height of 96 px and a bottom padding of 8, the
        // field becomes 104 px. The listener then removes itself so the resize happens once.
        if (iconView.getMeasuredHeight() ==
                titleEdit.getMeasuredHeight() && titleEdit.getBackground() != null) {
            titleEdit.getLayoutParams().height =
                    iconView.getMeasuredHeight() +
                            titleEdit.getPaddingBottom();
            v.requestLayout();
            v.removeOnLayoutChangeListener(this);
        }
    }
}
