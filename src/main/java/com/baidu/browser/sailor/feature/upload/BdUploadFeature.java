package com.baidu.browser.sailor.feature.upload;

import android.content.Context;

import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;

/**
 * The file upload of web pages (a page's file input). Pages render in Android's own WebView, whose
 * file chooser goes through the web chrome client, so the feature only holds the name under which
 * the upload is switched on and off.
 */
public class BdUploadFeature extends SailorFeature {
    public static final String NAME = "UPLOAD";

    public BdUploadFeature(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
