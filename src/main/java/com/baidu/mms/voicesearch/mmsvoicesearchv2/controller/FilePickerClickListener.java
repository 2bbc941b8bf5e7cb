/*
 * Click handler on the debug settings screen that opens a system chooser for picking a file of any
 * type. It requests storage permission first when the check returns 0, then launches the chooser
 * under request code 1 for the activity to receive.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.VoicePermissionUtils;
import com.baidu.titan.runtime.Interceptable;

public class FilePickerClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public FilePickerClickListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result takes over the click, and none of the default behaviour
        // below runs.
        if (interceptable == null || interceptable.invokeL(27840, this, view) == null) {
            if (VoicePermissionUtils.checkStoragePermission(this.activity) == 0) {
                // The permission request returns without waiting for the user's answer, so the
                // chooser below opens whatever the user decides.
                this.activity.requestPermissions(DebugSettingActivity.getStoragePermissions(), 1001);
            }
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.DEFAULT");
            try {
                // Request code 1 lets the activity tell this result apart from its other results.
                this.activity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles GET_CONTENT; a toast reports it instead of
                // letting the click crash.
                Toast.makeText(this.activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
