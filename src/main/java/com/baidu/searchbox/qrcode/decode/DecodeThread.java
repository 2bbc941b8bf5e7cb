package com.baidu.searchbox.qrcode.decode;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    public static final boolean DEBUG = BarcodeReader.DEBUG;

    /**
     * getHandler() blocks on this latch, so calling it before start() would wait forever.
     */
    public final CountDownLatch latch; // released once the handler has been created in run().
    public Handler handler; // DecodeHandler

    public DecodeThread() {
        if (DEBUG) {
            Log.d("Decode", "new DecodeThread()");
        }
        setName("barcode decode thread");
        latch = new CountDownLatch(1);
    }

    /**
     * Returns the {@link android.os.Handler} created in {@link #run() }, waiting until it is ready.
     */
    public Handler getHandler() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            if (DEBUG) {
                Log.e("Decode", "InterruptedException:", e);
            }
        }
        return handler;
    }

    public void quitLooper() {
        // Quitting the looper ends run() and with it the thread.
        getHandler().getLooper().quit();
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler();
        latch.countDown();
        Looper.loop(); // runs until quitLooper() is called.
    }
}
