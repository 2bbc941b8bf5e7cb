package com.baidu.searchbox.music;

import com.baidu.searchbox.appframework.ButtonTouchListener;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.ubc.UBC;

import rx.functions.Action1;

public class FlowResultAction implements Action1<ButtonTouchListener.TicketListCallback> {
    public final MusicActivity activity;

    public FlowResultAction(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public void call(ButtonTouchListener.TicketListCallback callback) {
        onFlowResult(callback);
    }

    /**
     * The backend flag picks which flow is ended and restarted. Mode 1 reports as tts and mode 2
     * as aladdin. Any other mode ends nothing, but a new "443" flow still replaces the stored one.
     */
    public void onFlowResult(ButtonTouchListener.TicketListCallback callback) {
        if (!callback.backend) {
            if (MusicActivity.getModeOf(this.activity) == 1) {
                MusicUbcReporter.endSimpleFlow("full", "tts", "frontend", MusicActivity.getFrontendFlow(this.activity));
            } else if (MusicActivity.getModeOf(this.activity) == 2) {
                MusicUbcReporter.endSimpleFlow("full", "aladdin", "frontend", MusicActivity.getFrontendFlow(this.activity));
            }
            MusicActivity.setFrontendFlow(this.activity, UBC.beginFlow("443"));
        } else {
            if (MusicActivity.getModeOf(this.activity) == 1) {
                MusicUbcReporter.endSimpleFlow("full", "tts", "backend", MusicActivity.getBackendFlow(this.activity));
            } else if (MusicActivity.getModeOf(this.activity) == 2) {
                MusicUbcReporter.endSimpleFlow("full", "aladdin", "backend", MusicActivity.getBackendFlow(this.activity));
            }
            MusicActivity.setBackendFlow(this.activity, UBC.beginFlow("443"));
        }
    }
}
