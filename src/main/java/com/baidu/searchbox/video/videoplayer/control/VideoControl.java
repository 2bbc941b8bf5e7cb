/*
 * Controls one video player's display modes (half screen, full screen, the floating BAYWIN window
 * and live) and the system listeners that go with playback. Mode changes start from
 * changePlayMode, from the orientation listener or from exitPlayer. changePlayMode checks overlay
 * permission and fallback rules, updates the root view, then hands off to switchPlayMode, which
 * picks a transition from the current and target mode and calls enterPlayMode. enterPlayMode moves
 * the root and main views between activity, holder and floating container, and records
 * lastPlayMode. The playMode field comes from the base class and playerCallbacks is set through
 * setVPlayer. setPlayer and setVPlayer must both be called before any mode change, since several
 * paths use player and playerCallbacks without a null check.
 */
package com.baidu.searchbox.video.videoplayer.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.video.VideoResources.StringRes;
import com.baidu.searchbox.video.plugin.videoplayer.VideoPluginHolder;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.CallStateController;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.utils.PlayerDimens;
import com.baidu.searchbox.video.videoplayer.config.ModeConfig;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.receiver.BdVideoReceiver;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.full.VideoRootView;
import com.baidu.searchbox.video.videoplayer.utils.BdBrightUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdCyberUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.OverlayPermissionUtils;
import com.baidu.searchbox.video.videoplayer.utils.PlayerUtils;
import com.baidu.searchbox.video.videoplayer.utils.ScreenHelper;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the mode state shared by the orientation listener, the back key handler and the playback
 * calls. The fields are public and are read and written directly as well as through accessors.
 */
public class VideoControl extends BasePlayerMode {

    public String TAG = "VideoControl@";

    /**
     * Set by initReceivers2 and cleared by uninitReceivers2. A non-null value makes initReceivers2
     * skip registering again.
     */
    public BroadcastReceiver receiver;
    /**
     * Built once in the constructor. It is the root view that enterPlayMode moves between the
     * activity, the player's holder and the floating container.
     */
    public VideoRootView fullScreenView = null;

    /**
     * Low-level player supplied through setPlayer. Most queries below fall back to a default when
     * it is null, but enterPlayMode and switchPlayMode call it directly.
     */
    public BVideoPlayer player;
    /**
     * Call-state listener that exists only between play and stop.
     */
    public CallStateController sensorHelper;
    public OrientationHelper orientationHelper;

    /**
     * Orientation reapplied through ScreenHelper when leaving full screen. It starts as portrait
     * and this class never reassigns it.
     */
    public int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Tracks whether enable or disable was called last on orientationHelper. The listener itself
     * is never asked for this.
     */
    public boolean orientationHelperEnabled;

    /**
     * A value of -1 means no stored brightness, so entering full mode leaves the window brightness
     * as it is.
     */
    public int savedBrightness = -1;


    /**
     * Mode that was active before the latest enterPlayMode. The portrait restore and exitPlayer
     * return to it.
     */
    public AbsVPlayer.PlayMode lastPlayMode = AbsVPlayer.PlayMode.HALF_MODE;

    /**
     * While true, orientation readings are ignored and the back key in full screen only shows a
     * toast instead of exiting.
     */
    public boolean playerLocked = false;
    public boolean orientationLocked = false;
    public boolean controlsVisible = true;

    /**
     * The player library is initialized before the root view is built, and the root view gets the
     * application context and this control.
     */
    public VideoControl() {
        BdCyberUtils.initCyber();
        this.fullScreenView = new VideoRootView(ActivityTracker.getInstance().getAppContext(),
                this);
    }

    /**
     * Turns the listener on only while the root view is visible, and creates it on first use. If
     * the device can't detect orientation, neither the listener nor the flag changes.
     */
    public void enableOrientationHelper() {
        if (fullScreenView != null && fullScreenView.getVisibility() == View.VISIBLE) {
            if (orientationHelper == null) {
                orientationHelper = new OrientationHelper(ActivityTracker.getInstance()
                        .getAppContext(),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (orientationHelper.canDetectOrientation()) {
                BdVideoLog.d(TAG, "enableOrientationEventHelper");
                orientationHelperEnabled = true;
                orientationHelper.enable();
            }
        }
    }

    /**
     * Does nothing before the first enableOrientationHelper, because the listener is created
     * lazily.
     */
    public void disableOrientationHelper() {
        if (orientationHelper != null) {
            BdVideoLog.d(TAG, "disableOrientationEventHelper");
            orientationHelperEnabled = false;
            orientationHelper.disable();
        }
    }

    /**
     * True only when the listener exists, is enabled and its last reading was within 23 degrees of
     * 90. For example, a last reading of 100 gives true and 270 gives false. enterPlayMode passes
     * this to setLandscape to pick which landscape side to use.
     */
    private boolean isOrientationAllowed() {
        return orientationHelper != null && orientationHelperEnabled ?
                orientationHelper.isLeftLandscapeAngle(orientationHelper.getLastOrientation()) : false;
    }

    /**
     * Turns sensor angles into mode switches. waitingForFullScreen requires a portrait reading
     * before a landscape one can enter full screen. waitingForRestore requires a landscape reading
     * before a portrait one can leave it, so the mode doesn't flip on the first reading.
     */
    private class OrientationHelper extends OrientationEventListener {
        public boolean waitingForFullScreen;
        public boolean waitingForRestore;
        /**
         * Saved before any early return, so isOrientationAllowed sees the latest reading even when
         * it was ignored.
         */
        public int lastOrientation;

        public OrientationHelper(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int angle) {
            final int orientation = angle;
            BdVideoLog.d(TAG, "onOrientationChanged: " + orientation);

            lastOrientation = orientation;
            // ORIENTATION_UNKNOWN is -1 and arrives when the device is flat. Here, and when the
            // player is locked or a non-embedded player is in half mode, the reading is dropped
            // but the listener stays on.
            if (orientation == ORIENTATION_UNKNOWN
                    || isPlayerLocked()
                    || playerCallbacks != null && !playerCallbacks.isEmbedded() && isHalfMode()) {
                return;
            }

            // Disable orientation listener if full screen feature is not available
            if (playerCallbacks == null
                    || !playerCallbacks.isFromOuter() && isHalfMode()
                    || !playerCallbacks.isSupportOrientation()
                    || fullScreenView.getParent() == null) {
                // Once turned off here, the listener stays off until some caller runs
                // enableOrientationHelper again.
                disableOrientationHelper();
                return;
            }

            if (isHalfMode()) { // Half mode
                waitingForRestore = false;
                // Example: held upright at 10 degrees, the flag is set. Turning to 95 while the
                // main view is visible then enters full mode. A device already in landscape when
                // half mode starts won't switch until it has passed through portrait.
                if (isPortraitAngle(orientation))
                    waitingForFullScreen = true;
                if (waitingForFullScreen
                        && isLandscapeAngle(orientation)
                        && playerCallbacks.getMainView().getVisibility() == View.VISIBLE) {
                    waitingForFullScreen = false;
                    changePlayMode(AbsVPlayer.PlayMode.FULL_MODE);
                    VideoStatistics.reportFullscreenClick(false, 0);
                }
            }
            else if (isFullScreen()) { // Full screen mode
                waitingForFullScreen = false;
                // With the player's own orientation lock on in full screen, the listener is
                // switched off instead of rotating the screen.
                if (playerCallbacks.isOrientationLocked()) {
                    disableOrientationHelper();
                } else if (isLeftLandscapeAngle(orientation)) {
                    waitingForRestore = true;
                    ScreenHelper.setLandscape(ActivityTracker.getInstance().getCurrentActivity(), true);
                } else if (isLandscapeAngle(orientation)) {
                    waitingForRestore = true;
                    ScreenHelper.setLandscape(ActivityTracker.getInstance().getCurrentActivity(), false);
                } else if (isPortraitAngle(orientation) && waitingForRestore
                        && (playerCallbacks.isSupportOrientation()
                                || lastPlayMode == AbsVPlayer.PlayMode.BAYWIN_MODE)) {
                    waitingForRestore = false;
                    changePlayMode(lastPlayMode);
                    VideoStatistics.reportFullscreenClick(true, 0);
                }
            }
        }

        /**
         * Called when entering BAYWIN mode, so flags set before the floating window can't trigger
         * a switch after returning.
         */
        public void resetOrientationFlags() {
            waitingForRestore = false;
            waitingForFullScreen = false;
        }

        public int getLastOrientation() {
            return lastOrientation;
        }

        public boolean isLandscapeAngle(int angle) {
            // Within 23 degrees of either side: 67 to 113 or 247 to 293.
            return Math.abs(angle - 90) <= 23 || Math.abs(angle - 270) <= 23;
        }

        public boolean isLeftLandscapeAngle(int angle) {
            return Math.abs(angle - 90) <= 23;
        }

        public boolean isPortraitAngle(int angle) {
            // Covers 0 to 23, 337 to 359 and 157 to 203. Angles in the gaps, such as 45 or 135,
            // match neither portrait nor landscape and leave both flags unchanged.
            return angle >= 0 && angle <= 23 || 337 <= angle && angle < 360 || Math.abs(angle - 180) <= 23;
        }
    }

    // ========================================================== Video Player

    public void setVPlayer(BaseVPlayer player) {
        BdVideoLog.d(TAG, "setVPlayer");
        // The outgoing player is detached before the incoming one is attached. Passing null only
        // detaches the current player.
        if (playerCallbacks != null) {
            playerCallbacks.detach();
        }
        this.playerCallbacks = player;
        if (playerCallbacks != null) {
            playerCallbacks.attach();
        }
    }

    public BaseVPlayer getVPlayer() {
        return playerCallbacks;
    }

    /**
     * These three queries return false when no player has been set through setVPlayer.
     */
    public boolean isVPlayerActive() {
        return playerCallbacks != null && playerCallbacks.isAttached();
    }

    public boolean isVPlayerPrepared() {
        return playerCallbacks != null && playerCallbacks.isPrepared();
    }

    public boolean isVPlayerOpened() {
        return playerCallbacks != null && playerCallbacks.isOpened();
    }

    /**
     * Must be called before enterPlayMode, which uses player without a null check. changePlayMode
     * does nothing to the views while it is null.
     */
    public void setPlayer(BVideoPlayer player) {
        this.player = player;
    }

    /**
     * Works out the mode from what is showing. If the full-screen view is in the current activity
     * and that activity isn't finishing, the mode is full. Otherwise it is BAYWIN if the floating
     * window is attached, and half if not. Outside full mode the player lock is cleared. The
     * return value is this control's playMode through getPlayMode, not the value just given to the
     * manager.
     */
    public AbsVPlayer.PlayMode refreshPlayMode() {
        if (PlayerUtils.isFullScreenShowing(ActivityTracker.getInstance().getCurrentActivity(), VPlayerManager.getFullPlayerView())
                && !ActivityTracker.getInstance().isActivityFinishing()) {
            VPlayerManager.getManager().setPlayMode(AbsVPlayer.PlayMode.FULL_MODE);
        } else if(VPlayerManager.getLegacyManager().isBayWinAttached()){
            VPlayerManager.getManager().setPlayMode(AbsVPlayer.PlayMode.BAYWIN_MODE);
            setPlayerLocked(false);
        } else {
            setPlayerLocked(false);
            VPlayerManager.getManager().setPlayMode(AbsVPlayer.PlayMode.HALF_MODE);
        }

        return getPlayMode();
    }

    /**
     * Same decision as refreshPlayMode, with three differences: full mode also turns the
     * orientation listener on, the fallback uses the player's own mode when it has one, and the
     * fallback detaches the full player view. The fallback branch requires a player set through
     * setVPlayer.
     */
    public AbsVPlayer.PlayMode refreshPlayModeWithPlayer() {
        if (PlayerUtils.isFullScreenShowing(ActivityTracker.getInstance().getCurrentActivity(), VPlayerManager.getFullPlayerView())
                && !ActivityTracker.getInstance().isActivityFinishing()) {
            VPlayerManager.getManager().setPlayMode(AbsVPlayer.PlayMode.FULL_MODE);
            enableOrientationHelper();
        } else if (VPlayerManager.getLegacyManager().isBayWinAttached()) {
            VPlayerManager.getManager().setPlayMode(AbsVPlayer.PlayMode.BAYWIN_MODE);
            setPlayerLocked(false);

        } else {
            setPlayerLocked(false);
            // Use the player's default mode if it has one, else half mode
            if (playerCallbacks.getPlayMode() != null) {
                VPlayerManager.getManager().setPlayMode(playerCallbacks.getPlayMode());
            } else {
                VPlayerManager.getManager().setPlayMode(AbsVPlayer.PlayMode.HALF_MODE);

            }
            // Outside full screen and floating modes, the full player view is taken out of its
            // parent so it isn't left in the page.
            PlayerUtils.detachFromParent(VPlayerManager.getFullPlayerView());
        }
        return getPlayMode();
    }

    public View getPlayerView() { // In some cases, it will return null.
        return player != null ? player.getVideoView() : null;
    }

    /**
     * Only stored here. Nothing in this class reads it except isControlsVisible.
     */
    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public boolean isPlayerLocked() {
        return playerLocked;
    }

    public void setPlayerLocked(boolean playerLocked) {
        this.playerLocked = playerLocked;
    }

    /**
     * Stores the flag and turns the listener back on when in full screen with it off. The
     * listener's own lock check asks playerCallbacks.isOrientationLocked(), not this field.
     */
    public void setOrientationLocked(boolean orientationLocked) {
        this.orientationLocked = orientationLocked;
        if (!orientationHelperEnabled && isFullScreen()) {
            enableOrientationHelper();
        }
    }

    public boolean isOrientationLocked() {
        return orientationLocked;
    }

    // ========================================================== Sensor Helper

    private void initSensorHelper() {
        // Skipped when a listener already exists, so repeated play calls register call listening
        // only once.
        if (sensorHelper == null) {
            sensorHelper = new CallStateController(ActivityTracker.getInstance().getAppContext());
            sensorHelper.startCallListening();
        }
    }

    private void uninitSensorHelper() {
        if (sensorHelper != null) {
            sensorHelper.stopCallListening();
            // Cleared so a later play creates and starts a fresh listener.
            sensorHelper = null;
        }
    }

    // ========================================================== Receivers


    public void initReceivers2() {
        // Registers one receiver on the application context for connectivity, date, screen on and
        // off, user present, low storage, battery, headset and system dialog broadcasts. If
        // registration throws, receiver is already assigned, so later calls won't try again.
        BdVideoLog.d(TAG, "initReceivers()");
        if (receiver == null) {
            try {
                receiver = new BdVideoReceiver(ActivityTracker.getInstance().getAppContext());
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(Intent.ACTION_DATE_CHANGED);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                filter.addAction(Intent.ACTION_HEADSET_PLUG);
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // The application context is used so the registration doesn't depend on any one
                // activity's lifetime.
                ActivityTracker.getInstance().getAppContext().registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void uninitReceivers2() {
        BdVideoLog.d(TAG, "uninitReceivers()");
        // receiver is cleared only after unregisterReceiver returns. If that call throws, the
        // field keeps its value.
        try {
            if (receiver != null) {
                ActivityTracker.getInstance().getAppContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ========================================================== Touch
    public void forwardTouchEvent(MotionEvent event,int x,int y) {
        // Passes the touch and its coordinates to the root view. Does nothing if the root view is
        // missing.
        if (fullScreenView != null){
            fullScreenView.forwardTouch(event, x, y);
        }
    }


    // ========================================================== UI

    public void applyBrightnessForMode(AbsVPlayer.PlayMode playMode) {
        // Full mode reapplies savedBrightness unless it is still -1. Every other mode resets the
        // window brightness.
        if (playMode == AbsVPlayer.PlayMode.FULL_MODE) {
            if (savedBrightness != -1)
                BdBrightUtils.setBrightness(
                        ActivityTracker.getInstance().getCurrentActivity(), savedBrightness);
        } else {
            // Reset the window brightness outside full screen
            BdBrightUtils.resetBrightness(ActivityTracker.getInstance().getActivity());
        }
    }

    /**
     * Moves the views for the target mode and records the mode change. Returns false only when a
     * non-embedded auto-play player ends in half mode and is stopped. Requires player,
     * fullScreenView and playerCallbacks to be set.
     */
    public boolean enterPlayMode(AbsVPlayer.PlayMode playMode) {
        boolean ret = true;

        BdVideoLog.d(TAG, "enterPlayMode " + playMode);

        applyBrightnessForMode(playMode);
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();

        // Both the player and the root view are told the mode before any view is moved.
        player.setPlayMode(playMode);
        fullScreenView.setPlayMode(playMode);

        if (playMode == AbsVPlayer.PlayMode.FULL_MODE) {
            // The landscape side comes from isOrientationAllowed: a last reading of 67 to 113
            // gives true, and anything else gives false.
            ScreenHelper.setLandscape(ActivityTracker.getInstance().getCurrentActivity(), isOrientationAllowed());
            ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), true);


            // Both views are detached first because an Android view can have only one parent, and
            // adding a child that still has one throws IllegalStateException.
            PlayerUtils.detachFromParent(fullScreenView);
            PlayerUtils.detachFromParent(playerCallbacks.getMainView());
            PlayerUtils.attachToActivity(ActivityTracker.getInstance()
                    .getCurrentActivity(), fullScreenView);

            ScreenHelper.releaseWakeLock();
            // The DanMu padding is switched on in full mode and off again in half mode below.
            fullScreenView.getTucaoContent().setDanMuPadded(true);
            enableOrientationHelper();
        } else if (playMode == AbsVPlayer.PlayMode.HALF_MODE) {
            PlayerUtils.detachFromParent(fullScreenView);
            PlayerUtils.detachFromParent(playerCallbacks.getMainView());
            // A non-embedded player is released and stops listening to orientation. One launched
            // from outside also closes its host activity.
            if (!playerCallbacks.isEmbedded()) {

                resetHalfState();
                disableOrientationHelper();
                if (isThirdPartyOffline() && activity != null) {
                    activity.finish();
                }


            } else if (playerCallbacks.isAutoPlay()) {
                PlayerCallbackInvoker.notifyInfo(playerCallbacks.getStatListener(), "101", "");
                enableOrientationHelper();
            } else {
                if (playerCallbacks.isFromOuter()) {
                    ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), true);
                }
                // An embedded, non-auto-play player gets the root view back in its holder. If it
                // supports rotation, landscape is set first and then mOrientation is applied with
                // no delay.
                PlayerUtils.addToHolder(playerCallbacks.getMainView(), fullScreenView);
                enableOrientationHelper();
                if (playerCallbacks.isSupportOrientation()) {
                    ScreenHelper.setLandscape(ActivityTracker.getInstance().getCurrentActivity(), isOrientationAllowed());
                    ScreenHelper.applyOrientationDelayed(ActivityTracker.getInstance().getCurrentActivity(), mOrientation, 0);
                }

            }
            ScreenHelper.releaseWakeLock();
            fullScreenView.getTucaoContent().setDanMuPadded(false);

        } else if (playMode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
            PlayerUtils.detachFromParent(fullScreenView);
            PlayerUtils.detachFromParent(playerCallbacks.getMainView());
            // The root view moves into the floating window. An outside-launched player closes its
            // activity; otherwise a wake lock and keep-screen-on let floating playback continue.
            VPlayerManager.getLegacyManager().attachView(fullScreenView);
            VPlayerManager.getLegacyManager().showBayWin();
            if (isThirdPartyOffline() && activity != null) {
                activity.finish();
            } else {
                ScreenHelper.acquireWakeLock(activity);
                ScreenHelper.setKeepScreenOn(activity, true);
            }

            // Flags are cleared before the listener is turned off, so they are clean if it is
            // turned on again later.
            if (orientationHelper != null) {
                orientationHelper.resetOrientationFlags();
            }
            disableOrientationHelper();
        }

        // The floating container is detached in every mode. Only in BAYWIN mode is the main view
        // then added back into it.
        if (playMode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
            PlayerUtils.detachFromParent(VPlayerManager.getLegacyManager().getBayContainer());
            PlayerUtils.addToHolder(playerCallbacks.getMainView(), VPlayerManager.getLegacyManager().getBayContainer());
        } else {
            PlayerUtils.detachFromParent(VPlayerManager.getLegacyManager().getBayContainer());
        }

        // The old mode must be saved before playMode is overwritten. For example, going from full
        // to half leaves lastPlayMode as FULL and playMode as HALF.
        lastPlayMode = this.playMode;
        this.playMode = playMode;

        // Uses the mode just stored. stop() also unregisters the receivers and the call listener,
        // which is why the result is false.
        if (isHalfMode() && playerCallbacks.isAutoPlay() && !playerCallbacks.isEmbedded()) {
            stop();
            ret = false;
        }

        return ret;
    }

    /**
     * Returns true, meaning the key was consumed, only in full mode. Each press first clears the
     * second or third Tucao layer if one exists. After that, a press either shows the lock toast
     * or exits to the previous mode.
     */
    public boolean handleKeyBack() {
        boolean ret = false;
        BdVideoLog.d(TAG, "keyBack");
        // Should be FULL, HALF or BAYWIN mode
        if (refreshPlayMode() == AbsVPlayer.PlayMode.FULL_MODE) {
            ret = true;
            // Hide tucao panel or tucao reply panel
            if (getFullScreenView().getTucaoContent() != null) {
                if (getFullScreenView().getTucaoContent().hasSecondLayer()) {
                    getFullScreenView().getTucaoContent().clearSecondLayer();
                    return ret;
                } else if (getFullScreenView().getTucaoContent().hasThirdLayer()) {
                    getFullScreenView().getTucaoContent().clearThirdLayer();
                    return ret;
                }
            }
            // A locked player still consumes the key but only shows a toast, so full screen stays
            // open.
            if (isPlayerLocked()) {
                String string = ActivityTracker.getInstance()
                        .getCurrentActivity().getString(StringRes.player_zeus_player_lock);
                ToastBuilder.makeText(ActivityTracker
                        .getInstance()
                        .getAppContext(), string).show();
            } else {
                // exitPlayer picks the previous mode, falling back to half mode.
                exitPlayer();
                VideoStatistics.reportFullscreenClick(true, 3);
                if (PlayerUtils.isActivityFullScreen(ActivityTracker
                        .getInstance()
                        .getCurrentActivity())) {
                }
            }
        }

        return ret;
    }

    /**
     * True only when a player is set and it reports isFromOuter.
     */
    private boolean isThirdPartyOffline(){
        return playerCallbacks != null && playerCallbacks.isFromOuter();
    }

    @Override
    public AbsVPlayer.PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Sets the field without moving any views, unlike changePlayMode.
     */
    public void setPlayMode(AbsVPlayer.PlayMode playMode) {
        this.playMode = playMode;
    }

    public void changePlayMode(AbsVPlayer.PlayMode mode) {
        // BAYWIN is refused, with only a report and a log line, when overlay permission is
        // required and missing. The mode and views are left untouched.
        if (mode == AbsVPlayer.PlayMode.BAYWIN_MODE && BayWinSettings.isPermissionRequired()
                && !OverlayPermissionUtils.hasOverlayPermission(ActivityTracker.getInstance().getCurrentActivity())) {
            PlayerEventReporter.reportNoBaywinPermission();
            BdVideoLog.d(TAG, "baywin permission");
        } else {
            // Going from full to half falls back to lastPlayMode when the host activity is gone or
            // finishing, or when the player isn't embedded. For example, a non-embedded player
            // that entered full from BAYWIN returns to BAYWIN.
            if (playMode == AbsVPlayer.PlayMode.FULL_MODE && mode == AbsVPlayer.PlayMode.HALF_MODE) {
                Activity activity = ActivityTracker.getInstance().getActivity();
                // Fall back to the previous mode if the half screen page can't host the player
                if (activity == null || activity.isFinishing()
                        || playerCallbacks != null && !playerCallbacks.isEmbedded()) {
                    mode = lastPlayMode;
                }
            }
            // Runs before the root view changes, so a player being reset is released before it is
            // shown in half mode.
            resetForHalfMode(mode);
            if (fullScreenView != null && player != null) {
                fullScreenView.setPlayMode(mode);
                BVideoPlayer.PLAYER_COND cond = player.getPlayerCond();
                // PREPARED_NONE becomes PREPARED_PAUSE when neither playing check is true, and
                // PREPARED_RESUME otherwise. Other conditions pass through unchanged.
                if (cond == BVideoPlayer.PLAYER_COND.PREPARED_NONE) {
                    if (!player.playing() && !isPlaying()) {
                        cond = BVideoPlayer.PLAYER_COND.PREPARED_PAUSE;
                    } else {
                        cond = BVideoPlayer.PLAYER_COND.PREPARED_RESUME;
                    }
                }
                // The root view gets the target mode, condition and last position before
                // switchPlayMode moves it.
                fullScreenView.updateCondition(mode, cond, player.getLastPosition());
                switchPlayMode(mode);
            }
        }
    }

    /**
     * Acts only when the target is half mode. Coming from BAYWIN it always releases. Otherwise it
     * releases only for non-embedded or auto-play players, and it reads playerCallbacks without a
     * null check.
     */
    private void resetForHalfMode(AbsVPlayer.PlayMode mode) {
        if (mode == AbsVPlayer.PlayMode.HALF_MODE) {
            if (playMode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
                resetHalfState();
            } else if (!playerCallbacks.isEmbedded() || playerCallbacks.isAutoPlay()) {
                resetHalfState();
            }
        }
    }

    /**
     * Chooses a transition from the current playMode and the target. Pairs not handled below, such
     * as full to live, only notify ModeConfig. Half to any mode other than full, BAYWIN or live,
     * including half itself, keeps the screen on and turns the listener on.
     */
    public void switchPlayMode(AbsVPlayer.PlayMode mode) {
        ModeConfig.onPlayModeChanged(mode);
        if (playMode == AbsVPlayer.PlayMode.FULL_MODE) {
            if (mode == AbsVPlayer.PlayMode.HALF_MODE) {
                // The saved orientation is restored before half mode so the page isn't left in
                // landscape.
                ScreenHelper.setOrientation(ActivityTracker.getInstance().getCurrentActivity(), mOrientation);
                enterPlayMode(AbsVPlayer.PlayMode.HALF_MODE);
            } else if (mode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
                // Any secondary activity is closed before switching to the floating window.
                if (ActivityTracker.getInstance().getSecondaryActivity() != null) {
                    ActivityTracker.getInstance().getSecondaryActivity().finish();
                }
                ScreenHelper.setOrientation(ActivityTracker.getInstance().getCurrentActivity(), mOrientation);
                if (isThirdPartyOffline() && ActivityTracker.getInstance().getActivity() != null) {
                    ActivityTracker.getInstance().getActivity().finish();
                }
                enterPlayMode(AbsVPlayer.PlayMode.BAYWIN_MODE);
            }
        } else if (playMode == AbsVPlayer.PlayMode.HALF_MODE) {
            if (mode == AbsVPlayer.PlayMode.FULL_MODE) {
                // Full mode is entered in place only when the host activity exists and isn't
                // finishing. Otherwise the player's decor activity is launched and launch errors
                // are printed.
                if (ActivityTracker.getInstance().getActivity() != null
                        && !ActivityTracker.getInstance().getActivity().isFinishing()) {
                    enterPlayMode(AbsVPlayer.PlayMode.FULL_MODE);
                } else {
                    try {
                        ScreenHelper.buildComponentIntent(ActivityTracker.getInstance().getCurrentActivity(),
                                "com.baidu.searchbox.video.videoplayer",
                                "com.baidu.searchbox.video.videoplayer", ".activity.BdVideoDecorActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (mode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
                enterPlayMode(AbsVPlayer.PlayMode.BAYWIN_MODE);
            } else if (mode == AbsVPlayer.PlayMode.LIVE_MODE) {
                enterPlayMode(AbsVPlayer.PlayMode.LIVE_MODE);
            } else {
                ScreenHelper.setKeepScreenOn(ActivityTracker.getInstance().getCurrentActivity(), true);
                enableOrientationHelper();
            }
        } else if (playMode == AbsVPlayer.PlayMode.BAYWIN_MODE) {
            if (mode == AbsVPlayer.PlayMode.HALF_MODE) {
                // Playback is paused before the floating window hides. ModeConfig is reset if the
                // screen is locked, and the player is stopped if its activity is finishing.
                player.pause();
                VPlayerManager.getLegacyManager().hideBayWin();
                if (ScreenHelper.isLocked()) {
                    ModeConfig.reset();
                }
                if (ActivityTracker.getInstance().isActivityFinishing()) {
                    stop();
                }
                enterPlayMode(mode);
            } else if (mode == AbsVPlayer.PlayMode.FULL_MODE) {
                // The floating window is hidden first. On a locked screen, the screen is unlocked
                // and, if the activity is finishing, the decor activity is launched instead. If
                // the host activity isn't on top or is finishing, the decor activity is launched.
                // Only otherwise is full mode entered in place.
                VPlayerManager.getLegacyManager().hideBayWin();
                if (ScreenHelper.isLocked()) {
                    ScreenHelper.unlock();
                    if (ActivityTracker.getInstance().isActivityFinishing()) {
                        try {
                            ScreenHelper.buildComponentIntent(ActivityTracker.getInstance().getAppContext(),
                                    "com.baidu.searchbox.video.videoplayer",
                                    "com.baidu.searchbox.video.videoplayer", ".activity.BdVideoDecorActivity");
                            // Reached only when the launch didn't throw. A thrown exception falls
                            // through to entering full mode and pausing.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    enterPlayMode(mode);
                    player.pause();
                } else if (!ScreenHelper.isTopActivity(ActivityTracker.getInstance().getActivity())) {
                    try {
                        ScreenHelper.buildComponentIntent(ActivityTracker.getInstance().getCurrentActivity(),
                                "com.baidu.searchbox.video.videoplayer",
                                "com.baidu.searchbox.video.videoplayer", ".activity.BdVideoDecorActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (ActivityTracker.getInstance().isActivityFinishing()) {
                    try {
                        ScreenHelper.buildComponentIntent(ActivityTracker.getInstance().getCurrentActivity(),
                                "com.baidu.searchbox.video.videoplayer",
                                "com.baidu.searchbox.video.videoplayer", ".activity.BdVideoDecorActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    enterPlayMode(mode);
                }
            } else if (mode == AbsVPlayer.PlayMode.LIVE_MODE) {
                // The floating window is hidden before live mode is entered.
                VPlayerManager.getLegacyManager().hideBayWin();
                enterPlayMode(mode);
            }
        }
    }

    public void updateOrientationHelper(boolean enable) {
        // The listener stays on only when enable is true and the mode is half or full. For
        // example, BAYWIN mode with enable true still turns it off.
        if (!isHalfMode() && !isFullScreen() || !enable) {
            disableOrientationHelper();
        } else {
            enableOrientationHelper();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public VideoRootView getFullScreenView() {
        return fullScreenView;
    }

    public BVideoPlayer getPlayer() {
        return player;
    }

    public void loadCurrentVideoInfo() {
        // Nothing is applied when the holder has no model or the model has no settings.
        applyVideoInfo(VideoPluginHolder.getInstance().getVideoModel());
    }

    private void applyVideoInfo(VideoModel model) {
        if (model != null && model.getSettings() != null) {
            ModeConfig.applyVideoModel(model.getSettings(), model);
        }
    }

    public void exitPlayer() {
        BdVideoLog.d(TAG, "exitPlayer");
        // Acts only in full mode. Returns to lastPlayMode when that was BAYWIN or half, and
        // otherwise to half. For example, a previous LIVE mode leads to half.
        if (playMode == AbsVPlayer.PlayMode.FULL_MODE) {
            if (lastPlayMode == AbsVPlayer.PlayMode.BAYWIN_MODE
                    || lastPlayMode == AbsVPlayer.PlayMode.HALF_MODE){
                changePlayMode(lastPlayMode);
            } else {
                changePlayMode(AbsVPlayer.PlayMode.HALF_MODE);
            }
        }
    }

    /**
     * Hands the playing episode to the page's "player" listener as an "onDownloadVideo" event: the
     * episode under "bdvideo" and its series (with the played and total length) under
     * "bdvideoseries", the form the listener reads. Nothing is sent while no video is set.
     */
    public void startDownload() {
        JsonCallback listener = PlayerRegistry.getListener("player");
        VideoModel model = playerCallbacks != null ? playerCallbacks.getVideoModel() : null;
        if (model == null || model.getVideoData() == null) {
            return;
        }
        VideoData data = model.getVideoData();
        try {
            JSONObject video = new JSONObject();
            video.putOpt("title", data.getTitle());
            video.putOpt("source_url", data.getSourceUrl());
            // The play URL comes from the player's video task, while title and source URL come
            // from the model's video data.
            video.putOpt("play_url", playerCallbacks.getVideoTask().getUrl());
            // The series object starts as a copy made through a toString round trip, so changing
            // its title leaves the episode object unchanged.
            JSONObject series = new JSONObject(video.toString());
            series.putOpt("title", model.getTitle());
            // Positions are sent as strings. Without a player they become "0" for the current
            // position and "-1" for the duration.
            series.put("currentlength", String.valueOf(getCurrentPosition()));
            series.put("totallength", String.valueOf(getDuration()));
            JSONObject event = new JSONObject();
            event.put("method", "onDownloadVideo");
            event.put("bdvideo", video);
            event.put("bdvideoseries", series);
            listener.onExecute(event.toString());
        } catch (JSONException e) {
            // A JSON error is only logged, and the event is not sent.
            BdVideoLog.d(TAG, "startDownload " + e);
        }
    }

    // ========================================================== Play mode

    public boolean isPlayerReady() {
        // True only when a player is set and reports prepared.
        return player != null && player.isPrepared();
    }

    // ========================================================== Player

    public void play() {
        // Sets up the receivers, call listening and notice events; no player call is made here.
        // Both init helpers skip work already done, so repeated calls don't register twice.
        initReceivers2();
        initSensorHelper();
        PlayerCoordinator.getListener().subscribeNoticeEvents();
    }

    public void resume() {
        if (player != null) {
            // A prepared player resumes. An idle player starts from the video task URL and gets
            // its sourceId as page URL. Any other state is left alone.
            if (player.isPrepared()) {
                player.resume();
            } else if (player.isIdle()) {
                player.play(playerCallbacks.getVideoTask().getUrl());
                player.setPageUrl(playerCallbacks.getVideoTask().sourceId);
            }
        }
    }

    public void stop() {
        BdVideoLog.d(TAG, "stop");
        // Undoes what play set up, then stops the player if one exists.
        uninitReceivers2();
        uninitSensorHelper();
        PlayerCoordinator.getListener().unsubscribeNoticeEvents();

        if (player != null)
            player.stop();
    }

    public void pause() {
        BdVideoLog.d(TAG, "pause");
        if (player != null)
            player.pause();
    }


    public void resetHalfState() {
        // Releases the player and then playerCallbacks with false. Both are skipped when no player
        // is set.
        if (player != null) {
            player.release();
             playerCallbacks.release(false);
        }
    }

    public void seekTo(int seconds) {
        BdVideoLog.d(TAG, "seconds: " + seconds);
        if (player != null) {
            int total = player.getDuration();
            // Clamps requests near the end. If the duration were 600 and the margin 10, a request
            // for 598 would become 590. A duration not above the margin is never clamped.
            if (total > PlayerDimens.seekEndMargin && seconds > total - PlayerDimens.seekEndMargin) {
                seconds = total - PlayerDimens.seekEndMargin;
            }
            // The clamped value is the one reported and the one sought.
            PlayerCallbackInvoker.notifySeek(getPlayStatsInfo(), "" + seconds);
            player.seekTo(seconds);
        }
    }

    private JsonCallback getPlayStatsInfo() {
        return null;
    }

    public boolean seekToIfPlaying(int seconds) {
        // Seeks only when the player is prepared and seconds isn't zero. Returns whether a seek
        // was issued, so 0 gives false with no seek.
        boolean ret = isPlayerReady() && seconds != 0;
        if (ret)
            seekTo(seconds);
        return ret;
    }

    // ========================================================== Play Info

    public int getCurrentPosition() {
        // Position and buffered position default to 0 without a player.
        return player != null ? player.getPosition() : 0;
    }

    public int getBufferedPosition() {
        return player != null ? player.getBufferingPosition() : 0;
    }

    public int getDuration() {
        // Duration defaults to -1 without a player, which seekTo's clamp never reaches because it
        // has its own player check.
        return player != null ? player.getDuration() : -1;
    }

    public boolean isPlaying() {
        // False when no player is set.
        return player != null ? player.isPlaying() : false;
    }


}
