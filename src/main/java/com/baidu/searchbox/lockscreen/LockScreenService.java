/*
 * Long-running service that owns the screen-state receiver. It registers LockScreenReceiver for
 * screen off, screen on and user present, and feeds it call state through PhoneCallListener so
 * that no lock screen starts during a call. Each start command checks whether the lock screen is
 * enabled: if not, the service stops; otherwise the lock screen is shown at once when the device
 * is not interactive. With the lockservice_daemon flag set it also schedules GuardJobService as a
 * persisted periodic job, which starts this service again. onDestroy undoes the listener and
 * receiver registration made in onCreate.
 */
package com.baidu.searchbox.lockscreen;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.util.concurrent.TimeUnit;

public class LockScreenService extends Service {
    /**
     * Written only on an instance's first start command and static, so it outlives the instance
     * for the rest of the process; starts without a start_from extra leave it unchanged.
     */
    public static String startFrom = "default";
    /** The start_from extra of the screen that this service starts. */
    public static final String START_FROM_SERVICE = "LockScreenService";
    /**
     * One receiver per instance; the same object is registered for broadcasts and given to the
     * call listener, so both act on one inCall flag.
     */
    public LockScreenReceiver receiver = new LockScreenReceiver();
    public PhoneCallListener phoneCallListener;
    public TelephonyManager telephonyManager;

    @Override
    public void onCreate() {
    	// Set from the app config before the logging below reads it.
    	LockScreenUtil.GLOBAL_DEBUG = AppConfig.isDebug();
    	if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.d("LockScreenService", "onCreate");
            DebugTrace.rt("LockScreenService--****************************onCreate");
        }
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, intentFilter);
        phoneCallListener = new PhoneCallListener(receiver);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // onDestroy passes LISTEN_NONE to the same manager to stop these callbacks.
        telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);

        // The flag is stored as text; Boolean.valueOf is true only for "true" in any letter case,
        // so a missing or other value leaves the daemon off. daemonStarted stops one instance from
        // scheduling twice, but each new instance starts false.
        if (Boolean.valueOf(LockScreenPrefs.getStringFromProvider(
                "lockservice_daemon", "false")) && !daemonStarted) {
            startGuardService();
            daemonStarted = true;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        if(LockScreenUtil.GLOBAL_DEBUG) {
            Log.d("LockScreenService", "onBind");
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.d("LockScreenService", "onDestroy");
            DebugTrace.rt("LockScreenService--onDestroy");
        }
        super.onDestroy();
        telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startId is 1 only for the first start command this instance receives, and intent can be
        // null when the system restarts the service.
        if (startId == 1 && intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("start_from"))) {
                startFrom = bundle.getString("start_from");
            }
        }
        // For a plain Service this is normally START_STICKY, so after the process is killed the
        // system may restart the service with a null intent.
        int ret = super.onStartCommand(intent, flags, startId);
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i("LockScreenService", "service onstart " + intent + ",startId:" + startId);
            DebugTrace.rt("LockScreenService--onStartCommand startId:" + startId);
        }
        boolean enabled = LockScreenPrefs.isLockScreenEnabled(getApplicationContext());
        if (!enabled) {
            stopSelf(startId);
        } else {
            // isInteractive needs API 20, so below Lollipop the lock screen is left to the
            // screen-off broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // Not interactive means the screen is off, so a start that arrives in the dark
                // shows the lock screen immediately.
                if (pm != null && !pm.isInteractive()) {
                    LockScreenUtil.startLockScreen(this);
                }
            }
        }
        return ret;
    }


    public boolean daemonStarted = false;

    private void startGuardService() {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            DebugTrace.rt("LockScreenService--startGuardService");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService("jobscheduler");
            ComponentName service = new ComponentName(this, GuardJobService.class);
            // Job id 1001 names this job; scheduling again with the same id replaces the earlier
            // job instead of adding a second one.
            JobInfo.Builder builder = new JobInfo.Builder(1001, service);

            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // Retries after a failed run start 10 minutes apart and then grow exponentially.
            builder.setBackoffCriteria(TimeUnit.MINUTES.toMillis(10), JobInfo.BACKOFF_POLICY_EXPONENTIAL);
            // The period is stored as text in minutes, default 3, which gives 3 * 60 * 1000 =
            // 180000 ms below; text that is not an integer makes parseInt throw
            // NumberFormatException during onCreate.
            String store_period_time = LockScreenPrefs.getStringFromProvider("daemon_periodic", String.valueOf(3));
            int period_time = Integer.parseInt(store_period_time);

            if (LockScreenUtil.GLOBAL_DEBUG) {
                Log.i("LockScreenService", "startGuardService periodic" + period_time);
            }
            // From Android 7.0 the system raises any period under 15 minutes to 15 minutes.
            builder.setPeriodic(period_time * 60 * 1000);
            // Persisting keeps the job across reboots and needs the RECEIVE_BOOT_COMPLETED
            // permission, otherwise schedule rejects the job.
            builder.setPersisted(true);

            // The result is only logged; a failed schedule is not retried here.
            int ret = jobScheduler.schedule(builder.build());

            if (LockScreenUtil.GLOBAL_DEBUG) {
                if (ret == JobScheduler.RESULT_SUCCESS) {
                    Log.i("LockScreenService", "schedule ret:" + ret);
                }

            }
        }

    }


    /**
     * Static nested class holding the receiver directly, so it keeps no reference to the service.
     */
    public static class PhoneCallListener extends PhoneStateListener {

        public LockScreenReceiver receiver;

        public PhoneCallListener(LockScreenReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (LockScreenUtil.GLOBAL_DEBUG) {
                Log.d("LockScreenService", "PhoneCallListener onCallStateChanged:" + state);
            }
            // Ringing and off-hook both count as a call; only idle clears the flag.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                receiver.setInCall(false);
            } else {
                receiver.setInCall(true);
            }
        }
    }

}
