/*
 * An rx Action1 that passes each PrivateModeControl result on to
 * HistoryPrivacySettingsActivity.onHistoryPrivacyChanged, holding the screen it was built with.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.database.PrivateModeControl;

import rx.functions.Action1;

/**
 * Hands each private mode result to the privacy settings screen.
 */
public class PrivacyChangeListener implements Action1<PrivateModeControl.PrivateModeResult> {
    public final HistoryPrivacySettingsActivity activity;

    public PrivacyChangeListener(HistoryPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(PrivateModeControl.PrivateModeResult result) {
        // No thread switch happens here; the screen is called on whatever thread delivers the
        // result.
        activity.onHistoryPrivacyChanged(result);
    }
}
