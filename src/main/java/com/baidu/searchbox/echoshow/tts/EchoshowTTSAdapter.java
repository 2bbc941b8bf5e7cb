/*
 * Plays a queue of texts through the shared FeedTTSController and reports the play state and
 * button states to the attached player views. setDataList fills the queue. playOrPause starts,
 * pauses or resumes it. loadNextDataItem takes the next text and cuts it into pendingSentences,
 * and playNextSentence speaks them one at a time. When an utterance whose id carries TAG finishes,
 * scheduleSpeechFinish moves on to the next sentence, then the next text, and once both are used
 * up it posts SpeechFinishTask. The adapter is a lazily created singleton that release clears, and
 * listener registration, playback and release all run as tasks on the UI thread.
 */
package com.baidu.searchbox.echoshow.tts;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.RadioGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.tts.FeedTTSController;
import com.baidu.searchbox.feed.tts.content.TextSplitter;
import com.baidu.searchbox.feed.tts.player.SpeechCallback;
import com.baidu.searchbox.feed.tts.player.TtsPlaybackListener;
import com.baidu.searchbox.feed.tts.player2.TtsData;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.MusicPlayerView;
import com.baidu.searchbox.music.adapter.AbstractMusicAdapter;
import com.baidu.searchbox.music.adapter.AdapterCallback;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.speech.VoiceSearchCallbackImpl;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class EchoshowTTSAdapter extends AbstractMusicAdapter implements AdapterCallback{
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Besides logging, this prefix is put on every ttsId in createSpeechItem, and
     * scheduleSpeechFinish uses it to tell this adapter's utterances apart from others.
     */
    static final String TAG = "WeatherBaikeTTSAdapter";
    /**
     * Lazily created by getInstance; release resets it to null so the next getInstance builds a
     * fresh adapter.
     */
    public static EchoshowTTSAdapter instance = null;

    /**
     * Queue of texts still to be spoken, taken from the front by loadNextDataItem; setDataList
     * holds no empty strings in it.
     */
    public ArrayList<String> mDataList;
    public MusicPlayState playState = MusicPlayState.READY;
    public TtsPlaybackListener ttsStatusListener = new TtsStatusListener(this);
    public SpeechCallback speechListener = new SpeechEventListener(this);

    public Context mContext;
    public RadioGroup.OnCheckedChangeListener checkedListener;

    /**
     * Sentences left from the text now playing, spoken front first; null until the first text is
     * loaded.
     */
    public List<String> pendingSentences = null;

    /**
     * These static accessors let the helper classes in this package, such as InitTask, read or
     * change the adapter's fields and private methods.
     */
    public static MusicPlayState setPlayStateField(EchoshowTTSAdapter adapter, MusicPlayState state) {
        adapter.playState = state;
        return state;
    }

    public static ArrayList<String> setDataListField(EchoshowTTSAdapter adapter, ArrayList<String> dataList) {
        adapter.mDataList = dataList;
        return dataList;
    }

    public static List<String> getPendingSentences(EchoshowTTSAdapter adapter) {
        return adapter.pendingSentences;
    }

    public static void onSpeechFinished(EchoshowTTSAdapter adapter, String id) {
        adapter.scheduleSpeechFinish(id);
    }

    public static ArrayList<String> getDataList(EchoshowTTSAdapter adapter) {
        return adapter.mDataList;
    }

    public static void applyPlayState(EchoshowTTSAdapter adapter, MusicPlayState state) {
        adapter.setPlayState(state);
    }

    public static MusicPlayState readPlayState(EchoshowTTSAdapter adapter) {
        return adapter.playState;
    }

    public static SpeechCallback getSpeechListener(EchoshowTTSAdapter adapter) {
        return adapter.speechListener;
    }

    public static TtsPlaybackListener getStatusListener(EchoshowTTSAdapter adapter) {
        return adapter.ttsStatusListener;
    }

    private EchoshowTTSAdapter() {
        init();
    }

    private void scheduleSpeechFinish(String id) {
        if (DEBUG) {
            Log.d(TAG, "[scheduleSpeechFinish]");
        }
        // Ignores finishes with an empty id or one without the TAG prefix, so speech started
        // elsewhere never advances this queue.
        if (!TextUtils.isEmpty(id) && id.startsWith(TAG)) {
            // Order matters: remaining sentences of the current text come before the next text,
            // and the finish task runs only when both are empty.
            boolean playing = playNextSentence();
            if (!playing) {
                if (DEBUG) {
                    Log.d(TAG, "[no speak list]");
                }
                boolean load = loadNextDataItem();
                if (!load) {
                    if (DEBUG) {
                        Log.d(TAG, "[no data list]");
                    }
                    Utility.runOnUiThread(new SpeechFinishTask(this));
                }
            }
        }
    }

    public static EchoshowTTSAdapter getInstance() {
        // Checked again inside the lock so two threads racing here build only one adapter.
        if (instance == null) {
            synchronized (EchoshowTTSAdapter.class) {
                if (instance == null) {
                    instance = new EchoshowTTSAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        mContext = AppRuntime.getAppContext();
        checkedListener = new VoiceChangeListener();

        // Listener registration and the first notifyUi are posted to the UI thread, so they happen
        // after the constructor has returned.
        Utility.runOnUiThread(new InitTask(this));
    }


    @Override
    public void playOrPause(int index, boolean isUser) {
        if (payload != null) {
            setTitle(payload.getMiniShowContent());
        }

        updatePlayEnabled();

        updatePreNextState();

        // A PLAY state pauses, a PAUSE state resumes, and any other state (READY, STOP) starts the
        // next text from the queue.
        if (playState == MusicPlayState.PLAY) {
            FeedTTSController.getInstance().pause();
            playState = MusicPlayState.PAUSE;
            setPlayState(playState);
        } else if (playState == MusicPlayState.PAUSE) {
            FeedTTSController.getInstance().resume();
            playState = MusicPlayState.PLAY;
            setPlayState(playState);
        } else {
            // The state becomes PLAY whether or not loadNextDataItem found a text to play.
            loadNextDataItem();
            playState = MusicPlayState.PLAY;
            setPlayState(playState);
        }

    }

    protected void updatePreNextState() {
        if (DEBUG) {
            Log.d("EchoshowTTSAdapter", "——> setPreNextEnabled: mCurrentModel " + payload);

        }
        if (payload != null) {
            // Both previous and next flags follow whether a payload is set, even though next and
            // previous do nothing.
            super.dispatchPlayFlags(true, true);
        } else {
            super.dispatchPlayFlags(false, false);
        }
    }

    protected void updatePlayEnabled() {
        if (DEBUG) {
            Log.d("EchoshowTTSAdapter", "——> setPlayEnabled: mCurrentModel " + payload);
        }
        if (payload != null) {
            super.setPlayEnabled(true);
        } else {
            super.setPlayEnabled(false);
        }
    }

    @Override
    public void next() {

    }

    @Override
    public void previous() {

    }

    @Override
    public void addCallback(MusicPlayerView callback) {
        if (DEBUG) {
            Log.d("EchoshowTTSAdapter", "——> addCallBack: " + callback);
        }
        addUiCallback(callback);
    }

    @Override
    public void removeCallback(MusicPlayerView callback) {
        removeUiCallback(callback);
    }

    @Override
    public void notifyUi() {
        if (DEBUG) {
            Log.d("EchoshowTTSAdapter", "——> notifyUI: mCurrentModel " + payload);
        }
        if (payload != null) {
            setPlayDataModel(payload);
        }
        updatePlayEnabled();
        updatePreNextState();
        setPlayState(playState);
    }

    @Override
    public void release(boolean releaseTTS) {
        instance = null;
        // Views are dropped at once, while the TTS release itself waits for the UI thread in
        // ReleaseTask.
        callbacks.clear();

        Utility.runOnUiThread(new ReleaseTask(this, releaseTTS));
    }

    @Override
    public ArrayMap<String, Object> getExtras() {
        // Stops speech and marks the state STOP as a side effect; the returned map is always null.
        FeedTTSController.getInstance().stop();

        playState = MusicPlayState.STOP;
        setPlayState(playState);

        return null;
    }

    private void playSpeechItem(final TtsData obj) {
        Utility.runOnUiThread(new PlaySpeechTask(this, obj));
    }

    private TtsData createSpeechItem(String text) {
        TtsData obj = new TtsData();
        obj.data = text;
        // The TAG prefix lets scheduleSpeechFinish recognise this item when it finishes; the
        // millisecond suffix varies the id between items.
        obj.ttsId = TAG + "_" + System.currentTimeMillis();
        // Maps the helper's mode to a voice type: mode 2 gives 0 if the last feed mode was male
        // and 1 otherwise, mode 1 gives 0, mode 0 gives 1, and any other mode keeps 0.
        int preVoiceType = EchoScheduler.getInstance().getHelperState().getConfig().getMode();
        int outsidePlayerType = 0;
        if (preVoiceType == 2) {
            boolean isMale = FeedTTSDispatcher.getInstance().isLastModeMale();
            if (isMale) {
                outsidePlayerType = 0;
            } else {
                outsidePlayerType = 1;
            }
        } else if (preVoiceType == 1){
            outsidePlayerType = 0;
        } else if (preVoiceType == 0) {
            outsidePlayerType = 1;
        }
        obj.voiceType = outsidePlayerType;
        return obj;
    }

    public void setDataList(ArrayList<String> dataList) {
        // A null or empty list resets the queue to a new empty list instead of leaving it null.
        if (dataList == null || dataList.size() <= 0) {
            mDataList = new ArrayList<>();
        } else  {
            // Works on a copy so the caller's list is not changed; walking from the end keeps
            // indices valid after each removal, so ["a", "", "b"] becomes ["a", "b"].
            ArrayList<String> list = new ArrayList<>(dataList);

            for (int i = list.size() - 1; i >= 0; i--) {
                String text = list.get(i);
                if (TextUtils.isEmpty(text)) {
                    list.remove(i);
                }
            }
            mDataList = list;
        }
    }

    private boolean loadNextDataItem() {
        boolean result = false;
        // Nothing is taken from the queue while voice search is active, and false is returned just
        // as for an empty queue.
        if (mDataList != null && mDataList.size() > 0 && !VoiceSearchCallbackImpl.isVoiceSearchActive) {
            MiniBarHelper.updateEchoShowState();

            String text = mDataList.remove(0);

            if (pendingSentences == null) {
                pendingSentences = new ArrayList<>();
            }
            // Drops any sentences left from the previous text so the new text starts clean.
            pendingSentences.clear();
            // 超过长度限制时拆分成多段
            if (text.length() >= 300) {
                List<String> sentences = TextSplitter.splitSentences(text);

                for (String item : sentences) {
                    if (item.length() < 300) {
                        pendingSentences.add(item);
                    } else {
                        List<String> segments = TextSplitter.splitByLength(item);
                        pendingSentences.addAll(segments);
                    }
                }

                // The list is replaced by the merged result, so pendingSentences may now be a
                // different list object.
                pendingSentences = TextSplitter.mergeSegments(pendingSentences);

                playNextSentence();
            } else {
                pendingSentences.add(text);
                playNextSentence();
            }
            result = true;
        }
        return result;
    }

    private boolean playNextSentence() {
        boolean result = false;

        if (pendingSentences != null && pendingSentences.size() > 0) {
            // Takes from the front, so sentences are spoken in text order; returning false tells
            // the caller this text is used up.
            TtsData speechItem = createSpeechItem(pendingSentences.remove(0));
            playSpeechItem(speechItem);
            result = true;
        }
        return result;
    }

    @Override
    public void setPlayDataModel(BoxBasePayload model) {
        if (DEBUG) {
            Log.d("EchoshowTTSAdapter", "——> setPlayDataModel: model" + model);
        }
        super.setPlayDataModel(model);
        // Also stores the model in payload, which playOrPause, notifyUi and the flag updates read.
        this.payload = model;
    }

    @Override
    public MusicPlayState getPlayState() {
        return playState;
    }


    /**
     * Replays the utterance now playing with the picked voice: the male button gives 1, the female
     * button gives 0, and any other id gives 2.
     */
    private class VoiceChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            int outsidePlayerType = 2;
            switch (checkedId) {
                case R.id.tts_male_voice:
                    outsidePlayerType = 1;
                    break;
                case R.id.tts_female_voice:
                    outsidePlayerType = 0;
                    break;
                default:
                    break;
            }
            TtsData obj = FeedTTSController.getInstance().getCurrentSpeak();
            // With nothing playing, the choice is not applied to anything.
            if (obj != null) {
                obj.voiceType = outsidePlayerType;
                playSpeechItem(obj);
            }
        }
    }
}
