/*
 * Runs when the user goes on past the data-usage dialog. It records the end of the timing span in
 * SpeedStats, stores the choice, refreshes the location manager instance and then hands the saved
 * bundle to the flow callback.
 */
package com.baidu.android.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.location.SearchBoxLocationManager;

public final class ContinueClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final FlowCallback mCallback;
    public final Bundle mBundle;

    public ContinueClickListener(final Activity activity,
            final FlowCallback callback, final Bundle bundle) {
        this.activity = activity;
        mCallback = callback;
        mBundle = bundle;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SpeedStats.getInstance().recordOemEnd();
        // rememberChoice sets the confirmed flag before proceed runs, so shouldShowDialog already
        // returns false for anything the callback starts.
        NetCommonUtils.rememberChoice(activity);
        SearchBoxLocationManager.updateInstance();
        mCallback.proceed(mBundle);
    }
}
