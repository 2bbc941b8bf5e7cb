/*
 * Ends the running UBC flow for the activity's current music mode and begins a fresh one whenever
 * an event arrives, storing the new flow handle back on the activity.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.appframework.AppForegroundEvents;
import com.baidu.searchbox.appframework.event.FrameworkEvent;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.ubc.UBC;

import rx.functions.Action1;

public class FlowResultAction implements Action1<FrameworkEvent> {
    public final MusicActivity activity;

    public FlowResultAction(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public void call(FrameworkEvent callback) {
        onFlowResult(callback);
    }

    public void onFlowResult(AppForegroundEvents.TicketListCallback callback) {
        // A false backend flag ends and replaces playFlow; a true one ends and replaces extraFlow.
        // Mode 1 reports as "tts" and mode 2 as "aladdin". Any other mode reports nothing, but the
        // flow slot is still replaced.
        if (!callback.backend) {
            if (this.activity.mMode == 1) {
                MusicUbcReporter.endSimpleFlow("full", "tts", "frontend", this.activity.playFlow);
            } else if (this.activity.mMode == 2) {
                MusicUbcReporter.endSimpleFlow("full", "aladdin", "frontend", this.activity.playFlow);
            }
            // The old flow is ended before the new "443" flow is begun, so the next event always
            // has a handle to close.
            this.activity.playFlow = UBC.beginFlow("443");
        } else {
            if (this.activity.mMode == 1) {
                MusicUbcReporter.endSimpleFlow("full", "tts", "backend", this.activity.extraFlow);
            } else if (this.activity.mMode == 2) {
                MusicUbcReporter.endSimpleFlow("full", "aladdin", "backend", this.activity.extraFlow);
            }
            this.activity.extraFlow = UBC.beginFlow("443");
        }
    }
}
