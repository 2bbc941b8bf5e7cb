package com.baidu.searchbox.liveshow.presenter.widget;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.chat.TeletextItemView;

/**
 * Receives media binding, selection, visibility, removal and refresh events for message items.
 */
public interface WidgetCallback {

    void openImage(LiveMessage.MediaContent media);

    void togglePinned(LiveMessage message, boolean selected);

    void stopVoice(TeletextItemView itemView, LiveMessage.MediaInfo media);
    void playVoice(TeletextItemView itemView, LiveMessage.MediaInfo media);
    void confirmDeleteMessage(LiveMessage item);
    void onMessageClick(LiveMessage item);
    void copyMessageText(final LiveMessage item);

    void stopPlayingVoice();
}
