/*
 * Hosts a full-screen player that runs in one of two modes read from the launch intent or saved
 * state: mode 1 drives a TTSAdapter and mode 2 drives a MusicAdapter, and any other value shows no
 * controls (-1 finishes). The chosen adapter becomes currentController; it receives this activity
 * as a MusicPlayerView callback and pushes title, progress, play state, mode and download state
 * back through the setter methods. Button clicks go the other way, from onClick into
 * currentController or the specific adapter. Playlist and TTS setting panels are ViewStubs
 * inflated on first use and toggled after that. UBC flows are opened on play and closed on pause,
 * stop or destroy.
 */
package com.baidu.searchbox.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.appframework.event.FrameworkEvent;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tts.content.TtsConfig;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.music.adapter.AdapterCallback;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.install.DividerItemDecoration;
import com.baidu.searchbox.music.install.MusicFileOpener;
import com.baidu.searchbox.music.install.ProgressFormatter;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Implements the player view contract, so the adapter that is current calls into it, and handles
 * every bound button through one onClick switch.
 */
public class MusicActivity extends BaseActivity implements View.OnClickListener, MusicPlayerView {

    public FrameLayout pageRootContainer;
    public RelativeLayout playControllerContainer;
    public ViewPager musicViewPager;
    /**
     * Pager pages in order: the info fragment first, then the lyrics fragment when it is shown;
     * the pager adapter and the dots both index into this list.
     */
    public ArrayList<Fragment> mFragments;
    /**
     * One dot per fragment, created only by setupDots; stays null when no dots are built.
     */
    public LinkedList<View> dotViews;
    public LinearLayout dotContainer;
    public ImageButton backButton;
    public ImageButton closeButton;
    public SelectorImageButton previousButton;
    public SelectorImageButton nextButton;
    public SelectorImageButton playPauseButton;
    public RelativeLayout seekBarContainer;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SelectorImageButton listButton;
    public SelectorImageButton playModeButton;
    public SelectorImageButton downloadButton;
    public SelectorImageButton ttsSettingButton;
    /**
     * Whichever adapter setupModeUI picked (ttsAdapter in mode 1, musicAdapter in mode 2); play,
     * previous and next clicks go through it, and onDestroy detaches this activity from it.
     */
    public AdapterCallback currentController;

    /**
     * Null until the playlist ViewStub is first inflated; that null check is how
     * toggleOrInflatePlaylist tells first use from a later toggle.
     */
    public View playlistPanel;
    public LinearLayout playlistPanelContainer;
    public RecyclerView playlistRecyclerView;
    public View playlistTopDivider;
    public FeedLayoutManager playlistLayoutManager;
    public PlaylistAdapter playlistAdapter;
    public TextView playlistTitleView;
    public ImageButton playlistCloseButton;

    /**
     * Null until the TTS setting ViewStub is inflated, and used the same way as playlistPanel.
     */
    public View ttsSettingPanel;
    public RadioGroup ttsVoiceGroup;
    public RadioGroup ttsContentGroup;
    public RadioButton ttsMixVoiceButton;
    public RadioButton ttsMaleVoiceButton;
    public RadioButton ttsFemaleVoiceButton;
    public RadioButton ttsWholeButton;
    public RadioButton ttsBriefButton;
    public TextView ttsContentTitle;
    public TextView ttsToneTitle;
    public View ttsTopDivider;
    public View ttsEmptyView;
    public View ttsSettingDivider;

    public MusicInfoFragment infoFragment;
    public MusicLyricsFragment lyricsFragment;
    /**
     * -1 means no mode could be read; setupModeUI finishes the activity in that case.
     */
    public int mMode = -1;
    /**
     * Only one of ttsAdapter and musicAdapter is set, matching mMode, and onClick uses their null
     * checks to ignore buttons that do not belong to the current mode.
     */
    public TTSAdapter ttsAdapter = null;
    public MusicAdapter musicAdapter = null;

    /**
     * Created when the activity is started or re-delivered with a VIEW intent carrying data, and
     * released in onDestroy.
     */
    public MusicFileOpener intentHandler;
    /**
     * Receives the title, artist, album, image and default-state updates forwarded from the player
     * callbacks; while it is null those updates are dropped.
     */
    public PlaylistListener titleListener;
    public PlayerStateReceiver stateReceiver;

    /**
     * Flow opened on each PLAY state and ended with playSource on pause, stop, end, interrupt and
     * again in onDestroy.
     */
    public Flow mFlow;
    /**
     * Filled with the feed id only in mode 1, when play starts.
     */
    public String playSource;
    /**
     * Second flow opened on PLAY under the same id as mFlow, but ended with "frontend" as its
     * source instead of playSource.
     */
    public Flow playFlow;
    public Flow extraFlow;
    /**
     * True once a VIEW intent with data has been seen; in mode 2 it hides the lyrics page and the
     * page dots.
     */
    public boolean isIntentPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the transition is in place when the base activity is
        // created: slide in from the bottom when opening, slide back down when closing.
        setPendingTransition(R.anim.anim_from_bottom_to_top, 0,
                0, R.anim.anim_from_top_to_bottom);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // State comes first because initViews and setupModeUI read mMode and isIntentPlay.
        // setupModeUI also needs the views bound by initViews.
        initState(savedInstanceState);
        initViews();
        setupModeUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The player state is saved only for mode 2: the current index, the song list and the
        // mini-player flag. initState puts them back into MusicAdapter and MiniPlayerView.
        outState.putInt("mode_key", mMode);
        if (mMode == 2) {
            outState.putInt("index", MusicPlayer.getInstance().getCurrentIndex());
            outState.putSerializable("song_list", MusicPlayer.getInstance().getSongList());
            outState.putBoolean("need_show_mini", MiniPlayerView.getInstance().isNeedShow());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A re-delivered intent only matters if it is a VIEW intent with data. Any other action is
        // ignored, and mode and UI are not rebuilt here.
        super.onNewIntent(intent);

        if (intent == null) {
            finish();
            return;
        }
        if (isViewIntent(intent)) {
            // The opener is created lazily, because the activity may have been started without a
            // VIEW intent.
            if (intentHandler == null) {
                intentHandler = new MusicFileOpener(this);
            }
            intentHandler.handleIntent(intent);
        }
    }

    /**
     * Returns true only for ACTION_VIEW with non-null data. As a side effect it sets isIntentPlay,
     * so calling it counts as marking the session as intent-driven.
     */
    private boolean isViewIntent(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) &&
                intent.getData() != null) {
            isIntentPlay = true;
            return true;
        }

        return false;
    }

    /**
     * Restores from the saved bundle or reads the launch intent, then registers the close
     * broadcast receiver and the sticky framework-event subscription, which onDestroy undoes.
     */
    private void initState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Missing keys fall back to -1 for the mode, 0 for the index and false for the mini
            // flag. getSerializable gives null for a missing song list, and that null is passed
            // straight to setSongList.
            mMode = savedInstanceState.getInt("mode_key", -1);
            ArrayList<Song> songs = (ArrayList<Song>) savedInstanceState.getSerializable("song_list");
            int index = savedInstanceState.getInt("index", 0);
            boolean needShowMini = savedInstanceState.getBoolean("need_show_mini", false);
            MusicAdapter.getInstance().setSongList(index, songs);
            MiniPlayerView.getInstance().setNeedShow(needShowMini);
        } else {
            Intent intent = getIntent();
            if (intent == null) {
                // Finishing early skips the receiver and RxBus registration below; mMode stays -1,
                // so setupModeUI calls finish as well.
                finish();
                return;
            }
            if(isViewIntent(intent)) {
                intentHandler = new MusicFileOpener(this);
                intentHandler.handleIntent(intent);
                isIntentPlay = true;
            }
            // Read after the VIEW check, so the intent must carry mode_key too; without it mMode
            // is -1 and the activity finishes.
            mMode = intent.getIntExtra("mode_key", -1);
        }
        MiniPlayerView.getInstance().markShown();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.intent.action.ACTION_CLOSE");
        stateReceiver = new PlayerStateReceiver();
        // Registered on the application context rather than the activity, so it has to be
        // unregistered on that same context in onDestroy.
        AppContextHolder.getAppContext().registerReceiver(stateReceiver, intentFilter);
        // The sticky subscription means a FrameworkEvent posted before this activity existed is
        // still delivered to FlowResultAction.
        RxBus.subscribeSticky(this, FrameworkEvent.class, new FlowResultAction(this));
    }

    /**
     * Binds the shared controller views. Buttons get this activity as their click listener, while
     * containers, the seek bar and text views do not.
     */
    private void initViews() {
        pageRootContainer = findViewAndBind(R.id.page_root_container, false);
        playControllerContainer = findViewAndBind(R.id.play_controller_container, false);
        backButton = findViewAndBind(R.id.music_back, true);
        closeButton = findViewAndBind(R.id.music_close, true);
        musicViewPager = findViewAndBind(R.id.music_viewpager, false);
        dotContainer = findViewAndBind(R.id.music_dot_container, false);
        previousButton = findViewAndBind(R.id.music_previous, true);
        playPauseButton = findViewAndBind(R.id.music_play_pause, true);
        nextButton = findViewAndBind(R.id.music_next, true);
        seekBarContainer = findViewAndBind(R.id.music_seekbar_container, false);
        seekBar = findViewAndBind(R.id.music_seekbar, false);
        // Max 100 matches the percent value passed to setProgress, so the seek bar position is the
        // percentage directly.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentTimeView = findViewAndBind(R.id.music_current_time, false);
        totalTimeView = findViewAndBind(R.id.music_total_time, false);
        listButton = findViewAndBind(R.id.music_list, true);
        playModeButton = findViewAndBind(R.id.music_play_mode, true);
        downloadButton = findViewAndBind(R.id.music_download, true);
        ttsSettingButton = findViewAndBind(R.id.music_tts_setting, true);
        // With no MainActivity tracked there is nothing to go back to, so the back button is
        // hidden; onKeyDown checks the same condition.
        if(!ActivityTracker.hasActivity(MainActivity.class)) {
            backButton.setVisibility(View.GONE);
        }
        updateUI();
    }

    /**
     * Configures controls per mode. Mode 1 keeps only play/pause and the TTS setting button
     * active; mode 2 disables the TTS setting button and lets musicAdapter handle seek bar drags.
     */
    private void setupModeUI() {
        switch (mMode) {
            case -1:
                finish();
                break;
            case 1:
                setupFragments(false, mMode);
                setupFullController();
                // INVISIBLE rather than GONE keeps the seek bar row's space, so the layout below
                // it does not shift.
                seekBarContainer.setVisibility(View.INVISIBLE);
                listButton.setEnabled(false);
                playModeButton.setEnabled(false);
                downloadButton.setEnabled(false);
                previousButton.setEnabled(false);
                nextButton.setEnabled(false);
                break;
            case 2:
                // Lyrics, and below them the dots, appear only when the song list was not opened
                // from a VIEW intent; in that case the pager holds just the info page.
                setupFragments(!isIntentPlay, mMode);
                setupMiniController();
                if (!isIntentPlay) {
                    setupDots();
                }
                ttsSettingButton.setEnabled(false);
                // musicAdapter is passed as the seek bar's change listener, so user drags go
                // straight to it.
                seekBar.setOnSeekBarChangeListener(musicAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the fragment list before attaching the adapter, because PagerAdapter2.getCount reads
     * mFragments and would fail on null.
     */
    private void setupFragments(boolean showLyrics, int mode) {
        mFragments = new ArrayList<>();

        infoFragment = MusicInfoFragment.newInstance(mode);
        mFragments.add(infoFragment);

        if (showLyrics) {
            lyricsFragment = new MusicLyricsFragment();
            mFragments.add(lyricsFragment);
        }

        musicViewPager.setAdapter(new PagerAdapter2(getSupportFragmentManager()));
        musicViewPager.addOnPageChangeListener(new PageChangeHandler());
    }

    /**
     * Attaches to the TTSAdapter singleton and switches the mini player to mode 1 only if it is in
     * another mode.
     */
    private void setupFullController() {
        ttsAdapter = TTSAdapter.getInstance();
        ttsAdapter.addCallback(this);
        currentController = ttsAdapter;
        if (MiniPlayerView.getInstance().getMode() != 1) {
            MiniPlayerView.getInstance().setMode(1);
        }
    }

    /**
     * Same as setupFullController but for the MusicAdapter singleton and mini player mode 2.
     */
    private void setupMiniController() {
        musicAdapter = MusicAdapter.getInstance();
        musicAdapter.addCallback(this);
        currentController = musicAdapter;
        if (MiniPlayerView.getInstance().getMode() != 2) {
            MiniPlayerView.getInstance().setMode(2);
        }
    }

    /**
     * Adds one 5dp dot, with 3dp margins on each side, for each fragment. The first dot starts
     * selected to match pager page 0; PageChangeHandler moves the selection after that.
     */
    private void setupDots() {
        dotViews = new LinkedList<>();
        for (int i = 0, size = mFragments.size(); i < size; i++) {
            View dotView = new View(this);
            dotView.setBackgroundDrawable(getResources().getDrawable(R.drawable.music_dot_selector));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dip2px(this, 5.0f), DisplayUtils.dip2px(this, 5.0f));
            layoutParams.rightMargin = DisplayUtils.dip2px(this, 3.0f);
            layoutParams.leftMargin = DisplayUtils.dip2px(this, 3.0f);
            dotView.setLayoutParams(layoutParams);
            if (i == 0) {
                dotView.setSelected(true);
            }
            dotContainer.addView(dotView);
            dotViews.add(dotView);
        }
    }

    /**
     * On first call, inflating the stub both creates and shows the panel, so no visibility toggle
     * is needed; later calls only flip visibility between VISIBLE and GONE.
     */
    private void toggleOrInflatePlaylist() {
        if (playlistPanel == null) {
            playlistPanel = ((ViewStub) findViewById(R.id.music_playlist_stub)).inflate();
            playlistCloseButton = findViewAndBind(playlistPanel, R.id.music_playlist_close, true);
            playlistCloseButton.setImageDrawable(getResources().getDrawable(R.drawable.music_close));
            playlistCloseButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            playlistCloseButton.setOnClickListener(new ListPanelCloseListener(this));
            playlistTitleView = findViewAndBind(playlistPanel, R.id.music_playlist_title, false);
            playlistTitleView.setTextColor(getResources().getColor(R.color.music_playinfo_title_color));
            playlistTopDivider = findViewAndBind(playlistPanel, R.id.music_list_top_divider, false);
            playlistTopDivider.setBackgroundColor(getResources().getColor(R.color.music_playlist_bg));
            playlistRecyclerView = (RecyclerView) findViewAndBind(playlistPanel, R.id.music_playlist_rv, false);
            findViewAndBind(playlistPanel, R.id.panel_title_divider, false).setBackgroundColor(getResources().getColor(R.color.music_divider_color));
            playlistPanelContainer = findViewAndBind(playlistPanel, R.id.music_playlist_panel, false);
            playlistPanelContainer.setBackgroundColor(getResources().getColor(R.color.white_background));

            playlistLayoutManager = new FeedLayoutManager(this, 1, false);
            playlistRecyclerView.setLayoutManager(playlistLayoutManager);
            playlistRecyclerView.addItemDecoration(new DividerItemDecoration(
                    this, 0, 1, getResources().getColor(R.color.music_divider_color)));

            playlistAdapter = new PlaylistAdapter();
            // The list is set once when the panel is inflated. Later changes to play state only
            // trigger notifyDataSetChanged in setPlayState.
            playlistAdapter.setData(MusicPlayer.getInstance().getSongList());
            playlistAdapter.setItemClickListener(new PlayItemClickListener(this));
            playlistRecyclerView.setAdapter(playlistAdapter);
            // A tap on the empty area outside the list closes the panel, as the close button does.
            findViewById(R.id.music_empty_view).setOnClickListener(new ListPanelCloseButtonListener(this));
        } else {
            toggleVisibility(playlistPanel);
        }
    }

    /**
     * Inflates the TTS setting panel on first use: it styles the radio buttons, pre-checks them
     * from the saved TTS config and hooks the groups to ttsAdapter. Later calls only toggle
     * visibility.
     */
    private void toggleOrInflateTtsPanel() {
        if (ttsSettingPanel == null) {
            ttsSettingPanel = ((ViewStub) findViewById(R.id.music_tts_setting_stub)).inflate();
            ttsVoiceGroup = (RadioGroup) ttsSettingPanel.findViewById(R.id.tts_setting_voice);
            ttsContentGroup = (RadioGroup) ttsSettingPanel.findViewById(R.id.tts_setting_content);
            ttsMixVoiceButton = findViewAndBind(ttsSettingPanel, R.id.tts_mix_voice, false);
            ttsMaleVoiceButton = findViewAndBind(ttsSettingPanel, R.id.tts_male_voice, false);
            ttsFemaleVoiceButton = findViewAndBind(ttsSettingPanel, R.id.tts_female_voice, false);
            ttsWholeButton = findViewAndBind(ttsSettingPanel, R.id.tts_whole, false);
            ttsBriefButton = findViewAndBind(ttsSettingPanel, R.id.tts_brief, false);
            ttsContentTitle = findViewAndBind(ttsSettingPanel, R.id.tts_read_content_title, false);
            ttsToneTitle = findViewAndBind(ttsSettingPanel, R.id.tts_read_tone_title, false);
            ttsTopDivider = findViewAndBind(ttsSettingPanel, R.id.music_tts_panel_top_divider, false);
            ttsEmptyView = findViewAndBind(ttsSettingPanel, R.id.tts_empty_view, false);
            ttsSettingDivider = findViewAndBind(ttsSettingPanel, R.id.music_setting_tts_divider, false);
            ttsEmptyView.setBackgroundColor(getResources().getColor(R.color.music_empty_view_background));
            ttsSettingDivider.setBackgroundColor(getResources().getColor(R.color.music_setting_divider));
            ttsTopDivider.setBackgroundColor(getResources().getColor(R.color.music_tts_panel_top_divider));
            ttsContentTitle.setTextColor(getResources().getColor(R.color.music_setting_subtitle));
            ttsToneTitle.setTextColor(getResources().getColor(R.color.music_setting_subtitle));
            ttsVoiceGroup.setBackgroundColor(getResources().getColor(R.color.white_background));
            ttsContentGroup.setBackgroundColor(getResources().getColor(R.color.white_background));
            ttsMixVoiceButton.setCompoundDrawables(getTtsRadioDrawable(), null, null, null);
            ttsMaleVoiceButton.setCompoundDrawables(getTtsRadioDrawable(), null, null, null);
            ttsFemaleVoiceButton.setCompoundDrawables(getTtsRadioDrawable(), null, null, null);
            ttsWholeButton.setCompoundDrawables(getTtsRadioDrawable(), null, null, null);
            ttsBriefButton.setCompoundDrawables(getTtsRadioDrawable(), null, null, null);
            ttsMixVoiceButton.setTextColor(getResources().getColorStateList(R.color.music_tts_radio_button_selector));
            ttsMaleVoiceButton.setTextColor(getResources().getColorStateList(R.color.music_tts_radio_button_selector));
            ttsFemaleVoiceButton.setTextColor(getResources().getColorStateList(R.color.music_tts_radio_button_selector));
            ttsWholeButton.setTextColor(getResources().getColorStateList(R.color.music_tts_radio_button_selector));
            ttsBriefButton.setTextColor(getResources().getColorStateList(R.color.music_tts_radio_button_selector));
            // The check state comes from the scheduler's config, and onDestroy saves that config
            // back.
            TtsConfig ttsConfig = EchoScheduler.getInstance().getHelperState().getConfig();
            // voice: 0 female, 1 male, 2 mixed
            switch (ttsConfig.getMode()) {
                case 0:
                    ttsFemaleVoiceButton.setChecked(true);
                    break;
                case 1:
                    ttsMaleVoiceButton.setChecked(true);
                    break;
                case 2:
                    ttsMixVoiceButton.setChecked(true);
                    break;
                default:
                    // An unknown voice mode falls back to the mixed-voice option.
                    ttsMixVoiceButton.setChecked(true);
                    break;
            }
            // content: 0 whole, 1 brief
            switch (ttsConfig.getPosition()) {
                case 0:
                    ttsWholeButton.setChecked(true);
                    break;
                case 1:
                    ttsBriefButton.setChecked(true);
                    break;
                default:
                    // An unknown content position falls back to the brief option.
                    ttsBriefButton.setChecked(true);
                    break;
            }
            // The listeners are set after the initial setChecked calls, so pre-selecting the saved
            // options does not send change events to ttsAdapter.
            ttsVoiceGroup.setOnCheckedChangeListener(ttsAdapter.getVoiceListener());
            ttsContentGroup.setOnCheckedChangeListener(ttsAdapter.getReadModeListener());
            ttsEmptyView.setOnClickListener(new PanelToggleClickListener(this));
        } else {
            toggleVisibility(ttsSettingPanel);
        }
    }

    /**
     * Flips between VISIBLE and GONE. An INVISIBLE view counts as not visible, so it becomes
     * VISIBLE. Null is ignored.
     */
    public void toggleVisibility(View view) {
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Standalone case (no MainActivity tracked): the mini player is also hidden with
                // animation before finishing. The event still goes to super, so the normal back
                // handling runs too.
                if (!ActivityTracker.hasActivity(MainActivity.class)) {
                    exitPlayer();
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the mini player before finishing, so leaving this way also removes the floating
     * control.
     */
    public void exitPlayer() {
        MiniPlayerView.getInstance().hideAnimated();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_back:
                MusicUbcReporter.reportEvent("toggle_btn_clk", "", MusicUbcReporter.getSourceName(mMode), "minibar", null);
                finish();
                break;
            case R.id.music_close:
                // The feed id is reported as the source only in mode 1; in other modes the source
                // is null.
                String source = mMode == 1 ? FeedState.getFeedContext().getFeedController().getFeedId() : null;
                MusicUbcReporter.reportEvent("close_btn_clk", "full", MusicUbcReporter.getSourceName(mMode), source, null);
                // While playing, the user must confirm through a dialog: the negative button
                // continues playing and the positive button stops. When not playing, the player
                // closes at once.
                if (MiniPlayerView.getInstance().getPlayState() == MusicPlayState.PLAY) {
                    new BaseDialog.Builder(MusicActivity.this)
                            .setTitle(getResources().getString(R.string.music_mini_close_title))
                            .setMessage(getResources().getString(R.string.music_mini_close_message))
                            .setNegativeButton(R.string.music_mini_close_dialog_cancel, new ContinueConfirmListener(MusicActivity.this))
                            .setPositiveButton(R.string.music_mini_close_dialog_ok, new StopConfirmListener(this))
                            .show();
                } else {
                    exitPlayer();
                }
                break;
            case R.id.music_list:
                MusicUbcReporter.reportEvent("list_btn_clk", "", "", "", null);
                // Playlist, play mode and download buttons act only when musicAdapter exists,
                // which is mode 2.
                if (musicAdapter == null) {
                    break;
                }
                toggleOrInflatePlaylist();
                break;
            case R.id.music_play_mode:
                if (musicAdapter == null) {
                    break;
                }
                musicAdapter.switchPlayMode();
                break;
            case R.id.music_download:
                if (musicAdapter == null) {
                    break;
                }
                musicAdapter.clickDownload(true);
                break;
            case R.id.music_tts_setting:
                // The TTS panel opens only when ttsAdapter exists, which is mode 1.
                if (ttsAdapter == null) {
                    break;
                }
                toggleOrInflateTtsPanel();
                break;
            case R.id.music_play_pause:
                if (currentController != null) {
                    // Play/pause goes to whichever adapter is current, so the same button works in
                    // both modes.
                    currentController.playOrPause(2, true);
                }
                break;
            case R.id.music_previous:
                MusicUbcReporter.reportJumpClick(mMode, "full", "pre");
                if (currentController != null) {
                    currentController.previous();
                }
                break;
            case R.id.music_next:
                MusicUbcReporter.reportJumpClick(mMode, "full", "next");
                if (currentController != null) {
                    currentController.next();
                }
                break;
            default:
                break;
        }
    }

    public void setTitleListener(PlaylistListener listener) {
        titleListener = listener;
    }

    /**
     * Opens the analytics flows when playback starts and ends them on any stopping state, then
     * updates the play/pause icon and the playlist highlight.
     */
    @Override
    public void setPlayState(MusicPlayState state) {
        switch (state) {
            case PLAY:
                // Both flows are opened under the same id: mFlow is later closed with playSource,
                // playFlow with "frontend".
                mFlow = UBC.beginFlow("443");
                if (mMode == 1) {
                    playSource = FeedState.getFeedContext().getFeedController().getFeedId();
                }
                playFlow = UBC.beginFlow("443");
                break;

            case END:
            case STOP:
            case PAUSE:
            case INTERRUPT:
                // Mode 1 reports under "tts", mode 2 under "aladdin"; with any other mode the
                // flows are left open.
                if (mMode == 1) {
                    MusicUbcReporter.endSimpleFlow("full", "tts", playSource, mFlow);
                    MusicUbcReporter.endSimpleFlow("full", "tts", "frontend", playFlow);
                } else if (mMode == 2) {
                    MusicUbcReporter.endSimpleFlow("full", "aladdin", playSource, mFlow);
                    MusicUbcReporter.endSimpleFlow("full", "aladdin", "frontend", playFlow);
                }
                break;
            default:
                break;
        }
        // The stop image is shown only while playing; every other state shows the play image.
        playPauseButton.setImageResource(state == MusicPlayState.PLAY ?
                R.drawable.music_stop : R.drawable.music_play);
        // Rebinding refreshes each row's playing/paused indicator; the panel may not have been
        // inflated yet.
        if(playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePlayState(MusicPlayState state, boolean emitCallback) {

    }

    @Override
    public void setControlState(boolean previous, boolean next) {
        previousButton.setEnabled(previous);
        nextButton.setEnabled(next);
    }

    @Override
    public void setPlayEnabled(boolean enabled) {

    }

    /**
     * The title, artist, album, image and default-state setters only forward to titleListener, and
     * do nothing until one is set.
     */
    @Override
    public void setTitle(String title) {
        if (titleListener != null) {
            titleListener.setMusicTitle(title);
        }
    }

    @Override
    public void setArtist(String artist) {
        if (titleListener != null) {
            titleListener.setMusicArtist(artist);
        }
    }

    @Override
    public void setAlbum(String album) {
        if (titleListener != null) {
            titleListener.setMusicAlbum(album);
        }
    }

    @Override
    public void setImage(String url) {
        if (titleListener != null) {
            titleListener.setMusicImage(url);
        }
    }

    @Override
    public void setDuration(int totalSeconds) {
        totalTimeView.setText(ProgressFormatter.formatDuration(totalSeconds));
    }

    @Override
    public void setProgress(int currentSeconds, int currentPercent) {
        currentTimeView.setText(ProgressFormatter.formatDuration(currentSeconds));
        // A negative percent updates only the time text; the seek bar keeps its last position.
        if (currentPercent >= 0) {
            seekBar.setProgress(currentPercent);
        }
    }

    @Override
    public void setDownloadProgress(int downloadProgress) {

    }

    @Override
    public void setPlayMode(int mode) {
        switch (mode) {
            case 1:
                playModeButton.setImageResource(R.drawable.music_playmode_order);
                break;
            case 2:
                playModeButton.setImageResource(R.drawable.music_playmode_loop);
                break;
            case 3:
                playModeButton.setImageResource(R.drawable.music_playmode_shuffle);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDownloadState(DownloadState state) {
        // Failed, not-started and unknown states all show the before-download icon, so a failed
        // download can be started again.
        switch (state) {
            case DOWNLOAD_FAILED:
                downloadButton.setImageResource(R.drawable.music_before_download);
                break;
            case NOT_START:
                downloadButton.setImageResource(R.drawable.music_before_download);
                break;
            case DOWNLOADING:
                downloadButton.setImageResource(R.drawable.music_downloading);
                break;
            case DOWNLOAD_PAUSED:
                downloadButton.setImageResource(R.drawable.music_stop_download);
                break;
            case DOWNLOADED:
                downloadButton.setImageResource(R.drawable.music_downloaded);
                break;
            default:
                downloadButton.setImageResource(R.drawable.music_before_download);
                break;
        }
    }

    @Override
    public void setDefaultUI(boolean isDefault) {
        if (titleListener != null) {
            titleListener.setMusicTTSDefault(isDefault);
        }
    }

    @Override
    public void resetUi() {

    }

    @Override
    public void setTimeProgress(int position, int maxDuration, int percent) {

    }

    /**
     * Always returns 0 and does not depend on mMode.
     */
    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void setPlayDataModel(BoxBasePayload model) {

    }

    private <T extends View> T findViewAndBind(int viewId, boolean bindOnCLickListener) {
        return findViewAndBind(null, viewId, bindOnCLickListener);
    }

    /**
     * Looks the id up in root, or in the activity when root is null, and casts it to whatever type
     * the caller assigns to. When binding is requested the id must exist under that root, since
     * setOnClickListener is called on the result.
     */
    private <T extends View> T findViewAndBind(View root, int viewId, boolean bindOnCLickListener) {
        View view = null;
        if (root == null) {
            view = findViewById(viewId);
        } else {
            view = root.findViewById(viewId);
        }
        if (bindOnCLickListener) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    @Override
    protected void onDestroy() {
        RxBus.unregister(this);
        EchoScheduler.getInstance().getHelperState().saveConfig();
        if (lyricsFragment != null) {
            lyricsFragment.releaseLyrics();
        }
        if (currentController != null) {
            // The adapters are singletons that outlive this activity, so the callback must be
            // removed here or they would keep calling into a destroyed view.
            currentController.removeCallback(this);
        }

        if (stateReceiver != null) {
            // Set to null after unregistering, so this block runs only once even if onDestroy is
            // reached again.
            AppContextHolder.getAppContext().unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }

        if (intentHandler != null) {
            intentHandler.release();
        }

        // Ends mFlow a final time with the mode's source; playFlow is ended only in setPlayState.
        if (mMode == 1) {
            MusicUbcReporter.endSimpleFlow("full", "tts", playSource, mFlow);
        } else if (mMode == 2) {
            MusicUbcReporter.endSimpleFlow("full", "aladdin", playSource, mFlow);
        }

        super.onDestroy();
    }

    /**
     * Reapplies every color and drawable from resources. It is called at creation and again on
     * night-mode change so the theme resources are reloaded.
     */
    private void updateUI() {
        pageRootContainer.setBackgroundColor(getResources().getColor(R.color.white_background));
        playControllerContainer.setBackgroundColor(getResources().getColor(R.color.white_background));
        backButton.setImageDrawable(getResources().getDrawable(R.drawable.music_back));
        closeButton.setImageDrawable(getResources().getDrawable(R.drawable.music_close));
        previousButton.setImageDrawable(getResources().getDrawable(R.drawable.music_previous));
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.music_play));
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.music_next));
        currentTimeView.setTextColor(getResources().getColor(R.color.music_fullscreen_play_time_color));
        totalTimeView.setTextColor(getResources().getColor(R.color.music_fullscreen_play_time_color));
        listButton.setImageDrawable(getResources().getDrawable(R.drawable.music_list));
        playModeButton.setImageDrawable(getResources().getDrawable(R.drawable.music_playmode_order));
        downloadButton.setImageDrawable(getResources().getDrawable(R.drawable.music_before_download));
        ttsSettingButton.setImageDrawable(getResources().getDrawable(R.drawable.music_tts_setting));
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.music_seekbar));
        seekBar.setThumb(getResources().getDrawable(R.drawable.music_seekbar_thumb));
        // Offset 0 positions the thumb with no extra inset at the ends of the track.
        seekBar.setThumbOffset(0);
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        updateUI();
    }

    /**
     * Bounds are set to the minimum size because setCompoundDrawables uses the drawable's own
     * bounds; without them the drawable would have zero size and not show.
     */
    private Drawable getTtsRadioDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.music_tts_radio_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Serves pages from mFragments. getItem returns null when the position is out of range, while
     * getCount assumes the list was already built.
     */
    private class PagerAdapter2 extends FragmentPagerAdapter {
        public PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments == null || position < 0 || position >= mFragments.size() ?
                    null : mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        /**
         * Marks only the dot whose index equals the selected page. It relies on dotViews having
         * one entry per page, as setupDots builds it.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == position) {
                    dotViews.get(i).setSelected(true);
                } else {
                    dotViews.get(i).setSelected(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Shows the shared MusicPlayer song list. Each bind reads the player's current song and state
     * directly to decide that row's indicator.
     */
    public class PlaylistAdapter extends RecyclerView.Adapter {

        public ArrayList<Song> songs;
        public ItemClickListener itemClickListener;

        /**
         * Null or empty input is ignored, so any list already set is kept.
         */
        public void setData(ArrayList<Song> songs) {
            if (songs != null && songs.size() > 0) {
                this.songs = songs;
            }
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return songs == null ? 0 : songs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PlaylistViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public PlaylistViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(AppRuntime.getAppContext());
            View view = inflater.inflate(R.layout.music_playlist_item, parent, false);
            return new PlaylistViewHolder(view);
        }

        /**
         * For the row matching the current song, PLAY runs the animation; PAUSE shows the
         * animation stopped on its last frame; any other row hides it. Rows are marked as current
         * only when the player reports a current song.
         */
        public void bindItem(PlaylistViewHolder holder, int position) {
            if (songs != null) {
                Song mSong = songs.get(position);
                // A fresh listener is created on each bind, so it always carries the position this
                // holder is currently showing.
                holder.itemLayout.setOnClickListener(new ListItemClickListener(this, position));
                if (!TextUtils.isEmpty(mSong.mSongName)) {
                    holder.titleView.setText(mSong.mSongName);
                } else {
                    holder.titleView.setText("");
                }
                if (MusicPlayer.getInstance().getCurrentSong() != null) {
                    if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PLAY &&
                            MusicPlayer.getInstance().getCurrentSong().equals(mSong)) {
                        holder.animationView.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) holder.animationView.getDrawable()).start();
                        holder.titleView.setSelected(true);
                    } else if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PAUSE &&
                            MusicPlayer.getInstance().getCurrentSong().equals(mSong)) {
                        holder.animationView.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) holder.animationView.getDrawable()).selectDrawable(
                                ((AnimationDrawable)holder.animationView.getDrawable()).getNumberOfFrames() - 1);
                        ((AnimationDrawable) holder.animationView.getDrawable()).stop();
                        holder.titleView.setSelected(true);
                    } else {
                        holder.animationView.setVisibility(View.INVISIBLE);
                        ((AnimationDrawable) holder.animationView.getDrawable()).stop();
                        holder.titleView.setSelected(false);
                    }
                }
            }
        }

        public class PlaylistViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemLayout;
            public ImageView animationView;
            public TextView titleView;

            /**
             * Uses the outer findViewAndBind without click binding; row clicks are set per bind in
             * bindItem.
             */
            public PlaylistViewHolder(View itemView) {
                super(itemView);
                itemLayout = findViewAndBind(itemView, R.id.music_item, false);
                animationView = findViewAndBind(itemView, R.id.music_playlist_item_animation, false);
                titleView = findViewAndBind(itemView, R.id.music_playlist_item_title, false);
                // The item background, animation and text color selectors are taken from resources
                // per holder, so every row gets its own drawable instances.
                itemLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.music_item_selector));
                animationView.setImageDrawable(getResources().getDrawable(R.drawable.music_play_animation));
                titleView.setTextColor(getResources().getColorStateList(R.color.music_item_text_selector));
            }
        }
    }

    /**
     * Implemented by whatever shows the song details. MusicActivity forwards its setTitle,
     * setArtist, setAlbum, setImage and setDefaultUI calls here.
     */
    public interface PlaylistListener {
        void setMusicTitle(String title);
        void setMusicArtist(String artist);
        void setMusicAlbum(String album);
        void setMusicImage(String cover);
        void setMusicTTSDefault(boolean isDefault);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Registered in initState on the application context; it closes the player when the close
     * action is broadcast.
     */
    private class PlayerStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null context or intent is ignored; any action other than the close action is ignored
            // too.
            if (context == null || intent == null) {
                return;
            }
            if (TextUtils.equals("com.baidu.searchbox.intent.action.ACTION_CLOSE", intent.getAction())) {
                finish();
            }
        }
    }
}
