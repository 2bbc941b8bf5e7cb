/*
 * Receives a decoded bitmap on the main thread and puts it into the header layout's image view, or
 * hides that view when decoding gave null. Completion and errors are ignored, so when a load fails
 * the image view is left as it was.
 */
package com.baidu.searchbox.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.baidu.searchbox.R;

import rx.Observer;

public class HeaderImageObserver implements Observer {

    public final NewsHeaderLayout header;

    public HeaderImageObserver(NewsHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onNext(Object object) {
        // The value is cast to Bitmap. Any other non-null type throws ClassCastException.
        applyBitmap((Bitmap) object);
    }

    @Override
    public void onCompleted() {
        // Nothing to do.
    }

    @Override
    public void onError(Throwable e) {
        // Nothing to do.
    }

    public void applyBitmap(Bitmap bitmap) {
        // 头图可能在加载期间已被移除
        if (NewsHeaderLayout.getHeaderImage(header) == null) {
            return;
        }
        if (bitmap == null) {
            NewsHeaderLayout.getHeaderImage(header).setVisibility(View.GONE);
            return;
        }
        NewsHeaderLayout.getHeaderImage(header).setAdjustViewBounds(true);
        Resources resources = header.getResources();
        // The cast applies only to the dimension, so the rest is integer arithmetic. Example: a
        // dimension of 60, with a 300x100 bitmap, gives 60*300/100 = 180. This keeps the bitmap's
        // aspect ratio at the fixed image height.
        int maxWidth = (int) resources.getDimension(R.dimen.feed_title_img_h) * bitmap.getWidth() / bitmap.getHeight();
        NewsHeaderLayout.getHeaderImage(header).setMaxWidth(maxWidth);
        NewsHeaderLayout.getHeaderImage(header).setImageDrawable(new BitmapDrawable(resources, bitmap));
    }
}
