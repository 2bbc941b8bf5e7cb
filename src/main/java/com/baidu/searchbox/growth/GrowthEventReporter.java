package com.baidu.searchbox.growth;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.growth.event.GrowthEventRunnable;
import com.baidu.searchbox.growth.event.GrowthInitRunnable;
import com.baidu.searchbox.util.Utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry of user growth events: records an event of the signed-in user and reports it as the
 * growth strategy says, on one background thread. Events of a signed-out user are dropped.
 */
public class GrowthEventReporter {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final GrowthRules RULES = new GrowthRules();

    public static void reportEvent(String eventId, Context context) {
        reportEventWithDelay(eventId, context, 0L);
    }

    /**
     * @param delayMillis how long after the answer the growth toast is shown
     */
    public static void reportEventWithDelay(String eventId, Context context, long delayMillis) {
        String uid = Utility.getAccountUid(context);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        long time = System.currentTimeMillis();
        // The rules are read again from the stored strategy first, so a new strategy applies.
        EXECUTOR.execute(new GrowthInitRunnable(RULES));
        EXECUTOR.execute(new GrowthEventRunnable(eventId, time, uid, RULES, delayMillis, context));
    }
}
