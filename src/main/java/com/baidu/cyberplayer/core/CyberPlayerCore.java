/*
 * Static bridge between Java player objects and a native playback engine, in which one CyberPlayer
 * at a time is current and public methods check that the caller is that player before forwarding
 * commands through onNativeMsgSend or other native setters. prepareAsync either starts native
 * preparation on a single-thread executor or, while something is playing, stops it and parks the
 * caller as the pending player, which startPendingTask later releases with message 21. Native
 * events arrive through ReceiverValue_callback and ReceiverValue_callback_string, which route
 * event codes to handlers that update the current player and post handler messages to it. Video
 * frames are shared with native through a direct ByteBuffer that createVpBuffer attaches and
 * releaseVpBuffer detaches, and PCM audio goes through the static AudioTrack created by audioInit.
 * All state is static, with separate locks for the player flags, the pending player, the progress
 * task and the frame buffer.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.zeus.media.localserver.CacheConfig;
import com.baidu.zeus.media.localserver.LocalServer;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CyberPlayerCore {
    /**
     * Shared Timer on which startProgressTimer schedules the progress task every 250 ms.
     */
    public static Timer timer = new Timer(); // 定时器

    /**
     * Non-null only while a progress task is scheduled; startProgressTimer and stopProgressTimer
     * read and write it under sTaskLock, so a second onPlay does not schedule a duplicate task.
     */
    public static TimerTask sProgressTask; // 更新进度任务

    /**
     * The player that commands are forwarded for and that native callbacks report to; most public
     * methods return without acting when the caller is not this exact instance, compared by
     * reference.
     */
    public static CyberPlayer sCurrentPlayer; // 当前的player

    /**
     * Player waiting to be prepared once the current playback ends; set by prepareAsync while
     * playing, cleared by stop, clearPendingTask or startPendingTask, each under sPendingLock.
     */
    public static CyberPlayer sPendingPlayer; // 等待的player

    /**
     * Set true only in onNativeReady and false in prepareAsync and resetState; commands and most
     * callbacks are dropped while it is false.
     */
    public static boolean sNativeReady = false; // Native部分是否已经启动

    /**
     * Set by stop for the current player even before native is ready, so onNativeReady can carry
     * out a stop requested during preparation; while set, stop sends no second exit command.
     */
    public static boolean sStopFlag = false; // 停止标志

    /**
     * True from the moment prepareAsync starts a preparation; while true, a new prepareAsync stops
     * the current player and queues the caller instead of starting it.
     */
    public static boolean sIsPlaying = false; // 正在播放

    /**
     * Held while the frame buffer fields are replaced, attached to native, or read for a snapshot.
     */
    public static final Object sVpLock = new Object();

    /**
     * Direct, native-order buffer that native writes decoded frames into; allocated by
     * createVpBuffer and set to null by releaseVpBuffer(true) or a failed allocation.
     */
    public static ByteBuffer sVpBuffer;

    /**
     * Weak reference to sVpBuffer that onReportVideoSize hands to the display; cleared whenever
     * the buffer is replaced or released.
     */
    public static WeakReference<ByteBuffer> sVpTargetRef;

    public static String sLibPath;

    public static String sLibDir;

    /**
     * Last metadata fetched by fetchMetaData for the current player.
     */
    public static CBMetaData metaData;

    /**
     * Guards sProgressTask.
     */
    public static final Object sTaskLock = new Object();

    /**
     * Guards sPendingPlayer.
     */
    public static final Object sPendingLock = new Object();

    /**
     * Held by stop, onNativeReady, resetState and getMediaCodecAdapter around sCurrentPlayer,
     * sNativeReady and sStopFlag; being a reentrant monitor, it lets onNativeReady call stop while
     * holding it.
     */
    public static final Object sPlayerLock = new Object();

    /**
     * Target of the last seek sent to native, already clamped to the range 0 to duration; onSeek
     * copies it into the player once native confirms the seek.
     */
    public static int sSeekPosition;

    public static int sDefaultMaxFrames = 50;

    /**
     * Counts reconnect attempts reported by onConnectionState; reset to 0 by every prepareAsync
     * call.
     */
    public static int sReconnectCount = 0;

    /**
     * Cached GLES version; setGlesVersion notifies native only when the value changes.
     */
    public static int sGlesVersion = 1;

    /**
     * With core size 0, maximum 1 and an unbounded queue, ThreadPoolExecutor queues each task and
     * starts one worker when none is alive, so preparations run one at a time in submission order,
     * and an idle worker exits after 120 seconds.
     */
    public static ExecutorService prepareExecutor = new ThreadPoolExecutor(0, 1, 120L,
            TimeUnit.SECONDS, new LinkedBlockingQueue(),
            new TaskExecutor.NamedThreadFactory("cyber-core", Thread.NORM_PRIORITY));

    public static int getGlesVersion() {
        return sGlesVersion;
    }

    public static Object getPlayerLock() {
        return sPlayerLock;
    }

    /**
     * Clears the ready and stop flags and the current player, stops the progress task, and
     * detaches the frame buffer from native while keeping it for reuse.
     */
    public static void resetPlayer() {
        resetState();
    }

    public static void initPath(int opt_type, String path, String dirPath, String exDataDirPath,
            String[] cpus) {
        nativeInitpath(opt_type, path, dirPath, exDataDirPath, cpus);
    }

    public static void setSurface(Surface surface) {
        nativeSetSurface(surface);
    }

    /**
     * Returns the value just stored; clearing it is what allows startPendingTask to hand off to a
     * waiting player.
     */
    public static boolean setPlaying(boolean isplaying) {
        sIsPlaying = isplaying;
        return sIsPlaying;
    }

    /**
     * Gives a waiting player its start message only while sIsPlaying is false; see
     * startPendingTask.
     */
    public static void startPending() {
        startPendingTask();
    }

    public static void applyLowBitrateCheck(int flag) {
        nativeSetLowBitrateCheck(flag);
    }

    /**
     * Unlike setGlesVersion, forwards the version to native every time and leaves sGlesVersion
     * unchanged.
     */
    public static void applyGlesVersion(int version) {
        nativeSetGlesVersion(version);
    }

    /**
     * Replaces the current player without taking sPlayerLock and returns the value stored.
     */
    public static CyberPlayer setCurrentPlayer(CyberPlayer cyberplayer) {
        sCurrentPlayer = cyberplayer;
        return sCurrentPlayer;
    }

    public static void applyPlayerOptions(CyberPlayer cp) {
        applyOptions(cp);
    }

    public static CyberPlayer getCurrentPlayer() {
        return sCurrentPlayer;
    }

    public static Context mNativeContext = null;

    public static Object audioBuffer = null;

    public static AudioTrack audioTrack = null;

    public static long audioTimestamp = 0;

    public CyberPlayerCore() {
    }

    public CyberPlayerCore(Context context) {
        // The field is static, so every instance and static method shares the context passed to
        // the most recent constructor call.
        mNativeContext = context;
    }

    public static void setLibPaths(String zipPath, String libDir) {
        sLibPath = zipPath;
        sLibDir = libDir;
    }

    public static void prepareAsync(CyberPlayer cp) {
        // The reconnect counter restarts for each preparation request, including one that ends up
        // queued as pending.
        sReconnectCount = 0;
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>prepareAsync player:" + cp);
        if (null == cp)
            return;

        // A null or empty data source is reported to the player as message 100 with code 301, and
        // nothing is started or queued.
        if (null == cp.getDataSource() || cp.getDataSource().isEmpty()) {
            PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>prepareAsync getDataSource error!");
            cp.sendHandlerMessage(100, 301, 0, "call from prepareAsync");
            return;
        }

        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>prepareAsync sNativeReady:" + sNativeReady + " sStopFlag:" + sStopFlag);
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>prepareAsync sIsPlaying:" + sIsPlaying + " sCurrentPlayer:" + sCurrentPlayer);
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>prepareAsync sPendingPlayer:" + sPendingPlayer);

        /*
         * 如果已经在播放，先停止
         */
        if (sIsPlaying) {
            // Sends a stop for the running player only when native is ready and no stop is already
            // recorded; otherwise no stop command is sent from here.
            synchronized (sPlayerLock) {
                if (sNativeReady && !sStopFlag && null != sCurrentPlayer) {
                    sCurrentPlayer.stop();
                }
            }
            // A different previous pending player gets message 2 before being replaced, so only
            // the latest caller waits; calling again with the same player changes nothing.
            synchronized (sPendingLock) {
                // 如果Player不相同，通知切换Player
                if (sPendingPlayer != cp) {
                    if (sPendingPlayer != null) {
                        sPendingPlayer.sendHandlerMessage(2, 0, 0);
                    }
                    sPendingPlayer = cp;
                }
            }
        } else {
            // Flags are reset here, before the task is submitted, and sNativeReady stays false
            // until onNativeReady sets it.
            sNativeReady = false;
            sStopFlag = false;
            sIsPlaying = true;
            prepareExecutor.execute(new PrepareAsyncTask(cp));
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=>prepareAsync native called start");
        }
    }

    public static void start(CyberPlayer cp) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>start");
        // Calls from any player other than the current one, and calls before onNativeReady, are
        // dropped rather than queued.
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32778, 0);
        }
    }

    public static void pause(CyberPlayer cp) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>pause");
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32778, 0);
        }
    }

    public static void stop(CyberPlayer cp) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>stop");
        // Only the current player causes a native exit command; sStopFlag is set even when native
        // is not ready yet, and that is how onNativeReady later carries out a stop issued during
        // preparation.
        if (cp == null)
            return;

        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>stop player:" + cp
                + " sCurrentPlayer:" + sCurrentPlayer + " sStopFlag:" + sStopFlag);
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>stop sNativeReady:" + sNativeReady);
        synchronized (sPlayerLock) {
            if (sCurrentPlayer != null && cp == sCurrentPlayer) {
                if (!sStopFlag && sNativeReady) {
                    PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>stop called CMD_PLAYEREXIT");
                    // After the exit command, the progress task stops and the frame buffer is
                    // detached and dropped, so the next video size report allocates a new one.
                    onNativeMsgSend(32779, 1);
                    stopProgressTimer();
                    releaseVpBuffer(true);
                }
                sStopFlag = true;
            }
        }
        // A player that is only waiting is removed from the queue and given message 2, the same
        // code the current player receives from onStop.
        synchronized (sPendingLock) {
            if (cp == sPendingPlayer) {
                PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>stop sPendingPlayer 1");
                sPendingPlayer.sendHandlerMessage(2, 0, 0);
                sPendingPlayer = null;
            }
        }
    }

    public static void seekTo(CyberPlayer cp, int msec) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>seekTo:" + msec);
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            // Clamps the target to the range 0 to duration, e.g. with a 60000 ms duration a
            // request of 75000 becomes 60000 and -5 becomes 0; the clamped value is kept in
            // sSeekPosition for onSeek.
            if (msec < 0)
                msec = 0;
            else if (msec > sCurrentPlayer.getDuration())
                msec = sCurrentPlayer.getDuration();

            onNativeMsgSend(32789, msec);
            sSeekPosition = msec;
        }
    }

    public static void seekToNoInfo(CyberPlayer cp, int msec) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>seekToNoInfo:" + msec);
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            // Same clamping and bookkeeping as seekTo, but a different native command is sent.
            if (msec < 0)
                msec = 0;
            else if (msec > sCurrentPlayer.getDuration())
                msec = sCurrentPlayer.getDuration();

            onNativeMsgSend(32798, msec);
            sSeekPosition = msec;
        }
    }

    public static void refreshFrame(CyberPlayer cp) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>refreshFrame.");
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32799, 0);
        }
    }

    public static void configSurface(CyberPlayer cp) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>configSurface.");
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32800, 0);
        }
    }

    public static boolean muteOrUnmuteAudio(CyberPlayer cp, boolean muteAudio) {
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>muteOrUnmuteAudio. muteAudio:" + muteAudio);
        if (cp == null || cp != sCurrentPlayer)
            return false;

        // Returns true only when the command was actually forwarded, which means the caller is
        // current and native is ready.
        if (sNativeReady) {
            onNativeMsgSend(32803, muteAudio ? 1 : 0);
            return true;
        }
        return false;
    }

    private static MediaCodecAdapter getMediaCodecAdapter() {
        MediaCodecAdapter mediaCodecAdapter = null;
        // The adapter is read under sPlayerLock, so resetState cannot clear the current player
        // between the null check and the call; returns null when no player is current.
        synchronized (sPlayerLock) {
            if (null != sCurrentPlayer) {
                PlayerConfig.logInfo("cyberplayer",
                        "getMediaCodecAdapter:" + sCurrentPlayer.getMediaCodecAdapter());
                mediaCodecAdapter = sCurrentPlayer.getMediaCodecAdapter();
            }
        }
        return mediaCodecAdapter;
    }

    public static void loadExtendLib(CyberPlayer cp, int libTFlag) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>configSurface.");
        if (cp == null || cp != sCurrentPlayer)
            return;

        // Native loading of the extension library is requested only for the current player after
        // native is ready.
        if (sNativeReady) {
            nativeLoadExtendLib(libTFlag);
        }
    }

    public static String getHttpProxy() {
        String httpProxy = CacheConfig.getProxyAddress();
        if (TextUtils.isEmpty(httpProxy) && null != sCurrentPlayer) {
            httpProxy = sCurrentPlayer.getPlaybackOption("http_proxy");
        }
        if (!TextUtils.isEmpty(httpProxy)) {
            httpProxy = "http://" + httpProxy;
        }
        PlayerConfig.logInfo("cyberplayer", "http_proxy:" + httpProxy);
        return httpProxy;
    }

    public static void setHttpProxy(CyberPlayer cp, String proxy) {

        // Takes the proxy from the caller rather than from CacheConfig; empty or null values reach
        // native without a prefix.
        if (cp != null && cp == sCurrentPlayer) {
            if (!TextUtils.isEmpty(proxy)) {
                proxy = "http://" + proxy;
            }
            PlayerConfig.logInfo("cyberplayer",
                    "nativeSetHttpProxy called httpProxy:" + proxy);
            nativeSetHttpProxy(proxy);
        }
    }
    
    public static void setT5Auth(CyberPlayer cp, String t5Auth) {
        if (cp != null && cp == sCurrentPlayer) {
            PlayerConfig.logInfo("cyberplayer", "nativeSetT5Auth called");
            nativeSetT5Auth(t5Auth);
        }
    }

    public static void flushBuffers(CyberPlayer cp) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32771, 0);
        }
    }

    public static void setPlaybackRate(CyberPlayer cp, int ratio) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32793, ratio);
        }
    }

    public static void setAudioGain(CyberPlayer cp, int gain) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32794, gain);
        }
    }

    public static void setLoopMode(CyberPlayer cp, int mode) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32795, mode);
        }
    }

    public static void setAudioDelay(CyberPlayer cp, int timeInMs) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32796, timeInMs);
        }
    }

    public static void setDropFrame(CyberPlayer cp, int flag) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        if (sNativeReady) {
            onNativeMsgSend(32797, flag);
        }
    }

    public static int openExtSubFile(String fileName) {
        // Not limited to the current player or to native readiness; returns whatever native
        // reports.
        return nativeOpenExtSubFile(fileName);
    }

    public static void setPlayerSurface(CyberPlayer cp, Surface surface) {
        if (cp == null || cp != sCurrentPlayer)
            return;

        nativeSetSurface(surface);
    }

    public static Bitmap takeSnapshot(CyberPlayer cp) {
        // Returns null when the caller is not current, no frame buffer or display exists, or the
        // player's video size is not positive.
        if (cp == null || cp != sCurrentPlayer || sVpBuffer == null || cp.getDisplay() == null)
            return null;

        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>takeSnapshot");

        Bitmap bitmap = null;

        int width = sCurrentPlayer.getVideoWidth();
        int height = sCurrentPlayer.getVideoHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int[] pixels = null;
        // Converting a private copy outside sVpLock blocks native writes and buffer swaps only for
        // the copy; if copying fails, the shared buffer is converted while the lock is held
        // instead.
        ByteBuffer videoBuffer = copyVpBuffer();
        // The pixel layout is chosen from the hardware codec check, not from the stream: true
        // selects the planar YUV path and false selects the two-bytes-per-pixel path.
        boolean isH264 = HwDecodeDeviceChecker.getInstance().isHwCodecSupported(null);
        if (videoBuffer != null) {
            pixels = convertFrameToPixels(videoBuffer, width, height, isH264);
        } else {
            synchronized (sVpLock) {
                pixels = convertFrameToPixels(sVpBuffer, width, height, isH264);
            }
        }

        // 再将数据生成Bitmap
        if (pixels != null) {
            // Each color keeps only the top 5, 6 and 5 bits of its channels, which is what RGB_565
            // can store.
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        }

        return bitmap;
    }

    private static ByteBuffer copyVpBuffer() {
        ByteBuffer videoBuffer = null;
        // Allocates the same kind of buffer, direct or heap, with equal capacity and copies from
        // position 0. The source is rewound afterwards so later readers see position 0, and the
        // copy is flipped so it reads from 0 up to the copied limit. Any Throwable, such as an
        // allocation failure, yields null.
        if (sVpBuffer != null) {
            synchronized (sVpLock) {
                // 拷贝video buffer数据
                try {
                    ByteBuffer copy = sVpBuffer.isDirect() ? ByteBuffer.allocateDirect(sVpBuffer
                            .capacity()) : ByteBuffer.allocate(sVpBuffer.capacity());
                    ((Buffer) sVpBuffer).rewind();
                    copy.put(sVpBuffer);
                    // 设置指针复位
                    ((Buffer) sVpBuffer).rewind();
                    ((Buffer) copy).flip();
                    videoBuffer = copy;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return videoBuffer;
    }

    private static int[] convertFrameToPixels(ByteBuffer videoBuffer, int width, int height,
                                              boolean isH264) {
        int[] pixels = null;
        // Returns null for a null buffer, a zero dimension, a buffer smaller than the layout
        // needs, or any exception during conversion.
        if (videoBuffer == null || width == 0 || height == 0) {
            return null;
        }
        // 将图像数据转成RGB
        try {
            pixels = new int[width * height];
            if (isH264) // H264将YUV转成RGB
            {
                // The row stride rounds width up to a multiple of 32, e.g. width 100 gives 128;
                // with height 50 the Y plane is 6400 bytes and the whole frame with chroma needs
                // 9600 bytes.
                int stride = (width + 31) >> 5 << 5; // 32字节对齐
                int yPlaneSize = stride * height;
                int capacity = yPlaneSize * 3 / 2;
                if (videoBuffer.capacity() < capacity) {
                    return null;
                }
                int i = 0;
                int k = 0;
                int c = 0;
                int d = 0;
                int e = 0;
                int color = 0;
                int Y = 0;
                int Cb = 0;
                int Cr = 0;
                int halfWidth = width >> 1;
                int imgCbCr = 0;
                int strideHalf = stride >> 1;

                ((Buffer) videoBuffer).position(0);
                // Rows 2n and 2n+1 read the same chroma row, which is a full stride wide, with Cb
                // samples in its first half-stride and Cr samples in its second.
                for (int y = 0; y < height; y++) {
                    // 获取Y的数据
                    k = y * stride;
                    // 获取CbCr的位置数据
                    imgCbCr = yPlaneSize + (y >> 1) * stride;

                    c = imgCbCr;
                    d = imgCbCr + strideHalf;
                    // Each pass writes two horizontal pixels that share one Cb/Cr pair; for an odd
                    // width the last column is never written and stays 0.
                    for (int x = 0; x < halfWidth; x++) {
                        Y = videoBuffer.get(k++) & 255;
                        Cb = (videoBuffer.get(c++) & 255) - 128;
                        Cr = (videoBuffer.get(d++) & 255) - 128;
                        // Fixed-point math: products are shifted right by 8, which divides them by
                        // 256, and each result is clamped to 0..255 before masking.
                        e = Y + (359 * Cb >> 8);
                        if (e < 0) {
                            e = 0;
                        } else if (e > 255) {
                            e = 255;
                        }
                        // The first channel keeps 5 bits (mask 248) in bits 16-23, the middle
                        // channel 6 bits (mask 252) in bits 8-15, and the last channel 5 bits in
                        // bits 0-7.
                        color = (e & 248) << 16;
                        e = Y - ((88 * Cr + 183 * Cb) >> 8);
                        if (e < 0) {
                            e = 0;
                        } else if (e > 255) {
                            e = 255;
                        }
                        color |= (e & 252) << 8; // 6bit Green
                        e = Y + (Cr * 454 >> 8);
                        if (e < 0) {
                            e = 0;
                        } else if (e > 255) {
                            e = 255;
                        }
                        color |= (e & 248);
                        pixels[i++] = color;
                        // The second pixel of the pair reuses Cb and Cr but reads the next Y byte.
                        Y = videoBuffer.get(k++) & 255;
                        e = Y + (359 * Cb >> 8);
                        if (e < 0) {
                            e = 0;
                        } else if (e > 255) {
                            e = 255;
                        }
                        color = (e & 248) << 16;
                        e = Y - ((88 * Cr + 183 * Cb) >> 8);
                        if (e < 0) {
                            e = 0;
                        } else if (e > 255) {
                            e = 255;
                        }
                        color |= (e & 252) << 8; // 6bit Green
                        e = Y + (Cr * 454 >> 8);
                        if (e < 0) {
                            e = 0;
                        } else if (e > 255) {
                            e = 255;
                        }
                        color |= (e & 248);
                        pixels[i++] = color;
                    }
                }
            } else // MP4直接读取数据
            {
                // Two bytes per pixel with no row padding, e.g. 320x240 needs 153600 bytes.
                int capacity = width * height * 2;
                if (videoBuffer.capacity() < capacity) {
                    return null;
                }
                ((Buffer) videoBuffer).position(0);
                for (int i = 0; i < width * height; i++) {
                    // Relative reads advance the shared buffer's position, and each pixel is the
                    // 16-bit value with b0 as the low byte. The top 5 bits of b1 go to bits 19-23.
                    // The low 3 bits of b1 and the top 3 bits of b0 form 6 bits placed at bits
                    // 10-15. The low 5 bits of b0 go to bits 3-7. For example, b1=0xF8 and b0=0x00
                    // yield 0xF80000.
                    byte b0 = videoBuffer.get();
                    byte b1 = videoBuffer.get();
                    // RGB565数据拼接
                    int col = b1 & 0xF8;
                    col = (col << 16) | ((((b1 & 0x07) << 3) | ((b0 & 0xE0) >> 5)) << 10)
                            | ((b0 & 0x1F) << 3);
                    pixels[i] = col;
                }
            }
        } catch (Throwable t) {
            pixels = null;
            t.printStackTrace();
        }
        return pixels;
    }

    public static String getVersion() {
        return nativeGetVersion();
    }


    public static void setGlesVersion(int glesVersion) {
        if (sGlesVersion != glesVersion) {
            sGlesVersion = glesVersion;
            nativeSetGlesVersion(sGlesVersion);
        }
    }

    public static void setLogLevel(int level) {
        // Maps levels 1-5 to native levels 3-7, any level of 0 or below to 0, and 6 or above to 7;
        // e.g. 1 becomes 3, while 5 and 9 both become 7.
        int nativeLevel = 0;
        //这里使用7表示不输出任何日志，因为ANDROID_LOG_LEVEL定义的最大值为6
        if (level > 0 && level < 6)
            nativeLevel = level + 2;
        else if (level <= 0)
            nativeLevel = 0;
        else
            nativeLevel = 7;
        nativeSetLogLevel(nativeLevel);
    }

    public static void setBufferSize(long size) {
        // 1兆到20兆
        long s = (size < 1024 * 1024) ? 1024 * 1024 : size;
        s = (s > 20 * 1024 * 1024) ? 20 * 1024 * 1024 : s;
        nativeSetBufferSize(s);
    }

    public static void setMaxFrame(int maxFrames) {
        // Zero or negative counts are ignored, leaving native with whatever limit it had before.
        if (maxFrames > 0)
            nativeSetMaxFrame(maxFrames);
    }

    /**
     * 回调函数，由Native端调用
     *
     * @param value    携带数据
     * @param type     CB类型
     * @param valueStr 携带的字符串数据
     */
    public static int ReceiverValue_callback_string(int value, int type, String valueStr) {
        // Returns 1 for the six handled string event types and 0 for any other type.
        int ret = 1;
        switch (type) {
            case 6:
                onError(value, valueStr);
                break;
            case 22:
                onDecodeModeChanged(value, valueStr);
                break;
            case 29:
                onDecodeError(value, valueStr);
                break;
            case 32:
                onExtendLibLoaded(value, valueStr);
                break;
            case 33:
                onFirstDispStatistics(value, valueStr);
                break;
            case 34:
                onExitStatistics(value, valueStr);
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    /**
     * 回调函数，由Native端调用
     *
     * @param value 携带数据
     * @param type  CB类型
     */
    public static int ReceiverValue_callback(int value, int type) {
        // Returns 0 whether or not the type is handled; unknown types do nothing, and type 19 goes
        // to the empty onIgnored.
        switch (type) {
            case 0:
                onPositionChange(value);
                break;
            case 1:
                onDurationChanged(value);
                break;
            case 2:
                onVideoWidthChanged(value);
                break;
            case 3:
                onVideoHeightChanged(value);
                break;
            case 5:
                onPrepared(value);
                break;
            case 7:
                onStop(value);
                break;
            case 8:
                onConnectionState(value);
                break;
            case 9:
                onBufferingStart(value);
                break;
            case 10:
                onSeek();
                break;
            case 11:
                onNativeReady();
                break;
            case 12:
                onVpSizeReport(value);
                break;
            case 13:
                // Type 13 carries the play state: 0 means paused and any other value means
                // playing.
                if (value == 0)
                    onPause();
                else
                    onPlay();
                break;
            case 15:
                onReportVideoSize(value);
                break;
            case 16:
                onBufferingUpdate(value);
                break;
            case 17:
                onLoadDuration(value);
                break;
            case 18:
                onDownloadSpeed(value);
                break;
            case 19:
                onIgnored(value);
                break;
            case 20:
                onBufferFlag(value);
                break;
            case 23:
                onSetVideoSize(value);
                break;
            case 25:
                onReconnect(value);
                break;
            case 26:
                onFirstDispIntervalReport(value);
                break;
            case 27:
                onBufferCountReport(value);
                break;
            case 28:
                onVideoRotate(value);
                break;
            case 30:
                onVideoPlayOver(value);
                break;
            case 31:
                onDownloadExtendLib();
                break;
            case 35:
                onExitTotalTime(value);
                break;
            case 36:
                onStreamAudioOnly();
                break;
            default:
                break;
        }
        return 0;
    }

    public static String getExtendLibPath() {
        String libPath = null;
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>getExtendLibPath.");
        if (sCurrentPlayer != null) {
            // libextend.so is appended directly to the root path, so the root must already end
            // with a separator; returns null when there is no current player or no root path.
            String rootPath = sCurrentPlayer.getExtendLibRootPath();
            if (rootPath != null) {
                libPath = rootPath.concat("libextend.so");
            }
        }
        return libPath;
    }

    private static native void nativeInitpath(int opt_type, String path, String dirPath, String exDataDirPath,
            String[] cpus);

    private static native void nativeSetSurface(Surface surface);

    private static native void nativeSetLowBitrateCheck(int flag);

    private static native void nativeSetGlesVersion(int glesVersion);

    private static native void nativeLoadExtendLib(int nCpuCharacter);

    private static native String nativeGetVersion();

    private static native void nativeSetLogLevel(int loglevel);

    private static native void onNativeMsgSend(int cmd, int arg1);

    private static native void nativeSetMaxFrame(int maxBufferedFrames);

    private static native void nativeSetHttpProxy(String httpProxy);
    
    private static native void nativeSetT5Auth(String t5Auth);

    private static native void nativeSetVpTargetBuf(ByteBuffer buffer);

    private static native void nativeDetachVpTargetBuf();

    private static native void nativeSetBufferSize(long size);

    private static native int nativeOpenExtSubFile(String filename);

    private static native CBMetaData nativeGetMetaDataDynamic();

    private static native float nativeGetCurrentFrameRate();

    private static void onCarltonDatasReport(int carltonType, int carltonLen, int bufs,
            int maxf, float vdps, float loadspeed) {

        if (sCurrentPlayer != null) {
            Bundle bundle = new Bundle();
            Message msg = Message.obtain();

            // Both speeds are rounded to two decimals, e.g. 3.14159 gives round(314.159)/100 =
            // 3.14, then posted with the counts as message 23 inside a Bundle.
            loadspeed = Math.round(loadspeed * 100) / (float) 100;
            vdps = Math.round(vdps * 100) / (float) 100;
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=>onCarltonDatasReport carltonType:" + carltonType
                            + " carltonLen:" + carltonLen + " bufferSizes:" + bufs
                            + " maxFrames:" + maxf + " vdps:" + vdps + " downloadSpeed:" + loadspeed);
            msg.what = 23;

            bundle.putInt("carltonLength", carltonLen);
            bundle.putInt("carlton_type", carltonType);
            bundle.putInt("buffer", bufs);
            bundle.putInt("max_frames", maxf);
            bundle.putFloat("decodeSpeed", vdps);
            bundle.putFloat("loadSpeed", loadspeed);
            msg.setData(bundle);
            sCurrentPlayer.sendMessage(msg);
        }
    }

    private static void onPrepared(int i) {
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>onPrepared:" + i);

        if (sCurrentPlayer != null) {
            // A negative duration is stored as 0 before message 1 is posted.
            int duration = (i < 0) ? 0 : i;
            sCurrentPlayer.setDuration(duration);

            sCurrentPlayer.sendHandlerMessage(1, 0, 0);
        }
    }

    private static void onPlay() {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>onPlay");
        if (sCurrentPlayer != null) {
            // Starts the 250 ms progress task together with the play notification;
            // startProgressTimer ignores a second start while a task exists.
            sCurrentPlayer.sendHandlerMessage(200, 852, 1);
            startProgressTimer();
        }
    }

    private static void onPause() {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>onPause");
        if (sCurrentPlayer != null) {
            // Stops the progress task so position updates pause together with playback.
            sCurrentPlayer.sendHandlerMessage(200, 852, 0);
            stopProgressTimer();
        }
    }

    private static void onSeek() {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>onSeek");
        if (sCurrentPlayer != null) {
            // Uses the position recorded by seekTo or seekToNoInfo rather than a value from
            // native, so the stored position jumps to the clamped target.
            sCurrentPlayer.setCurrentPosition(sSeekPosition);
            sCurrentPlayer.sendHandlerMessage(4, 0, 0);
        }
    }

    private static void onStop(int code) {
        PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>onStop:" + code);
        if (sCurrentPlayer != null) {
            sCurrentPlayer.sendHandlerMessage(2, code, 0);
        }
    }

    /**
     * 释放资源
     */
    private static void resetState() {
        // Flags and the current player are cleared together under sPlayerLock; the frame buffer is
        // only detached (release false), so onVpSizeReport can reattach it if the next video has
        // the same size and format.
        synchronized (sPlayerLock) {
            sNativeReady = false;
            sStopFlag = false;
            sCurrentPlayer = null;
        }
        stopProgressTimer();
        releaseVpBuffer(false);
    }

    private static void onError(int code, String errmsg) {
        PlayerConfig.logWarn("cyberplayer",
                "CyberPlayerCore=>onError: " + code + " detail: " + errmsg);
        if (sCurrentPlayer != null) {
            int httpCode = 0;
            // http错误码提取
            if (code == 302 && errmsg != null
                    && errmsg.length() > 0) {
                try {
                    String httpCodeString = errmsg.substring(errmsg.indexOf("[") + 1,
                            errmsg.indexOf(":"));
                    httpCode = Integer.parseInt(httpCodeString);
                } catch (Exception e) {
                    PlayerConfig.logError("cyberplayer",
                            "CyberPlayerCore=>onError: extract error info fail");
                }
            }
            sCurrentPlayer.sendHandlerMessage(100, code, httpCode, errmsg);
        }
    }

    private static void startPendingTask() {
        synchronized (sPendingLock) {
            // 停止后立即检查Pending任务
            if (!sIsPlaying && null != sPendingPlayer) {
                PlayerConfig.logInfo("cyberplayer",
                        "CyberPlayerCore=>startPendingTask sPendingPlayer:" + sPendingPlayer);
                CyberPlayer player = sPendingPlayer;
                sPendingPlayer = null;
                player.sendHandlerMessage(21, 0, 0);
            }
        }
    }

    public static void clearPendingTask(CyberPlayer cp) {
        synchronized (sPendingLock) {
            // Removes cp only if it is the player waiting; unlike stop, it sends no message.
            if (null != sPendingPlayer && sPendingPlayer == cp) {
                PlayerConfig.logInfo("cyberplayer",
                        "CyberPlayerCore=>clearPendingTask sPendingPlayer:" + sPendingPlayer);
                sPendingPlayer = null;
            }
        }
    }

    private static void onNativeReady() {
        // The ready flag is set and the stop flag checked under the player lock, as stop() reads
        // and writes them, so a stop() running meanwhile is neither lost nor sent twice. The
        // ready flag is set before the stop check so the deferred stop() below sees native as
        // ready.
        synchronized (sPlayerLock) {
            sNativeReady = true;
            if (null != sCurrentPlayer) {
                sCurrentPlayer.updateSyncSetting();
            }
            if (sStopFlag) // 如果处于stop状态，或状态不一致
            {
                // 此时Prepare完成,停止播放
                sStopFlag = false;
                stop(sCurrentPlayer);
            }
        }
    }

    private static void onBufferingUpdate(int i) {
        // This handler and most below drop events that arrive before onNativeReady or when no
        // player is current.
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(3, i, 0);
        }
    }

    private static void onBufferFlag(int flag) {
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(7, flag, 0);
        }
    }

    private static void onDecodeModeChanged(int mediaCodecErrorCode, String errorDetail) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=>onDecodeModeChanged mediaCodecErrorCode:"
                            + mediaCodecErrorCode + " errorDetail:" + errorDetail);
            sCurrentPlayer.sendHandlerMessage(8, mediaCodecErrorCode, 0, errorDetail);
        }
    }

    private static void onDecodeError(int mediaCodecErrorCode, String errorDetail) {
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(12, mediaCodecErrorCode, 0, errorDetail);
        }
    }

    private static void onFirstDispStatistics(int type, String recordInfo) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=>onFirstDispStatisticsCollect infoType:" + type
                            + " info:" + recordInfo);
            sCurrentPlayer.sendHandlerMessage(18, type, 0, recordInfo);
        }
    }

    private static void onExitStatistics(int type, String recordInfo) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=>onExitStatisticsDataCollect infoType:" + type
                            + " info:" + recordInfo);
            sCurrentPlayer.sendHandlerMessage(19, type, 0, recordInfo);
        }
    }

    private static void onExitTotalTime(int time) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=>onExitTotalTimeCollect interval:" + time);
            sCurrentPlayer.sendHandlerMessage(20, time, 0);
        }
    }

    private static void onLoadDuration(int i) {
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(200, 850, i);
        }
    }

    private static void onDownloadSpeed(int i) {
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(200, 851, i);
        }
    }

    private static void onPositionChange(int msec) {
        if (sCurrentPlayer != null && sNativeReady) {
            // Non-positive positions are ignored, so a 0 report never rewinds the stored position.
            if (msec > 0)
                sCurrentPlayer.setCurrentPosition(msec);
        }
    }

    private static void onDurationChanged(int dur) {
        if (sCurrentPlayer != null && sNativeReady) {
            // A negative duration is stored as 0.
            int d = dur < 0 ? 0 : dur;
            sCurrentPlayer.setDuration(d);
        }
    }

    private static void onVideoWidthChanged(int width) {
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>onVideoWidth:" + width);
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.setVideoWidth(width);
        }
    }

    private static void onVideoHeightChanged(int height) {
        PlayerConfig.logInfo("cyberplayer",
                "CyberPlayerCore=>onVideoHeight:" + height);
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.setVideoHeight(height);
        }
    }

    // flag, 1:正在重连，0:重连成功
    private static void onConnectionState(int flag) {
        if (sCurrentPlayer != null && sNativeReady) {
            // A reconnect in progress posts message 701 and then message 901 carrying the running
            // count, which prepareAsync resets; any other flag posts message 702.
            if (flag == 1) {
                sCurrentPlayer.sendHandlerMessage(200, 701, 0);
                sReconnectCount++;
                sCurrentPlayer.sendHandlerMessage(200, 901, sReconnectCount);
            } else
                sCurrentPlayer.sendHandlerMessage(200, 702, 0);
        }
    }

    private static void onReconnect(int flag) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=> Reconnect:" + flag);
            sCurrentPlayer.sendHandlerMessage(200, 903, flag);
        }
    }

    private static void onFirstDispIntervalReport(int ms) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=> FirstDispInterval:" + ms);
            sCurrentPlayer.sendHandlerMessage(200, 904, ms);
        }
    }

    private static void onBufferCountReport(int ms) {
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(200, 902, ms);
        }
    }

    private static void onVideoRotate(int ms) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=> onVideoRotate:" + ms);
            sCurrentPlayer.sendHandlerMessage(200, 905, ms);
        }
    }

    private static void onVideoPlayOver(int ms) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer",
                    "CyberPlayerCore=> onVideoIsPlayOver:" + ms);
            sCurrentPlayer.sendHandlerMessage(200, 906, ms);
        }
    }

    private static void onDownloadExtendLib() {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=> DownloadExtendLib.");
            sCurrentPlayer.startDownloadExtendLib();
        }
    }

    /**
     * 判断该视频流里只有音频
     */
    private static void onStreamAudioOnly() {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=> onCyberStreamOnlyHasAudio");
            //主线程处理这个音频显示逻辑
            sCurrentPlayer.sendHandlerMessage(200, 913, 0);
        }
    }

    private static void onExtendLibLoaded(int success, String statusString) {
        if (sCurrentPlayer != null && sNativeReady) {
            PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=> onExtendLibLoaded success:" + success
                            + " statusString:" + statusString);
            // Only failures, where success is 0 or below, are recorded in the player's statistics;
            // successful loads are only logged.
            if (success <= 0) {
                sCurrentPlayer.setExtendLibStatisticsInfo("loaded", success, statusString,
                        1);
            }
        }
    }

    private static void onBufferingStart(int percent) {
        if (sCurrentPlayer != null && sNativeReady) {
            sCurrentPlayer.sendHandlerMessage(6, percent, 0);
        }
    }

    private static void onVpSizeReport(int vpsize) {
        // Skipped while a stop is recorded, so no buffer is attached after stop has detached and
        // dropped the old one.
        if (sCurrentPlayer != null && sNativeReady && !sStopFlag) {
            synchronized (sVpLock) {
                int h, v, t;
                // The report packs width in bits 12-27, height in bits 0-11 and buffer format in
                // bits 28-31; e.g. (1 << 28) | (1280 << 12) | 720 decodes to format 1 at 1280x720.
                h = (vpsize & 0xFFFF000) >> 12;
                v = vpsize & 0x00000FFF;
                t = (vpsize & 0xF0000000) >> 28;
                PlayerConfig.logInfo("cyberplayer",
                        "CyberPlayerCore=>onReportVpSize width=" + h + " height=" + v + " sVpBuffer:" + sVpBuffer);
                // When size and format match the player's current values, the existing buffer is
                // reattached with a fresh weak reference, detaching before setting. Otherwise a
                // new buffer is allocated and the player learns the new size through message 5.
                if (sVpBuffer != null && h == sCurrentPlayer.getVideoWidth()
                        && v == sCurrentPlayer.getVideoHeight()
                        && t == sCurrentPlayer.getVideoBufferFormat()) {
                    // 沿用已有的VideoBuffer
                    if (sVpBuffer != null) {
                        sVpTargetRef = new WeakReference<ByteBuffer>(sVpBuffer);
                        nativeDetachVpTargetBuf();
                        nativeSetVpTargetBuf(sVpBuffer);
                    }
                } else {
                    // 重新申请VideoBuffer
                    createVpBuffer(h, v, t);
                    sCurrentPlayer.setVideoWidth(h);
                    sCurrentPlayer.setVideoHeight(v);
                    sCurrentPlayer.setVideoBufferFormat(t);

                    sCurrentPlayer.sendHandlerMessage(5, h, v);
                }
            }
        }
    }

    private static void onSetVideoSize(int vsize) {
        if (sCurrentPlayer != null && sNativeReady) {
            synchronized (sVpLock) {
                int h, v, t;
                h = (vsize & 0xFFFF000) >> 12;
                v = vsize & 0x00000FFF;
                t = (vsize & 0xF0000000) >> 28;
                PlayerConfig.logInfo("cyberplayer",
                        "CyberPlayerCore=>onSetVideoSize width=" + h + " height=" + v);
                // Only width and height are compared, and the format is stored only when one of
                // them changed; in every case the buffer is then detached and dropped, so the next
                // size report must allocate one.
                if (h != sCurrentPlayer.getVideoWidth() || v != sCurrentPlayer.getVideoHeight()) {
                    sCurrentPlayer.setVideoWidth(h);
                    sCurrentPlayer.setVideoHeight(v);
                    sCurrentPlayer.setVideoBufferFormat(t);

                    sCurrentPlayer.sendHandlerMessage(5, h, v);
                }
                // 释放旧的资源
                releaseVpBuffer(true);
            }
        }
    }

    private static void onReportVideoSize(int vsize) {
        // Unlike the other size handlers, this runs without checking sNativeReady or sStopFlag. It
        // allocates a buffer when none exists or the size differs, then passes the size and weak
        // reference to the display's updateTexImage.
        if (sCurrentPlayer != null) {
            synchronized (sVpLock) {
                int h, v, t;
                h = (vsize & 0xFFFF000) >> 12;
                v = vsize & 0x00000FFF;
                t = (vsize & 0xF0000000) >> 28;
                // 重新申请VideoBuffer
                if (sVpBuffer == null || h != sCurrentPlayer.getVideoWidth()
                        || v != sCurrentPlayer.getVideoHeight()) {
                    createVpBuffer(h, v, t);
                    sCurrentPlayer.setVideoWidth(h);
                    sCurrentPlayer.setVideoHeight(v);
                    sCurrentPlayer.setVideoBufferFormat(t);
                    sCurrentPlayer.sendHandlerMessage(5, h, v);
                }
                CyberPlayerSurface cpsurface = sCurrentPlayer.getDisplay();
                if (cpsurface != null) {
                    if (sVpTargetRef != null && sVpBuffer != null) {
                        cpsurface.updateTexImage(h, v, sVpTargetRef);
                    }
                }
            }
        }
    }

    /**
     * Type 19 events are accepted and discarded.
     */
    private static void onIgnored(int state) {

    }

    /**
     * The size is the 32-aligned width times twice the height, both halved when the format value
     * is positive and width exceeds 300. For example, 1280x720 with format 0 gives 1280 * 1440 =
     * 1843200 bytes, and with format 1 gives 640 * 720 = 460800; at width 300 nothing is halved.
     */
    private static void createVpBuffer(int width, int height, int mt) {
        // 计算VideoBuffer大小
        int bufferSize
                = (((((mt > 0 && width > 300 ? (width >> 1) : width) + 31)) >> 5) << 5)
                * ((mt > 0 && width > 300 ? (height >> 1) : height) * 2);
        try {
            // The old weak reference is cleared before allocating, so anyone holding it gets null
            // instead of the buffer being replaced.
            if (sVpTargetRef != null) {
                sVpTargetRef.clear();
                sVpTargetRef = null;
            }
            // On failure, such as OutOfMemoryError, sVpBuffer becomes null and nothing new is
            // attached to native.
            sVpBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
        } catch (Throwable t) {
            sVpBuffer = null;
            t.printStackTrace();
        }

        if (sVpBuffer != null) {
            PlayerConfig.logInfo("cyberplayer", "CyberPlayerCore=>createVpBuf");
            sVpTargetRef = new WeakReference<ByteBuffer>(sVpBuffer);
            // Native is detached from any previous target before the new buffer is set.
            nativeDetachVpTargetBuf();
            nativeSetVpTargetBuf(sVpBuffer);
        }
    }

    private static void releaseVpBuffer(boolean release) {
        // Native is detached from the buffer on every call; release true also clears the weak
        // reference and drops sVpBuffer, while false keeps the Java buffer for later reattachment.
        synchronized (sVpLock) {
            nativeDetachVpTargetBuf();
            if (release) {
                if (sVpTargetRef != null)
                    sVpTargetRef.clear();
                sVpTargetRef = null;
                sVpBuffer = null;
            }
        }
    }

    private static void startProgressTimer() {
        // A cancelled TimerTask cannot be scheduled again, so each start creates a new task, which
        // runs immediately and then every 250 ms on the shared timer.
        synchronized (sTaskLock) {
            if (sProgressTask == null) {
                sProgressTask = new PlayerTimerTask();
                if (timer != null)
                    timer.schedule(sProgressTask, 0, 250L);
            }
        }
    }

    private static void stopProgressTimer() {
        // Cancelling and clearing the field lets the next startProgressTimer create a fresh task.
        synchronized (sTaskLock) {
            if (sProgressTask != null) {
                sProgressTask.cancel();
                sProgressTask = null;
            }
        }
    }

    public static Object audioInit(int samplerate, boolean is16Bit, boolean isStereo,
            int desiredFrames, long timestamp) {
        int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
                : AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);

        // The returned buffer holds desiredFrames samples per channel, as shorts for 16-bit or
        // bytes for 8-bit, and is sized before desiredFrames is raised below.
        if (is16Bit) {
            audioBuffer = new short[desiredFrames * (isStereo ? 2 : 1)];
        } else {
            audioBuffer = new byte[desiredFrames * (isStereo ? 2 : 1)];
        }

        // The track buffer holds at least the minimum size AudioTrack requires
        desiredFrames = Math.max(desiredFrames,
                (AudioTrack.getMinBufferSize(samplerate, channelConfig, audioFormat) + frameSize -
                        1) / frameSize);

        // The track size is max(desiredFrames, minimum bytes rounded up to whole frames) times
        // frameSize. For example, stereo 16-bit (frameSize 4) with a 7056-byte minimum and 1024
        // desired frames gives 1764 frames, a 7056-byte track. Any previous track is stopped and
        // released first.
        try {
            audioQuit();
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC, samplerate,
                    channelConfig, audioFormat,
                    desiredFrames * frameSize,
                    AudioTrack.MODE_STREAM);

            // Instantiating AudioTrack can "succeed" without an exception and
            // the track may still be invalid
            if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                return null;
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();

            return null;
        }

        // The timestamp is stored only after a usable track exists; the failure paths return null
        // and leave it unchanged.
        audioTimestamp = timestamp;
        return audioBuffer;
    }

    public static void audioWriteShortBuffer(short[] buffer) {
        if (buffer == null || audioTrack == null)
            return;
        // Loops until the whole array is written: a positive result advances the offset, 0 waits 1
        // ms and retries while ignoring interrupts, and a negative error code ends the write with
        // the rest dropped.
        for (int i = 0; i < buffer.length; ) {
            int result = audioTrack.write(buffer, i, buffer.length - i);
            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            } else {
                return;
            }
        }
    }

    public static void audioWriteByteBuffer(byte[] buffer) {
        if (buffer == null || audioTrack == null)
            return;
        // Same write loop as audioWriteShortBuffer, for 8-bit samples.
        for (int i = 0; i < buffer.length; ) {
            int result = audioTrack.write(buffer, i, buffer.length - i);
            if (result > 0) {
                i += result;
            } else if (result == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            } else {
                return;
            }
        }
    }

    private static void applyOptions(CyberPlayer cp) {
        if (cp == null)
            return;

        HashMap<String, String> options = cp.getOptions();
        // Without options, native gets the PlayerConfig defaults and LocalServer is configured
        // with null.
        if (options == null || options.isEmpty()) {
            setMaxFrame(PlayerConfig.maxFrames);
            setBufferSize(PlayerConfig.cacheSize);
            LocalServer.getInstance().setConfig((HashMap<String, String>) null);
            return;
        }

        // Each option falls back to its PlayerConfig default when missing, empty or not a number;
        // a parsed max_frames of 0 or less reaches setMaxFrame and is ignored there, so no default
        // is applied.
        try {
            String str = options.get("max_queue_size");
            if (null != str && str.length() > 0)
                setBufferSize(Long.parseLong(str));
            else
                setBufferSize(PlayerConfig.cacheSize);
        } catch (NumberFormatException nfe) {
            setBufferSize(PlayerConfig.cacheSize);
        }
        try {
            String str = options.get("max_frames");
            if (null != str && str.length() > 0)
                setMaxFrame(Integer.parseInt(str));
            else
                setMaxFrame(PlayerConfig.maxFrames);
        } catch (NumberFormatException nfe) {
            setMaxFrame(PlayerConfig.maxFrames);
        }
        // The full option map, including the two keys read above, is passed to LocalServer.
        LocalServer.getInstance().setConfig(options);
    }

    public static void audioQuit() {
        // Stop and release errors are swallowed, and the field is cleared either way so audioInit
        // can create a new track.
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
            } catch (Exception e) {
            }
            audioTrack = null;
        }
    }

    public static void audioPause() {
        // Errors are ignored, and nothing happens when no track exists.
        if (audioTrack != null) {
            try {
                audioTrack.pause();
            } catch (Exception e) {
            }
        }
    }

    public static void audioResume() {
        // Errors are ignored, and nothing happens when no track exists.
        if (audioTrack != null) {
            try {
                audioTrack.play();
            } catch (Exception e) {
            }
        }
    }

    public static CBMetaData fetchMetaData(CyberPlayer cp) {
        // Only the current player fetches metadata; the result is also cached in metaData.
        if (cp != null && cp == sCurrentPlayer) {
            metaData = nativeGetMetaDataDynamic();
            return metaData;
        }
        return null;
    }

    public static float getFrameRate() {
        return nativeGetCurrentFrameRate();
    }
}
