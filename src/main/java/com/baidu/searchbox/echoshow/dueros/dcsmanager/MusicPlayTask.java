/*
 * Runs one play directive away from the thread that created it. It casts the payload to
 * SearchBoxAudio and hands it, with the module's callback, to MusicPlayerModule.handleAudio. Any
 * exception, including a payload of the wrong type, becomes error code 4 on that callback.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;

public class MusicPlayTask implements Runnable {
    public final MusicPlayerModule player;
    public final Directive directive;

    public MusicPlayTask(MusicPlayerModule player, Directive directive) {
        this.player = player;
        this.directive = directive;
    }

    @Override
    public void run() {
        try {
            SearchBoxAudio audio = (SearchBoxAudio) directive.payload;
            MusicPlayerModule.handleAudio(player, audio, MusicPlayerModule.getCallback(player));
        } catch (Exception e) {
            MusicPlayerModule.getCallback(player).onError(4, null);

        }
    }
}
