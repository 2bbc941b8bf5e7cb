/*
 * Keeps a floating overlay on screen for the life of the service and fills it with battery and
 * dock state sent in by bound clients. onCreate adds the overlay window and onDestroy removes it.
 * Bind and start requests must pass isTrustedIntent, and a passing bind returns a
 * BatteryStateChangedImpl binder. The binder turns each event, received as an intent URI string,
 * into one line of text and posts a ChargingTextUpdater or DockingTextUpdater to the overlay view.
 * The floatingView field is the shared state: the binder checks it before posting and each
 * runnable checks it again before writing.
 */
package com.baidu.performance;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.baidu.android.common.util.SwitcherUtils;
import com.baidu.performance.monitor.IBatteryStateChanged;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.net.URISyntaxException;

public class MonitorService extends Service {
    public static Interceptable $ic;
    /**
     * Window manager of the application context; set by addFloatingView, used and then reset to
     * null by removeFloatingView.
     */
    public WindowManager mWindowManager;
    /**
     * Root of the overlay window, null before onCreate and after onDestroy; the binder callbacks
     * and the runnables check it for null before use.
     */
    public View floatingView;

    static {
        SwitcherUtils.check(false);
    }

    /**
     * Returns the field as it is at the moment of the call; callers read it again each time
     * instead of keeping the view, so a removed overlay shows up as null.
     */
    public static View getFloatingView(MonitorService service) {
        return service.floatingView;
    }

    /**
     * Builds the window parameters, inflates the layout and attaches it; removeFloatingView relies
     * on both fields set here.
     */
    private void addFloatingView() {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns non-null, the body here and in the other
        // hook-guarded methods is skipped.
        if (interceptable == null || interceptable.invokeV(30351, this) == null) {
            WindowManager.LayoutParams param = new WindowManager.LayoutParams();
            mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // An overlay window type drawn above other apps' windows.
            param.type = WindowManager.LayoutParams.TYPE_PHONE;
            // Not focusable, so key input and the keyboard keep going to the window underneath.
            param.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity with x and y at 0 pins the window to the screen's top-left corner.
            param.gravity = Gravity.LEFT | Gravity.TOP;
            param.x = 0;
            param.y = 0;
            param.width = WindowManager.LayoutParams.WRAP_CONTENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A 32-bit format with alpha, so transparent parts of the layout stay see-through.
            param.format = PixelFormat.RGBA_8888;

            // With a null root, the layout's own layout parameters are not applied; the window
            // size comes from param, which is wrap-content in both directions.
            floatingView = LayoutInflater.from(this).inflate(R.layout.floating, null);
            mWindowManager.addView(floatingView, param);
        }
    }

    private void removeFloatingView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30352, this) == null) {
            // Precondition: addFloatingView has run; otherwise mWindowManager is null here.
            mWindowManager.removeView(floatingView);
            // Both fields are null from here on; the binder callbacks then post nothing.
            floatingView = null;
            mWindowManager = null;
        }
    }

    @Override
    public void onCreate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30346, this) == null) {
            super.onCreate();
            // The overlay is attached before any bind or start, so binder callbacks can post to
            // floatingView until onDestroy removes it.
            addFloatingView();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        InterceptResult retvalue;
        Interceptable interceptable = $ic;
        // In methods that return a value, a non-null hook result is returned in place of the
        // normal one.
        if (interceptable != null && (retvalue = interceptable.invokeL(30345, this, intent)) != null) {
            return (IBinder) retvalue.objValue;
        }
        if (isTrustedIntent(intent)) {
            // Each accepted bind gets a new binder, and every one of them posts to the single
            // overlay.
            return new BatteryStateChangedImpl();
        }
        // A rejected bind stops the service and returns null, so that client gets no binder to
        // call.
        stopSelf();
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        InterceptResult retvalue;
        Interceptable interceptable = $ic;
        if (interceptable != null && (retvalue = interceptable.invokeCommon(30348, this,
                new Object[]{intent, Integer.valueOf(flags), Integer.valueOf(startId), null})) != null) {
            return retvalue.intValue;
        }
        if (isTrustedIntent(intent)) {
            // An accepted start request gets the base Service return value and does nothing else,
            // because the overlay already exists from onCreate.
            return super.onStartCommand(intent, flags, startId);
        }
        // stopSelf(startId) stops the service only if this is the newest start request.
        // START_NOT_STICKY keeps the system from restarting the service for this request.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30347, this) == null) {
            // The overlay is detached first, while the service is still fully alive, and then the
            // base teardown runs.
            removeFloatingView();
            super.onDestroy();
        }
    }

    // Accepts intents addressed to this package or carrying a PendingIntent of the monitor package.
    private boolean isTrustedIntent(Intent intent) {
        InterceptResult retvalue;
        Interceptable interceptable = $ic;
        if (interceptable != null && (retvalue = interceptable.invokeL(30341, this, intent)) != null) {
            return retvalue.booleanValue;
        }
        // A null intent, which a restarted service can receive in onStartCommand, is rejected.
        if (intent != null) {
            // Passes when the intent explicitly names this app's own package; an intent with no
            // package set gives null and fails this test.
            if (TextUtils.equals(intent.getPackage(), getPackageName())) {
                return true;
            }
            // Otherwise the extra must be a PendingIntent whose getTargetPackage, the package that
            // created it, equals the monitor package name.
            Parcelable obj = intent.getParcelableExtra("key_param_package_name");
            if (obj != null && obj instanceof PendingIntent) {
                PendingIntent pkgName = (PendingIntent) obj;
                if (pkgName != null && TextUtils.equals("com.baidu.performance.monitor", pkgName.getTargetPackage())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binder handed to bound clients. Its methods run on binder threads, so they only build text
     * there and post a runnable to the overlay for the UI thread to apply.
     */
    class BatteryStateChangedImpl extends IBatteryStateChanged.Stub {
        public static Interceptable $ic;

        // outer service, reached by the posted runnables
        final MonitorService service = MonitorService.this;

        public BatteryStateChangedImpl() {}

        @Override
        public void onBatteryStateChanged(String uriString) throws RemoteException {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(31549, this, uriString) == null) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(uriString, 0);
                    if (intent != null) {
                        String action = intent.getAction();
                        if (TextUtils.equals(action, Intent.ACTION_BATTERY_CHANGED)) {
                            processChargingState(intent);
                        } else if (TextUtils.equals(action, Intent.ACTION_POWER_CONNECTED) || TextUtils.equals(action, Intent.ACTION_POWER_DISCONNECTED)) {
                            processChargingState(intent);
                        } else if (TextUtils.equals(action, Intent.ACTION_BATTERY_LOW) || TextUtils.equals(action, Intent.ACTION_BATTERY_OKAY)) {
                            processChargingState(intent);
                        } else if (TextUtils.equals(action, Intent.ACTION_DOCK_EVENT)) {
                            processDockingState(intent);
                        }
                    }
                } catch (URISyntaxException e) {
                    // A malformed string only prints the stack trace, so that event is dropped and
                    // the call returns normally to the client.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Formats status, isCharging, plug type, level, scale and their ratio into one
         * comma-separated line and posts it to the charging TextView; a null intent does nothing.
         */
        private void processChargingState(Intent batteryStateIntent) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeL(31550, this, batteryStateIntent) == null) && batteryStateIntent != null) {
                StringBuilder builder = new StringBuilder();
                // An extra missing from the URI reads as -1, which falls into the default branch
                // as unknown.
                int status = batteryStateIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                builder.append("status=");
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        builder.append("charging");
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        builder.append("discharging");
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        builder.append("full");
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        builder.append("not_charging");
                        break;
                    default:
                        builder.append("unknown");
                        break;
                }
                // A full battery also counts as charging: full gives isCharging=true, while
                // discharging, not charging or unknown give false.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                builder.append(", isCharging=").append(isCharging);

                int plugged = batteryStateIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // A plugged value of 0, meaning on battery, and the -1 of a missing extra both
                // show as unknown.
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        builder.append(", chargePlug=").append("ac");
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        builder.append(", chargePlug=").append("usb");
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        builder.append(", chargePlug=").append("wireless");
                        break;
                    default:
                        builder.append(", chargePlug=").append("unknown");
                        break;
                }

                int level = batteryStateIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                builder.append(", level=").append(level);
                int scale = batteryStateIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                builder.append(", scale=").append(scale);
                // A ratio from 0 to 1, not a percent: level 45 with scale 100 gives 0.45. With
                // both extras missing, -1 / -1.0 gives 1.0.
                float batteryPct = level / (float) scale;
                builder.append(", batteryPct=").append(batteryPct);


                // Checked here on the binder thread so nothing is posted to a removed overlay; the
                // runnable checks again on the UI thread.
                View floatingView = MonitorService.getFloatingView(MonitorService.this);
                if (floatingView != null) {
                    // Each event posts its own new builder, and this method keeps no reference to
                    // it, so the runnable is its only user.
                    floatingView.post(new ChargingTextUpdater(this, builder));
                }
            }
        }

        /**
         * Formats the dock state into a single dock= line and posts it to the docking TextView; a
         * null intent does nothing.
         */
        private void processDockingState(Intent batteryIntent) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeL(31551, this, batteryIntent) == null) && batteryIntent != null) {
                StringBuilder builder = new StringBuilder();
                // A missing extra gives -1, which falls into the default branch.
                int dockState = batteryIntent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1);
                builder.append("dock=");

                switch (dockState) {
                    case Intent.EXTRA_DOCK_STATE_CAR:
                        builder.append("car");
                        break;
                    case Intent.EXTRA_DOCK_STATE_DESK:
                        builder.append("desk");
                        break;
                    case Intent.EXTRA_DOCK_STATE_HE_DESK:
                        builder.append("he_desk");
                        break;
                    case Intent.EXTRA_DOCK_STATE_LE_DESK:
                        builder.append("le_desk");
                        break;
                    case Intent.EXTRA_DOCK_STATE_UNDOCKED:
                        builder.append("undocked");
                        break;
                    default:
                        builder.append("unknow");
                        break;
                }

                View floatingView = MonitorService.getFloatingView(MonitorService.this);
                if (floatingView != null) {
                    floatingView.post(new DockingTextUpdater(this, builder));
                }
            }
        }
    }
}
