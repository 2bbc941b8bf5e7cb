/*
 * Load-complete handler that passes the loaded package back to the manager along with the
 * requested skin name, so the manager applies it only if that name is still current.
 */
package com.baidu.searchbox.skin;

import com.baidu.searchbox.skin.resource.SkinPackage;

public class NamedSkinLoadCallback implements SkinManager.SkinLoadCallback {
    public final SkinManager skinManager;
    public final String skinName;

    public NamedSkinLoadCallback(SkinManager skinManager, String skinName) {
        this.skinManager = skinManager;
        this.skinName = skinName;
    }

    @Override
    public void onSkinLoaded(SkinPackage skinPackage) {
       SkinManager.applySkinByName(skinManager, skinName, skinPackage);
    }
}
