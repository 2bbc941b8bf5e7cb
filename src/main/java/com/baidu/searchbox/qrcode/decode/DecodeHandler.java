/*
 * Runs barcode decoding on a Looper thread and accepts DECODE and QUIT messages, where a DECODE
 * carries a DecodeMsgData. Camera-preview frames are cropped to the message's rect into a reused
 * grey buffer before decoding, while chosen bitmaps go straight to BarcodeReader. The outcome goes
 * back through the request's replyTo Messenger, either as DECODE_SUCCEEDED holding the Result or
 * as DECODE_FAILED, with arg1 copied over. After QUIT the running flag stays false, so any message
 * delivered later is dropped. The static saveBitmap helpers write a frame to storage through
 * BitmapUtils so it can be inspected.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.utils.BitmapUtils;
import com.baidu.searchbox.qrcode.utils.PixelUtils;
import com.google.zxing.searchbox.Result;

public final class DecodeHandler extends Handler {
    public static final String TAG = "Decode";
    public static final boolean DEBUG = BarcodeReader.DEBUG;

    /**
     * Crop destination, sized from the rect of the first camera frame and then reused for later
     * frames so that no frame allocates a new one.
     */
    public byte[] grayBuffer;

    public BarcodeReader reader = new BarcodeReader();
    /**
     * Only QUIT sets this to false, and nothing here sets it back.
     */
    public boolean running = true;

    public DecodeHandler() {
        if (DEBUG) {
            Log.d(TAG, "new DecodeHandler()");
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case DecodeMsgData.DECODE:
                DecodeMsgData msgData = (DecodeMsgData) message.obj;
                if (DEBUG) {
                    Log.d(TAG, "DecodeHandler: Got decode message -> data=" + msgData);
                }
                if (msgData != null) {
                    Result result = null;
                    // Any other source leaves result null and is answered with DECODE_FAILED.
                    switch (msgData.source) {
                        case CAMERA_PREVIEW:
                            result = decodeCropped(msgData.data, msgData.width, msgData.height, msgData.rect, msgData.type);
                            break;
                        case BITMAP_CHOOSE:
                            result = decodeBitmap(msgData.bitmap, msgData.type);
                            break;
                    }

                    // Without a replyTo the result is thrown away; a null msgData gets no reply
                    // either.
                    Messenger messenger = message.replyTo;
                    if (messenger != null) {
                        Message msg;
                        if (result != null) {
                            // Tags the result with where its input came from, so the receiver can
                            // tell camera results from chosen-bitmap results.
                            result.setDecodeSource(msgData.source);
                            msg = obtainMessage(DecodeMsgData.DECODE_SUCCEEDED);
                            msg.obj = result;
                        } else {
                            msg = obtainMessage(DecodeMsgData.DECODE_FAILED);
                        }
                        try {
                            // Echoes the request's arg1 so the sender can match this reply to the
                            // request it made.
                            msg.arg1 = message.arg1;
                            messenger.send(msg);
                        } catch (RemoteException e) {
                            if (DEBUG) {
                                Log.e(TAG, "RemoteException", e);
                            }
                        }
                    }
                }
                break;
            case DecodeMsgData.QUIT:
                if (DEBUG) {
                    Log.d(TAG, "DecodeHandler: Got quit message");
                }
                running = false;
                // Quits the looper of the calling thread, so this must run on the thread the
                // handler is bound to; that thread's message loop then ends.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private Result decodeBitmap(Bitmap bmp, BarcodeType type) {
        return reader.decode(bmp, type);
    }

    /**
     * Copies the rect region of the full orgWidth x orgHeight frame into grayBuffer and decodes
     * only that region, so the decoder sees rect.width() x rect.height() bytes; a 400x300 rect
     * gives 120000 bytes. Any exception from cropping or decoding returns null.
     */
    private Result decodeCropped(byte[] data, int orgWidth, int orgHeight, Rect rect, BarcodeType type) {
        Result result = null;

        int width = rect.width();
        int height = rect.height();
        if (grayBuffer == null) {
            grayBuffer = new byte[width * height];
        }
        try {
            PixelUtils.cropPixels(data, orgWidth, orgHeight, rect, grayBuffer);
            result = reader.decode(grayBuffer, width, height, type);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "ArrayIndexOutOfBoundsException", e);
            }
        }
        return result;
    }

    /**
     * Draws rect as a 3-pixel red outline and writes either "true: " plus the decoded text or
     * "false" at x=10, halfway down the image, then saves it. Returns whether BitmapUtils saved
     * it, or false on OutOfMemoryError.
     */
    protected static boolean saveBitmap(int width, int height, Rect rect, int[] pixels, Result result) {
        boolean success = false;
        try {
            long startTime = System.currentTimeMillis();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            paint.setColor(0xFFFF0000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setTextSize(50.0f);
            if (result != null) {
                canvas.drawText("true: " + result.getText(), 10, height / 2, paint);
            } else {
                canvas.drawText("false", 10, height / 2, paint);
            }
            success = BitmapUtils.saveBitmap(bmp);
            long endTime = System.currentTimeMillis();
            if (DEBUG) {
                Log.e(TAG, "saveBitmap(width=" + width + ", height=" + height + ") cost " + (endTime - startTime)
                        + " ms.");
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return success;
    }

    /**
     * Works like the overload above but saves the raw pixels with no overlay.
     */
    protected static boolean saveBitmap(int width, int height, int[] pixels) {
        boolean success = false;
        try {
            long startTime = System.currentTimeMillis();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            success = BitmapUtils.saveBitmap(bmp);
            long endTime = System.currentTimeMillis();
            if (DEBUG) {
                Log.e(TAG, "saveBitmap(width=" + width + ", height=" + height + ") cost " + (endTime - startTime)
                        + " ms.");
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return success;
    }
}
