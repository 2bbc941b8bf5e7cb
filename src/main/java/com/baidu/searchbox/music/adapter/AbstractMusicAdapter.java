/*
 * Abstract base for music adapters that keeps a list of MusicPlayerView objects and forwards play
 * state, metadata, progress, download and mode updates to every registered view, in the order they
 * were registered. It also holds two ready flags and the latest pushed payload, which are stored
 * without notifying any view. Subclasses supply init and the remaining AdapterCallback operations.
 * By default getPlayState reports STOP, getExtras returns null, and the mode and extras hooks do
 * nothing.
 */
package com.baidu.searchbox.music.adapter;

import android.util.ArrayMap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.MusicPlayerView;

import java.util.LinkedList;

public abstract class AbstractMusicAdapter implements AdapterCallback {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Dispatch order follows this list, and the for-each loops fail with
     * ConcurrentModificationException if a view adds or removes itself while being notified.
     */
    public LinkedList<MusicPlayerView> callbacks = new LinkedList<>();

    public abstract void init();

    /**
     * Null views are ignored, and a view already present (by equals) is not added again, so
     * registering twice still gives one notification per dispatch.
     */
    protected void addUiCallback(MusicPlayerView callback) {
        if (callback != null) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Removing a view that is not registered leaves the list unchanged.
     */
    protected void removeUiCallback(MusicPlayerView callback) {
        if (DEBUG) Log.d("AbstractMusicAdapter", "——> removeUICallback: ");
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    protected void setPlayState(MusicPlayState state) {
        for (MusicPlayerView callback : callbacks) {
            callback.setPlayState(state);
        }
    }

    /**
     * Unlike setPlayState, this calls updatePlayState and passes the finished flag through to each
     * view.
     */
    public void dispatchPlayState(MusicPlayState state, boolean finished) {
        for (MusicPlayerView callback : callbacks) {
            callback.updatePlayState(state, finished);
        }
    }

    /**
     * This only informs the views, while setFlags only stores the fields, so keeping both in step
     * takes both calls.
     */
    protected void dispatchPlayFlags(boolean isPlayEnabled, boolean isDefaultUi) {
        for (MusicPlayerView callback : callbacks) {
            callback.setControlState(isPlayEnabled, isDefaultUi);
        }
    }

    protected void setPlayEnabled(boolean enabled) {
        for (MusicPlayerView callback : callbacks) {
            callback.setPlayEnabled(enabled);
        }
    }

    protected void setTitle(String title) {
        if (DEBUG) Log.d("AbstractMusicAdapter", "——> setTitle: " + callbacks.size());
        for (MusicPlayerView callback : callbacks) {
            callback.setTitle(title);
        }
    }

    protected void setArtist(String artist) {
        for (MusicPlayerView callback : callbacks) {
            callback.setArtist(artist);
        }
    }

    protected void setAlbum(String album) {
        for (MusicPlayerView callback : callbacks) {
            callback.setAlbum(album);
        }
    }

    protected void setImage(String url) {
        for (MusicPlayerView callback : callbacks) {
            callback.setImage(url);
        }
    }

    protected void setDuration(final int duration) {
        for (MusicPlayerView callback : callbacks) {
            callback.setDuration(duration);
        }
    }

    protected void dispatchProgress(int posMs, int remainMs) {
        for (MusicPlayerView callback : callbacks) {
            callback.setProgress(posMs, remainMs);
        }
    }

    /**
     * No-op by default; subclasses override to react to mode changes.
     */
    @Override
    public void onModeWillChange(int currentMode, int newMode) {

    }

    /**
     * Does nothing by default, like onModeWillChange.
     */
    @Override
    public void onModeChanged(int oldMode, int newMode) {

    }

    protected void setDownloadProgress(int progress) {
        for (MusicPlayerView callback : callbacks) {
            callback.setDownloadProgress(progress);
        }
    }

    protected void setPlayMode(int mode) {
        for (MusicPlayerView callback : callbacks) {
            callback.setPlayMode(mode);
        }
    }

    protected void setDownloadState(DownloadState state) {
        for (MusicPlayerView callback : callbacks) {
            callback.setDownloadState(state);
        }
    }

    // ready flags
    public boolean playEnabled;
    public boolean defaultUi;

    /**
     * Only stores the flags, and isPlayEnabled returns false until this has set playEnabled to
     * true.
     */
    public void setFlags(boolean enabled, boolean defaultUi) {
        this.playEnabled = enabled;
        this.defaultUi = defaultUi;
    }

    public boolean isPlayEnabled() {
        return this.playEnabled;
    }

    public void setDefaultUI(boolean defaultUi) {
        for (MusicPlayerView callback : callbacks) {
            callback.setDefaultUI(defaultUi);
        }
    }

    public void refreshUi() {
        for (MusicPlayerView callback : callbacks) {
            callback.resetUi();
        }
    }

    /**
     * Ignores data unless a subclass overrides it.
     */
    public void dispatchExtras(ArrayMap<String, Object> data) {
    }

    public void dispatchTimes(int position, int totalDuration, int duration) {
        for (MusicPlayerView callback : callbacks) {
            callback.setTimeProgress(position, totalDuration, duration);
        }
    }

    @SuppressWarnings("unchecked")
    public void setPlayDataModel(BoxBasePayload payload) {
        for (MusicPlayerView callback : callbacks) {
            callback.setPlayDataModel(payload);
        }
    }

    /**
     * Callers must handle null, since the base adapter has no extras.
     */
    public ArrayMap<String, Object> getExtras() {
        return null;
    }

    @Override
    public void setPlayingState(boolean b) {

    }

    /**
     * Reports STOP regardless of actual playback unless a subclass overrides it.
     */
    public MusicPlayState getPlayState() {
        return MusicPlayState.STOP;
    }

    ///////////// payload

    public BoxBasePayload payload;

    // 推送数据
    public void setPayload(BoxBasePayload payload) {
        // Views are not told about the new payload; setPlayDataModel is the call that forwards a
        // payload to them.
        this.payload = payload;
    }

    public BoxBasePayload getPayload() {
        return payload;
    }
}
