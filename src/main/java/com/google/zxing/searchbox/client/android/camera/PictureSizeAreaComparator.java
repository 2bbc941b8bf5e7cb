/*
 * Sorts camera picture sizes by pixel count with the largest first; equal areas compare as 0.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 拍照尺寸比较器
 */
public final class PictureSizeAreaComparator implements Comparator<Camera.Size> {
    public int compareSizesByArea(Camera.Size a, Camera.Size b) {

        int aPixels = a.height * a.width;
        int bPixels = b.height * b.width;
        // E.g. 1920x1080 (2073600 pixels) against 1280x720 (921600 pixels) returns -1, so the
        // larger size comes first.
        if (bPixels < aPixels) {
            return -1;
        }
        if (bPixels > aPixels) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Camera.Size object1, Camera.Size object2) {
        return compareSizesByArea(object1, object2);
    }
}
