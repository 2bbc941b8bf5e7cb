/*
 * Seeks to the player's stored start position and starts playback, then resets that position to 0
 * so a later prepare will not seek again.
 */
package com.baidu.searchbox.music.callback;

public class SeekAndPlayTask implements Runnable {
    public final PreparedListener listener;

    public SeekAndPlayTask(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.player.seek(MusicPlayer.getStartPosition(listener.player));
        listener.player.play();
        MusicPlayer.setStartPosition(listener.player, 0);
    }
}
