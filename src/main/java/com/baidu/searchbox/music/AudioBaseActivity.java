/*
 * Full-screen audio player page that works out a playback mode, binds to the matching adapter and
 * sends the player's button clicks to it. parseLaunchData takes the mode from saved state or the
 * launch intent. initMode then binds an adapter and registers playerCallback with EchoScheduler,
 * and finish removes it and ends the UBC flow. So setPlayerCallback and parseLaunchData must run
 * before initMode. State is shared through the EchoScheduler, MusicAdapter, MusicPlayer and
 * MiniPlayerView singletons. A broadcast receiver on the application context finishes the page on
 * the close action until onDestroy unregisters it.
 */
package com.baidu.searchbox.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.music.adapter.AbstractMusicAdapter;
import com.baidu.searchbox.music.adapter.AdapterCallback;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.ArrayList;

/**
 * Audio base page
 */
public class AudioBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mirrors the app-wide debug flag; it gates logging and the toast shown when a button is
     * disabled.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * UBC flow started on PLAY in reportPlayStateUbc and passed to endPlayerFlow on stop-like
     * states and in finish.
     */
    public Flow mFlow;
    public MusicPlayState playState;
    /**
     * Time of the last accepted play/pause, next or previous click, shared by all three, so one
     * click suppresses the others for 800 ms.
     */
    public long lastClickTime;

    /**
     * -1 means no mode, and initMode finishes the page on it. 1 binds the TTS adapter; 2, 3 and 5
     * bind the playlist adapter; any other value takes the scheduler's top player.
     */
    public int mMode = -1;
    /**
     * While true, play/pause, next and previous take no action beyond the debug toast.
     */
    public boolean controlsLocked = false;
    /**
     * Replaced on every click by hasAdapter with the scheduler's current top player, so it may
     * differ from the adapter bound in initMode.
     */
    public AdapterCallback currentAdapter;

    public MusicPlayerView playerCallback;

    public MusicAdapter playlistAdapter = null;
    public TTSAdapter ttsAdapter = null;
    public ActionCloseReceiver closeReceiver;

    /**
     * Set to true only by isViewIntent(Intent) and never reset in this class.
     */
    public boolean isViewIntent;
    /**
     * Captured on PLAY in mode 1 and passed to endPlayerFlow when the flow ends.
     */
    public String feedId;

    public AudioBaseActivity() {
        // A new page starts in STOP until an adapter reports otherwise.
        playState = MusicPlayState.STOP;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the bottom-to-top enter and top-to-bottom exit animations ahead of the base
        // onCreate.
        setPendingTransition(R.anim.anim_from_bottom_to_top, 0, 0, R.anim.anim_from_top_to_bottom);
        super.onCreate(savedInstanceState);
        // Registered on the application context rather than the activity, so onDestroy has to
        // unregister it explicitly.
        registerCloseReceiver();
        // The scheduler's source value is 2 while this page is open; the back button sets it to 1
        // before finishing.
        EchoScheduler.getInstance().setFrom(2);
    }

    /**
     * On system recovery the mode, playlist index, song list and mini-player flag are read back
     * and handleIntent is not called. For modes other than 2 no list was saved, so setSongList
     * receives index 0 and a null list.
     */
    public void parseLaunchData(Bundle savedInstanceState) {
        // launch from system recovery
        if (savedInstanceState != null) {
            mMode = savedInstanceState.getInt("mode_key", -1);
            ArrayList songList = (ArrayList) savedInstanceState.getSerializable("song_list");
            int index = savedInstanceState.getInt("index", 0);
            boolean needShowMini = savedInstanceState.getBoolean("need_show_mini", false);
            MusicAdapter.getInstance().setSongList(index, songList);
            MiniPlayerView.getInstance().setNeedShow(needShowMini);
        } else {
            Intent intent = getIntent();
            if (intent == null) {
                // Finishing here leaves mMode at -1 and skips markShown.
                finish();
                return;
            }
            // Subclass hook runs before the mode is read from the same intent.
            handleIntent(intent);
            mMode = intent.getIntExtra("mode_key", -1);
        }
        // Reached on both the restore and intent paths.
        MiniPlayerView.getInstance().markShown();
    }

    /**
     * Called on a fresh launch from parseLaunchData and on every new intent; empty here.
     */
    public void handleIntent(Intent intent) {

    }

    /**
     * Marks the page as opened by a VIEW intent that carries data.
     *
     * @param intent Intent
     * @return whether the intent is a VIEW intent with data
     */
    public boolean isViewIntent(Intent intent) {
        // Both parts are required, e.g. an ACTION_VIEW intent with null data returns false and
        // leaves the field untouched.
        boolean isView = TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getData() != null;
        if (isView) {
            isViewIntent = true;
        }
        return isView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            finish();
            return;
        }
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the scheduler's top mode, not the launch mode, and overwrites mMode with it. A
        // page opened in mode 1 while the scheduler now runs mode 2 saves mode 2 with the
        // playlist.
        mMode = EchoScheduler.getInstance().getTopMode();
        outState.putInt("mode_key", mMode);
        // store playlist
        if (mMode == 2) {
            outState.putInt("index", MusicPlayer.getInstance().getCurrentIndex());
            outState.putSerializable("song_list", MusicPlayer.getInstance().getSongList());
            outState.putBoolean("need_show_mini", MiniPlayerView.getInstance().isNeedShow());
        }

        super.onSaveInstanceState(outState);
    }

    private void registerCloseReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.intent.action.ACTION_CLOSE");
        closeReceiver = new ActionCloseReceiver();

        AppContextHolder.getAppContext().registerReceiver(closeReceiver, intentFilter);
    }

    /**
     * Clearing the field makes a second call a no-op instead of unregistering twice.
     */
    private void unregisterCloseReceiver() {
        if (null != closeReceiver) {
            AppContextHolder.getAppContext().unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    public void setPlayerCallback(MusicPlayerView callback) {
        playerCallback = callback;
    }

    /**
     * Must follow parseLaunchData and setPlayerCallback, since the mode picks the adapter and the
     * callback is attached to it.
     */
    public void initMode() {
        if (DEBUG) {
            Log.d("AudioBaseActivity", "——> initMode: mMode " + mMode);
        }
        switch (mMode) {
            case -1:
                finish();
                return;
            case 1:
                bindTtsAdapter();
                break;
            case 2:
            case 3:
            case 5:
                bindPlaylistAdapter(mMode);
                break;
            default:
                // The top player is used as is; no callback is added to the adapter itself, only
                // the scheduler observer below.
                currentAdapter = EchoScheduler.getInstance().getTopPlayer();
                break;
        }

        // Paired with removeObserver in finish; skipped when mode -1 returns early.
        EchoScheduler.getInstance().addObserver(playerCallback);
    }

    @Override
    public void finish() {
        // Runs on every finish path (back click, close receiver, exitMusic, invalid mode), each
        // time removing the observer and ending the flow with the current top mode.
        super.finish();
        EchoScheduler.getInstance().removeObserver(playerCallback);
        int topMode = EchoScheduler.getInstance().getTopMode();
        MusicUbcReporter.endPlayerFlow("full", MusicUbcReporter.getSourceName(mMode),
                feedId, topMode, mFlow);
    }

    private void bindTtsAdapter() {
        // Reuses the scheduler's top player only when it is both in mode 1 and a TTSAdapter;
        // otherwise the singleton is used.
        if ((EchoScheduler.getInstance().getTopMode() == 1) && (EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter)) {
            ttsAdapter = (TTSAdapter)EchoScheduler.getInstance().getTopPlayer();
        } else {
            ttsAdapter = TTSAdapter.getInstance();
        }

        ttsAdapter.addCallback(playerCallback);
        currentAdapter = ttsAdapter;

        // Keeps the mini player's mode in step with the page so it shows the same source.
        if (MiniPlayerView.getInstance().getMode() != 1) {
            MiniPlayerView.getInstance().setMode(1);
        }
    }

    /**
     * Same reuse rule keyed by viewMode. With viewMode 3 and top mode 2, the singleton is bound
     * even if the top player is a MusicAdapter.
     */
    public void bindPlaylistAdapter(int viewMode) {
        if ((EchoScheduler.getInstance().getTopMode() == viewMode) && (EchoScheduler.getInstance().getTopPlayer() instanceof MusicAdapter)) {
            playlistAdapter = (MusicAdapter)EchoScheduler.getInstance().getTopPlayer();
        } else {
            playlistAdapter = MusicAdapter.getInstance();
        }

        playlistAdapter.addCallback(playerCallback);
        currentAdapter = playlistAdapter;

        if (MiniPlayerView.getInstance().getMode() != viewMode) {
            MiniPlayerView.getInstance().setMode(viewMode);
        }
    }

    public void reportPlayStateUbc(MusicPlayState playState) {
        if (DEBUG) {
            Log.d("AudioBaseActivity", "——> musicUBCFlowOfPlay: " + playState);
        }

        switch (playState) {
            case PLAY:
                // Each PLAY begins a new flow and replaces mFlow.
                mFlow = UBC.beginFlow("443");
                if (mMode == 1) {
                    feedId = FeedState.getFeedContext().getFeedController().getFeedId();
                }
                break;
            case PAUSE:
            case STOP:
            case INTERRUPT:
            case END:
                // The top mode is read at end time, so it can differ from mMode if the scheduler
                // switched sources.
                int topMode = EchoScheduler.getInstance().getTopMode();
                MusicUbcReporter.endPlayerFlow("full", MusicUbcReporter.getSourceName(mMode),
                        feedId, topMode, mFlow);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (DEBUG) {
            Log.d("AudioBaseActivity", "——> onClick: " + v);
        }

        // With no top player every button is ignored, including back and close.
        if (!hasAdapter()) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.music_back:
                MusicUbcReporter.reportEvent("toggle_btn_clk", "", MusicUbcReporter.getSourceName(mMode), "minibar", null);
                EchoScheduler.getInstance().setFrom(1);
                finish();
                break;
            case R.id.music_play_pause:
                // 800 ms debounce: with the last accepted click at 10,000 ms, a click at 10,700 is
                // dropped and one at 10,801 is accepted, even if controls are then locked.
                if (currentTime - lastClickTime > 800L) {
                    lastClickTime = currentTime;
                    // In mode 3 the playlist adapter is told 1 if it is playing and 0 otherwise,
                    // before the toggle.
                    if ((null != playlistAdapter) && mMode == 3) {
                        if (MusicPlayState.PLAY == playlistAdapter.getPlayState()) {
                            playlistAdapter.notifyUserEvent(1);
                        } else {
                            playlistAdapter.notifyUserEvent(0);
                        }
                    }

                    // Read only for the debug log below.
                    MusicPlayState playState = ((AbstractMusicAdapter)currentAdapter).getPlayState();
                    if (DEBUG) {
                        Log.d("AudioBaseActivity", "——> onClick: mPlayState " + this.playState + " adapterPlayState " + playState);
                    }
                    // Toggles only when controls are unlocked and no plugin install is in
                    // progress; otherwise release builds do nothing visible.
                    if (!controlsLocked && !MusicPlayer.getInstance().isPluginInstalling()) {
                        currentAdapter.playOrPause(2, true);
                    } else {
                        if (DEBUG) {
                            ToastBuilder.makeText(this, R.string.music_btn_click_disable_tips).showToast();
                        }
                    }
                }
                break;
            case R.id.music_next:
                if (currentTime - lastClickTime > 800L) {
                    lastClickTime = currentTime;
                    MusicUbcReporter.reportJumpClick(mMode, "full", "next");
                    // Next and previous are also blocked while the scheduler holds cached voice
                    // data.
                    if (!controlsLocked && !EchoScheduler.getInstance().hasCacheVoiceData() && !MusicPlayer.getInstance().isPluginInstalling()) {
                        EchoScheduler.getInstance().next();
                    } else {
                        if (DEBUG) {
                            ToastBuilder.makeText(this, R.string.music_btn_click_disable_tips).showToast();
                        }
                    }
                }
                break;
            case R.id.music_previous:
                if (currentTime - lastClickTime > 800L) {
                    lastClickTime = currentTime;
                    MusicUbcReporter.reportJumpClick(mMode, "full", "pre");
                    if (!controlsLocked && !EchoScheduler.getInstance().hasCacheVoiceData() && !MusicPlayer.getInstance().isPluginInstalling()) {
                        EchoScheduler.getInstance().previous();
                    } else {
                        if (DEBUG) {
                            ToastBuilder.makeText(this, R.string.music_btn_click_disable_tips).showToast();
                        }
                    }
                }
                break;
            case R.id.music_tts_setting:
                // Each adapter-specific button acts only when the top player has the matching
                // type.
                if (currentAdapter instanceof TTSAdapter) {
                    openTtsSetting();
                }
                break;
            case R.id.music_list:
                // The list click is reported even when the top player is not a MusicAdapter.
                MusicUbcReporter.reportEvent("list_btn_clk", "", MusicUbcReporter.getSourceName(mMode), "", null);
                if (currentAdapter instanceof MusicAdapter) {
                    clickPlaylist();
                }
                break;
            case R.id.music_download:
                if (currentAdapter instanceof MusicAdapter) {
                    ((MusicAdapter)currentAdapter).clickDownload(true);
                }
                break;
            case R.id.music_play_mode:
                if (currentAdapter instanceof MusicAdapter) {
                    ((MusicAdapter)currentAdapter).switchPlayMode();
                }
                break;
            case R.id.music_close:
                // Shadows the field; the feed id is read fresh for this report only.
                String feedId = null;
                if (mMode == 1) {
                    feedId = FeedState.getFeedContext().getFeedController().getFeedId();
                }
                MusicUbcReporter.reportEvent("close_btn_clk", "full", MusicUbcReporter.getSourceName(mMode), feedId, null);
                // While the mini player is playing, a dialog asks for confirmation and both
                // listeners get this page. Otherwise the page exits at once and the playlist
                // adapter gets event 9.
                if (MiniPlayerView.getInstance().getPlayState() == MusicPlayState.PLAY) {
                    BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(this);
                    dialogBuilder.setTitle(getResources().getString(R.string.music_mini_close_title))
                            .setMessage(getResources().getString(R.string.music_mini_close_message))
                            .setNegativeButton(R.string.music_mini_close_dialog_cancel, new AudioBaseContinueDialogListener(this))
                            .setPositiveButton(R.string.music_mini_close_dialog_ok, new CloseDialogListener(this))
                            .show();
                } else {
                    exitMusic();
                    MusicAdapter.getInstance().notifyUserEvent(9);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Has the side effect of replacing currentAdapter before each click is handled.
     */
    private boolean hasAdapter() {
        currentAdapter = EchoScheduler.getInstance().getTopPlayer();
        return currentAdapter != null;
    }

    /**
     * Subclass hook for the playlist button; only logs here.
     */
    public void clickPlaylist() {
        if (DEBUG) {
            Log.d("AudioBaseActivity", "——> clickPlaylist: ");
        }
    }

    public void openTtsSetting() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back tears down the music (finish plus mini-player hide) only when MainActivity
                // is not tracked. The default back handling then runs either way.
                if (!ActivityTracker.hasActivity(MainActivity.class)) {
                    exitMusic();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The application-context registration would otherwise keep this receiver, and the page it
        // finishes, alive.
        unregisterCloseReceiver();
        super.onDestroy();
    }

    public void exitMusic() {
        finish();
        // Hidden after finish so the mini player does not linger once the page is gone.
        MiniPlayerView.getInstance().hideAnimated();
    }

    public interface ViewActionListener {
        public void onViewAction(View v, int action);
    }

    /**
     * Inner class holding the enclosing page; registered on the application context, so it stays
     * live until onDestroy.
     */
    private class ActionCloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter holds only this one.
            if (context != null && intent != null &&
                    TextUtils.equals("com.baidu.searchbox.intent.action.ACTION_CLOSE", intent.getAction())) {
                AudioBaseActivity.this.finish();
            }
        }
    }
}
