/*
 * Lets SizeSelector measure android Camera.Size values by reading their width and height fields;
 * getWidth and getHeight delegate to widthOf and heightOf.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.hardware.Camera.Size;

public class SizeAdapter implements SizeSelector.SizeMeasurer<Size> {
    public final DefaultCameraController controller;

    public SizeAdapter(DefaultCameraController controller) {
        this.controller = controller;
    }

    @Override
    public int getWidth(Size data) {
        return widthOf(data);
    }

    @Override
    public int getHeight(Size data) {
        return heightOf(data);
    }

    public int widthOf(Size size) {
        return size.width;
    }

    public int heightOf(Size size) {
        return size.height;
    }
}
