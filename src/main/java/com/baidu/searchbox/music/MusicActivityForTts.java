/*
 * Drives a full-screen audio player screen for text-to-speech playback, built on
 * AudioBaseActivity's inherited mode, adapter and state fields. onCreate runs parseLaunchData,
 * then initViews, then initMode, so the inherited mMode and isViewIntent are set before they
 * decide which pages, dots and buttons appear. After setup, the player pushes play state,
 * progress, metadata and paging counts into the MusicPlayerView callbacks. Title, artist, album,
 * image and default-UI updates go to an optional PlaylistListener, while controls and the seek bar
 * are updated here. Every method first offers the call to the static $ic hook and skips its own
 * body when the hook returns a non-null result.
 */
package com.baidu.searchbox.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.callback.PlayListAdapter;
import com.baidu.searchbox.music.install.MusicFileOpener;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.music.install.ProgressFormatter;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class MusicActivityForTts extends AudioBaseActivity implements View.OnClickListener, MusicPlayListView.PlayListCallback, MusicPlayerView {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    // Hotfix hook: when set, it may handle a call in place of the method body.
    public static Interceptable $ic;
    /**
     * Maps a view id to the user-event code sent to MusicAdapter when that view is clicked. It is
     * filled only by initModeButtonIds, so it stays empty outside mode 3.
     */
    public HashMap<Integer, Integer> modeButtonIds = new HashMap<>();
    public boolean pendingInit = false;
    public PlayListAdapter playListAdapter;
    public MusicPlayListView playListView;
    /**
     * Paging counters reported by setTimeProgress; this class only stores them.
     */
    public int pullUpSize;
    public int currPageIndex;
    public int currPageSize;
    /**
     * Created lazily by handleIntent and released in onDestroy.
     */
    public MusicFileOpener launchHandler;
    public SelectorImageButton nextButton;
    public SelectorImageButton downloadButton;
    public SelectorImageButton ttsSettingButton;
    public SelectorImageButton playPauseButton;
    public SelectorImageButton previousButton;
    public SelectorImageButton playListButton;
    public SelectorImageButton playModeButton;
    public RelativeLayout seekBarContainer;
    public TextView totalTimeView;
    public TextView currentTimeView;
    public SeekBar seekBar;
    /**
     * Indexed by play mode minus one in setPlayMode: mode 1 picks the order icon, 2 loop, 3
     * shuffle.
     */
    public int[] playModeIcons = {R.drawable.music_playmode_order, R.drawable.music_playmode_loop,
            R.drawable.music_playmode_shuffle};

    /**
     * Indexed by DownloadState.ordinal() in setDownloadState, so entry order must match the enum's
     * declaration order.
     */
    public int[] downloadStateIcons = {R.drawable.music_before_download, R.drawable.music_downloading, R
            .drawable.music_stop_download, R.drawable.music_downloaded, R.drawable.music_before_download};
    public ImageButton closeButton;
    /**
     * Optional receiver for track metadata; when it is null, setTitle, setArtist, setAlbum,
     * setImage and setDefaultUI discard their values.
     */
    public MusicActivity.PlaylistListener callback;
    public ImageButton backButton;
    public LinearLayout dotContainer;
    public ViewPager viewPager;
    /**
     * Pages for viewPager: always the info fragment, plus the lyrics fragment only when
     * initFragments was asked for lyrics.
     */
    public ArrayList<Fragment> mFragments;
    public MusicInfoFragment firstFragment;
    public MusicLyricsFragment secondFragment;
    /**
     * One dot per page, in page order, so onPageSelected can use the page index as the list index.
     */
    public LinkedList<View> dotViews;

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30861, this, bundle) != null) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_music_for_tts);
        // Launch data is parsed before views and mode setup because initMode branches on mMode and
        // isViewIntent.
        parseLaunchData(bundle);
        initViews();
        initMode();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30864, this, bundle) != null) {
            return;
        }
        // The mode is always saved. The current index, song list and mini-player visibility are
        // saved only in mode 2, so a restored screen in any other mode gets just the mode key.
        bundle.putInt("mode_key", mMode);
        if (mMode == 2) {
            bundle.putInt("index", MusicPlayer.getInstance().getCurrentIndex());
            bundle.putSerializable("song_list", MusicPlayer.getInstance().getSongList());
            bundle.putBoolean("need_show_mini", MiniPlayerView.getInstance().isNeedShow());
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void handleIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30846, this, intent) != null) {
            return;
        }
        // Only view intents are handled. A single MusicFileOpener is kept and reused across
        // intents, and setting isViewIntent makes a later initMode skip the lyrics page and the
        // dots.
        if (isViewIntent(intent)) {
            if (launchHandler == null) {
                launchHandler = new MusicFileOpener(this);
            }
            launchHandler.handleIntent(intent);
            isViewIntent = true;
        }
    }

    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30858, this) != null) {
            return;
        }
        // The final argument is true for the tappable controls and false for the containers,
        // pager, seek bar and time labels.
        backButton = (ImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_back, true);
        closeButton = (ImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_close, true);
        viewPager = (ViewPager) MusicViewUtils.bindActivityView(this, this, R.id.music_viewpager, false);
        dotContainer = (LinearLayout) MusicViewUtils.bindActivityView(this, this, R.id.music_dot_container, false);

        previousButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_previous, true);
        playPauseButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_play_pause, true);
        nextButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_next, true);

        seekBarContainer = (RelativeLayout) MusicViewUtils.bindActivityView(this, this, R.id.music_seekbar_container, false);
        seekBar = (SeekBar) MusicViewUtils.bindActivityView(this, this, R.id.music_seekbar, false);
        // The seek bar runs 0 to 100, so progress and secondary progress are percentages; both
        // start empty.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentTimeView = (TextView) MusicViewUtils.bindActivityView(this, this, R.id.music_current_time, false);
        totalTimeView = (TextView) MusicViewUtils.bindActivityView(this, this, R.id.music_total_time, false);

        playListButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_list, true);
        playModeButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_play_mode, true);
        downloadButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_download, true);
        ttsSettingButton = (SelectorImageButton) MusicViewUtils.bindActivityView(this, this, R.id.music_tts_setting, true);

        // With no MainActivity tracked there is nowhere to go back to, so the back button is
        // removed from the layout rather than just hidden.
        if (!ActivityTracker.hasActivity(MainActivity.class)) {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30838, this) != null) {
            return;
        }
        // This view is registered as the player callback before the base class sets up the mode,
        // so it is already in place while super.initMode runs.
        setPlayerCallback(this);
        super.initMode();
        if (DEBUG) {
            Log.d("MusicActivityForTts", "——> initMode: mMode " + mMode);
        }
        // Modes other than 2 and 3 build no fragments, dots or seek bar listener here.
        switch (mMode) {
            case 3:
            case 2:
                // Lyrics are included only in mode 2 without a view intent. For example, mMode 2
                // with isViewIntent false gives two pages and two dots, while mMode 3 gives one
                // page and no dots.
                initFragments(!isViewIntent && 3 != mMode, mMode);
                if (3 == mMode) {
                    initModeButtonIds();
                    downloadButton.setEnabled(false);
                }
                if (!isViewIntent && mMode != 3) {
                    addDots();
                }
                // The TTS settings button is disabled in both handled modes, and seek bar drags go
                // to the inherited playlistAdapter, not the list panel's playListAdapter.
                ttsSettingButton.setEnabled(false);
                seekBar.setOnSeekBarChangeListener(playlistAdapter);
                break;
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30863, this) != null) {
            return;
        }
        super.onResume();
        // Has any top Echo player re-send its UI state whenever this screen comes to the front.
        if (EchoScheduler.getInstance().getTopPlayer() != null) {
            EchoScheduler.getInstance().getTopPlayer().notifyUi();
        }
    }

    private void initModeButtonIds() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30842, this) != null) {
            return;
        }
        // Event codes that onClick sends to MusicAdapter in mode 3 for back, download and
        // play-mode taps.
        modeButtonIds.put(R.id.music_back, 10);
        modeButtonIds.put(R.id.music_download, 4);
        modeButtonIds.put(R.id.music_play_mode, 7);
    }

    private void initFragments(boolean needLyric, int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = needLyric;
            args[1] = mode;
            if (interceptable.invokeCommon(30859, this, args) != null) {
                return;
            }
        }
        // The fragment list is rebuilt on each call, and the pager adapter and page listener read
        // it through the enclosing instance.
        mFragments = new ArrayList<>();
        firstFragment = MusicInfoFragment.newInstance(mode);
        mFragments.add(firstFragment);
        if (needLyric) {
            secondFragment = new MusicLyricsFragment();
            mFragments.add(secondFragment);
        }
        viewPager.setAdapter(new MusicPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void addDots() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30841, this) != null) {
            return;
        }
        // Must run after initFragments, since the dot count comes from mFragments.size().
        dotViews = new LinkedList<View>();
        for (int i = 0; i < mFragments.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.music_dot_selector);
            // Each dot is 5dp square with 3dp margins on both sides, so neighbouring dots sit 6dp
            // apart; only the first starts selected, matching the pager's initial page.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(this, 5f),
                    DisplayUtils.dip2px(this, 5f));
            layoutParams.rightMargin = DisplayUtils.dip2px(this, 3f);
            layoutParams.leftMargin = DisplayUtils.dip2px(this, 3f);
            view.setLayoutParams(layoutParams);
            if (i == 0) {
                view.setSelected(true);
            }
            dotContainer.addView(view);
            dotViews.add(view);
        }
    }

    @Override
    public void clickPlaylist() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30839, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("MusicActivityForTts", "——> clickPlaylist: ");
        }
        // The first call inflates the stub, which shows the panel, and wires the adapter and
        // listeners once. Later calls only toggle visibility, so the adapter keeps the song list
        // it was given on the first call.
        if (playListView == null) {
            ((ViewStub) findViewById(R.id.music_playlist_stub_for_tts)).inflate();
            playListView = (MusicPlayListView) findViewById(R.id.music_listview);
            playListAdapter = new PlayListAdapter(this);
            playListAdapter.setData(MusicPlayer.getInstance().getSongList());
            playListAdapter.setViewActionListener(new TtsListItemClickListener(this));
            // Play enablement and total size are copied from the inherited playlistAdapter at
            // creation time.
            playListAdapter.setPlayEnabled(playlistAdapter.isPlayEnabled(), playlistAdapter.getTotalSize());
            playListAdapter.setClickListener(new TtsPanelClickListener(this));
            playListView.setListAdapter(playListAdapter);
            playListView.setPlayListCallback(this);
            playListView.setCloseClickListener(new TtsListPanelCloseListener(this));
            playListView.setEmptyClickListener(new TtsListPanelHideListener(this));
        } else {
            MusicViewUtils.toggleVisibility(playListView);
        }
    }

    void reportItemUp() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30843, this) != null) {
            return;
        }
        // Loading more reports the panel event, asks MusicAdapter for the next page and sends user
        // event 5.
        MusicUbcReporter.reportEvent("item_up", "", "list_panel", null, null);
        MusicAdapter.getInstance().requestPage(1);
        MusicAdapter.getInstance().notifyUserEvent(5);
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30860, this, view) != null) {
            return;
        }
        // In mode 3, a click on a mapped button sends its event code first, then normal handling
        // continues.
        if (mMode == 3 && modeButtonIds != null && modeButtonIds.containsKey(view.getId())) {
            MusicAdapter.getInstance().notifyUserEvent(modeButtonIds.get(view.getId()));
        }
        switch (view.getId()) {
            case R.id.music_close:
                String next;
                // The feed id is attached to the close report only in mode 1; other modes send
                // null.
                if (mMode == 1) {
                    next = FeedState.getFeedContext().getFeedController().getFeedId();
                } else {
                    next = null;
                }
                MusicUbcReporter.reportEvent("close_btn_clk", "full", MusicUbcReporter.getSourceName(mMode), next, null);
                // While the mini player is playing, the user is asked whether to keep playing or
                // stop through a dialog. Otherwise the screen exits right away and sends user
                // event 9.
                if (MiniPlayerView.getInstance().getPlayState() == MusicPlayState.PLAY) {
                    new BaseDialog.DialogBuilder(this).setTitle(getResources().getString(R.string
                            .music_mini_close_title)).setMessage(getResources().getString(R.string
                            .music_mini_close_message)).setNegativeButton(R.string.music_mini_close_dialog_cancel, new
                            TtsContinueDialogListener(this)).setPositiveButton(R.string.music_mini_close_dialog_ok, new
                            TtsStopDialogListener(this)).show();
                } else {
                    exitMusic();
                    MusicAdapter.getInstance().notifyUserEvent(9);
                }
                break;
            default:
                // All other buttons, including previous, play/pause, next, list, mode and
                // download, are handled by the base class.
                super.onClick(view);
                break;
        }
    }

    public void setCallback(MusicActivity.PlaylistListener callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30834, this, callback) != null) {
            return;
        }
        this.callback = callback;
    }

    @Override
    public void setPlayState(MusicPlayState playState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30876, this, playState) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("MusicActivityForTts", "——> setPlayState: " + playState);
        }
        // The report runs before the field is overwritten, so during reporting this.playState
        // still holds the previous state.
        reportPlayStateUbc(playState);
        this.playState = playState;
        // The button shows the stop icon while playing and the play icon in every other state.
        playPauseButton.setImageResource(playState == MusicPlayState.PLAY ? R.drawable.music_stop : R.drawable.music_play);
        // The list panel exists only after clickPlaylist has run once; it is refreshed so its rows
        // reflect the new state.
        if (playListAdapter != null) {
            playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePlayState(MusicPlayState playState, boolean isPlayingProgram) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(30837, this, playState, isPlayingProgram) != null) {
            return;
        }
        // isPlayingProgram is ignored; this screen handles both cases the same way.
        setPlayState(playState);
    }

    @Override
    public void setControlState(boolean canPre, boolean canNext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = canPre;
            args[1] = canNext;
            if (interceptable.invokeCommon(30881, this, args) != null) {
                return;
            }
        }
        previousButton.setEnabled(canPre);
        nextButton.setEnabled(canNext);
    }

    @Override
    public void setPlayEnabled(boolean isEnabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(30874, this, isEnabled) != null) {
            return;
        }
        playPauseButton.setEnabled(isEnabled);
    }

    /**
     * Metadata is not shown by this activity itself; it is forwarded to the listener set through
     * setCallback.
     */
    @Override
    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30877, this, title) != null) {
            return;
        }
        if (callback != null) {
            callback.setMusicTitle(title);
        }
    }

    @Override
    public void setArtist(String artist) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30866, this, artist) != null) {
            return;
        }
        if (callback != null) {
            callback.setMusicArtist(artist);
        }
    }

    @Override
    public void setAlbum(String album) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30865, this, album) != null) {
            return;
        }
        if (callback != null) {
            callback.setMusicAlbum(album);
        }
    }

    @Override
    public void setImage(String imageUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30872, this, imageUrl) != null) {
            return;
        }
        if (callback != null) {
            callback.setMusicImage(imageUrl);
        }
    }

    @Override
    public void setDuration(int totalPlayTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(30871, this, totalPlayTime) != null) {
            return;
        }
        totalTimeView.setText(ProgressFormatter.formatDuration(totalPlayTime));
    }

    @Override
    public void setProgress(int currentPlayTime, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = currentPlayTime;
            args[1] = duration;
            if (interceptable.invokeCommon(30849, this, args) != null) {
                return;
            }
        }
        // The first argument drives the time label, while the second is written straight to the
        // 0-100 bar; a negative second value leaves the bar where it was.
        currentTimeView.setText(ProgressFormatter.formatDuration(currentPlayTime));
        if (duration >= 0) {
            seekBar.setProgress(duration);
        }
    }

    @Override
    public void setDownloadProgress(int percentage) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(30869, this, percentage) != null) {
            return;
        }
        // The secondary track of the same 0-100 seek bar shows download progress, for example 40
        // fills 40% of it.
        seekBar.setSecondaryProgress(percentage);
    }

    @Override
    public void setPlayMode(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(30875, this, mode) != null) {
            return;
        }
        // Mode 0 leaves the current icon unchanged. The null check matters because the base class
        // may call this before initViews has bound the button.
        if (mode != 0 && playModeButton != null) {
            playModeButton.setImageResource(playModeIcons[mode - 1]);
        }
    }

    @Override
    public void setDownloadState(DownloadState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30870, this, state) != null) {
            return;
        }
        if (downloadButton != null) {
            downloadButton.setImageResource(downloadStateIcons[state.ordinal()]);
        }
    }

    @Override
    public void setDefaultUI(boolean need) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(30868, this, need) != null) {
            return;
        }
        if (callback != null) {
            callback.setMusicTTSDefault(need);
        }
    }

    @Override
    public void resetUi() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30833, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("MusicCardView", "——> notifyDataChange: ");
        }
        // The refresh is moved onto the UI thread through TtsDelayedTask, which holds this
        // activity, so callers on other threads can use resetUi.
        Utility.runOnUiThread(new TtsDelayedTask(this));

    }

    void updateUI() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30879, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("SmartTtsPlayerActivity", "——> notifyDataChanged: ");
        }
        // Both adapters must exist: the list panel's playListAdapter is created lazily, and the
        // inherited playlistAdapter comes from the base class.
        if (playListAdapter != null && playlistAdapter != null) {
            playListAdapter.updateLoadMoreState();
            playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This screen does not use the payload; only the hook can act on it.
     */
    @Override
    public void setPlayDataModel(BoxBasePayload dataModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30873, this, dataModel) != null) {
            return;
        }
    }

    @Override
    public void setTimeProgress(int totalPullUpSize, int currPageIndex, int currPageSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = totalPullUpSize;
            args[1] = currPageIndex;
            args[2] = currPageSize;
            if (interceptable.invokeCommon(30878, this, args) != null) {
                return;
            }
        }
        if (DEBUG) {
            Log.d("MusicActivityForTts", "——> notifyTotalPullUpSize: " + totalPullUpSize + " currPageIndex " +
                    "" + currPageIndex + " currPageSize " + currPageSize);
        }
        // These values are only stored here for later use.
        this.pullUpSize = totalPullUpSize;
        this.currPageIndex = currPageIndex;
        this.currPageSize = currPageSize;
    }

    @Override
    public int getMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(30855, this);
            if (result != null) {
                // A non-null hook result replaces the activity's own mode.
                return result.intValue;
            }
        }
        return mMode;
    }

    @Override
    public void onLoadMore() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30844, this) != null) {
            return;
        }
        // Reaching the end of the playlist panel triggers the same page request as an explicit
        // load-more.
        reportItemUp();
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30862, this) != null) {
            return;
        }
        // Lyrics and the file opener are released before the base class tears down; both are null
        // unless their setup ran.
        if (secondFragment != null) {
            secondFragment.releaseLyrics();
        }
        if (launchHandler != null) {
            launchHandler.release();
        }
        super.onDestroy();
    }

    /**
     * Serves mFragments to the pager, so the page count and order follow exactly what
     * initFragments built.
     */
    private class MusicPagerAdapter extends FragmentPagerAdapter {
        public static Interceptable $ic;

        public MusicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int pos) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeI(30825, this, pos);
                if (result != null) {
                    return (Fragment) result.objValue;
                }
            }
            // An out-of-range or missing position returns null instead of throwing.
            if (mFragments != null && pos >= 0 && pos < mFragments.size()) {
                return mFragments.get(pos);
            }
            return null;
        }

        @Override
        public int getCount() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(30824, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return mFragments.size();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        public static Interceptable $ic;

        private PageChangeListener() {
        }

        /**
         * Scroll progress is not used; only page selection matters.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[4];
                args[0] = position;
                args[1] = positionOffset;
                args[2] = positionOffsetPixels;
                if (interceptable.invokeCommon(30829, this, args) != null) {
                    return;
                }
            }
        }

        @Override
        public void onPageSelected(int i) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeI(30830, this, i) != null) {
                return;
            }
            // Selects the dot whose index equals the page and clears the rest. For example,
            // selecting page 1 of two clears dot 0, selects dot 1 and reports the lyric swipe,
            // since page 1 is the lyrics page.
            for (int x = 0; x < dotViews.size(); x++) {
                if (x == i) {
                    dotViews.get(x).setSelected(true);
                    if (i == 1) {
                        if (DEBUG) {
                            Log.d("MusicActivityForTts", "——> onPageSelected:【ubc : slide lyric]");
                        }
                        MusicUbcReporter.reportEvent("slide_left_lyric", "full", MusicUbcReporter.getSourceName(mMode), null,
                                null);
                    }
                } else {
                    dotViews.get(x).setSelected(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeI(30828, this, i) != null) {
                return;
            }
        }
    }
}
