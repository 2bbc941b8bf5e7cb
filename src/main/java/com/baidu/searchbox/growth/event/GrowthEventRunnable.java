/*
 * Records a growth event for one user and, once enough records of that event exist, uploads them
 * and may show a toast sent back by the server. run() asks GrowthRules whether to upload and how
 * many records are needed, then records the event through a UserGrowthStore built from the uid. It
 * sends the stored records through GrowthNoticeRequest and posts a ToastShowRunnable to the UI
 * thread after the configured delay. Records persist only in the store, since this object keeps
 * just the constructor arguments.
 */
package com.baidu.searchbox.growth.event;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.growth.GrowthNoticeRequest;
import com.baidu.searchbox.growth.GrowthResult;
import com.baidu.searchbox.growth.GrowthRules;
import com.baidu.searchbox.growth.UserGrowthStore;
import com.baidu.searchbox.growth.db.EventDbControl;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件上传到服务端并进行用户触达
 */
public class GrowthEventRunnable implements Runnable {
    private static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Event timestamp, passed to the rules and the store to pick the upload threshold, the records
     * to send and which records to delete.
     */
    private long mTime;
    private Context mContext;
    private String eventId;
    private String mUid;
    private GrowthRules strategy;
    /**
     * Delay in milliseconds before the toast is posted on the UI thread; the upload itself runs at
     * once on the calling thread.
     */
    private long delayMillis;

    /**
     * Static accessors reading the context and event id of a given instance.
     */
    public static Context getContext(GrowthEventRunnable runnable) {
        return runnable.mContext;
    }

    public static String getEventId(GrowthEventRunnable runnable) {
        return runnable.eventId;
    }

    /**
     * Only stores the arguments; recording, upload and cleanup all happen in run().
     */
    public GrowthEventRunnable(String eventId, long time, String uid, GrowthRules
            strategy, long delay, Context mContext) {
        this.eventId = eventId;
        this.mTime = time;
        this.mUid = uid;
        this.mContext = mContext;
        this.strategy = strategy;
        this.delayMillis = delay;
    }

    @Override
    public void run() {
        if (DEBUG) {
            Log.i("GROWTH_EventRunnable", "run start eventId:" + eventId + ",time:" + mTime +
                    ", uid:" + mUid);
        }
        //判断当前事件是否要上传
        int limit = strategy.getUploadNum(eventId, mTime);
        // >0 表示要上传
        if (limit > 0) {
            //拿到已经记录的事件查询条件
            int logLimit = strategy.getLimit(eventId);
            // A fresh store per run, bound to mUid, so records of different users stay apart.
            UserGrowthStore store = new UserGrowthStore(mUid);
            // When the event cannot be recorded, the run stops here, so nothing is uploaded and
            // the deleteEventsOutsideDay call at the end is also skipped.
            if (!store.tryRecordEvent(eventId, logLimit, mTime)) {
                return;
            }
            //获取数据库中需要上传的日志
            List<EventDbControl.EventRecord> logs = store.getEventRecords(eventId, mTime);
            // Upload only when the stored records reach the threshold: with limit 3 and 2 records
            // no request is made, but the day cleanup below still runs.
            if (logs != null && logs.size() >= limit) {
                JSONArray uploadData = new JSONArray();
                for (int i = 0; i < logs.size(); i++) {
                    EventDbControl.EventRecord record = logs.get(i);
                    // Stays null for a null record or when put throws, so that record is left out
                    // of the array, while the count sent below is still logs.size().
                    JSONObject itemData = null;
                    if (record != null) {
                        try {
                            itemData = new JSONObject();
                            itemData.put("time", record.time);
                            itemData.put("sign", record.sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (itemData != null) {
                        uploadData.put(itemData);
                    }
                }
                GrowthResult result = GrowthNoticeRequest.getGrowthNotice(mContext, eventId,
                        uploadData.toString(), null, mUid, logs.size());
                // Only errno 0 counts as success; a null result or any other errno skips both the
                // toast and marking the records as uploaded.
                if (result != null && result.getErrno() == 0) {
                    if (result.getResponse() != null && result.getResponse().getToast() !=
                            null) {
                        final String text =
                                result.getResponse().getToast().getText();
                        final String command =
                                result.getResponse().getToast().getCommand();
                        final String subtitle =
                                result.getResponse().getToast().getLabel();
                        int duration = result.getResponse().getToast().getDuration();
                        if(DEBUG){
                            Log.d("GROWTH_EventRunnable", "growth server duration = " +
                                    duration);
                        }
                        //进行toast上下限控制
                        if (duration < 3) {
                            duration = 3;
                        } else if (duration > 5) {
                            duration = 5;
                        }
                        final int duration_final = duration;
                        if (DEBUG) {
                            Log.d("GROWTH_EventRunnable", "growth toast text=" + text +
                                    " duration= " + duration_final + " command=" + command);
                        }
                        // The toast is shown on the UI thread after delayMillis, while marking the
                        // upload happens immediately on this thread.
                        Utility.runOnUiThread(new ToastShowRunnable(this, text, subtitle,
                                duration_final, command), delayMillis);
                    }
                    //在数据库中将该事件标记为已上传
                    store.markEventsUploaded(eventId);
                }
            }
            //删除数据库里不属于当天的事件日志
            store.deleteEventsOutsideDay(mTime);
        }
    }
}
