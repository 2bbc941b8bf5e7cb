package com.baidu.searchbox;

import android.content.DialogInterface;

/**
 * Confirms the privacy settings' "delete cookies": every cookie of the web views is removed.
 */
public class ClearCookieConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryPrivacySettingsActivity.PrivacySettingsFragment fragment;

    public ClearCookieConfirmListener(HistoryPrivacySettingsActivity.PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ManageSpaceActivity.clearCookies(AppContextHolder.getAppContext());
    }
}
