/*
 * Maps a protection level reported by the safe URL manager to one of three modes on the activity
 * and refreshes the matching view.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.safeurl.SafeUrlManager;

public class DeepProtectionSwitchListener implements SafeUrlManager.LevelListener {
    public final DeepProtectionActivity protectionActivity;

    public DeepProtectionSwitchListener(DeepProtectionActivity deepProtectionActivity) {
        this.protectionActivity = deepProtectionActivity;
    }

    @Override
    public void onLevelChanged(int level) {
        // Level 0 gives mode 0 and the not-installed view. Any other level gives mode 2 and the
        // enabled view if protection was requested or recently applied; otherwise it gives mode 1
        // and the disabled view, as for level 3 with neither flag set.
        if (level == 0) {
            DeepProtectionActivity.setProtectMode(this.protectionActivity, 0);
            this.protectionActivity.refreshNotInstalled();
        } else if (DeepProtectionActivity.isProtectRequested(this.protectionActivity) || DeepProtectionActivity.checkRecentlyProtected(this.protectionActivity)) {
            DeepProtectionActivity.setProtectMode(this.protectionActivity, 2);
            this.protectionActivity.refreshEnabled();
        } else {
            DeepProtectionActivity.setProtectMode(this.protectionActivity, 1);
            this.protectionActivity.refreshDisabled();
        }
    }
}
