/*
 * Delivers a business response to the EchoScheduler behind the listener. While the scheduler is
 * animating and the payload is not a Speak, the response is not run but parked in voiceCache,
 * created or cleared first so it holds only this entry, tagged TYPE_BIZ with the request id and
 * payload. Otherwise executeBizCommand runs at once, unless a MusicPlayer plugin install is in
 * progress, in which case the response is dropped.
 */
package com.baidu.searchbox.music.adapter;

import android.util.Log;

import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.Speak;
import com.baidu.searchbox.music.callback.MusicPlayer;

public class BizResponseTask implements Runnable {

    public final EchoScheduler.SemanticListener owner;
    public final BoxBasePayload payload;
    public final int requestId;

    public BizResponseTask(EchoScheduler.SemanticListener owner, BoxBasePayload payload, int requestId) {
        this.owner = owner;
        this.payload = payload;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (this.owner.scheduler.animating && !(this.payload instanceof Speak)) {
            if (this.owner.scheduler.voiceCache == null) {
                this.owner.scheduler.voiceCache = this.owner.scheduler.new VoiceCache();
            } else {
                this.owner.scheduler.voiceCache.clear();
            }
            this.owner.scheduler.voiceCache.setType(EchoScheduler.TYPE_BIZ);
            this.owner.scheduler.voiceCache.setBizType(this.requestId);
            this.owner.scheduler.voiceCache.setBizPayload(this.payload);
        } else if (!MusicPlayer.getInstance().isPluginInstalling()) {
            this.owner.scheduler.executeBizCommand(this.requestId, this.payload);
        }
        if (EchoScheduler.DEBUG) {
            Log.d("EchoScheduler_p", " after onBizResponse: ");
        }
    }
}
