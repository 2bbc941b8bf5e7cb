/*
 * Quits CameraManager's shared handler thread and clears the stored reference; does nothing when
 * no thread is set.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.os.HandlerThread;

/**
 * 退出相机 HandlerThread 的任务
 */
public final class ThreadQuitRunnable implements Runnable {
    @Override
    public void run() {
        if (CameraManager.getHandlerThread() != null) {
            CameraManager.getHandlerThread().quit();
            CameraManager.setHandlerThread((HandlerThread) null);
        }
    }
}
