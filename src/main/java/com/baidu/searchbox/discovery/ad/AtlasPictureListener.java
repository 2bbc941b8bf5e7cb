/*
 * PictureUrlCallback for the atlas page whose onUrl ignores every URL it receives; it only keeps a
 * reference to the activity.
 */
package com.baidu.searchbox.discovery.ad;

import com.baidu.searchbox.discovery.picture.PictureUrlCallback;

public class AtlasPictureListener implements PictureUrlCallback {
    public final AdAtlasActivity activity;

    public AtlasPictureListener(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrl(String url) {
        // Intentionally does nothing
    }
}
