package com.baidu.searchbox.music;

import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;

/**
 * Callbacks the player uses to push its state into the UI.
 */
public interface MusicPlayerView {

    /**
     * Update UI text picture and other elements.
     */
    void resetUi();

    /**
     * Update player state.
     *
     * @param state     The sync state of player.
     * @param forceSync Force to synchronize UI to current state.
     */
    void updatePlayState(MusicPlayState state, boolean forceSync);

    void setPlayMode(int mode);

    /**
     * Each flag, when true, disables the matching previous or next control.
     */
    void setControlState(boolean disablePrev, boolean disableNext);

    void setDownloadState(DownloadState state);

    void setPlayEnabled(boolean able);

    void setTitle(String title);

    void setAlbum(String album);

    void setImage(String url);

    void setArtist(String artist);

    /**
     * The duration is given in milliseconds.
     */
    void setDuration(int millis);

    void setDefaultUI(boolean isPlay);

    void setProgress(int position, int duration);

    void setDownloadProgress(int progress);

    /**
     * Return current layout's mode.
     */
    int getMode();

    void setPlayDataModel(BoxBasePayload payload);

    void setPlayState(MusicPlayState state);

    /**
     * Like setProgress, but also passes a percentage value.
     */
    void setTimeProgress(int position, int duration, int percentage);
}
