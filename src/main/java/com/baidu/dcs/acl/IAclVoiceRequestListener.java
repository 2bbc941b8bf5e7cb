package com.baidu.dcs.acl;

/**
 * Told when the uplink has ended or cancelled a voice request.
 */
public interface IAclVoiceRequestListener {
    void onSucceed(boolean succeed);
}
