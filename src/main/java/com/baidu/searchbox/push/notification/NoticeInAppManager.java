/*
 * Shows push messages as in-app dialogs instead of system notifications. shouldShowInApp gates on
 * the message flag, the top activity, foreground state, video mode and any dialog already open.
 * showInAppNotice then opens the text dialog at once when there is no image URL. Otherwise it
 * queues ShowNoticeTask, which starts a Fresco fetch; NoticeImageCallback then calls
 * showImageDialog, or showConfirmDialog on failure. The last dialog of each kind is held weakly
 * and checked to allow only one notice at a time.
 */
package com.baidu.searchbox.push.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.PushNotificationHelper.PushMessage;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.ubc.UBC;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: notice In App
 */
public class NoticeInAppManager {

    /**
     * ANDing with true leaves the value of GLOBAL_DEBUG unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * The references are weak so this long-lived singleton does not keep a dialog or its activity
     * context alive. get() may therefore return null after collection.
     */
    public WeakReference<MessageAppTextDialog> confirmDialog;
    public WeakReference<NoticeAppDialog> appDialog;
    public static volatile NoticeInAppManager instance;

    public NoticeInAppManager() {
    }

    /**
     * The whole body is under the class lock, so the inner synchronized block and second null
     * check add nothing. Every call takes the lock.
     */
    public static NoticeInAppManager getInstance() {
        synchronized (NoticeInAppManager.class) {
            if (instance == null) {
                synchronized (NoticeInAppManager.class) {
                    if (instance == null) {
                        instance = new NoticeInAppManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * 判断是否展示应用内弹窗
     */
    public boolean shouldShowInApp(PushMessage pushMessage) {
        int type = pushMessage.getKeyFlag();
        // The value from MessageUtils.getBit15 of the key flag must equal 1 for an in-app notice.
        int noticeType = MessageUtils.getBit15(type);
        Activity homeActivity = ActivityTracker.getTopActivity();
        boolean isForeground = ActivityTracker.isForeground();
        // Both full and live play modes count as full-screen video and suppress the dialog.
        boolean isVideoFullScreen = VideoPlayerFacade.getInstance().getPlayMode() == AbsVPlayer.PlayMode.FULL_MODE
                || VideoPlayerFacade.getInstance().getPlayMode() == AbsVPlayer.PlayMode.LIVE_MODE;
        if (DEBUG) {
            Log.i("NoticeInAppManager", "flag:" + type + ", notificationInAppType :" + noticeType);
            Log.i("NoticeInAppManager", "getTopActivity:" + (homeActivity == null ? "null" : homeActivity.toString()));
            Log.i("NoticeInAppManager", "app foreground:" + isForeground);
            Log.i("NoticeInAppManager", "isVideoFullScreen:" + isVideoFullScreen);
            Log.i("NoticeInAppManager", "isNoticeDialogShow" + isDialogShowing() );
        }
        // All conditions must hold: the top activity is MainActivity with its home showing, the
        // app is in the foreground, no full-screen video is playing, and neither notice dialog is
        // open.
        return noticeType == 1 && homeActivity != null
                && homeActivity instanceof MainActivity
                && isForeground && ((MainActivity) homeActivity).isHomeShowing()
                && !isVideoFullScreen
                && !isDialogShowing();
    }

    /**
     * 弹出消息推送
     */
    public void showInAppNotice(PushMessage message) {
        Activity homeActivity = ActivityTracker.getTopActivity();
        // The top activity is re-read here rather than trusted from shouldShowInApp, and a
        // finishing activity gets no dialog.
        if (homeActivity != null && !homeActivity.isFinishing()) {
            // An empty extra data value means no image URL, so the text dialog is shown
            // synchronously on the calling thread.
            if (TextUtils.isEmpty(message.getExtraData())) {
                showConfirmDialog(homeActivity, message);
            } else {
                TaskExecutor.execute(
                        new ShowNoticeTask(this, homeActivity, message),
                        "notice_app_dialog");
            }
        }
    }

    /**
     * This only starts the fetch. The callback runs on the UI thread through
     * UiThreadImmediateExecutorService, so the dialog is created there even though ShowNoticeTask
     * calls this from the executor.
     */
    void loadImageThenShow(Context context, PushMessage message) {
        ImageRequest imageRequest = ImageRequest.fromUri(message.getExtraData());
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new NoticeImageCallback(this, context, message), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }

    void showImageDialog(Context context, PushMessage message, Bitmap bitmap) {
        // Any image dialog still showing is closed first, so at most one of this kind is on
        // screen.
        if (appDialog != null) {
            NoticeAppDialog dialog = appDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        NoticeAppDialog dialog = new NoticeAppDialog.Builder(context)
                .setTitle(message.getTitle())
                .setImage(bitmap)
                .setPositiveButton(R.string.message_app_dialog_ok, new OpenClickListener(this, message))
                .setNegativeButton(R.string.message_app_dialog_cancel, new CancelClickListener(this, message))
                .show();
        // This replaces the previous reference. A dialog whose show() failed is still stored, but
        // isShowing on it returns false.
        appDialog = new WeakReference<>(dialog);

        // Logs a display event carrying the category id as from and the message ID as pdt.
        Map<String, String> maps = new HashMap<>();
        maps.put("from", String.valueOf(message.getCategoryId()));
        maps.put("pdt", message.getID());
        maps.put("type", "display");
        UBC.onEvent("467",maps);

        RxBus.unregisterInternal(new NoticeInAppEvent());
    }

    /**
     * This is used both directly for text-only messages and as the fallback when the image fails
     * to load.
     */
    void showConfirmDialog(Context context, PushMessage message) {
        if (confirmDialog != null) {
            MessageAppTextDialog dialog = confirmDialog.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        MessageAppTextDialog dialog = new MessageAppTextDialog.DialogBuilder(context)
                .setTitle(message.getTitle())
                .setMessage(message.getDescription())
                .setPositiveButton(R.string.message_app_dialog_ok, new LaunchClickListener(this, message))
                .setNegativeButton(R.string.message_app_dialog_cancel, new CloseClickListener(this, message))
                .show();
        confirmDialog = new WeakReference<>(dialog);

        Map<String, String> maps = new HashMap<>();
        maps.put("from", String.valueOf(message.getCategoryId()));
        maps.put("pdt", message.getID());
        maps.put("type", "display");
        UBC.onEvent("467",maps);

        RxBus.unregisterInternal(new NoticeInAppEvent());
    }


    /**
     * This is true if either the confirmation dialog or the image dialog is still alive and
     * showing. Collected references count as not showing.
     */
    private boolean isDialogShowing() {
        boolean confirm = false;
        if (confirmDialog != null) {
            MessageAppTextDialog dialog = confirmDialog.get();
            if (dialog != null && dialog.isShowing()) {
                confirm = true;
            }
        }
        boolean open = false;
        if (appDialog != null) {
            NoticeAppDialog dialog = appDialog.get();
            if (dialog != null && dialog.isShowing()) {
                open = true;
            }
        }
        return confirm || open;
    }

}
