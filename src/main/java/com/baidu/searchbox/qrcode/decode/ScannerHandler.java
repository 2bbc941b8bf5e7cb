package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * This is the base for scanner handlers, and decode results come back to it as messages.
 */
public abstract class ScannerHandler extends Handler {

    public abstract void start();

    public abstract void stop();

    /**
     * Called when user want to decode a barcode image.<br/>
     */
    public abstract void startDecodeBitmap(Bitmap bitmap);

    /*
     * Stops the preview and releases the decoding resources.
     */
    public abstract void quitSynchronously();

}
