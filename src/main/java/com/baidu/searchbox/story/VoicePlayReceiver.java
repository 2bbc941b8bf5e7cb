/*
 * Broadcast receiver that drives text playback from notification actions and reacts to
 * connectivity changes. Play resumes playback, and pause clears the current text id and pauses.
 * Close clears the current book, cancels playback and removes the notification. Any other action
 * is ignored.
 */
package com.baidu.searchbox.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.util.Utility;

public class VoicePlayReceiver extends BroadcastReceiver {
    public final ReaderManagerCallbackImpl owner;

    public VoicePlayReceiver(ReaderManagerCallbackImpl owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null action matches none of the branches, because TextUtils.equals accepts null.
        String action = intent.getAction();
        if (TextUtils.equals("com.baidu.searchbox.novel.voice_play", action)) {
            if (ReaderManagerCallbackImpl.DEBUG) {
                Log.d("ReaderManagerCallbackImpl", "play button clicked");
            }
            ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).resumePlayTxt();
        } else if (TextUtils.equals("com.baidu.searchbox.novel.voice_pause", action)) {
            ReaderManagerCallbackImpl.setCurrentTxtId(this.owner, "");
            ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).pausePlayTxt();
        } else if (TextUtils.equals("com.baidu.searchbox.novel.close_noti", action)) {
            // The current book is cleared first, so the owner holds none when playback is
            // cancelled and cancelPlayNotification runs.
            ReaderManagerCallbackImpl.setCurrentBook(this.owner, (BookInfo) null);
            ReaderManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).cancelPlayTxt();
            this.owner.cancelPlayNotification();
        } else if (TextUtils.equals("android.net.conn.CONNECTIVITY_CHANGE", action)) {
            // Runs on any connectivity change that leaves the device off Wi-Fi, including mobile
            // data or no network. Only when the NOVELTTSDOWNLOAD preference flag is set are
            // default models fetched, so that NetworkChangeCallback can pause the download.
            if (!Utility.isWifiNetworkConnected(context)) {
                boolean isDownloading = CardPrefs.getInstance(AppContextHolder.getAppContext(), "NOVELTTSDOWNLOAD").getBoolean("NOVELTTSDOWNLOAD", false);
                if (isDownloading) {
                    TtsManager.getInstance("12").getServerDefaultModels("12", new NetworkChangeCallback(this));
                }
            }
        }
    }
}
