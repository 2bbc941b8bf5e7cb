/*
 * Click handler for the operate dialog's picture. A nonempty jump URL is dispatched as an "inside"
 * scheme and reported as accepted, while an empty or null one is reported as declined.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

public class OperateClickListener implements View.OnClickListener {
    public final OperateGuideDialog dialog;


    public OperateClickListener(OperateGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(OperateGuideDialog.getJumpUrl(dialog))) {
            UnitedSchemeDispatcher.dispatch(dialog.context, Uri.parse(OperateGuideDialog.getJumpUrl(dialog)), "inside");
            if (dialog.dialogListener != null) {
                dialog.dialogListener.onPositiveClick(dialog.getStatsType());
            }
        } else {
            if (dialog.dialogListener != null) {
                dialog.dialogListener.onNegativeClick(dialog.getStatsType());
            }
        }
        // Dismissal and the dismiss event happen on every click, whichever branch ran, so the
        // dialog never stays open after a tap.
        dialog.dismiss();
        dialog.onDismissEvent(dialog.eventListener);
    }
}
