package com.baidu.searchbox.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.VoiceSearchShellActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {

    @Before
    public void setUp() {
        // No voice entry of an earlier test in this JVM is still listening.
        ((List<?>) ReflectionHelpers.getField(NotificationCenter.defaultCenter(), "entries")).clear();
    }

    /** The home screen widget's voice button reaches SpeechActivity, which opens the voice search shell and closes. */
    @Test
    public void widgetVoiceIntentOpensVoiceSearch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent LauncherSearchBoxReceiver and the widgets send for their voice button.
        Intent intent = new Intent("com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(SpeechActivity.class.getName(), info.activityInfo.name);

        SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent shell = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceSearchShellActivity.class.getName(), shell.getComponent().getClassName());
    }
}
