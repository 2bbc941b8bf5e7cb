/*
 * Checks how TaskManager chains its steps. Each Task runs on the thread its RunningStatus names
 * and receives the previous step's result, and a step that returns the PAUSE state stops the chain
 * until execute is called again. Work steps run on another thread and UI steps run on the main
 * looper, so the tests poll until the manager reports that it has finished.
 */
package com.baidu.searchbox.util.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    /**
     * Polls up to 200 times, about two seconds in all, and idles the main looper before each sleep
     * so that posted UI steps can run. On timeout it returns quietly and leaves the failure to the
     * caller's asserts.
     */
    private static void waitUntil(TaskManager manager) throws InterruptedException {
        for (int i = 0; i < 200 && !manager.isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void eachStepGetsThePreviousResultOnTheThreadItAsksFor() throws InterruptedException {
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        final Thread main = Thread.currentThread();
        // A one-element array lets the anonymous task record the thread it ran on.
        final Thread[] worker = new Thread[1];
        TaskManager manager = new TaskManager("test_chain", true)
                .next(new Task<String>(Task.RunningStatus.WORK_THREAD) {
                    @Override
                    protected String doInBackground(String value) {
                        worker[0] = Thread.currentThread();
                        return "loaded";
                    }
                })
                .next(new Task<String>(Task.RunningStatus.UI_THREAD) {
                    @Override
                    protected String doInBackground(String value) {
                        seen.add(value + (Thread.currentThread() == main ? "@main" : "@other"));
                        return value;
                    }
                });
        manager.execute();
        waitUntil(manager);
        assertTrue(manager.isFinished());
        assertNotSame(main, worker[0]);
        // The UI step received the work step's "loaded" result, ran on the main thread, and ran
        // exactly once.
        assertEquals(Collections.singletonList("loaded@main"), seen);
    }

    @Test
    public void aStepThatPausesStopsTheChainUntilExecuteAgain() throws InterruptedException {
        final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
        TaskManager manager = new TaskManager("test_pause");
        manager.addTask(new Task(Task.RunningStatus.UI_THREAD) {
            @Override
            public TaskArgs onExecute(TaskArgs args) {
                ran.add(1);
                TaskArgs out = new TaskArgs();
                out.state = TaskManager.TaskManagerState.PAUSE;
                return out;
            }
        }).addTask(new Task(Task.RunningStatus.UI_THREAD) {
            @Override
            public TaskArgs onExecute(TaskArgs args) {
                ran.add(2);
                return args;
            }
        });
        manager.execute();
        // One idle runs the first UI step, which pauses the chain, so the second step must not
        // have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(1), ran);
        // Calling execute again resumes the chain, and the second step then runs.
        manager.execute();
        waitUntil(manager);
        assertEquals(2, ran.size());
    }
}
