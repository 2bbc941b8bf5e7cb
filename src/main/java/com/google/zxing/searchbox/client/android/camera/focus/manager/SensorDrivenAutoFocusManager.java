/*
 * Refocuses the camera when the device moves. start() registers for sensor events and issues a
 * first focus request. onSensorChanged compares each sample's three values with the previous one
 * and requests focus when refocusing is allowed and any value changed by more than 0.5.
 * onAutoFocus either hands the result to a pending callback or re-enables refocusing.
 * autoFocusNeeded and lastAutoFocusTime limit how often focus runs, and each handler changes them
 * under the instance monitor.
 */
package com.google.zxing.searchbox.client.android.camera.focus.manager;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.titan.runtime.Interceptable;

public class SensorDrivenAutoFocusManager extends AbstractAutoFocusManager implements SensorEventListener {
    public static Interceptable $ic;
    public static final String TAG = "SensorDrivenAutoFocusManager";
    public static final boolean DEBUG = FragmentView.GLOBAL_DEBUG & true;
    /**
     * Set by start() only when auto focus is used, and cleared by stop(). While it is false, focus
     * results and movement are ignored.
     */
    public boolean active;
    public float lastX;
    public float lastY;
    public float lastZ;
    /**
     * Time in ms of the last focus request or delivered result. More than 3000 ms since then
     * allows refocusing again.
     */
    public long lastAutoFocusTime;
    /**
     * One-shot callback, delivered and cleared by the next focus result that arrives while active.
     */
    public Camera.AutoFocusCallback callback;
    /**
     * True when movement may trigger a new focus, and when setAutoFocusCallback may answer at once
     * instead of waiting for a result.
     */
    public boolean autoFocusNeeded;
    /**
     * Stays false until the first sensor event seeds lastX, lastY and lastZ, so that event
     * compares against itself and gives zero deltas.
     */
    public boolean sensorInitialized;
    public SensorManager sensorManager;
    public Sensor sensor;

    public SensorDrivenAutoFocusManager(Context context, Camera camera) {
        super(context, camera);
        this.autoFocusNeeded = false;
        this.sensorInitialized = false;
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // start() registers this manager for events from this sensor and reads values[0..2] of
        // each event.
        this.sensor = this.sensorManager.getDefaultSensor(1);
        // Focusing and sensor tracking begin as soon as the manager is built.
        start();
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(36562, this, sensor, i) == null) {
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager, android.hardware.Camera.AutoFocusCallback
    public void onAutoFocus(boolean success, Camera camera) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(36563, this, new Object[]{Boolean.valueOf(success), camera, null}) == null) {
            synchronized (this) {
                // Results that arrive after stop() are dropped, and any held callback stays
                // unanswered.
                if (this.active) {
                    // A pending callback consumes the result. Refocusing stays blocked until 3000
                    // ms pass, and the callback is cleared so it fires once.
                    if (this.callback != null) {
                        this.autoFocusNeeded = false;
                        this.lastAutoFocusTime = System.currentTimeMillis();
                        this.callback.onAutoFocus(success, camera);
                        this.callback = null;
                    } else {
                        // With no callback waiting, the result just re-enables movement-triggered
                        // refocusing.
                        this.autoFocusNeeded = true;
                        if (DEBUG) {
                            Log.d(TAG, "onAutoFocus focus result = " + success);
                        }
                    }
                }
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36564, this, sensorEvent) == null) {
            synchronized (this) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                float z = sensorEvent.values[2];
                // The first sample only sets the baseline, so the first event never triggers focus
                // on its own.
                if (!this.sensorInitialized) {
                    this.lastX = x;
                    this.lastY = y;
                    this.lastZ = z;
                    this.sensorInitialized = true;
                }
                float deltaX = Math.abs(this.lastX - x);
                float deltaY = Math.abs(this.lastY - y);
                float deltaZ = Math.abs(this.lastZ - z);
                if (DEBUG && (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5)) {
                    Log.d(TAG, "should auto focus");
                    Log.d(TAG, "active = " + this.active);
                    Log.d(TAG, "mAutoFocus = " + this.autoFocusNeeded);
                }
                // Example: with the last focus at t=10000, an event at t=13001 gives 3001 > 3000,
                // so refocusing is allowed again even if no result came back.
                if (System.currentTimeMillis() - this.lastAutoFocusTime > 3000L) {
                    this.autoFocusNeeded = true;
                }
                // Refocus only when the device has moved noticeably.
                if (this.active && this.autoFocusNeeded && (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5)) {
                    // Clearing the flag before requesting means further movement is ignored until
                    // a result arrives or 3000 ms pass. Example: a previous sample of (0.2, 0,
                    // 9.8) and a current one of (0.9, 0, 9.8) give deltaX 0.7 > 0.5, so focus is
                    // requested.
                    this.autoFocusNeeded = false;
                    try {
                        // Any request still in progress is cancelled first so the new one replaces
                        // it.
                        this.camera.cancelAutoFocus();
                        this.camera.autoFocus(this);
                        this.lastAutoFocusTime = System.currentTimeMillis();
                    } catch (RuntimeException re) {
                        if (DEBUG) {
                            Log.w(TAG, "Unexpected exception while focusing", re);
                        }
                    }
                }
                // The baseline follows every sample, so a slow drift of 0.5 or less per event
                // never triggers focus.
                this.lastX = x;
                this.lastY = y;
                this.lastZ = z;
            }
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void setAutoFocusCallback(Camera.AutoFocusCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36565, this, callback) == null) {
            synchronized (this) {
                this.callback = callback;
                // If a result is already available, the callback is answered at once, with success
                // false when the last focus is more than 3000 ms old. Otherwise the callback waits
                // for the next result received while active.
                if (this.autoFocusNeeded) {
                    boolean successfulFocus = true;
                    if (System.currentTimeMillis() - this.lastAutoFocusTime > 3000L) {
                        successfulFocus = false;
                    }
                    if (callback != null) {
                        // stop() runs first, so the manager is inactive and unregistered before
                        // the callback runs. The callback stays stored, so a later start()
                        // delivers it again on the next focus result.
                        stop();
                        callback.onAutoFocus(successfulFocus, this.camera);
                    }
                }
            }
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36566, this) == null) {
            synchronized (this) {
                if (isUseAutoFocus()) {
                    this.active = true;
                    try {
                        // If either call throws, the failure is only logged and active stays true.
                        this.sensorManager.registerListener(this, this.sensor, 3);
                        this.camera.autoFocus(this);
                    } catch (RuntimeException re) {
                        if (DEBUG) {
                            Log.w(TAG, "Unexpected exception while focusing", re);
                        }
                    }
                }
            }
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36567, this) == null) {
            synchronized (this) {
                // The sensor listener and focus are released only when start() could have set them
                // up, but active is cleared in every case.
                if (isUseAutoFocus()) {
                    try {
                        this.sensorManager.unregisterListener(this);
                        this.camera.cancelAutoFocus();
                    } catch (RuntimeException re) {
                        if (DEBUG) {
                            Log.w(TAG, "Unexpected exception while cancelling focusing", re);
                        }
                    }
                }
                this.active = false;
            }
        }
    }
}
