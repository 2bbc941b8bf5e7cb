/*
 * Orders camera sizes so that those whose height-to-width ratio is nearest the target
 * short-to-long ratio come first, breaking ties by how far width and height lie from the target's
 * long and short sides. The constructor puts the larger input on the long side, and compare
 * delegates to compareSizesByAspectRatio.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 根据宽高比、尺寸来比较
 */
public class AspectRatioSizeComparator implements Comparator<Camera.Size> {

    public final int maxDimension;
    public final int minDimension;
    public final float aspectRatio;

    public AspectRatioSizeComparator(int width, int height) {
        if (width < height) {
            this.maxDimension = height;
            this.minDimension = width;
        } else {
            this.maxDimension = width;
            this.minDimension = height;
        }
        // Always at most 1: both 1080x1920 and 1920x1080 give 1080/1920 = 0.5625.
        this.aspectRatio = (float) minDimension / maxDimension;
    }

    public int compareSizesByAspectRatio(final Camera.Size a, final Camera.Size b) {
        final int aWidth = a.width;
        final int aHeight = a.height;
        final int bWidth = b.width;
        final int bHeight = b.height;

        // Sizes are measured as height/width, so a landscape 1280x720 gives 0.5625 and matches the
        // target exactly, while a portrait size gives a ratio above 1.
        final float ratio1 = (float) aHeight / (float) aWidth;
        final float ratio2 = (float) bHeight / (float) bWidth;

        final float ratioDiff1 = Math.abs(ratio1 - aspectRatio);
        final float ratioDiff2 = Math.abs(ratio2 - aspectRatio);

        int result = Float.compare(ratioDiff1, ratioDiff2);
        if (result == 0) {
            // same ratio: prefer the size closest to the target dimensions
            final int diff1 = Math.abs(this.maxDimension - aWidth) + Math.abs(this.minDimension - aHeight);
            final int diff2 = Math.abs(this.maxDimension - bWidth) + Math.abs(this.minDimension - bHeight);
            // Smaller total distance sorts first; e.g. target 1920x1080 against a 1280x720 size
            // gives 640 + 360 = 1000.
            result = diff1 - diff2;
        }
        return result;
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return compareSizesByAspectRatio(lhs, rhs);
    }
}
