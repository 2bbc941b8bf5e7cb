package com.baidu.cyberplayer.core;

import android.media.MediaCodec;

/**
 * Creates the hardware video decoder ahead of playback, on a background thread, and hands it to
 * the codec adapter that asks for it. One decoder is kept for the process; a failed creation is
 * remembered, so the players fall back to software decoding.
 */
public class MediaCodecProvider {
    /** Whether the decoder is preloaded when a video view is created. */
    public static boolean enabled = false;
    /** Whether the adapters take their decoder from this provider instead of creating it. */
    public static boolean backgroundInit = false;
    /** Whether a creation has been started in this process. */
    public static boolean initialized = false;

    private static final String MIME_TYPE = "video/avc";
    private static MediaCodecProvider sInstance;

    final Object lock = new Object();
    MediaCodec codec;
    CodecCreateListener listener;
    boolean initializing;
    private boolean createFailed;

    public interface CodecCreateListener {
        /** Gets the created decoder, or null when it could not be created. */
        void onMediaCodecCreated(MediaCodec codec);
    }

    public static synchronized MediaCodecProvider getInstance() {
        if (sInstance == null) {
            sInstance = new MediaCodecProvider();
        }
        return sInstance;
    }

    /** Starts creating the decoder in the background, unless one exists or is on its way. */
    public void preload() {
        synchronized (lock) {
            if (codec != null || initializing) {
                return;
            }
            initializing = true;
            initialized = true;
        }
        new Thread(new CodecInitRunnable(this), "MediaCodecProvider").start();
    }

    /** The decoder, created here when there is none yet; null when it cannot be created. */
    public MediaCodec createCodec() {
        synchronized (lock) {
            if (codec == null && !createFailed) {
                initialized = true;
                try {
                    codec = MediaCodec.createDecoderByType(MIME_TYPE);
                } catch (Exception e) {
                    createFailed = true;
                    PlayerConfig.logError("MediaCodecProvider", "create codec failed: " + e);
                }
            }
            return codec;
        }
    }

    public boolean isCreateFailed() {
        return createFailed;
    }

    /** Notes that an adapter took the decoder. */
    public void markInUse() {
        PlayerConfig.logInfo("MediaCodecProvider", "codec in use: " + codec);
    }

    /**
     * Hands the decoder to the listener: at once when it exists, or when the background creation
     * ends. False when it cannot be had.
     */
    public boolean requestCreate(CodecCreateListener createListener) {
        MediaCodec ready;
        synchronized (lock) {
            if (createFailed) {
                return false;
            }
            ready = codec;
            if (ready == null) {
                listener = createListener;
                if (initializing) {
                    return true;
                }
            }
        }
        if (ready != null) {
            createListener.onMediaCodecCreated(ready);
        } else {
            preload();
        }
        return true;
    }

    /** Releases the decoder; the next request creates a new one. */
    public void release() {
        synchronized (lock) {
            if (codec != null) {
                try {
                    codec.release();
                } catch (IllegalStateException e) {
                    PlayerConfig.logError("MediaCodecProvider", "release codec failed: " + e);
                }
                codec = null;
            }
            listener = null;
        }
    }
}
