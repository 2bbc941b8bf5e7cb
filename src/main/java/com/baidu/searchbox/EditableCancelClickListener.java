/*
 * Cancel handler that leaves edit mode first. It then reports a "cancel" bookmark event tagged
 * with the activity's "from" value, but only when that value is neither null nor empty.
 */
package com.baidu.searchbox;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.bookmark.BookmarkStatistics;

public class EditableCancelClickListener implements View.OnClickListener {
    public final EditableBaseActivity editableActivity;

    public EditableCancelClickListener(EditableBaseActivity editableBaseActivity) {
        this.editableActivity = editableBaseActivity;
    }

    @Override
    public void onClick(View view) {
        this.editableActivity.exitEditMode();
        if (!TextUtils.isEmpty(this.editableActivity.getFrom())) {
            BookmarkStatistics.reportFromEvent(this.editableActivity.getFrom(), "cancel");
        }
    }
}
