/*
 * Base screen view for the barcode scanner, built on a FrameLayout and given methods named after
 * activity lifecycle callbacks (onCreate through onDestroy, plus the save and restore hooks).
 * Nearly all of these only log when DEBUG_BASE is set. The exceptions are onResume and onPause,
 * which flip the resumed flag that isResumed reports. setArguments unpacks a ViewArgument into the
 * config and callback client fields that subclasses read. Helpers finish the hosting activity or
 * start one for a result through the view's context, and they supply default slide animations, a
 * portrait orientation and a portrait-camera check that subclasses may override.
 */
package com.baidu.searchbox.qrcode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.utils.ActivityUtils;
import com.baidu.searchbox.qrcode.utils.LogUtils;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;

/**
 * Abstract View class
 */
public abstract class FragmentView extends FrameLayout {
    public static final String   TAG_BASE            = "Base";
    public static boolean        GLOBAL_DEBUG        = false;
    /**
     * Evaluated once when the class is initialised, so it equals GLOBAL_DEBUG at that moment.
     * Setting GLOBAL_DEBUG later does not change it.
     */
    public static boolean        DEBUG_BASE          = GLOBAL_DEBUG & true;
    public static final String   EXCEPTION_STAT_KEY  = "018510";

    /**
     * Holds the last value passed to setArguments, which may be null.
     */
    public ViewArgument          argument;

    public BarcodeConfig         mBarcodeConfig;
    public InternalBarcodeViewCallbackClient mCallbackClient;

    /**
     * Set to true by onResume and to false by onPause. Subclasses that override either method must
     * call super to keep isResumed accurate.
     */
    public boolean               resumed             = false;

    public FragmentView(final Context context) {
        super(context);
    }

    public FragmentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean finish() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
        // Delegates to ActivityUtils with this view's context and returns whatever that call
        // reports.
        return ActivityUtils.finish(this.getContext());
    }

    public int getAnimIn() {
        // Looks up the animation id by resource name at runtime through ResUtils instead of using
        // a compiled resource constant.
        return ResUtils.getAnimResId(this.getContext(),
                "barcode_slide_in_from_right");
    }

    public int getAnimOut() {
        return ResUtils.getAnimResId(this.getContext(),
                "barcode_slide_out_to_left");
    }

    public ViewArgument getArgument() {
        return argument;
    }

    /**
     * Portrait is the base default. Subclasses override this to request a different orientation.
     */
    public int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public boolean isResumed() {
        return this.resumed;
    }

    public boolean isValid() {
        // The base view always reports itself valid.
        return true;
    }

    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public boolean onBackPressed() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
        // Reports the back press as not consumed by the base view. Subclasses that handle it
        // return true.
        return false;
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public void onCreate(final Bundle savedState) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public void onDestroy() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
        // The parent's detach runs after logging. In onAttachedToWindow, by contrast, the parent's
        // attach runs first.
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onPause() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }

        // Cleared here so that isResumed is false between onPause and the next onResume.
        this.resumed = false;
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public void onResume() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }

        this.resumed = true;
    }

    public void onSaveInstanceState(final Bundle outState) {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public void onStart() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public void onStop() {
        if (DEBUG_BASE) {
            Log.d(TAG_BASE,
                    LogUtils.getClassFileLineMethod(this.getClass()
                            .getSimpleName()));
        }
    }

    public void setArguments(final ViewArgument parameter) {
        this.argument = parameter;
        // A null parameter clears argument but leaves mBarcodeConfig and mCallbackClient at
        // whatever values they held before.
        if (parameter != null) {
            // Routing through setBarcodeConfig lets a subclass override of that method also see
            // configs that arrive inside an argument.
            setBarcodeConfig(parameter.config);
            mCallbackClient = parameter.callback;
        }
    }

    public void setBarcodeConfig(BarcodeConfig config) {
        mBarcodeConfig = config;
    }

    @Override
    public void startActivityForResult(final Intent intent,
            final int requestCode) {
        // If the context does not resolve to an Activity, the request is dropped without error and
        // no result will come back to onActivityResult.
        Activity activity = ActivityUtils.getActivity(this.getContext());
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public boolean supportCameraPortrait() {
        // Delegates entirely to PortraitUtils. Subclasses can override this to force either answer
        // for their screen.
        return PortraitUtils.supportCameraPortrait();
    }
}
