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
        // While responses are cached, the error replaces whatever the cache held and is kept as
        // TYPE_ERROR for later. Otherwise it is handled now, or dropped while the plugin is
        // installing.
        if (EchoScheduler.shouldCacheResponse(this.owner.scheduler)) {
            if (EchoScheduler.getVoiceCache(this.owner.scheduler) == null) {
                EchoScheduler.setVoiceCache(this.owner.scheduler, this.owner.scheduler.new VoiceCache());
            } else {
                EchoScheduler.getVoiceCache(this.owner.scheduler).clear();
            }
            EchoScheduler.getVoiceCache(this.owner.scheduler).setType(EchoScheduler.TYPE_ERROR);
            EchoScheduler.getVoiceCache(this.owner.scheduler).setErrorCode(this.errorCode);
        } else if (!MusicPlayer.getInstance().isPluginInstalling()) {
            EchoScheduler.handleError(this.owner.scheduler, this.errorCode);
        }
    }
}
