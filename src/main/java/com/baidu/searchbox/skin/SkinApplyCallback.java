/*
 * Load callback used by init that applies a loaded skin package straight to the manager's
 * resources, without checking the name, saving preferences or posting events.
 */
package com.baidu.searchbox.skin;

import com.baidu.searchbox.skin.resource.SkinPackage;

public class SkinApplyCallback implements SkinManager2.SkinLoadCallback {
    public final SkinManager2 skinManager;

    public SkinApplyCallback(SkinManager2 skinManager) {
        this.skinManager = skinManager;
    }

    @Override
    public void onSkinLoaded(SkinPackage skinPackage) {
        SkinManager2.applySkinToManager(skinManager, skinPackage);
    }
}
