/*
 * Handles the coupon dialog's confirm button. A non-empty command is parsed as JSON and passed to
 * Utility.invokeCommand with the application context. The click is then reported, the dialog
 * dismissed and the activity finished.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelStatistics;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public class CouponConfirmClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final String command;

    public CouponConfirmClickListener(NovelFloatGuideActivity activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (TextUtils.isEmpty(command)) {
            } else {
                Utility.invokeCommand(activity.getApplicationContext(), new JSONObject(command));
            }
        } catch (Exception e) {
            // A parse or invoke failure is only logged, so the report, dismissal and finish below
            // still run.
            Log.e(NovelFloatGuideActivity.TAG, e.getMessage());
        }
        NovelStatistics.reportCouponReminderEvent("click", "confirm_button");
        // Dismissing also fires the dialog's CouponDismissListener, which calls finish as well.
        dialog.dismiss();
        activity.finish();
    }
}
