package com.baidu.searchbox.growth.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.growth.EventQuery;
import com.baidu.searchbox.growth.GrowthRules;
import com.baidu.searchbox.growth.UserGrowthStore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrowthEventRunnableTest {
    private static final long DAY = 86400000L;
    private static final long DAY_START = 20000L * DAY;

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        new AppContextHolder(mApp);
    }

    private static GrowthRules rules(String eventId, int num, int limit, long start, long end) {
        EventQuery rule = new EventQuery();
        rule.eventId = eventId;
        rule.num = num;
        rule.limit = limit;
        rule.startTime = start;
        rule.end = end;
        Map<String, EventQuery> map = new HashMap<>();
        map.put(eventId, rule);
        GrowthRules rules = new GrowthRules();
        rules.setRulesMap(map);
        return rules;
    }

    @Test
    public void eventInStrategyWindowIsRecordedUntilEnoughToUpload() {
        GrowthRules rules = rules("110102", 2, 5, DAY_START, DAY_START + DAY);
        long time = DAY_START + 1000;
        new GrowthEventRunnable("110102", time, "uid1", rules, 0L, mApp).run();
        assertEquals(1, new UserGrowthStore("uid1").getEventRecords("110102", time).size());

        // At the window's end the event is no longer reported, so nothing is recorded.
        new GrowthEventRunnable("110102", DAY_START + DAY, "uid1", rules, 0L, mApp).run();
        assertEquals(0, new UserGrowthStore("uid1").getEventRecords("110102", DAY_START + DAY).size());
    }

    @Test
    public void uploadedRecordsCountTowardTheDayLimitAndOldDaysAreDropped() {
        UserGrowthStore store = new UserGrowthStore("uid2");
        long time = DAY_START + 1000;
        assertTrue(store.tryRecordEvent("110101", 1, time));
        store.markEventsUploaded("110101");
        assertEquals(0, store.getEventRecords("110101", time).size());
        assertFalse(store.tryRecordEvent("110101", 1, time + 1));

        assertTrue(store.tryRecordEvent("110101", 1, time + DAY));
        assertTrue(store.deleteEventsOutsideDay(time + DAY));
        assertTrue(store.tryRecordEvent("110101", 1, time + 2));
    }
}
