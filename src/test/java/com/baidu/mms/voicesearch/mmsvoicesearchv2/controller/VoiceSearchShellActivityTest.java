package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;

import java.util.List;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchShellActivityTest {

    @Before
    public void setUp() {
        // No voice entry of an earlier test in this JVM is still listening.
        ((List<?>) ReflectionHelpers.getField(NotificationCenter.defaultCenter(), "entries")).clear();
    }

    /** A weak-entry voice search opens the shell, which shows the small up-screen voice panel. */
    @Test
    public void weakEntryOpensShellWithVoicePanel() {
        Application app = RuntimeEnvironment.getApplication();
        VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(app, "{\"voiceFrom\":\"widget\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceSearchShellActivity.class.getName(), intent.getComponent().getClassName());

        VoiceSearchShellActivity activity = Robolectric.buildActivity(VoiceSearchShellActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        Fragment panel = activity.getFragmentManager().findFragmentByTag("SmallUpScreenFragmentTagName");
        assertTrue(panel instanceof SmallUpScreenFragment);
        assertFalse(activity.isFinishing());
    }
}
