package com.baidu.searchbox.skin;

import android.content.res.Resources;

/**
 * Implemented by the application context to provide its base resources.
 */
public interface ResourcesProvider {
    /**
     * The base resources, used as the fallback before init or without a skin.
     */
    Resources getResources2();
}
