/*
 * Singleton that counts reading seconds for the logged-in account during reader sessions.
 * startReadFlow opens a flow after checking login, type and reader state, addReadTime adds capped
 * page-turn seconds, and endReadFlow closes the flow, hands the slot to ReadFlowRecorder and may
 * upload. Server history and upload results arrive asynchronously through callbacks that write
 * fields via the static accessors. Together they feed isWeekRewardReached, which decides when
 * syncReadFlow flushes pending seconds and uploads the read sum. getValidReadFlow and
 * getUploadResult drop cached data when the account uid differs from mUid.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.newuser.NewUserManager;
import com.baidu.searchbox.story.NovelSharedPrefHelper;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracks the reading time of the logged-in user and syncs it with the server
 * for the reading reward activity.
 */
public class ReadFlowManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context mContext;
    //user
    public String mUid;

    //time along
    public long mStartTime;
    /**
     * Page-turn seconds not yet given to ReadFlowRecorder; set back to 0 when flushed by
     * syncReadFlow, when endReadFlow runs with time <= 0, and at each startReadFlow.
     */
    public long newlyAddedTime = 0;

    //history
    public ReadTimeActInfo readFlowHistory;
    /**
     * Seconds counted in this process, added on top of the server's weekly time in
     * isWeekRewardReached; only setCurrentReadSum sets it back.
     */
    public int currentReadSum = 0;
    /**
     * While true, addReadTime ignores page turns and endReadFlow(-1) does not end the flow.
     */
    public boolean speaking = false;
    public int exchangedReadTime = 0;
    public long lastUploadTime = 0L;
    /**
     * Act readtime threshold mapped to its adopted flag; isReadtimeAdopted treats only the value 1
     * as adopted.
     */
    public Map<Integer, Integer> readtimeAdopted = new HashMap<Integer, Integer>();
    /**
     * Parses the string from CalendarUtils.getFormattedNow for the day-of-week checks.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");

    public boolean flowing;
    public boolean newUserOnly = false;
    /**
     * Set to true by syncReadFlow; this class only ever sets it to true, and the static setter is
     * the only other way to change it.
     */
    public static boolean couponReminderDue = false;
    /**
     * upper bound of one time slot in seconds
     * - turning a page: maxTurnSeconds
     * - ending a flow: maxSpeakSeconds
     */
    public static long maxTurnSeconds = 50;
    /**
     * 30 * 60 = 1800 seconds, the cap on one slot passed to endReadFlow.
     */
    public static long maxSpeakSeconds = 30 * 60;
    /**
     * False when the last start was refused for no login or type "4"/"5"; endReadFlow then records
     * nothing.
     */
    public boolean mValid;
    // in case of local settings is invalid in this session, such as not login

    //user rules
    public boolean newUser = true;
    public ReadFlowConfig uploadResult;
    //server response when upload
    public boolean readTaskDone = false;   //read task done status

    public long gid;
    /**
     * Stays "0" until a history response supplies lastUpdateTime.
     */
    public String serverToken = "0";

    public static ReadFlowManager instance;
    // show the reminder only once until reset
    public static boolean reminderShown = false;

    /**
     * Static accessors let the callbacks read and write this manager's fields; each setter returns
     * the value it assigned.
     */
    public static int setExchangedReadTime(ReadFlowManager manager, int exchangedReadTime) {
        manager.exchangedReadTime = exchangedReadTime;
        return exchangedReadTime;
    }

    public static ReadTimeActInfo getReadFlowHistory(ReadFlowManager manager) {
        return manager.readFlowHistory;
    }

    public static ReadTimeActInfo setReadFlowHistory(ReadFlowManager manager, ReadTimeActInfo readFlowHistory) {
        manager.readFlowHistory = readFlowHistory;
        return readFlowHistory;
    }

    public static ReadFlowConfig setUploadResult(ReadFlowManager manager, ReadFlowConfig uploadResult) {
        manager.uploadResult = uploadResult;
        return uploadResult;
    }

    public static String setServerToken(ReadFlowManager manager, String serverToken) {
        manager.serverToken = serverToken;
        return serverToken;
    }

    public static Map setReadtimeAdopted(ReadFlowManager manager, Map readtimeAdopted) {
        manager.readtimeAdopted = readtimeAdopted;
        return readtimeAdopted;
    }

    public static boolean setNewUserOnly(ReadFlowManager manager, boolean newUserOnly) {
        manager.newUserOnly = newUserOnly;
        return newUserOnly;
    }

    public static int setCurrentReadSum(ReadFlowManager manager, int currentReadSum) {
        manager.currentReadSum = currentReadSum;
        return currentReadSum;
    }

    public static SimpleDateFormat getDateFormat(ReadFlowManager manager) {
        return manager.dateFormat;
    }

    public static Map getReadtimeAdopted(ReadFlowManager manager) {
        return manager.readtimeAdopted;
    }

    public static Context getContext(ReadFlowManager manager) {
        return manager.mContext;
    }

    public static boolean setCouponReminderDue(boolean couponReminderDue) {
        ReadFlowManager.couponReminderDue = couponReminderDue;
        return couponReminderDue;
    }

    /**
     * Double-checked creation; after destroy clears instance, the next call builds a fresh
     * manager.
     */
    public static ReadFlowManager getInstance() {
        if (instance == null) {
            synchronized (ReadFlowManager.class) {
                if (instance == null) {
                    instance = new ReadFlowManager();
                }
            }
        }
        return instance;
    }

    private ReadFlowManager() {
        mContext = AppContextHolder.getAppContext();
    }

    /**
     * The request runs asynchronously, so readFlowHistory is still unchanged when this returns.
     */
    public void fetchReadFlowHistory(boolean saveToDb) {
        ReadTimeActsRequest task = new ReadTimeActsRequest();
        task.setCallback(new ReadFlowHistoryCallback(this, saveToDb));
        task.execute();
    }

    /**
     * Returns null when there is no account or mUid is unset. When the account uid differs from
     * mUid, or isFirst holds, the cached history is dropped and refetched, so this call returns
     * null and later calls see the new data.
     */
    public ReadTimeActInfo getValidReadFlow() {
        ReadTimeActInfo result = null;
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount() != null
                && mUid != null) {
            boolean isFirst = false;
            try {
                // isFirst needs today's day-of-week value to be 1 and newUserOnly from the last
                // fetch; a parse failure is logged and leaves it false.
                isFirst = CalendarUtils.getDayOfWeek(dateFormat.parse(CalendarUtils.getFormattedNow())) == 1;
                isFirst = (newUserOnly && isFirst);
            } catch (Exception e) {
                Log.e("ReadFlowManager", e.getMessage());
            }
            if (!TextUtils.equals(mUid, BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount().uid) || isFirst) {
                readFlowHistory = null;
                fetchReadFlowHistory(false);
                // The toast appears once until reset() clears reminderShown.
                if (isFirst && !reminderShown) {
                    ToastBuilder.makeText(mContext, R.string.coupon_reset_reminder).show();
                    reminderShown = true;
                }
            }
            if (readFlowHistory != null) {
                // Raises the cached maxExchangedReadTime to the larger of it and
                // exchangedReadTime; for example, history 30 and an H5 update of 60 give 60. The
                // cached object itself is changed.
                int maxTime = readFlowHistory.maxExchangedReadTime;
                try {
                    readFlowHistory.maxExchangedReadTime = (exchangedReadTime > maxTime ? exchangedReadTime : maxTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            result = readFlowHistory;
        }
        return result;
    }

    public String getServerToken() {
        return serverToken;
    }

    /**
     * Ignored unless uid equals mUid; marks the time as adopted and only ever raises
     * exchangedReadTime.
     */
    public void onH5ReadTimeUpdate(int time, String uid) {
        if (TextUtils.equals(uid, mUid)) {
            NovelLog.d("ReadFlowManager", "update exchanged read time by h5:" + time);
            if (readtimeAdopted != null) {
                readtimeAdopted.put(time,1);
                NovelLog.d("ReadFlowManager", "" + Arrays.toString(readtimeAdopted.entrySet().toArray()));
            }
            if (time > exchangedReadTime) {
                exchangedReadTime = time;
            }
        }
    }

    /**
     * False for a null or empty map; any value 0 makes it false, so every other value counts as
     * adopted here.
     */
    public boolean isAllAdopted() {
        if (readtimeAdopted == null || readtimeAdopted.size() == 0) {
            return  false;
        } else {
            Iterator<Map.Entry<Integer,Integer>> iterator =  readtimeAdopted.entrySet().iterator();
            while(iterator.hasNext()) {
                if (iterator.next().getValue() == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A missing key gives false.
     */
    public boolean isReadtimeAdopted(int readtime) {
        return readtimeAdopted != null ? Integer.valueOf(1).equals(readtimeAdopted.get(readtime)) : false;
    }

    /**
     * Null when there is no account; a uid mismatch discards the stored result first.
     */
    public  ReadFlowConfig getUploadResult() {
        ReadFlowConfig result = null;
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount() != null){
            if (!TextUtils.equals(mUid, BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount().uid)) {
                uploadResult = null;
            }
            result = uploadResult;
        }
        return result;
    }

    public boolean isFlowing() {
        return flowing;
    }

    public long getGid() {
        return this.gid;
    }

    /**
     * Leaves mUid unchanged when no account is present.
     */
    private void loadUid() {
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount() != null) {
            mUid = BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount().uid;
        }
    }

    /**
     * start read-flow upon enter read-page
     */
    public void startReadFlow(long gid, boolean speaking, String type) {
        if (!ReaderManagerCallbackImpl.isReaderActive()) {
            return;
        }
        this.gid = gid;
        NovelLog.d("ReadFlowManager", "enter startReadFlow" + "gid: " + gid + ";isSpeaking:" + speaking + ";type =" + type);
        // Clears pending page-turn seconds before the checks below, so this happens even when the
        // start is refused.
        newlyAddedTime = 0;
        if (!BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()) {
            NovelLog.d("ReadFlowManager", "startReadFlow" + "not login, start read flow fail");
            mValid = false;
        } else if (TextUtils.equals(type, "5") || TextUtils.equals(type, "4")) {
            NovelLog.d("ReadFlowManager", "startReadFlow" + "not correct type , start read flow fail");
            mValid = false;
        } else if (!ReaderManagerCallbackImpl.isReaderActive()) {
            NovelLog.d("ReadFlowManager", "startReadFlow" + "reader closed , start read flow fail");
        } else if (flowing) {
            NovelLog.d("ReadFlowManager", "startReadFlow" + "still flowing , don't start again");
        } else {
            loadUid();
            // get user status
            newUser = NovelSharedPrefHelper.isNewUser();
            // For a new user with a uid, missing task info is created in prefs with done and sync
            // both false, then the done flag is read.
            if (newUser && !TextUtils.isEmpty(mUid)) {
                JSONObject readTaskInfo = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "read");
                try {
                    if (readTaskInfo == null) {
                        readTaskInfo = new JSONObject();
                        readTaskInfo.put("pref_json_read_task_done", false);
                        readTaskInfo.put("pref_json_read_task_sync", false);
                        NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "read", readTaskInfo, newUser);
                    }
                    //update read task done status
                    readTaskDone = readTaskInfo.optBoolean("pref_json_read_task_done", false);
                } catch (Exception e) {
                    Log.e("ReadFlowManager", "get read task status error:" + e.getMessage());
                }
            }
            // seems ok, go ahead
            mStartTime = System.currentTimeMillis();
            mValid = true;
            flowing = true;
            this.speaking = speaking;
            NovelLog.d("ReadFlowManager", "startReadFlow" + "start flow successfully!\uff1agid: " + this.gid + ";uid:" + mUid);
            // fetch the history if it is not loaded yet
            if (readFlowHistory == null) {
                fetchReadFlowHistory(false);
            }
        }
    }

    /**
     * response to each turning page
     */
    public void addReadTime(long gid, long time) {
        // gid 0 keeps the previous gid.
        if (gid != 0) {
            this.gid = gid;
        }
        NovelLog.d("ReadFlowManager", "enter addReadFlow" + "add time by turning page\uff1a" + time);
        // Page turns count only inside a valid flow that is not speaking.
        if (flowing && mValid) {
            if (speaking) {
                NovelLog.d("ReadFlowManager", "addReadFlow" + "speaking, add time fail," +
                        "newly added readFlow sum in memory\uff1a" + newlyAddedTime);
            } else {
                // Each turn is capped at maxTurnSeconds: time 80 adds 50, time 20 adds 20, to both
                // the pending and the current sum.
                newlyAddedTime += (time < maxTurnSeconds ? time : maxTurnSeconds);
                currentReadSum += (time < maxTurnSeconds ? time : maxTurnSeconds);
                syncReadFlow();
                // Past 60 counted seconds the new-user read task is marked done, once per
                // readTaskDone being false.
                if (!TextUtils.isEmpty(mUid) && currentReadSum > 60 * 1 && !readTaskDone) {
                    markReadTaskDone();
                }
                NovelLog.d("ReadFlowManager", "addReadFlow" + "valid read flow:" + Math.min(time, maxTurnSeconds) + "newly added readflow sum in memory\uff1a" + newlyAddedTime);
            }
        }
    }

    /**
     * service stop, finish the flow and record its time
     * -- read flow duration
     */
    public void endReadFlow(long time, boolean upload) {
        NovelLog.d("ReadFlowManager", "enter endReadFlow" + "end flow\uff1a" + time + "need upload\uff1a" + upload);
        // Captured before any early return so the time <= 0 path can record it.
        long pendingTime = newlyAddedTime;
        if (!flowing) {
            NovelLog.d("ReadFlowManager", "endReadFlow" + "not flowing ,return\uff01");
            return;
        }
        // stop speaking
        if (speaking && time == -1) {
            NovelLog.d("ReadFlowManager", "endReadFlow" + "speaking!\uff0conly finish it by stop speaking\uff0creturn\uff01");
            return;
        }
        // Cleared before the login and validity checks, so those early returns still end the flow.
        flowing = false;
        if (!BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()) {
            NovelLog.d("ReadFlowManager", "endReadFlow" + "not login, return\uff01");
            return;
        }
        if (!mValid) {
            NovelLog.d("ReadFlowManager", "endReadFlow" + "marked invalid in start flow\uff0creturn\uff01");
            return;
        }
        long timeSlot;
        // A longer time is capped and ends speaking: 2400 gives 1800; speaking is cleared only in
        // this branch.
        if (time > maxSpeakSeconds) {
            timeSlot = maxSpeakSeconds;
            speaking = false;
            NovelLog.d("ReadFlowManager", "endReadFlow" + "end speaking flow,newly added timeSlot\uff1a" + timeSlot);
        } else {
            timeSlot = time;
        }
        // update memory 
        currentReadSum += timeSlot;
        // no time given: use the time added by turning pages
        if (time <= 0) {
            NovelLog.d("ReadFlowManager", "endReadFlow" + "finish turning page,newly added timeslot:" + pendingTime);
            timeSlot = pendingTime;
            newlyAddedTime = 0;
        }
        // The recorder gets the slot only when it is positive.
        if (timeSlot > 0) {
            ReadFlowRecorder.getInstance().updateReadDuration(timeSlot,gid);
        }
        // Upload needs the loaded history for its syncThreshold; without it this step is skipped.
        if (upload && readFlowHistory != null) {
            int threshold = readFlowHistory.syncThreshold;
            uploadReadFlow(threshold);
        }
        syncReadFlow();
    }

    /**
     * check on each page turn and at the end of a flow:
     * once a reward threshold is reached, record the pending time and
     * trigger the read sum upload
     */
    private void syncReadFlow() {
        // Pending page-turn seconds are flushed to the recorder before the upload so it includes
        // them.
        if (isWeekRewardReached()) {
            if(newlyAddedTime > 0) {
                long timeSlot = newlyAddedTime;
                ReadFlowRecorder.getInstance().updateReadDuration(timeSlot, gid);
                newlyAddedTime = 0;
            }
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss");
            Date today;
            try {
                today = format.parse(CalendarUtils.getFormattedNow());
                // Sets the coupon flag when today's day-of-week value is 7 and the hour is at
                // least 12.
                if (CalendarUtils.getDayOfWeek(today) == 7 && today.getHours() >= 12) {
                    // show coupon reminder
                    couponReminderDue = true;
                }
            } catch (Exception e) {
                NovelLog.e("ReadFlowManager", "parse error" + e.getMessage());
            }
            // Unlike the history callback, this upload passes false and a threshold of 0.
            ReadFlowRecorder.getInstance().uploadReadSum(false, 0);
        }
    }

    /**
     * whether this week's read time has passed a reward threshold
     * that the recorded history had not reached
     */
    private boolean isWeekRewardReached() {
        // base is the larger of history.weekReadTime and a nonzero uploadResult.weekReadTime, and
        // current is base plus currentReadSum. True when an act's readtime is above base and
        // current reaches readtime + 120; for example, base 500 and sum 700 give 1200, so act 1000
        // matches (1200 >= 1120) while act 400 is already passed. No history, a null acts array or
        // a missing key yields false.
        try {
            if (readFlowHistory != null) {
                int weekReadHistory = readFlowHistory.weekReadTime;
                if (uploadResult!= null && uploadResult.weekReadTime != 0) {
                    weekReadHistory = uploadResult.weekReadTime > weekReadHistory ? uploadResult.weekReadTime : weekReadHistory;
                }
                int currentWeekReadTime = weekReadHistory + currentReadSum;
                //parse to see if reward is reached
                JSONArray acts = readFlowHistory.acts;
                NovelLog.d("ReadFlowManager", "weekReadHistory: " + weekReadHistory + ";currentWeekReadTime:" + currentWeekReadTime );
                for (int i = acts.length() - 1; i >= 0; i--) {
                    JSONObject obj = acts.getJSONObject(i);
                    long readTime = obj.getLong("readtime");
                    NovelLog.d("ReadFlowManager", "readtime:" + readTime);
                    if (weekReadHistory < readTime && currentWeekReadTime >= readTime + 120) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Attempts within 5000 ms of the last one are dropped; lastUploadTime is set before the task
     * runs, so a failed attempt also blocks retries for that window.
     */
    public void uploadReadFlow(long threshold) {
        // don't retry within 5s
        if (System.currentTimeMillis() - lastUploadTime < 5000) {
            NovelLog.d("ReadFlowManager", "upload fail, don't retry in 5s!!");
            return;
        }
        lastUploadTime = System.currentTimeMillis();
        long gid = this.gid;
        UploadReadFlowTask task = new UploadReadFlowTask(threshold, mUid);
        // The response is handled by ReadFlowUploadCallback with this manager and the same
        // threshold.
        task.setCallback(new ReadFlowUploadCallback(this, threshold));
        task.execute();
    }

    /**
     * Acts only for a new user whose flag is still false and who has a uid: it stores done true
     * and sync false, sets the flag, then asks NewUserManager to sync "read". An exception before
     * the flag is set leaves it false, so a later page turn retries.
     */
    public void markReadTaskDone() {
        // get new user status
        newUser = NovelSharedPrefHelper.isNewUser();
        if (newUser && !readTaskDone) {
            try {
                JSONObject readTaskInfo = NovelSharedPrefHelper.getUserTaskInfo("pref_new_user", "read");
                if (readTaskInfo == null) {
                    readTaskInfo = new JSONObject();
                }
                if (!TextUtils.isEmpty(mUid)) {
                    readTaskInfo.put("pref_json_read_task_done", true);
                    readTaskInfo.put("pref_json_read_task_sync", false);
                    NovelSharedPrefHelper.saveUserTaskInfo("pref_new_user", "read", readTaskInfo, newUser);
                    // refresh flag immediately
                    readTaskDone = true;
                    // sync task status to server
                    NewUserManager.getInstance().syncTask("read");
                }
            } catch (Exception e) {
                Log.e("ReadFlowManager", e.getMessage());
            }
        }
    }

    /**
     * Passes a fresh NovelHomeActivity.InterceptHolder to RxBus.unregisterInternal.
     */
    public static void postHomeRefresh(){
        RxBus.unregisterInternal(new NovelHomeActivity.InterceptHolder());
    }

    /**
     * Does nothing while a flow is active; otherwise drops the history, clears the singleton so
     * getInstance builds a new one, and destroys the recorder.
     */
    public void destroy() {
        if (!isFlowing()) {
            readFlowHistory = null;
            if (instance != null) {
                instance = null;
            }
            ReadFlowRecorder.getInstance().destroy();
            NovelLog.d("ReadFlowManager", "ReadFlowManager destroy()");
        }
    }

    /**
     * Clears the cached server data and re-enables the reminder toast; the counters and the
     * singleton stay.
     */
    public void reset() {
        readFlowHistory = null;
        uploadResult = null;
        reminderShown = false;
    }
}
