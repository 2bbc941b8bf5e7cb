/*
 * Passes an error code to the scheduler: while animating it replaces any voiceCache content with a
 * TYPE_ERROR entry holding the code, with no Speak check since there is no payload, and otherwise
 * calls executeErrorPayload at once unless a plugin install is running.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.music.callback.MusicPlayer;

public class ErrorTask implements Runnable {

    public final EchoScheduler.SemanticListener owner;
    public final int errorCode;

    public ErrorTask(EchoScheduler.SemanticListener owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (this.owner.scheduler.animating) {
            if (this.owner.scheduler.voiceCache == null) {
                this.owner.scheduler.voiceCache = this.owner.scheduler.new VoiceCache();
            } else {
                this.owner.scheduler.voiceCache.clear();
            }
            this.owner.scheduler.voiceCache.setType(EchoScheduler.TYPE_ERROR);
            this.owner.scheduler.voiceCache.setErrorCode(this.errorCode);
        } else if (!MusicPlayer.getInstance().isPluginInstalling()) {
            this.owner.scheduler.executeErrorPayload(this.errorCode);
        }
    }
}
