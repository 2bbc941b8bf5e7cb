package com.baidu.searchbox;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

/**
 * Base of the screens that hand their intent to the barcode plugin, which scans, takes or crops
 * the picture in its own screen: once the plugin's context is loaded this screen closes
 * (ContextLoadedCallback); a take-picture or crop request gets the plugin's result back to the
 * caller (ScanResultCallback), any other request closes on the plugin's cancel code
 * (CancelResultCallback).
 */
public abstract class QRCodeScannerActivity extends BaseActivity {
    public static final String BARCODE_PLUGIN = "com.baidu.search.plugins.barcode";
    public static final String ACTION_TAKE_PICTURE = "com.baidu.searchbox.action.take_picture";
    public static final String ACTION_CROP_PICTURE = "com.baidu.searchbox.action.crop_picture";

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    protected void handleIntent(Intent intent) {
        String action = intent.getAction();
        InvokeCallback callback;
        if (ACTION_TAKE_PICTURE.equals(action) || ACTION_CROP_PICTURE.equals(action)) {
            callback = new ScanResultCallback(this);
        } else {
            callback = new CancelResultCallback(this);
        }
        PluginInvoker.invokePlugin(this, BARCODE_PLUGIN, action, "searchbox:", intent.toUri(0),
                new ContextLoadedCallback(this, mHandler), callback, null, 0, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onScanPaused();
    }

    /** Called when the screen pauses. */
    protected void onScanPaused() {
    }
}
