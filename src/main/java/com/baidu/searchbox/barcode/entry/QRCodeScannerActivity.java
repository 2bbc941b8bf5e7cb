/*
 * Abstract activity that hosts a scan view and forwards lifecycle, result, save and back callbacks
 * to it, but only when the launching intent's "from" extra equals "9"; otherwise it acts as the
 * plain base activity. onCreate and onNewIntent build the view through startScanner, which
 * attaches an action handler and a result handler before creating and setting the content view.
 * From Android M on, onResume checks the camera permission and prompts at most once per instance,
 * and the view resumes only once the permission is held. A denial shows a dialog offering to
 * cancel or open settings. When launched that way, getPackageName and the layout inflater service
 * are redirected as well.
 */
package com.baidu.searchbox.barcode.entry;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.megapp.ma.Util;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.barcode.scanner.ScanView;
import com.baidu.searchbox.common.strings.ActivityGuard;

/**
 * 二维码扫描
 */
public abstract class QRCodeScannerActivity extends BaseActivity {
    /**
     * Created lazily in startScanner and kept across new intents. Every forwarding callback checks
     * it for null because it stays null when the launch check fails.
     */
    public ScanViewDelegate scannerView;

    /**
     * Set once the camera prompt has been shown so later onResume calls do not prompt again.
     * Nothing in this class resets it.
     */
    public boolean permissionRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ActivityGuard.shouldSkipCreate(this)) {
            Log.d("QRCodeScannerActivity", "getPackageName = " + getPackageName());
            if (isLaunchedFromApp()) {
                startScanner(getIntent(), savedInstanceState);
            }
        }
    }

    private void startScanner(Intent intent, Bundle savedInstanceState) {
        // A new intent reuses the existing view, which only receives fresh handlers and a new
        // content view.
        if (scannerView == null) {
            scannerView = new ScanView(this);
        }

        // Both handlers are attached before createView and the view's onCreate run.
        scannerView.setActionHandler(createScannerDelegate());
        scannerView.setResultViewHandler(createResultHandler());

        View view = scannerView.createView(this, intent);
        setContentView(view);
        scannerView.onCreate(savedInstanceState);
    }

    /**
     * 设置二维码扫描结果显示的处理者
     */
    private ResultViewHandler createResultHandler() {
        DefaultResultViewHandler result = new DefaultResultViewHandler();
        // An optional "barcode_search_url" extra overrides the default handler's search URL. A
        // missing or empty extra keeps the default.
        String searchUrl = getIntent().getStringExtra("barcode_search_url");
        if (!TextUtils.isEmpty(searchUrl)) {
            result.setSearchUrl(searchUrl);
        }
        return result;
    }

    /**
     * Cached by getSystemService so each inflater lookup returns the same clone.
     */
    public LayoutInflater mInflater;

    @Override
    public String getPackageName() {
        if (isLaunchedFromApp()) {
            // When launched with "from" = "9", reports the package name from
            // Util.getTargetPackageName instead of this activity's own.
            return Util.getTargetPackageName(getApplicationContext());
        }
        return super.getPackageName();
    }

    @Override
    public Object getSystemService(String name) {
        if (isLaunchedFromApp() && LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mInflater == null) {
                // Built once, from the application context's inflater cloned onto this activity.
                mInflater = LayoutInflater.from(getApplicationContext()).cloneInContext(this);
            }
            return mInflater;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isLaunchedFromApp()) {
            // There is no saved state for a new intent delivered to a live instance, so null is
            // passed.
            startScanner(intent, null);
        }
    }

    /**
     * 设置二维码扫描结果返回后的处理者
     */
    public BarcodeActionHandler createScannerDelegate() {
        return new BarcodeEntryHandler(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLaunchedFromApp()) {
            // Runtime permissions exist only from M on. Older versions grant at install, so the
            // view resumes directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            } else if (scannerView != null) {
                scannerView.onResume();
            }
        }
    }

    private void requestCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                // Request code 11 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        11);
                permissionRequested = true;
            }
        } else if (scannerView != null) {
            scannerView.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The view writes its state into the bundle before the base class saves.
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        if (scannerView != null && isLaunchedFromApp()) {
            // The view gets the back press first, and the default handling runs only when it
            // returns false.
            if (!scannerView.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the view before the base class, the reverse of start and
        // resume.
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (scannerView != null && isLaunchedFromApp()) {
            scannerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Other request codes, or a launch without "from" = "9", go to the base class unchanged.
        if (requestCode != 11 || !isLaunchedFromApp()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        Log.i("QRCodeScannerActivity", "Received response for Camera permission request.");
        // The grant counts only when there is exactly one result and it is granted. The view is
        // then resumed and its content view is set again.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("QRCodeScannerActivity", "CAMERA permission has now been granted. Showing preview.");
            if (scannerView != null) {
                scannerView.onResume();
                setContentView(((ScanView) scannerView).getContentView());
            }
        } else {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(R.string.msg_operation_title_tips)
                    .setMessage(R.string.camera_permission_hint)
                    .setNegativeButton(R.string.dialog_negative_title_cancel,
                            new FinishOnClickListener(this))
                    .setCancelable(false);
            mBuilder.setPositiveButton(R.string.open_permission, new OpenSettingsOnClickListener(this));
            // The dialog appears only if the permission is still not held at this moment.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                mBuilder.create().show();
            }
        }
    }

    /**
     * True only when an intent exists and its "from" extra equals "9". A null intent or a missing
     * extra gives false.
     */
    protected boolean isLaunchedFromApp() {
        Intent intent = getIntent();
        return intent != null ? TextUtils.equals(
                intent.getStringExtra("from"),
                "9") : false;
    }
}
