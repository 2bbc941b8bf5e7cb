/*
 * Handles the reply to the upload that ReadFlowManager.uploadReadFlow starts. Only a non-null
 * ReadFlowConfig whose mStatus equals "1" counts as success. On success it stores the config and
 * its lastUpdateTime on the manager, zeroes the unsent read sum, tells ReadFlowRecorder to reset
 * its durations and calls postHomeRefresh. If a coupon reminder is due, it clears the flag and
 * opens NovelFloatGuideActivity. Failures are only logged, so currentReadSum keeps growing until a
 * later upload succeeds.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.List;

public class ReadFlowUploadCallback extends ResponseCallbackAdapter {
    public final ReadFlowManager manager;
    /**
     * The threshold given to uploadReadFlow; here it is only logged.
     */
    public final long durationSent;

    public ReadFlowUploadCallback(ReadFlowManager manager, long durationSent) {
        this.manager = manager;
        this.durationSent = durationSent;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object responseObject) {
        onUploadResponse(statusCode, headers, (ReadFlowConfig) responseObject);
    }

    @Override
    public void handleNetException(int statusCode) {
        NovelLog.d("ReadFlowManager", "startUploadReadFlow()" + ":handleNetException()");
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        NovelLog.d("ReadFlowManager", "startUploadReadFlow()" + ":handleNoResponse()");
    }

    public void onUploadResponse(int statusCode, List headers, ReadFlowConfig result) {
        if (result != null && TextUtils.equals(result.mStatus, "1")) {
            NovelLog.d("ReadFlowManager", "startUploadReadFlow()" + ":handleResponse()");
            ReadFlowManager.setUploadResult(manager, result);
            ReadFlowManager.setServerToken(manager, result.lastUpdateTime);
            // isWeekRewardReached adds currentReadSum to the larger of the history and the
            // uploaded weekReadTime, so keeping it after the server has counted it would count
            // those seconds twice.
            ReadFlowManager.setCurrentReadSum(manager, 0);
            NovelLog.d("ReadFlowManager", "uploadNewReadDuration" + "upload successfully,ready to update"
                    + "new_duration and history_duration in db" + durationSent);
            ReadFlowRecorder.getInstance().resetReadDurationAfterUpload();
            ReadFlowManager.postHomeRefresh();
            // The flag is cleared before launching, so each due reminder opens the guide once.
            if (ReadFlowManager.couponReminderDue) {
                ReadFlowManager.setCouponReminderDue(false);
                Intent intent = new Intent(ReadFlowManager.getContext(manager), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "coupon_reminder");
                // The history's cmd is passed as a string extra only when a history and its cmd
                // are present.
                if (ReadFlowManager.getReadFlowHistory(manager) != null && ReadFlowManager.getReadFlowHistory(manager).cmd != null) {
                    intent.putExtra("extra", ReadFlowManager.getReadFlowHistory(manager).cmd.toString());
                }
                // The context is the one the manager took from AppContextHolder.getAppContext();
                // starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ReadFlowManager.getContext(manager).startActivity(intent);
            }
        }
    }
}
