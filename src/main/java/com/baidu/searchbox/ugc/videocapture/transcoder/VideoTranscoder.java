/*
 * Re-encodes a video file into x264 video and AAC audio through a plugin-backed Transcoder,
 * scaling the frame so its longer side fits maxSize. Callers set the source, output and optional
 * parameters, then call start() or startAndWait(). start resets any earlier transcoder and checks
 * that the transcoder plugin is installed. If it is, it configures a PluginTranscoder and prepares
 * it asynchronously; if not, it reports a plugin error and begins installing the plugin.
 * Transcoder callbacks come back to this object, which records the outcome in mStatus and forwards
 * completion and errors to the caller's listeners. The callbacks and waitForStatus share mStatus
 * across threads.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频转码器（音频：aac，视频：x264）
 */
public class VideoTranscoder implements Transcoder.CompletionListener, Transcoder.ErrorListener, Transcoder.InfoListener, PluginTranscoder.PluginErrorListener {
    public static final String TAG = VideoTranscoder.class.getSimpleName();

    public Context mContext;
    public String sourcePath;                            //原始视频地址
    public String outputPath;                            //转码后视频目标地址
    /**
     * Encoder options keyed by ffmpeg-style names such as vcodec, acodec, s, r, b:v, b:a and
     * strict. Every entry is copied onto the new transcoder in startTranscode, and setting a key
     * again replaces its earlier value.
     */
    public Map<String, String> options;
    /**
     * A value of 0 or less skips size resolution in startTranscode, so the source frame sets no
     * "s" option.
     */
    public int maxSize;                                  //最大宽度/高度，默认640
    public int encodeMode;                               //编码模式
    /**
     * Because this field is static, a value of 0 or more overrides the resolved encode mode for
     * every instance; the default of -1 leaves the resolved mode in effect.
     */
    public static int hwEncodeOverride = -1;             //硬件编码模式

    // 0:空闲 1:转码中 2:错误 3:插件错误 4:完成 5:已停止
    public volatile int mStatus = 0;

    /**
     * Each plugin start replaces this with a fresh PluginTranscoder, and stop() releases it.
     * onPluginError also passes it to errorListener.
     */
    public Transcoder transcoder;
    public Transcoder.CompletionListener completionListener;
    public Transcoder.ErrorListener errorListener;

    /**
     * The defaults give a 640 maximum side, 25 fps, 520 kbps video, 160 kbps audio and encode mode
     * 2, which picks hardware or software encoding from the stored support flag.
     */
    public VideoTranscoder(Context context) {
        mContext = context;
        options = new HashMap<>();
        setVideoCodec("libx264");
        setAudioCodec("aac");
        setMaxSize(640);
        setVideoFrameRate(25);
        setVideoBitrate(520 * 1000);
        setAudioBitrate(160 * 1000);
        setAudioSampleRate(44100);
        setAudioChannels(2);
        setEncodeMode(2);
    }

    public static Transcoder getTranscoder(VideoTranscoder videoTranscoder) {
        return videoTranscoder.transcoder;
    }

    public void setEncodeMode(int mode) {
        encodeMode = mode;
    }

    public void setDataSource(String path) {
        sourcePath = path;
    }

    public void setOutputFile(String path) {
        outputPath = path;
    }

    public void setMaxSize(int size) {
        maxSize = size;
    }

    private void setAudioCodec(String codec) {
        options.put("acodec", codec);
        // ffmpeg 的 aac 编码器需要 -strict -2
        options.put("strict", "-2");
    }

    private void setVideoCodec(String codec) {
        options.put("vcodec", codec);
    }

    public void setVideoSize(int width, int height) {
        // The size is stored as WIDTHxHEIGHT, for example 640x360. resolveVideoSize calls this
        // with the scaled size and overwrites any earlier value.
        options.put("s", width + "x" + height);
    }

    public void setVideoFrameRate(int frameRate) {
        options.put("r", "" + frameRate);
    }

    public void setVideoBitrate(int bitrate) {
        options.put("b:v", "" + bitrate);
    }

    public void setAudioBitrate(int bitrate) {
        options.put("b:a", "" + bitrate);
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setAudioChannels(int channelCount) {
    }

    /**
     * Reads the source dimensions and stores a scaled size in options. It returns false when
     * maxSize is 0 or no dimensions can be found, and startTranscode then fails with an error.
     */
    private boolean resolveVideoSize() {
        if (maxSize == 0) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int width = 0;
        int height = 0;
        try {
            try {
                retriever.setDataSource(sourcePath);

                // The first decoded frame gives the displayed size; metadata is consulted only
                // when no frame yields one.
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap != null) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
                if (width == 0 || height == 0) {
                    if (APIUtils.hasJellyBeanMR1()) {
                        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        if (TextUtils.isEmpty(rotation)) {
                            return false;
                        }
                        // For a 90 or 270 degree rotation, the stored width and height are swapped
                        // to match how the video is shown. A missing or non-numeric value throws,
                        // and the catch below turns that into false.
                        if ("90".equals(rotation) || "270".equals(rotation)) {
                            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        } else {
                            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        }
                    } else {
                        return false;
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                return false;
            }
        } finally {
            // The retriever is released even when a branch above has already returned false.
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (width == 0 || height == 0) {
            return false;
        }
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "Source Video w=" + width + ",h=" + height);
        }
        int w, h;
        // The longer side is clamped to maxSize and the other is scaled in proportion, with & ~1
        // clearing the lowest bit so it stays even. With maxSize 640, 1280x720 becomes 640x360 and
        // 1080x1920 becomes 360x640. For 1000x333, 640*333/1000 is 213, which rounds down to 212.
        // Sources already within maxSize keep their size.
        if (width > maxSize || height > maxSize) {
            if (width > height) {
                w = maxSize;
                h = (maxSize * height / width) & ~1;
            } else {
                h = maxSize;
                w = (maxSize * width / height) & ~1;
            }
        } else {
            w = width;
            h = height;
        }
        setVideoSize(w, h);
        return true;
    }

    @Override
    public void onCompletion(Transcoder mp) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "onCompletion");
        }

        // Status 4 ends the polling loop in waitForStatus.
        mStatus = 4;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(Transcoder mp, int playerType, int code) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "onError");
        }

        // Status 2 also ends waitForStatus. The caller's listener decides the return value, which
        // is false when no listener is set.
        mStatus = 2;
        if (errorListener != null) {
            return errorListener.onError(mp, playerType, code);
        }
        return false;
    }

    @Override
    public void onPluginError() {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "onPluginError");
        }

        // Status 3 marks the plugin as unavailable, and the error listener receives type and code
        // 0.
        mStatus = 3;
        if (errorListener != null) {
            errorListener.onError(transcoder, 0, 0);
        }

        if (AppContextHolder.DEBUG) {
            Log.e(TAG, "插件错误");
        }
    }

    @Override
    public boolean onInfo(Transcoder mp, int playerType, int code, Object time) {
        if (AppContextHolder.DEBUG) {
            Log.i(TAG, "onInfo what=" + playerType + ",extra=" + code + ",info=" + time);
        }
        return false;
    }

    /**
     * Polls every 100 ms while the status is 1 and returns the final status. An interrupt returns
     * 5 without changing mStatus.
     */
    private int waitForStatus() {
        while (mStatus == 1) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return 5;
            }
        }
        return mStatus;
    }

    public void start() {
        //重置状态
        stop();

        // This is set after stop(), which leaves the status at 5. startTranscode skips work only
        // if the status returns to 5.
        mStatus = 1;

        if (isPluginInstalled(mContext)) {

            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "插件可用");
            }
            startTranscode(true);
        } else {

            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "插件正在安装");
            }
            // Without the plugin, the error is reported at once, so startAndWait returns 3
            // immediately instead of waiting for the install.
            onPluginError();

            installPlugin();
        }
    }

    public int startAndWait() {
        start();
        return waitForStatus();
    }

    /**
     * 插件安装
     */
    private void installPlugin() {
        PluginInstallManager pluginInstallManager = PluginInstallManager.getInstance(mContext);
        // The install callback receives this instance.
        pluginInstallManager.startInstall("com.baidu.transcoder", new TranscoderInstallCallback(this));
    }

    /**
     * 开始转码
     */
    private void startTranscode(boolean pluginFirst) {
        // 已停止时不再转码
        if (mStatus == 5) {
            // A status of 5 means stop() ran after start(), so no transcode is begun.
            return;
        }

        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "开始转码...");
        }

        if (maxSize > 0) {
            if (!resolveVideoSize()) {
                // The caller gets onError with a null transcoder because none has been created
                // yet.
                mStatus = 2;
                if (errorListener != null) {
                    errorListener.onError(null, 0, 0);
                }
                return;
            }
        }

        if (pluginFirst) {
            transcoder = new PluginTranscoder(this);
        }

        // All listeners, options and paths are applied before prepareAsync, which is called last.
        transcoder.setPreparedListener(new PreparedListenerImpl(this));
        transcoder.setErrorListener(this);
        transcoder.setCompletionListener(this);
        transcoder.setInfoListener(this);

        for (Map.Entry<String, String> entry : options.entrySet()) {
            transcoder.setOption(entry.getKey(), entry.getValue());
        }

        transcoder.setDataSource(sourcePath);
        transcoder.setOutputFile(outputPath);

        //设置编码模式
        if (encodeMode == 2) {
            if (getHwEncodeSupport() == 1) {
                transcoder.setEncodeMode(2);
            } else {
                transcoder.setEncodeMode(1);
            }
        } else {
            transcoder.setEncodeMode(encodeMode);
        }

        //测试编码模式
        if (hwEncodeOverride >= 0) {
            transcoder.setEncodeMode(hwEncodeOverride);
        }

        transcoder.prepareAsync();
    }

    /**
     * 停止转码并释放转码器
     */
    public void stop() {
        // The field keeps its reference after release until the next plugin start replaces it.
        // Status 5 ends waitForStatus and stops a pending startTranscode.
        if (transcoder != null) {
            transcoder.stop();
            transcoder.release();
        }
        mStatus = 5;
    }

    public static boolean isPluginInstalled(Context context) {
        // A version of 0 or below counts as not installed.
        return VideoTranscoder.getPluginVersion(context) > 0;
    }

    public static long getPluginVersion(Context context) {
        PluginCache pluginCache = PluginCache.getInstance("com.baidu.transcoder");
        return pluginCache.getInstallVersion(context);
    }

    public void setErrorListener(Transcoder.ErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletionListener(Transcoder.CompletionListener listener) {
        completionListener = listener;
    }

    /**
     * 获取硬编码是否支持配置
     *
     * @return 0:不支持硬编码 1:支持硬编码
     */
    public static int getHwEncodeSupport() {
        // Defaults to 0 when the preference was never written.
        return PreferenceUtils2.getInt("support_hw_encode", 0);
    }

    /**
     * 设置硬编码支持配置
     *
     * @param value 0:不支持硬编码
     *              1:支持硬编码
     */
    public static void setHwEncodeSupport(String value) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "是否在白名单：" + value);
        }
        // Empty or non-numeric input stores 0, and other integers are stored as given. A stored
        // "2" is kept, but startTranscode treats it like 0 because it checks only for 1.
        int intValue = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                intValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        PreferenceUtils2.setInt("support_hw_encode", intValue);
    }
}
