/*
 * Supplies the DCS SDK with its configuration: client id, product id, ASR and event endpoints, ASR
 * key, proxy, long-audio flag, and the id of the feed being read aloud. In DEBUG builds, when the
 * "DCSSDK_PREF_OPENDEBUG" preference is true, values are read from the default shared preferences.
 * An empty or missing preference falls back to the built-in default. Each getter reads the
 * preferences again on every call, so a changed preference takes effect on the next call with no
 * restart.
 */
package com.baidu.searchbox.echoshow;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;

public class ClientConfigProvider implements SdkConfigProvider {
    public final DcsSdkManager owner;
    public ClientConfigProvider(DcsSdkManager owner) {
        this.owner = owner;
    }

    @Override
    public String clientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public int pid() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        String pidText = null;
        // Default product id, kept unless the debug override below parses.
        int productId = 804;
        if (DcsSdkManager.DEBUG) {
            boolean b = sp.getBoolean("DCSSDK_PREF_OPENDEBUG",false);
            if (b) {
                pidText = sp.getString("DCSSDK_PREF_PID",null);
                try {
                    // A null or empty pref keeps the default. Non-numeric text such as "abc" makes
                    // parseInt throw NumberFormatException; the catch swallows it and the default
                    // is returned.
                    productId =  TextUtils.isEmpty(pidText)? productId: Integer.parseInt(pidText);
                } catch (Exception e) {
                    if (DcsSdkManager.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return productId;
    }

    @Override
    public HttpProxy httpProxy() {
        return null;
    }

    @Override
    public boolean isLongAudioRequest() {
        return true;
    }

    @Override
    public String getAsrUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        String url = "https://dueros-voice.baidu.com/dcs_asr";
        if (DcsSdkManager.DEBUG) {
            boolean b = sp.getBoolean("DCSSDK_PREF_OPENDEBUG",false);
            if (b) {
                // The null default plus the isEmpty check means an absent key and an empty string
                // both restore the standard endpoint.
                url = sp.getString("DCSSDK_PREF_ASRURL",null);
                if (TextUtils.isEmpty(url)) {
                    url = "https://dueros-voice.baidu.com/dcs_asr";
                }
            }
        }
        return url;
    }

    @Override
    public String getAsrAppKey() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        String url = "YOUR_ASR_APP_KEY";
        if (DcsSdkManager.DEBUG) {
            boolean b = sp.getBoolean("DCSSDK_PREF_OPENDEBUG",false);
            if (b) {
                // Same override-then-fallback pattern, applied to the ASR key.
                url = sp.getString("DCSSDK_PREF_ASRKEY",null);
                if (TextUtils.isEmpty(url)) {
                    url = "YOUR_ASR_APP_KEY";
                }
            }
        }
        return url;
    }

    @Override
    public String getEventUrl() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        String url = "https://dueros-voice.baidu.com/dcs_event";
        if (DcsSdkManager.DEBUG) {
            boolean b = sp.getBoolean("DCSSDK_PREF_OPENDEBUG",false);
            if (b) {
                url = sp.getString("DCSSDK_PREF_EVENTURL",null);
                if (TextUtils.isEmpty(url)) {
                    url = "https://dueros-voice.baidu.com/dcs_event";
                }
            }
        }
        return url;
    }

    @Override
    public String getFeedId() {
        String feedId = "";
        // Sending is on by default; only the debug preference can switch it off.
        boolean isSendFeedId = true;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        if (DcsSdkManager.DEBUG) {
            boolean bugMode = sp.getBoolean("DCSSDK_PREF_OPENDEBUG",false);
            if (bugMode) {
                isSendFeedId = sp.getBoolean("DCSSDK_PREF_FEEDNIDUPLOAD",true);
            }
        }
        if (isSendFeedId) {
            FeedBaseModel feedModel = FeedTTSDispatcher.getInstance().getFeedModel();
            // A feed id is reported only while a feed model exists and TTSAdapter is in the PLAY
            // state; paused or stopped playback yields "".
            if ((feedModel != null) && (TTSAdapter.getInstance().getPlayState() == MusicPlayState.PLAY)) {
                feedId = feedModel.id;
                if(!TextUtils.isEmpty(feedId)) {
                    // Drops everything up to and including the first underscore, for example
                    // "news_12345" becomes "12345". An id with no underscore is kept whole, and a
                    // null id is returned as null.
                    int index = feedId.indexOf("_");
                    if (index >= 0) {
                        feedId = feedId.substring(index + 1);
                    }
                }
            } else {
                feedId = "";
            }
        } else {
            feedId = "";
        }
        return feedId;

    }
}
