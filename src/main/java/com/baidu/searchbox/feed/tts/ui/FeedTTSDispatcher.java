/*
 * Coordinates text-to-speech reading of a feed list through one shared dispatcher instance. It
 * keeps a three-item window of previous, current and next feeds, and moves that window on play,
 * next, previous and tab changes. After each move it asks the tab's model source to fetch a fresh
 * list. Fetch results run through task chains that locate readable feeds, start speech and preload
 * content, with a 2000 ms timeout message watching each fetch. Playback state is tracked in mState
 * and ttsState and reported to the view, the result bridge and the stats callback, while sentence
 * and player callbacks are posted back to the UI thread.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.ChannelHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.tab.callback.flow.TtsDispatcher;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetchParams;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetcher;
import com.baidu.searchbox.feed.tab.callback.flow.TtsPlaybackListener;
import com.baidu.searchbox.feed.tab.callback.flow.TtsResultCallback;
import com.baidu.searchbox.feed.tab.model.CombinationExpander;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.model.TabModelSource;
import com.baidu.searchbox.feed.tts.content.TtsConfig;
import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.baidu.searchbox.feed.tts.content.TtsDataHelper;
import com.baidu.searchbox.feed.tts.player2.SentenceManager;
import com.baidu.searchbox.feed.tts.video.TTSVideoHelper;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowCallback;
import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedTTSDispatcher implements TtsFetcher.TtsFetchListener, TabListUpdater, SentenceManager.SentenceCallback, FeedFlowCallback {
    /**
     * Debug logging is on only when the global debug flag is set; VERBOSE_LOG is always false, so
     * the per-feed tracing in findSpeakableFeeds never runs.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public static final boolean VERBOSE_LOG = DEBUG & false;
    /**
     * Task chain started by insertItems; a new load cancels it first if it has not finished.
     */
    public TaskManager loadTaskManager;
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance;
     * release(true) sets it back to null.
     */
    public static volatile FeedTTSDispatcher instance;
    /**
     * True from loadMoreFeedData until insertItems reports back; playNextOne goes to timeout
     * handling instead of idling while this is set.
     */
    public boolean isRequestingData;
    public TtsConfig ttsSetting;
    /**
     * "-1" means no tab has been bound yet; release puts it back to this value.
     */
    public String currentTabId = "-1";
    /**
     * prevFeed, currentFeed and nextFeed form the reading window; nextFeed is emptied on each
     * forward move and filled again by the fetch that follows.
     */
    public FeedBaseModel prevFeed = null;
    public FeedBaseModel nextFeed = null;
    public FeedBaseModel currentFeed = null;
    public TtsResultCallback tabFeedBridge;
    public TtsDataHelper feedDataLoader;
    public TtsDispatcher statsCallback;
    public boolean directPlayEnabled;
    public TabModelSource dataSupply;
    public TtsPlaybackListener feedFlowView;
    public SentenceManager ttsPlayer;
    /**
     * Set when the setting mode is 2; applyTTSSetting then alternates voices.
     */
    public boolean isSpecialMode = false;
    public boolean lastModeIsMale = false;
    public boolean isPrepared = false;

    /**
     * mState values used here: 0 set by reset and the empty-window paths, 1 set by resetToIdle
     * (speech is never started in it), 2 playing, 3 paused, 4 suspended. preState always holds the
     * value just before the last change.
     */
    public boolean mIsResumed = false;
    public int mState = 0;
    public int preState = 0;
    /**
     * Start of the current load-more request; handleRequestTimeOut measures elapsed time from it.
     */
    public long mLastRequestTime = System.currentTimeMillis();
    public int readCount = 0;

    /**
     * Holds a single pending flag, which starts out false.
     */
    static class TtsFlags {
        public boolean isPending = false;

        TtsFlags() {
        }
    }
    /**
     * Set by onDataError for the current tab and cleared by playFeed and release; isLoadFailedTab
     * reads it.
     */
    public boolean hasLoadError;
    /**
     * While true, playPreviousOne, playNextOne and playInOrder do nothing; playFeed and release
     * clear it.
     */
    public boolean isCancelled;
    /**
     * Reported play state: 0 reset, 1 speaking, 2 paused or suspended.
     */
    public int ttsState = 0;
    public TTSVideoHelper videoHelper = new TTSVideoHelper();
    /**
     * Direction of the last manual move; starts as Next.
     */
    public Operation lastOperation;
    /**
     * Handles message 100, which startTimeoutWatch sends 2000 ms after each fetch starts.
     */
    public Handler timeoutHandler;

    public FeedBaseModel getPrevFeed() {
        return this.prevFeed;
    }

    public FeedBaseModel getNextFeed() {
        return this.nextFeed;
    }

    /**
     * Double-checked locking: the lock is taken only on the first call or after release(true) has
     * cleared the instance.
     */
    public static FeedTTSDispatcher getInstance() {
        if (instance == null) {
            synchronized (FeedTTSDispatcher.class) {
                if (instance == null) {
                    instance = new FeedTTSDispatcher();
                }
            }
        }
        return instance;
    }

    private FeedTTSDispatcher() {
        this.hasLoadError = false;
        this.isCancelled = false;
        // The handler is created here, so the singleton must first be built on a thread that has a
        // Looper.
        this.timeoutHandler = new FeedTtsTimeoutHandler(this);
        this.lastOperation = Operation.Next;
    }

    /**
     * Restores only currentFeed from its saved JSON; the feeds on either side are found again on
     * the next fetch. Bad JSON is logged and currentFeed stays as it was.
     */
    public void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            String feedJson = bundle.getString("currentReadFeedKey");
            if (!TextUtils.isEmpty(feedJson)) {
                try {
                    this.currentFeed = FeedBaseModel.fromJson(new JSONObject(feedJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (this.currentFeed != null && bundle != null && this.currentFeed != null) {
            bundle.putString("currentReadFeedKey", FeedBaseModel.toJsonFull(this.currentFeed).toString());
        }
    }

    /**
     * Runs once until release clears isPrepared. It binds the sentence player callback, empties
     * the window and binds the current channel. ttsState becomes 1 and is reported to the stats
     * callback.
     */
    public void prepare() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[prepare]");
        }
        if (!this.isPrepared) {
            this.ttsPlayer = SentenceManager.getInstance();
            this.ttsPlayer.setCallback(this);
            reset();
            this.ttsState = 1;
            this.currentTabId = TabController.INSTANCE.getCurrentChannelId();
            if (this.statsCallback != null) {
                this.statsCallback.speakItems(this.ttsState, makeTTSParams("none"));
            }
            this.isPrepared = true;
        }
    }

    /**
     * Moves the window back one step: next becomes the old current, current becomes the old prev,
     * and prev is left empty until the fetch below finds it. The feed dropped from the next slot
     * loses its exposed flag. With no prev feed the state just goes to 0.
     */
    public void playPreviousOne() {
        synchronized (this) {
            if (DEBUG) {
                Log.d("FeedLoad", "Dispatcher:[playPreOne]");
            }
            if (!this.isCancelled) {
                this.lastOperation = Operation.PRE;
                this.preState = this.mState;
                this.mState = 2;
                clearFeedStates();
                if (this.prevFeed != null) {
                    if (this.nextFeed != null) {
                        this.nextFeed.isExposed = false;
                    }
                    callbackPlayAction("tts_prev", false);
                    this.nextFeed = this.currentFeed;
                    this.currentFeed = this.prevFeed;
                    this.prevFeed = null;
                    // readRightNow is true, so the fetch result starts reading the new current
                    // feed.
                    fetchTTSList(this.currentFeed, this.currentTabId, true);
                } else {
                    this.preState = this.mState;
                    this.mState = 0;
                }
            }
        }
    }

    /**
     * Starts reading from the top of the current channel. A null start feed makes
     * findSpeakableFeeds take the first unread readable feed. If the UI has switched channel, the
     * old window is cancelled first.
     */
    public void playInOrder() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[playInOrder]");
        }
        if (!this.isCancelled) {
            if (!TextUtils.equals(this.currentTabId, TabController.INSTANCE.getCurrentChannelId())) {
                onTTSTabChanged(TabController.INSTANCE.getCurrentChannelId());
            }
            callbackPlayAction("tts_in_order", false);
            this.preState = this.mState;
            this.mState = 2;
            this.readCount = 0;
            clearFeedStates();
            fetchTTSList(null, this.currentTabId, true);
        }
    }

    /**
     * Moves the window forward one step. With prev=A, cur=B, next=C the result is prev=B, cur=C,
     * next=null, and a fetch from C then fills next. The requestFeedData flag is passed on to the
     * play callback as its auto-scroll argument.
     */
    public void playNextOne(boolean requestFeedData) {
        synchronized (this) {
            if (DEBUG) {
                Log.d("FeedLoad", "Dispatcher:[playNextOne]:requesting-" + this.isRequestingData);
            }
            if (!this.isCancelled) {
                this.lastOperation = Operation.Next;
                this.preState = this.mState;
                this.mState = 2;
                clearFeedStates();
                if (this.nextFeed != null) {
                    if (this.prevFeed != null) {
                        this.prevFeed.isExposed = false;
                    }
                    callbackPlayAction("tts_next", requestFeedData);
                    this.prevFeed = this.currentFeed;
                    this.currentFeed = this.nextFeed;
                    this.nextFeed = null;
                    fetchTTSList(this.currentFeed, this.currentTabId, true);
                } else if (this.isRequestingData) {
                    handleRequestTimeOut(System.currentTimeMillis());
                } else {
                    // Cached data exists for the tab: the window is shifted so that current is
                    // empty, and this method starts no fetch.
                    if (this.tabFeedBridge != null && this.tabFeedBridge.hasCache(this.currentTabId)) {
                        callbackPlayAction("tts_next", requestFeedData);
                        this.prevFeed = this.currentFeed;
                        this.currentFeed = null;
                        this.nextFeed = null;
                    } else {
                        // Nothing left to read: go to state 0 and clear the view's items with
                        // nulls.
                        this.preState = this.mState;
                        this.mState = 0;
                        if (this.feedFlowView != null) {
                            this.feedFlowView.onItemChanged(null, null, null);
                        }
                        if (this.statsCallback != null) {
                            this.statsCallback.speakItems(this.ttsState, makeTTSParams("none"));
                            this.statsCallback.dispatch(this.currentTabId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays a chosen feed from scratch. A feed from another channel first switches the tab. A
     * paused dispatcher reports "tts_contine". The whole window is cleared and refetched around
     * the model, and a null model only leaves the state at 0.
     */
    public void playFeed(FeedBaseModel model, boolean readRightNow) {
        synchronized (this) {
            if (DEBUG) {
                Log.d("FeedLoad", "Dispatcher:[play=>" + FeedUtil.describeItem(model) + "];readRightNow=" + readRightNow);
            }
            if (model != null && !TextUtils.equals(this.currentTabId, model.channelId)) {
                onTTSTabChanged(model.channelId);
            }
            if (this.mState == 3) {
                callbackPlayAction("tts_contine", false);
            }
            this.preState = this.mState;
            this.mState = 2;
            clearFeedStates();
            this.hasLoadError = false;
            this.isCancelled = false;
            if (model != null) {
                this.nextFeed = null;
                this.currentFeed = null;
                this.prevFeed = null;
                fetchTTSList(model, this.currentTabId, readRightNow);
            } else {
                this.preState = this.mState;
                this.mState = 0;
            }
        }
    }

    /**
     * Checks the load-more request against a 60000 ms limit. A request 45000 ms old is within the
     * limit, so a stop check is posted again in 1000 ms. One 61000 ms old runs
     * RequestTimeoutRunnable on the UI thread right away.
     */
    private void handleRequestTimeOut(long curTm) {
        if (DEBUG) {
            Log.d("FeedLoad", "handleRequestTimeOut(curTm:" + curTm + ";lastReqTm:" + this.mLastRequestTime + ";during:" + (curTm - this.mLastRequestTime) + ";maxTm:60000)");
        }
        long during = curTm - this.mLastRequestTime;
        if (during > 60000) {
            Utility.runOnUiThread(new RequestTimeoutRunnable(this));
        } else {
            Utility.runOnUiThread(new DeferredStopRunnable(this), 1000L);
        }
    }

    /**
     * True only when the user has not yet confirmed mobile data use and a mobile network is
     * connected; performFeedRead then shows the confirmation dialog.
     */
    private boolean isMobileNetworkAllowed() {
        if (HomeFeedView.isHasConfirmUseMobileData()) {
            return false;
        }
        return NetworkUtils.isMobileNetworkConnected(AppContextHolder.getAppContext());
    }

    /**
     * Reports a play action with the tab, the action and the current feed id. The isAutoScroll
     * argument is not used here.
     */
    private void callbackPlayAction(String action, boolean isAutoScroll) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[callbackPlayAction]==action : " + action);
        }
        if (this.statsCallback != null) {
            String[] args = makeTTSParams(action);
            this.statsCallback.speakText(this.currentTabId, args);
        }
        if (DEBUG) {
            Log.i("FeedLoad", "callback Action=" + action + ";tab=" + this.currentTabId + ";PV=" + this.statsCallback);
        }
    }

    /**
     * Builds {tabId, action, current feed id}; with no current feed the id is an empty string, so
     * the array always has three entries.
     */
    private String[] makeTTSParams(String action) {
        String[] args = {this.currentTabId, action, this.currentFeed != null ? this.currentFeed.id : ""};
        if (DEBUG) {
            Log.i("FeedLoad", "makeTTSParams=" + Arrays.toString(args));
        }
        return args;
    }

    /**
     * Pauses only if there is no player or the player says it can pause. Otherwise nothing
     * changes, so mState stays as it was. displayCount 2 marks the current feed as paused for the
     * view.
     */
    public void pause() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[pause];PV=" + this.statsCallback);
        }
        if (this.ttsPlayer == null || this.ttsPlayer.canPause()) {
            this.preState = this.mState;
            this.mState = 3;
            if (this.currentFeed != null) {
                if (DEBUG) {
                    Log.d("FeedLoad", "pause;mSpeechingFeed=" + FeedUtil.describeItem(this.currentFeed));
                }
                this.currentFeed.displayCount = 2;
            }
            this.ttsState = 2;
            if (this.statsCallback != null) {
                String[] args = makeTTSParams("none");
                this.statsCallback.speakItems(this.ttsState, args);
                this.statsCallback.dispatch(this.currentTabId);
            }
            this.readCount = 0;
            if (this.ttsPlayer != null) {
                this.ttsPlayer.pause();
            }
        }
    }

    /**
     * Goes back to state 2 and ttsState 1 without checking the previous state. displayCount 1
     * marks the current feed as speaking.
     */
    public void resume() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[resume];PV=" + this.statsCallback);
        }
        this.preState = this.mState;
        this.mState = 2;
        if (this.currentFeed != null) {
            this.currentFeed.displayCount = 1;
        }
        this.ttsState = 1;
        callbackPlayAction("tts_contine", false);
        if (this.statsCallback != null) {
            String[] args = makeTTSParams("none");
            this.statsCallback.speakItems(this.ttsState, args);
            this.statsCallback.dispatch(this.currentTabId);
        }
        if (this.ttsPlayer != null) {
            this.ttsPlayer.resume();
        }
    }

    /**
     * The state change is reported before the player stops, so listeners see ttsState 0 first.
     */
    public void stop() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[stop];PV=" + this.statsCallback);
        }
        resetToIdle();
        if (this.ttsPlayer != null) {
            this.ttsPlayer.stop();
        }
    }

    /**
     * Stops the current speech but keeps the window. mState 4 makes a later applyTTSSetting(false)
     * keep the current voice. Feed display states are cleared only when a stats callback is set.
     */
    public void suspendPlay() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[suspendPlay];PV=" + this.statsCallback);
        }
        this.preState = this.mState;
        this.mState = 4;
        if (this.ttsPlayer != null) {
            this.ttsPlayer.stopSpeaking();
        }
        if (this.currentFeed != null) {
            if (DEBUG) {
                Log.d("FeedLoad", "pause;mSpeechingFeed=" + FeedUtil.describeItem(this.currentFeed));
            }
            this.currentFeed.displayCount = 2;
        }
        this.ttsState = 2;
        if (this.statsCallback != null) {
            clearFeedStates();
            String[] args = makeTTSParams("none");
            this.statsCallback.speakItems(this.ttsState, args);
            this.statsCallback.dispatch(this.currentTabId);
        }
    }

    /**
     * Reports "tts_cancel" with the old tab id and the old current feed before they are replaced,
     * then empties the window for the new channel.
     */
    void onTTSTabChanged(String channelId) {
        clearFeedStates();
        if (this.statsCallback != null) {
            String[] args = makeTTSParams("tts_cancel");
            this.statsCallback.speakItems(this.ttsState, args);
            this.statsCallback.dispatch(this.currentTabId);
        }
        if (DEBUG) {
            Log.w("FeedLoad", "onTTSTabChanged:oldId=" + this.currentTabId + ";newId=" + channelId + ";ttsState=" + this.ttsState);
        }
        this.currentTabId = channelId;
        this.prevFeed = null;
        this.currentFeed = null;
        this.nextFeed = null;
    }

    /**
     * Does nothing when mState is already 1, so repeated calls report only once. The current feed
     * is marked read, so later searches for unread feeds skip it.
     */
    public void resetToIdle() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[callbackPlayAction]==mState : " + this.mState);
        }
        if (this.mState != 1) {
            this.preState = this.mState;
            this.mState = 1;
            this.readCount = 0;
            if (this.currentFeed != null) {
                this.currentFeed.isRead = true;
                this.currentFeed.displayCount = 0;
            }
            this.ttsState = 0;
            if (this.statsCallback != null) {
                this.statsCallback.speakItems(this.ttsState, makeTTSParams("none"));
                this.statsCallback.dispatch(this.currentTabId);
            }
        }
    }

    /**
     * Asks the player when one exists; only without a player does mState 2 count as playing.
     */
    public boolean isPlaying() {
        if (this.ttsPlayer != null) {
            return this.ttsPlayer.isPlaying();
        }
        return this.mState == 2;
    }

    public boolean isPaused() {
        return this.mState == 3;
    }

    public boolean isIdle() {
        return this.mState == 0;
    }

    public void setFeedFlowView(TtsPlaybackListener feedView) {
        if (this.feedFlowView != feedView) {
            this.feedFlowView = feedView;
        }
    }

    /**
     * Only stops the player of an existing instance; no state is reset and the instance is kept.
     */
    public static void exit() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[exit]");
        }
        if (instance != null) {
            instance.exitInner();
        }
    }

    private void exitInner() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[exitInner]");
        }
        if (this.ttsPlayer != null) {
            this.ttsPlayer.stop();
        }
    }

    /**
     * Also drops the exposed flag on the three window feeds before emptying the window.
     */
    void reset() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[reset]");
        }
        this.preState = this.mState;
        this.mState = 0;
        setFeedsRetained(false);
        this.prevFeed = null;
        this.currentFeed = null;
        this.nextFeed = null;
    }

    /**
     * A partial release clears the window, settings, tab and player but keeps the listeners and
     * the singleton. A complete release also goes idle and releases the data source. It then sends
     * null to the bridge and progress code 6 to the view, and clears the singleton so getInstance
     * builds a new one. The pending timeout message is always removed.
     */
    public void release(boolean completely) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[release] completely : " + completely);
        }
        if (completely) {
            resetToIdle();
        }
        setFeedsRetained(false);
        this.isPrepared = false;
        this.prevFeed = null;
        this.currentFeed = null;
        this.nextFeed = null;
        this.hasLoadError = false;
        this.isCancelled = false;
        if (completely && this.dataSupply != null) {
            this.dataSupply.release();
            this.dataSupply = null;
        }
        this.ttsSetting = null;
        this.currentTabId = "-1";
        this.ttsState = 0;
        MiniPlayerView.getInstance().release();
        if (this.ttsPlayer != null) {
            // The callback is detached before release, so the player cannot call back into a
            // dispatcher that is being torn down.
            this.ttsPlayer.setCallback((SentenceManager.SentenceCallback) null);
            this.ttsPlayer.release();
        }
        this.ttsPlayer = null;
        if (completely) {
            if (this.tabFeedBridge != null) {
                this.tabFeedBridge.onResultReady(null);
            }
            this.tabFeedBridge = null;
            if (this.feedFlowView != null) {
                this.feedFlowView.onProgress(6, -1);
            }
            this.feedFlowView = null;
            instance = null;
        }
        this.timeoutHandler.removeMessages(100);
    }

    /**
     * lastModeIsMale and settingChanged are both read before ttsSetting is replaced, so they
     * compare against the old setting. A new voice mode is applied straight away only when idle
     * (mState 0). Speech restarts only when the TTS adapter is the top player, the video helper
     * does not take the setting itself, and position or mode really changed.
     */
    public void changeSetting(TtsConfig setting) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[changeSetting]");
        }
        if (this.ttsSetting != null) {
            this.lastModeIsMale = this.ttsSetting.getMode() == 1;
        }
        boolean settingChanged = isSettingChanged(setting);
        if (setting != null && !setting.equals(this.ttsSetting)) {
            this.ttsSetting = setting;
            applyTTSSetting(true);
        }
        if (this.mState == 0 && this.ttsPlayer != null && this.ttsSetting != null) {
            this.ttsPlayer.setVoiceType(this.ttsSetting.getMode());
        }
        this.isSpecialMode = this.ttsSetting != null && this.ttsSetting.getMode() == 2;
        if ((EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter) && !this.videoHelper.applySetting(this.ttsSetting) && settingChanged) {
            restartSpeech();
            doSpeech();
        }
    }

    /**
     * Counts as a change when either setting is null or their position or mode differ. For
     * example, old (position 1, mode 0) and new (position 1, mode 2) returns true.
     */
    private boolean isSettingChanged(TtsConfig newSettings) {
        return newSettings == null || this.ttsSetting == null || newSettings.getPosition() != this.ttsSetting.getPosition() || newSettings.getMode() != this.ttsSetting.getMode();
    }

    /**
     * With reset false, a dispatcher whose previous state was 4 (suspended) keeps its voice. In
     * special mode, lastModeIsMale false gives voice 1 and then flips to true, so the next call
     * gives voice 0. In normal mode the flag flips too, without any effect on the voice.
     */
    private void applyTTSSetting(boolean reset) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[applyTTSSetting]lastModeIsMale=" + this.lastModeIsMale + ";mPreState=" + this.preState);
        }
        if (this.ttsSetting != null && this.ttsPlayer != null) {
            this.ttsPlayer.setSpeechType(this.ttsSetting.getPosition());
            if (this.preState != 4 || reset) {
                if (this.isSpecialMode) {
                    // alternate voices on each applied feed
                    int random = this.lastModeIsMale ? 0 : 1;
                    this.ttsPlayer.setVoiceType(random);
                } else {
                    this.ttsPlayer.setVoiceType(this.ttsSetting.getMode());
                }
                this.lastModeIsMale = !this.lastModeIsMale;
            }
        }
    }

    /**
     * A new listener must be non-null, because it is handed this dispatcher straight away. The
     * current state is sent to the stats callback even when the listener is unchanged.
     */
    @Override
    public void setTabListener(TtsResultCallback listener) {
        if (this.tabFeedBridge != listener) {
            this.tabFeedBridge = listener;
            this.tabFeedBridge.onResultReady(this);
        }
        if (this.statsCallback != null) {
            this.statsCallback.speakItems(this.ttsState, makeTTSParams("none"));
        }
    }

    @Override
    public TtsResultCallback getTabListener() {
        return this.tabFeedBridge;
    }

    /**
     * Like setTabListener, a new callback must be non-null because it gets the current state at
     * once.
     */
    @Override
    public void setTabCallback(TtsDispatcher feedView) {
        if (this.statsCallback != feedView) {
            this.statsCallback = feedView;
            this.statsCallback.speakItems(this.ttsState, makeTTSParams("none"));
        }
    }

    @Override
    public void setTabModel(TabModelSource model) {
        this.dataSupply = model;
    }

    /**
     * With direct play on, the mini player is hidden once the read states no longer include the
     * current tab.
     */
    @Override
    public void onTabConfigChanged() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[performTabConfigChange]");
        }
        if (isDirectPlayEnabled()) {
            boolean contained = FeedState.getFeedContext().getReadStates().containsKey(this.currentTabId);
            if (!contained) {
                MiniPlayerView.getInstance().hideAnimated();
            }
        }
    }

    @Override
    public String getFeedId() {
        return this.currentTabId;
    }

    /**
     * Treats the feed as a tap with read-now set, using the current ttsState as the feed state.
     */
    @Override
    public boolean checkFeedModel(FeedBaseModel feed) {
        return updateItem(this.ttsState, feed, true);
    }

    @Override
    public FeedBaseModel getFeedModel() {
        return this.currentFeed;
    }

    /**
     * Resets displayCount on every window feed so that no item looks speaking or paused;
     * exceptions are swallowed and printed only in debug.
     */
    public void clearFeedStates() {
        try {
            if (this.prevFeed != null) {
                this.prevFeed.displayCount = 0;
            }
            if (this.currentFeed != null) {
                this.currentFeed.displayCount = 0;
            }
            if (this.nextFeed != null) {
                this.nextFeed.displayCount = 0;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the same exposed flag on every non-null window feed.
     */
    public void setFeedsRetained(boolean isRetained) {
        if (this.prevFeed != null) {
            this.prevFeed.isExposed = isRetained;
        }
        if (this.currentFeed != null) {
            this.currentFeed.isExposed = isRetained;
        }
        if (this.nextFeed != null) {
            this.nextFeed.isExposed = isRetained;
        }
    }

    /**
     * Does nothing when there is no model source or no model for the target tab. The timeout watch
     * starts before the fetch, so a reply that never comes triggers message 100 after 2000 ms. The
     * fetch itself is tagged with currentTabId, and results come back through onFetchStart or
     * onFetchSuccess.
     */
    public void fetchTTSList(FeedBaseModel skipReadFeed, String targetTabId, boolean readRightNow) {
        if (this.dataSupply != null && this.dataSupply.getModel(targetTabId) != null) {
            TtsFetchParams params = TtsFetchParams.create(skipReadFeed, targetTabId, readRightNow);
            if (DEBUG) {
                Log.e("FeedLoad", "fetchTTSList=>params=" + params.toString());
            }
            startTimeoutWatch(params);
            this.dataSupply.getModel(targetTabId).fetch(this.currentTabId, params, this);
            return;
        }
        if (DEBUG) {
            Log.e("FeedLoad", "findNextReadableFeed:mDataSupply Null");
        }
    }

    private void startTimeoutWatch(TtsFetchParams param) {
        if (DEBUG) {
            Log.d("FeedLoad", "sendTimeoutDelayMessage=>开启取数超时监控");
        }
        // Any earlier timeout is cancelled first, so only one watch is pending at a time.
        this.timeoutHandler.removeMessages(100);
        Message timeout = Message.obtain(this.timeoutHandler, 100);
        this.timeoutHandler.sendMessageDelayed(timeout, 2000L);
    }

    /**
     * Ignored while a request is already running. Otherwise it marks the request as running and
     * stamps its start time for handleRequestTimeOut, then posts a channel event for the tab.
     */
    void loadMoreFeedData(String tabId) {
        if (DEBUG) {
            Log.d("FeedLoad", "loadMoreFeedData:isRequestingData=" + this.isRequestingData + ",tab=" + tabId);
        }
        if (!this.isRequestingData) {
            this.isRequestingData = true;
            this.mLastRequestTime = System.currentTimeMillis();
            ChannelHolder event = new ChannelHolder();
            event.channelId = tabId;
            RxBus.unregisterInternal(event);
        }
    }

    public void performFeedRead() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[performFeedRead]");
        }
        if (isMobileNetworkAllowed()) {
            MiniPlayerView.getInstance().showMobileDataDialog(new PermissionDialogClickListener(this), null);
        } else {
            startReadInner();
        }
    }

    /**
     * Runs unless the window is empty while a request is still loading. A playable video goes to
     * the video helper. Otherwise the view gets the new window and, unless mState is 1, the feed
     * is marked as speaking and speech starts.
     */
    public void startReadInner() {
        if (!isAllUnreadable() || !this.isRequestingData) {
            if (DEBUG) {
                Log.d("FeedLoad", "Dispatcher:[startReadInner]");
            }
            if (this.currentFeed == null) {
                if (DEBUG) {
                    Log.e("FeedLoad", "ReadInner mSpeechingFeed is NULL");
                }
            } else {
                MiniBarHelper.updateEchoShowState();
                if (this.videoHelper.isPlayableVideo(this.currentFeed)) {
                    this.videoHelper.playFeedItem(this.currentFeed);
                } else {
                    if (this.feedFlowView != null) {
                        this.feedFlowView.onItemChanged(this.currentFeed, this.nextFeed, this.prevFeed);
                    }
                    if (this.mState != 1) {
                        updateFeedFlowDisplay();
                        doSpeech();
                    }
                }
            }
        }
    }

    /**
     * True when there is neither a current nor a next feed, whatever prev holds.
     */
    private boolean isAllUnreadable() {
        return this.currentFeed == null && this.nextFeed == null;
    }

    /**
     * Returns true only when speech actually started: a player and a current feed exist and mState
     * is not 1. In state 1 the feed is still loaded into the player.
     */
    public boolean doSpeech() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[doSpeech]" + FeedUtil.describeItem(this.currentFeed));
        }
        if (this.ttsPlayer != null && this.currentFeed != null) {
            applyTTSSetting(false);
            this.ttsPlayer.setFeedItem(this.currentFeed);
            if (this.mState != 1) {
                this.ttsPlayer.start();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Starts speech for any given feed, which need not be the window's current one. For a
     * TtsControlAction the display states are cleared instead of marked, and statsCallback must
     * already be set. Otherwise the current feed is marked as speaking.
     */
    public void startFeedSpeech(FeedBaseModel feed) {
        if (this.feedFlowView != null) {
            this.feedFlowView.onItemChanged(this.currentFeed, this.nextFeed, this.prevFeed);
        }
        if (feed instanceof TtsControlAction) {
            clearFeedStates();
            this.statsCallback.dispatch(this.currentTabId);
        } else {
            updateFeedFlowDisplay();
        }
        if (this.ttsPlayer != null && feed != null) {
            applyTTSSetting(false);
            this.ttsPlayer.setFeedItem(feed);
            this.ttsPlayer.start();
        }
    }

    /**
     * speakItems is sent only when ttsState actually changes to 1, but the tab dispatch happens
     * every time. The timestamp in sourceTag marks when the current feed began speaking.
     */
    private void updateFeedFlowDisplay() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[updateFeedFlowDisplay]");
        }
        int oldState = this.ttsState;
        this.ttsState = 1;
        if (this.statsCallback != null && oldState != this.ttsState) {
            this.statsCallback.speakItems(this.ttsState, makeTTSParams("none"));
        }
        if (this.currentFeed != null) {
            this.currentFeed.displayCount = 1;
            this.currentFeed.isRead = true;
            this.currentFeed.sourceTag = String.valueOf(System.currentTimeMillis());
        }
        if (this.statsCallback != null) {
            this.statsCallback.dispatch(this.currentTabId);
        }
    }

    /**
     * Returns the previous, current and next readable feeds found in the list.
     */
    public FeedBaseModel[] findSpeakableFeeds(ArrayList<FeedBaseModel> feedList, FeedBaseModel toBeSpoken, boolean overWrite) {
        // The result always has three slots, [prev, cur, next], and all are null when the list is
        // null or empty.
        FeedBaseModel[] feeds = new FeedBaseModel[3];
        if (feedList != null && feedList.size() > 0) {
            // With no feed to speak (toBeSpoken null), the first unread readable feed becomes
            // current. For example, with all feeds enabled and A read, B unread, C read, D unread,
            // the result is [C, B, D]: every read feed seen before next is found replaces prev.
            boolean isFirstLoaded = true;
            if (toBeSpoken != null) {
                isFirstLoaded = false;
            }
            // With overWrite the scan starts from the existing window. A non-null current then
            // starts matched as true, so the first unread readable feed ends the scan as next even
            // before toBeSpoken is reached.
            FeedBaseModel preModel = overWrite ? this.prevFeed : null;
            FeedBaseModel curModel = overWrite ? this.currentFeed : null;
            FeedBaseModel nextModel = overWrite ? this.nextFeed : null;
            boolean matched = curModel != null;
            if (VERBOSE_LOG) {
                Log.d("FeedLoad", "find-[toSpeech:" + FeedUtil.describeItem(toBeSpoken) + "][feedList:" + feedList.size() + "][fromHeader:" + isFirstLoaded + "][boolean:" + overWrite + "]");
            }
            FeedBaseModel nextModel2 = nextModel;
            int index = -1;
            Iterator<FeedBaseModel> it = feedList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FeedBaseModel feed = it.next();
                index++;
                if (VERBOSE_LOG) {
                    Log.d("FeedLoad", "find-feed:#" + index + "; " + FeedUtil.describeItem(feed));
                }
                // When toBeSpoken is set, its match becomes current, the first unread readable
                // feed after it becomes next, and the last readable feed before it (read or not)
                // becomes prev.
                if (!isFirstLoaded) {
                    if (FeedUtil.isSameItem(feed, toBeSpoken)) {
                        if (VERBOSE_LOG) {
                            Log.d("FeedLoad", "find-cur=>" + FeedUtil.describeItem(feed));
                        }
                        matched = true;
                        curModel = feed;
                    } else if (matched) {
                        if (canReadFeed(feed, false)) {
                            if (VERBOSE_LOG) {
                                Log.d("FeedLoad", "find-next=>" + FeedUtil.describeItem(feed));
                            }
                            nextModel2 = feed;
                            break;
                        } else {
                            continue;
                        }
                    } else if (canReadFeed(feed, true)) {
                        preModel = feed;
                    }
                } else if (canReadFeed(feed, false)) {
                    if (matched) {
                        if (VERBOSE_LOG) {
                            Log.d("FeedLoad", "find-next=>" + FeedUtil.describeItem(feed));
                        }
                        nextModel2 = feed;
                        break;
                    } else {
                        if (VERBOSE_LOG) {
                            Log.d("FeedLoad", "find-cur=>" + FeedUtil.describeItem(feed));
                        }
                        matched = true;
                        curModel = feed;
                    }
                } else if (canReadFeed(feed, true)) {
                    preModel = feed;
                } else if (VERBOSE_LOG) {
                    Log.d("FeedLoad", "find-can't Read");
                }
            }
            feeds[0] = preModel;
            feeds[1] = curModel;
            feeds[2] = nextModel2;
        }
        return feeds;
    }

    /**
     * A feed must be non-null and TTS-enabled; passing true also accepts feeds that are already
     * read.
     */
    public boolean canReadFeed(FeedBaseModel feed, boolean dontCheckUnreadenable) {
        return feed != null && feed.isTtsEnabled() && (dontCheckUnreadenable || !feed.isRead);
    }

    /**
     * The player may call back off the UI thread, so the status is handled by a runnable posted to
     * it.
     */
    @Override
    public void onSentenceStatus(int status, FeedBaseModel feed) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onFeedItemPlayFinish] status : " + status);
        }
        Utility.runOnUiThread(new FeedStatusRunnable(this, feed, status));
    }

    /**
     * A load error counts only when the current tab is not "1".
     */
    public boolean isLoadFailedTab() {
        return this.hasLoadError && !TextUtils.equals(this.currentTabId, "1");
    }

    @Override
    public void onPlayStateChanged(int oldState, int newState, FeedBaseModel feed) {
        Utility.runOnUiThread(new PlayStatusChangeRunnable(this, oldState, newState));
    }

    /**
     * Handles a tap only when the mini player mode is 1, 5 or 6, the feed state is 1 or 2, the
     * bridge accepts the channel and music is not the top player. Once the first two checks pass,
     * item must be non-null because its channelId is read. Returning true means the tap was
     * consumed, also when video blocks it.
     */
    @Override
    public boolean updateItem(int feedState, FeedBaseModel item, boolean readNow) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onItemClicked] feedState : " + feedState);
        }
        if ((MiniPlayerView.getInstance().getMode() == 1 || MiniPlayerView.getInstance().getMode() == 5 || MiniPlayerView.getInstance().getMode() == 6) && isPlayableFeedState(feedState) && isChannelReadable(item.channelId) && !(EchoScheduler.getInstance().getTopPlayer() instanceof MusicAdapter)) {
            if (this.videoHelper.isPlayBlocked(item)) {
                return true;
            }
            if (this.directPlayEnabled) {
                handleItemClickEvent(item, readNow);
                return true;
            }
            checkModelsThen(new FeedReadyCallbackImpl(this, item, readNow));
            return true;
        }
        return false;
    }

    /**
     * When TTS is the top player, it refetches around the current feed without reading and posts a
     * play-state reset after 200 ms.
     */
    public void onFullScreenShownInDefault() {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onFullScreenShownInDefault] ");
        }
        if (EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter) {
            fetchTTSList(this.currentFeed, this.currentTabId, false);
            Utility.runOnUiThread(new PlayStateResetTask(this), 200L);
        }
    }

    /**
     * After a refresh the window is rebuilt around the current feed without starting to read, but
     * only for feed states 1 or 2 with TTS on top.
     */
    @Override
    public void removeAt(int feedState) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onPullRefreshData] feedState : " + feedState);
        }
        if (isPlayableFeedState(feedState) && (EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter)) {
            fetchTTSList(this.currentFeed, this.currentTabId, false);
        }
    }

    /**
     * Ignored unless the feed state is 1 or 2. In state 1 the request is only marked as ended. A
     * count of 0 or 2 ends the request and shows progress code 7 when nothing is readable, or the
     * current window otherwise. Other counts expand combined items, then search them on a worker
     * thread and act on the UI thread.
     */
    @Override
    public void insertItems(int feedState, int count, ArrayList<FeedBaseModel> list) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onLoadMoreData] feedState : " + feedState);
        }
        if (isPlayableFeedState(feedState)) {
            boolean isAlive = this.mState == 1;
            if (isAlive) {
                this.isRequestingData = false;
                return;
            }
            if (this.loadTaskManager != null && !this.loadTaskManager.isFinished()) {
                this.loadTaskManager.cancelCurrentTask();
            }
            if (DEBUG) {
                Log.d("FeedLoad", "tab_" + this.currentTabId + "- onLoadHistory:feedList=" + (list == null ? 0 : list.size()));
            }
            if (count == 0 || count == 2) {
                this.isRequestingData = false;
                if (this.feedFlowView != null) {
                    if (isAllUnreadable()) {
                        this.feedFlowView.onProgress(7, -1);
                    } else {
                        this.feedFlowView.onItemChanged(this.currentFeed, this.nextFeed, this.prevFeed);
                    }
                }
                if (DEBUG) {
                    Log.d("FeedLoad", "tab_" + this.currentTabId + "-加载失败,isRequestingData:false;isAllUnreadable-" + isAllUnreadable());
                    return;
                }
                return;
            }
            if (count != 2) {
                List<FeedBaseModel> expanded = CombinationExpander.expandCombinations(list);
                this.loadTaskManager = new TaskManager("find_readable_feed");
                this.loadTaskManager.addTask(new ReadyCheckTask(this, Task.RunningStatus.WORK_THREAD, (ArrayList) expanded)).addTask(new FindFeedRightNowTask(this, Task.RunningStatus.UI_THREAD)).execute();
                return;
            }
            this.isRequestingData = false;
        }
    }

    /**
     * Errors for other tabs are ignored; the clearing runs on the UI thread.
     */
    @Override
    public void onDataError(int errorCode, String eventTabId) {
        if (TextUtils.equals(this.currentTabId, eventTabId)) {
            this.hasLoadError = true;
            Utility.runOnUiThread(new ClearFeedRunnable(this));
        }
    }

    /**
     * Forces the mini player into mode 1. A readable feed, even one already read, is handed to the
     * view; otherwise progress code 8 is shown.
     */
    void handleItemClickEvent(FeedBaseModel feedModel, boolean readRightNow) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onItemClickedEvent],readRightNow=" + readRightNow);
        }
        if (MiniPlayerView.getInstance().getMode() != 1) {
            MiniPlayerView.getInstance().setMode(1);
        }
        if (canReadFeed(feedModel, true)) {
            if (this.feedFlowView != null) {
                this.feedFlowView.onItemLoaded(feedModel);
            }
        } else if (this.feedFlowView != null) {
            this.feedFlowView.onProgress(8, -1);
        }
    }

    private boolean isPlayableFeedState(int feedState) {
        return feedState == 1 || feedState == 2;
    }

    /**
     * The fetch has answered, so the timeout watch is cancelled and state code 7 is reported
     * through the UI-thread path.
     */
    @Override
    public void onFetchStart(String channelId, TtsFetchParams params) {
        if (DEBUG) {
            Log.e("FeedLoad", "<= fetchTTSList failed:params=" + params.toString());
        }
        this.timeoutHandler.removeMessages(100);
        onPlayStateChanged(7, -1, this.currentFeed);
    }

    @Override
    public void onFetchSuccess(String channelId, List<FeedBaseModel> list, TtsFetchParams params) {
        if (DEBUG) {
            Log.e("FeedLoad", "<= fetchTTSList succeed:params=" + params.toString());
            Log.i("FeedLoad", "   tabId=" + channelId);
            if (list != null) {
                int i = 0;
                for (FeedBaseModel feed : list) {
                    Log.i("FeedLoad", i + ") ====>" + FeedUtil.describeItem(feed));
                    i++;
                }
            }
        }
        // The timeout is cancelled first so that a late message 100 cannot act on a fetch that has
        // already succeeded.
        this.timeoutHandler.removeMessages(100);
        // An empty window plus an empty list leaves nothing to read, so state 0 is reported and no
        // tasks start.
        if (this.prevFeed == null && this.currentFeed == null && this.nextFeed == null && (list == null || list.size() <= 0)) {
            onPlayStateChanged(0, -1, this.currentFeed);
            return;
        }
        FeedBaseModel startPos = params != null ? params.speechingFeed : null;
        boolean readNow = params != null ? params.readRightNow : false;
        // The chain finds readable feeds on a worker thread, asks for reading on the UI thread
        // (right away if params say so), then preloads the next content on a worker thread.
        TaskManager loadTaskManager = new TaskManager("find_tts_feed", true);
        TaskManager loadTaskManager2 = loadTaskManager.addTask(new FindReadableFeedTask(this, Task.RunningStatus.WORK_THREAD, startPos, list, channelId)).addTask(new ReadRequestTask(this, Task.RunningStatus.UI_THREAD, readNow)).addTask(new PreloadNextContentTask(this, Task.RunningStatus.WORK_THREAD));
        loadTaskManager2.execute();
    }

    public boolean isChannelReadable(String channelId) {
        return this.tabFeedBridge != null && this.tabFeedBridge.isValid(channelId);
    }

    public TTSVideoHelper getVideoHelper() {
        return this.videoHelper;
    }

    public Operation getLastOperation() {
        return this.lastOperation;
    }

    public boolean isLastModeMale() {
        return this.lastModeIsMale;
    }

    public int getTtsState() {
        return this.ttsState;
    }

    public void restartSpeech() {
        if (this.ttsPlayer != null) {
            this.ttsPlayer.enableAutoPlay();
        }
    }

    public void rewindSpeech() {
        if (this.ttsPlayer != null) {
            this.ttsPlayer.disableAutoPlay();
        }
    }

    public boolean isDirectPlayEnabled() {
        return this.directPlayEnabled;
    }

    /**
     * The data helper is created on first use with the home view's context and then reused. The
     * callback runs once the models are reported ready.
     */
    public void checkModelsThen(DataCheckCallback feedCallback) {
        if (DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[doModelsDataCheckAndRun]");
        }
        if (this.feedDataLoader == null) {
            this.feedDataLoader = new TtsDataHelper(AppContextHolder.getHomeView().getContext());
        }
        this.feedDataLoader.prepareTtsData(new ModelsReadyListener(this, feedCallback));
    }

    public enum Operation {
        PRE,
        Next
    }

    public interface DataCheckCallback {
        void onModelsReady();
    }
}
