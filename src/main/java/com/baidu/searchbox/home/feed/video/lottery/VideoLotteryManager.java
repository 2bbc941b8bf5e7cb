/*
 * Holds the video lottery's parsed campaign data and its daily counters as one shared instance,
 * and mirrors each counter and close flag in LotteryPrefs so they survive restarts. parseContent
 * turns a JSON string into the current VideoLotteryData, and the is...Active checks compare its
 * second-based time windows with the clock. Each daily getter and setter first checks isToday.
 * Once the clock leaves the 24 hours after the stored day start, resetState zeroes the counters
 * and flags and records a new day. closeLottery marks both pages closed and passes the event to
 * the registered listeners.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频页抽奖管理类
 */
public class VideoLotteryManager {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static VideoLotteryManager sInstance;
    public VideoLotteryData currentEntity;

    public int playCount = 0; // 播放量
    public int dynamicCount = 0; // 动画展现量
    public boolean hasData = false; // 是否请求到数据
    public boolean detailManuallyClosed = false; // 是否手动关闭-详情页
    public boolean channelManuallyClosed = false; // 是否手动关闭-频道页

    public ArrayList<LotteryListener> listeners = new ArrayList<>();

    /**
     * Start of the recorded day in epoch millis. The constructor treats 0 from LotteryPrefs as
     * never set.
     */
    public long currentDay = LotteryPrefs.getCurrentDay();

    public interface LotteryListener {
        void onLotteryStart();
        void onLotteryClosed();
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static VideoLotteryManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoLotteryManager();
        }
        return sInstance;
    }

    private VideoLotteryManager() {
        // A zero day means nothing was stored yet, so a fresh day is begun. Otherwise the
        // persisted values are loaded as they are, and the day check in each getter resets them
        // later if that day has passed.
        if (currentDay == 0) {
            currentDay = getTodayStartMillis();
            // 重置一下
            resetState();
        } else {
            // 更新一下内存变量
            playCount = LotteryPrefs.getPlayCount();
            dynamicCount = LotteryPrefs.getDynamicCount();
            detailManuallyClosed = LotteryPrefs.isDetailManuallyClosed();
            channelManuallyClosed = LotteryPrefs.isChannelManuallyClosed();
        }
        if (DEBUG) {
            Log.i("cllog", "today:" + currentDay);
            Log.i("cllog", "video play count:" + playCount);
            Log.i("cllog", "dynamic count:" + dynamicCount);
            Log.i("cllog", "manual close detail:" + detailManuallyClosed);
            Log.i("cllog", "manual close channel:" + channelManuallyClosed);
        }
    }

    public void addListener(LotteryListener listener) {
        // Null and duplicates are ignored, so each listener is called once per event.
        if (listener != null) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
                if (DEBUG) {
                    Log.i("cllog", "videoLotteryManager register listener");
                }
            }
        }
    }

    public void removeListener(LotteryListener listener) {
        if (listener != null) {
            if (this.listeners.remove(listener) && DEBUG) {
                Log.i("cllog", "videoLotteryManager unregister listener");
            }
        }
    }

    public VideoLotteryData parseContent(String mContent) {
        // 锁开始
        synchronized (this) {
            // Under the instance lock, a non-empty string replaces currentEntity and sets hasData.
            // Empty or malformed input clears hasData, leaves the previous currentEntity in place
            // and returns null. A missing channel or landing object leaves that part at its
            // defaults, since opt calls give 0 or an empty string for absent keys.
            if (!TextUtils.isEmpty(mContent)) {
                try {
                    VideoLotteryData entity = new VideoLotteryData();
                    JSONObject object = new JSONObject(mContent);
                    JSONObject channelObject = object.optJSONObject("channel");
                    if (channelObject != null) {
                        entity.startTime = channelObject.optLong("start_time");
                        entity.endTime = channelObject.optLong("end_time");
                        entity.title = channelObject.optString("lasting_show");
                        entity.subtitle = channelObject.optString("cmd");
                        entity.iconUrl = channelObject.optString("image_url");
                        entity.imageUrl = channelObject.optString("strip_url");
                        entity.buttonText = channelObject.optString("is_dynamic");
                    }
                    JSONObject landingObject = object.optJSONObject("landing");
                    if (landingObject != null) {
                        entity.duration = landingObject.optLong("start_time");
                        entity.interval = landingObject.optLong("end_time");
                        entity.jumpUrl = landingObject.optString("lasting_show");
                        entity.statId = landingObject.optString("cmd");
                        entity.actionUrl = landingObject.optString("image_url");
                    }
                    // The raw JSON is kept on the entity alongside the parsed fields.
                    entity.mContent = mContent;
                    currentEntity = entity;
                    hasData = true;
                    if (DEBUG) {
                        Log.i("cllog", "VideoLottery entity init success");
                    }
                    return entity;
                } catch (JSONException e) {
                    e.printStackTrace();
                    hasData = false;
                }
            } else {
                hasData = false;
            }
            return null;
        }
    }

    /**
     * 设置是否有数据，无数据时重置当日状态
     */
    public void setHasData(boolean status) {
        synchronized (this) {
            hasData = status;
            if (!status) resetState();
        }
    }

    /**
     * 频道页卡片时间范围
     */
    public boolean isChannelActive() {
        boolean result = false;
        synchronized (this) {
            if (hasData && currentEntity != null) {
                long currentTime = System.currentTimeMillis();
                // Times are in seconds and both must be positive. For example, start 100 and end
                // 200 make the card active from 100000 to 200000 ms, both ends included.
                if (currentEntity.startTime > 0 && currentEntity.endTime > 0) {
                    if (currentEntity.startTime * 1000 <= currentTime && currentEntity.endTime * 1000 >= currentTime) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public void notifyLotteryStart() {
        // Runs outside the lock, in registration order.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onLotteryStart();
        }
    }

    /**
     * 详情页接力时间范围
     */
    public boolean isLandingActive() {
        boolean result = false;
        synchronized (this) {
            if (hasData && currentEntity != null) {
                long currentTime = System.currentTimeMillis();
                // Same window test as isChannelActive, but on the landing values stored in
                // duration and interval, read as seconds.
                if (currentEntity.duration > 0 && currentEntity.interval > 0) {
                    if (currentEntity.duration * 1000 <= currentTime && currentEntity.interval * 1000 >= currentTime) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public boolean isLandingLasting() {
        boolean result = false;
        synchronized (this) {
            if (hasData && currentEntity != null) {
                // True only when the value parsed into jumpUrl is exactly "1".
                if (TextUtils.equals(currentEntity.jumpUrl, "1")) {
                    result = true;
                }
            }
        }
        return result;
    }

    public void closeLottery() {
        // 一并通知关闭
        if (!isToday()) resetState();
        setChannelManuallyClosed();
        setDetailManuallyClosed();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onLotteryClosed();
        }
    }

    public VideoLotteryData getEntity() {
        synchronized (this) {
            return currentEntity;
        }
    }

    /**
     * 更新视频播放次数
     */
    public int increasePlayCount() {
        int count = 0;
        // On a new day the play is not counted: state is reset and 0 is returned. Within a day the
        // count is capped at 10, and only values below 10 are written. For example, from 9 the
        // next call holds 10 in memory while LotteryPrefs keeps 9, and later calls keep returning
        // 10.
        if (isToday()) {
            playCount++;
            if (playCount < 10) {
                LotteryPrefs.putPlayCount(playCount);
            } else {
                // 修正溢出
                playCount = 10;
            }
            count = playCount;
        } else {
            resetState();
        }
        return count;
    }

    /**
     *  获取每日播放次数
     */
    public int getPlayCount() {
        int count = 0;
        // Returns 0 and resets when the stored day has passed.
        if (isToday()) {
            count = playCount;
        } else {
            resetState();
        }
        return count;
    }

    private void resetState() {
        // 更新时间
        currentDay = getTodayStartMillis();
        // Each value is written both to its field and to LotteryPrefs, so memory and storage agree
        // after the reset.
        LotteryPrefs.putCurrentDay(currentDay);
        // 重置视频播放次数
        playCount = 0;
        LotteryPrefs.putPlayCount(0);
        // 重置动画次数
        dynamicCount = 0;
        LotteryPrefs.putDynamicCount(0);
        // 重置手动关闭记录
        detailManuallyClosed = false;
        LotteryPrefs.putDetailManuallyClosed(false);
        channelManuallyClosed = false;
        LotteryPrefs.putChannelManuallyClosed(false);
    }

    public void increaseDynamicCount() {
        if (isToday()) {
            dynamicCount++;
            // Only counts below 4 are persisted while memory keeps counting; shouldShowDynamic
            // compares only against 3.
            if (dynamicCount < 4) LotteryPrefs.putDynamicCount(dynamicCount);
        } else {
            resetState();
        }
    }

    public boolean shouldShowDynamic() {
        // Needs currentEntity set by parseContent before the call. A button text of "0" disables
        // the animation outright. Otherwise it may show up to three times a day: counts 0, 1 and 2
        // allow it, 3 does not, and a new day resets and allows it.
        if (TextUtils.equals(currentEntity.buttonText, "0")) {
            return false;
        } else if (isToday()) {
            return dynamicCount < 3;
        } else {
            resetState();
            return true;
        }
    }

    public boolean isDetailManuallyClosed() {
        // A stale day resets the flags and reports not closed.
        if (isToday()) {
            return detailManuallyClosed;
        } else {
            resetState();
            return false;
        }
    }

    public void setDetailManuallyClosed() {
        // Writes to LotteryPrefs only on the first change of the day. On a stale day it resets and
        // leaves the flag false, so that close is not recorded.
        if (isToday()) {
            if (!detailManuallyClosed) {
                detailManuallyClosed = true;
                LotteryPrefs.putDetailManuallyClosed(true);
            }
        } else {
            resetState();
        }
    }

    public boolean isChannelManuallyClosed() {
        // Same stale-day handling as isDetailManuallyClosed.
        if (isToday()) {
            return channelManuallyClosed;
        } else {
            resetState();
            return false;
        }
    }

    public void setChannelManuallyClosed() {
        if (isToday()) {
            if (!channelManuallyClosed) {
                channelManuallyClosed = true;
                LotteryPrefs.putChannelManuallyClosed(true);
            }
        } else {
            resetState();
        }
    }

    /**
     * 获得以millis为单位的当天0时0分0秒
     */
    private long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone, so the boundary is local midnight. Millis are cleared
        // separately because this set call leaves them untouched.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 判断当前时刻是否是同1天
     */
    private boolean isToday() {
        long currentTime = System.currentTimeMillis();
        // The window is open at both ends, so a time exactly at the stored midnight counts as not
        // today and triggers a reset. The 24-hour span is 86400000 ms, which fits in an int.
        return currentTime > currentDay && currentTime < currentDay + 1000 * 60 * 60 * 24;
    }
}
