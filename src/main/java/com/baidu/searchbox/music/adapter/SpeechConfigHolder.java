/*
 * Loads and saves a TtsConfig in FeedPrefs under four keys, with the same defaults in loadConfig
 * and createDefaultConfig.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.tts.content.TtsConfig;

public class SpeechConfigHolder {
    public TtsConfig config;

    public TtsConfig getConfig() {
        // Before loadConfig runs, each call returns a new default object that is not stored, so
        // changes to it are lost and saveConfig writes nothing.
        return config == null ? createDefaultConfig() : config;
    }

    public void loadConfig() {
        int spVoiceType = FeedPrefs.getInt("spVoiceType", 1);
        int spReadType = FeedPrefs.getInt("spReadType", 0);
        int spVideoType = FeedPrefs.getInt("spVideoType", 0);
        boolean isSmartCmd = FeedPrefs.getBoolean("spSmartCmd", true);
        this.config = new TtsConfig(spVoiceType, spReadType, spVideoType, isSmartCmd);
    }

    public void saveConfig() {
        if (this.config != null) {
            FeedPrefs.putInt("spVoiceType", this.config.getMode());
            FeedPrefs.putInt("spReadType", this.config.getPosition());
            FeedPrefs.putInt("spVideoType", this.config.getDuration());
            FeedPrefs.putBoolean("spSmartCmd", this.config.isAutoPlay());
        }
    }

    public static TtsConfig createDefaultConfig() {
        return new TtsConfig(1, 0, 0, true);
    }
}
