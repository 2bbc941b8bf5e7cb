/*
 * Common contract for label views: bind a CardLabel, optionally with TTS, and start or stop the
 * TTS indicator.
 */
package com.baidu.searchbox.echoshow.card.label;

import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

public interface CardLabelRenderer {

    void bindLabel(BoxBasePayload.CardLabel label);

    void bindLabel(BoxBasePayload.CardLabel label, boolean showTTS);

    void startTts();

    void stopTts();
}
