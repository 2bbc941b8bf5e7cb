/*
 * Turns take-picture and crop requests into explicit intents aimed at this scanner activity and
 * starts them for a result. The static launch methods build each intent through their private
 * builders, and the action string tells the two kinds apart. onCreate shows a layout whose loading
 * view starts hidden, then hands the launching intent to the inherited handleIntent. A "from"
 * extra equal to "4" changes presentation in two places: no window animation on attach, and a
 * collapsed status bar on resume. Every finish also suppresses the exit animation.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import android.view.View;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CodeScannerActivity extends QRCodeScannerActivity {
    // Runtime patch hook; when set, it may take over the calls below.
    public static Interceptable $ic;
    public LoadingView mLoadingView;

    public static final void launchTakePicture(Activity activity, int requestCode, String from) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(35152, null, new Object[]{activity, requestCode, from}) != null) {
            return;
        }
        // A null activity makes this a silent no-op, and no intent is built.
        if (activity != null) {
            activity.startActivityForResult(createTakePictureIntent(activity, from), requestCode);
        }
    }

    private static Intent createTakePictureIntent(Context context, String from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(35154, null, context, from);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        // An explicit component plus a custom action lets the same activity tell a take-picture
        // launch from a crop launch.
        Intent intent = new Intent(context, CodeScannerActivity.class);
        intent.setAction("com.baidu.searchbox.action.take_picture");
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        // REORDER_TO_FRONT brings an instance already in the task forward instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public static final void launchCrop(Activity activity, int requestCode, String from, Uri input, String key, String url, boolean fixed, int aspectX, int aspectY) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(35153, null,
                new Object[]{activity, requestCode, from, input, key, url, fixed, aspectX, aspectY}) != null) {
            return;
        }
        // At least one image source is required. With key and url empty and input null, nothing is
        // started, while a non-null input alone is enough.
        if (activity != null && (!TextUtils.isEmpty(key) || !TextUtils.isEmpty(url) || input != null)) {
            activity.startActivityForResult(createCropIntent(activity, from, input, key, url, fixed, aspectX, aspectY), requestCode);
        }
    }

    private static Intent createCropIntent(Context context, String from, Uri input, String key, String url, boolean fixed, int aspectX, int aspectY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35151, null,
                    new Object[]{context, from, input, key, url, fixed, aspectX, aspectY});
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        Intent intent = new Intent(context, CodeScannerActivity.class);
        intent.setAction("com.baidu.searchbox.action.crop_picture");
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from", from);
        }
        if (input != null) {
            intent.setData(input);
        }
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra("key", key);
        }
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        // These three extras are always put, even when fixed is false or the ratios are 0, unlike
        // the optional extras above, which are skipped when empty.
        intent.putExtra("fixed_aspect_ratio", fixed);
        intent.putExtra("aspect_ratio_x", aspectX);
        intent.putExtra("aspect_ratio_Y", aspectY);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35162, this, savedInstanceState) != null) {
            return;
        }
        // A guarded start still calls super.onCreate, as the framework requires, but sets no
        // layout and handles no intent.
        if (ActivityGuard.shouldSkipCreate(this)) {
            super.onCreate(savedInstanceState);
            return;
        }
        // Read before super.onCreate so the debug log shows the launching intent together with the
        // task id.
        Intent intent = getIntent();
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d("CodeScannerActivity", "intent = " + intent.toUri(0));
            Log.d("CodeScannerActivity", "task Id = " + getTaskId());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_invoke_layout);
        this.mLoadingView = (LoadingView) findViewById(R.id.plugin_invoke_loading);
        this.mLoadingView.setVisibility(View.GONE);
        // Runs only after the layout is set and mLoadingView is bound and hidden.
        handleIntent(intent);
    }

    @Override
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35161, this) != null) {
            return;
        }
        super.onAttachedToWindow();
        Intent intent = getIntent();
        // TextUtils.equals treats a missing extra as null, which never equals "4", so a plain
        // launch keeps its default animation.
        if (intent != null && TextUtils.equals(intent.getStringExtra("from"), "4")) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35156, this) != null) {
            return;
        }
        super.finish();
        // Called after super.finish, so the zero-duration transition replaces the exit animation
        // on every finish, not only for "4" launches.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35163, this) != null) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null && TextUtils.equals(intent.getStringExtra("from"), "4")) {
            // Runs before super.onResume and uses the application context rather than the
            // activity.
            Utility.collapseStatusBar(getApplicationContext());
        }
        super.onResume();
    }

    // Intentionally does nothing here.
    @Override
    protected void onScanPaused() {
        // super is never called, so the parent's pause handling is replaced entirely.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35166, this) != null) {
            return;
        }
    }
}
