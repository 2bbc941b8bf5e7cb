/*
 * Supplies defaults for the optional config methods: null ASR key, URLs and feed id, and
 * long-audio mode off, leaving pid, clientId and httpProxy to subclasses.
 */
package com.baidu.duer.dcs.api.config;

public abstract class AbstractSdkConfigProvider implements SdkConfigProvider {
    @Override
    public String getAsrAppKey() {
        return null;
    }

    @Override
    public String getAsrUrl() {
        return null;
    }

    @Override
    public String getEventUrl() {
        return null;
    }

    @Override
    public String getFeedId() {
        return null;
    }

    @Override
    public boolean isLongAudioRequest() {
        return false;
    }
}
