/*
 * Tests how SdkInitRunnable and SdkInitCallback set SafeUrlManager's mInited and mIniting flags
 * and how they answer an InvokeCallback. setUp creates the app context holder before each test.
 * tearDown releases the manager singleton, so flags set in one test do not carry into the next.
 */
package com.baidu.searchbox.safeurl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitRunnableTest {
    /**
     * Records every answer it gets: calls shows whether the callback fired exactly once, and
     * status and data keep the last values.
     */
    static class Result implements InvokeCallback {
        int calls;
        int status;
        String data;

        @Override
        public void onResult(int status, String data) {
            calls++;
            this.status = status;
            this.data = data;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SafeUrlManager.release();
    }

    @Test
    public void initWithoutThePluginFailsAndLeavesTheManagerUninited() {
        SafeUrlManager manager = SafeUrlManager.getInstance();
        Result result = new Result();
        new SdkInitRunnable(manager, result, context).run();
        // The safe-url plugin is not installed: its failure reaches the caller, and a later init may run.
        assertEquals(1, result.calls);
        // Only a non-zero status is required here, not any particular failure code.
        assertNotEquals(0, result.status);
        assertFalse(manager.mInited);
        assertFalse(manager.mIniting);
    }

    @Test
    public void onceTheSdkAnsweredAnotherInitAnswersAtOnce() {
        SafeUrlManager manager = SafeUrlManager.getInstance();
        Result first = new Result();
        SdkInitRunnable task = new SdkInitRunnable(manager, first, context);
        // Feeds the SDK's answer straight to the callback without running the task, as if init had
        // succeeded with status 0. The data given here is passed on to the first caller.
        new SdkInitCallback(task).onResult(0, "{\"ok\":1}");
        assertTrue(manager.mInited);
        assertFalse(manager.mIniting);
        assertEquals("{\"ok\":1}", first.data);

        Result second = new Result();
        // With mInited already true, a new run answers at once with status 0 and data "{}", not
        // with the earlier SDK data.
        new SdkInitRunnable(manager, second, context).run();
        assertEquals(1, second.calls);
        assertEquals(0, second.status);
        assertEquals("{}", second.data);
    }
}
