package com.google.zxing.searchbox.client.android.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks camera parameters for scanning: preview and picture sizes near the screen's, a focus
 * mode, the barcode scene, stabilisation, zoom and the torch. A value the camera does not list
 * is left as it is.
 */
public final class CameraConfigurationUtils {

    /** Previews smaller than this many pixels are too coarse to decode. */
    private static final int MIN_PREVIEW_PIXELS = 480 * 320;

    private CameraConfigurationUtils() {
    }

    private static String findSettableValue(List<String> supportedValues, String... desiredValues) {
        if (supportedValues != null) {
            for (String desiredValue : desiredValues) {
                if (supportedValues.contains(desiredValue)) {
                    return desiredValue;
                }
            }
        }
        return null;
    }

    /**
     * Focus mode: continuous picture focus (or auto when continuous is not wanted, or in safe
     * mode), else macro or extended depth of field where the camera can't auto-focus.
     */
    public static void setFocus(Camera.Parameters parameters, boolean autoFocus, boolean disableContinuous,
            boolean safeMode) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        String focusMode = null;
        if (autoFocus) {
            if (safeMode || disableContinuous) {
                focusMode = findSettableValue(supportedFocusModes, Camera.Parameters.FOCUS_MODE_AUTO);
            } else {
                focusMode = findSettableValue(supportedFocusModes,
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                        Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (!safeMode && focusMode == null) {
            focusMode = findSettableValue(supportedFocusModes,
                    Camera.Parameters.FOCUS_MODE_MACRO,
                    Camera.Parameters.FOCUS_MODE_EDOF);
        }
        if (focusMode != null && !focusMode.equals(parameters.getFocusMode())) {
            parameters.setFocusMode(focusMode);
        }
    }

    /** Torch on, or flash off. */
    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        String flashMode = on
                ? findSettableValue(supportedFlashModes, Camera.Parameters.FLASH_MODE_TORCH,
                        Camera.Parameters.FLASH_MODE_ON)
                : findSettableValue(supportedFlashModes, Camera.Parameters.FLASH_MODE_OFF);
        if (flashMode != null && !flashMode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(flashMode);
        }
    }

    public static void setBarcodeSceneMode(Camera.Parameters parameters) {
        if (Camera.Parameters.SCENE_MODE_BARCODE.equals(parameters.getSceneMode())) {
            return;
        }
        String sceneMode = findSettableValue(parameters.getSupportedSceneModes(),
                Camera.Parameters.SCENE_MODE_BARCODE);
        if (sceneMode != null) {
            parameters.setSceneMode(sceneMode);
        }
    }

    public static void setVideoStabilization(Camera.Parameters parameters) {
        if (parameters.isVideoStabilizationSupported() && !parameters.getVideoStabilization()) {
            parameters.setVideoStabilization(true);
        }
    }

    /**
     * Sets the zoom step closest to targetZoomRatio (1.0 = no zoom).
     */
    public static void setZoom(Camera.Parameters parameters, double targetZoomRatio) {
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        if (ratios == null || ratios.isEmpty()) {
            return;
        }
        double target100 = 100.0 * targetZoomRatio;
        double smallestDiff = Double.POSITIVE_INFINITY;
        int closestIndex = 0;
        for (int i = 0; i < ratios.size(); i++) {
            double diff = Math.abs(ratios.get(i) - target100);
            if (diff < smallestDiff) {
                smallestDiff = diff;
                closestIndex = i;
            }
        }
        if (parameters.getZoom() != closestIndex) {
            parameters.setZoom(closestIndex);
        }
    }

    /**
     * @return the supported preview size of the screen's aspect ratio closest in size to the
     *         screen, among those not smaller than MIN_PREVIEW_PIXELS; the current one when none is
     *         listed
     */
    public static Point findBestPreviewSizeValue(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> candidates = new ArrayList<Camera.Size>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height >= MIN_PREVIEW_PIXELS) {
                    candidates.add(size);
                }
            }
        }
        return bestSize(candidates, parameters.getPreviewSize(), screenResolution);
    }

    /**
     * @return the supported picture size of the screen's aspect ratio closest in size to the
     *         screen; the current one when none is listed
     */
    public static Point findBestPictureSizeValue(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        List<Camera.Size> candidates = sizes == null ? new ArrayList<Camera.Size>() : new ArrayList<Camera.Size>(sizes);
        Collections.sort(candidates, new PictureSizeAreaComparator());
        return bestSize(candidates, parameters.getPictureSize(), screenResolution);
    }

    private static Point bestSize(List<Camera.Size> candidates, Camera.Size current, Point screenResolution) {
        if (candidates.isEmpty()) {
            return new Point(current.width, current.height);
        }
        Camera.Size best = Collections.min(candidates,
                new AspectRatioSizeComparator(screenResolution.x, screenResolution.y));
        return new Point(best.width, best.height);
    }
}
