/*
 * Handles the outcome of a new-user bonus claim on behalf of the bonus view that started it. For
 * each outcome it shows a toast, reports a click statistic tagged with the host's page, and for
 * some outcomes saves the claim state. A null result and a failed sync are both reported as a
 * network error and leave the page open. Any non-null result finishes the hosting activity after
 * its toast is queued. A successful claim can show a clickable toast whose click is handled by
 * ShelfToastClickListener, which reaches the host through this callback.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics;
import com.baidu.searchbox.discovery.novel.newuser.NewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.NewUserTask;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;

public class BonusReclaimCallback implements NewUserManager.SyncListener {
    /**
     * The bonus view that triggered the claim; its resources, page tag, context and bonus data
     * drive every branch, and ShelfToastClickListener reads its context through this field.
     */
    public final NovelNewUserBonusView host;

    public BonusReclaimCallback(NovelNewUserBonusView host) {
        this.host = host;
    }

    @Override
    public void onSyncSuccess(NewUserTask result) {
        // A successful sync with a null result is treated exactly like onSyncFailed, apart from
        // the log line, and the activity is not finished.
        if (result == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.common_emptyview_detail_text)).show();
            NovelStatistics.reportEvent("click", host.getUBCPage(), "fail_net_error");
        } else {
            NovelLog.d(NovelNewUserBonusView.TAG, "reclaimBonus callback result = " + result.rawJson);
            // adopted == 1 means the bonus was granted; any other value is explained by
            // adoptedDesc below.
            if (result.adopted == 1) {
                // The clickable "jump to shelf" toast is only offered when the bonus has no book, the
                // reader is not active and the entry did not come from the shelf tab.
                if (NovelNewUserBonusView.getBonusData(host).getAdData() != null || ReaderManagerCallbackImpl.isReaderActive() || NovelNewUserBonusView.getBonusData(host).isAddToShelf()) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.novel_new_user_bonus_reclaim_success)).showHighlight();
                } else {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.novel_new_user_bonus_reclaim_success))
                            .setAction(host.getResources().getString(R.string.novel_new_user_bonus_toast_jump_to_shelf))
                            .setDuration(3)
                            .setClickCallback(new ShelfToastClickListener(this))
                            .showClickableToast();
                }
                NovelStatistics.reportEvent("click", host.getUBCPage(), "adopted");
                // The claim state is saved here and for the old_user and has_completed outcomes;
                // roll_back and unrecognised outcomes do not save it.
                NovelNewUserBonusRequest.saveClaimState();
            } else {
                // The constant comes first in each equals call, so a null adoptedDesc matches none
                // of the known values and falls through to the final branch.
                if ("old_user".equals(result.adoptedDesc)) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.novel_new_user_bonus_old_user)).show();
                    NovelStatistics.reportEvent("click", host.getUBCPage(), "fail_old_user");
                    NovelNewUserBonusRequest.saveClaimState();
                } else if ("has_completed".equals(result.adoptedDesc)) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.novel_new_user_bonus_reclaimed_already)).show();
                    NovelStatistics.reportEvent("click", host.getUBCPage(), "fail_already_adopted");
                    NovelNewUserBonusRequest.saveClaimState();
                } else if ("roll_back".equals(result.adoptedDesc)) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.novel_new_user_bonus_roll_back)).show();
                    NovelStatistics.reportEvent("click", host.getUBCPage(), "rollback");
                } else {
                    // Unrecognised outcomes reuse the roll-back text, but they report fail_unknown
                    // instead of rollback.
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.novel_new_user_bonus_roll_back)).show();
                    NovelStatistics.reportEvent("click", host.getUBCPage(), "fail_unknown");
                }

            }
            // Runs for every non-null result, whatever the outcome; a context that is not an
            // Activity is left as is.
            Context context = host.getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void onSyncFailed() {
        NovelLog.d(NovelNewUserBonusView.TAG, "sync fail");
        ToastBuilder.makeText(AppContextHolder.getAppContext(), host.getResources().getString(R.string.common_emptyview_detail_text)).show();
        NovelStatistics.reportEvent("click", host.getUBCPage(), "fail_net_error");
    }

}
