package com.baidu.searchbox.growth;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.growth.db.EventDbControl;

import java.util.List;

/**
 * The growth event records of one user, kept in that user's growth database. Records count by
 * the day (UTC) of their time.
 */
public class UserGrowthStore {
    private final String mUid;
    private final EventDbControl mDb;

    public UserGrowthStore(String uid) {
        mUid = uid;
        mDb = EventDbControl.getInstance(AppContextHolder.getAppContext(), uid);
    }

    /**
     * Records the event unless the day of time already holds limit uploaded records of it.
     *
     * @return whether the event was recorded
     */
    public boolean tryRecordEvent(String eventId, int limit, long time) {
        long dayStart = DayTimeUtils.getDayStart(time);
        long dayEnd = DayTimeUtils.getNextDayStart(time);
        if (mDb.countUploadedEvents(eventId, dayStart, dayEnd) >= limit) {
            return false;
        }
        String sign = HashUtils.toMd5((mUid + "_" + eventId + "_" + time).getBytes(), false);
        return mDb.insertEvent(eventId, time, sign);
    }

    /**
     * The records of the event on the day of time that are not uploaded yet.
     */
    public List<EventDbControl.EventRecord> getEventRecords(String eventId, long time) {
        return mDb.queryUnuploadedEvents(eventId, DayTimeUtils.getDayStart(time),
                DayTimeUtils.getNextDayStart(time));
    }

    /**
     * Marks the records of the event as uploaded, so they are not sent again and count toward the
     * day's limit.
     */
    public boolean markEventsUploaded(String eventId) {
        return mDb.markUploaded(eventId);
    }

    /**
     * Drops the records of days other than the day of time.
     *
     * @return whether any record was dropped
     */
    public boolean deleteEventsOutsideDay(long time) {
        return mDb.deleteEventsOutside(DayTimeUtils.getDayStart(time), DayTimeUtils.getNextDayStart(time));
    }
}
