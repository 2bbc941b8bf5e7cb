package com.baidu.searchbox.discovery.picture.widget;

import android.graphics.Bitmap;

/**
 * An image that HugePhotoDraweeView shows: a decoded bitmap, and whether it is drawn in tiles
 * (needed when it is larger than the GL texture limit).
 */
public final class ImageSource {
    private final Bitmap bitmap;
    private boolean tile;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource fromBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    public ImageSource enableTiling() {
        tile = true;
        return this;
    }

    public ImageSource disableTiling() {
        tile = false;
        return this;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    boolean isTiled() {
        return tile;
    }
}
