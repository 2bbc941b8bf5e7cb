/*
 * Keeps one shared adapter between the MusicPlayer engine and the music UI callbacks held by
 * AbstractMusicAdapter. init registers it as a PlayerCallback, so the player drives showSong,
 * onPlayStateChanged, onProgressUpdate and setPlayModeValue, and each of these caches the value
 * here and passes it on to the views. User actions from the views, the seek bar and the dialogs go
 * back to MusicPlayer, are logged through MusicUbcReporter and UBC flows, and are reported to an
 * optional MusicListener. It also drives the current song's download through DownloadClient. The
 * static instance, context and currentSong are shared by every caller.
 */
package com.baidu.searchbox.music.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.SeekBar;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.MusicPayload;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.MusicPlayerView;
import com.baidu.searchbox.music.callback.MusicListener;
import com.baidu.searchbox.music.callback.MusicPlayer;
import com.baidu.searchbox.music.callback.PlayModeState;
import com.baidu.searchbox.music.callback.PlayerCallback;
import com.baidu.searchbox.music.model.Song;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Acts as the seek bar listener and as the player callback at once, so the UI and the engine both
 * talk to this one object.
 */
public class MusicAdapter extends AbstractMusicAdapter implements SeekBar.OnSeekBarChangeListener, PlayerCallback {
    public static final boolean  DEBUG = AppConfig.isDebug();
    private static final String MUSIC_TAG = "MusicAdapter";

    /**
     * Set from the application context in init, and used for dialogs, toasts, resources and
     * DownloadClient.
     */
    public static Context mContext;
    /**
     * Assigned only in showSong. The download methods and the song id and key helpers read it, and
     * each of them handles null.
     */
    public static Song currentSong = null;
    /**
     * Cleared by release(true), so the next getInstance call builds a new adapter that registers
     * itself with the player again.
     */
    public static MusicAdapter instance;

    /**
     * Cached copy of the state last applied. The setPlayState override keeps it in step with what
     * the views were told.
     */
    public MusicPlayState playState = MusicPlayState.STOP;

    /**
     * Values used here are 1 for sequence, 2 for single repeat and 3 for random, going by
     * showPlayModeToast and switchPlayMode. The player sets it through setPlayModeValue.
     */
    public int playMode = 1;
    /**
     * Changed only through updateDownloadState, which also pushes the new state to the views.
     */
    public DownloadState downloadState = DownloadState.NOT_START;

    /**
     * 播放列表状态：1 为列表播放，0 为单曲播放
     */
    public int listState = 1;


    public MusicListener playerListener;

    /**
     * Set to the list size by setSongListAt and raised by appendSongList when songs are appended.
     * Inserted songs leave it unchanged.
     */
    public int songCount;
    /**
     * Paging values come from setPageInfo. requestPage asks for pageIndex plus or minus one.
     */
    public int totalSize;
    public int pageIndex;
    public int pageSize;

    /**
     * Last progress reported by the player. getExtras treats it as a percentage of the duration.
     */
    public int mProgress;

    /**
     * Both flows begin on each PLAY state with the same event id. Only mFlow is ended here, when
     * playback stops, pauses, ends or is interrupted.
     */
    public Flow mFlow;
    public Flow stateFlow;

    /**
     * Stored by setPageInfo and not read anywhere else in this class.
     */
    public int mPlayerType;

    private MusicAdapter() {
        init();
    }

    /**
     * Uses double-checked locking, so only a caller that finds instance null takes the class lock.
     */
    public static MusicAdapter getInstance() {
        if (instance == null) {
            synchronized (MusicAdapter.class) {
                if (instance == null) {
                    instance = new MusicAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        mContext = AppRuntime.getAppContext();
        // Registers for player events. Without this, state, progress and song changes would never
        // reach the views.
        MusicPlayer.getInstance().addPlayerCallback(this);
    }

    public void setSongList(int position, ArrayList<Song> songs) {
        setSongListAt(position, songs, 0);
    }
    /**
     * A null or empty list is ignored and changes nothing. Otherwise the list is handed to the
     * player, starting at position with an offset of currProcess, and the list-play state is set.
     */
    public void setSongListAt(int position, ArrayList<Song> songs, int currProcess) {
        if (DEBUG) {
            Log.w("MusicAdapter", "——> setSongList: " + "position" + position + " currProcess " + currProcess);
        }
        if (songs == null || songs.size() == 0) {
            return;
        }
        listState = 1;
        MusicPlayer.getInstance().playSongListWithOffset(position, songs, currProcess);
        songCount = songs.size();
        refreshUi();
    }

    public void appendSongList(int type, ArrayList<Song> songs) {
        if (songs == null || songs.size() == 0) {
            return;
        }
        // Type 1 appends songs to the end and adds them to songCount. Any other type inserts them
        // through the player and leaves songCount as it was.
        if (1 == type) {
           MusicPlayer.getInstance().appendSongs(songs);
           songCount += songs.size();
           refreshUi();
        } else {
           MusicPlayer.getInstance().insertSongs(songs);
           refreshUi();
        }
    }

    public void setPageInfo(int playerType, int totalSize, int pageIndex, int pageSize) {
        if (DEBUG) {
            Log.d("MusicAdapter", "——> setPageInfo: " + "playerType" + playerType + " totalSize " + totalSize +
                " pageIndex " + pageIndex + " pageSize " + pageSize);
        }
        this.mPlayerType = playerType;
        this.totalSize = totalSize;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // After the fields are stored, the paging values are passed on to the views.
        dispatchTimes(totalSize, pageIndex, pageSize);
    }

    /**
     * 获取当前的播放模式
     *
     * @return 播放模式
     */
    public int getPlayMode() {
        return playMode;
    }

    /**
     * 音乐播放状态
     *
     * @return 播放状态
     */
    @Override
    public MusicPlayState getPlayState() {
        return playState;
    }

    /**
     * 重置播放列表状态
     */
    public void resetListState() {
        listState = 0;
    }

    /**
     * 是否是列表播放
     *
     * @return true if song played by list of music player
     */
    public boolean isListState() {
        return listState == 1;
    }

    /**
     * 是否是单曲播放
     *
     * @return true if song played by single of music player
     */
    public boolean isNotListState() {
        return listState == 0;
    }

    /**
     * 移动网络播放提示框
     */
    public void showMobileDataDialog(DialogInterface.OnClickListener confirmOnClickListener) {
        showMobileDataDialogWithCancel(confirmOnClickListener, null);
    }

    /**
     * Logs that the tip box was shown before it appears. Each listener is wrapped with this
     * adapter, and the cancel listener may be null.
     */
    public void showMobileDataDialogWithCancel(DialogInterface.OnClickListener confirmOnClickListener, DialogInterface.OnClickListener cancelOnClickListener) {
        MusicUbcReporter.reportEvent("tips_box_show", "", "", "", null);
        new BoxActivityDialog.Builder().setTitle(R.string.music_dialog_2g3g_title).setMessage(R.string.music_dialog_2g3g_message).setPositiveButton(R.string.music_confirm, new MobileDataContinueListener(this, confirmOnClickListener)).setNegativeButton(R.string.dialog_negative_title_cancel,
                new MobileDataStopListener(this, cancelOnClickListener)).show();
    }


    @Override
    public void addCallback(MusicPlayerView c) {
        if (DEBUG) Log.d("MusicAdapter", "——> addCallBack: " + c);
        addUiCallback(c);
        if (DEBUG) Log.d("MusicAdapter", "——> after addCallBack: " + callbacks.size());
    }

    @Override
    public void removeCallback(MusicPlayerView c) {
        removeUiCallback(c);
        if (DEBUG) Log.d("MusicAdapter", "——> after removeUICallback: " + callbacks.size());
    }

    @Override
    public void notifyUi() {
        // Does nothing when the player has no current song. Otherwise the player is asked to
        // re-send song, duration, position and buffer, and the cached play state and mode are
        // applied again, so a newly attached view catches up.
        if (MusicPlayer.getInstance().getCurrentSong() == null) {
            return;
        }
        MusicPlayer.getInstance().notifyCurrentSongChanged();
        MusicPlayer.getInstance().notifyDurationChanged();
        MusicPlayer.getInstance().notifyPositionChanged();
        MusicPlayer.getInstance().notifyBufferChanged();
        updatePlayState(this.playState);
        setPlayMode(playMode);
        dispatchPlayFlags(true, true);
        setPlayEnabled(true);
        if (DEBUG) Log.d(MUSIC_TAG, "——> notifyUI: ");
    }

    @Override
    public void release(boolean forceStop) {
        // A forced release drops the singleton, all views and the player itself. Otherwise
        // playback is only paused.
        if (forceStop) {
            instance = null;
            this.callbacks.clear();
            MusicPlayer.getInstance().release();
        } else {
            pause();
        }
    }

    public void pause() {
        MusicPlayer.getInstance().pause();
    }

    @Override
    public void next() {
        // User event 3 is sent before the player moves on, so the ids reported are those of the
        // song that was playing when the user clicked.
        notifyUserEvent(3);
        MusicPlayer.getInstance().next();
    }

    @Override
    public void previous() {
        // User event 2 is sent before the player moves back, for the same reason as in next.
        notifyUserEvent(2);
        MusicPlayer.getInstance().previous();
    }

    public void setPlayerProgress(int position) {
        MusicPlayer.getInstance().playSongAt(position);
    }

    public void switchPlayMode() {
        // Asks the player for playMode + 1, for example 2 when the mode is 1. The field itself
        // changes only when the player calls setPlayModeValue, so the toast and the report below
        // read whatever value the field holds after this call.
        MusicPlayer.getInstance().setPlayMode(playMode + 1);
        showPlayModeToast(playMode);
        switch (playMode) {
        case 1:
            MusicUbcReporter.reportEvent("mode_btn_clk", "", getPage(), "list", null);
            break;
        case 2:
            MusicUbcReporter.reportEvent("mode_btn_clk", "", getPage(), "single", null);
            break;
        case 3:
            MusicUbcReporter.reportEvent("mode_btn_clk", "", getPage(), "random", null);
            break;
        default:
            break;
        }
    }

    private void showPlayModeToast(int playMode) {
        // Mode 1, or any value other than 2 or 3, shows the sequence text.
        int mode = R.string.music_play_mode_sequence;
        switch (playMode) {
        case 2:
            mode = R.string.music_play_mode_single_repeat;
            break;
        case 3:
            mode = R.string.music_play_mode_random;
            break;
        default:
            break;
        }
        ToastBuilder.makeText(mContext, mode).show();
    }

    public void clickDownload(boolean clicked) {
        // With no song or no file link, the state is reset to not started, and the cannot-save
        // toast appears only for a user click.
        if (currentSong == null || TextUtils.isEmpty(currentSong.mFileLink)) {
            updateDownloadState(clicked, R.string.mini_player_can_not_saved, DownloadState.NOT_START);
            return;
        }

        // A DownloadClient instance is fetched before the switch, and its result is not kept.
        DownloadClient.getInstance(mContext, mContext.getPackageName());
        print(downloadState.name());
        switch (downloadState) {
        case NOT_START:
            showDownloadConfirm();
            break;
        case DOWNLOADING:
        case DOWNLOAD_PAUSED:
            break;
        case DOWNLOADED:
            updateDownloadState(clicked, R.string.mini_player_downloaded, DownloadState.DOWNLOADED);
            break;
        case DOWNLOAD_FAILED:
            // A failed download is marked as downloading without a toast and then started again.
            updateDownloadState(false, -1, DownloadState.DOWNLOADING);
            startDownload();
            break;
        default:
            break;
        }
    }

    @Override
    public void onPlayStateChanged(MusicPlayState state) {
        updatePlayState(state);
    }

    @Override
    public void setSongDuration(int duration) {
        setDuration(duration);
        // Also stores the duration on the current song, so later reads of that Song see it.
        if (currentSong != null) {
            currentSong.mDuration = duration;
        }
    }

    @Override
    public void playOrPause(int index, boolean isUserHandle) {
        // The page name comes from index and is used only for the click report. The report is sent
        // only for a user action with a non-empty name.
        String pageName = MusicUbcReporter.getModeName(index);

        if (DEBUG) Log.d(MUSIC_TAG, "——> play: " + playState);
        System.currentTimeMillis();
        switch (playState) {
        case PLAY:
            if (!TextUtils.isEmpty(pageName) && isUserHandle) {
                MusicUbcReporter.reportEvent("play_btn_clk", pageName, getPage(), "stop", null);
            }
            MusicPlayer.getInstance().pause();
            playState = MusicPlayState.PAUSE;
            setPlayState(playState);
            break;
        case STOP:
        case PAUSE:
        case END:
        default:
            if (!TextUtils.isEmpty(pageName) && isUserHandle) {
                MusicUbcReporter.reportEvent("play_btn_clk", pageName, getPage(), "play", null);
            }
            // On a mobile network in list-play mode, playback waits for the user to confirm in a
            // dialog unless mobile data use is already confirmed. PlayConfirmListener then
            // continues the play.
            if (!HomeFeedView.isHasConfirmUseMobileData() && NetworkUtils.isMobileNetworkConnected(mContext) && isListState()) {
                showMobileDataDialog(new PlayConfirmListener(this));
            } else {
                MusicPlayer.getInstance().play();
                playState = MusicPlayState.PLAY;
                setPlayState(playState);
            }
            break;
        }
    }

    @Override
    public void onProgressUpdate(int duration, int progress) {
        // The progress is cached before dispatch, so the listener and getExtras see this value.
        mProgress = progress;
        dispatchProgress(duration, progress);
        if (playerListener != null) {
            playerListener.notifyPlayProgressChange(getCurrentSongId(), getCurrentSongKey(), mProgress);
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        setDownloadProgress(progress);
    }

    @Override
    public void showSong(Song song) {
        // Every view field is refreshed, and progress and download progress go back to 0 for the
        // new song.
        setTitle(song.mSongName);
        setArtist(song.mArtistName);
        setImage(song.mAlbumImageLink);
        setDuration(song.mDuration);
        dispatchProgress(0, 0);
        setDownloadProgress(0);
        // A source of 1 or 2 picks one of two album labels. Any other source clears the label.
        if (song.mFrom == 1) {
            setAlbum(mContext.getResources().getString(R.string.mini_player_bai_du_music));
        } else if (song.mFrom == 2) {
            setAlbum(mContext.getResources().getString(R.string.mini_player_bai_du_tts));
        } else {
            setAlbum("");
        }
        // Must be set before buildPayload and the download query, because both read the current
        // song.
        currentSong = song;
        setPlayDataModel(buildPayload(currentSong));
        dispatchPlayFlags(true, true);
        setPlayEnabled(true);
        // MusicSelectListener gets the answer to the current-song query.
        MusicPlayer.getInstance().queryCurrentSong(new MusicSelectListener(this));
        EchoScheduler.getInstance().updateCurrMusicPlayPos(song);
    }

    /**
     * The playlist panel loads more songs on pull-up only while this is set (isPlayEnabled); no
     * view of the panel pulls down.
     */
    public void setPullEnabled(boolean pullUpEnabled, boolean pullDownEnabled) {
        playEnabled = pullUpEnabled;
    }

    public BoxBasePayload buildPayload(Song song) {
        // With no view attached there is no payload and null is returned.
        if (callbacks == null || callbacks.size() == 0) {
            return null;
        }
        return MusicPayload.convertData(EchoScheduler.getInstance().getTopMode(), song);
    }

    @Override
    public void setPlayModeValue(int mode) {
        // The cached mode is set before the views are told, so switchPlayMode reads the new value.
        playMode = mode;
        setPlayMode(mode);
    }


    @Override
    public void notifyInvokeFailed() {
        if (playerListener != null) {
            if (DEBUG) Log.d(MUSIC_TAG, "——> onInvokeFailed: ");
            playerListener.notityInvokeFail();
        }
    }


    protected void updatePlayState(MusicPlayState state) {
        // Passes a PlayModeState for the new state, tagged 2, to RxBus before any other step.
        RxBus.unregisterInternal(new PlayModeState(state, 2));
        switch (state) {
        case PLAY:
            mFlow = UBC.beginFlow("443");
            stateFlow = UBC.beginFlow("443");
            break;
        case STOP:
        case PAUSE:
        case END:
        case INTERRUPT: {
            int type = EchoScheduler.getInstance().getTopMode();
            MusicUbcReporter.endPlayerFlow(null, getPage(), null, type, mFlow);
            break;
        }
        default:
            break;
        }
        playState = state;
        // Only the top player of EchoScheduler updates the views. Otherwise just the cached state
        // changes.
        if (EchoScheduler.getInstance().getTopPlayer() == this) {
            setPlayState(playState);
        }
        if (playerListener != null) {
            playerListener.notifyPlayStateChange(getCurrentSongId(), getCurrentSongKey(), getPlayStateCode(), mProgress);
        }
    }


    public String getCurrentSongId() {
        // Returns an empty string rather than null when no song is set. The same holds for
        // getCurrentSongKey.
        return currentSong == null ? "" : currentSong.songId;
    }

    public String getCurrentSongKey() {
        // The key reported to the listener is the song's album id.
        return currentSong == null ? "" : currentSong.albumId;
    }

    private int getPlayStateCode() {
        // Gives 2 for PLAY, 3 for STOP, PAUSE, END and INTERRUPT, and -1 for any other state.
        int playbackState = -1;
        switch (playState) {
        case PLAY:
            playbackState = 2;
            break;
        case STOP:
        case PAUSE:
        case END:
        case INTERRUPT:
            playbackState = 3;
            break;
        default:
            break;
        }
        return playbackState;
    }

    public void setPlayerListener(MusicListener pListener) {
        playerListener = pListener;
    }

    public void notifyUserEvent(int event) {
        if (playerListener != null) {
            playerListener.notifyUserEvent(getCurrentSongId(), getCurrentSongKey(), event);
        }
    }

    public void requestPage(int flag) {
        if (playerListener != null) {
            // Flag 1 requests pageIndex + 1. Any other flag requests pageIndex - 1 only above page
            // 0, so at page 0 nothing is sent. Nothing is sent either without a listener.
            if (1 == flag) {
                playerListener.notifyGetNextPageData(getCurrentSongId(), getCurrentSongKey(), pageIndex + 1);
            } else if (pageIndex > 0){
                playerListener.notifyGetLastPageData(getCurrentSongId(), getCurrentSongKey(), pageIndex - 1);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            try {
                int seekBarPosition = seekBar.getProgress();
                // Turns the 0 to 100 bar value into a player position, rounded to nearest. For
                // example, 25 with a duration of 200000 gives 50000.5 and then 50000. While
                // dragging, only the display moves.
                int duration = (int) (seekBarPosition * MusicPlayer.getInstance().getDuration() * 1.0f / 100.0f + 0.5f);
                dispatchProgress(duration, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The player's progress timer is stopped for the drag and restarted in onStopTrackingTouch
        // after the seek.
        MusicPlayer.getInstance().stopProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            int seekBarPosition = seekBar.getProgress();
            // Uses the same percentage-to-position rounding as onProgressChanged. The display
            // updates, then the player seeks, then the timer restarts.
            int position = (int) (seekBarPosition * MusicPlayer.getInstance().getDuration() * 1.0f / 100.0f + 0.5f);
            dispatchProgress(position, -1);
            MusicPlayer.getInstance().seek(position);
            MusicPlayer.getInstance().startProgressTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDownloadConfirm() {
        Resources res = mContext.getResources();
        StringBuilder sb = new StringBuilder();
        sb.append(res.getString(R.string.mini_player_download_text1));
        // Html.fromHtml turns the br tag into a line break, and toString keeps only the text, so
        // the small styling does not reach the dialog.
        sb.append("<br><small>").append(res.getString(R.string.mini_player_download_text2));
        sb.append(formatSize(currentSong.fileSize));
        sb.append("</small>");
        Spanned msg = Html.fromHtml(sb.toString());

        BoxActivityDialog.Builder mBuilder = new BoxActivityDialog.Builder().setTitle(R.string.confirm_download_sure_btn).setMessage(msg.toString());
        // Only the positive button leads on to DownloadClickListener, which starts the download.
        mBuilder.setPositiveButton(R.string.dialog_positive_button_text, new DownloadClickListener(this));
        mBuilder.setNegativeButton(R.string.dialog_nagtive_button_text, null);
        mBuilder.show();
    }

    void startDownload() {
        if (currentSong == null || TextUtils.isEmpty(currentSong.mFileLink)) {
            updateDownloadState(false, -1, DownloadState.NOT_START);
        } else {
            DownloadClient client = DownloadClient.getInstance(mContext, mContext.getPackageName());
            // The returned download URI is watched by DownloadSuccessListener.
            Uri uri = client.download(currentSong.mFileLink, null, currentSong.mSongName, true, true, false, false, null);
            client.registerObserver(mContext, uri, new DownloadSuccessListener(this));
        }
    }

    String getPage() {
        // The page name comes from the mode of the first attached view, or is empty when none is
        // attached.
        return callbacks != null && callbacks.size() > 0 ? MusicUbcReporter.getSourceName(callbacks.get(0).getMode()) : "";
    }

    void checkDownload(Song song) {
        if (song == null || TextUtils.isEmpty(song.mFileLink)) {
            updateDownloadState(false, -1, DownloadState.NOT_START);
        } else {
            DownloadClient client = DownloadClient.getInstance(mContext, mContext.getPackageName());
            // Asks DownloadClient about the song's file link. No record means not started.
            DownloadInfo info = client.queryDownloadInfo(song.mFileLink);

            if (info == null) {
                updateDownloadState(false, -1, DownloadState.NOT_START);
            } else {
                updateDownloadState(false, -1, info.getDownloadState());
                // An observer is registered only for a download that is still running. Any other
                // state is just shown.
                if (downloadState == DownloadState.DOWNLOADING) {
                    client.registerObserver(mContext, info.getUri(), new DownloadStateListener(this));
                }
            }
        }
    }



    private String formatSize(Long s) {
        String sizeString;
        if (s == null) {
            sizeString = "0.0 MB";
        } else {
            // The size is computed in tenths of a MB and rounded up. For
            // example, 5767168 bytes gives 57671680 / 1048576 = 55, shown as "5.5 MB". A null size
            // yields the fixed text "0.0 MB".
            double mb = Math.ceil(s * 10 / (1024.0 * 1024));
            mb = mb / 10.0;
            String p = "#.#";
            // The pattern "#.#" drops a trailing zero, so 5242880 bytes gives 50 tenths and shows
            // as "5 MB".
            DecimalFormat df = new DecimalFormat(p);
            sizeString = df.format(mb) + " MB";
        }
        return sizeString;
    }

    void updateDownloadState(boolean clicked, int tip, DownloadState state) {
        // The tip is shown only for user clicks. Callers that pass false use -1 as the tip.
        if (clicked) {
            ToastUtils.showToast(tip, 0);
        }
        downloadState = state;
        setDownloadState(downloadState);
    }

    private void print(String msg) {
        if (DEBUG) {
            Log.d(MUSIC_TAG, msg);
        }
    }

    public int getTotalSize() {
        return totalSize;
    }

    @Override
    public ArrayMap<String, Object> getExtras() {
        super.getExtras();
        // Playback is paused and marked STOP before the position is saved.
        pause();
        playState = MusicPlayState.STOP;
        setPlayState(playState);
        ArrayMap<String, Object> playExtras = new ArrayMap<>(1);
        // Converts the cached percentage into a position with the same rounding. For example, 40
        // with a duration of 180000 stores 72000 under song:progress.
        int progress = (int) (mProgress * MusicPlayer.getInstance().getDuration() * 1.0f / 100.0f + 0.5f);
        playExtras.put("song:progress", progress);
        return playExtras;
    }

    @Override
    public void dispatchExtras(ArrayMap<String, Object> data) {
        if (data != null) {
            if (DEBUG) {
                Log.i(MUSIC_TAG, "Music onRestoreData->" + data.toString());
            }
            Object progress = data.get("song:progress");
            if (progress != null) {
                try {
                    // A value that is not an Integer throws here, and the catch below skips it.
                    // Only positive positions are passed to the player as the start point.
                    int progressVal = (int) progress;
                    if (progressVal > 0) {
                        MusicPlayer.getInstance().prepareStartPosition(progressVal);
                    }
                } catch (Exception e) {
                    if (DEBUG) Log.d(MUSIC_TAG, "——> onRestoreData: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void setPlayState(MusicPlayState playState) {
        // Caches the state before the superclass passes it to the views, so getPlayState and
        // getPlayStateCode match what the views show.
        this.playState = playState;
        super.setPlayState(playState);
    }
}
