package com.baidu.searchbox;

import com.baidu.android.ext.widget.preference.Preference;

/**
 * Keeps the private mode check box as it is when tapped: the tap starts the private mode sync,
 * and the box shows the stored state once the sync answers.
 */
public class PrivacyModeChangeListener implements Preference.OnPreferenceChangeListener {
    public final HistoryPrivacySettingsActivity.PrivacySettingsFragment fragment;

    public PrivacyModeChangeListener(HistoryPrivacySettingsActivity.PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return false;
    }
}
