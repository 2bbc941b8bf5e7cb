/*
 * Relays camera results and errors to a wrapped callback by posting ResultRunnable or
 * ExceptionRunnable to CameraManager's callback handler, so the wrapped callback runs on that
 * handler's thread. When no callback is set, nothing is posted and no statistic is recorded.
 */
package com.google.zxing.searchbox.client.android.camera;

import java.util.LinkedList;
import java.util.List;

/**
 * 相机回调分发
 */
public class CallbackDispatcher implements CameraManager.CameraCallback {

    public final CameraManager cameraManager;
    public CameraManager.CameraCallback callback;

    public CallbackDispatcher(CameraManager manager, CameraManager.CameraCallback callback) {
        cameraManager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (callback != null) {
            CameraManager.getCallbackHandler().post(new ResultRunnable(this, success));
        }
    }

    @Override
    public void onException(Exception e) {
        if (callback != null) {
            // When a statistic callback exists, the error is also recorded with a fixed label, the
            // exception message and its top stack frame.
            if (CameraManager.getStatisticCallback(cameraManager) != null) {
                List<String> paramList = new LinkedList<String>();
                paramList.add("camera error");
                paramList.add(e.getMessage());
                paramList.add(e.getStackTrace()[0].toString());
                CameraManager.getStatisticCallback(cameraManager).addStatistic("018510", paramList);
            }
            CameraManager.getCallbackHandler().post(new ExceptionRunnable(this, e));
        }
    }
}
