/*
 * Drives sentence-by-sentence speech playback of one feed item through the FeedTTSController
 * singleton. A caller picks an item with setFeedItem, sets the callback and the voice and speech
 * types, then calls start. start registers the two listeners with the controller and asks the
 * content queue for the sentence after lastTtsId. Each fetch either hands content to the
 * controller to speak or reports an outcome code through onSentenceStatus. release unregisters the
 * listeners and drops the shared instance.
 */
package com.baidu.searchbox.feed.tts.player2;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.content.FeedTtsContent;
import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.baidu.searchbox.feed.tts.FeedTTSController;
import com.baidu.searchbox.feed.tts.player.SpeechCallback;
import com.baidu.searchbox.feed.tts.player.TtsPlaybackListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 语音导读 "每句话" 播放管理器
 */
public class SentenceManager {

    /**
     * Same interceptor hook as in PlayerStateListener; for the getters, a non-null interceptor
     * result supplies the returned value instead.
     */
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * onPlayStateChanged is fed by PlayerStateListener. onSentenceStatus gets 0 when the content
     * reached its end, 2 when the queue reports idle, and 1 for no queue, no data or any other
     * status.
     */
    public interface SentenceCallback {

        void onPlayStateChanged(int playerState, int event, FeedBaseModel feedItem);

        void onSentenceStatus(int status, FeedBaseModel feedItem);
    }

    public SentenceCallback callback;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads; release sets it back to null.
     */
    public static volatile SentenceManager instance;


    /**
     * 当前属于哪个 Feed Item
     */
    public FeedTtsContent queue;

    /**
     * Id of the last sentence handed over; the next fetch continues after it. It is reset to an
     * empty string when a new queue is built or auto play is disabled.
     */
    public String lastTtsId;

    /**
     * Both are passed unchanged to getNextTtsData on every fetch and start at 0.
     */
    public int voiceType = 0;
    public int speechType = 0;
    /**
     * Kept in fields so start, stopSpeaking and release register and unregister the same listener
     * objects.
     */
    public TtsPlaybackListener playerListener = new PlayerStateListener(this);
    public SpeechCallback speechListener = new SpeechStateListener(this);

    public boolean pausable = true;

    public static FeedTtsContent getQueue(SentenceManager manager) {
        return manager.queue;
    }

    /**
     * Fetches the sentence that follows the given id and stores that id as the new lastTtsId.
     */
    public static void continueFrom(SentenceManager manager, String lastTtsId) {
        manager.handleNextTtsData(lastTtsId);
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setPausable(SentenceManager manager, boolean pausable) {
        manager.pausable = pausable;
        return pausable;
    }

    public static SentenceCallback getCallback(SentenceManager manager) {
        return manager.callback;
    }

    public static SentenceManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14985, null);
            if (result != null) {
                return (SentenceManager) result.objValue;
            }
        }
        if (instance == null) {
            synchronized (SentenceManager.class) {
                if (instance == null) {
                    instance = new SentenceManager();
                }
            }
        }
        return instance;
    }

    private SentenceManager() {
    }

    /**
     * The id is stored first, so the position moves even when nothing ends up being played.
     */
    private void handleNextTtsData(String lastTtsId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14993, this, lastTtsId) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "handleNextTTSData, lastTtsId = " + lastTtsId);
            Log.d("FeedTTSSentenceManager", "handleNextTTSData, mSpeechType=" + speechType + "##VoiceType=" + voiceType);
        }
        this.lastTtsId = lastTtsId;
        //findNext to no data
        if (queue == null) {
            if (callback != null) {
                callback.onSentenceStatus(1, null);
            }
            return;
        }

        FeedTtsContent.NextTtsData nextData = queue.getNextTtsData(lastTtsId,
                voiceType, speechType);
        if (nextData == null) {
            if (callback != null) {
                callback.onSentenceStatus(1,
                        queue.feedItem);
            }
            return;
        }
        // STATUS_OK with null content fails this test and matches neither END nor IDLE, so it ends
        // in the last branch and reports 1. The same code 1 is reported when there is no queue, in
        // that case with a null item.
        if (nextData.status == FeedTtsContent.NextTtsData.STATUS_OK && nextData.content != null) {
            if (DEBUG) {
                Log.d("FeedTTSSentenceManager", "Get next tts data, data = " + nextData.content.data);
            }
            FeedTTSController.getInstance().stopInternal();
            FeedTTSController.getInstance().speak(nextData.content);
        } else if (nextData.status == FeedTtsContent.NextTtsData.STATUS_END) {
            if (DEBUG) {
                Log.d("FeedTTSSentenceManager", "Fail to get next tts data, status = REACH_END");
            }
            if (callback != null) {
                callback.onSentenceStatus(0,
                        queue.feedItem);
            }
        } else if (nextData.status == FeedTtsContent.NextTtsData.STATUS_IDLE) {
            if (callback != null) {
                callback.onSentenceStatus(2, queue.feedItem);
            }
        } else {
            if (DEBUG) {
                Log.d("FeedTTSSentenceManager", "Fail to get next tts data, status = DATA_ERROR");
            }
            if (callback != null) {
                callback.onSentenceStatus(1, queue.feedItem);
            }
        }
    }

    /**
     * 主动调用 release， 通知 Player 资源释放
     */
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14995, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "release() " + (instance != null));
        }
        // The listeners are removed before the controller is released. Clearing instance makes the
        // next getInstance build a fresh manager with default fields; anyone still holding this
        // object keeps a manager with no callback.
        FeedTTSController.getInstance().unregisterPlayerListener(playerListener);
        FeedTTSController.getInstance().unregisterFeedListener(speechListener);
        FeedTTSController.release();
        callback = null;
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 开始语音播放
     */
    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14997, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "start");
        }
        // Registration here pairs with the unregister calls in stopSpeaking and release. The fetch
        // resumes after lastTtsId, which is empty for a freshly built queue.
        FeedTTSController.getInstance().registerPlayerListener(playerListener);
        FeedTTSController.getInstance().registerFeedListener(speechListener);
        handleNextTtsData(lastTtsId);
    }

    /**
     * 停止播放
     */
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14998, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "stop");
        }
        // Unlike stopSpeaking, this leaves both listeners registered with the controller.
        FeedTTSController.getInstance().stop();
    }

    /**
     * 停止语音播放
     */
    public void stopSpeaking() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14984, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "stop");
        }
        // Both listeners are removed before the stop is issued; start registers them again.
        FeedTTSController.getInstance().unregisterPlayerListener(playerListener);
        FeedTTSController.getInstance().unregisterFeedListener(speechListener);
        FeedTTSController.getInstance().stopInternal();
    }

    /**
     * 恢复语音播放
     */
    public void resume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14996, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "resume");
        }
        FeedTTSController.getInstance().resume();
    }


    /**
     * Whether playback can currently be paused.
     */
    public boolean canPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14989, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return pausable;
    }

    /**
     * 该方法把播放暂停 pause 等待到暂停
     */
    public void pause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14994, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "pause");
        }
        if (pausable) {
            FeedTTSController.getInstance().pause();
        }
    }

    /**
     * 正在播放语音
     */
    public boolean isPlaying() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14990, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Player status 1 is the only value this class treats as playing.
        return FeedTTSController.getInstance().getPlayerStatus() == 1;
    }

    /**
     * setFeedItem 设置新的 FeedItem Model
     */
    public void setFeedItem(FeedBaseModel feedItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14978, this, feedItem) != null) {
            return;
        }
        // The queue and lastTtsId are kept only when the new item equals the current one, the
        // current item is not a TtsControlAction and the queue's paused flag is set. Any other
        // non-null item starts a new queue from an empty id. For example, after enableAutoPlay
        // sets the flag, passing the same item again keeps the position; a null item changes
        // nothing.
        if (feedItem != null && (queue == null || queue.feedItem instanceof TtsControlAction
                || !queue.feedItem.equals(feedItem) || !queue.getTtsPaused())) {
            //reset last tts id
            lastTtsId = "";
            queue = new FeedTtsContent(feedItem);
        }
    }

    /**
     * @param voiceType 该参数用来切换播放语音的角色
     */
    public void setVoiceType(int voiceType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14991, this, voiceType) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "setVoiceType, voiceType = " + voiceType);
        }
        this.voiceType = voiceType;
    }

    /**
     * @param speechType 语音类型
     */
    public void setSpeechType(int speechType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14992, this, speechType) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("FeedTTSSentenceManager", "setSpeechType, speechType = " + speechType);
        }
        this.speechType = speechType;

    }

    /**
     * May be null; every notifier in this class and in PlayerStateListener checks for null before
     * calling it.
     */
    public void setCallback(SentenceCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14980, this, callback) != null) {
            return;
        }
        this.callback = callback;
    }

    /**
     * Sets the queue's paused flag, which makes setFeedItem keep the current queue and position
     * when the same item is set again. Does nothing without a queue.
     */
    public void enableAutoPlay() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14986, this) != null) {
            return;
        }
        if (queue != null) {
            queue.setTtsPaused(true);
        }
    }

    /**
     * Clears the flag and the position, so the next setFeedItem with the same item rebuilds the
     * queue and the next fetch starts from an empty id.
     */
    public void disableAutoPlay() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14987, this) != null) {
            return;
        }
        if (queue != null) {
            queue.setTtsPaused(false);
            lastTtsId = "";
        }
    }
}
