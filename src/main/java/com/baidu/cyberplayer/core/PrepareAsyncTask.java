/*
 * Performs an asynchronous prepare for one CyberPlayer. Under CyberPlayerCore's player lock, it
 * makes this player current, copies its surface into the core and posts message 17 with the start
 * time. Outside the lock, it sets the auth flag from the player and applies global low-bitrate and
 * GLES settings. It then builds a fixed 13-slot option array from the player's settings and hands
 * it to initPath along with the data source, user agent and referer. Finally it clears the playing
 * flag, resets the core player and calls startPending.
 */
package com.baidu.cyberplayer.core;

import android.os.Build;
import android.os.SystemClock;

import com.baidu.titan.runtime.Interceptable;

public final class PrepareAsyncTask implements Runnable {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;
    public final CyberPlayer player;

    public PrepareAsyncTask(CyberPlayer player2) {
        this.player = player2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16506, this) != null) {
            return;
        }
        String enableDolby;
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>prepareAsync new thread:" + Thread.currentThread().getName());
        // Only the choice of current player, the surface copy and the start message happen under
        // the lock.
        synchronized (CyberPlayerCore.getPlayerLock()) {
            CyberPlayerCore.setCurrentPlayer(this.player);
            // A null player clears playing and resets the core, then returns without calling
            // initPath or startPending.
            if (CyberPlayerCore.getCurrentPlayer() == null) {
                CyberPlayerCore.setPlaying(false);
                CyberPlayerCore.resetPlayer();
                return;
            }
            if (CyberPlayerCore.getCurrentPlayer().getSurface() != null) {
                CyberPlayerCore.setSurface(CyberPlayerCore.getCurrentPlayer().getSurface());
            }
            long startprepare = SystemClock.elapsedRealtime();
            // The timestamp comes from elapsedRealtime, a monotonic clock unaffected by wall-clock
            // changes.
            CyberPlayerCore.getCurrentPlayer().sendHandlerMessage(17, 0, 0, Long.valueOf(startprepare));
        }
        if (CyberPlayerCore.getCurrentPlayer().isNeedT5Auth()) {
            CyberPlayerCore.setT5Auth(CyberPlayerCore.getCurrentPlayer(), "true");
        } else {
            CyberPlayerCore.setT5Auth(CyberPlayerCore.getCurrentPlayer(), "false");
        }
        // The low-bitrate check depends on the global PlayerConfig.reservedFlag, not on the player's
        // own decode mode.
        if (PlayerConfig.reservedFlag == 0) {
            CyberPlayerCore.applyLowBitrateCheck(0);
        }
        CyberPlayerCore.applyGlesVersion(CyberPlayerCore.getGlesVersion());
        // The slots hold key/value pairs: 0-1 header, 2-3 SDK level, 4-5 decode mode, 6-7 Dolby
        // "1"/"0", 8-9 subtitle path. Slots 10 to 12 hold single flags that are "" when off. Slots
        // 0, 1, 8 and 9 stay null when the header or subtitle path is absent. Example: no header,
        // no subtitle, SDK 30, decode mode 1, Dolby on gives null, null, "key-android-version",
        // "30", "key-decode-mode", "1", "key-enable-dolby", "1", null, null, then three flags.
        String[] mOptions = new String[13];
        String playerHeader = CyberPlayerCore.getCurrentPlayer().getCustomHttpHeader();
        int decodeMode = CyberPlayerCore.getCurrentPlayer().getDecodemode();
        boolean enableDolby2 = CyberPlayerCore.getCurrentPlayer().getEnableDolby();
        String extSubtitlePath = CyberPlayerCore.getCurrentPlayer().getExtSubtitleFile();
        if (playerHeader != null) {
            mOptions[0] = "key-http-header";
            mOptions[1] = playerHeader;
        }
        mOptions[2] = "key-android-version";
        mOptions[3] = String.valueOf(Build.VERSION.SDK_INT);
        mOptions[4] = "key-decode-mode";
        mOptions[5] = String.valueOf(decodeMode);
        mOptions[6] = "key-enable-dolby";
        String[] strArr = mOptions;
        if (enableDolby2) {
            enableDolby = "1";
        } else {
            enableDolby = "0";
        }
        strArr[7] = enableDolby;
        if (extSubtitlePath != null) {
            mOptions[8] = "key-ext-subfile";
            mOptions[9] = extSubtitlePath;
        }
        if (CyberPlayerCore.getCurrentPlayer().isAudioMuted()) {
            mOptions[10] = "audio-muted";
        } else {
            mOptions[10] = "";
        }
        if (CyberPlayerCore.getCurrentPlayer().getProtocolPrivate()) {
            mOptions[11] = "private-protocol";
        } else {
            mOptions[11] = "";
        }
        if (CyberPlayerCore.getCurrentPlayer().isAudioDisable()) {
            mOptions[12] = "audio-disable";
        } else {
            mOptions[12] = "";
        }
        CyberPlayerCore.applyPlayerOptions(CyberPlayerCore.getCurrentPlayer());
        PlayerConfig.logInfo("cyberplayer", "use original url:" + CyberPlayerCore.getCurrentPlayer().getDataSource());
        CyberPlayerCore.initPath(0, CyberPlayerCore.getCurrentPlayer().getDataSource(), CyberPlayerCore.getCurrentPlayer().getUserAgent(), CyberPlayerCore.getCurrentPlayer().getReferer(), mOptions);
        // After initPath returns, the core is marked not playing and reset before any pending
        // start is run.
        CyberPlayerCore.setPlaying(false);
        CyberPlayerCore.resetPlayer();
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>prepareAsync thread exit");
        CyberPlayerCore.startPending();
    }
}
