/*
 * Reacts on the UI thread to a player status change. The reason is the progress value from
 * TtsStatusListener, or -1 for other events. When player status 3 coincides with reason 1, it
 * requeues the unspoken text and stops. When the status is 2, it marks the adapter as paused.
 */
package com.baidu.searchbox.echoshow.tts;

import android.util.Log;

import com.baidu.searchbox.feed.tts.FeedTTSController;
import com.baidu.searchbox.feed.tts.player2.TtsData;
import com.baidu.searchbox.music.MusicPlayState;

import java.util.ArrayList;

public class StatusChangeTask implements Runnable {
    public final TtsStatusListener owner;
    public final int reason;

    public StatusChangeTask(TtsStatusListener owner, int reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (EchoshowTTSAdapter.DEBUG) {
            Log.d(EchoshowTTSAdapter.TAG, "statusChangeCallback====>  reason = " + reason);
        }
        int status = FeedTTSController.getInstance().getPlayerStatus();

        if (status == 3 && reason == 1 ) {
            TtsData data = FeedTTSController.getInstance().getCurrentSpeak();

            // The current sentence plus all pending sentences form the unspoken remainder of the
            // item. That remainder goes back to the head of the data list, so the next start from
            // STOP resumes with the current sentence.
            StringBuilder sb = new StringBuilder(data.data);
            if (EchoshowTTSAdapter.getPendingSentences(owner.adapter) != null) {
                for (String s : EchoshowTTSAdapter.getPendingSentences(owner.adapter)) {
                    sb.append(s);
                }
            }

            if (EchoshowTTSAdapter.getDataList(owner.adapter) == null) {
                EchoshowTTSAdapter.setDataListField(owner.adapter, new ArrayList<String>());
            }
            EchoshowTTSAdapter.getDataList(owner.adapter).add(0, sb.toString());
            // getExtras stops the controller and sets the state to STOP, so the next
            // onPlayIndexChanged takes the loadNextDataItem path.
            owner.adapter.getExtras();

        } else if (status == 2) {
            // The field is set first, and then the same value is pushed to the views through
            // setPlayState.
            EchoshowTTSAdapter.setPlayStateField(owner.adapter, MusicPlayState.PAUSE);
            EchoshowTTSAdapter.applyPlayState(owner.adapter, EchoshowTTSAdapter.readPlayState(owner.adapter));

        }
    }


}
