/*
 * Handles the reminder dialog's button. It opens the message settings screen for the dialog's app
 * id with a slide transition, reports the choice as accepted, then dismisses the dialog and fires
 * its dismiss event.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.push.set.MsgSetActivity;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;

public class SetButtonClickListener implements View.OnClickListener {
    public final MsgRemindDialog dialog;


    public SetButtonClickListener(MsgRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // A null or empty app id is passed as an empty string, so the extra is never null.
        bundle.putString(MsgSetConstants.ChatKeys.KEY_APPID, TextUtils.isEmpty(MsgRemindDialog.getAppId(dialog)) ? "" : MsgRemindDialog.getAppId(dialog));
        bundle.putBoolean(MsgSetConstants.ChatKeys.KEY_CHECK_MESSAGE, false);
        bundle.putBoolean(MsgSetConstants.ChatKeys.KEY_SHOW_CLEAR, false);
        bundle.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 2);
        // The category is sent as the enum's ordinal, so the value depends on the declaration
        // order of the AbstractSiteInfo.Category constants.
        bundle.putInt(MsgSetConstants.ChatKeys.KEY_SITE_CATEGORY, AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal());
        // Set before startMsgSetActivity so the transition is pending when that activity starts.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        MsgSetActivity.startMsgSetActivity(dialog.context, bundle);
        // Reports "notice" as accepted through the listener, when one was given.
        if (dialog.dialogListener != null) {
            dialog.dialogListener.onPositiveClick(dialog.getStatsType());
        }
        dialog.dismiss();
        dialog.onDismissEvent(dialog.eventListener);
    }
}
