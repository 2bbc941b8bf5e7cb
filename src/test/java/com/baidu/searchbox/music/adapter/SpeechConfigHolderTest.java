/*
 * Checks that TTS settings survive a round trip through SpeechConfigHolder. A save before any load
 * leaves storage alone, and the first load gives mode 1 with autoplay on. A second holder that
 * loads after the first one saves reads back the same mode, position, duration and autoplay.
 */
package com.baidu.searchbox.music.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.tts.content.TtsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechConfigHolderTest {

    @Before
    public void setUp() {
        // The new instance is thrown away; it is built only so the application context is in place
        // before any holder reads or writes settings.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedTtsSettingsAreReadBackByTheNextPlayer() {
        SpeechConfigHolder first = new SpeechConfigHolder();
        // Before loading, changes go to a throwaway default and nothing is saved.
        first.getConfig().setMode(0);
        first.saveConfig();
        first.loadConfig();
        TtsConfig loaded = first.getConfig();
        // Mode 1 and autoplay on show that the setMode(0) and save made before loading were not
        // stored.
        assertEquals(1, loaded.getMode());
        assertTrue(loaded.isAutoPlay());

        loaded.setMode(2);
        loaded.setPosition(1);
        loaded.setDuration(2);
        loaded.setAutoPlay(false);
        first.saveConfig();

        // A fresh holder with its own load shows the values come from storage, not from the first
        // holder's config object.
        SpeechConfigHolder next = new SpeechConfigHolder();
        next.loadConfig();
        TtsConfig read = next.getConfig();
        assertEquals(2, read.getMode());
        assertEquals(1, read.getPosition());
        assertEquals(2, read.getDuration());
        assertFalse(read.isAutoPlay());
    }
}
