/*
 * Turns numbered messages for the paid-download activity into UI actions on the handler's looper:
 * showing a loading view and requesting story info, reporting network errors, or acting on an
 * OfflineSizeInfo result. For a result, the buffer state picks the branch: ready shows the offline
 * dialog, completed starts a login, paused shows a pay dialog, and any other state does nothing. A
 * successful login calls the story-info request again, and a cancelled one finishes the activity.
 */
package com.baidu.searchbox.story;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.OfflineSizeInfo;
import com.baidu.titan.runtime.Interceptable;

public class PayDownloadStoryHandler extends Handler {
    public static Interceptable $ic;
    public final PayDownloadStoryActivity activity;

    public PayDownloadStoryHandler(PayDownloadStoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        // When the interceptor is present and returns non-null, the message counts as handled and
        // no case runs.
        if (interceptable == null || interceptable.invokeL(48963, this, msg) == null) {
            switch (msg.what) {
                case 1:
                    // Message 1 replaces the whole content view with a loading view before the
                    // request starts.
                    this.activity.setContentView(new LoadingView(this.activity));
                    PayDownloadStoryActivity.callRequestStoryInfo(this.activity);
                    return;
                // Message 2 closes the activity and still shows the toast with the activity as
                // context; message 3 shows the same toast but keeps the activity open.
                case 2:
                    this.activity.finish();
                    ToastBuilder.makeText(this.activity, R.string.novel_net_error).showToast();
                    return;
                case 3:
                    ToastBuilder.makeText(this.activity, R.string.novel_net_error).showToast();
                    return;
                case 4:
                    // msg.obj must be a OfflineSizeInfo; any other type throws ClassCastException.
                    OfflineSizeInfo result = (OfflineSizeInfo) msg.obj;
                    // States are tested in the order ready, completed, paused, so only the first
                    // one that matches acts.
                    if (result.buffer.isReady()) {
                        if (PayDownloadStoryActivity.DEBUG) {
                            Log.v("PayDownloadStoryActivity", "PayDownloadStoryActivity handleResponse result status is normal.");
                        }
                        PayDownloadStoryActivity.callShowOfflineDialog(this.activity, result);
                        SearchBoxDownloadManager downloadManager = SearchBoxDownloadManager.getInstance(this.activity);
                        // If this novel's gid is already downloading, the result's downloaded
                        // value is reset to 0 after the dialog is shown; both paths then return.
                        // The gid is unboxed with longValue, so a null gid throws
                        // NullPointerException.
                        if (downloadManager.isDownloadingNovel(PayDownloadStoryActivity.getGid(this.activity).longValue())) {
                            result.setDownloaded(0L);
                            return;
                        }
                        return;
                    } else if (result.buffer.isCompleted()) {
                        if (PayDownloadStoryActivity.DEBUG) {
                            Log.v("PayDownloadStoryActivity", "PayDownloadStoryActivity handleResponse result status isn't login.");
                        }
                        UserxHelper.UserAccountActionItem item = new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "novel");
                        LoginParams loginParams = new LoginParams.Builder().setLoginSrc(item).build();
                        // Only a cancelled login (-1) closes the activity; a successful one (0)
                        // requests the story info again, and any other code leaves it open.
                        BoxAccountManagerFactory.getBoxAccountManager(this.activity).login(this.activity, loginParams, new BoxAccountManager.BoxAccountLoginCallback() {
                            public void onResult(int resultCode, Bundle bundle) {
                                if (resultCode == -1) {
                                    if (PayDownloadStoryActivity.DEBUG) {
                                        Log.v("PayDownloadStoryActivity", "PayDownloadStoryActivity  user cancel the login");
                                    }
                                    PayDownloadStoryHandler.this.activity.finish();
                                } else if (resultCode == 0) {
                                    if (PayDownloadStoryActivity.DEBUG) {
                                        Log.d("PayDownloadStoryActivity", "PayDownloadStoryActivity request Story Info");
                                    }
                                    PayDownloadStoryActivity.callRequestStoryInfo(PayDownloadStoryHandler.this.activity);
                                }
                            }
                        });
                        return;
                    } else if (result.buffer.isPaused()) {
                        if (PayDownloadStoryActivity.DEBUG) {
                            Log.v("PayDownloadStoryActivity", "PayDownloadStoryActivity handleResponse result status isn't pay.");
                        }
                        // When the novel values are null, gid stays null and String.valueOf passes
                        // the text "null" to the pay dialog.
                        Long gid = PayDownloadStoryActivity.getNovelValues(this.activity) != null ? PayDownloadStoryActivity.getNovelValues(this.activity).getAsLong("gid") : null;
                        NovelUtility.showPayDialogDefault(this.activity, R.string.offline_pay_dialog_toast_text, String.valueOf(gid), "offline");
                        return;
                    } else {
                        return;
                    }
                // Unknown message codes are ignored.
                default:
                    return;
            }
        }
    }
}
