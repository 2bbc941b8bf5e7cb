/*
 * Drives repeated barcode scanning from the camera preview on the thread that created it, with no
 * focus handling. Each round builds a message 0 for the DecodeThread's handler, with replyTo
 * pointing back here, and passes it to the camera manager. A failure reply (1) immediately
 * requests the next frame. A success reply (2) hands the result to the view and ends the cycle.
 * messageState keeps at most one frame request outstanding, state decides whether a restart (3)
 * may proceed, and stopped silences handleMessage until start runs again.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.result.webfile.WebFileChecker;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.google.zxing.searchbox.Result;
import com.google.zxing.searchbox.client.android.camera.CameraManager;
import com.google.zxing.searchbox.client.result.ParsedResult;
import com.google.zxing.searchbox.client.result.ParsedResultType;
import com.google.zxing.searchbox.client.result.URIParsedResult;

public class RepeatedScannerHandler extends ScannerHandler {
    public static final boolean DEBUG = BarcodeConfig.isLog();

    public static final String TAG = "RepeatedScannerHandler";

    /**
     * Started in the constructor. getHandler blocks until the thread has created the handler that
     * takes the decode requests.
     */
    public final DecodeThread decodeThread;
    public ScannerView scannerView;
    public final CameraManager cameraManager;

    /**
     * While it is true, every incoming message is discarded. Only start clears it.
     */
    public volatile boolean stopped;

    /**
     * WORKING blocks new frame requests. DONE, set after a success, makes start a no-op until stop
     * resets the state to FREE.
     */
    public volatile RepeatedMessageState messageState = RepeatedMessageState.FREE;
    public RepeatedState state;
    public Messenger replyMessenger; // this messenger's target is this handler.


    public RepeatedScannerHandler(ScannerView scannerView, CameraManager cameraManager) {
        if (DEBUG) {
            Log.d(TAG, "new ScannerHandler()");
        }
        decodeThread = new DecodeThread();
        decodeThread.start();
        state = RepeatedState.SUCCESS;
        replyMessenger = new Messenger(this);
        this.scannerView = scannerView;
        this.cameraManager = cameraManager;

    }

    public static DecodeThread getDecodeThread(RepeatedScannerHandler handler) {
        return handler.decodeThread;
    }


    @Override
    public void handleMessage(Message message) {
        if (stopped) {
            return;
        }
        switch (message.what) {
            case 2: {
                if (DEBUG) {
                    Log.d(TAG, "ScannerHandler: Got decode succeeded message");
                }
                state = RepeatedState.SUCCESS;

                Result result = (Result) message.obj;
                ParsedResult parsedResult = result.getParsedResult();
                if (BarcodeConfig.isLog()) {
                    Log.d(TAG, "focuscustom Got decode succeeded message result = " + parsedResult.getDisplayResult());
                }

                // Web-file URIs are retyped WEB_FILE on the parsed result itself, before the view
                // handles it.
                if (parsedResult instanceof URIParsedResult) {
                    URIParsedResult urlResult = (URIParsedResult) parsedResult;
                    String uri = urlResult.getURI();
                    if (WebFileChecker.checkWebFile(scannerView.getContext(), uri)) {
                        urlResult.setType(ParsedResultType.WEB_FILE);

                    }
                }

                scannerView.handleDecodeResult(result, DecodeSource.convert(message.arg1));

                // No next frame is requested. Scanning resumes only through a restart message (3),
                // since state is now SUCCESS, or through stop followed by start.
                messageState = RepeatedMessageState.DONE;
                break;
            }
            case 1: {
                if (DEBUG) {
                    Log.d(TAG, "ScannerHandler: Got decode failed message");
                }
                scannerView.handleDecodeResult(null, DecodeSource.convert(message.arg1));
                // This must be set to FREE before the retry, or the WORKING guard would discard
                // it. There is no failure threshold here, so every failure requests a new frame at
                // once.
                messageState = RepeatedMessageState.FREE;
                startPreviewAndDecode3();
                break;
            }
            case 3: {
                if (DEBUG) {
                    Log.d(TAG, "ScannerHandler: Got restart preview message");
                }
                restartPreviewAndDecode3();
                break;
            }

            default:
                break;

        }
    }

    @Override
    public void start() {
        if (BarcodeConfig.isLog()) {
            Log.d(TAG, "focuscustom start scan");
        }
        if (messageState != RepeatedMessageState.DONE) {
            stopped = false;
            cameraManager.startPreview(null);

            startPreviewAndDecode3();
        }
    }


    @Override
    public void stop() {
        messageState = RepeatedMessageState.FREE;
        stopped = true;
        // Only decode requests and replies are cleared. A queued restart (3) stays, but it is
        // ignored while stopped is true.
        decodeThread.getHandler().removeMessages(0);
        removeMessages(2);
        removeMessages(1);
    }

    @Override
    public void startDecodeBitmap(Bitmap bitmap) {
        if (DEBUG) {
            Log.d(TAG, "restartPreviewAndDecode(mState=" + state + ")");
        }
        // PAUSE makes a restart message (3) a no-op until a bitmap result sets SUCCESS.
        state = RepeatedState.PAUSE;
        BarcodeType type = scannerView.getBarcodeType();
        if (DEBUG) {
            Log.d(TAG, "mCameraManager.requestPreviewFrame(type=" + type + ")");
        }

        DecodeMsgData data = new DecodeMsgData(type, bitmap);

        // Sent directly to the decode thread, and messageState is left as it is, so this neither
        // waits for nor blocks a preview request.
        Message msg = decodeThread.getHandler()
                .obtainMessage(0, data);
        msg.arg1 = data.source.getValue();
        msg.replyTo = replyMessenger;
        msg.sendToTarget();
    }

    /**
     * Stops the preview and shuts down the decode thread once the preview has stopped.
     */
    @Override
    public void quitSynchronously() {
        state = RepeatedState.DONE;
        // The decode thread is quit in PreviewStopCallback only after the camera manager reports
        // that the preview has stopped.
        cameraManager.stopPreview(new PreviewStopCallback(this));
    }

    /**
     * Starts preview and decode again only if the last decode succeeded.
     */
    private void restartPreviewAndDecode3() {
        if (DEBUG) {
            Log.d(TAG, "restartPreviewAndDecode(mState=" + state + ")");
        }
        // PREVIEW, PAUSE and DONE all ignore the restart.
        if (state == RepeatedState.SUCCESS) {
            startPreviewAndDecode3();
        }
    }

    /**
     * Requests a preview frame to be decoded unless a decode is already in progress.<br/>
     * The decode result is handled by handleMessage.
     */
    private void startPreviewAndDecode3() {
        if (DEBUG) {
            Log.d(TAG, "startPreviewAndDecode(mState=" + state + ")");
        }

        // A start that arrives while a frame is being decoded is ignored. The failure reply
        // re-enters here after setting FREE.
        if (messageState == RepeatedMessageState.WORKING) return; // working, no need to handle start command.

        state = RepeatedState.PREVIEW;
        BarcodeType type = scannerView.getBarcodeType();
        if (DEBUG) {
            Log.d(TAG, "mCameraManager.requestPreviewFrame(type=" + type + ")");
        }


        Rect rect = scannerView.getPreviewRect();

        DecodeMsgData data = new DecodeMsgData(
                type, null, rect, scannerView.getWidth(), scannerView.getHeight());

        // send message to DecodeHandler(DecodeThread)
        Message msg = decodeThread.getHandler().obtainMessage(0, data);
        // handleMessage reads this value back through DecodeSource.convert to tell the view where
        // the result came from.
        msg.arg1 = data.source.getValue();
        msg.replyTo = replyMessenger;

        cameraManager.requestPreviewFrame(msg);

        // Set after the request is handed to the camera manager. Only a reply or stop changes it
        // again.
        messageState = RepeatedMessageState.WORKING;
    }
}
