/*
 * Runs the reader's automatic day/night theme switching as a started service driven by alarms. An
 * ACTION_SWITCH_DAY_NIGHT intent applies day or night mode through the application singleton and
 * schedules the next switch. An ACTION_ENABLE_AUTO_SWITCH intent schedules or cancels that alarm.
 * scheduleAutoSwitch turns the configured day and night times into today's clock times, picks the
 * next one and sets a one-shot alarm. That alarm's intent re-enters onStartCommand with the target
 * mode, so each alarm leads to the next. The service stops itself after every command.
 */
package com.baidu.android.readersdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.android.readersdk.interfaces.ReaderBaseApplication;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Calendar;

/**
 * Service for Reader
 */
public class ReaderService extends Service {

    public static Interceptable $ic;

    /**
     * This is a constant false, so every logging block below is skipped.
     */
    public final static boolean DEBUG = false;
    public final static String TAG = "ReaderService";

    public final static String ACTION_SWITCH_DAY_NIGHT = "com.baidu.searchbox.reader.action.SWITCH_DAY_NIGHT";
    public final static String ACTION_ENABLE_AUTO_SWITCH = "com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH";
    public final static String EXTRA_SWITCH_TO_DAY = "switch_to_day";
    public final static String EXTRA_ENABLE_AUTO_SWITCH = "enable";

    @Override
    public void onCreate() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6397, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, " onCreate: " + Thread.currentThread());
        }
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6396, this, intent);
            if (result != null) {
                return (IBinder) result.objValue;
            }
        }
        // Binding yields no interface; work arrives only as intents to onStartCommand.
        return null;
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6398, this) != null) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = intent;
            args[1] = flags;
            args[2] = startId;
            InterceptResult interceptResult = interceptable.invokeCommon(6399, this, args);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, " onStartCommand: " + Thread.currentThread() + ", intent: " + intent);
        }
        int result = super.onStartCommand(intent, flags, startId);

        // A null intent, which Android passes when restarting a sticky service, is ignored, and
        // the service just stops.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_SWITCH_DAY_NIGHT.equals(action)) {
                ReaderBaseApplication app = ReaderBaseApplication.Instance();
                // Without the application singleton or an explicit switch_to_day extra, nothing is
                // switched and no new alarm is set, so the chain of alarms ends here.
                if (app != null && intent.hasExtra(EXTRA_SWITCH_TO_DAY)) {
                    boolean switchToDay = intent.getBooleanExtra(EXTRA_SWITCH_TO_DAY, false);
                    if (switchToDay) {
                        app.switchToDayMode();
                    } else {
                        app.switchToNightMode();
                    }

                    // schedule next auto switch alarm
                    scheduleAutoSwitch(true);
                }
            } else if (ACTION_ENABLE_AUTO_SWITCH.equals(action)) {
                // A missing enable extra counts as true, so a bare ACTION_ENABLE_AUTO_SWITCH
                // intent turns scheduling on.
                boolean enable = intent.getBooleanExtra(EXTRA_ENABLE_AUTO_SWITCH, true);
                scheduleAutoSwitch(enable);
            }
        }

        // The service stops after each command; the alarm keeps the schedule going by starting it
        // again later.
        stopSelf();
        return result;
    }

    private void scheduleAutoSwitch(boolean enable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(6400, this, enable) != null) {
            return;
        }
        ReaderBaseApplication app = ReaderBaseApplication.Instance();
        if (app == null) {
            return;
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Intent matching ignores extras, so the PendingIntent built with false also matches one
        // built with true, and either pending switch alarm is cancelled.
        if (!enable) {
            // disable auto switch
            alarmManager.cancel(getAlarmPendingIntent(false));
            return;
        }

        long nightTime = app.getAutoSwitchNightTime();
        long dayTime = app.getAutoSwitchDayTime();
        // Equal day and night times leave no switch to make, so this returns without setting an
        // alarm and leaves any earlier alarm as it is.
        if(nightTime == dayTime) {
            return;
        }
        boolean up2day = false;

        Calendar dayCalendar = Calendar.getInstance();
        // The stored times are offsets from midnight in milliseconds: for 7:30, 27,000,000 ms
        // gives hour 7 and minute 30. Seconds are zeroed so the alarm lands on the minute.
        dayCalendar.set(Calendar.HOUR_OF_DAY, getHour(dayTime));
        dayCalendar.set(Calendar.MINUTE, getMinute(dayTime));
        dayCalendar.set(Calendar.SECOND, 0);
        dayCalendar.set(Calendar.MILLISECOND, 0);

        Calendar nightCalendar = Calendar.getInstance();
        nightCalendar.set(Calendar.HOUR_OF_DAY, getHour(nightTime));
        nightCalendar.set(Calendar.MINUTE, getMinute(nightTime));
        nightCalendar.set(Calendar.SECOND, 0);
        nightCalendar.set(Calendar.MILLISECOND, 0);

        // figure next alarm time
        long now = System.currentTimeMillis();
        long dayTime2 = dayCalendar.getTimeInMillis();
        long nightTime2 = nightCalendar.getTimeInMillis();

        long trigger = 0;
        // With day 7:00 and night 22:00: at 12:00 the trigger is 22:00 and up2day is false. At
        // 23:00 both have passed, so the trigger is 7:00 tomorrow and up2day is true. At 5:00 the
        // trigger is 7:00 today and up2day is true.
        if (dayTime2 < nightTime2) {
            trigger = getNextAlarmTime(now, dayTime2, nightTime2);
            up2day = !(now > dayTime2 && now <= nightTime2);
        } else {
            // Here night comes first in the day, e.g. night 0:30 and day 7:00. At 3:00 the trigger
            // is 7:00, and up2day is true because now lies after night and not after day.
            trigger = getNextAlarmTime(now, nightTime2, dayTime2);
            up2day = (now <= dayTime2 && now > nightTime2);
        }

        // schedule alarm
        PendingIntent pi = getAlarmPendingIntent(up2day);
        // RTC alarms use wall-clock time and do not wake a sleeping device, so the switch is
        // delivered when the device next wakes.
        alarmManager.set(AlarmManager.RTC, trigger, pi);
        if (DEBUG) {
            Log.d(TAG, "alarm is set, excuteTime: " + trigger + ", up2day: " + up2day);
        }
    }

    private long getNextAlarmTime(long now, long nextSwitch, long otherSwitch) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = now;
            args[1] = nextSwitch;
            args[2] = otherSwitch;
            InterceptResult result = interceptable.invokeCommon(6394, this, args);
            if (result != null) {
                return result.longValue;
            }
        }
        // A switch time equal to now counts as still ahead. When both switches are past,
        // nextSwitch plus 86,400,000 ms (one day) gives tomorrow's first switch.
        if (now > nextSwitch) {
            if (now > otherSwitch) {
                return nextSwitch + 24 * 3600 * 1000;
            }
            return otherSwitch;
        }
        return nextSwitch;
    }

    private PendingIntent getAlarmPendingIntent(boolean switchToDay) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(6391, this, switchToDay);
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        Intent intent = new Intent(this, ReaderService.class);
        intent.setAction(ACTION_SWITCH_DAY_NIGHT);
        intent.putExtra(EXTRA_SWITCH_TO_DAY, switchToDay);
        // Request code 0 and a single action mean both modes share one PendingIntent;
        // FLAG_UPDATE_CURRENT replaces its switch_to_day extra, so only the latest scheduled mode
        // is kept.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static int getHour(long millis) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(6392, null, new Object[]{millis});
            if (result != null) {
                return result.intValue;
            }
        }
        return (int) (millis / (1000 * 60 * 60));
    }

    private static int getMinute(long millis) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(6393, null, new Object[]{millis});
            if (result != null) {
                return result.intValue;
            }
        }
        return (int) ((millis / (1000 * 60)) % 60);
    }
}
