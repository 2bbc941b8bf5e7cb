/*
 * Dialog button handler that, whichever button was pressed, asks the safe URL manager singleton to
 * download from a fixed URL.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.searchbox.safeurl.SafeUrlManager;

public class DeepProtectionHelpClickListener implements DialogInterface.OnClickListener {
    public final DeepProtectionActivity protectionActivity;

    public DeepProtectionHelpClickListener(DeepProtectionActivity deepProtectionActivity) {
        this.protectionActivity = deepProtectionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SafeUrlManager.getInstance().downloadWeishi("https://security.example/download");
    }
}
