/*
 * Keeps per-book, per-account reading time in the local book table, and resets or uploads it. For
 * each book, the record's novel-name value holds a JSON array with one object per account,
 * carrying account, new_duration, history_duration and write_to_db_time. updateReadDuration adds a
 * session to the current account's new_duration, after first moving it into history_duration when
 * the last write fell before the week's cutoff. resetReadDurationAfterUpload folds new_duration
 * into history_duration for the books both online queries return, and uploadReadSum queues a
 * calculate task and an upload task on a worker thread. All three share one instance and its
 * cached mUid.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadFlowRecorder {
    public static ReadFlowRecorder sInstance;
    /**
     * Application context, taken once when the instance is built and used for every database and
     * account lookup.
     */
    public Context mContext = AppContextHolder.getAppContext();
    /**
     * Uid of the logged-in account as last read by loadUid, or null when none is logged in;
     * updateReadDuration re-reads it on every call, while the reset path reads it only when it is
     * null.
     */
    public String mUid;

    // 供读流任务访问本实例状态的辅助方法
    public static Context getContext(ReadFlowRecorder recorder) {
        return recorder.mContext;
    }

    public static String getUid(ReadFlowRecorder recorder) {
        return recorder.mUid;
    }

    /**
     * Lets callers outside the class re-read the logged-in uid into the recorder before they use
     * getUid.
     */
    public static void refreshUid(ReadFlowRecorder recorder) {
        recorder.loadUid();
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private ReadFlowRecorder() {
    }

    /**
     * Builds the shared instance on first call under the class lock; after destroy, the next call
     * builds a new one with mUid unset.
     */
    public static ReadFlowRecorder getInstance() {
        synchronized (ReadFlowRecorder.class) {
            if (sInstance == null) {
                synchronized (ReadFlowRecorder.class) {
                    if (sInstance == null) {
                        sInstance = new ReadFlowRecorder();
                    }
                }
            }
            return sInstance;
        }
    }

    /***
     * 第一部分功能：阅读时长统计，写入db。
     * @param readDuration 时长
     * @param gid 书籍id
     */
    public void updateReadDuration(long readDuration, long gid) {
        NovelLog.d("ReadFlowDBHelper", "enter updateReadDurationInDb:ready to update new_duration and history_duration in db" + readDuration);
        // Negative ids are ignored and nothing is written.
        if (gid < 0) {
            return;
        }
        //得到当前账号的uid
        loadUid();
        OnlineBookInfo oldInfo = null;
        oldInfo = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
        // A book missing from the table gets a fresh record so the duration is still stored;
        // insertOrUpdateBookInfo at the end inserts it.
        if (oldInfo == null) {
            NovelLog.d("ReadFlowDBHelper", "updateReadDurationInDb:book not in db!!!:gid=" + gid);
            //书籍不在数据库中，新建一条记录
            oldInfo = new OnlineBookInfo();
            oldInfo.setGid(gid);
        }

        // Despite the getter name, this value is the JSON array of per-account reading entries; an
        // empty value starts a new array.
        String oldAutoBuy = oldInfo.getNovelName();
        // If the stored text is not valid JSON, the catch leaves oldAutoBuy as it was, so the
        // original text is written back unchanged.
        try {
            JSONArray newAutoBuy = new JSONArray();
            boolean isInDb = false;
            if (!TextUtils.isEmpty(oldAutoBuy)) {
                JSONArray arraybuy = new JSONArray(oldAutoBuy);
                for (int i = 0; i < arraybuy.length(); i++) {
                    JSONObject idobject = arraybuy.getJSONObject(i);
                    String uid = idobject.optString("account");
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd-HH-mm-ss");
                    //1、如果用户存在于数据库中
                    if (TextUtils.equals(mUid, uid)) {
                        NovelLog.d("ReadFlowDBHelper", "updateReadDurationInDb:user in db !uid:uid=" + mUid);
                        long dbReadDuration = 0;
                        //1.1 如果该用户有阅读数据的记录
                        if (idobject.has("new_duration")) {
                            dbReadDuration = idobject.getLong("new_duration");
                            //1.1.1 该用户原先存在该条记录,但要判断用户是否跨越了星期，以决定将此时的时长加到history中还是new中。
                            if (idobject.has("write_to_db_time")) {
                                String writeToDbTime = idobject.getString("write_to_db_time");
                                // If write_to_db_time fails to parse, the error is logged and the
                                // week rollover is skipped, so the session is added to the
                                // existing new_duration.
                                try {
                                    // The cutoff is getWeekStart, or getLastWeekStart when
                                    // getDayOfWeek of the write time returns 7; a write before the
                                    // cutoff moves new_duration into history_duration and restarts
                                    // the week's count at zero. Example: new_duration 40 and
                                    // history_duration 10 from an earlier week become history 50
                                    // and new 0, so a session of 15 leaves new_duration at 15.
                                    Date writeToDb = formatter.parse(writeToDbTime);
                                    //1.1.1.1 如果用户在上一周访问，则将数据库中已有的new_duration记录加到history_duration中
                                    if (((CalendarUtils.getDayOfWeek(writeToDb) != 7) && (writeToDb.before(CalendarUtils.getWeekStart().getTime())))
                                            || ((CalendarUtils.getDayOfWeek(writeToDb) == 7) && (writeToDb.before(CalendarUtils.getLastWeekStart().getTime())))) {
                                        if (idobject.has("history_duration")) {
                                            idobject.put("history_duration", idobject.getLong("history_duration") + dbReadDuration);
                                        } else {
                                            idobject.put("history_duration", dbReadDuration);
                                        }
                                        dbReadDuration = 0;
                                    }
                                } catch (Exception e) {
                                    Log.e("ReadFlowDBHelper", "time parse error" + e.getMessage());
                                }
                            }
                        }
                        //1.2如果该用户存在数据库中，则只是将new中的duration更新
                        idobject.put("new_duration", dbReadDuration + readDuration);
                        //1.3history_duration不存在的情况，把所有东西赋为0
                        if (!idobject.has("history_duration")) {
                            idobject.put("history_duration", 0);
                        }
                        //1.4 update write_to_db_time
                        idobject.put("write_to_db_time", CalendarUtils.getFormattedNow());
                        //1.5 已登录且总阅读时长超过60时，标记阅读任务完成
                        long history_ = idobject.getLong("history_duration");
                        // The check adds the week's prior duration, the history and this session;
                        // continuing the example, 0 + 50 + 15 = 65 exceeds 60 and marks the task
                        // done, while a logged-out user never triggers it.
                        if (!TextUtils.isEmpty(mUid) && ((dbReadDuration + history_ + readDuration) > 60L)) {
                            ReadFlowManager.getInstance().markReadTaskDone();
                        }
                        isInDb = true;
                    }
                    // Every entry, matching or not, is copied into the new array, so other
                    // accounts' data is kept in the same order.
                    newAutoBuy.put(idobject);
                }
            }
            //2、当用户不存在于数据库中时
            if (!isInDb) {
                NovelLog.d("ReadFlowDBHelper", "updateReadDurationInDb:user not in db，newly add:uid=" + mUid);
                JSONObject idobjecttwo = new JSONObject();
                idobjecttwo.put("account", mUid);
                idobjecttwo.put("history_duration", 0);
                idobjecttwo.put("new_duration", readDuration);
                idobjecttwo.put("write_to_db_time", CalendarUtils.getFormattedNow());
                newAutoBuy.put(idobjecttwo);
            }
            oldAutoBuy = newAutoBuy.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        oldInfo.setGid(gid);
        oldInfo.setNovelName(oldAutoBuy);
        NovelLog.d("ReadFlowDBHelper", "updateReadDurationInDb:update bookinfo in db,gid=：" + oldInfo.getGid() + "autobuy=" + oldInfo.getNovelName());
        // insertOrUpdateBookInfo covers both a row that already exists and the fresh record made
        // above.
        SearchBoxDownloadControl.getInstance(mContext).insertOrUpdateBookInfo((BaseBookInfo) oldInfo, oldInfo.getType());

    }

    /**
     * 第二部分功能：在上传阅读时长成功可以刷新db中对应字段
     */
    public void resetReadDurationAfterUpload() {
        //读取数据库
        List<OnlineBookInfo> onlineBookInfos = SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovel();
        // Both online-book queries are merged so the reset reaches books from each.
        onlineBookInfos.addAll(SearchBoxDownloadManager.getInstance(mContext).queryOnlineNTNovel());
        for (int i = 0; i < onlineBookInfos.size(); i++) {
            //逐项更新数据库
            OnlineBookInfo oldInfo = onlineBookInfos.get(i);
            // A null entry ends the loop, leaving any later books unchanged.
            if (oldInfo == null) {
                break;
            }
            String oldAutoBuy = oldInfo.getNovelName();
            long dbHistoryRead = 0;
            long dbNewRead = 0;
            try {
                JSONArray newAutoBuy = new JSONArray();
                if (!TextUtils.isEmpty(oldAutoBuy)) {
                    JSONArray arraybuy = new JSONArray(oldAutoBuy);
                    for (int j = 0; j < arraybuy.length(); j++) {
                        JSONObject idobject = arraybuy.getJSONObject(j);
                        String accountId = idobject.optString("account");
                        //往db存入startTime前确认uid是存在的
                        if (mUid == null) {
                            // The uid is loaded only when none is cached, so a uid cached by an
                            // earlier call is used as is.
                            loadUid();
                        }
                        //只更新本账户对应的new_duration字段的值到history
                        if (TextUtils.equals("" + mUid, accountId)) {
                            if (idobject.has("history_duration")) {
                                dbHistoryRead = idobject.getLong("history_duration");
                            }
                            if (idobject.has("new_duration")) {
                                dbNewRead = idobject.getLong("new_duration");
                            }
                            idobject.put("history_duration", dbHistoryRead + dbNewRead);
                            idobject.put("new_duration", 0);
                        }
                        newAutoBuy.put(idobject);
                    }
                }
                oldAutoBuy = newAutoBuy.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            oldInfo.setNovelName(oldAutoBuy);
            NovelLog.d("ReadFlowDBHelper", "updateReadDurationInDbWhenUploadSucceed:update bookinfo in db after upload successfully,gid=：" + oldInfo.getGid() + "autobuy=" + oldInfo.getNovelName());
            // Each book is written back even when no entry matched, using updateBookInfo because
            // these rows were read from the table.
            SearchBoxDownloadControl.getInstance(mContext).updateBookInfo(oldInfo, -1);
        }
    }

    /**
     * 第三部分功能：满足条件上传阅读时长。
     * 步骤：
     * 1、计算总时长(读取数据库中new_duration的值并累加到readSum中)
     * 2、根据阈值判断总时长是否满足上传条件
     * 3、满足则上传
     * @param checkThreshold 是否检查上传阈值
     * @param threshold 上传阈值
     */
    public void uploadReadSum(boolean checkThreshold, int threshold) {
        TaskManager taskManager = new TaskManager("upload_read_sum_in_db");
        // Both tasks receive this recorder and run on a worker thread; the calculate task is added
        // before the upload task, which receives the threshold settings.
        taskManager.addTask(new CalculateReadSumTask(this, Task.RunningStatus.WORK_THREAD))
                .addTask(new UploadReadSumTask(this, Task.RunningStatus.WORK_THREAD, checkThreshold, threshold)).execute();
    }
    
    //获取当前登录账号的uid
    private void loadUid() {
        // If no account is logged in, mUid is cleared.
        if (BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount() != null) {
            mUid = BoxAccountManagerFactory.getBoxAccountManager(mContext).getBoxAccount().uid;
        } else {
            mUid = null;
        }
    }
    
    /**
     * 销毁本实例
     */
    public void destroy() {
        // Clearing the static reference lets the next getInstance build a fresh recorder; code
        // that still holds the old reference can keep using it.
        if (sInstance != null) {
            sInstance = null;
        }
    }
}
