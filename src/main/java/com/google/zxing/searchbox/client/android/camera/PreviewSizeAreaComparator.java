/*
 * Orders camera preview sizes by pixel count with the largest first, so 1920x1080 sorts before
 * 1280x720; equal areas compare as 0.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 预览尺寸比较器
 */
public final class PreviewSizeAreaComparator implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        int aPixels = a.height * a.width;
        int bPixels = b.height * b.width;
        if (bPixels < aPixels) {
            return -1;
        }
        if (bPixels > aPixels) {
            return 1;
        }
        return 0;
    }
}
