/*
 * Routes the outcome of the video preview screen back to the capture activity. Cancel removes the
 * preview fragment and shows the activity's camera fragment again, while confirm either passes the
 * recorded file on or closes the activity.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.app.Activity;
import android.text.TextUtils;

public class CaptureFragmentListener implements VideoPreviewFragment.PreviewCallback {

    public final VideoCaptureActivity activity;
    public final VideoPreviewFragment fragment;

    public CaptureFragmentListener(VideoCaptureActivity activity, VideoPreviewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        activity.getSupportFragmentManager().beginTransaction().
                remove(fragment).show(activity.cameraFragment).commit();
    }

    @Override
    public void onConfirm(String fileName) {
        // An empty or null file name ends the activity with RESULT_CANCELED and skips the network
        // check.
        if (!TextUtils.isEmpty(fileName)) {
            activity.checkNetworkAndProceed(fileName);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

}
