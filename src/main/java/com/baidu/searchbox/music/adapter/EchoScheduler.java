/*
 * Keeps a stack of playback entries (AudioDataInfo), each pairing a mode, a data list, a position
 * and an adapter, and turns voice-service callbacks into pushes, pops and playback commands on
 * that stack. enqueuePlay pushes new entries; executeCommand handles next, previous, play, pause,
 * back and feedback against the top entry; notifyVoiceCompleted and performBackCmd pop transient
 * entries and replay whatever is newly on top. Responses from the voice service arrive through
 * SemanticListener and are posted to the UI thread. While the animating flag is set they are held
 * in voiceCache, and onAnimationStateChanged replays them once the flag clears. prepare must run
 * before callbacks arrive, and release tears everything down. Integer results are 0 on success and
 * 3 when the top entry fails checkData.
 */
package com.baidu.searchbox.music.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.echoshow.animation.CardSwitchController;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.SearchBoxAudio;
import com.baidu.searchbox.echoshow.dueros.response.payload.Speak;
import com.baidu.searchbox.echoshow.dueros.response.payload.Volume;
import com.baidu.searchbox.echoshow.f.VoiceRecognitionCallback;
import com.baidu.searchbox.echoshow.schedu.CommandNames;
import com.baidu.searchbox.echoshow.schedu.ElementManager;
import com.baidu.searchbox.echoshow.schedu.ScheduleHost;
import com.baidu.searchbox.echoshow.schedu.TrackLogger;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.echoshow.tts.EchoshowTTSAdapter;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.music.AudioBaseActivity;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.MusicConstant;
import com.baidu.searchbox.music.MusicMode;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.MusicPlayerView;
import com.baidu.searchbox.music.SmartTtsPlayerActivity;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.util.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class EchoScheduler implements SmartTtsPlayerActivity.AnimationStateListener {
    /**
     * Gates all logging here; in showError it also turns a missing host into a thrown
     * RuntimeException instead of a silent return.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Always equal to DEBUG, because ANDing with true changes nothing.
     */
    public static final boolean mDebugLog = DEBUG & true;
    /**
     * Created lazily by getInstance and set back to null by release, so the next getInstance
     * builds a fresh scheduler whose listeners are not yet registered.
     */
    public static EchoScheduler sInstance;
    /**
     * Tags for voiceCache.mType. onAnimationStateChanged tests only TYPE_ERROR; biz and command
     * caches are told apart by bizType instead.
     */
    public static int TYPE_NONE = -1;
    public static int TYPE_ERROR = 1;
    public static int TYPE_BIZ = 2;
    public static int TYPE_COMMAND = 3;
    /**
     * Created once by registerListeners and registered with the echoshow package's EchoScheduler,
     * a different class that shares this simple name.
     */
    public EchoShowServiceCallback semanticListener;
    public VoiceRecognitionCallback recognitionListener;
    public VoiceCache voiceCache;
    /**
     * Host that supplies the Context, the UI callback given to adapters and the ElementManager
     * kept in uiDirector; showError refuses to run without it.
     */
    public ScheduleHost schedulerContext;
    public ElementManager uiDirector;
    /**
     * Written only by onAnimationStateChanged. While it is true, ErrorTask, CommandResponseTask
     * and BizResponseTask store their response in voiceCache instead of executing it.
     */
    public boolean animating = false;
    /**
     * Receives 0 when an entry is pushed with no previous top, 2 when an entry other than mode 6
     * lands on an existing top or type 6 succeeds, and 1 after a back, a completion pop or the
     * thank-you feedback.
     */
    public StateListener stateListener;
    public SpeechConfigHolder helperState = new SpeechConfigHolder();
    /**
     * Raw Stack whose push and pop are routed through pushData and popData. Every push is
     * therefore logged, and every pop releases the removed entry and calls pushPayload on the
     * entry it exposes.
     */
    private class DataStack extends Stack {
        @Override
        public Object pop() {
            return popData();
        }

        @Override
        public Object push(Object object) {

            // The cast means pushing anything other than an AudioDataInfo fails with a
            // ClassCastException.
            return pushData((AudioDataInfo) object);
        }

        public AudioDataInfo pushData(AudioDataInfo object) {
            TrackLogger.log("push", object);
            return (AudioDataInfo) super.push(object);
        }

        /**
         * Stack.pop throws EmptyStackException on an empty stack, so every caller here checks size
         * before popping.
         */
        public AudioDataInfo popData() {
            synchronized (this) {

                AudioDataInfo info = (AudioDataInfo) super.pop();
                if (info != null) {
                    info.release();
                }
                // After the pop the next entry down becomes the active one, so its payload is
                // pushed again before it plays.
                if (!empty()) {
                    AudioDataInfo infoTop = (AudioDataInfo) super.peek();
                    if (infoTop != null) {
                        infoTop.pushPayload();
                    }
                }

                TrackLogger.log("pop", info);
                return info;
            }
        }
    }

    /**
     * Views handed to every entry's adapter: attachObservers adds them to each new adapter, and
     * addObserver and removeObserver update adapters already on the stack.
     */
    public LinkedList<MusicPlayerView> observers = new LinkedList<>();
    /**
     * The top entry is lastElement. destroy sets this to null and enqueuePlay recreates it, so the
     * iterating methods expect to run between those two points.
     */
    public DataStack dataStack = new DataStack();
    /**
     * Source code passed to every playOrPause call. getFrom() == 1 is reported to MusicUbcReporter
     * as "minibar" and any other value as "full".
     */
    public int mFrom;

    private EchoScheduler() {

    }

    /**
     * Double-checked lazy creation: the lock is taken only while sInstance is still null.
     */
    public static EchoScheduler getInstance() {
        if (sInstance == null) {
            synchronized (EchoScheduler.class) {
                if (sInstance == null) {
                    sInstance = new EchoScheduler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Calls destroy before dropping the reference, so adapters are released with stopTts true and
     * listeners are removed.
     */
    public static void release() {

        if (sInstance != null) {
            sInstance.destroy();
        }
        sInstance = null;
    }

    /**
     * Safe to call repeatedly: registerListeners creates and registers a listener only while its
     * field is still null.
     */
    public void prepare() {
        registerListeners();
    }

    /**
     * Removes the listeners first, then the director, then empties the stack with clear(true).
     * dataStack stays null until enqueuePlay creates a new one.
     */
    private void destroy() {
        unregisterListeners();

        if (uiDirector != null) {
            uiDirector.destroy();
        }
        uiDirector = null;
        recognitionListener = null;
        semanticListener = null;
        schedulerContext = null;
        stateListener = null;
        clear(true);
        dataStack = null;
    }


    /**
     * Detaches the view from the adapter of every valid entry. The returned value is checkData of
     * the last entry visited only, each iteration overwrites it, and an empty stack yields 0.
     */
    public int removeObserver(MusicPlayerView observer) {
        synchronized (this) {
            int result = 0;
            for (Object item : dataStack) {
                AudioDataInfo data = (AudioDataInfo) item;
                result = checkData(data);
                if (result == 0) {
                    data.getAdapter().removeUiCallback(observer);
                }

            }
            if (observers != null) {
                observers.remove(observer);

            }
            return result;

        }
    }

    /**
     * Also records the view in observers, without duplicates, so adapters pushed later receive it
     * through attachObservers. The result has the same last-entry meaning as in removeObserver.
     */
    public int addObserver(MusicPlayerView observer) {
        synchronized (this) {
            int result = 0;
            for (Object item : dataStack) {
                AudioDataInfo data = (AudioDataInfo) item;
                result = checkData(data);
                if (result == 0) {
                    data.getAdapter().addUiCallback(observer);
                }

            }
            if (observers != null) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }

            }
            return result;

        }
    }

    /**
     * A non-null host replaces uiDirector with the host's director. A null host destroys the
     * current director instead.
     */
    public void setSchedulerContext(ScheduleHost context) {
        if (schedulerContext != context) {
            this.schedulerContext = context;
        }
        if (schedulerContext != null) {
            uiDirector = schedulerContext.getUIDirector();
        } else {
            if (uiDirector != null) {
                uiDirector.destroy();
            }
            uiDirector = null;
        }

    }

    private void registerListeners() {
        if (recognitionListener == null) {
            recognitionListener = new RecognitionListener();
            com.baidu.searchbox.echoshow.EchoScheduler.getInstance().addRecognitionListener(recognitionListener);
        }
        if (semanticListener == null) {
            semanticListener = new SemanticListener();
            com.baidu.searchbox.echoshow.EchoScheduler.getInstance().addResponseListener(semanticListener);
        }


    }

    /**
     * Passes the current field values, which are still null if prepare never ran; destroy clears
     * them afterwards.
     */
    private void unregisterListeners() {
        com.baidu.searchbox.echoshow.EchoScheduler.getInstance().removeRecognitionListener(recognitionListener);
        com.baidu.searchbox.echoshow.EchoScheduler.getInstance().removeResponseListener(semanticListener);

    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Pushes a new entry built from the arguments. Modes 1, 2 and 3 first empty the whole stack,
     * while other modes may replace the top according to shouldPopTop. The previous top saves the
     * adapter's extras when the new entry is basic audio or mode 6, so playTopData(true) can
     * dispatch them when that entry returns to the top. Afterwards the adapter is initialised,
     * optionally started, and stateListener is told whether this is the first entry.
     */
    public void enqueuePlay(int mode, int subType, ArrayList<Object> data, BoxBasePayload payload, AbstractMusicAdapter object, int initPosition, int sourceFrom, boolean needScrollToPos) {
        if (DEBUG)
            Log.d("EchoScheduler", "——> insertPlay:" + "mode=  " + MusicMode.toString(mode) + "type=" +
                    MusicConstant.getModeName(subType));
        // Read before any clearing, so after a mode 1 to 3 clear lastData still refers to an entry
        // that has been popped. Its extras can still be saved, and the listener gets 2 rather than
        // 0.
        AudioDataInfo lastData = getTopData();
        if (DEBUG)
            Log.d("EchoScheduler", "——> insertPlay:  topAudio= " + lastData);
        if (dataStack == null) {
            dataStack = new DataStack();
        }
        // Observers are attached before the entry is built, so the adapter already carries every
        // view when it is initialised.
        AudioDataInfo currData = new AudioDataInfo(mode, data, payload, attachObservers(object), initPosition, subType);
        if (mode == 3
                || mode == 2
                || mode == 1) {
            if (DEBUG)
                Log.d("EchoScheduler", "——> insertPlay:  clear stack ");
            // false keeps the text-to-speech adapter playing while the released entries are
            // discarded.
            clear(false);

        } else {
            if (shouldPopTop(lastData, currData)) {
                if (DEBUG)
                    Log.d("EchoScheduler", "——> insertPlay:  pop top ");
                if (lastData.getAdapter() != null) {
                    // The adapter is released here, and popData then calls release on the entry
                    // itself.
                    lastData.getAdapter().release(false);
                }
                dataStack.popData();

            }
        }

        if (lastData != null && lastData.getAdapter() != null) {
            ArrayMap<String, Object> savedState = lastData.getAdapter().getExtras();
            // Example: a music top followed by an error message (mode 6) keeps its extras, so
            // performBackCmd or notifyVoiceCompleted can restore it once the message is popped.
            if (currData.isBasicAudio() || currData.getMode() == 6) {
                lastData.extras = savedState;
                if (DEBUG)
                    Log.d("EchoScheduler", "——> insertPlay:  savedState  " + lastData.extras);
            }

            if (DEBUG)
                Log.d("EchoScheduler", "——> insertPlay:  save state=" + (savedState == null ? "null" : savedState.toString()));

        }
        dataStack.pushData(currData);
        // With a null adapter the entry is still pushed, but checkData rejects it, so commands on
        // it return 3.
        if (object != null) {
            object.init();
            if (needScrollToPos) {
                // When needScrollToPos is true the adapter is toggled with playOrPause, using
                // sourceFrom as the source.
                object.playOrPause(sourceFrom, false);
            }
            if (stateListener != null) {
                if (lastData == null) {
                    stateListener.onStateChanged(0);
                } else {
                    // Mode 6 entries are short messages stacked on top, so they do not report a
                    // state change.
                    if (currData.getMode() != 6) {
                        stateListener.onStateChanged(2);
                    }
                }
            }
        }
    }

    /**
     * Passes a null adapter through unchanged. Otherwise every current observer is registered on
     * the adapter before it is returned.
     */
    private AbstractMusicAdapter attachObservers(AbstractMusicAdapter object) {
        if (object != null && observers != null) {
            for (MusicPlayerView observer : observers) {
                object.addUiCallback(observer);
            }
        }
        return object;
    }

    /**
     * Decides whether the current top is replaced. A mode 5 subtype 0 top is popped unless the new
     * entry is mode 6 whose first item is the unknown-command text. A mode 5 subtype 1 top is
     * popped unless the new entry is mode 6. A mode 6 top is popped only by another mode 6 entry,
     * so consecutive error messages replace each other. Every other top stays, and a null top
     * never pops.
     */
    private boolean shouldPopTop(AudioDataInfo lastData, AudioDataInfo currData) {
        boolean currIsError = currData != null && currData.getMode() == 6;
        if (lastData != null) {
            if (lastData.getMode() == 5) {
                if (lastData.getSubType() == 0) {
                    // For mode 6 entries built by showError, item 0 of the data list is the
                    // message string itself.
                    if (currIsError && currData.getDataList().get(0).equals(AppRuntime.getAppContext().getString(R.string.music_play_error_unknown_command))) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (lastData.getSubType() == 1) {
                    if (currIsError) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                if (lastData.getMode() == 6) {
                    if (currIsError) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the top entry is missing or invalid, so callers must check before use.
     */
    public AbstractMusicAdapter getTopPlayer() {
        AudioDataInfo lastAudio = getTopData();
        if (checkData(lastAudio) != 0) {
            return null;
        } else {
            return lastAudio.getAdapter();
        }
    }

    /**
     * Acts only when the top is a valid mode 5 entry of subtype 2 or 3. The songs go to the
     * adapter and are also appended to the entry's own list, so positions in the longer list still
     * pass checkData; otherwise the call does nothing.
     */
    public void appendSongs(ArrayList<Song> nextList) {

        AudioDataInfo lastAudio = getTopData();
        if (checkData(lastAudio) == 0 && lastAudio.getMode() == 5) {
            if (lastAudio.getSubType() == 2 ||
                    lastAudio.getSubType() == 3) {
                ((MusicAdapter) lastAudio.getAdapter()).appendSongList(1, nextList);
                ArrayList<Object> objects = lastAudio.getDataList();
                objects.addAll(objects.size(), nextList);
            }
        }

    }

    /**
     * Also dumps the stack to the log in debug builds, so every top lookup leaves a trace there.
     */
    public AudioDataInfo getTopData() {
        printStack();
        if (dataStack == null || dataStack.size() == 0) {
            return null;
        } else {
            return (AudioDataInfo) dataStack.lastElement();
        }
    }

    /**
     * Lists adapters from bottom to top, and entries without an adapter contribute null items.
     */
    public List<AbstractMusicAdapter> getPlayerList() {
        List<AbstractMusicAdapter> list = new ArrayList<>();
        if (dataStack != null && dataStack.size() > 0) {
            for (Object item : dataStack) {
                AudioDataInfo data = (AudioDataInfo) item;
                list.add(data.getAdapter());
            }
        }
        return list;
    }

    /**
     * Stores the whole stack from bottom to top under "echoStackKey"; onRestoreInstanceState reads
     * the same key and keeps the same order.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (dataStack != null) {
            if (outState != null) {
                ArrayList<AudioDataInfo> array = new ArrayList<>();
                for (Object item : dataStack) {
                    array.add((AudioDataInfo) item);
                }
                outState.putParcelableArrayList("echoStackKey", array);
            }
        }
    }

    /**
     * Rebuilds the stack in saved order and gives each entry its adapter by mode. If the restored
     * top is mode 5 subtype 2 or 3 the player reselects its song, and the host is told the top's
     * mode.
     */
    public void onRestoreInstanceState(Bundle outState) {
        if (outState != null) {
            ArrayList<AudioDataInfo> array = outState.getParcelableArrayList("echoStackKey");
            if (array != null) {
                if (dataStack != null) {
                    // Vector.clear bypasses popData, so the old entries are dropped without being
                    // released.
                    dataStack.clear();
                }
                dataStack = new DataStack();
                // The adapter carries over to entries whose mode selects none.
                AbstractMusicAdapter adapter = null;
                AudioDataInfo data = null;
                for (Iterator<AudioDataInfo> iterator = array.iterator(); iterator.hasNext(); ) {
                    data = iterator.next();
                    switch (data.getMode()) {
                        case 1:
                            adapter = TTSAdapter.getInstance();
                            break;

                        case 5:
                            if (data.getSubType() == 2
                                    || data.getSubType() == 3) {
                                adapter = MusicAdapter.getInstance();
                            }
                            break;

                        case 2:
                        case 3:
                            adapter = MusicAdapter.getInstance();
                            break;

                        default:
                            break;

                    }
                    // Example: saved entries [mode 1, mode 6] restore the mode 6 entry with
                    // TTSAdapter carried over from the first. A leading mode 6 entry, with nothing
                    // selected yet, is pushed without setAdapter.
                    if (adapter != null) {
                        data.setAdapter(adapter);
                    }
                    dataStack.pushData(data);
                }
                // After the loop, data holds the last entry, which is the new top.
                if (data != null && data.getMode() == 5) {
                    if (3 == data.getSubType() ||
                            2 == data.getSubType()) {
                        MusicPlayer.getInstance().selectSong(data.getPosition(), data.getDataList());
                    }
                }
                if (schedulerContext != null && data != null) {
                    schedulerContext.setMode(data.getMode());
                }
            }

        }
    }


    /**
     * Debug only. currentThreadTimeMillis is the thread's CPU time, not wall-clock time.
     */
    private void printStack() {
        if (!DEBUG) {
            return;
        }
        StringBuilder temp = new StringBuilder();
        if (dataStack == null) {
            temp.append("stack is null");
        } else {
            for (Object data : dataStack) {
                temp.append("->[");
                temp.append(data);
                temp.append("]");
            }
        }
        Log.i("EchoScheduler", "printStack:" + temp.toString());
        Log.i("EchoScheduler", "time:" + SystemClock.currentThreadTimeMillis());
    }



    /**
     * Returns -1 when the top is missing or invalid; executeCommand type 6 uses this to return 3.
     */
    public int getTopMode() {
        AudioDataInfo lastAudio = getTopData();
        if (checkData(lastAudio) != 0) {
            return -1;
        } else {
            return lastAudio.getMode();
        }
    }

    /**
     * Plays the top only when it is mode 1. For any other valid mode it calls
     * RxBus.unregisterInternal with a new ResetModeCallback holder and returns 0 without playing.
     */
    private int startPlayTts() {
        AudioDataInfo info = getTopData();
        int result = checkData(info);
        if (result != 0) {
            if (DEBUG)
                Log.d("Controller", "——> data invalid:" + info);
        } else {
            if (DEBUG)
                Log.d("Controller", "——> startPlayTts :" + info);
            if (info.getMode() != 1) {
                RxBus.unregisterInternal(new WeakCallbackHolder(2, new ResetModeCallback(this)));
                result = 0;
            } else {
                result = playTopData(false);
            }
        }
        return result;
    }

    /**
     * Starts the top entry by mode. Mode 1 toggles TTSAdapter. Modes 2 and 3 only load the song
     * list, with no playOrPause. Mode 5 subtypes 0 and 1 feed EchoshowTTSAdapter, subtypes 2 and 3
     * load and toggle MusicAdapter, and other subtypes do nothing. Every other mode, mode 6
     * included, toggles TTSAdapter. With needCallbackExtras the extras saved by enqueuePlay are
     * dispatched afterwards.
     */
    public int playTopData(boolean needCallbackExtras) {
        if (DEBUG)
            Log.d("EchoScheduler", "——> playTopData: ");
        AudioDataInfo currPlay = getTopData();

        int result = checkData(currPlay);
        if (result == 0) {
            if (DEBUG)
                Log.i("EchoScheduler", "——> playTopData: data=" + currPlay);
            switch (currPlay.getMode()) {
                case 1:
                    TTSAdapter.getInstance().playOrPause(mFrom, false);
                    break;
                case 2:
                case 3:

                    MusicAdapter.getInstance().setSongList(currPlay.getPosition(), currPlay.getDataList());

                    break;
                case 5:
                    if (currPlay.getSubType() == 0
                            || 1 == currPlay.getSubType()) {
                        EchoshowTTSAdapter.getInstance().setDataList(currPlay.getDataList());
                        EchoshowTTSAdapter.getInstance().playOrPause(mFrom, false);
                    } else if (3 == currPlay.getSubType()
                            || 2 == currPlay.getSubType()) {
                        MusicAdapter.getInstance().setSongList(currPlay.getPosition(), currPlay.getDataList());
                        MusicAdapter.getInstance().playOrPause(mFrom, false);
                    }
                    break;
                default:
                    TTSAdapter.getInstance().playOrPause(mFrom, false);

            }
            if (needCallbackExtras) {
                currPlay.dispatchExtras();
            }
            result = 0;

        }

        return result;
    }


    /**
     * Returns 3 for a null entry, a missing adapter, or an entry not in mode 1 whose list is null,
     * empty, or does not contain the position. Example: list size 2 and position 2 gives 2 < 3, so
     * the entry is invalid. Mode 1 entries skip the list checks.
     */
    private int checkData(AudioDataInfo data) {
        int result = 0;

        if (data == null
                || data.getAdapter() == null
                || (data.getMode() != 1
                && (data.getDataList() == null
                || data.getDataList().size() == 0
                || data.getDataList().size() < (data.getPosition() + 1)
                || data.getPosition() < 0
        ))
                ) {
            result = 3;
        }
        return result;
    }

    public int next() {
        return executeCommand(1);
    }

    public int previous() {
        return executeCommand(2);
    }

    /**
     * Command codes: 1 next, 2 previous, 3 plays unless already playing, 4 pauses unless already
     * paused, 5 back, 6 returns to the bottom entry, 7 answers feedback. Every code needs a valid
     * top; otherwise checkData's 3 is returned and nothing runs.
     */
    private int executeCommand(int type) {
        if (mDebugLog)
            Log.d("EchoScheduler", "" + type);
        AudioDataInfo currData = getTopData();
        int result = checkData(currData);
        String from;
        if (result == 0) {
            switch (type) {
                case 1:
                    if (mDebugLog)
                        Log.i("EchoScheduler", ">>> exeCmd VOICE_TYPE_NEXT >>> ");
                    // A basic-audio top is transient, so next drops it and advances the entry
                    // beneath instead.
                    if (currData.isBasicAudio()) {
                        if (mDebugLog)
                            Log.i("EchoScheduler", "——> exeCmd VOICE_TYPE_NEXT is W or BK ");
                        result = playNextDataOfPrevType();
                    } else {
                        if (mDebugLog)
                            Log.i("EchoScheduler", "——> exeCmd VOICE_TYPE_NEXT DONE");
                        // A READY adapter has not started yet, so next first toggles it into
                        // playback instead of skipping a track.
                        if (currData.getAdapter().getPlayState() == MusicPlayState.READY) {
                            currData.getAdapter().playOrPause(mFrom, false);
                        } else {
                            if (getFrom() == 1) {
                                from = "minibar";
                            } else {
                                from = "full";
                            }
                            MusicUbcReporter.reportJumpClick(getTopMode(), from, "next");
                            currData.getAdapter().next();
                        }
                        result = 0;
                    }
                    break;
                case 2:
                    // On a basic-audio top, previous behaves like back and pops it.
                    if (currData.isBasicAudio()) {

                        result = performBackCmd();
                    } else if (currData.getMode() == 1
                            && currData.getPosition() == 0) {

                        // Code 256 speaks the no-previous message.
                        result = showErrorCode(256);
                    } else {
                        if (getFrom() == 1) {
                            from = "minibar";
                        } else {
                            from = "full";
                        }
                        MusicUbcReporter.reportJumpClick(getTopMode(), from, "");
                        currData.getAdapter().previous();
                        result = 0;
                    }
                    break;
                case 3:
                    if (MusicPlayState.PLAY != currData.getAdapter().getPlayState()) {

                        currData.getAdapter().playOrPause(mFrom, false);
                    }
                    result = 0;
                    break;
                case 4:
                    if (MusicPlayState.PAUSE != currData.getAdapter().getPlayState()) {
                        currData.getAdapter().playOrPause(mFrom, false);
                    }
                    result = 0;
                    break;
                case 5:
                    if (mDebugLog)
                        Log.i("EchoScheduler", ">>> exeCmd VOICE_TYPE_BACK >>> ");
                    // Back with a single entry has nothing to return to, so the no-back message is
                    // pushed as a mode 6 entry.
                    if (dataStack.size() == 1) {
                        if (mDebugLog)
                            Log.i("EchoScheduler", "--> exeCmd VOICE_TYPE_BACK reportError:mDispatcher.size() = 1 ");
                        result = showErrorCode(258);
                    } else {
                        result = performBackCmd();
                    }
                    break;
                case 6:
                    // Example: stack [mode 1, mode 5] pops down to the mode 1 entry, startPlayTts
                    // plays it, and the listener gets 2. If the top is already a playing mode 1
                    // entry, the no-back message is shown instead.
                    if (dataStack == null || dataStack.size() == 0) {
                        result = 3;
                    } else {
                        if (getTopMode() == -1) {
                            result = 3;
                        } else if (getTopMode() == 1) {
                            if (getTopPlayer().getPlayState() == MusicPlayState.PLAY) {
                                result = showErrorCode(258);
                                // This break leaves the switch early, so no state change is
                                // reported for the no-back case.
                                break;
                            } else {
                                result = playTopData(false);
                            }

                        } else {
                            while (dataStack.size() > 1) {
                                dataStack.popData();
                            }
                            result = startPlayTts();
                        }
                        if (result == 0) {
                            if (stateListener != null) {
                                stateListener.onStateChanged(2);
                            }
                        }
                    }
                    break;
                case 7:
                    // A mode 5 subtype 0 top gets the thank-you message, which also reports state
                    // 1; any other top gets the refusal message.
                    if (currData.getMode() == 5
                            && currData.getSubType() == 0) {
                        result = showErrorCode(259);
                    } else {
                        result = showErrorCode(260);
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Pops the transient top, which popData releases, then advances the entry exposed beneath it.
     * With a single entry the new top is null and 3 is returned after the pop.
     */
    private int playNextDataOfPrevType() {
        if (DEBUG)
            Log.d("EchoScheduler", "——> playNextDataOfPrevType: start ");
        AudioDataInfo next;
        int result;

        if (dataStack == null || dataStack.size() == 0) {

            result = 3;
        } else {

            dataStack.popData();
            next = getTopData();

            result = checkData(next);
            String from;
            if (result == 0) {
                if (getFrom() == 1) {
                    from = "minibar";
                } else {
                    from = "full";
                }
                MusicUbcReporter.reportJumpClick(next.getMode(), from, "next");
                next.getAdapter().next();
                if (DEBUG)
                    Log.d("EchoScheduler", "——> playNextDataOfPrevType: end ");

                result = 0;
            }
        }
        return result;
    }

    /**
     * Callers reach this only after checkData passed on the top, so getAdapter() is non-null here.
     * The new top is played with its saved extras, and state 1 is reported on success.
     */
    private int performBackCmd() {
        if (DEBUG)
            Log.d("AudioEchoScheduler", "——> performBackCmd: ");

        int result = 3;
        if (dataStack != null && dataStack.size() != 0) {
            getTopData().getAdapter().release(false);
            dataStack.popData();
            result = playTopData(true);
            if (result == 0) {
                if (stateListener != null) {
                    stateListener.onStateChanged(1);
                }
            }
        }
        return result;
    }


    /**
     * Applies only to modes 2 and 3 or to advanced audio. The position is set to the first index
     * whose item equals the song, so with duplicates the earliest one wins. A song not in the list
     * returns 3 and leaves the position unchanged.
     */
    public int updateCurrMusicPlayPos(Song song) {
        if (DEBUG)
            Log.d("EchoScheduler", "——> updateCurrMusicPlayPos: " + song.mArtistName);

        AudioDataInfo data = getTopData();
        int result = 0;
        if ((result = checkData(data)) != 0) {
            return result;
        } else if (data.getMode() != 3
                && data.getMode() != 2
                && !data.isAdvancedAudio()) {
            return 3;
        }

        if (DEBUG)
            Log.d("EchoScheduler", "——> updateCurrMusicPlayPos: " + Thread.currentThread().getId());
        if (data.getDataList() != null && data.getDataList().contains(song)) {

            int currPos = -1;
            for (int i = 0; i < data.getDataList().size(); i++) {
                if (data.getDataList().get(i).equals(song)) {
                    currPos = i;
                    break;
                }
            }
            if (currPos >= 0) {
                data.setPosition(currPos);
                if (DEBUG)
                    Log.d("DataController", "——> updateCurrMusicPlayPos: currPos " + currPos);
            }
        } else {
            return 3;
        }
        return 0;
    }

    /**
     * A finished mode 6 message is popped quietly. A finished basic-audio entry is popped, the
     * card reversal is reset and state 1 is reported. Then whatever is on top plays with its
     * extras; for other modes that means the same top again, and an emptied stack returns 3.
     */
    public int notifyVoiceCompleted() {

        if (DEBUG)
            Log.d("EchoScheduler", "——> notifyDuerVoiceCompleted: ");

        AudioDataInfo data = getTopData();
        int result = checkData(data);
        if (result == 0) {

            if (data.getMode() == 6) {
                dataStack.popData();

            } else if (data.isBasicAudio()) {
                dataStack.popData();
                CardSwitchController.getInstance().resetReversed();
                if (DEBUG)
                    Log.d("TtsCardDirector", "---> voice completed with duer");

                if (stateListener != null) {
                    stateListener.onStateChanged(1);
                }
            }

            result = playTopData(true);
        }


        return result;
    }

    /**
     * Maps codes 256 to 261 to message strings and speaks the message through showError. Unknown
     * codes return 3 without showing anything. Code 259 reports state 1 before its message is
     * pushed.
     */
    private int showErrorCode(int errorCode) {
        int result = 0;
        int resId;
        switch (errorCode) {
            case 256:
                resId = R.string.music_play_error_no_previous;
                break;
            case 257:
                resId = R.string.music_play_error_no_next;
                break;
            case 258:
                resId = R.string.music_play_error_no_back;
                break;
            case 261:
                resId = R.string.music_play_error_unknown_command;
                break;

            case 259:
                resId = R.string.music_play_error_thank_feedback;
                if (stateListener != null) {
                    stateListener.onStateChanged(1);
                }
                break;
            case 260:
                resId = R.string.music_play_error_refuse_feedback;
                break;
            default:
                return 3;
        }
        showError(FeedState.getAppContext().getString(resId));
        return result;
    }


    /**
     * Wraps the message in a one-item list and connects EchoshowTTSAdapter to the host UI and the
     * mini player. It then pushes the list as a mode 6 entry with needScrollToPos true, so the
     * message plays at once; per shouldPopTop it replaces an earlier mode 6 top.
     */
    public void showError(String message) {
        if (schedulerContext == null) {
            if (DEBUG)
                throw new RuntimeException("SchedulerContext is null");
            return;
        }
        ArrayList<Object> data = new ArrayList<>();
        data.add(message);

        EchoshowTTSAdapter adapter = EchoshowTTSAdapter.getInstance();
        adapter.addCallback(schedulerContext.getUICallback());
        adapter.addCallback(MiniPlayerView.getInstance());

        adapter.setDataList((ArrayList) data);

        // The cast selects the setPayload overload that takes a BoxBasePayload.
        adapter.setPayload((BoxBasePayload) null);
        adapter.notifyUi();

        if (mDebugLog)
            Log.i("EchoScheduler", ">>>>reportError>>>" + message);
        enqueuePlay(6, -1, data, null, adapter, 0, mFrom, true);
    }

    public int reportError() {
        if (DEBUG)
            Log.d("EchoScheduler", "——> reportError: ");
        int result = executeCommand(7);
        return result;
    }


    /**
     * Pops every entry; each pop releases it and calls pushPayload on the next entry down, so each
     * lower entry is briefly reactivated during the loop. stopTts is passed on to every adapter's
     * release.
     */
    private void clear(boolean stopTts) {
        if (DEBUG)
            Log.d("Controller", "——> clear: ");


        if (dataStack != null && dataStack.size() != 0) {
            while (dataStack.size() > 0) {
                AudioDataInfo data = dataStack.popData();
                if (data != null && data.getAdapter() != null) {
                    data.getAdapter().release(stopTts);
                }
            }
        }
    }

    public void clearStack() {
        clear(false);
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    /**
     * True while a response waits in voiceCache for the animation to end.
     */
    public boolean hasCacheVoiceData() {
        if (DEBUG)
            Log.d("AudioEchoScheduler", "——> hasCacheVoiceData: " + voiceCache);
        return voiceCache != null;
    }

    /**
     * When an animation ends, any cached response is replayed. An error runs executeErrorPayload;
     * bizType 3 or 4 runs only the biz command; bizType 1 or 2 runs the biz command and then the
     * cached command; anything else runs only the command. VoiceCache.clear sets bizType to -1, so
     * a cache holding only a command takes the last branch.
     */
    @Override
    public void onAnimationStateChanged(boolean isAnimating) {

        if (DEBUG)
            Log.d("AudioEchoScheduler", "——> onAnimStateChange: animStart " + isAnimating);
        animating = isAnimating;
        if (!animating && voiceCache != null) {
            if (voiceCache.getType() == TYPE_ERROR) {
                executeErrorPayload(voiceCache.getErrorCode());
            } else if (voiceCache.getBizType() == 4
                    || voiceCache.getBizType() == 3) {
                executeBizCommand(voiceCache.getBizType(), voiceCache.getBizPayload());
            } else if (voiceCache.getBizType() == 2
                    || voiceCache.getBizType() == 1) {
                executeBizCommand(voiceCache.getBizType(), voiceCache.getBizPayload());
                executeCommandPayload(voiceCache.getCommandType(), voiceCache.getCommandPayload());

            } else {
                executeCommandPayload(voiceCache.getCommandType(), voiceCache.getCommandPayload());
            }
            voiceCache = null;
        }

    }


    public SpeechConfigHolder getHelperState() {
        return helperState;
    }

    /**
     * Holds at most one pending response per kind. A newer response overwrites the same fields,
     * and the task classes decide whether clear runs first.
     */
    class VoiceCache {
        public int mType;
        public BoxBasePayload commandPayload;
        public int commandType;
        public BoxBasePayload bizPayload;
        public int bizType;
        public int mErrorCode;

        /**
         * Resets every field except mType to -1 or null; the caller sets the type afterwards.
         */
        public void clear() {
            bizPayload = null;
            commandPayload = null;
            bizType = -1;
            commandType = -1;

            mErrorCode = -1;

        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public BoxBasePayload getCommandPayload() {
            return commandPayload;
        }

        public void setCommandPayload(BoxBasePayload commandPayload) {
            this.commandPayload = commandPayload;
        }

        public int getCommandType() {
            return commandType;
        }

        public void setCommandType(int commandType) {
            this.commandType = commandType;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public BoxBasePayload getBizPayload() {
            return bizPayload;
        }

        public void setBizPayload(BoxBasePayload bizPayload) {
            this.bizPayload = bizPayload;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public void setErrorCode(int errorCode) {
            mErrorCode = errorCode;
        }

    }

    /**
     * Code 3 shows an empty toast in debug builds only. Every call then returns the director to
     * animation state 1.
     */
    void executeErrorPayload(int errorCode) {
        if (DEBUG)
            Log.d("AudioEchoScheduler", "——> executeErrorPayload: errorCode" + errorCode);
        if (3 == errorCode) {
            if (DEBUG) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), "").showToast();
            }
        }
        if (uiDirector != null) {
            uiDirector.setAnimState(1);
        }
    }


    /**
     * Biz types 1, 2 and 5 connect EchoshowTTSAdapter to the UI and hand it the payload. Types 3
     * and 4 carry a song list that is either appended or played as a fresh list. An empty or null
     * song list returns early, without resetting the director's animation state.
     */
    void executeBizCommand(int bizType, BoxBasePayload payload) {
        if (DEBUG)
            Log.d("AudioEchoScheduler", "——> executeBizCommand: bizType" + bizType + " payload " + payload);
        switch (bizType) {
            case 1:
            case 2:
            case 5:
                if (DEBUG)
                    Log.d("SemanticCallback", bizType + ":" + schedulerContext.getUICallback());
                if (schedulerContext != null) {
                    EchoshowTTSAdapter.getInstance().addCallback(schedulerContext.getUICallback());
                }
                EchoshowTTSAdapter.getInstance().addCallback(MiniPlayerView.getInstance());

                EchoshowTTSAdapter.getInstance().setPlayDataModel(payload);
                break;
            case 3:
            case 4:
                // For types 3 and 4 the payload must be a SearchBoxAudio, or the cast throws.
                SearchBoxAudio payload_m = (SearchBoxAudio) payload;
                ArrayList songs = (ArrayList) payload_m.getSongList();
                if (songs != null && songs.size() != 0) {
                    if (DEBUG)
                        Log.d("SemanticCallback", payload_m.getAddMode() + " " + songs.size());
                    if (DEBUG)
                        Log.d("SemanticCallback", songs.get(0) + "");
                    MusicAdapter adapter = MusicAdapter.getInstance();
                    // A non-zero add mode appends whenever the player's list is null or non-empty,
                    // and starts a fresh list only when that list is empty. appendSongs in turn
                    // acts only on a mode 5 subtype 2 or 3 top.
                    if (payload_m.getAddMode() != 0) {
                        if (MusicPlayer.getInstance().getSongList() == null || MusicPlayer.getInstance().getSongList().size() > 0) {
                            appendSongs(songs);
                        } else {
                            adapter.setSongList(0, songs);
                            if (schedulerContext != null) {
                                adapter.addCallback(schedulerContext.getUICallback());
                            }
                            adapter.addCallback(MiniPlayerView.getInstance());
                            // Pushes the list as mode 5 subtype 3 at position 0 and starts it, the
                            // same shape appendSongs later extends.
                            enqueuePlay(5, 3, songs, null, adapter, 0, mFrom, true);
                        }
                    } else {
                        adapter.setSongList(0, songs);
                        if (schedulerContext != null) {
                            adapter.addCallback(schedulerContext.getUICallback());
                        }
                        adapter.addCallback(MiniPlayerView.getInstance());
                        enqueuePlay(5, 3, songs, null, adapter, 0, mFrom, true);
                    }
                } else {
                    return;
                }

                break;
            default:
                break;

        }
        if (uiDirector != null) {
            uiDirector.setAnimState(1);
        }
    }

    /**
     * Command types 5 and 10 change volume, 8 speaks text, and 12 closes the music screens. 6, 1,
     * 2, 3 and 4 run executeCommand with 5, 3, 4, 1 and 2, 9 runs executeCommand(6), and 7 reports
     * feedback. Unknown types only reset the director's animation state.
     */
    void executeCommandPayload(int commandType, BoxBasePayload payload) {
        if (DEBUG)
            Log.d("AudioEchoScheduler", "——> executeCommandPayload: commandType " + commandType + " payload " + payload);

        TrackLogger.log(CommandNames.commandName(commandType));
        switch (commandType) {
            case 5:
                adjustVolume(payload);
                break;
            case 8:
                if (DEBUG)
                    Log.d("EchoTimeTag", "");
                Speak speak = (Speak) payload;
                // Empty speech content returns early, before the animation state is reset.
                if (!TextUtils.isEmpty(speak.getContent())) {
                    ArrayList<Object> data = new ArrayList<>();
                    data.add(speak.getContent());
                    EchoshowTTSAdapter.getInstance().setDataList((ArrayList) data);

                    EchoshowTTSAdapter.getInstance().notifyUi();

                    // Pushes the text as mode 5 subtype 0, which shouldPopTop lets the next speech
                    // entry replace.
                    enqueuePlay(5, 0, data, EchoshowTTSAdapter.getInstance().getPayload(), EchoshowTTSAdapter.getInstance(), 0, mFrom, true);
                } else {
                    return;
                }
                break;
            case 10:
                Volume volume = (Volume) payload;
                if (volume != null && schedulerContext != null) {
                    long value = volume.getVolume();
                    // Treats the value as an absolute percentage clamped to 0 to 100. Example:
                    // stream max 15 and value 60 give (int)(15 * 60 / 100f) = 9, applied only when
                    // checkVolume returns false.
                    if (value < 0) {
                        value = 0;
                    } else if (value > 100) {
                        value = 100;
                    }

                    AudioManager am = (AudioManager) schedulerContext.getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (am != null) {
                        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int level = (int) (max * value / (float) 100);
                        if (!MusicViewUtils.checkVolume(schedulerContext.getContext(), level, true)) {
                            am.setStreamVolume(AudioManager.STREAM_MUSIC, level, AudioManager.FLAG_PLAY_SOUND);
                        }
                    }

                } else {
                    return;
                }
                break;
            case 12:
                // Finds the first AudioBaseActivity in the tracker's list, then walks from the end
                // of the list back to that index. Every activity after it is finished and the
                // AudioBaseActivity itself gets exitMusic. The mini player is hidden even when no
                // such activity is found.
                LinkedList<WeakReference<Activity>> act = ActivityTracker.getActivityStack();
                if (act != null) {
                    int index = -1;
                    int size = act.size();
                    for (int i = 0; i < size; i++) {
                        Activity activity = act.get(i).get();
                        if (activity != null && activity instanceof AudioBaseActivity) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        for (int i = size - 1; i >= index; i--) {
                            Activity activity = act.get(i).get();
                            if (activity != null) {
                                if (i == index) {
                                    ((AudioBaseActivity) activity).exitMusic();
                                } else {
                                    activity.finish();
                                }
                            }
                        }
                    }
                }
                MiniPlayerView.getInstance().hideAnimated();
                break;
            case 6:
                executeCommand(5);
                break;
            case 1:
                executeCommand(3);
                break;
            case 2:
                executeCommand(4);
                break;
            case 3:
                executeCommand(1);
                break;
            case 4:
                executeCommand(2);
                break;
            case 9:
                executeCommand(6);
                break;
            case 7:
                reportError();
                break;
            default:
                break;
        }

        if (uiDirector != null) {
            uiDirector.setAnimState(1);
        }

    }


    /**
     * Treats the value as a signed percentage of the stream maximum added to the current level.
     * Example: current 5, maximum 15 and value 20 give 5 + 3 = 8, reached by repeated raise steps.
     * A positive target above MusicViewUtils' limit sets that limit directly and skips stepping. A
     * change that truncates to zero is forced to one step. A value of 0 moves nothing, since
     * neither loop runs.
     */
    private void adjustVolume(BoxBasePayload payload) {
        Volume volume = (Volume) payload;
        if (volume != null && schedulerContext != null) {
            long value = volume.getVolume();
            boolean custom = false;
            // Only raises can overshoot the app-specific limit, so only positive values are
            // checked against it.
            if (value > 0) {
                AudioManager am = (AudioManager) schedulerContext.getContext().getSystemService(Context.AUDIO_SERVICE);
                int curr = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                int total = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int max = MusicViewUtils.getMaxVolume(schedulerContext.getContext());
                int pos = curr + (int) (total * (value / (float) 100));
                if (pos == curr) {
                    pos = pos + (value > 0 ? 1 : -1);
                }
                if (pos > max) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_PLAY_SOUND);
                    custom = MusicViewUtils.checkVolume(schedulerContext.getContext(), max, true);
                    custom = true;
                }
            }

            if (!custom) {
                AudioManager am = (AudioManager) schedulerContext.getContext().getSystemService(Context.AUDIO_SERVICE);
                int curr = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                int total = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int pos = curr + (int) (total * (value / (float) 100));
                if (pos == curr) {
                    pos = pos + (value > 0 ? 1 : -1);
                }
                // Clamped to the stream's range so the loops aim at a level the system can reach.
                if (pos > total) {
                    pos = total;
                }
                if (pos < 0) {
                    pos = 0;
                }
                // Step towards the target; stop when the system no longer changes the volume.
                if (volume.getVolume() > 0) {
                    int last;
                    while (curr < pos) {
                        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                        last = curr;
                        curr = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (last == curr) {
                            break;
                        }
                    }
                } else if (volume.getVolume() < 0) {
                    int last;
                    while (curr > pos) {
                        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        last = curr;
                        curr = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (last == curr) {
                            break;
                        }
                    }
                }
            }

        }

    }

    /**
     * Posted for error type 5 and runs command 4, which pauses the top unless it is already
     * paused.
     */
    private class NotifyStateTask implements Runnable {
        @Override
        public void run() {

            executeCommand(4);

        }
    }

    private class ErrorTask implements Runnable {

        private final int errorCode;

        public ErrorTask(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public void run() {
            // While the panel animates, the response is cached and replayed when it ends.
            if (animating) {
                if (voiceCache == null) {
                    voiceCache = new VoiceCache();
                }
                // Clearing first drops any cached biz or command payload, so a later error
                // supersedes them.
                voiceCache.clear();
                voiceCache.setType(TYPE_ERROR);
                voiceCache.setErrorCode(errorCode);
            } else {
                executeErrorPayload(errorCode);
            }
        }


    }

    private class CommandResponseTask implements Runnable {

        private final BoxBasePayload payload;
        private final int commandType;

        public CommandResponseTask(BoxBasePayload payload, int commandType) {
            this.payload = payload;
            this.commandType = commandType;
        }

        @Override
        public void run() {
            // The cache is cleared only when it is newly created, so a biz response cached earlier
            // survives. When its bizType is 1 or 2, onAnimationStateChanged replays it followed by
            // this command.
            if (animating) {
                if (voiceCache == null) {
                    voiceCache = new VoiceCache();
                    voiceCache.clear();
                }
                voiceCache.setType(TYPE_COMMAND);
                voiceCache.setCommandPayload(payload);
                voiceCache.setCommandType(commandType);
            } else {
                executeCommandPayload(commandType, payload);
            }
        }

    }

    private class BizResponseTask implements Runnable {

        private final BoxBasePayload payload;
        private final int bizType;

        public BizResponseTask(BoxBasePayload payload, int bizType) {
            this.payload = payload;
            this.bizType = bizType;
        }

        @Override
        public void run() {
            // Clearing here discards a command cached earlier, so only a command arriving after a
            // biz response is kept alongside it.
            if (animating) {
                if (voiceCache == null) {
                    voiceCache = new VoiceCache();
                }
                voiceCache.clear();

                voiceCache.setType(TYPE_BIZ);
                voiceCache.setBizPayload(payload);
                voiceCache.setBizType(bizType);

            } else {
                executeBizCommand(bizType, payload);
            }

        }

    }

    /**
     * Each callback only posts a task through Utility.runOnUiThread, so animating and voiceCache
     * are read and written by those tasks on the UI thread.
     */
    class SemanticListener implements EchoShowServiceCallback {
        final EchoScheduler scheduler = EchoScheduler.this;

        @Override
        public void onError(int errorType, String errorCode) {
            if (DEBUG) {
                Log.d("SemanticCallback", "——> onError: "
                        + " errorCode " + errorType
                        + " errorMsg " + errorCode);
                Log.d("EchoScheduler_p", "" + "onError: ");
            }
            // Error type 5 pauses playback; every other type goes through ErrorTask and may be
            // cached.
            if (errorType == 5) {
                Utility.runOnUiThread(new NotifyStateTask());
            } else {
                Utility.runOnUiThread(new ErrorTask(errorType));
            }
        }

        @Override
        public void onDisplay(int bizType, BoxBasePayload payload) {

            if (DEBUG) {
                Log.d("SemanticCallback", "——> onBizResponse: "
                        + " bizType " + bizType);
                Log.d("EchoScheduler_p", "" + "onBizResponse: " + payload);
            }

            // Biz responses are dropped when there is no payload or no host to show them.
            if (payload != null && schedulerContext != null
                    ) {
                Utility.runOnUiThread(new BizResponseTask(payload, bizType));
            }
        }

        @Override
        public void onCommand(int commandType, BoxBasePayload payload) {
            if (DEBUG) {
                Log.d("EchoScheduler", "——> onCommandResponse: "
                        + " commandType " + commandType);
                Log.d("EchoScheduler_p", "" + "onCommandResponse: " + payload);
            }

            // Commands are posted unconditionally, including ones with a null payload.
            Utility.runOnUiThread(new CommandResponseTask(payload, commandType));
        }
    }


    /**
     * Forwards recognition progress to uiDirector, with every call guarded because the director is
     * null until a host is set.
     */
    private class RecognitionListener implements VoiceRecognitionCallback {

        @Override
        public void onReady(String msg) {
            if (DEBUG)
                Log.d("VoiceRecognition", "——> onRecognitionStart: ");

            if (uiDirector != null) {

                uiDirector.setAnimState(1);

            }
        }

        @Override
        public void onBegin(String msg) {
            if (DEBUG)
                Log.d("EchoScheduler_p", "");

            if (uiDirector != null) {
                uiDirector.onVadStart(msg);
            }

        }

        @Override
        public void onPartialResult(String partialResult) {
            if (DEBUG)
                Log.d("EchoScheduler_p", "" + "onRecognitionInputting: " + partialResult);
            if (uiDirector != null) {
                uiDirector.onRecognitionInputting(partialResult);
            }
        }

        @Override
        public void onEnd(String msg) {
            if (DEBUG)
                Log.d("EchoScheduler_p", "" + msg);
        }

        @Override
        public void onFinalResult(String finalResult) {
            if (DEBUG)
                Log.d("EchoScheduler_p", "" + "onRecognitionEnd: " + finalResult);
            if (uiDirector != null) {
                uiDirector.onRecognitionEnd(finalResult);
            }
        }

        @Override
        public void onError2(String errorMsg) {

        }

        @Override
        public void onVolume(String msg) {

        }
    }

    /**
     * Receives the status codes 0, 1 and 2 that this scheduler reports.
     */
    public interface StateListener {
        void onStateChanged(int status);
    }

}
