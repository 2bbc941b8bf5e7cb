package com.baidu.searchbox.skin;

import android.content.res.Resources;

/**
 * Resources wrapper that serves the resources of the applied skin.
 */
public class SkinResources extends ResourcesWrapper {

    /**
     * Wraps the app's base resources. SkinManager adds and clears the skin keys.
     */
    public SkinResources(Resources base) {
        super(base);
    }
}
