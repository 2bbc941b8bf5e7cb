/*
 * Maps the sensor angle to a requested screen orientation, but only while the browser is not being
 * dragged. It uses pendingIndex on the activity to remember the last request, so
 * setRequestedOrientation is called only when the target changes.
 */
package com.baidu.searchbox.discovery.picture;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class BrowseOrientationListener extends OrientationEventListener {
    public final LightPictureBrowseActivity browseActivity;

    public BrowseOrientationListener(LightPictureBrowseActivity activity, Context context) {
        super(context);
        this.browseActivity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!browseActivity.dragging) {
            // Angles 0–30 and 330 and above count as upright. The gaps 31–59, 161–199 and 301–329
            // change nothing, so a device held at 45 degrees keeps its current orientation, and
            // the unknown value -1 matches no range.
            if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) {
                if (browseActivity.pendingIndex != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    browseActivity.pendingIndex = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    browseActivity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if ((orientation >= 200 && orientation <= 300) || (orientation >= 60 && orientation <= 160)) {
                // Landscape is not requested while isPortraitFlag returns true for mIsMhead, so
                // the screen then stays as it is on a sideways tilt.
                if (browseActivity.pendingIndex != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        && !browseActivity.isPortraitFlag(browseActivity.mIsMhead)) {
                    browseActivity.pendingIndex = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    browseActivity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        }
    }
}
