/*
 * Drives auto focus with a worker thread. Each start() on a camera that uses auto focus marks the
 * manager active and launches a thread that issues one camera.autoFocus request, then waits on the
 * manager's monitor for up to focusDelayMs. onAutoFocus wakes that wait when no external callback
 * is set, and stop() cancels focusing and wakes it too. Every state change happens while holding
 * that same monitor. The constructor calls start(), so focusing begins as soon as the manager is
 * built.
 */
package com.google.zxing.searchbox.client.android.camera.focus.manager;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.titan.runtime.Interceptable;

public final class AutoFocusManager extends AbstractAutoFocusManager {
    public static Interceptable $ic;
    public static final long AUTO_FOCUS_INTERVAL_MS = 200L;
    public static final String TAG = "AutoFocusManager";
    public static final boolean DEBUG = BarcodeReader.DEBUG;
    /**
     * Written by start() and stop(), and read by the worker and by onAutoFocus. While it is false,
     * the worker issues no focus request and onAutoFocus wakes nobody.
     */
    public volatile boolean active;
    /**
     * When set, focus results go to this callback instead of waking the worker, so the worker then
     * waits out the full delay or until stop().
     */
    public Camera.AutoFocusCallback callback;
    public volatile long focusThreadId;
    /**
     * Upper bound in ms on how long the worker waits for a focus result. It is reset to 2000 after
     * each wait.
     */
    public long focusDelayMs;
    public Runnable focusRunnable;

    public AutoFocusManager(Context context, Camera camera) {
        super(context, camera);
        this.focusDelayMs = 2000L;
        // Focus task run on its own thread; waits for the focus result or the delay.
        this.focusRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The worker must hold the monitor to call wait(). wait() releases it, so
                // onAutoFocus and stop() can take it and call notifyAll().
                synchronized (AutoFocusManager.this) {
                    try {
                        if (AutoFocusManager.DEBUG) {
                            Log.d(AutoFocusManager.TAG, "focus before active = " + AutoFocusManager.isActive(AutoFocusManager.this));
                        }
                        if (AutoFocusManager.isActive(AutoFocusManager.this)) {
                            AutoFocusManager.this.camera.autoFocus(AutoFocusManager.this);
                            // Returns early on notifyAll() from onAutoFocus or stop(), and
                            // otherwise after 2000 ms by default.
                            AutoFocusManager.this.wait(AutoFocusManager.getFocusDelay(AutoFocusManager.this));
                            AutoFocusManager.setFocusDelay(AutoFocusManager.this, 2000L);
                        }
                    } catch (RuntimeException re) {
                        if (AutoFocusManager.DEBUG) {
                            Log.w(AutoFocusManager.TAG, "Unexpected exception while focusing", re);
                        }
                    } catch (InterruptedException e) {
                        if (AutoFocusManager.DEBUG) {
                            Log.w(AutoFocusManager.TAG, "Unexpected exception while focusing", e);
                        }
                    }
                }
            }
        };
        start();
    }

    /**
     * Static accessors that let the anonymous runnable read and write this manager's fields.
     */
    public static long setFocusDelay(AutoFocusManager autoFocusManager, long j) {
        autoFocusManager.focusDelayMs = j;
        return j;
    }

    public static boolean isActive(AutoFocusManager autoFocusManager) {
        return autoFocusManager.active;
    }

    public static long getFocusThreadId(AutoFocusManager autoFocusManager) {
        return autoFocusManager.focusThreadId;
    }

    public static long getFocusDelay(AutoFocusManager autoFocusManager) {
        return autoFocusManager.focusDelayMs;
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager, android.hardware.Camera.AutoFocusCallback
    public void onAutoFocus(boolean success, Camera camera) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(36546, this, new Object[]{Boolean.valueOf(success), camera, null}) == null) {
            // Locking the monitor makes notifyAll() legal and keeps the callback read consistent
            // with setAutoFocusCallback.
            synchronized (this) {
                if (this.callback != null) {
                    this.callback.onAutoFocus(success, camera);
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "onAutoFocus success = " + success);
                        Log.d(TAG, "onAutoFocus active = " + this.active);
                    }
                    // After stop(), active is false and no wake-up is sent, because stop() has
                    // already woken the worker.
                    if (this.active) {
                        notifyAll();
                    }
                }
            }
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void setAutoFocusCallback(Camera.AutoFocusCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36547, this, callback) == null) {
            this.callback = callback;
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36548, this) == null) {
            synchronized (this) {
                if (DEBUG) {
                    Log.d(TAG, "start auto focus");
                }
                // With auto focus off, start() leaves active false and starts no thread.
                if (isUseAutoFocus()) {
                    if (DEBUG) {
                        Log.d(TAG, "use auto focus");
                    }
                    this.active = true;
                    // Every call starts a new thread. Calling start() twice while active gives two
                    // workers sharing the same monitor.
                    Thread focusThread = new Thread(this.focusRunnable);
                    this.focusThreadId = focusThread.getId();
                    focusThread.start();
                }
            }
        }
    }

    @Override // com.google.zxing.searchbox.client.android.camera.focus.manager.IAutoFocusManager
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36549, this) == null) {
            synchronized (this) {
                if (DEBUG) {
                    Log.d(TAG, "stop auto focus");
                }
                // Focus is cancelled only if it could have been requested, but active is cleared
                // and waiters are woken in every case.
                if (isUseAutoFocus()) {
                    try {
                        this.camera.cancelAutoFocus();
                    } catch (RuntimeException re) {
                        if (DEBUG) {
                            Log.w(TAG, "Unexpected exception while cancelling focusing", re);
                        }
                    }
                }
                this.active = false;
                // Wakes a worker blocked in wait() so it finishes instead of sleeping out the
                // delay.
                notifyAll();
            }
        }
    }
}
