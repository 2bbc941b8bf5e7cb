/*
 * Runs the full-screen player for speech and music playback, and the voice-guide status that
 * depends on headset, microphone permission and network. onCreate binds the views, builds the card
 * and speech-screen controllers, registers this activity as host of the shared EchoScheduler,
 * applies the mode and starts the headset guide. onResume refreshes the scheduler's players and
 * re-evaluates the guide. Playback callbacks arrive through the MusicPlayerView setters, which
 * update buttons and the content card or forward values to an optional PlayerUiListener. Headset,
 * connectivity and card-switch events re-run showGuideTip or notify panelListener. finish moves
 * the scheduler's state listener to MiniPlayerView before releasing the controllers.
 */
package com.baidu.searchbox.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.browser.core.permission.PermissionChecker;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.ContentController;
import com.baidu.searchbox.echoshow.TextCallback;
import com.baidu.searchbox.echoshow.tts.EchoshowTTSAdapter;
import com.baidu.searchbox.echoshow.animation.CardSwitchController;
import com.baidu.searchbox.echoshow.animation.TtsCardSwitcher;
import com.baidu.searchbox.echoshow.animation.VoiceAnimView;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.NetErrorPayload;
import com.baidu.searchbox.echoshow.help.HelpView;
import com.baidu.searchbox.echoshow.schedu.ElementKey;
import com.baidu.searchbox.echoshow.schedu.ElementManager;
import com.baidu.searchbox.echoshow.schedu.ScheduleHost;
import com.baidu.searchbox.echoshow.screen.InstructHintType;
import com.baidu.searchbox.echoshow.screen.VoiceSpeechScreenPresenter;
import com.baidu.searchbox.echoshow.screen.VoiceSpeechScreenView;
import com.baidu.searchbox.echoshow.ui.EchoGuideController;
import com.baidu.searchbox.feed.event.ItemListHolder;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.tts.video.TTSVideoHelper;
import com.baidu.searchbox.music.adapter.AbstractMusicAdapter;
import com.baidu.searchbox.music.adapter.AudioDataInfo;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.music.card.MusicCardView;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.callback.PlayListAdapter;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;

public class SmartTtsPlayerActivity extends AudioBaseActivity implements View.OnClickListener,
        TextCallback, ScheduleHost, EchoGuideController.StateListener, MusicPlayListView.PlayListCallback, MusicPlayerView {
    /**
     * Static hook checked at the top of most methods: when it is set and its invoke call returns a
     * non-null result, the method returns at once and skips its body. Non-void methods then return
     * the value carried in that result.
     */
    public static Interceptable $ic;

    public static final String TAG = SmartTtsPlayerActivity.class.getSimpleName();
    /**
     * Gates the debug log lines below, so release builds skip building their strings.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public FrameLayout rootView;
    public ViewPager viewPager;
    public LinearLayout dotContainer;
    public ImageButton backButton;
    public SelectorImageButton previousButton;
    public SelectorImageButton playPauseButton;
    public SelectorImageButton nextButton;
    /**
     * Card container handed to ContentController in onCreate and bound to CardSwitchController on
     * every resume, so it must be bound before either runs.
     */
    public TtsCardSwitcher cardSwitcher;
    public VoiceSpeechScreenView screenView;
    public TextView ttsTypeLabel;
    /**
     * Receives text from onText; initViews sets fake bold on its paint.
     */
    public LinearLayout noHeadsetLayer;
    /**
     * noHeadsetLayer, noHeadsetIcon and noHeadsetText form one status block whose icon and text
     * are rewritten by the no-headset and no-permission states below.
     */
    public SelectorImageButton noHeadsetIcon;
    public SelectorImageButton noNetworkIcon;
    public TextView noHeadsetText;
    public SelectorImageButton ttsSettingButton;
    public ImageButton closeButton;
    /**
     * Wave view whose animation state showGuideTip and its helpers switch: state 0 while the
     * headset is connected, state 5 with the view invisible in the no-headset and not-open states.
     */
    public VoiceAnimView waveView;
    public SelectorImageButton helpButton;

    /**
     * Null until the first clickPlaylist call inflates the playlist stub; later calls only toggle
     * its visibility.
     */
    public MusicPlayListView playListView;
    /**
     * Built once, together with playListView, in clickPlaylist. updateUI and setPlayState refresh
     * it only when it is non-null.
     */
    public PlayListAdapter playListAdapter;
    /**
     * Set by CardSwitchCallback when a switch ends on a MusicCardView, and cleared in
     * clickPlaylist when the top player is not a MusicAdapter.
     */
    public MusicCardView ttsItemView;
    /**
     * Registry of views and controllers keyed by ElementKey, filled in initUiDirector, exposed
     * through getUIDirector and cleared in onDestroy.
     */
    public ElementManager uiDirector;
    /**
     * Created in initEchoGuide, which runs after setupAdapters, and set to null in onDestroy.
     * Several methods call it without a null check, so they rely on running between those two
     * points.
     */
    public EchoGuideController echoGuideController;
    public VoiceSpeechScreenPresenter screenController;
    public ContentController payloadController;
    /**
     * Maps a clicked view id to a numeric user-event code. It is filled only when initMode runs in
     * mode 3, and onClick reads it only in mode 3.
     */
    public HashMap<Integer, Integer> buttonActionCodes = new HashMap<>();
    /**
     * Told true when a card switch starts and false when it ends; setupAdapters sets it to the
     * EchoScheduler singleton.
     */
    public AnimationStateListener panelListener;
    /**
     * Set true at the end of onCreate and cleared by the first onResume that finds a top player,
     * so that resume can refresh more than the top player.
     */
    public boolean firstResume = false;

    /**
     * Static pass-throughs that give code holding an activity reference access to private fields
     * and methods; each forwards its arguments unchanged.
     */
    public static PlayListAdapter getPlayListAdapter(SmartTtsPlayerActivity sttpa) {
        return sttpa.playListAdapter;
    }

    public static void dispatchGuideTip(SmartTtsPlayerActivity sttpa, MusicConstant.GuideShowOrigin guideShowOrigin) {
        sttpa.showGuideTip(guideShowOrigin);
    }

    /**
     * Returns the value it stored, so a caller can set and test in one expression.
     */
    public static boolean setHasSavedState(SmartTtsPlayerActivity sttpa, boolean hasSavedState) {
        sttpa.hasSavedState = hasSavedState;
        return hasSavedState;
    }

    public static void sendItemUp(SmartTtsPlayerActivity sttpa) {
        sttpa.sendItemUp();
    }

    public static void setHeadsetGuide(SmartTtsPlayerActivity sttpa, boolean z) {
        sttpa.applyHeadsetGuide(z);
    }

    public static MusicPlayListView getPlayListView(SmartTtsPlayerActivity sttpa) {
        return sttpa.playListView;
    }

    public static void setPanelUi(SmartTtsPlayerActivity sttpa, boolean z) {
        sttpa.updatePanelUi(z);
    }

    public static void refreshUi(SmartTtsPlayerActivity sttpa) {
        sttpa.updateUI();
    }

    public static void closeHelpPanel(SmartTtsPlayerActivity sttpa) {
        sttpa.hideHelpPanel();
    }

    public static EchoGuideController getEchoGuideController(SmartTtsPlayerActivity sttpa) {
        return sttpa.echoGuideController;
    }

    public static AnimationStateListener getPanelListener(SmartTtsPlayerActivity sttpa) {
        return sttpa.panelListener;
    }

    public static SelectorImageButton getHelpButton(SmartTtsPlayerActivity sttpa) {
        return sttpa.helpButton;
    }

    /**
     * Last guide state applied by showGuideTip. It starts null, so the first call always applies
     * its state; later calls that land on the same state return early without touching the views.
     */
    public MusicConstant.GuideTipUIResult guideTipState;

    /**
     * Main-looper handler for the delayed headset-guide runnable; finish removes everything still
     * queued on it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());


    public SettingPanelManager settingPanelManager = new SettingPanelManager();

    /**
     * Created lazily by the first showHelpPanel and added to rootView; it stays attached
     * afterwards and is only toggled.
     */
    public HelpView helpPanel;

    /**
     * Set when onCreate gets a saved Bundle or through setHasSavedState; while true, onResume
     * subscribes to the sticky ItemListHolder event to rebuild the playlist.
     */
    public boolean hasSavedState = false;

    /**
     * Optional receiver for the progress, duration, play-mode, default-UI and download values that
     * the player setters below forward; at most one is held at a time.
     */
    public interface PlayerUiListener {
        void setPlayProgress(int position, int duration);
        void setMusicLoadProgress(int percent);
        void setDuration(int duration);
        void setPlayMode(int mode);
        void setMusicTTSDefault(boolean isMusicTtsDefault);
        void setDownloadState(DownloadState state);
    }

    public PlayerUiListener playerUiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: ContentController needs cardSwitcher from initViews,
        // setupAdapters registers screenController and hands payloadController to the scheduler,
        // and initMode needs the prev/next buttons. Launch data is parsed before any of these run.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31002, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        setPendingTransition(R.anim.smart_tts_player_activity_open_enter,
                R.anim.smart_tts_player_activity_open_exit, R.anim.smart_tts_player_activity_close_enter, R.anim.smart_tts_player_activity_close_exit);
        setContentView(R.layout.activity_tts_player);
        parseLaunchData(savedInstanceState);
        initViews();
        payloadController = new ContentController(this, this, cardSwitcher);
        screenController = new VoiceSpeechScreenPresenter(screenView);
        setupAdapters(savedInstanceState);
        initMode();
        // Only a recreated activity gets here; onResume then re-subscribes to the sticky playlist
        // event.
        if (savedInstanceState != null) {
            hasSavedState = true;
        }
        initEchoGuide();
        firstResume = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(31004, this, keyCode, event);
            if (invokeIL != null) {
                return invokeIL.booleanValue;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (settingPanelManager != null && settingPanelManager.isShowing()) {
                settingPanelManager.hide();
                return true;
            }
            if (helpPanel != null && helpPanel.isShown()) {
                hideHelpPanel();
                return true;
            }
        }
        // The current music-stream volume is read for every key, though only the volume-up branch
        // uses it.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && echoGuideController != null
                && echoGuideController.isHeadsetPlugged()) {
            if (MusicViewUtils.checkVolume(this, currentVolume, false)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(31005, this, keyCode, event);
            if (invokeIL != null) {
                return invokeIL.booleanValue;
            }
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && echoGuideController != null
                && echoGuideController.isHeadsetPlugged()) {
            if (MusicViewUtils.checkVolume(this, currentVolume, true)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31006, this, state) != null) {
            return;
        }
        super.onRestoreInstanceState(state);
        FeedTTSDispatcher.getInstance().onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31008, this, outState) != null) {
            return;
        }
        super.onSaveInstanceState(outState);
        EchoScheduler.getInstance().onSaveInstanceState(outState);
        FeedTTSDispatcher.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Controls that react to taps are bound with this activity and true, display-only views with
     * null and false. Any id missing from activity_tts_player would fail the casts here or the
     * calls on these fields later.
     */
    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30998, this) != null) {
            return;
        }
        rootView = (FrameLayout) findViewById(R.id.smart_tts_player_root_view);
        backButton = (ImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_back, true);
        closeButton = (ImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_close, true);
        viewPager = (ViewPager) MusicViewUtils.bindActivityView(this, this, R.id.music_viewpager, false);
        dotContainer = (LinearLayout) MusicViewUtils.bindActivityView(this, this, R.id.music_dot_container, false);
        previousButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_previous, true);
        playPauseButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_play_pause, true);
        nextButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_next, true);
        ttsSettingButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_tts_setting, true);
        helpButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_tts_help, true);
        // The back control is shown only when the activity tracker still holds a MainActivity;
        // otherwise the user leaves through the close control.
        if (!ActivityTracker.hasActivity(MainActivity.class)) {
            backButton.setVisibility(View.GONE);
        }
        cardSwitcher = (TtsCardSwitcher) MusicViewUtils.bindActivityView(this, null, R.id.smart_content_id, false);
        screenView = (VoiceSpeechScreenView) MusicViewUtils.bindActivityView(this, null, R.id.screen_view_id, false);
        ttsTypeLabel = (TextView) MusicViewUtils.bindActivityView(this, null, R.id.tts_type_label, false);
        // Fake bold draws the label bold through its paint without a bold typeface.
        ttsTypeLabel.getPaint().setFakeBoldText(true);
        waveView = (VoiceAnimView) findViewById(R.id.voice_anim_wave);
        noNetworkIcon = (SelectorImageButton) MusicViewUtils.bindActivityView(this, null,
                R.id.music_tts_nonetworkicon, false);
        noHeadsetLayer = (LinearLayout) MusicViewUtils.bindActivityView(this, this,
                R.id.music_tts_noheadset, true);
        noHeadsetIcon = (SelectorImageButton) MusicViewUtils.bindActivityView(this, null,
                R.id.music_tts_noheadset_icon, false);
        noHeadsetText = (TextView) MusicViewUtils.bindActivityView(this, null, R.id.music_tts_noheadset_tip, false);
    }

    /**
     * Called from setupAdapters, before the scheduler gets this activity as its context, so the
     * keyed elements are in place when the scheduler looks them up through getUIDirector.
     */
    private void initUiDirector() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30962, this) != null) {
            return;
        }
        uiDirector = new ElementManager();
        uiDirector.setElement(ElementKey.ScreenView, screenView);
        uiDirector.setElement(ElementKey.WaveView, waveView);
        uiDirector.setElement(ElementKey.NoNetworkIcon, noNetworkIcon);
        uiDirector.setElement(ElementKey.NoHeadsetLayer, noHeadsetLayer);
        uiDirector.setElement(ElementKey.NoHeadsetIcon, noHeadsetIcon);
        uiDirector.setElement(ElementKey.NoHeadsetText, noHeadsetText);
        uiDirector.setElement(ElementKey.EchoGuideController, echoGuideController);
        uiDirector.setElement(ElementKey.ScreenController, screenController);
    }

    @Override
    public ElementManager getUIDirector() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30993, this);
            if (invokeV != null) {
                return (ElementManager) invokeV.objValue;
            }
        }
        return uiDirector;
    }

    @Override
    public Context getContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30987, this);
            if (invokeV != null) {
                return (Context) invokeV.objValue;
            }
        }
        return this;
    }

    @Override
    public MusicPlayerView getUICallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30992, this);
            if (invokeV != null) {
                return (MusicPlayerView) invokeV.objValue;
            }
        }
        return this;
    }

    @Override
    public void setMode(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31017, this, mode) != null) {
            return;
        }
        if (mMode != mode) {
            mMode = mode;
            initMode();
        }
    }

    /**
     * Wiring order: register the UI elements, prepare the scheduler, give it this host, make
     * payloadController its state listener, then take the scheduler as panelListener. A saved
     * Bundle is restored into the scheduler only after all of this, so restored state reaches the
     * wired listeners.
     */
    private void setupAdapters(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31028, this, savedInstanceState) != null) {
            return;
        }
        initUiDirector();
        EchoScheduler manager = EchoScheduler.getInstance();
        manager.prepare();
        manager.setSchedulerContext(this);
        manager.setStateListener(payloadController);
        setPanelListener(manager);
        if (savedInstanceState != null) {
            manager.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void setPanelListener(AnimationStateListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30951, this, listener) != null) {
            return;
        }
        panelListener = listener;
    }

    @Override
    public void initMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30955, this) != null) {
            return;
        }
        setPlayerCallback(this);
        super.initMode();
        switch (mMode) {
            case 1:
                previousButton.setEnabled(false);
                nextButton.setEnabled(false);
                break;
            case 3:
                initButtonCodes();
                break;
            default:
                break;
        }
    }

    /**
     * With these codes, tapping next in mode 3 sends user event 3 and previous sends 2. Repeated
     * calls overwrite the same keys, so the map never grows past five entries.
     */
    private void initButtonCodes() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30959, this) != null) {
            return;
        }
        buttonActionCodes.put(R.id.music_back, 10);
        buttonActionCodes.put(R.id.music_next, 3);
        buttonActionCodes.put(R.id.music_previous, 2);
        buttonActionCodes.put(R.id.music_download, 4);
        buttonActionCodes.put(R.id.music_play_mode, 7);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31001, this, v) != null) {
            return;
        }
        if (mMode == 3 && buttonActionCodes != null && buttonActionCodes.containsKey(v.getId())) {
            MusicAdapter.getInstance().notifyUserEvent(buttonActionCodes.get(v.getId()));
        }
        switch (v.getId()) {
            case R.id.music_tts_setting:
                openTtsSetting();
                break;
            case R.id.music_tts_help:
                showHelpPanel();
                break;
            case R.id.music_tts_noheadset:
                echoGuideController.dismissBubble();
                if (!echoGuideController.isHeadsetPlugged()) {
                    echoGuideController.showFirstGuide(this, true);
                } else if (!PermissionChecker.hasMicPermission(this)) {
                    echoGuideController.showNoMicDialog(this);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void clickPlaylist() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30956, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "\u2014\u2014> clickPlaylist: ");
        }
        if (playListView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.music_playlist_stub_for_tts);
            stub.inflate();
            playListView = (MusicPlayListView) findViewById(R.id.music_listview);
            playListAdapter = new PlayListAdapter(this);
            playListAdapter.setData(MusicPlayer.getInstance().getSongList());
            // Only a MusicAdapter top player is stored in playlistAdapter. When one is stored, its
            // play-enabled flag and total size are passed on to the list adapter.
            if(EchoScheduler.getInstance().getTopPlayer() != null && EchoScheduler.getInstance().getTopPlayer() instanceof MusicAdapter) {
                playlistAdapter = (MusicAdapter) EchoScheduler.getInstance().getTopPlayer();
            } else {
                ttsItemView = null;
            }
            playListAdapter.setViewActionListener(new SmartTtsPlaylistItemActionListener(this));
            if (playlistAdapter != null) {
                playListAdapter.setPlayEnabled(playlistAdapter.isPlayEnabled(), playlistAdapter.getTotalSize());
            }
            playListAdapter.setClickListener(new ActivityActionClickListener(this));
            playListView.setListAdapter(playListAdapter);
            playListView.setPlayListCallback(this);
            playListView.setCloseClickListener(new ListPanelCloseClickListener(this));
            playListView.setEmptyClickListener(new ListPanelCloseRefreshClickListener(this));
        } else {
            MusicViewUtils.toggleVisibility(playListView);
        }
    }

    /**
     * Reports the event, requests page 1 from MusicAdapter and sends user event 5. It also runs
     * from onLoadMore when the list's footer is reached.
     */
    private void sendItemUp() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30960, this) != null) {
            return;
        }
        MusicUbcReporter.reportEvent("item_up", "", "list_panel", null, null);
        MusicAdapter.getInstance().requestPage(1);
        MusicAdapter.getInstance().notifyUserEvent(5);
    }

    @Override
    public void onLoadMore() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30961, this) != null) {
            return;
        }
        sendItemUp();
    }

    @Override
    public void resetUi() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30946, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("MusicCardView", "\u2014\u2014> notifyDataChange: ");
        }
        Utility.runOnUiThread(new PlayerUpdateRunnable(SmartTtsPlayerActivity.this));
    }

    /**
     * Does nothing until both the list adapter and playlistAdapter exist. The load-more state is
     * updated before notifyDataSetChanged, so the redraw shows the current footer.
     */
    private void updateUI() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31025, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "\u2014\u2014> notifyDataChanged: ");
        }
        if (playListAdapter != null && playlistAdapter != null) {
            playListAdapter.updateLoadMoreState();
            playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openTtsSetting() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30957, this) != null) {
            return;
        }
        if (echoGuideController != null) {
            echoGuideController.dismissBubble();
        }
        if (settingPanelManager != null) {
            if (settingPanelManager.isShowing()) {
                settingPanelManager.hide();
            }
            settingPanelManager.show(this, rootView, R.layout.music_tts_setting_view_for_tts,  new VoiceSwitcherSettingListener(this));
        }
    }

    /**
     * The first call builds the HelpView at full size with bottom gravity inside rootView and
     * wires the empty area, the close button and the no-headset header. Later calls refresh its
     * headset UI and toggle visibility. In both cases the slide-up and fade-in animations then
     * run.
     */
    public void showHelpPanel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30963, this) != null) {
            return;
        }
        if (echoGuideController != null) {
            echoGuideController.dismissBubble();
        }
        if (helpPanel == null) {
            helpPanel = new HelpView(this);
            // Headset state comes from echoGuideController, which must already exist here.
            helpPanel.setPanelUi(echoGuideController.isHeadsetPlugged());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM;
            rootView.addView(helpPanel, lp);
            helpPanel.findViewById(R.id.tts_empty_view).setOnClickListener(new HelpPanelEmptyAreaClickListener(this));
            helpPanel.findViewById(R.id.close_button).setOnClickListener(new HelpPanelCloseClickListener(this));
            helpPanel.findViewById(R.id.music_no_headset_header).setOnClickListener(new ShowGuideClickListener(this));
        } else {
            helpPanel.setPanelUi(echoGuideController.isHeadsetPlugged());
            MusicViewUtils.toggleVisibility(helpPanel);
        }
        animateHelpPanel(R.anim.anim_from_bottom_to_top, R.anim.anim_fade_in);
    }


    /**
     * Only a visible help panel is refreshed; a hidden one is refreshed the next time
     * showHelpPanel runs.
     */
    private void updatePanelUi(boolean isConnected) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(30996, this, isConnected) != null) {
            return;
        }
        if (helpPanel != null && helpPanel.getVisibility() == View.VISIBLE) {
            helpPanel.setPanelUi(isConnected);
        }
    }

    /**
     * Starts the slide-down and fade-out animations on the panel's children, then an alpha
     * animation from 1 to 1 over 300 ms on the panel, which leaves its opacity unchanged, and
     * finally toggles its visibility.
     */
    private void hideHelpPanel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30964, this) != null) {
            return;
        }
        if (helpPanel != null) {
            animateHelpPanel(R.anim.anim_from_top_to_bottom, R.anim.anim_fade_out);
            Animation animation = new AlphaAnimation(1, 1);
            animation.setDuration(300);
            helpPanel.startAnimation(animation);
            MusicViewUtils.toggleVisibility(helpPanel);
        }
    }

    @Override
    public void setPlayState(MusicPlayState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31022, this, state) != null) {
            return;
        }
        MusicPlayState mPlayState = (EchoScheduler.getInstance().getTopPlayer() != null)
                ? EchoScheduler.getInstance().getTopPlayer().getPlayState() : state;
        reportPlayStateUbc(state);
        if (DEBUG) {
            Log.d(TAG, "\u2014\u2014> setPlayState: " + state.name());
        }
        playState = state;
        playPauseButton.setImageResource(mPlayState == MusicPlayState.PLAY ? R.drawable.tts_player_pause : R.drawable.tts_player_play);
        if (playState == MusicPlayState.READY) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
        if (playListAdapter != null) {
            playListAdapter.notifyDataSetChanged();
        }
        // With the network down and speech playback finished, the net-error card replaces the
        // content and play and previous are disabled.
        if (isNetworkUnavailableAtEnd()) {
            showNetErrorCard();
        }
        if (payloadController != null) {
            payloadController.setCardVisible(state == MusicPlayState.PLAY);
        }
    }

    @Override
    public void updatePlayState(MusicPlayState state, boolean toPlay) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(30950, this, state, toPlay) != null) {
            return;
        }
        setPlayState(state);
    }

    @Override
    public void setControlState(boolean previousEnabled, boolean nextEnabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = previousEnabled;
            args[1] = nextEnabled;
            if (interceptable.invokeCommon(31027, this, args) != null) {
                return;
            }
        }
        previousButton.setEnabled(previousEnabled);
        nextButton.setEnabled(nextEnabled);
        AudioDataInfo item = EchoScheduler.getInstance().getTopData();
        if (item != null && item.getMode() == 1) {
            if (previousEnabled) {
                item.setPosition(1);
            } else {
                item.setPosition(0);
            }
        }
    }

    @Override
    public void setPlayEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(31020, this, enabled) != null) {
            return;
        }
        playPauseButton.setEnabled(enabled);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding done by the setters below.
     */
    public void setPlayerUiListener(PlayerUiListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30952, this, listener) != null) {
            return;
        }
        playerUiListener = listener;
    }

    @Override
    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31023, this, title) != null) {
            return;
        }
    }

    @Override
    public void setArtist(String artist) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31010, this, artist) != null) {
            return;
        }
    }

    @Override
    public void setAlbum(String album) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31009, this, album) != null) {
            return;
        }
    }

    @Override
    public void setImage(String image) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31016, this, image) != null) {
            return;
        }
    }

    @Override
    public void setDuration(int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31015, this, duration) != null) {
            return;
        }
        if (playerUiListener != null) {
            playerUiListener.setDuration(duration);
        }
    }

    @Override
    public void setProgress(int position, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = position;
            args[1] = duration;
            if (interceptable.invokeCommon(30976, this, args) != null) {
                return;
            }
        }
        if (playerUiListener != null) {
            playerUiListener.setPlayProgress(position, duration);
        }
    }

    @Override
    public void setDownloadProgress(int percent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31013, this, percent) != null) {
            return;
        }
        if (playerUiListener != null) {
            playerUiListener.setMusicLoadProgress(percent);
        }
    }

    @Override
    public void setPlayMode(int playMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31021, this, playMode) != null) {
            return;
        }
        if (playerUiListener != null) {
            playerUiListener.setPlayMode(playMode);
        }
    }

    @Override
    public void setDownloadState(DownloadState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31014, this, state) != null) {
            return;
        }
        if (playerUiListener != null) {
            playerUiListener.setDownloadState(state);
        }
    }

    @Override
    public void setDefaultUI(boolean isDefault) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(31012, this, isDefault) != null) {
            return;
        }
        if (playerUiListener != null) {
            playerUiListener.setMusicTTSDefault(isDefault);
        }
    }

    @Override
    public void setTimeProgress(int progress, int current, int total) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = progress;
            args[1] = current;
            args[2] = total;
            if (interceptable.invokeCommon(31024, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public int getMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30988, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return mMode;
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31007, this) != null) {
            return;
        }
        super.onResume();
        setupCardAnimation();
        if (EchoScheduler.getInstance().getTopPlayer() != null) {
            if(firstResume) {
                List<AbstractMusicAdapter> playerList = EchoScheduler.getInstance().getPlayerList();
                int playerListLen = playerList.size();
                // The second-to-last player is refreshed before the last, so the top one updates
                // the UI last.
                if (playerListLen >= 2 && playerList.get(playerListLen - 1) instanceof EchoshowTTSAdapter) {
                    playerList.get(playerListLen - 2).notifyUi();
                    playerList.get(playerListLen - 1).notifyUi();
                } else if (playerListLen > 0) {
                    playerList.get(playerListLen - 1).notifyUi();
                }
                firstResume = false;
            } else {
                EchoScheduler.getInstance().getTopPlayer().notifyUi();
            }

            // Only in mode 1 and while still READY does the feed dispatcher learn that the full
            // screen opened in its default state.
            if (mMode == 1 && playState == MusicPlayState.READY) {
                FeedTTSDispatcher.getInstance().onFullScreenShownInDefault();
            }
            if (hasSavedState) {
                RxBus.subscribeSticky(SmartTtsPlayerActivity.this, ItemListHolder.class, new ResetPlaylistAction(this));
            }
        }
        showGuideTip(MusicConstant.GuideShowOrigin.ONRESUME);
        if (echoGuideController != null && echoGuideController.isHeadsetPlugged()) {
            MusicViewUtils.limitVolume(this);
        }
    }

    /**
     * The controller is a singleton, so each resume re-binds this activity's switcher and installs
     * a new CardSwitchCallback in place of the previous listener.
     */
    private void setupCardAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30965, this) != null) {
            return;
        }
        CardSwitchController manager = CardSwitchController.getInstance();
        manager.bindSwitcher(cardSwitcher, true);
        manager.setAnimListener(new CardSwitchCallback());
    }

    /**
     * The headset state is read before this activity is added as a listener and before the first
     * guide is shown, so both see the current state. The connectivity receiver and the
     * MiniPlayerView registration are undone in finish.
     */
    private void initEchoGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30958, this) != null) {
            return;
        }
        echoGuideController = new EchoGuideController();
        echoGuideController.updateHeadsetState();
        echoGuideController.addListener(this);
        echoGuideController.registerConnectivityReceiver(this);
        echoGuideController.showFirstGuide(this, false);
        MiniPlayerView.getInstance().registerUiListener(echoGuideController);
    }

    /**
     * When auto-play is off, the NotOpen state hides the guide views. With it on and no headset
     * plugged in, NoHeadset is applied. With a headset, the state depends on permission and then
     * on network, and only the fully ready case stops voice wake-up; every other case reports it
     * finished. A branch whose state equals guideTipState returns early, which also skips the
     * counter and the mute toast.
     */
    private void showGuideTip(MusicConstant.GuideShowOrigin origin) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30948, this, origin) != null) {
            return;
        }
        if (EchoScheduler.getInstance().getHelperState().getConfig().isAutoPlay()) {
            if (helpButton != null) {
                helpButton.setVisibility(View.VISIBLE);
            }
            if (echoGuideController.isHeadsetPlugged()) {
                // This fully qualified EchoScheduler is a different class from the imported
                // music-adapter EchoScheduler used elsewhere in this activity.
                if (com.baidu.searchbox.echoshow.EchoScheduler.getInstance().hasPermission(AppContextHolder.getAppContext())) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        com.baidu.searchbox.echoshow.EchoScheduler.getInstance().stopWakeupForDueros(AppContextHolder.getAppContext());
                        if (guideTipState == MusicConstant.GuideTipUIResult.Normal) {
                            return;
                        }
                        guideTipState = MusicConstant.GuideTipUIResult.Normal;
                        showHeadsetConnectedState();
                    } else {
                        com.baidu.searchbox.echoshow.EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
                        if (guideTipState == MusicConstant.GuideTipUIResult.NoPermission) {
                            return;
                        }
                        guideTipState = MusicConstant.GuideTipUIResult.NoPermission;
                        showNoNetworkState();
                    }
                } else {
                    com.baidu.searchbox.echoshow.EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
                    if (guideTipState == MusicConstant.GuideTipUIResult.NetWorkError) {
                        return;
                    }
                    guideTipState = MusicConstant.GuideTipUIResult.NetWorkError;
                    showNoPermissionState();
                }
                // Counts the headset passes that reach this point. When the stored count reaches
                // 3, a guide toast is posted 5000 ms later; counts past 3 post nothing more.
                int times = PreferenceUtils2.getInt("prefs_morecommand_times", 0);
                times ++;
                if (times == 3) {
                    Utility.runOnUiThread(new GuideToastRunnable(SmartTtsPlayerActivity.this),5000L);
                }
                PreferenceUtils2.setInt("prefs_morecommand_times", times);
            } else {
                com.baidu.searchbox.echoshow.EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
                if (guideTipState == MusicConstant.GuideTipUIResult.NoHeadset) {
                    return;
                }
                guideTipState = MusicConstant.GuideTipUIResult.NoHeadset;
                showNoHeadsetState(origin);
            }
        } else {
            com.baidu.searchbox.echoshow.EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
            if (guideTipState == MusicConstant.GuideTipUIResult.NotOpen) {
                return;
            }
            // The screen hint queue is emptied before the views are hidden, so queued hints do not
            // show while the guide is off.
            if (screenController != null) {
                screenController.resetQueue();
            }
            guideTipState = MusicConstant.GuideTipUIResult.NotOpen;
            if (noNetworkIcon != null) {
                noNetworkIcon.setVisibility(View.GONE);
            }
            if (waveView != null) {
                waveView.setAnimationState(5);
                waveView.setVisibility(View.INVISIBLE);
            }
            if (noHeadsetLayer != null) {
                noHeadsetLayer.setVisibility(View.GONE);
            }
            if (helpButton != null) {
                helpButton.setVisibility(View.GONE);
            }
        }
        // The mute toast is shown only for the resume origin and only while the stream is muted.
        if (origin == MusicConstant.GuideShowOrigin.ONRESUME && echoGuideController.isStreamMuted(this)) {
            Utility.showHighlightToast(this, R.string.echo_guide_headset_mute,
                    R.drawable.tts_player_mute, 3);
        }
    }

    /**
     * Clears the speech screen, hides the network icon and the wave, and shows the no-headset
     * block. From resume, the bubble is limited by a stored counter: a count of 4 shows the bubble
     * and stores 5, and the next resume skips it. From the headset origin, a 3000 ms connect-miss
     * bubble is shown instead. Both cases require shouldShowBubble.
     */
    private void showNoHeadsetState(MusicConstant.GuideShowOrigin origin) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30973, this, origin) != null) {
            return;
        }
        if (screenController != null) {
            screenController.resetQueue();
            screenController.clearView();
        }
        if (noNetworkIcon != null) {
            noNetworkIcon.setVisibility(View.GONE);
        }
        if (waveView != null) {
            waveView.setAnimationState(5);
            waveView.setVisibility(View.INVISIBLE);
        }
        if (noHeadsetLayer != null) {
            noHeadsetLayer.setVisibility(View.VISIBLE);
            if (origin == MusicConstant.GuideShowOrigin.ONRESUME && shouldShowBubble()) {
                // The no-headset bubble is shown at most five times
                int headsetBubbleTimes = PreferenceUtils2.getInt("prefs_noheadset_bubble_times", 0);
                if (headsetBubbleTimes < 5) {
                    if (shouldShowBubble() && echoGuideController != null) {
                        echoGuideController.showBubble(this, noHeadsetLayer,
                                getResources().getString(R.string.echo_guide_noheadset_bubble));
                        PreferenceUtils2.setInt("prefs_noheadset_bubble_times", ++headsetBubbleTimes);
                    }
                }
            } else if (origin == MusicConstant.GuideShowOrigin.HEADSET && shouldShowBubble() && echoGuideController != null){
                echoGuideController.showBubble(this, noHeadsetLayer,
                        getResources().getString(R.string.echo_guide_headset_connectmiss), 3000);
            }
        }
        if (noHeadsetIcon != null) {
            noHeadsetIcon.setImageResource(R.drawable.tts_player_notconnect);
        }
        if (noHeadsetText != null) {
            noHeadsetText.setText(R.string.echo_guide_headset_notconnect);
        }
    }

    /**
     * Reuses the no-headset block with the permission icon and text; the wave and the network icon
     * keep their current visibility.
     */
    private void showNoPermissionState() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30966, this) != null) {
            return;
        }
        if (noHeadsetLayer != null) {
            noHeadsetLayer.setVisibility(View.VISIBLE);
        }
        if (noHeadsetIcon != null) {
            noHeadsetIcon.setImageResource(R.drawable.tts_player_nopermission);
        }
        if (noHeadsetText != null) {
            noHeadsetText.setText(R.string.echo_guide_headset_nopermission);
        }
    }

    /**
     * Hides the status block and the wave and shows only the no-network icon.
     */
    private void showNoNetworkState() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30967, this) != null) {
            return;
        }
        if (noHeadsetLayer != null) {
            noHeadsetLayer.setVisibility(View.GONE);
        }
        if (waveView != null) {
            waveView.setVisibility(View.INVISIBLE);
        }
        if (noNetworkIcon != null) {
            noNetworkIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the running wave, plus a 3000 ms bubble when no panel covers it. A stored first-time
     * flag selects the first-insert hint once; every later connection queues the turn-on hint
     * instead, each for 3000 ms.
     */
    private void showHeadsetConnectedState() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30968, this) != null) {
            return;
        }
        if (noNetworkIcon != null) {
            noNetworkIcon.setVisibility(View.GONE);
        }
        if (noHeadsetLayer != null) {
            noHeadsetLayer.setVisibility(View.GONE);
        }
        if (screenController != null) {
            screenController.clearView();
        }
        if (waveView != null) {
            waveView.setVisibility(View.VISIBLE);
            waveView.setAnimationState(0);
            if (shouldShowBubble() && echoGuideController != null) {
                echoGuideController.showBubble(this, waveView,
                        getResources().getString(R.string.echo_guide_headset_connect), 3000);
            }
        }
        boolean isFirstHeadsetOn = PreferenceUtils2.getBoolean("prefs_is_first_headset_on", true);
        if (isFirstHeadsetOn) {
            PreferenceUtils2.setBoolean("prefs_is_first_headset_on", false);
            if (screenController != null) {
                screenController.enqueueHint(InstructHintType.FIRST_INSERT_HEADSET, 3000);
            }
        } else {
            if (screenController != null) {
                screenController.enqueueHint(InstructHintType.TURN_ON_TTS_INSERT_HEADSET, 3000);
            }
        }
    }

    /**
     * True only when neither the help panel is visible nor the settings panel is showing; a panel
     * that was never created counts as closed.
     */
    private boolean shouldShowBubble() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30969, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return (helpPanel == null || helpPanel.getVisibility() != View.VISIBLE)
                && (settingPanelManager == null || !settingPanelManager.isShowing());
    }

    @Override
    public void onChange(boolean isHeadsetPlugged) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(31000, this, isHeadsetPlugged) != null) {
            return;
        }
        long delay = isHeadsetPlugged ? 500 : 0;
        mHandler.postDelayed(new SmartTtsPlayerHeadsetGuideRunnable(SmartTtsPlayerActivity.this, isHeadsetPlugged), delay);
        togglePlaybackOnHeadset(isHeadsetPlugged);
    }

    /**
     * Simulates a tap on play/pause: plugging in resumes from PAUSE, unplugging pauses from PLAY,
     * and any other state is left alone. The tap goes through onClick, which hands this id to the
     * superclass.
     */
    private void togglePlaybackOnHeadset(boolean isHeadsetPlugged) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(30995, this, isHeadsetPlugged) != null) {
            return;
        }
        if (isHeadsetPlugged) {
            if (playState == MusicPlayState.PAUSE) {
                onClick(playPauseButton);
            }
        } else {
            if (playState == MusicPlayState.PLAY) {
                onClick(playPauseButton);
            }
        }
    }

    /**
     * The privacy dialog is shown only when the flag is true; false does nothing.
     */
    private void applyHeadsetGuide(boolean isHeadsetMic) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(30997, this, isHeadsetMic) != null) {
            return;
        }
        if (isHeadsetMic) {
            echoGuideController.showPrivacyDialog(this);
        }
    }

    @Override
    public void onConnectivityChanged() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30972, this) != null) {
            return;
        }
        showGuideTip(MusicConstant.GuideShowOrigin.NETWORK);
        if (NetworkUtils.isNetworkConnected(null)) {
            screenController.clearView();
        } else {
            screenController.showStatus(getString(R.string.echo_net_error));
        }
    }

    @Override
    public void onText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30999, this, text) != null) {
            return;
        }
        if (ttsTypeLabel != null) {
            ttsTypeLabel.setText(text);
        }
    }

    @Override
    public void setPlayDataModel(BoxBasePayload model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31019, this, model) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "\u2014\u2014> setPlayDataModel: " + model);
        }
        if (isNetworkUnavailableAtEnd()) {
            showNetErrorCard();
        } else if (model != null && payloadController != null && (!model.equals(payloadController.getPayload()) || model.mIsNeedRefresh)) {
            if (payloadController != null) {
                payloadController.setData(model);
            }
            if (screenController != null) {
                screenController.showPayload(model, 2000);
            }
        }
    }

    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30985, this) != null) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        MiniPlayerView.getInstance().unregisterUiListener(echoGuideController);
        FeedTTSDispatcher.getInstance().getVideoHelper().setListener((TTSVideoHelper.VideoViewCallback) null);
        EchoScheduler.getInstance().setFrom(1);
        MiniPlayerView.getInstance().addFeedTtsView();
        EchoScheduler.getInstance().setStateListener(MiniPlayerView.getInstance());
        super.finish();
        CardSwitchController.getInstance().onDestroy();
        CardSwitchController.getInstance().onRelease();
        if (echoGuideController != null) {
            echoGuideController.removeListener(this);
            echoGuideController.unregisterConnectivityReceiver(this);
        }
        if (screenController != null) {
            screenController.release();
        }
        screenController = null;
        payloadController = null;
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31003, this) != null) {
            return;
        }
        super.onDestroy();
        panelListener = null;
        uiDirector = null;
        echoGuideController = null;
        screenController = null;
    }

    /**
     * The next button is left as it is; only play and previous are disabled, and only when a
     * payload controller still exists.
     */
    private void showNetErrorCard() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30970, this) != null) {
            return;
        }
        if (payloadController != null) {
            payloadController.setData((new NetErrorPayload()));
            playPauseButton.setEnabled(false);
            previousButton.setEnabled(false);
        }
    }

    /**
     * True only when all four hold: no network, a top player exists, it is a TTSAdapter, and the
     * TTSAdapter singleton's state is END. The state is read from the singleton, not from the top
     * player instance.
     */
    private boolean isNetworkUnavailableAtEnd() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30971, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return !NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())
                && EchoScheduler.getInstance().getTopPlayer() != null
                && EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter
                && TTSAdapter.getInstance().getPlayState() == MusicPlayState.END;
    }

    /**
     * Receives true when a card switch starts and false when it ends.
     */
    public interface AnimationStateListener {
        void onAnimationStateChanged(boolean isAnimating);
    }

    /**
     * from animates the main help content and to animates the mask. Nothing runs when the panel is
     * missing or GONE, and a missing child view is skipped.
     */
    public void animateHelpPanel(int from, int to) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = from;
            args[1] = to;
            if (interceptable.invokeCommon(30977, this, args) != null) {
                return;
            }
        }
        if (helpPanel != null && helpPanel.getVisibility() != View.GONE) {
            View mask = helpPanel.findViewById(R.id.tts_mask_view);
            View main = helpPanel.findViewById(R.id.music_tts_help);
            Animation animMainStart = AnimationUtils.loadAnimation(getContext(), from);
            Animation animMaskStart = AnimationUtils.loadAnimation(getContext(), to);
            if (mask != null) {
                mask.startAnimation(animMaskStart);
            }
            if (main != null) {
                main.startAnimation(animMainStart);
            }
        }
    }

    /**
     * Locks the inherited controls while cards switch and unlocks them at the end, reporting each
     * change to panelListener. A switch that ends on a MusicCardView makes it the current item
     * view, with this activity as its item-click listener.
     */
    private class CardSwitchCallback implements TtsCardSwitcher.SwitchListener {
        /**
         * The inner class has its own static hook, checked the same way as the activity's.
         */
        public static Interceptable $ic;

        private CardSwitchCallback() {
        }

        @Override
        public void onCardSwitchStart() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(30942, this) != null) {
                return;
            }
            controlsLocked = true;
            if (panelListener != null) {
                panelListener.onAnimationStateChanged(controlsLocked);
            }
        }

        @Override
        public void onCardSwitchEnd(View currentView) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(30943, this, currentView) != null) {
                return;
            }
            if (currentView instanceof MusicCardView) {
                ((MusicCardView) currentView).setItemClickListener(SmartTtsPlayerActivity.this);
                ttsItemView = (MusicCardView) currentView;
            }
            controlsLocked = false;
            if (panelListener != null) {
                panelListener.onAnimationStateChanged(controlsLocked);
            }
        }
    }
}
