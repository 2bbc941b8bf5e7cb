/*
 * Login result callback for a skin grid item. When the login returns code 0, it applies that
 * item's skin.
 */
package com.baidu.searchbox.theme.skin.widget;

import com.baidu.android.app.account.BoxAccountManager;

public class SkinGridItemViewLoginListener implements BoxAccountManager.OnLoginResultListener {

    public final SkinGridItemView owner;

    public SkinGridItemViewLoginListener(SkinGridItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode) {
        // Any other result code is ignored, and the skin is left unapplied.
        if (resultCode == 0) {
            SkinGridItemView.performApply(owner);
        }
    }
}
