/*
 * Tests the background side of the lock screen under Robolectric. This covers the prefs read and
 * written through a content provider, the service that starts LockScreenActivity when the screen
 * goes off, the manager that switches it on and off, and the guard job that restarts the service.
 * setUp resets the shared provider prefs and the static start source. Each test then sends
 * broadcasts or service commands and reads the application's queues of started activities or
 * services. Broadcasts are delivered on the main looper, so each send is followed by idling it
 * before the result is read.
 */
package com.baidu.searchbox.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.baidu.searchbox.lockscreen.data.LockScreenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The module keeps the context it saw first; earlier tests in this JVM made other apps.
        LockScreenGlobals.sAppContext = app;
        // "0" here means nothing is being read aloud, and "false" leaves the guard job
        // unscheduled. A test that wants reading or the guard job sets the value itself.
        LockScreenPrefs.putStringToProvider("tts_status", "0");
        LockScreenPrefs.putStringToProvider("lockservice_daemon", "false");
        // startFrom is static and a start command overwrites it, so it is reset to a known value
        // before each test.
        LockScreenService.startFrom = "default";
    }

    /**
     * Takes one queued launch and returns its target class name, or null when nothing was started
     * or the intent has no explicit component.
     */
    private String startedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void providerAnswersStateAndPrefs() {
        LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
        assertTrue(LockScreenPrefs.isLockScreenEnabled(app));
        // The flag is stored as the string "true", so a raw string read returns it rather than the
        // default x.
        assertEquals("true", LockScreenPrefs.getStringFromProvider("key_lockscreen", "x"));
        LockScreenPrefs.putBooleanAsString("key_lockscreen", false);
        assertFalse(LockScreenPrefs.isLockScreenEnabled(app));
        // A key never written reads as the default.
        assertEquals("dflt", LockScreenPrefs.getStringFromProvider("never_written_key", "dflt"));
    }

    @Test
    public void screenOffStartsLockScreenUnlessInCallOrReading() {
        LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
        ServiceController<LockScreenService> controller =
                Robolectric.buildService(LockScreenService.class).create();
        // Cleared after create so that the first assertion sees only the launch caused by the
        // screen-off broadcast.
        shadowOf(app).clearNextStartedActivities();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), startedActivity());

        // During a call the screen going off starts nothing.
        controller.get().receiver.setInCall(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedActivity());

        // While speech reads aloud (tts_status other than "0") neither.
        controller.get().receiver.setInCall(false);
        LockScreenPrefs.putStringToProvider("tts_status", "1");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedActivity());

        // After destroy, with every other condition set back to what started the lock screen the
        // first time, a screen-off starts nothing. This shows that the listening ends with the
        // service.
        controller.destroy();
        LockScreenPrefs.putStringToProvider("tts_status", "0");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedActivity());
    }

    @Test
    public void settingTurnsLockScreenOnAndOff() {
        // The developer panel's switch: on Oreo and later the manager registers the screen-off
        // receiver itself and records the setting.
        LockScreenManager.startLockScreen(app);
        assertTrue(LockScreenPrefs.isLockScreenEnabled(app));
        // Cleared after startLockScreen so that the launch checked next is the one caused by the
        // screen-off broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), startedActivity());

        LockScreenManager.stopLockScreen(app);
        // Idled after stopping so that any teardown posted to the main thread finishes before the
        // next broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedActivity());
    }

    @Test
    public void serviceStartShowsLockScreenWhenScreenOffAndStopsWhenDisabled() {
        LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
        // A non-interactive PowerManager makes the screen count as already off, so a start command
        // alone shows the lock screen.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Intent start = new Intent(app, LockScreenService.class).putExtra("start_from", "test");
        ServiceController<LockScreenService> controller =
                Robolectric.buildService(LockScreenService.class, start).create().startCommand(0, 1);
        assertEquals(LockScreenActivity.class.getName(), startedActivity());
        assertEquals("test", LockScreenService.startFrom);
        // isStoppedBySelf records a stopSelf call. The service keeps running while the lock screen
        // is enabled and stops itself on the next command once the flag is false.
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        LockScreenPrefs.putBooleanAsString("key_lockscreen", false);
        controller.startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void daemonSchedulesGuardJobThatRestartsService() {
        LockScreenPrefs.putStringToProvider("lockservice_daemon", "true");
        Robolectric.buildService(LockScreenService.class).create();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // 1001 is the job id the service schedules its guard under; getPendingJob returns null
        // when nothing is scheduled under that id.
        JobInfo job = scheduler.getPendingJob(1001);
        assertNotNull(job);
        assertEquals(GuardJobService.class.getName(), job.getService().getClassName());

        GuardJobService guard = Robolectric.buildService(GuardJobService.class).create().get();
        // onStartJob is given null parameters; the restart checked below happens without them.
        guard.onStartJob(null);
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), restarted.getComponent().getClassName());
        // start_from names who started the service, the same extra the start-command test sets to
        // "test" and reads back through startFrom.
        assertEquals("GuardJobService", restarted.getStringExtra("start_from"));
    }
}
