/*
 * Load callback that applies a loaded package under the skin name it was requested for, so
 * SkinManager2 can drop it if another skin was requested meanwhile.
 */
package com.baidu.searchbox.skin;

import com.baidu.searchbox.skin.resource.SkinPackage;

public class NamedSkinLoadCallback implements SkinManager2.SkinLoadCallback {
    public final SkinManager2 skinManager;
    public final String skinName;

    public NamedSkinLoadCallback(SkinManager2 skinManager, String skinName) {
        this.skinManager = skinManager;
        this.skinName = skinName;
    }

    @Override
    public void onSkinLoaded(SkinPackage skinPackage) {
       SkinManager2.applySkinByName(skinManager, skinName, skinPackage);
    }
}
