/*
 * Handles a reload tap by asking the content listener to move to the failed page's chapter, looked
 * up from the position kept in the image listener; without a listener the tap does nothing.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

/**
 * Listener for the reload button shown after
 * {@link ImageLoadListener#onFailure(String, Throwable)}
 */
public class ReloadClickListener implements View.OnClickListener {

    public final ImageLoadListener imageListener;

    public ReloadClickListener(ImageLoadListener l) {
        imageListener = l;
    }

    @Override
    public void onClick(View v) {
        if (imageListener.parentHolder.owner.contentView.contentChangeListener != null) {
            imageListener.parentHolder.owner.contentView.contentChangeListener
                    .onProgressChanged(imageListener.parentHolder.owner.getChapterAt(imageListener.position).getNumber());
        }
    }
}
