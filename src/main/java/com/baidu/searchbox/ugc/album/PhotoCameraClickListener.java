/*
 * Handles a tap on the photo camera tile. It logs the click and refuses with a toast when the
 * selection is already full. If camera permission is missing, it requests it and stops; otherwise
 * it starts image capture and logs a page show. The adapter's activity must be a
 * LocalAlbumActivity, because of the cast.
 */
package com.baidu.searchbox.ugc.album;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.activity.LocalAlbumActivity;
import com.baidu.searchbox.ugc.util.ImageCapture;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.UgcStatistics;

/**
 * 拍照
 *
 */
public class PhotoCameraClickListener implements View.OnClickListener {

    public final MediaGridAdapter adapter;

    public PhotoCameraClickListener(MediaGridAdapter listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public void onClick(View v) {

        UgcStatistics.buttonClick(3, "publish_picchoice_btn");

        // Uses >= so that a full selection blocks taking another photo.
        if (ImageSelection.getSelectedCount() >= ImageSelection.maxSelectedCount) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                    MediaGridAdapter.getContext(adapter).getString(R.string.ugc_album_selected_max_photos)).show();
            return;
        }

        LocalAlbumActivity activity = (LocalAlbumActivity) MediaGridAdapter.getContext(adapter);
        if (!activity.checkPermission(Manifest.permission.CAMERA)) {
            // Request code 1 reaches the activity's permission result callback; this tap ends
            // without starting capture.
            ActivityCompat.requestPermissions(MediaGridAdapter.getContext(adapter),
                    new String[]{Manifest.permission.CAMERA},
                    1);
            return;
        }

        // Request code 2 identifies this capture to the activity.
        ImageCapture.startImageCapture(MediaGridAdapter.getContext(adapter), 2);
        UgcStatistics.pageShow(0, "publish_shoot");
    }
}
