package com.baidu.searchbox;

import com.baidu.searchbox.safeurl.SafeUrlManager;

/**
 * Shows on the internet security screen whether deep protection (the security app's safe level)
 * is on: level 0 means it is off.
 */
public class InternetSecurityStateListener implements SafeUrlManager.LevelListener {
    public final InternetSecurityActivity activity;

    public InternetSecurityStateListener(InternetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelChanged(int level) {
        activity.internetStateTextView.setText(level == 0 ? R.string.security_internet_deep_protection_off
                : R.string.security_internet_deep_protection_on_des);
    }
}
