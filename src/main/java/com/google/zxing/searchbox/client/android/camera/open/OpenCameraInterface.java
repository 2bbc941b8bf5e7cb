package com.google.zxing.searchbox.client.android.camera.open;

import android.hardware.Camera;

/**
 * Opens the back camera, or the front one once the scanner switches to it, and remembers which
 * one is open.
 */
public final class OpenCameraInterface {

    private static int sCameraId = -1;
    private static boolean sFront;

    private OpenCameraInterface() {
    }

    /**
     * Opens the first camera facing the wanted way (back, unless switched), or camera 0 when none
     * faces that way.
     *
     * @return the camera, or null when the device has none
     */
    public static Camera open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int wanted = sFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                index = i;
                break;
            }
        }
        sCameraId = index;
        return Camera.open(index);
    }

    /** Makes the next open() take the camera facing the other way. */
    public static void switchFacing() {
        sFront = !sFront;
    }

    /** @return the id of the camera last opened, -1 before any */
    public static int getCameraId() {
        return sCameraId;
    }

    /** @return whether the camera last opened faces the user */
    public static boolean isFrontCamera() {
        if (sCameraId < 0) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(sCameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
