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
}
