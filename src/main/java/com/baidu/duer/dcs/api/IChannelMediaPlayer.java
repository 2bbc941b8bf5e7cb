/*
 * A media player that also carries an active flag, which its users set and read.
 */
package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.api.player.IMediaPlayer;

public interface IChannelMediaPlayer extends IMediaPlayer {
    void setActive(boolean active);
    boolean isActive();
}
