/*
 * Builds Android Resources for a skin apk on disk. An AssetManager is created by reflection, the
 * apk path is added through its non-public addAssetPath method, and the result is combined with
 * the given metrics and configuration.
 */
package com.baidu.searchbox.skin;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Method;

public class SkinResourceFactory {

    public static Resources createResources(AssetManager assetManager,
                                            DisplayMetrics metrics, Configuration configuration) {
        return new Resources(assetManager, metrics, configuration);
    }

    public static AssetManager createAssetManager(File file) throws Exception{
        AssetManager assetManager = AssetManager.class.newInstance();
        // Reflection failures are thrown to the caller; loadNightSkin catches them.
        Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
        addAssetPath.invoke(assetManager, file.getAbsolutePath());
        return assetManager;
    }
}
