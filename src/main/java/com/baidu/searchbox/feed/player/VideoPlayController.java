/*
 * Keeps one process-wide controller that groups video players under string keys and starts or
 * stops them. addPlayer registers holders per key unless paused, play posts a delayed task to the
 * main thread, and stop halts a key's playing holders and empties its list. pause does the same
 * and blocks new registrations until resume. The map, current key, paused flag and callback are
 * shared mutable fields with no locking. playFirst and stopOthers work on one holder list to start
 * a single ready player or trim extra ones.
 */
package com.baidu.searchbox.feed.player;

import com.baidu.searchbox.feed.template.interfaces.VideoPlayable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.searchbox.feed.model.DownloadAdItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayController {
    public static final VideoPlayController SHARED = new VideoPlayController();

    /**
     * Each key maps to an ArrayList of holders; the list stays in the map after stop, so later
     * adds reuse it.
     */
    public HashMap<String, List<VideoPlayable>> players = new HashMap<>(2);
    public String currentKey;
    public boolean paused;
    public Callback callback;
    public interface Callback {
        void onResult(DownloadAdItemData.VideoEntity videoEntity);
    }

    public static VideoPlayController getInstance() {
        return SHARED;
    }

    private VideoPlayController() {

    }

    public String getCurrentKey() {
        return currentKey;
    }

    public void setCurrentKey(String key) {
        currentKey = key;
    }

    public void stop(String key) {
        if (checkValidKey(key)) {
            List<VideoPlayable> holderList = players.get(key);
            if (holderList != null) {
                for (VideoPlayable holder : holderList) {
                    if (holder.isPlaying()) {
                        holder.stop();
                    }
                }
            }
            // Clearing drops every holder, so the key has no players until addPlayer runs again.
            if (holderList != null) {
                holderList.clear();
            }
        }
    }

    public void play(String key) {
        // Uses a fixed 200 ms delay before the play task runs.
        playDelayed(key, 200);
    }

    public void playDelayed(String key, int delay) {
        // A new main-looper Handler is made on each call, so the task runs on the UI thread after
        // delay ms, and tasks posted earlier are not cancelled.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PlayTask(this, key), delay);
    }

    public void resume() {
        paused = false;
    }

    public void pause(String key) {
        stop(key);
        paused = true;
    }

    public void addPlayer(String key, VideoPlayable holder) {
        if (checkValidKey(key)) {
            List<VideoPlayable> holderList = players.get(key);
            if (holderList == null) {
                holderList = new ArrayList<>(2);
                // While paused, a fresh list is built but never stored, and the check below also
                // refuses the add, so nothing is registered.
                if(!paused) {
                    players.put(key, holderList);
                }
            }
            // contains uses equals, so the same holder is never listed twice under one key.
            if (!holderList.contains(holder) && !paused) {
                holderList.add(holder);
            }
        }
    }

    public void removePlayer(String key, VideoPlayable holder) {
        // Unlike addPlayer, this also checks the holder, so a null holder is ignored.
        if (checkValidKey(key, holder)) {
            List<VideoPlayable> holderList = players.get(key);
            if (holderList != null) {
                holderList.remove(holder);
            }
        }
    }

    // Valid when the key is not empty and none of the given values is null
    boolean checkValidKey(String key, Object... values) {
        // For example, checkValidKey("a") with no values passes, while an empty key or any null
        // value fails.
        boolean result = !TextUtils.isEmpty(key) && values != null;
        if (result) {
            for (Object v : values) {
                if (v == null) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Plays the first holder that is both allowed to auto play and ready, then reports its video entity; if none
     * matches, nothing happens.
     */
    void playFirst(List<VideoPlayable> holderList) {
        if (holderList != null && holderList.size() > 0) {
            VideoPlayable firstPlayable = null;
            for (VideoPlayable holder : holderList) {
                if (holder.isAutoPlayAllowed() && holder.isVideoReady()) {
                    firstPlayable = holder;
                    break;
                }
            }
            if (firstPlayable != null) {
                firstPlayable.play();
                if (callback != null) {
                    callback.onResult(firstPlayable.getVideoEntity());
                }
            }
        }
    }

    // Keeps the first ready player that is playing and stops all other playing ones
    boolean stopOthers(List<VideoPlayable> holderList) {
        boolean playing = false;
        if (holderList != null && holderList.size() > 0) {
            for (VideoPlayable holder : holderList) {
                if (holder.isPlaying()) {
                    // For [A playing but not ready, B playing and ready, C playing and ready], A
                    // and C are stopped, B keeps playing, and true is returned.
                    if (holder.isVideoReady()
                            && !playing) {
                        playing = true;
                    } else {
                        holder.stop();
                    }
                }
            }
        }
        return playing;
    }

}
