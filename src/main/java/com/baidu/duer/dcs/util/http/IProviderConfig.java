/*
 * Supplies a long-audio-request flag and a feed id string.
 */
package com.baidu.duer.dcs.util.http;

public interface IProviderConfig {
    boolean isLongAudioRequest();

    String getFeedId();
}
