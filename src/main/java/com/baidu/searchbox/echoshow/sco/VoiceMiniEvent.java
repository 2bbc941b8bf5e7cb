package com.baidu.searchbox.echoshow.sco;

/**
 * Event sent on the RxBus when the echo show mini player's voice session changes. Action 1: the
 * session has finished (EchoScheduler.onDuerosFinished), so the home feed may start voice wake-up
 * again.
 */
public class VoiceMiniEvent {
    private final int action;

    public VoiceMiniEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
