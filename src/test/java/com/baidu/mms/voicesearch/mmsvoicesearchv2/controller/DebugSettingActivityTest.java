package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mms.voicesearch.voice.utils.VoiceUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugSettingActivityTest {

    /** The voice debug settings show the resource sync and suggestion addresses in use. */
    @Test
    public void showsTheAddressesInUse() {
        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        assertEquals(VoiceUrls.syncUrl, String.valueOf(activity.resUrlText.getText()));
        assertEquals(VoiceUrls.suggestUrl, String.valueOf(activity.sugUrlText.getText()));
    }

    /** A radio of the resource group picks its address; the page scrolls down to its last views. */
    @Test
    public void aResourceModeIsChosenAndTheLastViewsAreLaidOut() {
        String syncUrl = VoiceUrls.syncUrl;
        try {
            DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
            activity.resOfflineRadio.performClick();
            assertEquals(activity.resOfflineUrl, VoiceUrls.syncUrl);
            assertTrue(activity.httpDnsTipText.getWidth() > 0 && activity.httpDnsTipText.getHeight() > 0);
        } finally {
            VoiceUrls.syncUrl = syncUrl;
        }
    }
}
