package com.baidu.duer.dcs.api.player;

/**
 * The player that the DCS SDK plays speech and audio with (DcsSdkBuilder.withMediaPlayer).
 */
public interface IMediaPlayer {
}
