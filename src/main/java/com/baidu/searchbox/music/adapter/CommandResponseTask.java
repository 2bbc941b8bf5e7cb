/*
 * Same deferral scheme as BizResponseTask but for command responses: while the scheduler animates
 * and the payload is not a Speak, the command is stored in voiceCache as TYPE_COMMAND with its id
 * and payload; otherwise executeCommandPayload runs at once unless a plugin install is under way,
 * when it is dropped.
 */
package com.baidu.searchbox.music.adapter;

import android.util.Log;

import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.Speak;
import com.baidu.searchbox.music.callback.MusicPlayer;

public class CommandResponseTask implements Runnable {

    public final EchoScheduler.SemanticListener owner;
    public final BoxBasePayload payload;
    public final int requestId;

    public CommandResponseTask(EchoScheduler.SemanticListener owner, BoxBasePayload payload, int requestId) {
        this.owner = owner;
        this.payload = payload;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (this.owner.scheduler.animating && !(this.payload instanceof Speak)) {
            if (this.owner.scheduler.voiceCache == null) {
                this.owner.scheduler.voiceCache = this.owner.scheduler.new VoiceCache();
            } else if (!(this.owner.scheduler.voiceCache.getBizType() == 2 ||
                    this.owner.scheduler.voiceCache.getBizType() == 1)) {
                this.owner.scheduler.voiceCache.clear();
            }
            this.owner.scheduler.voiceCache.setType(EchoScheduler.TYPE_COMMAND);
            this.owner.scheduler.voiceCache.setCommandType(this.requestId);
            this.owner.scheduler.voiceCache.setCommandPayload(this.payload);
        } else if (!MusicPlayer.getInstance().isPluginInstalling()) {
            this.owner.scheduler.executeCommandPayload(this.requestId, this.payload);
        }
        if (EchoScheduler.DEBUG) {
            Log.d("EchoScheduler_p", " after onCommandResponse: ");
        }
    }
}
