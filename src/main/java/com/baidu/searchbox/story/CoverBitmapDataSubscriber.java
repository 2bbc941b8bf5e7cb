/*
 * Receives a decoded cover bitmap from the image pipeline for one book and copies it. It then
 * hands the copy to a CoverBitmapSetter posted to the UI thread, which shows the play notification
 * using the stored bookInfo and index.
 */
package com.baidu.searchbox.story;

import android.graphics.Bitmap;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.searchbox.util.Utility;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class CoverBitmapDataSubscriber extends BaseBitmapDataSubscriber {
    public final BookInfo bookInfo;
    public final int index;
    public final ReaderManagerCallbackImpl owner;

    public CoverBitmapDataSubscriber(ReaderManagerCallbackImpl owner, BookInfo bookInfo, int index) {
        this.owner = owner;
        this.bookInfo = bookInfo;
        this.index = index;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // Null or recycled results are dropped, so no notification is shown for them.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Copy the bitmap so it stays usable after the pipeline releases the original
        Bitmap newBitmap = bitmap.getConfig() == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap.copy(bitmap.getConfig(), true);
        // The copy above falls back to ARGB_8888 when the source reports no config, so copy always
        // gets a concrete config, and the copy is mutable.
        Utility.runOnUiThread(new CoverBitmapSetter(this, newBitmap));
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> datasource) {
        super.onCancellation(datasource);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
