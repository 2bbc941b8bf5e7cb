/*
 * Tracks new-user tasks ("read", "tts", "gift") as JSON records in shared preferences and reports
 * finished ones to the server. A task is first marked done but not synced. syncTask then sends a
 * TaskRequest, and its NewUserSyncHandler marks the task synced through setTaskDone and passes the
 * server's NewUserTask to NewUserSyncListener, which calls showTaskGuide. Requests go out only
 * while an account is logged in, so retrySyncPendingTasks resends records left done but unsynced.
 * The single instance from getInstance holds the shared state: the last server task, the app
 * context and the account uid.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserTaskData;
import com.baidu.searchbox.story.NovelSharedPrefHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;

import org.json.JSONObject;

public class NewUserManager {
    
    /**
     * Outcome of one task sync. onSyncSuccess receives the parsed server task; onSyncFailed covers
     * network errors and empty responses.
     */
    public interface SyncListener {
        public void onSyncSuccess(NewUserTask data);
        public void onSyncFailed();
    }
    
    /**
     * Creates the shared instance lazily under a lock on the class, so concurrent first calls get
     * the same object.
     */
    public static NewUserManager getInstance() {
        synchronized (NewUserManager.class) {
            if (sInstance == null) {
                sInstance = new NewUserManager();
            }
            return sInstance;
        }
    }

    private NewUserManager() {}
    /**
     * Last task returned by the server, set by NewUserSyncHandler through setCurrentTask whether
     * or not its type matched the request.
     */
    public NewUserTask currentTask;
    public Context mContext = AppContextHolder.getAppContext();
    /**
     * Account uid set by refreshUid before each request; it keeps its previous value, possibly
     * null, when no account object exists.
     */
    public String mUid;
    
    public static NewUserManager sInstance;

    /**
     * check tts task
     */
    public void checkTtsTask() {
        String uid = NovelUtility.getUid();
        JSONObject status = null;
        boolean ttsTaskStatus = false;
        // Nothing happens unless the user is flagged new. With a uid, a missing tts record is
        // first created as not done and not synced, and then its done flag is read. Without a uid
        // the flag stays false, but the second block also needs a uid, so the call changes
        // nothing.
        boolean isNewUser = NovelSharedPrefHelper.isNewUser();
        // query tts task state
        if (isNewUser && !TextUtils.isEmpty(uid)) {
            status = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "tts");
            try {
                if (status == null) {
                    status = new JSONObject();
                    status.put("pref_json_tts_task_done", ttsTaskStatus);
                    status.put("pref_json_tts_task_sync", false);
                    NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "tts", status, isNewUser);
                }
                ttsTaskStatus = status.optBoolean("pref_json_tts_task_done", ttsTaskStatus);
            } catch (Exception e) {
                NovelLog.e("NovelNewUserManager", "get speak task status error:" + e.getMessage());
            }
        }
        // The record is saved as done but unsynced before the request. A skipped or failed sync,
        // such as one made while logged out, therefore leaves a record that retrySyncPendingTasks
        // will resend. A tts record that is already done is never resent from here.
        if (isNewUser && !ttsTaskStatus) {
            try {
                status = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "tts");
                if (!TextUtils.isEmpty(uid) && status != null) {
                    // save tts state
                    status.put("pref_json_tts_task_done", true);
                    status.put("pref_json_tts_task_sync", false);
                    NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "tts", status, isNewUser);
                    // synchronize tts state
                    getInstance().syncTask("tts");
                }
            } catch (Exception e) {
                NovelLog.e("NovelNewUserManager", e.getMessage());
            }
        }
    }
    
    /**
     * Resends at most one task per call and checks "read" before "tts". If read is done but
     * unsynced, only read is sent and tts waits for a later call. A missing record or key counts
     * as nothing pending, because optBoolean defaults to false.
     */
    public void retrySyncPendingTasks() {
        JSONObject readTask = null;
        JSONObject ttsTask = null;
        readTask = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "read");
        if (readTask != null) {
            boolean done = readTask.optBoolean("pref_json_read_task_done");
            boolean sync = readTask.optBoolean("pref_json_read_task_sync");
            if (done && !sync) {
                syncTask("read");
                return;
            }
        }

        ttsTask = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "tts");
        if (ttsTask != null) {
            boolean done = ttsTask.optBoolean("pref_json_tts_task_done");
            boolean sync = ttsTask.optBoolean("pref_json_tts_task_sync");
            if (done && !sync) {
                syncTask("tts");
            }
        }
    }
    
    /**
     * Routes the result to a NewUserSyncListener, so a successful sync ends in showTaskGuide.
     */
    public void syncTask(String type) {
        getInstance().trySyncTask(type, new NewUserSyncListener(this));
    }

    /**
     * Does nothing when no account is logged in; the local done-but-unsynced record stays for a
     * later retry.
     */
    public void trySyncTask(String type, SyncListener listener) {
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()) {
            refreshUid();
            requestTaskSync(type, listener);
        }
    }
    
    /**
     * The handler keeps the requested type so that it can compare it with the type in the server's
     * reply.
     */
    public void requestTaskSync(String type, SyncListener listener) {
        TaskRequest request = new TaskRequest(type);
        request.setCallback(new NewUserSyncHandler(this, listener, type));
        request.execute();
    }
    
    /**
     * Runs after the server accepts a task and sets both done and synced, which stops
     * retrySyncPendingTasks from resending it. The "gift" record uses the package keys instead of
     * task keys. Any exception, including a JSON error, is logged and swallowed.
     */
    private void applyTaskDone(String type, boolean isNewUser) {
        try {
            JSONObject jsonObject = null;

            switch (type) {
                case "read":
                    jsonObject = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "read");
                    if (jsonObject != null) {
                        jsonObject.put("pref_json_read_task_done", true);
                        jsonObject.put("pref_json_read_task_sync", true);
                    }
                    NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "read", jsonObject, isNewUser);
                    break;
                case "gift":
                    jsonObject = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "gift");
                    if (jsonObject != null) {
                        jsonObject.put("pref_json_package_done", true);
                        jsonObject.put("pref_json_package_sync", true);
                    }
                    NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "gift", jsonObject, isNewUser);
                    break;
                case "tts":
                    jsonObject = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "tts");
                    if (jsonObject != null) {
                        jsonObject.put("pref_json_tts_task_done", true);
                        jsonObject.put("pref_json_tts_task_sync", true);
                    }
                    NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "tts", jsonObject, isNewUser);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            Log.e("NovelNewUserManager", e.getMessage());
        }
    }
    
    /**
     * Acts only on a task with adopted == 1 whose title, bonus description, both bonus images and
     * left button command are all non-empty.
     */
    public void showTaskGuide(NewUserTask data) {
        if (data != null && data.adopted == 1) {
            if (!TextUtils.isEmpty(data.mTitle)
                    && !TextUtils.isEmpty(data.bonusDescription)
                    && !TextUtils.isEmpty(data.bonusImgDay)
                    && !TextUtils.isEmpty(data.bonusImgNight)
                    && !TextUtils.isEmpty(data.leftBtnCmd)) {
                NovelNewUserTaskData newUserBean = new NovelNewUserTaskData();
                newUserBean.setTitle(data.mTitle);
                newUserBean.setDescription(data.bonusDescription);
                newUserBean.setButtonText(data.bonusImgDay);
                newUserBean.setRewardText(data.bonusImgNight);
                newUserBean.setRuleText(data.nextTaskDescription);
                newUserBean.setStatusText(data.leftBtnDescription);
                newUserBean.setImageUrl(data.rightBtnDescription);
                newUserBean.setCommand(data.leftBtnCmd);
                newUserBean.setActionUrl(data.taskType);

                // Both flags are negations, so the pair is true only when the home screen is not
                // resumed and the reader is not active. In that case the raw task JSON is saved
                // instead of showing the guide now; otherwise the guide opens and saveSyncResult
                // is passed null.
                boolean inBook = !NovelHomeActivity.activityResumed;
                boolean inReader = !ReaderManagerCallbackImpl.isReaderActive();
                if (inBook && inReader) {
                    NovelSharedPrefHelper.saveSyncResult(data.rawJson);
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an activity.
                    Intent intent = new Intent(AppContextHolder.getAppContext(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "complete_new_user_task");
                    intent.putExtra("is_fullscreen", false);
                    intent.putExtra("extra", newUserBean);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getAppContext().startActivity(intent);
                    NovelSharedPrefHelper.saveSyncResult(null);
                }
            }
        }
    }
    
    /**
     * Leaves mUid unchanged when the account manager has no account object.
     */
    private void refreshUid() {
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount() != null) {
            mUid = BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount().uid;
        }
    }
    
    /**
     * Static accessors that let NewUserSyncHandler and ShowRollBackTipRunnable reach the context,
     * set the current task and call the private applyTaskDone.
     */
    public static Context getContext(NewUserManager instance) {
        return instance.mContext;
    }

    public static NewUserTask setCurrentTask(NewUserManager instance, NewUserTask task) {
        instance.currentTask = task;
        return instance.currentTask;
    }

    public static void setTaskDone(NewUserManager instance, String type, boolean isNewUser) {
        instance.applyTaskDone(type, isNewUser);
    }
}
