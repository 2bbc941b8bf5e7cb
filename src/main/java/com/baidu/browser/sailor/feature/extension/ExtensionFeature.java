package com.baidu.browser.sailor.feature.extension;

import android.content.Context;

import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;

/**
 * The feature under which the host's extensions to the engine are registered. It adds no work of
 * its own to the pages.
 */
public class ExtensionFeature extends SailorFeature {
    public static final String NAME = "EXTENSION";

    public ExtensionFeature(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
