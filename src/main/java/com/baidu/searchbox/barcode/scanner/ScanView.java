/*
 * Wraps a BarcodeView for a host that drives it through ScanViewDelegate. createView builds the
 * view and wires two inner clients, and each lifecycle call after that is passed straight to the
 * view. Decoded results go through DecodeClient, which lets the app's BarcodeActionHandler answer
 * first and then sends product bar codes to the ResultViewHandler. Result-screen clicks go through
 * ActionClient to the same action handler. Both handlers are set separately and may be absent, so
 * each client checks them for null when the event arrives.
 */
package com.baidu.searchbox.barcode.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.barcode.entry.BarcodeActionHandler;
import com.baidu.searchbox.barcode.entry.ResultViewHandler;
import com.baidu.searchbox.barcode.entry.ScanViewDelegate;
import com.baidu.searchbox.qrcode.BarcodeType;
import com.baidu.searchbox.qrcode.BarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.BarcodeViewDecodeClient;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeConfig;
import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.utils.ActivityUtils;
import com.google.zxing.searchbox.Result;

import java.util.List;

/**
 * The app's code scanner screen: the scanner's BarcodeView, driven by the host activity, with
 * its results and result-screen actions handed to the app's BarcodeActionHandler. A scanned
 * product bar code is looked up through the ResultViewHandler.
 */
public class ScanView implements ScanViewDelegate {

    /**
     * The constructor's context is used for the handlers and to find the activity whose result is
     * set. It may differ from the hostContext the view is built with.
     */
    private final Context context;
    /**
     * Null until createView runs. Every lifecycle method below dereferences it, so createView must
     * come before onCreate and the rest.
     */
    private BarcodeView barcodeView;
    private BarcodeActionHandler actionHandler;
    private ResultViewHandler resultViewHandler;

    public ScanView(Context context) {
        this.context = context;
    }

    @Override
    public void setActionHandler(BarcodeActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void setResultViewHandler(ResultViewHandler resultViewHandler) {
        this.resultViewHandler = resultViewHandler;
    }

    /**
     * Configuration and both clients are set before the view is returned, so the view already has
     * them when the host attaches it.
     */
    @Override
    public View createView(Context hostContext, Intent intent) {
        barcodeView = new BarcodeView(hostContext);
        barcodeView.setBarcodeConfig(InternalBarcodeConfig.getBarcodeConfig());
        barcodeView.setBarcodeViewCallbackClient(new ActionClient());
        barcodeView.setBarcodeViewDecodeClient(new DecodeClient());
        return barcodeView;
    }

    /**
     * Null before createView.
     */
    public View getContentView() {
        return barcodeView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        barcodeView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        barcodeView.onStart();
    }

    @Override
    public void onResume() {
        barcodeView.onResume();
    }

    @Override
    public void onPause() {
        barcodeView.onPause();
    }

    @Override
    public void onStop() {
        barcodeView.onStop();
    }

    @Override
    public void onDestroy() {
        // The result handler is released here because no other method of this class ends it.
        barcodeView.onDestroy();
        if (resultViewHandler != null) {
            resultViewHandler.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        barcodeView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        barcodeView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        return barcodeView.onBackPressed();
    }

    /** A scanned text goes to the app first; a product bar code is looked up; the rest is shown. */
    private final class DecodeClient extends BarcodeViewDecodeClient {
        @Override
        public boolean onDecodeSuccess(DecodeSource source, Result result) {
            // The || short-circuits: handleResultText runs only if handleSpecialScheme declines.
            // If either answers true, the bar-code lookup is skipped.
            String text = result.getText();
            if (actionHandler != null
                    && (actionHandler.handleSpecialScheme(context, text) || actionHandler.handleResultText(context, text))) {
                return true;
            }
            // A null format is rejected before convert is called. Only a format that converts to
            // BAR_CODE is queried; every other type falls through to false.
            if (resultViewHandler != null && result.getBarcodeFormat() != null
                    && BarcodeType.convert(result.getBarcodeFormat()) == BarcodeType.BAR_CODE) {
                // The query gets the raw scanned text, with the numeric value of BAR_CODE as its
                // type.
                resultViewHandler.queryBarcode(context, text, BarcodeType.BAR_CODE.getValue());
                return true;
            }
            return false;
        }
    }

    /** The result screen's actions, done by the app. */
    private final class ActionClient extends BarcodeViewCallbackClient {
        @Override
        public void addStatistic(String eventID, List<String> extras) {
            // Only all-digit ids reach the app, because the handler takes an int: "1024" becomes
            // 1024, while "ev1" or an empty id is dropped. A digit string beyond int range, such
            // as "99999999999", makes parseInt throw NumberFormatException.
            if (actionHandler != null && eventID != null && eventID.matches("\\d+")) {
                actionHandler.addStatistic(context, Integer.parseInt(eventID), extras);
            }
        }

        @Override
        public void setResult(int resultCode, Intent data) {
            // setResult needs the Activity behind context. If none is found, the result is not
            // set.
            Activity activity = ActivityUtils.getActivity(context);
            if (activity != null) {
                activity.setResult(resultCode, data);
            }
        }

        @Override
        public void onResultBrowseClick(View view, String url) {
            if (actionHandler != null) {
                actionHandler.browseLinkInSearchBox(url);
            }
        }

        @Override
        public void onResultDownloadClick(View view, UrlType urlType) {
            if (actionHandler != null) {
                // No referrer is passed, and the URL type's file info is passed as the file name.
                actionHandler.onResultDownloadClick(view, urlType.fileType, urlType.url, null, urlType.fileInfo);
            }
        }

        @Override
        public void onResultEmailClick(View view, String to, String subject, String body) {
            if (actionHandler != null) {
                // The handler's boolean answer is not used here, and the same holds for
                // shareContent below.
                actionHandler.sendEmail(to, subject, body);
            }
        }

        @Override
        public void onResultPlayClick(View view, UrlType urlType) {
            if (actionHandler != null) {
                // The URL type's extra info is passed as the thumbnail.
                actionHandler.onResultPlayClick(view, urlType.url, urlType.extraInfo);
            }
        }

        @Override
        public void onResultSearchClick(View view, String source) {
            if (actionHandler != null) {
                actionHandler.launchSearch(source);
            }
        }

        @Override
        public void onResultShareClick(View view, String text) {
            if (actionHandler != null) {
                actionHandler.shareContent(text);
            }
        }
    }
}
