package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {

    /**
     * Started plainly (to bring an open voice entry forward) it closes at once; started to get the
     * microphone permission, it stays and asks for it.
     */
    @Test
    public void plainLaunchClosesAndPermissionLaunchAsksForMicrophone() {
        EmptyActivity plain = Robolectric.buildActivity(EmptyActivity.class, new Intent()).setup().get();
        assertTrue(plain.isFinishing());

        Intent permission = new Intent().putExtra("emptyActivity_get_permission", true);
        EmptyActivity asking = Robolectric.buildActivity(EmptyActivity.class, permission).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(asking.isFinishing());
        assertEquals("android.permission.RECORD_AUDIO",
                shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** A refused microphone shows the permission dialog with its title and its cancel and settings buttons in a row. */
    @Test
    public void refusedMicrophoneShowsThePermissionDialog() {
        Intent permission = new Intent().putExtra("emptyActivity_get_permission", true);
        EmptyActivity asking = Robolectric.buildActivity(EmptyActivity.class, permission).setup().get();
        ShadowLooper.idleMainLooper();
        asking.onRequestPermissionsResult(1001, new String[] {"android.permission.RECORD_AUDIO"}, new int[] {-1});
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.view.View cancel = dialog.findViewById(com.baidu.resources.R.id.btn_mic_cancel);
        android.view.View setting = dialog.findViewById(com.baidu.resources.R.id.btn_mic_setting);
        android.widget.TextView title = dialog.findViewById(com.baidu.resources.R.id.dialog_title);
        assertTrue(title.getHeight() > 0 && title.getText().length() > 0);
        assertTrue(cancel.getWidth() > 0 && cancel.getHeight() > 0 && setting.getWidth() > 0);
        assertEquals(cancel.getTop(), setting.getTop());
    }
}
