/*
 * Long-press handler for the picture grid. Outside edit mode, it pre-selects the pressed item and
 * enters edit mode.
 */
package com.baidu.searchbox.downloads.ui;

import android.view.View;
import android.widget.AdapterView;

public class PictureItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PictureCategoryActivity activity;

    public PictureItemLongClickListener(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions beyond the list are ignored, and so is any press made while already editable.
        if (position < activity.gridItems.size() && !activity.isEditable()) {
            activity.gridItems.get(position).setSelected(true);
            activity.enterEditMode();
        }
        // Always returns true, which consumes the long press, even when nothing changed.
        return true;
    }

}
