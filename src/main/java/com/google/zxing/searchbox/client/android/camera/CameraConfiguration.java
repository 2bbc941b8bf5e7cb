/*
 * Holds the camera settings chosen for scanning and applies them to a Camera.
 * initFromCameraParameters must run first: it records the screen size and picks preview and
 * picture sizes from the camera's supported values, with width and height swapped in portrait
 * mode. setDesiredCameraParameters then writes focus, optional scene, stabilization and zoom
 * settings, rotation and those sizes, and afterwards adopts the preview size the camera actually
 * reports. The torch methods read and write the flash mode through the camera parameters.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.baidu.searchbox.qrcode.decode.BarcodeReader;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.google.zxing.searchbox.client.android.camera.open.OpenCameraInterface;

/**
 * A class which deals with reading, parsing, and setting the camera parameters which are used to
 * configure the camera hardware.
 * 配置相机参数
 */
public final class CameraConfiguration {

    private static final String TAG = "CameraConfiguration";

    public static final boolean debug = BarcodeReader.DEBUG;

    public final Context context;  //上下文
    /**
     * Overwritten from BarcodeView.sConfig, when that is set, each time setDesiredCameraParameters
     * runs.
     */
    public boolean autoFocus = true; //自动对焦
    /**
     * Passed to setFocus together with autoFocus; nothing in this class changes it.
     */
    public boolean manualFocus = false; //手动对焦
    /**
     * Raw display size; the size selection in initFromCameraParameters uses DisplayUtils values
     * instead.
     */
    public Point screenSize;  //屏幕宽高
    /**
     * Null until initFromCameraParameters runs; setDesiredCameraParameters may change its fields
     * in place.
     */
    public Point previewSize; //预览画面宽高
    public Point pictureSize; //照片宽高


    public CameraConfiguration(Context context) {
        this.context = context;
    }

    /**
     * 获取屏幕宽高
     *
     * @param display 显示器
     * @return 宽高
     */
    @SuppressLint("NewApi")
    private Point getDisplaySize(final Display display) {
        Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            // 旧系统没有 getSize，退回到 getWidth/getHeight
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Only changes the given parameters object; the caller must push it to the camera with
     * setParameters.
     */
    private void setTorchInternal(Camera.Parameters parameters, boolean on, boolean isTorchSwitched) {
        CameraConfigurationUtils.setTorch(parameters, on);
    }

    /*
    The display orientation is 0 degrees when a device is in its natural orientation.
    */
    private int getCameraDisplayOrientation(Camera camera) {
        // The screen rotation constant is turned into degrees so it can be combined with the
        // sensor's mounting angle below.
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(OpenCameraInterface.getCameraId(), info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera, e.g. sensor at 270 and screen at 90: (270 + 90) % 360 = 0, then
                // (360 - 0) % 360 = 0.
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                // Back camera, e.g. sensor at 90 and screen at 0: (90 - 0 + 360) % 360 = 90;
                // adding 360 keeps the value non-negative.
                result = (info.orientation - degrees + 360) % 360;
            }
        } else {
            // Without CameraInfo, the sensor angle is taken as 0, e.g. screen at 90 gives 270.
            result = (0 - degrees + 360) % 360;
        }
        // Besides returning the angle, this sets the preview display orientation on the camera.
        camera.setDisplayOrientation(result);
        return result;
    }

    /**
     * Returns the stored Point itself, so the in-place correction in setDesiredCameraParameters
     * shows through to callers.
     */
    public Point getPreviewSize2() {
        return previewSize;
    }


    /**
     * 初始化屏幕尺寸、预览宽高
     * Reads, one time, values from the camera that are needed by the app.
     */
    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display display = manager.getDefaultDisplay();
        screenSize = getDisplaySize(display);

        // The targets are built from these values rather than from screenSize.
        int displayWidth = DisplayUtils.getDisplayWidth(context);
        int displayHeight = DisplayUtils.getDisplayHeight(context);
        Point size, pictureRealSize;

        //横竖屏逻辑
        if (PortraitUtils.supportCameraPortrait()) {
            // In portrait the two are swapped, e.g. a display 1080 wide and 1920 high targets
            // 1920x1080.
            size = new Point(displayHeight, displayWidth); //竖屏
            pictureRealSize = new Point(displayHeight, displayWidth);//拍照
        } else {
            size = new Point(displayWidth, displayHeight);  //横屏
            pictureRealSize = new Point(displayWidth, displayHeight);
        }

        if (debug) {
            Log.i(TAG, "Screen resolution: " + size);
        }
        previewSize = CameraConfigurationUtils.findBestPreviewSizeValue(parameters, size); //预览画面
        pictureSize = CameraConfigurationUtils.findBestPictureSizeValue(parameters, pictureRealSize); //拍照图片

        if (debug) {
            Log.i(TAG, "Camera resolution: " + previewSize);
        }
    }

    /**
     * 使设置相机参数成为期望值
     * Sets the camera up to take preview images which are used for both preview and decoding.
     *
     * @param safeMode true表示拒绝一些参数设置
     */
    public void setDesiredCameraParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();

        // With no parameters nothing is configured, and previewSize and pictureSize keep their
        // values.
        if (parameters == null) {
            if (debug) {
                Log.w(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
            }
            return;
        }

        if (debug) {
            Log.i(TAG, "Initial camera parameters: " + parameters.flatten());
        }

        if (safeMode && debug) {
            Log.w(TAG, "In camera config safe mode -- most settings will not be honored");
        }

        // The global BarcodeView config, when present, overrides the autoFocus field before focus
        // is set.
        if (BarcodeView.sConfig != null) {
            autoFocus = BarcodeView.sConfig.isAutoFocus();
        }
        CameraConfigurationUtils.setFocus(parameters, autoFocus, manualFocus, safeMode);

        // Safe mode skips scene mode, stabilization and zoom, leaving focus, rotation and the
        // sizes.
        if (!safeMode) {
            CameraConfigurationUtils.setBarcodeSceneMode(parameters); //扫描码风格
            CameraConfigurationUtils.setVideoStabilization(parameters); //视频防抖
            CameraConfigurationUtils.setZoom(parameters, 1.0d); //初始变焦率
        }

        // Rotation is written only in portrait mode on Froyo or later; computing it also sets the
        // display orientation.
        if (PortraitUtils.supportCameraPortrait() && APIUtils.hasFroyo()) {  //旋转角度
            parameters.set("rotation", getCameraDisplayOrientation(camera));
        }

        // previewSize and pictureSize are null until initFromCameraParameters has run.
        parameters.setPreviewSize(previewSize.x, previewSize.y); //设置预览尺寸
        parameters.setPictureSize(pictureSize.x, pictureSize.y); //拍照尺寸

        camera.setParameters(parameters);

        // The parameters are read back because the camera may not keep the requested preview size.
        Camera.Parameters afterParameters = camera.getParameters();
        Camera.Size afterSize = afterParameters.getPreviewSize();
        if (afterSize != null && (previewSize.x != afterSize.width || previewSize.y != afterSize.height)) {
            if (debug) {
                Log.w(TAG, "Camera said it supported preview size " + previewSize.x + 'x'
                        + previewSize.y + ", but after setting it, preview size is " + afterSize.width
                        + 'x' + afterSize.height);
            }
            // The stored Point is changed in place, so anyone holding it now sees the size the
            // camera really uses.
            previewSize.x = afterSize.width;
            previewSize.y = afterSize.height;
        }
    }

    /**
     * 开启闪光灯
     *
     * @param camera      摄像机
     * @param newSetting  开启？
     */
    public void setTorch(Camera camera, boolean newSetting) {
        // Read-modify-write: fetch the current parameters, change the flash mode and push them
        // back.
        Camera.Parameters parameters = camera.getParameters();
        setTorchInternal(parameters, newSetting, false);
        camera.setParameters(parameters);
    }

    /**
     * 闪光灯打开？
     */
    public boolean isTorchOn(Camera camera) {
        // FLASH_MODE_ON and FLASH_MODE_TORCH count as on; a null camera, null parameters or null
        // mode all report off.
        boolean on = false;
        if (camera != null && camera.getParameters() != null) {
            String flashMode = camera.getParameters().getFlashMode();
            if (flashMode != null && (Camera.Parameters.FLASH_MODE_ON.equals(flashMode) ||
                    Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode))) {
                return true;
            }
        }
        return on;
    }


}
