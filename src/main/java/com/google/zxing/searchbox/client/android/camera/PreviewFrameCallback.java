/*
 * Turns preview frames into one-shot decode requests. setHandler supplies a Message whose
 * DecodeMsgData holds a scan rect in the data's own width and height. onPreviewFrame stores the
 * frame bytes, rescales that rect into the preview size from CameraConfiguration, swapping axes in
 * portrait mode, and sends the message. The message is then cleared, so later frames are ignored
 * until setHandler supplies a new one.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.searchbox.qrcode.decode.DecodeMsgData;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;

/**
 * 预览帧回调：把预览数据和换算到预览尺寸的扫描区域交给解码消息
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    private static final String TAG = "Decode";
    public static final boolean debug = BarcodeReader.DEBUG;
    public final CameraConfiguration cameraConfiguration;
    /**
     * The one pending decode request; null once it has been sent.
     */
    public Message handlerMessage;

    /**
     * Reused for every frame instead of being allocated per frame.
     */
    public Rect previewRect = new Rect();

    public PreviewFrameCallback(CameraConfiguration cameraConfiguration) {
        this.cameraConfiguration = cameraConfiguration;
    }

    public void setHandler(Message message) {
        this.handlerMessage = message;

        if (debug) {
            Log.d(TAG, "PreviewCallback.setHandler(message=" + message + ')');
        }
    }

    /**
     * 接收预览的数据回调
     * Called as preview frames are displayed.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraConfiguration.getPreviewSize2();

        // If any of these is missing, the frame is dropped and only logged.
        if (cameraResolution != null && handlerMessage != null && handlerMessage.obj != null) {
            DecodeMsgData msgData = ((DecodeMsgData) handlerMessage.obj);
            // The bytes are stored before the rect checks, so they are set even when the message
            // is not sent yet.
            msgData.setData(data);

            int dataWidth = msgData.getWidth();
            int dataHeight = msgData.getHeight();
            int previewWidth = cameraResolution.x;
            int previewHeight = cameraResolution.y;

            Rect rect = msgData.getRect();
            // An empty rect sends nothing, and handlerMessage stays pending for a later frame.
            if (!rect.isEmpty()) {
                if (PortraitUtils.supportCameraPortrait()) {
                    // In portrait the data's width lies along the preview's height, and its height
                    // along the preview's width.
                    float factorWidth = (float) dataWidth / previewHeight;
                    float factorHeight = (float) dataHeight / previewWidth;

                    // Axes are swapped: top and bottom become x, and right and left become y
                    // measured back from previewHeight. E.g. data 1080x1920 and preview 1920x1080
                    // give factors of 1, so rect (100,200,500,600) becomes (200,580,600,980).
                    previewRect.set(
                            (int) (rect.top / factorHeight),
                            previewHeight - (int) (rect.right / factorWidth),
                            (int) (rect.bottom / factorHeight),
                            previewHeight - (int) (rect.left / factorWidth));
                } else {
                    // E.g. data 960x540 and preview 1920x1080 give factors of 0.5, which doubles
                    // every edge.
                    float factorWidth = (float) dataWidth / previewWidth;
                    float factorHeight = (float) dataHeight / previewHeight;

                    previewRect.set(
                            (int) (rect.left / factorWidth),
                            (int) (rect.top / factorHeight),
                            (int) (rect.right / factorWidth),
                            (int) (rect.bottom / factorHeight));
                }

                // If scaling collapses the rect to empty, the message stays pending and a later
                // frame tries again.
                if (!previewRect.isEmpty()) {
                    // msgData now describes the preview-sized frame, which matches the rect's new
                    // coordinates.
                    msgData.setWidth(previewWidth);
                    msgData.setHeight(previewHeight);
                    msgData.setRect(previewRect);

                    if (debug) {
                        Log.d(TAG, "PreviewCallback.onPreviewFrame(DecodeMsgData=" + msgData + ')');
                    }

                    handlerMessage.sendToTarget();
                    // The request is one-shot; setHandler must be called again before another
                    // frame is sent.
                    handlerMessage = null;
                }
            }
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }
}
