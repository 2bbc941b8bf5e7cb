/*
 * A fragment that asks for the RECORD_AUDIO permission and passes the result and multi-window mode
 * changes to listeners. A request made before the fragment is attached is remembered in
 * permissionPending and retried from onAttach. A result reaches the PermissionCallback only when
 * its request code matches the one stored by setPermissionCallback.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * Fragment for showing the permission request
 *
 */
public class PermissionFragment extends Fragment {

    public PermissionCallback permissionCallback;
    public int requestCode;
    /**
     * Set when a request is made before onAttach, and cleared only by setPermissionCallback.
     */
    public boolean permissionPending = false;
    public boolean attached = false;
    public MultiWindowListener multiWindowListener;

    public void setPermissionCallback(int requestCode, PermissionCallback callback) {
        this.requestCode = requestCode;
        permissionCallback = callback;
        permissionPending = false;
    }

    public void setMultiWindowListener(MultiWindowListener l) {
        multiWindowListener = l;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestRecordAudioPermission() {

        // Before attachment getActivity() is null, so the check below returns false and onAttach
        // repeats the request later.
        if (!attached) {
            permissionPending = true;
        }

        // Returns true when the permission dialog was requested, and false when the permission is
        // already granted or no activity is available.
        if (getActivity() != null && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is sent with code 1001, and onRequestPermissionsResult passes a result
            // to the callback only when its code equals the stored requestCode.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
        if (permissionPending) {
            requestRecordAudioPermission();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        AppLogger.i("PermissionFragment", "demouser--isInMultiWindowMode:" + isInMultiWindowMode);

        if (multiWindowListener != null) {
            multiWindowListener.onMultiWindowChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.i("PermissionFragment", "onRequestPermissionsResult-->back");
        if (requestCode == this.requestCode) {
            if (permissionCallback != null) {
                // A null or empty result array counts as a denial, as does any first result other
                // than granted.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.i("PermissionFragment", "onRequestPermissionsResult-->允许");
                    permissionCallback.onPermissionAllow(requestCode);
                } else {
                    AppLogger.i("PermissionFragment", "onRequestPermissionsResult-->拒绝");
                    permissionCallback.onPermissionDeny(requestCode);
                }
            }
        } else {
            // Codes that do not match are passed to the Fragment superclass untouched.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface PermissionCallback {
        void onPermissionAllow(int requestCode);

        void onPermissionDeny(int requestCode);
    }

    public interface MultiWindowListener {
        void onMultiWindowChanged(boolean isInMultiMode);
    }
}
