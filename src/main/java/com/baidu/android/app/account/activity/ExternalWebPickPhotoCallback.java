/*
 * Sends a web page's photo request either to the camera path or to the gallery path of
 * LoadExternalWebViewActivity. It first stores the page's result callback on the activity. On
 * Android 6.0 and later, missing runtime permissions are requested with code 100 for the camera or
 * 101 for the gallery, and no capture starts. Earlier versions go straight to the action.
 */
package com.baidu.android.app.account.activity;

import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebPickPhotoCallback implements SapiWebView.PickPhotoCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebPickPhotoCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickImage(int type, SapiWebView.PickPhotoResult pickPhotoResult) {
        // This runs before any branching, so the result is stored on every path, including the
        // ones that only request permissions.
        LoadExternalWebViewActivity.setPickPhotoResult(activity,pickPhotoResult);
        // type 1 takes a photo with the camera, any other type picks one from the gallery
        if (1 == type) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(activity.checkSelfPermission(android.Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED ||
                        activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED){
                    // Requests camera and storage access under code 100, and no photo is taken in
                    // this call.
                    activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    LoadExternalWebViewActivity.takePhoto(activity);
                }
            } else {
                LoadExternalWebViewActivity.takePhoto(activity);
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED){
                    // Requests storage access under code 101, and no gallery picker opens in this
                    // call.
                    activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                } else {
                    LoadExternalWebViewActivity.pickPhoto(activity);
                }
            } else {
                LoadExternalWebViewActivity.pickPhoto(activity);
            }

        }
    }
}
