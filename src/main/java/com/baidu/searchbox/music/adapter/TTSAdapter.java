/*
 * Connects feed text-to-speech playback to the music player panel. The adapter hands itself to
 * FeedTTSDispatcher as the feed flow view. Item changes and play-state codes from the dispatcher
 * then become payloads and play states pushed to the UI callbacks. Player actions such as play or
 * pause, next and previous go back to the dispatcher, and some of them first show a mobile-data
 * confirm dialog when there is no stored consent. mPlayState mirrors every state sent and drives
 * the click branches. The radio-group listeners edit the TtsConfig held by EchoScheduler's helper
 * state and push it to the dispatcher.
 */
package com.baidu.searchbox.music.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.RadioGroup;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.echoshow.animation.CardSwitchController;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.FeedPayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.flow.TtsPlaybackListener;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tts.content.TtsConfig;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.MusicPlayerView;
import com.baidu.searchbox.music.callback.PlayModeState;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONObject;

/**
 * TTSAdapter is used to combine TTS and feed music to display in music panel.
 */
public class TTSAdapter extends AbstractMusicAdapter implements TtsPlaybackListener {

    /**
     * Log output in this class is written only when DEBUG is true, which follows the app's global
     * debug flag.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG && true;

    public static final String TAG = TTSAdapter.class.getSimpleName();

    /**
     * Holds the adapter handed out by getInstance. release sets it to null, but references that
     * callers still hold keep pointing at the old object.
     */
    public static TTSAdapter sInstance = null;

    /**
     * Starts as READY, so the first playOrPause call falls into the default branch and starts
     * reading the current channel in feed order.
     */
    public MusicPlayState mPlayState = MusicPlayState.READY;

    /**
     * 语音选择
     */
    public RadioGroup.OnCheckedChangeListener voiceListener = null;
    /**
     * 阅读模式选择
     */
    public RadioGroup.OnCheckedChangeListener readModeListener = null;
    /**
     * 视频播放选择
     */
    public RadioGroup.OnCheckedChangeListener videoListener = null;

    /**
     * Application context from AppRuntime, used for toasts, string resources and network checks.
     */
    public Context mContext;

    /**
     * Last item taken from onItemChanged, onItemLoaded or restoreUi. playFeedTts replays it, and
     * while it is null playback starts from the feed order instead.
     */
    public FeedBaseModel mCurrentFeedModel;

    /**
     * Begun on code 1 in onProgress and ended with the cached channelId as its source on the
     * ending codes.
     */
    public Flow mFlow;
    /**
     * second flow, ended with the "frontend" source
     * */
    public Flow mFrontendFlow;
    /**
     * cache channel id for ubc
     * */
    public String channelId;

    /**
     * Built once on first call. release sets sInstance back to null, so the next call builds a
     * new adapter and reruns init and initPlayer.
     */
    public static TTSAdapter getInstance() {
        // Checked again inside the lock, so two threads racing on the first call build only one
        // adapter.
        if (sInstance == null) {
            synchronized (TTSAdapter.class) {
                if (sInstance == null) {
                    sInstance = new TTSAdapter();
                }
            }
        }
        return sInstance;
    }

    /**
     * entry used by the mobile data confirm dialog
     */
    public static void onConfirmMobileData(TTSAdapter adapter) {
        // Only forwards the call; the consent and resume logic lives in resumeFromConfirm.
        adapter.resumeFromConfirm();
    }

    private TTSAdapter() {
        // Runs init here, so the adapter is already wired to the dispatcher when getInstance
        // returns it.
        init();
    }

    @Override
    public void init() {
        mContext = AppRuntime.getAppContext();
        // initPlayer runs before the listeners are created and hands this adapter to the
        // dispatcher, so dispatcher callbacks may reach it from this point on.
        initPlayer();
        voiceListener = new VoiceListener();
        readModeListener = new ReadModeListener();
        videoListener = new VideoListener();
    }

    private void initPlayer() {
        // The radio listeners later read getConfig from this same holder, change it and push it
        // again through changeSetting.
        SpeechConfigHolder holder = EchoScheduler.getInstance().getHelperState();

        // Loaded before changeSetting, so the dispatcher starts with the stored settings; release
        // writes them back with saveConfig.
        holder.loadConfig();
        // check if tts resource exists
        FeedTTSDispatcher.getInstance().prepare();
        FeedTTSDispatcher.getInstance().changeSetting(holder.getConfig());
        FeedTTSDispatcher.getInstance().setFeedFlowView(this);
    }

    private void restoreUi() {
        // The second and third arguments to setPayloadAndUi carry whether the dispatcher has a
        // previous item and a next item, the same way onItemChanged passes them.
        mCurrentFeedModel = FeedTTSDispatcher.getInstance().getFeedModel();
        if (mCurrentFeedModel != null) {
            setPayloadAndUi(convertToPayload(mCurrentFeedModel), FeedTTSDispatcher.getInstance().getPrevFeed() != null,
                    FeedTTSDispatcher.getInstance().getNextFeed() != null);
            // Replays the cached mPlayState with feedPlayback false rather than picking a new
            // state.
            dispatchPlayState(mPlayState, false);
        } else {
            // With no item held, the default UI is shown and the current state is sent again.
            setDefaultUI(true);
            setPlayState(mPlayState);
        }
    }

    @Override
    public void setPlayState(MusicPlayState state) {
        if (DEBUG) {
            Log.d(TAG, "——> setPlayState: " + state.name());
        }
        RxBus.unregisterInternal(new PlayModeState(state, 1));
        // mPlayState mirrors the last state sent, and playOrPause and resumeFromConfirm
        // branch on it.
        mPlayState = state;
        super.setPlayState(state);
    }

    @Override
    public void dispatchPlayState(MusicPlayState state, boolean feedPlayback) {
        if (DEBUG) {
            Log.d(TAG, "——> setPlayState overload: " + state.name());
        }
        RxBus.unregisterInternal(new PlayModeState(state, 1));
        // Same bookkeeping as setPlayState, for the overload that also carries the feedPlayback
        // flag.
        mPlayState = state;
        super.dispatchPlayState(state, feedPlayback);
    }

    public void setPayloadAndUi(BoxBasePayload payload, boolean feedPlayback, boolean useCache) {
        if (DEBUG) {
            Log.d(TAG, "——> setUiCallBack: ");
        }
        // Order is data model, then flags, then enabling play, so the play control is enabled only
        // after the new payload is set.
        setPlayDataModel(payload);
        dispatchPlayFlags(feedPlayback, useCache);
        setPlayEnabled(true);
    }

    public void setFeedPayload(FeedPayload payload, boolean feedPlayback, boolean useCache) {
        // Typed entry for feed payloads; it behaves exactly like setPayloadAndUi.
        setPayloadAndUi(payload, feedPlayback, useCache);
    }

    /**
     * called when the dispatcher moves to another feed item,
     * a null model means every item has been read
     */
    @Override
    public void onItemChanged(FeedBaseModel model, FeedBaseModel next, FeedBaseModel prev) {

        if (DEBUG) {
            Log.d(TAG, "TTSAdapter : [onPlayCallback]");
        }

        // The toast and END state leave mCurrentFeedModel as it was. After END, a play click takes
        // the default branch of playOrPause and restarts the feed order if the channel is
        // readable.
        if (model == null) {
            ToastBuilder.makeText(mContext,
                            mContext.getResources().getString(R.string.feed_tts_all_readed))
                    .show();
            setPlayState(MusicPlayState.END);
        } else {
            // A new item is always shown as PLAY, and setDefaultUI(false) is applied after the
            // payload and state are set.
            mCurrentFeedModel = model;
            setPayloadAndUi(convertToPayload(model), prev != null, next != null);
            setPlayState(MusicPlayState.PLAY);
            setDefaultUI(false);
        }
    }

    /**
     * maps the tts play state code to the player state and ends the ubc flows
     *
     * @param code tts play state code
     * @param message reason of the state change
     */
    @Override
    public void onProgress(int code, int message) {

        if (DEBUG) {
            Log.d(TAG, "TTSAdapter : [onTTSPlayStateChanged] state : "
                    + code + " reason : " + message);
        }

        // Code 1 begins both flows, and codes 0, 2, 3, 4, 5, 7 and 9 end both. Code 4 ends them
        // without changing state, code 8 only shows a toast, and unknown codes do nothing.
        switch (code) {
            case 0:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);

                setPlayState(MusicPlayState.STOP);
                break;
            case 1:
                // Cached at start, so the ending calls report the channel that was active when
                // playback began, even after a tab switch.
                channelId = FeedState.getFeedContext().getFeedController().getFeedId();
                mFlow = UBC.beginFlow("443");
                // A second flow begun with the same id; it is ended with "frontend" as its source
                // instead of the channel id.
                mFrontendFlow = UBC.beginFlow("443");
                setPlayState(MusicPlayState.PLAY);
                break;
            case 2:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);

                setPlayState(MusicPlayState.PAUSE);
                break;
            case 3:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);

                // For example, onProgress(3, 1) gives INTERRUPT and onProgress(3, 0) gives STOP.
                // Both states lead the next play click to playFeedTts.
                if (message == 1) {
                    setPlayState(MusicPlayState.INTERRUPT);
                } else {
                    setPlayState(MusicPlayState.STOP);
                }
                break;
            case 4:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);
                break;
            case 5:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);

                setPlayState(MusicPlayState.INTERRUPT);
                break;
            case 7:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);
                ToastBuilder.makeText(mContext,
                                mContext.getResources().getString(R.string.feed_tts_read_error))
                        .show();
                setPlayState(MusicPlayState.STOP);
                break;
            case 8:
                ToastBuilder.makeText(mContext,
                                mContext.getResources().getString(R.string.feed_tts_cannot_read))
                        .show();
                break;
            case 9:
                MusicUbcReporter.endSimpleFlow(null, "tts", channelId, mFlow);
                MusicUbcReporter.endSimpleFlow(null, "tts", "frontend", mFrontendFlow);

                setPlayState(MusicPlayState.END);
                break;
            default:
                break;
        }
    }


    /**
     * play tts in feed order
     */
    public void playTts() {
        FeedTTSDispatcher.getInstance().playInOrder();
    }

    /**
     * handles a click on the play button
     */
    @Override
    public void playOrPause(int index, boolean feedPlayback) {
        // While the dispatcher's video helper is playing, clicks are ignored and no click event is
        // reported.
        if (FeedTTSDispatcher.getInstance().getVideoHelper().isPlaying()) {
            return;
        }
        long current = System.currentTimeMillis();
        switch (mPlayState) {
            // Only asks the dispatcher to pause; mPlayState is not changed here and stays PLAY
            // until a later state update arrives.
            case PLAY:
                // if state is playing, report statistic for stop and pause
                reportPlayClick(index, "stop", feedPlayback);
                // if state is playing, stop tts
                FeedTTSDispatcher.getInstance().pause();
                break;
            case PAUSE:
                // report statistic for play
                reportPlayClick(index, "play", feedPlayback);

                // if state is pause, check mobile data status
                if (!HomeFeedView.isHasConfirmUseMobileData() && NetworkUtils.isMobileNetworkConnected(mContext)) {
                    showMobileDataDialog(null);
                } else {
                    FeedTTSDispatcher.getInstance().resume();
                }
                break;
            // STOP and INTERRUPT restart through playFeedTts, which replays mCurrentFeedModel from
            // its start instead of resuming.
            case STOP:
            case INTERRUPT:
                // report statistic for play
                reportPlayClick(index, "play", feedPlayback);

                // ask before using mobile data, otherwise play the current model
                if (!HomeFeedView.isHasConfirmUseMobileData() && NetworkUtils.isMobileNetworkConnected(mContext)) {
                    showMobileDataDialog(null);
                } else {
                    playFeedTts();
                }
                break;
            // Covers every other state, such as READY at start, LOADING and END after the last
            // item.
            default:
                // report statistic for play
                reportPlayClick(index, "play", feedPlayback);
                // 兜底播放当前视窗内可以播放的文章
                String currentFeedId = TabController.INSTANCE.getCurrentChannelId();
                // When the current tab's channel is not readable nothing plays, although the click
                // was already reported above.
                if (FeedTTSDispatcher.getInstance().isChannelReadable(currentFeedId)) {
                    // show loading only if no mobile data prompt is needed
                    if (HomeFeedView.isHasConfirmUseMobileData() || NetworkUtils.isWifiNetworkConnected(mContext)) {
                        setPlayState(MusicPlayState.LOADING);
                    }
                    FeedTTSDispatcher.getInstance().playInOrder();
                }
                break;
        }
    }

    /**
     * report play click ubc
     * 小窗播放点击，展开播放器，播放按钮, counts
     */
    private void reportPlayClick(int index, String state, boolean feedPlayback) {
        // Reports only for feed playback with an index that maps to a non-empty mode name. If the
        // tabid put throws, the event still goes out with an empty JSON object.
        if (feedPlayback) {
            String source = MusicUbcReporter.getModeName(index);
            if (!TextUtils.isEmpty(source)) {
                //小窗点击，展开播放器，播放按钮
                JSONObject extJson = new JSONObject();
                try {
                    extJson.put("tabid", FeedState.getFeedContext().getFeedController().getFeedId());//tab类型
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }

                MusicUbcReporter.reportEvent("play_btn_clk", source, "tts", state, extJson.toString());
            }
        }
    }

    private void playFeedTts() {
        // The true flag is passed on every replay of a stored item, the same as in onItemLoaded.
        if (mCurrentFeedModel == null) {
            FeedTTSDispatcher.getInstance().playInOrder();
        } else {
            FeedTTSDispatcher.getInstance().playFeed(mCurrentFeedModel, true);
        }
    }

    private void resumeFromConfirm() {
        // Consent is stored first, so later play, next and click checks skip the dialog. From
        // PAUSE this resumes and from STOP or INTERRUPT it replays. In any other state it only records
        // consent.
        HomeFeedView.setHasConfirmUseMobileData(true);

        if (mPlayState == MusicPlayState.PAUSE) {
            FeedTTSDispatcher.getInstance().resume();
        } else {
            if (mPlayState == MusicPlayState.STOP || mPlayState == MusicPlayState.INTERRUPT) {
                playFeedTts();
            }
        }
    }

    /**
     * show mobile data confirm dialog
     */
    private void showMobileDataDialog(DialogInterface.OnClickListener listener) {
        // A null listener becomes a MobileDataConfirmListener bound to this adapter, while next
        // passes a MobileDataPlayListener instead.
        if (listener == null) {
            listener = new MobileDataConfirmListener(this);
        }
        MiniPlayerView.getInstance().showMobileDataConfirm(listener, null);
    }

    @Override
    public void next() {
        // Any playing video stops first. The same consent gate as playOrPause applies, but
        // confirming uses the play listener.
        FeedTTSDispatcher.getInstance().getVideoHelper().stopIfPlaying();
        if (!HomeFeedView.isHasConfirmUseMobileData() && NetworkUtils.isMobileNetworkConnected(mContext)) {
            showMobileDataDialog(new MobileDataPlayListener(this));
        } else {
            FeedTTSDispatcher.getInstance().playNextOne(false);
        }
    }

    @Override
    public void previous() {
        // Stops video like next, but steps back without any mobile-data check.
        FeedTTSDispatcher.getInstance().getVideoHelper().stopIfPlaying();
        FeedTTSDispatcher.getInstance().playPreviousOne();
    }

    @Override
    public void addCallback(MusicPlayerView view) {
        addUiCallback(view);
    }

    @Override
    public void removeCallback(MusicPlayerView view) {
        removeUiCallback(view);
    }

    /**
     * restores the ui from the item currently held by the dispatcher
     */
    @Override
    public void notifyUi() {
        restoreUi();
    }

    @Override
    public void release(boolean completely) {
        // Config is saved before the singleton is dropped, so the next getInstance call reloads it
        // in initPlayer. UI callbacks from the superclass are cleared before the dispatcher is
        // stopped and released with the completely flag.
        EchoScheduler.getInstance().getHelperState().saveConfig();
        sInstance = null;
        callbacks.clear();
        FeedTTSDispatcher.getInstance().stop();
        FeedTTSDispatcher.getInstance().getVideoHelper().onPageDestroyed();
        FeedTTSDispatcher.getInstance().release(completely);
    }

    @Override
    public ArrayMap<String, Object> getExtras() {
        // Stops video, restarts speech, reports STOP and suspends the dispatcher, then always
        // returns null, so callers receive no extras.
        FeedTTSDispatcher.getInstance().getVideoHelper().stopIfPlaying();
        FeedTTSDispatcher.getInstance().restartSpeech();
        setPlayState(MusicPlayState.STOP);
        FeedTTSDispatcher.getInstance().suspendPlay();

        return null;
    }

    public RadioGroup.OnCheckedChangeListener getVoiceListener() {
        return voiceListener;
    }

    public RadioGroup.OnCheckedChangeListener getReadModeListener() {
        return readModeListener;
    }

    public RadioGroup.OnCheckedChangeListener getVideoListener() {
        return videoListener;
    }

    private class VoiceListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // tts_mix_voice and any unknown id both set mode 2, male sets 1 and female sets 0. The
            // edited config is then pushed to the dispatcher.
            TtsConfig config = EchoScheduler.getInstance().getHelperState().getConfig();
            switch (checkedId) {
                case R.id.tts_mix_voice:
                    config.setMode(2);
                    break;
                case R.id.tts_male_voice:
                    config.setMode(1);
                    break;
                case R.id.tts_female_voice:
                    config.setMode(0);
                    break;
                default:
                    config.setMode(2);
                    break;
            }
            FeedTTSDispatcher.getInstance().changeSetting(config);
        }
    }

    private class ReadModeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            TtsConfig config = EchoScheduler.getInstance().getHelperState().getConfig();
            // tts_whole and any unknown id set position 0, and tts_brief sets 1.
            switch (checkedId) {
                case R.id.tts_whole:
                    config.setPosition(0);
                    break;
                case R.id.tts_brief:
                    config.setPosition(1);
                    break;
                default:
                    config.setPosition(0);
                    break;
            }
            FeedTTSDispatcher.getInstance().changeSetting(config);
        }
    }

    private class VideoListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            TtsConfig config = EchoScheduler.getInstance().getHelperState().getConfig();
            // The video choice is stored through setDuration: video_only_wifi and any unknown id
            // give 0, auto play gives 1 and not play gives 2.
            switch (checkedId) {
                case R.id.video_only_wifi:
                    config.setDuration(0);
                    break;
                case R.id.video_auto_play:
                    config.setDuration(1);
                    break;
                case R.id.video_not_play:
                    config.setDuration(2);
                    break;
                default:
                    config.setDuration(0);
                    break;
            }
            FeedTTSDispatcher.getInstance().changeSetting(config);
        }
    }

    @Override
    public void onModeWillChange(int currentMode, int newMode) {
        // The toast appears only for a change from mode 1 to mode 3. mContext is set in init,
        // so the null check only guards calls made before it.
        if (mContext != null && currentMode == 1 && newMode == 3) {
            ToastBuilder.showToast(mContext, R.string.mini_tts_stoped);
        }
    }

    @Override
    public void onModeChanged(int oldMode, int newMode) {
        if (DEBUG) {
            Log.d(TAG, "——> notifyModeDidChanged: oldMode " + oldMode + " newMode " + newMode);
        }
        // Launches when the dispatcher reads a channel other than the current tab. For example,
        // dispatcher on channel A with the user on tab B enqueues play; on the same channel it
        // enqueues only if the mini player is not playing.
        boolean launchPlay = !TextUtils.equals(FeedTTSDispatcher.getInstance().getFeedId(),
                TabController.INSTANCE.getCurrentChannelId());

        if (!launchPlay) {
            launchPlay = !MiniPlayerView.getInstance().isPlaying();
        }

        if (launchPlay) {
            // feedPlayback is true whenever the dispatcher is not idle.
            boolean feedPlayback = !FeedTTSDispatcher.getInstance().isIdle();
            EchoScheduler.getInstance().enqueuePlay(newMode, -1, null, null,
                    this, -1,
                    EchoScheduler.getInstance().getFrom(), feedPlayback);
        }
    }

    public BoxBasePayload convertToPayload(FeedBaseModel model) {
        // Shared by restoreUi and onItemChanged to build the payload shown in the panel.
        return FeedPayload.convertData(model);
    }

    @Override
    public void setPlayingState(boolean playing) {
        // Focus changes only reach the video helper; mPlayState is untouched.
        FeedTTSDispatcher.getInstance().getVideoHelper().onFocusChanged(playing);
    }

    @Override
    public void onItemLoaded(FeedBaseModel data) {
        // Both branches stop video and end by playing the item. When the scheduler's top player is
        // a TTSAdapter, only the card switch direction is reset; otherwise the state goes to STOP,
        // the item is stored, cards are torn down and the mini player is set to mode 1 and
        // observed first.
        FeedTTSDispatcher.getInstance().getVideoHelper().stopIfPlaying();
        if (EchoScheduler.getInstance().getTopPlayer() != null && EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter) {
            if (DEBUG) {
                Log.d("TtsCardDirector", "---> click feed item in feed model");
            }
            CardSwitchController.getInstance().resetReversed();
            FeedTTSDispatcher.getInstance().playFeed(data, true);
        } else {
            setPlayState(MusicPlayState.STOP);
            mCurrentFeedModel = data;
            CardSwitchController.getInstance().onDestroy();
            if (DEBUG) {
                Log.d("TtsCardDirector", "---> click feed item without feed model");
            }
            MiniPlayerView.getInstance().setMode(1);
            EchoScheduler.getInstance().addObserver(MiniPlayerView.getInstance());
            FeedTTSDispatcher.getInstance().playFeed(data, true);
        }
    }

    @Override
    public MusicPlayState getPlayState() {
        // Returns the state last sent by setPlayState or dispatchPlayState.
        return mPlayState;
    }
}
