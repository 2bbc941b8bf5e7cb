/*
 * Load-complete handler used at startup: it puts the loaded package's resources into the manager
 * directly, without a name check, saving a preference or raising a change event.
 */
package com.baidu.searchbox.skin;

import com.baidu.searchbox.skin.resource.SkinPackage;

public class SkinApplyCallback implements SkinManager.SkinLoadCallback {
    public final SkinManager skinManager;

    public SkinApplyCallback(SkinManager skinManager) {
        this.skinManager = skinManager;
    }

    @Override
    public void onSkinLoaded(SkinPackage skinPackage) {
        SkinManager.applySkinToManager(skinManager, skinPackage);
    }
}
