/*
 * Handles a photo request from the account center web view. It stores the result holder on the
 * activity, then either opens the camera or album directly or first asks for the camera and
 * storage permissions those need.
 */
package com.baidu.android.app.account.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.sapi2.SapiWebView;

public class AccountCenterPickPhotoCallback implements SapiWebView.PickPhotoCallback {

    public final AccountCenterActivity activity;

    public AccountCenterPickPhotoCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * The checkSelfPermission and requestPermissions calls used here exist only from API level 23,
     * which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onPickImage(int type, SapiWebView.PickPhotoResult result) {
        AccountCenterActivity.setPickPhotoResult(activity, result);
        // Type 1 selects the camera; any other type goes to the album.
        if (1 == type) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                AccountCenterActivity.openCamera(activity);
            } else {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 100 tags this camera permission request, and 101 below tags the
                // album request.
                activity.requestPermissions(permissions, 100);
            }
        } else {
            // The album path checks only write storage, but asks for read storage alongside it.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                activity.requestPermissions(permissions, 101);
            } else {
                AccountCenterActivity.openAlbum(activity);
            }
        }

    }

}
