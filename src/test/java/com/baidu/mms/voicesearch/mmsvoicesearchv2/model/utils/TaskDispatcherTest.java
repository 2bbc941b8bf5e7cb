/*
 * Schedules two tasks on the main looper through the shared TaskDispatcher with 100 ms delays and
 * cancels one. It then advances the looper clock to show that neither has run at 50 ms and only
 * the uncanceled one has run by 150 ms.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    @Test
    public void mainLooperTasksRunAfterTheirDelayUnlessCanceled() {
        final List<String> ran = new ArrayList<>();
        NormalTask kept = new NormalTask() {
            @Override
            public boolean doTask() {
                ran.add("kept");
                return true;
            }
        };
        NormalTask canceled = new NormalTask() {
            @Override
            public boolean doTask() {
                ran.add("canceled");
                return true;
            }
        };
        TaskDispatcher dispatcher = TaskDispatcher.getSharedInstance();
        assertTrue(dispatcher.addToMainLooper(kept, 100));
        assertTrue(dispatcher.addToMainLooper(canceled, 100));
        // Cancelling before the delay elapses keeps doTask from running and marks the task
        // canceled.
        dispatcher.cancelTask(canceled);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(Collections.emptyList(), ran);
        // idleFor adds to the clock, so this reaches 150 ms, past the 100 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Collections.singletonList("kept"), ran);
        assertTrue(canceled.isCanceled());
    }
}
