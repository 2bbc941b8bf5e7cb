/*
 * Runnable that plays a search-box audio directive off the caller's thread: it hands the payload
 * to AudioPlayerModule and reports any exception to the module's callback as onError(4, null).
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;

public class AudioPlayTask implements Runnable {
    public final AudioPlayerModule player;
    public final Directive directive;

    public AudioPlayTask(AudioPlayerModule player, Directive directive) {
        this.player = player;
        this.directive = directive;
    }

    @Override
    public void run() {
        // A payload that is not a SearchBoxAudio also ends in the catch.
        try {
            SearchBoxAudio audio = (SearchBoxAudio) directive.payload;
            AudioPlayerModule.handleAudioPlay(player, audio, AudioPlayerModule.getCallback(player));
        } catch (Exception e) {
            AudioPlayerModule.getCallback(player).onError(4, null);

        }
    }
}
