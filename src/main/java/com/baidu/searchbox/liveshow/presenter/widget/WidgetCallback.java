package com.baidu.searchbox.liveshow.presenter.widget;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.chat.TeletextItemView;

/**
 * Handles the actions of message items: opening images, pinning, playing and stopping voice,
 * deleting, clicking and copying messages.
 */
public interface WidgetCallback {

    void openImage(LiveMessage.MediaContent media);

    void togglePinned(LiveMessage message, boolean isPinned);

    void stopVoice(TeletextItemView itemView, LiveMessage.MediaInfo media);
    void playVoice(TeletextItemView itemView, LiveMessage.MediaInfo media);
    void confirmDeleteMessage(LiveMessage item);
    void onMessageClick(LiveMessage item);
    void copyMessageText(final LiveMessage item);

    void stopPlayingVoice();
}
