/*
 * Carries one event's text, session id, audio message, live message and room together.
 */
package com.baidu.searchbox.liveshow.model;

import com.baidu.searchbox.liveshow.audio.AudioMessage;

public class LiveEvent {
    public String msg;
    public String sessionId;
    public AudioMessage audioMessage;
    public LiveMessage liveMessage;
    public LiveRoom liveRoom;
}
