/*
 * Relays voice playback start and stop events from a TeletextVoicePresenter to the owning
 * TeletextItemView's WidgetCallback, passing the owner view along with the media info; an event is
 * dropped when the owner has no callback set.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.widget.TeletextVoicePresenter;

public class TeletextItemListener implements TeletextVoicePresenter.VoicePlayCallback {

    public final TeletextItemView owner;

    public TeletextItemListener(TeletextItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onVoicePlay(LiveMessage.MediaInfo mediaInfo) {
        if (owner.callback != null) {
            owner.callback.playVoice(owner, mediaInfo);
        }
    }

    @Override
    public void onVoiceStop(LiveMessage.MediaInfo mediaInfo) {
        if (owner.callback != null) {
            owner.callback.stopVoice(owner, mediaInfo);
        }
    }
}
