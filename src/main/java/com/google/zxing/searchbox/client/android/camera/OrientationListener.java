/*
 * Forwards each orientation reading to CameraManager's orientation handler as message 0 with the
 * angle in arg1, so it is handled on that handler's thread.
 */
package com.google.zxing.searchbox.client.android.camera;

import android.content.Context;
import android.os.Message;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {
    public final CameraManager cameraManager;

    public OrientationListener(CameraManager mananger, Context context) {
        super(context);
        cameraManager = mananger;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Message msg = CameraManager.getOrientationHandler(cameraManager).obtainMessage(0);
        // The angle is 0 to 359, or ORIENTATION_UNKNOWN (-1) when the device lies flat, and is
        // passed on unchanged.
        msg.arg1 = orientation;
        msg.sendToTarget();
    }
}
