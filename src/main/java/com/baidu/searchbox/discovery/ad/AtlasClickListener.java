/*
 * Click listener that asks its AdAtlasActivity to save an image through the static
 * triggerSaveImage.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;

public class AtlasClickListener implements View.OnClickListener {
    public final AdAtlasActivity activity;

    public AtlasClickListener(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdAtlasActivity.triggerSaveImage(activity);
    }
}
