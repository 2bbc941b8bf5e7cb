/*
 * Forwards a tap on a preview page to the ImagePagerAdapter's ImagePagerListener, and does nothing
 * when none is set.
 */
package com.baidu.searchbox.ugc.album;

import android.view.View;

public class PreviewItemClickListener implements View.OnClickListener {

    public final ImagePagerAdapter adapter;

    public PreviewItemClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ImagePagerAdapter.getListener(adapter) != null) {
            ImagePagerAdapter.getListener(adapter).onImageClick();
        }
    }

}
