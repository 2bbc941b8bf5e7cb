package com.baidu.duer.dcs.util.devicemodule.voiceinput.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The ListenStarted event: how the user talks ("CLOSE_TALK" near the device, or from afar).
 */
public class ListenStartedPayload extends Payload {
    private String profile;

    public String getProfile() {
        return profile;
    }
}
