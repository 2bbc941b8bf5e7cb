/*
 * Runnable that asks VoiceSearchManager to pull sync data for the given context and URL;
 * SpeechDispatcher posts it to the UI thread with the decoded voice URL.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;

public class VoiceSyncTask implements Runnable {

    public final UnitedSchemeDispatcher.SpeechDispatcher holder;
    public final Context context;
    public final String url;

    public VoiceSyncTask(UnitedSchemeDispatcher.SpeechDispatcher holder, Context context, String url) {
        this.holder = holder;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        VoiceSearchManager.getInstance().pullSyncData(context, url);
    }
}
