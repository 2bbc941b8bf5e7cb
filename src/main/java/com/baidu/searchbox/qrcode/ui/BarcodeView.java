package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.BarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.BarcodeViewDecodeClient;
import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.history.BarcodeControl;
import com.baidu.searchbox.qrcode.history.BarcodeInfo;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.ui.scaner.QRCodeScannerView;
import com.google.zxing.searchbox.Result;

/**
 * The code scanner as one view for an activity to host: it shows one screen at a time (scanner,
 * history, manual input or result), hands each the activity's lifecycle and Back, and moves
 * between them as their callbacks ask. Every decoded code is kept in the history.
 */
public class BarcodeView extends FragmentView implements ScannerView.OnResultListener {

    /** The screens. */
    public enum ViewTag {
        SCANNER, HISTORY, INPUT, RESULT
    }

    /** The config in use, read by the camera set-up. */
    public static BarcodeConfig sConfig;

    /** The host's callback client; the screens talk to mCallbackClient, which asks it first. */
    public BarcodeViewCallbackClient mBarcodeViewCallbackClient;
    public BarcodeViewDecodeClient mBarcodeViewDecodeClient;

    private FragmentView currentView;
    private ViewTag currentTag;
    private boolean started;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setBarcodeConfig(BarcodeConfig config) {
        super.setBarcodeConfig(config);
        sConfig = config;
    }

    public void setBarcodeViewCallbackClient(BarcodeViewCallbackClient client) {
        mBarcodeViewCallbackClient = client;
        mCallbackClient = client instanceof InternalBarcodeViewCallbackClient
                ? (InternalBarcodeViewCallbackClient) client : new InternalBarcodeViewCallbackClient(this);
    }

    public void setBarcodeViewDecodeClient(BarcodeViewDecodeClient client) {
        mBarcodeViewDecodeClient = client;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        showView(ViewTag.SCANNER, null);
    }

    /**
     * Replaces the current screen with the one for tag; result is what a result screen shows.
     */
    public void showView(ViewTag tag, Result result) {
        FragmentView next;
        switch (tag) {
            case HISTORY:
                next = new HistoryView(getContext());
                break;
            case INPUT:
                next = new InputView(getContext());
                break;
            case RESULT:
                next = new ResultView(getContext());
                break;
            default:
                ScannerView scanner = new QRCodeScannerView(getContext());
                scanner.setOnResultListener(this);
                next = scanner;
                break;
        }
        ViewArgument viewArgument = new ViewArgument();
        viewArgument.config = mBarcodeConfig;
        viewArgument.callback = mCallbackClient;
        viewArgument.result = result;
        viewArgument.viewTag = tag;
        viewArgument.scannerViewDecodeClient = mBarcodeViewDecodeClient;
        next.setArguments(viewArgument);

        boolean wasResumed = isResumed();
        if (currentView != null) {
            if (wasResumed) {
                currentView.onPause();
            }
            currentView.onStop();
            currentView.onDestroy();
            removeView(currentView);
        }
        currentView = next;
        currentTag = tag;
        // A screen builds its views in onCreate, before it is attached.
        next.onCreate(null);
        addView(next);
        if (started) {
            next.onStart();
        }
        if (wasResumed) {
            next.onResume();
        }
    }

    public ViewTag getCurrentTag() {
        return currentTag;
    }

    /** Keeps the code in the history and shows it. */
    @Override
    public void onResult(Result result, DecodeSource source) {
        if (source != DecodeSource.HISTORY_RECORD) {
            BarcodeType type = result.getBarcodeFormat() == null ? BarcodeType.QR_CODE
                    : BarcodeType.convert(result.getBarcodeFormat());
            BarcodeControl.getInstance(getContext()).add(true, new BarcodeInfo(type,
                    result.getParsedResult().getType().getValue(), result.getText(), System.currentTimeMillis(),
                    null));
        }
        showView(ViewTag.RESULT, result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentView != null) {
            currentView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Back leaves any other screen for the scanner; on the scanner it closes the activity. */
    @Override
    public boolean onBackPressed() {
        if (currentView != null && currentView.onBackPressed()) {
            return true;
        }
        if (currentTag != ViewTag.SCANNER) {
            showView(ViewTag.SCANNER, null);
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (currentView != null) {
            currentView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentView != null) {
            currentView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentView != null) {
            currentView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        if (currentView != null) {
            currentView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentView != null) {
            currentView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentView != null) {
            currentView.onSaveInstanceState(outState);
        }
    }
}
