/*
 * Keeps one shared player object that mirrors the state of a plugin-hosted music player and
 * forwards commands to MusicManager. Playback commands check isAvailable, which needs serviceReady
 * (set by MusicPluginLoadCallback after a successful load) and an installed plugin. Static helpers
 * near the top let companion callback classes in this package write fields and reach private
 * methods, and the notify* methods pass the stored values to every registered PlayerCallback. A
 * main-looper PlayerHandler polls duration, position and buffer while the progress timer runs, and
 * it also does the seek-then-play for a stored start position. Each method first offers its call
 * to the static interceptable, and a non-null result replaces the normal body.
 */
package com.baidu.searchbox.music.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.install.ProgressFormatter;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.LinkedList;

public class MusicPlayer {
    /**
     * When this is non-null, every method passes its call here first, and a non-null
     * InterceptResult skips the body; getters then return the value carried in that result.
     */
    public static Interceptable interceptable;
    public static final boolean DEBUG = AppConfig.isDebug();
    public MusicPlayState playState;
    public ArrayList<Song> songList;
    public Song currentSong;
    /**
     * Starts at 1; setPlayMode maps any value above 3 back to 1 before storing it.
     */
    public int playMode = 1;
    /**
     * Index given to the last non-empty playSongListWithOffset call; MusicPluginLoadCallback
     * replays songList from this index once the plugin loads.
     */
    public int position;
    public int startPosition;
    /**
     * Offset that appendSongs passes to the manager. It starts at list index plus list size, so
     * index 2 with 5 songs gives 7, and it grows by the size of every append or insert.
     */
    public int queueLength;
    public int duration;
    public int currentPosition;
    public int bufferPercent;
    public PlayerHandler handler;
    public boolean pluginInstalling = false;
    /**
     * One shared listener array, handed to the manager by registerInvokeListener.
     */
    public InvokeListener[] playStateListeners = {new PlayStateListener(this)};
    public boolean serviceReady;
    public MusicExternalHandler callMonitor;
    public LinkedList<PlayerCallback> playerCallbacks;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built player; release
     * sets it back to null.
     */
    public static volatile MusicPlayer instance;
    /**
     * Application context set in init; isAvailable uses it to ask whether the plugin is installed.
     */
    public static Context mContext;

    /**
     * Each static setter stores the value on the given player and returns that same value, so
     * callers can use it inline.
     */
    public static int setDuration(MusicPlayer player, int duration) {
        player.duration = duration;
        return duration;
    }

    public static MusicPlayState setPlayState(MusicPlayer player, MusicPlayState playState) {
        player.playState = playState;
        return playState;
    }

    public static Song setCurrentSong(MusicPlayer player, Song currentSong) {
        player.currentSong = currentSong;
        return currentSong;
    }

    public static boolean getPluginInstalling(MusicPlayer player) {
        return player.pluginInstalling;
    }

    public static boolean setPluginInstalling(MusicPlayer player, boolean pluginInstalling) {
        player.pluginInstalling = pluginInstalling;
        return pluginInstalling;
    }

    public static int setCurrentPosition(MusicPlayer player, int currentPosition) {
        player.currentPosition = currentPosition;
        return currentPosition;
    }

    public static void accessRegisterPlaybackListener(MusicPlayer player) {
        player.registerPlaybackListener();
    }

    public static boolean setServiceReady(MusicPlayer player, boolean serviceReady) {
        player.serviceReady = serviceReady;
        return serviceReady;
    }

    public static int setBufferPercent(MusicPlayer player, int bufferPercent) {
        player.bufferPercent = bufferPercent;
        return bufferPercent;
    }

    public static void accessRegisterInvokeListener(MusicPlayer player) {
        player.registerInvokeListener();
    }

    public static int getPlayMode(MusicPlayer player) {
        return player.playMode;
    }

    public static int setStartPosition(MusicPlayer player, int startPosition) {
        player.startPosition = startPosition;
        return startPosition;
    }

    public static void accessAddPreparedListener(MusicPlayer player) {
        player.addPreparedListener();
    }

    public static ArrayList getSongs(MusicPlayer player) {
        return player.songList;
    }

    public static int getPosition(MusicPlayer player) {
        return player.position;
    }

    public static void accessNotifyInvokeFail(MusicPlayer player) {
        player.notifyInvokeFail();
    }

    public static void accessRegisterStateListener(MusicPlayer player) {
        player.registerStateListener();
    }

    public static int getStartPosition(MusicPlayer player) {
        return player.startPosition;
    }

    public static void accessRegisterDurationListener(MusicPlayer player) {
        player.registerDurationListener();
    }

    public static void accessRegisterPositionListener(MusicPlayer player) {
        player.registerPositionListener();
    }

    public static void accessRegisterBufferListener(MusicPlayer player) {
        player.registerBufferListener();
    }

    /**
     * STOP is only the starting value, because init replaces it with READY unless the interceptor
     * takes the call.
     */
    private MusicPlayer() {
        playState = MusicPlayState.STOP;
        init();
    }

    /**
     * Double-checked locking: the second read inside the lock stops two threads from each building
     * a player. After release clears instance, the next call builds a new player.
     */
    public static MusicPlayer getInstance() {
        Interceptable interceptor = interceptable;
        if (interceptor != null) {
            InterceptResult result = interceptor.invokeV(31582, null);
            if (result != null) {
                return (MusicPlayer) result.objValue;
            }
        }
        MusicPlayer player = instance;
        if (player == null) {
            synchronized (MusicPlayer.class) {
                player = instance;
                if (player == null) {
                    player = new MusicPlayer();
                    instance = player;
                }
            }
        }
        return player;
    }

    /**
     * Call-state listening lets play refuse to start during a phone call. The handler is bound to
     * the main looper, so polling and the delayed start run on the UI thread.
     */
    private void init() {
        Interceptable interceptor = interceptable;
        // Runs the whole setup only when no interceptor is set or when the interceptor returns
        // null.
        if (interceptor == null || interceptor.invokeV(31603, this) == null) {
            mContext = AppRuntime.getAppContext();
            songList = new ArrayList<>();
            playerCallbacks = new LinkedList<>();
            playState = MusicPlayState.READY;
            callMonitor = new MusicExternalHandler(mContext);
            callMonitor.startCallStateListening();
            callMonitor.registerEvents();
            handler = new PlayerHandler(Looper.getMainLooper());
            if (DEBUG) {
                Log.d("MusicPlayer", "init");
            }
        }
    }

    /**
     * Asks the manager to load the plugin only while the service is not ready.
     * MusicPluginLoadCallback sets serviceReady when the load succeeds.
     */
    private void initPlayer() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31604, this) == null) {
            if (!serviceReady) {
                MusicManager.getInstance().initMusic(new MusicPluginLoadCallback(this));
            }
        }
    }

    /**
     * Reached through accessNotifyInvokeFail when the plugin load callback receives status 14.
     */
    private void notifyInvokeFail() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31583, this) == null) {
            if (DEBUG) {
                Log.d("MusicPlayer", "——> onInvokeFail: ");
            }
            for (PlayerCallback callback : playerCallbacks) {
                callback.notifyInvokeFailed();
            }
        }
    }

    /**
     * The manager is told to release only while the player is available, but local state is always
     * reset. That includes removing any pending progress message.
     */
    public void release() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31621, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().release(null);
            }
            serviceReady = false;
            // Clearing the singleton means later getInstance calls build a new player with fresh
            // lists and listeners.
            instance = null;
            songList = null;
            playerCallbacks.clear();
            playState = MusicPlayState.STOP;
            callMonitor.stopCallStateListening();
            callMonitor.unregisterEvents();
            stopProgressTimer();
            if (DEBUG) {
                Log.d("MusicPlayer", "release");
            }
        }
    }

    /**
     * Null callbacks and callbacks already in the list are ignored. The list keeps insertion
     * order, so every notify method reaches callbacks in the order they were added.
     */
    public void addPlayerCallback(PlayerCallback playerCallback) {
        Interceptable interceptor = interceptable;
        if ((interceptor == null || interceptor.invokeL(31561, this, playerCallback) == null) && playerCallback != null && !playerCallbacks.contains(playerCallback)) {
            playerCallbacks.add(playerCallback);
            if (DEBUG) {
                Log.d("MusicPlayer", "addPlayerCallback = " + playerCallback);
            }
        }
    }

    public ArrayList<Song> getSongList() {
        InterceptResult result;
        return (interceptable == null || (result = interceptable.invokeV(31584, this)) == null) ? songList : (ArrayList) result.objValue;
    }

    public Song getCurrentSong() {
        InterceptResult result;
        return (interceptable == null || (result = interceptable.invokeV(31564, this)) == null) ? currentSong : (Song) result.objValue;
    }

    /**
     * Finds the current song by linear search with equals. It returns 0 when the list is null or
     * empty, when there is no current song, or when no entry matches, so 0 can also mean the first
     * item.
     */
    public int getCurrentIndex() {
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeV(31599, this)) == null)) {
            return result.intValue;
        }
        if (!(songList == null || songList.size() <= 0 || currentSong == null)) {
            for (int i = 0; i < songList.size(); i++) {
                if (songList.get(i) != null && currentSong.equals(songList.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    public int getDuration() {
        InterceptResult result;
        return (interceptable == null || (result = interceptable.invokeV(31565, this)) == null) ? duration : result.intValue;
    }

    public MusicPlayState getPlayState() {
        InterceptResult result;
        return (interceptable == null || (result = interceptable.invokeV(31600, this)) == null) ? playState : (MusicPlayState) result.objValue;
    }

    public void playSongList(int index, ArrayList<Song> songs) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeIL(31559, this, index, songs) == null) {
            playSongListWithOffset(index, songs, 0);
        }
    }

    /**
     * initPlayer runs first so the plugin load starts even when the service is not ready. The
     * songs are still stored in songList, and a successful load replays them from position. With
     * null or empty songs only the load is requested.
     */
    public void playSongListWithOffset(int index, ArrayList<Song> songs, int startPlayPos) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeCommon(31560, this, new Object[]{Integer.valueOf(index), songs, Integer.valueOf(startPlayPos), null}) == null) {
            initPlayer();
            if (songs != null && songs.size() > 0) {
                songList.clear();
                songList.addAll(songs);
                this.position = index;
                this.queueLength = index;
                // The manager gets the caller's list, not songList. The local copy was already
                // filled above.
                MusicManager.getInstance().playSongList(index, songs, null, startPlayPos);
                if (DEBUG) {
                    Log.d("MusicPlayer", "setSongList = " + songs);
                }
                // queueLength ends as index plus song count, for example 0 + 4 = 4.
                this.queueLength += songs.size();
            }
        }
    }

    /**
     * Only changes the local current song, with no manager call; an index outside songs makes
     * ArrayList.get throw.
     */
    public void selectSong(int index, ArrayList<Song> songs) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeIL(31590, this, index, songs) == null) {
            currentSong = songs.get(index);
        }
    }

    /**
     * Fan-out methods like this send the stored field to every callback without checking whether
     * the value changed.
     */
    public void notifyPlayStateChanged() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31566, this) == null) {
            for (PlayerCallback callback : playerCallbacks) {
                callback.onPlayStateChanged(playState);
            }
        }
    }

    public void notifyPlayModeChanged() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31567, this) == null) {
            for (PlayerCallback callback : playerCallbacks) {
                callback.setPlayModeValue(this.playMode);
            }
        }
    }

    public void notifyDurationChanged() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31568, this) == null) {
            for (PlayerCallback callback : playerCallbacks) {
                callback.setSongDuration(this.duration);
            }
        }
    }

    public void notifyPositionChanged() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31569, this) == null) {
            for (PlayerCallback callback : playerCallbacks) {
                // The percent is worked out from duration and currentPosition by
                // ProgressFormatter, so it depends on duration having been reported first.
                callback.onProgressUpdate(this.currentPosition, ProgressFormatter.computePercent(this.duration, this.currentPosition));
            }
        }
    }

    public void notifyBufferChanged() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31570, this) == null) {
            for (PlayerCallback callback : playerCallbacks) {
                callback.onDownloadProgress(this.bufferPercent);
            }
        }
    }

    public void notifyCurrentSongChanged() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31571, this) == null) {
            for (PlayerCallback callback : playerCallbacks) {
                callback.showSong(currentSong);
            }
        }
    }

    /**
     * During a call the request is dropped and playState stays as it was. Otherwise playState is
     * set to PLAY right after the request, and callbacks are not notified here.
     */
    public void play() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31618, this) == null) {
            if (isAvailable()) {
                if (callMonitor.isInCall()) {
                    if (DEBUG) {
                        Log.d("MusicPlayer", "play() in call return directly.");
                    }
                } else {
                    MusicManager.getInstance().play(null);
                    this.playState = MusicPlayState.PLAY;
                    if (DEBUG) {
                        Log.d("MusicPlayer", "play");
                    }
                }
            }
        }
    }

    /**
     * Sets playState to PAUSE without notifying callbacks; notifyPlayStateChanged has to be called
     * for listeners to see it.
     */
    public void pause() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31617, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().pause(null);
                this.playState = MusicPlayState.PAUSE;
                if (DEBUG) {
                    Log.d("MusicPlayer", "pause");
                }
            }
        }
    }

    public void previous() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31619, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().playPrevious(null);
                if (DEBUG) {
                    Log.d("MusicPlayer", "previous");
                }
            }
        }
    }

    public void next() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31610, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().playNext(null);
                if (DEBUG) {
                    Log.d("MusicPlayer", "next");
                }
            }
        }
    }

    /**
     * The index goes straight to the manager, which owns its own queue; currentSong is not updated
     * here.
     */
    public void playSongAt(int index) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31611, this, index) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().playAtPosition(index, null);
            }
        }
    }

    public void seek(int seekPosition) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31622, this, seekPosition) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().seek(seekPosition, null);
                if (DEBUG) {
                    Log.d("MusicPlayer", "seek to " + seekPosition);
                }
            }
        }
    }

    /**
     * A start position above zero pauses playback, so handler message 2 can later seek to it and
     * play. For example, 30000 is stored, playback pauses, and message 2 calls seek(30000),
     * play(), and then resets it to 0.
     */
    public void prepareStartPosition(int startPosition) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31612, this, startPosition) == null) {
            if (isAvailable()) {
                this.startPosition = startPosition;
                if (this.startPosition > 0 && handler != null) {
                    pause();
                }
                if (DEBUG) {
                    Log.d("MusicPlayer", "setStartPlayPos  " + startPosition);
                }
            }
        }
    }

    /**
     * Each register*Listener asks the manager once through a fresh callback object, and repeated
     * values come from the handler's polling loop.
     */
    private void registerDurationListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31572, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().getDuration(new DurationCallback(this));
            }
        }
    }

    private void registerPositionListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31573, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().getPosition(new PositionCallback(this));
            }
        }
    }

    private void registerBufferListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31574, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().getDownloadProgress(new BufferPercentCallback(this));
            }
        }
    }

    /**
     * Package-visible, unlike the other register methods, and queries the current song through
     * CurrentSongCallback.
     */
    void registerStateListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31575, this) == null) {
            if (isAvailable()) {
                MusicManager.getInstance().getCurrentSong(new CurrentSongCallback(this));
            }
        }
    }

    /**
     * The manager inserts at queueLength while the local list appends at its own end, and both
     * grow by songs.size(). For example, queueLength 7 plus 3 songs makes the manager insert at 7
     * and leaves queueLength at 10.
     */
    public void appendSongs(ArrayList<Song> songs) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31554, this, songs) == null) {
            if (songs != null && songs.size() != 0) {
                MusicManager.getInstance().addPlaySongs(this.queueLength, songs, null);
                this.songList.addAll(this.songList.size(), songs);
                this.queueLength += songs.size();
                if (DEBUG) {
                    Log.d("MusicPlayer", "——> appendAudioList: " + this.queueLength + " mSongList " + this.songList.size());
                }
            }
        }
    }

    /**
     * Puts songs at the front in both the manager and songList, which shifts the index of the
     * current song; getCurrentIndex finds it again by searching.
     */
    public void insertSongs(ArrayList<Song> songs) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31555, this, songs) == null) {
            if (songs != null && songs.size() != 0) {
                MusicManager.getInstance().addPlaySongs(0, songs, null);
                this.songList.addAll(0, songs);
                this.queueLength += songs.size();
                if (DEBUG) {
                    Log.d("MusicPlayer", "——> insertAudioList: " + this.queueLength);
                }
            }
        }
    }

    /**
     * Registers a new PlayStateListener on every call, unlike registerInvokeListener, which reuses
     * playStateListeners.
     */
    private void registerPlaybackListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31576, this) == null) {
            MusicManager.getInstance().addPlayInfoListener(null, new InvokeListener[]{new PlayStateListener(this)});
        }
    }

    private void addPreparedListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31577, this) == null) {
            if (DEBUG) {
                Log.d("MusicPlayer", "——> addPreparedListener: ");
            }
            MusicManager.getInstance().addPreparedListener(null, new InvokeListener[]{new PreparedListener(this)});
        }
    }

    private void registerInvokeListener() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31578, this) == null) {
            MusicManager.getInstance().addPlayStateListener(null, playStateListeners);
        }
    }

    /**
     * Only values above 3 are mapped back to 1; zero and negative values pass through unchanged.
     * The mode is sent to the manager first, then stored, then sent to every callback.
     */
    public void setPlayMode(int playMode) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31624, this, playMode) == null) {
            if (playMode > 3) {
                playMode = 1;
            }
            MusicManager.getInstance().setPlayMode(playMode, null);
            this.playMode = playMode;
            notifyPlayModeChanged();
        }
    }

    /**
     * Gives the manager the frame layout that holds the lyrics view.
     */
    public void attachView(FrameLayout view) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31591, this, view) == null) {
            MusicManager.getInstance().setLyricView(view);
        }
    }

    public void setLyricRowHeight(int row) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31613, this, row) == null) {
            MusicManager.getInstance().setRowHeight(row, null);
        }
    }

    /**
     * Forwards the value to the manager as the normal lyric text color.
     */
    public void setEqualizer(int textColor) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31614, this, textColor) == null) {
            MusicManager.getInstance().setNormalTextColor(textColor, null);
        }
    }

    /**
     * Forwards the value to the manager as the current-line lyric text color.
     */
    public void setSpeed(int textColor) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31615, this, textColor) == null) {
            MusicManager.getInstance().setCurrentTextColor(textColor, null);
        }
    }

    public void setNormalTextSize(int textSize) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31623, this, textSize) == null) {
            MusicManager.getInstance().setNormalTextSize(textSize, null);
        }
    }

    /**
     * Forwards the value to the manager as the current-line lyric text size.
     */
    public void setVolume(int textSize) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeI(31616, this, textSize) == null) {
            MusicManager.getInstance().setCurrentTextSize(textSize, null);
        }
    }

    /**
     * When the player is unavailable or has no current song, nothing is requested and
     * resultCallback is never called.
     */
    public void queryCurrentSong(ResultCallback<Song> resultCallback) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31596, this, resultCallback) == null) {
            if (isAvailable() && this.currentSong != null) {
                MusicManager.getInstance().getDownloadSong(this.currentSong.songId, resultCallback);
            }
        }
    }

    /**
     * Null or empty URLs are ignored; any other URL goes to the manager's setEmptyLyric.
     */
    public void playUrl(String url) {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeL(31620, this, url) == null) {
            if (!TextUtils.isEmpty(url)) {
                MusicManager.getInstance().setEmptyLyric(url, (InvokeCallback) null);
            }
        }
    }

    /**
     * True only when the plugin load has succeeded and the plugin is still installed. Nearly every
     * playback command is skipped while this is false.
     */
    private boolean isAvailable() {
        InterceptResult result;
        return (interceptable == null || (result = interceptable.invokeV(31605, this)) == null) ? this.serviceReady && MusicManager.getInstance().isInstalled(mContext) : result.booleanValue;
    }

    /**
     * The first poll runs after 200 ms. Each call queues another message 1, and each message
     * reschedules itself, so stopProgressTimer is what removes every pending one.
     */
    public void startProgressTimer() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31579, this) == null) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 200);
            }
        }
    }

    public void stopProgressTimer() {
        Interceptable interceptor = interceptable;
        if (interceptor == null || interceptor.invokeV(31580, this) == null) {
            if (handler != null) {
                handler.removeMessages(1);
            }
        }
    }

    public boolean isPluginInstalling() {
        InterceptResult result;
        return (interceptable == null || (result = interceptable.invokeV(31581, this)) == null) ? this.pluginInstalling : result.booleanValue;
    }

    /**
     * Inner class, so it can reach the enclosing player through MusicPlayer.this.
     */
    class PlayerHandler extends Handler {
        public static Interceptable interceptable;

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Interceptable interceptor = interceptable;
            if (interceptor == null || interceptor.invokeL(31549, this, msg) == null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Polls duration, position and buffer progress while playing.
                        try {
                            MusicPlayer.this.registerDurationListener();
                            MusicPlayer.this.registerPositionListener();
                            MusicPlayer.this.registerBufferListener();
                            // Reschedules itself every 700 ms until removeMessages(1). If one of
                            // the calls above throws, it returns without rescheduling, and polling
                            // stops.
                            sendEmptyMessageDelayed(1, 700);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    case 2:
                        if (MusicPlayer.DEBUG) {
                            Log.d("MusicPlayer", "——> handleMessage mPlayStartPos: " + MusicPlayer.this.startPosition);
                        }
                        // Seeks before playing so playback starts at the stored offset. It then
                        // resets the offset to 0 so a later message 2 does not seek back to it.
                        MusicPlayer.this.seek(MusicPlayer.this.startPosition);
                        MusicPlayer.this.play();
                        MusicPlayer.this.startPosition = 0;
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
