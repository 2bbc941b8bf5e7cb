/*
 * Receives the IM SDK's answer to a star-group join request made by StarHomePageActivity and turns
 * it into the user's next step. onResult passes the code, message and result object to
 * handleJoinResult. handleJoinResult first posts RightZoneEnabler to the UI thread and then
 * branches on the code. Code 0 opens the group chat for the activity's mGid and mStarName; codes
 * 1025, 52007 and 1012 each show their own toast, and any other code shows the system-error toast.
 * The activity is the only state held, and its mGid and mStarName are expected to have been set by
 * handleStarInfo.
 */
package com.baidu.searchbox.sociality.star.activity;

import android.content.res.Resources;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.InvokeImpluginCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.sociality.star.chat.ImChatInvokeListener;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Date;

public class JoinGroupCallback implements BIMValueCallBack {
    /**
     * Static interceptor shared by all instances; while it is null, every method runs its own
     * body.
     */
    public static Interceptable $ic;
    public final StarHomePageActivity activity;

    public JoinGroupCallback(StarHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        // The result object is cast to String, so any other type throws ClassCastException here;
        // null passes through as s2.
        handleJoinResult(i, s, (String) o);
    }

    public void handleJoinResult(int i, String s, String s2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the interceptor returns a result, the whole handling is skipped, including the
            // UI-thread post below.
            InterceptResult invokeCommon = interceptable.invokeCommon(47973, this, new Object[]{Integer.valueOf(i), s, s2, null});
            if (invokeCommon != null) {
                return;
            }
        }
        if (StarHomePageActivity.DEBUG) {
            Log.i(StarHomePageActivity.TAG, "joinStarGroup onResult i:" + i + ", s:" + s + ",s2:" + s2);
        }
        // Posted before the branching, so it runs for every result code, success or failure.
        Utility.runOnUiThread(new RightZoneEnabler(this));
        if (i == 0) {
            InvokeListener[] listeners = {new ImChatInvokeListener()};
            // Uses the group id and star name stored on the activity by handleStarInfo; 11 is
            // passed as is to the chat launcher together with one ImChatInvokeListener.
            ImPluginInvoker.startChatWithListeners(this.activity.mGid, this.activity.mStarName, 11, new InvokeImpluginCallback(), listeners);
        } else if (i == 1025) {
            // Here s carries the removal time in seconds
            try {
                // A null or non-numeric s throws NumberFormatException, which the catch below
                // turns into the system-error toast instead of the removal message.
                long tagTime = Long.valueOf(s).longValue();
                Date sendDate = new Date();
                // Converts seconds to milliseconds, so a value of 90 becomes 90000 ms after the
                // epoch.
                sendDate.setTime(tagTime * 1000);
                String timeText = TimeUtils.formatDate(sendDate, "yyyy年MM月dd日HH:mm");
                Resources resources = this.activity.getResources();
                // The formatted year, month, day and hour:minute text is substituted into the
                // join_star_group_remove string.
                String messageInfo2 = resources.getString(R.string.join_star_group_remove, timeText);
                this.activity.showToast(messageInfo2);
            } catch (Exception e) {
                StarHomePageActivity starHomePageActivity = this.activity;
                Resources resources2 = this.activity.getResources();
                String messageInfo3 = resources2.getString(R.string.join_star_system_error);
                starHomePageActivity.showToast(messageInfo3);
            }
        } else if (i == 52007) {
            StarHomePageActivity starHomePageActivity2 = this.activity;
            Resources resources3 = this.activity.getResources();
            String messageInfo4 = resources3.getString(R.string.join_star_group_full);
            starHomePageActivity2.showToast(messageInfo4);
        } else if (i == 1012) {
            StarHomePageActivity starHomePageActivity3 = this.activity;
            Resources resources4 = this.activity.getResources();
            String messageInfo5 = resources4.getString(R.string.join_star_group_no_network);
            starHomePageActivity3.showToast(messageInfo5);
        } else {
            StarHomePageActivity starHomePageActivity4 = this.activity;
            Resources resources5 = this.activity.getResources();
            String messageInfo6 = resources5.getString(R.string.join_star_system_error);
            starHomePageActivity4.showToast(messageInfo6);
        }
    }
}
