/*
 * Wraps one Android MediaCodec video decoder for a player, holding the codec, its output Surface
 * and codec-specific data (SPS/PPS or raw config bytes). The codec is either handed in through
 * setMediaCodec or obtained in reconfigure, which creates it directly or asks MediaCodecProvider
 * when backgroundInit is set. Once a codec, a surface and initMediaCodecAdapter's data are all
 * present, checkCanConfig tells the listener through onConfigSurface, and configAndStartInternal
 * then configures and starts the codec. The decode calls return -1 until the codec is started and
 * turn IllegalStateException into MEDIA_CODEC_ERROR_DECODE_EXCEPTION. A surface change sets
 * mNeedReConfig, so the next reconfigure tears the codec down and builds a new one.
 */
package com.baidu.cyberplayer.core;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class MediaCodecAdapter {
    public static final String AVC_MIME_TYPE = "video/avc";     // h.264 Advanced Video

    /**
     * Of these codes, the methods in this class return only MEDIA_CODEC_ERROR_DECODE_EXCEPTION;
     * the others are defined for callers.
     */
    public final static int MEDIA_CODEC_ERROR_FORMAT_UNSPPORT      = -5000; // 初始化不支持
    public final static int MEDIA_CODEC_ERROR_HW_UNSUPPORTED       = -5001; // 硬件不支持,配置失败或跑飞
    public final static int MEDIA_CODEC_ERROR_DECODE_EXCEPTION     = -5002; // 硬解状态发生错误
    public final static int MEDIA_CODEC_ERROR_DECODE_FAIL          = -5006;
    public final static int MEDIA_CODEC_ERROR_LOW_BIT_RATE         = -5008;
    public final static int MEDIA_CODEC_ERROR_NULL_ADAPTER         = -5009;
    /**
     * Cache for getMediaCodecInfo, filled only for AVC lookups. It is reused while its supported
     * types and encoder flag still match the request.
     */
    public static MediaCodecInfo sH264MediaCodecInfo               = null;

    /**
     * onConfigSurface fires from checkCanConfig when codec, surface and native data are all ready.
     * onCodecCreateFailed fires from onMeidaCodecCreateFailed.
     */
    public interface AdapterStatusListener {
        public void onConfigSurface();
        public void onCodecCreateFailed();
    }

    public String mMimeType;
    public int mVideoWidth;
    public int mVideoHeight;
    public MediaCodec mCodec = null;
    /**
     * A single BufferInfo is refilled by every dequeueOutputBuffer call. isStreamEOF and the
     * getCurrentOutputBuffer* getters read whatever the last dequeue wrote.
     */
    public MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    public MediaFormat mCurrentMediaFormat;
    /**
     * Both arrays are fetched right after start. The output array is fetched again when the codec
     * reports INFO_OUTPUT_BUFFERS_CHANGED.
     */
    public ByteBuffer[] mCodecInputBuffers;
    public ByteBuffer[] mCodecOutputBuffers;
    /**
     * When both are set, SPS and PPS go into csd-0 and csd-1 and take priority over mConfigData.
     */
    public ByteBuffer mSpsBuffer = null;
    public ByteBuffer mPpsBuffer = null;
    public ByteBuffer mSpsPpsBuffer = null;
    public ByteBuffer mConfigData = null;

    public AdapterStatusListener mAdapterStatusListener;

    /**
     * Set by setSurface when the surface is replaced or removed while in use, and cleared by
     * reconfigure after teardown.
     */
    public volatile boolean mNeedReConfig = false;
    /**
     * Gates every decode call and getter, which return -1, null or 0 while it is false.
     */
    public volatile boolean mIsStarted;
    /**
     * Tells release and reconfigure whether stop() must be called before the codec is released.
     */
    public boolean mIsConfiged;
    /**
     * Becomes true only after a successful queueInputBuffer, so flush is attempted only once input
     * has been fed.
     */
    public boolean mCanCodecFlush;
    public Surface mSurface = null;
    /**
     * Zero-length arrays used only as monitors. Codec and surface have separate locks, so a thread
     * checking one does not wait on the other.
     */
    public byte[] mSurfaceLock = new byte[0];
    public byte[] mCodecLock = new byte[0];
    /**
     * Set by initMediaCodecAdapter and cleared by release. Until it is set, checkCanConfig will
     * not notify the listener.
     */
    public volatile boolean mNativeReady = false;

    public MediaCodecAdapter() {
    }

    public MediaCodecAdapter(String mimeType) {
        mMimeType = mimeType;
    }

    /**
     * Records the stream parameters but does not call checkCanConfig itself. The listener is
     * therefore notified only on a later setMediaCodec or setSurface call.
     */
    public void initMediaCodecAdapter(String mimeType, int videoWidth, int videoHeight) {
        PlayerConfig.logInfo("MediaCodecAdapter", "initMediaCodecAdapter mimeType:" + mimeType + " videoWidth:" + videoWidth + " videoHeight:" + videoHeight);
        mMimeType = mimeType;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mNativeReady = true;
    }

    /**
     * Reads codec and surface under their own locks and drops each lock before the next check. It
     * then calls onConfigSurface without the codec lock. When reached from setSurface,
     * mSurfaceLock is still held during the callback.
     */
    private void checkCanConfig() {
        PlayerConfig.logInfo("MediaCodecAdapter", "checkCanConfig mCodec:" + mCodec + " mSurface:" + mSurface);
        synchronized (mCodecLock) {
            if (mCodec == null) {
                return;
            }
        }
        synchronized (mSurfaceLock) {
            if (mSurface == null) {
                return;
            }
        }
        if (!mNativeReady) {
            PlayerConfig.logInfo("MediaCodecAdapter", "checkCanConfig return mNativeReady:" + mNativeReady);
            return;
        }
        if (mAdapterStatusListener != null) {
            PlayerConfig.logInfo("MediaCodecAdapter", "checkCanConfig onConfigSurface");
            mAdapterStatusListener.onConfigSurface();
        }
    }


    /**
     * Installs an externally created codec, then checks whether everything needed for
     * configuration is now present.
     */
    final void setMediaCodec(MediaCodec codec) {
        PlayerConfig.logInfo("MediaCodecAdapter", "setMediaCodec checkCanConfig");
        synchronized (mCodecLock) {
            mCodec = codec;
        }
        checkCanConfig();
    }

    public boolean isMediaCodecReady() {
        synchronized (mCodecLock) {
            return mCodec != null;
        }
    }

    public boolean isSurfaceReady() {
        synchronized (mSurfaceLock) {
            return mSurface != null;
        }
    }

    /**
     * Stops the codec only if it was configured, and logs a failed stop so the release step still
     * runs. In background mode the provider releases the codec. Afterwards all stream state is
     * reset and native readiness cleared, while mConfigData and the listener are kept.
     */
    private void release() {
        PlayerConfig.logInfo("MediaCodecAdapter", "release called");
        mSurface = null;

        mCodecInputBuffers = null;
        mCodecOutputBuffers = null;
        synchronized (mCodecLock) {
            if (mCodec != null) {
                try {
                    if (mIsConfiged) {
                        try {
                            mCodec.stop();
                        } catch (IllegalStateException stopEx) {
                            stopEx.printStackTrace();
                        }
                    }
                    if (!MediaCodecProvider.backgroundInit) {
                        mCodec.release();
                    } else {
                        MediaCodecProvider.getInstance().release();
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                mCodec = null;
            }
        }
        mCurrentMediaFormat = null;
        mSpsBuffer = null;
        mPpsBuffer = null;
        mSpsPpsBuffer = null;
        mMimeType = null;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mNeedReConfig = false;
        mIsStarted = false;
        mIsConfiged = false;
        mCanCodecFlush = false;
        mNativeReady = false;
    }

    public void stopAndReleaseCodec() {
        PlayerConfig.logInfo("MediaCodecAdapter", "stopAndReleaseCodec called this:" + this);
        release();
    }

    /**
     * Returns -1 on failure, 0 when codec or surface is absent or the codec is already started,
     * and 1 when configAndStartInternal starts it. Example with backgroundInit false,
     * mNeedReConfig true and a started codec: flush (if input was queued), stop, release, null,
     * then createDecoderByType and a fresh configure on the current surface, giving 1.
     */
    protected int reconfigure() throws IOException {
        if (mNeedReConfig) {
            PlayerConfig.logDebug("MediaCodecAdapter", "isMediaCodecStarted called mNeedReConfig:" + mNeedReConfig);
            synchronized (mCodecLock) {
                try {
                    if (mCodec != null) {
                        // Flush runs before stop, and only when input was queued.
                        if (mCanCodecFlush) {
                            mCodec.flush();
                        }
                        mCanCodecFlush = false;

                        if (mIsConfiged) {
                            mCodec.stop();
                        }
                        mIsConfiged = false;
                        // Without background creation the codec is destroyed here so a new one is
                        // created below. In background mode the object is kept and replaced by
                        // createCodec.
                        if (!MediaCodecProvider.backgroundInit) { // 非单独线程创建
                            mCodec.release();
                            mCodec = null;
                        }
                    }
                } catch (IllegalStateException ex) {
                    // Any failure during teardown drops the codec entirely and reports -1.
                    if (!MediaCodecProvider.backgroundInit) {
                        mCodec.release();
                    } else {
                        MediaCodecProvider.getInstance().release();
                    }
                    mCodec = null;
                    ex.printStackTrace();
                    return -1;
                }
            }

            mNeedReConfig = false;
        }

        if (!MediaCodecProvider.backgroundInit) {
            if (mCodec == null) {
                if (mMimeType != null) {
                    PlayerConfig.logInfo("MediaCodecAdapter", "reconfigure not background init. create MediaCodec here.");
                    mCodec = MediaCodec.createDecoderByType(mMimeType);
                }
            }
        } else {
            // May return null while the provider has not finished creating a codec, or if creation
            // failed.
            mCodec = MediaCodecProvider.getInstance().createCodec();
            if (mCodec == null) {
                PlayerConfig.logInfo("MediaCodecAdapter", "reconfigure media codec not ready");
                if (MediaCodecProvider.getInstance().isCreateFailed()) {
                    PlayerConfig.logError("MediaCodecAdapter", "reconfigure isMediaCodecCreatedFailed.");
                    return -1;
                } else {
                    // Registers a listener that is notified when asynchronous creation finishes.
                    // If the request is not accepted, -1 is returned and the log describes soft
                    // decode mode.
                    if (!getMediacodeAsync()) {
                        PlayerConfig.logInfo("MediaCodecAdapter", "mediaCodec not ready use soft decode mode.");
                        return -1;
                    }
                }
            } else {
                // Marks the provider's codec as taken by this adapter.
                MediaCodecProvider.getInstance().markInUse();
            }
        }


        int ret = configAndStartInternal();
        return ret;
    }

    /**
     * Flushing is skipped until some input has been queued. A flush failure is only logged.
     */
    protected void flush() {
        PlayerConfig.logInfo("MediaCodecAdapter", "flush called mCanCodecFlush:" + mCanCodecFlush);
        if (mCanCodecFlush) {
            try {
                if (mCodec != null) {
                    mCodec.flush();
                }
            } catch (IllegalStateException ex) {
                PlayerConfig.logInfo("MediaCodecAdapter", "flush IllegalStateException");
            }
        }
    }

    /**
     * Wraps this adapter in a MediaCodecCreatedListener so the provider can report back
     * asynchronously.
     */
    private boolean getMediacodeAsync() {
        return MediaCodecProvider.getInstance().requestCreate(new MediaCodecCreatedListener(this));
    }

    /**
     * Called when asynchronous codec creation fails, and passes the failure on to the listener if
     * one is set.
     */
    final void onMeidaCodecCreateFailed() {
        PlayerConfig.logInfo("MediaCodecAdapter", "onMeidaCodecCreateFailed called");
        if (mAdapterStatusListener != null) {
            mAdapterStatusListener.onCodecCreateFailed();
        }
    }

    /**
     * Reports whether the codec has been started. A missing surface gives false.
     */
    protected boolean isMediaCodecStarted() {
        if (mIsStarted) {
            return true;
        }

        synchronized (mSurfaceLock) {
            if (mSurface == null) {
                return false;
            }
        }

        return mIsStarted;
    }

    public void setAdapterStatusListener(AdapterStatusListener listener) {
        PlayerConfig.logInfo("MediaCodecAdapter", "setConfigSurfaceListener:" + listener);
        mAdapterStatusListener = listener;
    }

    /**
     * Returns 0 without touching the codec when codec or surface is missing or it is already
     * started, -1 when configure/start throws, and 1 on a fresh start. The surface is checked
     * again under its lock because setSurface may run concurrently.
     */
    private int configAndStartInternal() {
        PlayerConfig.logInfo("MediaCodecAdapter", "configAndStartInternal mSurface:" + mSurface + " codec:" + mCodec
                + " mVideoWidth:" + mVideoWidth + " mVideoHeight:" + mVideoHeight + " mMimeType:" + mMimeType);
        synchronized (mCodecLock) {
            if (mCodec == null) {
                return 0;
            }
        }

        synchronized (mSurfaceLock) {
            if (mSurface == null) {
                return 0;
            }
        }
        int ret = 0;
        if (!mIsStarted) {
            // Width and height come from initMediaCodecAdapter and the MIME type from it or the
            // constructor.
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(mMimeType, mVideoWidth, mVideoHeight);
            if (mSpsBuffer != null && mPpsBuffer != null) {
                mediaFormat.setByteBuffer("csd-0", mSpsBuffer);
                mediaFormat.setByteBuffer("csd-1", mPpsBuffer);
                PlayerConfig.logInfo("MediaCodecAdapter", "set spps to csd");
            } else if (mConfigData != null) {
                mediaFormat.setByteBuffer("csd-0", mConfigData);
                PlayerConfig.logInfo("MediaCodecAdapter", "set configure data to csd-0");
            }

            synchronized (mSurfaceLock) {
                if (mSurface != null) {
                    String reason = "";
                    if (mSurface ==null) {
                        reason  += " null surface ";
                    } else {
                        reason  += " valid surface";
                    }
                    PlayerConfig.logInfo("configAndStart", reason);
                    try {
                        // Arguments: output goes to the surface, no crypto object, and flags 0
                        // (decoder mode).
                        mCodec.configure(mediaFormat, mSurface, null, 0);
                        mCodec.start();
                    } catch (IllegalStateException ex) {
                        PlayerConfig.logError("configAndStart", "configure IllegalStateException");
                        ex.printStackTrace();
                        return -1;
                    }

                    // mIsStarted is set before the buffer arrays are fetched. mIsConfiged is set
                    // after them, so release knows stop() is needed.
                    mIsStarted = true;
                    mCodecInputBuffers = mCodec.getInputBuffers();
                    mCodecOutputBuffers = mCodec.getOutputBuffers();
                    mIsConfiged = true;
                    PlayerConfig.logInfo("MediaCodecAdapter", "configAndStart end");
                    ret = 1;
                }
            }
        }
        return ret;
    }

    public void configAndStart() {
        configAndStartInternal();
    }

    /**
     * Example: surface A is set and started, then B arrives. mNeedReConfig becomes true,
     * mIsStarted false, mSurface becomes B and checkCanConfig runs. Passing null while started
     * marks a reconfigure and clears the surface, and the listener is then not notified. Passing
     * the same surface changes nothing. The return value may be true from an earlier call.
     */
    public boolean setSurface(Surface surface) {
        PlayerConfig.logInfo("MediaCodecAdapter", "setSurface mIsStarted:" + mIsStarted + " aSurface:" + surface + " mSurface:" + mSurface);
        synchronized (mSurfaceLock) {
            if (mSurface != null) {
                if ((mIsStarted && surface == null) || (surface != null && mSurface != surface)) {
                    PlayerConfig.logInfo("MediaCodecAdapter", "setSurface called in set mNeedReConfig");
                    mNeedReConfig = true;
                    mIsStarted = false;
                }
            }

            if (surface == null) {
                mIsStarted = false;
            }

            if (mSurface != surface) {
                mSurface = surface;
                PlayerConfig.logInfo("MediaCodecAdapter", "setSurface checkCanConfig");
                checkCanConfig();
            }
        }
        return mNeedReConfig;
    }

    /**
     * Copies each array into a fresh heap buffer and rewinds it to position 0, so MediaFormat
     * reads from the first byte. If either array is null, the previous buffers stay as they were.
     */
    public void setSpsAndPPs(byte[] sps, byte[] pps) {
        if (sps != null && pps != null) {
            mSpsBuffer = ByteBuffer.allocate(sps.length);
            mPpsBuffer = ByteBuffer.allocate(pps.length);

            mSpsPpsBuffer = ByteBuffer.allocate(sps.length + pps.length);

            mSpsPpsBuffer.put(sps);
            mSpsPpsBuffer.put(pps);
            mSpsPpsBuffer.position(0);

            mSpsBuffer.put(sps);
            mSpsBuffer.position(0);

            mPpsBuffer.put(pps);
            mPpsBuffer.position(0);
        }
    }

    /**
     * Copies the bytes into a rewound heap buffer, which is used as csd-0 only when no SPS/PPS
     * pair is set. Null input keeps the old data.
     */
    public void setConfigData(byte[] data) {
        if (data != null) {
            mConfigData = ByteBuffer.allocate(data.length);

            mConfigData.put(data);
            mConfigData.position(0);
        }
    }

    /**
     * Checks the end-of-stream bit of the most recently dequeued output buffer.
     */
    public boolean isStreamEOF() {
        return ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0);
    }

    /**
     * Returns -1 if not started, 0 on success or the decode-exception code. When render is true,
     * the buffer is drawn to the configured surface.
     */
    public int releaseOutputBuffer(int index, boolean render) {
        if (!mIsStarted) {
            return -1;
        }
        int ret = 0;
        try {
            mCodec.releaseOutputBuffer(index, render);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            PlayerConfig.logInfo("MediaCodecAdapter", "Failed to release Output Buffer");
            ret = MEDIA_CODEC_ERROR_DECODE_EXCEPTION;
        }

        return ret;
    }

    /**
     * Returns the codec's buffer index, or its negative status such as try-again-later. That
     * status is -1, the same value returned when not started, so callers cannot tell the two
     * apart.
     */
    public int dequeueInputBuffer(long timeoutUs) {
        if (!mIsStarted) {
            return -1;
        }

        int index = 0;
        try {
            index = mCodec.dequeueInputBuffer(timeoutUs);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            index = MEDIA_CODEC_ERROR_DECODE_EXCEPTION;
        }
        return index;
    }

    /**
     * Looks up the array fetched at start. The index is expected to come from dequeueInputBuffer.
     */
    public Object getInputByteBuffer(int index) {
        return (mIsStarted && mCodecInputBuffers != null) ? mCodecInputBuffers[index] : null;
    }

    /**
     * A successful queue enables later flushes.
     */
    public int queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        if (!mIsStarted) {
            return -1;
        }

        int ret = 0;
        try {
            mCodec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
            mCanCodecFlush = true;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            PlayerConfig.logError("MediaCodecAdapter", "Failed to queue iput buffer " + ex.toString());
            ret = MEDIA_CODEC_ERROR_DECODE_EXCEPTION;
        }

        return ret;
    }

    /**
     * Negative status codes are passed through to the caller after the cached state is updated.
     * Buffer changes refresh the output array, and format changes store the new format for the
     * getOutputFormat* getters.
     */
    public int dequeueOutputBuffer(long timeoutUs) {
        if (!mIsStarted) {
            return -1;
        }
        int index;
        try {
            index = mCodec.dequeueOutputBuffer(mBufferInfo, timeoutUs);
            if (index < 0) {
                if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    mCodecOutputBuffers = mCodec.getOutputBuffers();
                    PlayerConfig.logWarn("MediaCodecAdapter", "output buffers have changed.");
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mCurrentMediaFormat = mCodec.getOutputFormat();
                    PlayerConfig.logWarn("MediaCodecAdapter", "output format has changed to " + mCurrentMediaFormat.toString());
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            index = MEDIA_CODEC_ERROR_DECODE_EXCEPTION;
        }

        return index;
    }

    /**
     * Returns 0 until the codec has reported an output format change after start.
     */
    public int getOutputFormatWidth() {
        return (mIsStarted && mCurrentMediaFormat != null) ? mCurrentMediaFormat.getInteger("width") : 0;
    }

    public int getOutputFormatHeight() {
        return (mIsStarted && mCurrentMediaFormat != null) ? mCurrentMediaFormat.getInteger("height") : 0;
    }

    public int getOutputFormatColorFormat() {
        return (mIsStarted && mCurrentMediaFormat != null) ? mCurrentMediaFormat.getInteger("color-format") : 0;
    }

    /**
     * Values come from the last dequeueOutputBuffer call.
     */
    public int getCurrentOutputBufferSize() {
        return mBufferInfo.size;
    }

    public int getCurrentOutputBufferFlag() {
        return mBufferInfo.flags;
    }

    public long getCurrentOutputBufferPts() {
        return mBufferInfo.presentationTimeUs;
    }

    public Object getOutputByteBuffer(int index) {
        return (mIsStarted && mCodecOutputBuffers != null) ? mCodecOutputBuffers[index] : null;
    }

    /**
     * Scans the system codec list in order and returns the first codec whose direction matches and
     * which lists the MIME type, compared case-insensitively. Returns null if none does.
     */
    private static MediaCodecInfo selectSysCodecInfo(String mime, boolean encoder) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (encoder != codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mime)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * mime must not be null. Only AVC results are cached: a cached entry with a different encoder
     * flag is replaced by a fresh scan, and other MIME types are scanned on every call.
     */
    public static MediaCodecInfo getMediaCodecInfo(String mime, boolean encoder) {
        PlayerConfig.logInfo("MediaCodecAdapter", "getMediaCodecInfo called");
        if (mime.equals(AVC_MIME_TYPE)) {
            if (sH264MediaCodecInfo != null) {
                String[] types = sH264MediaCodecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mime) && sH264MediaCodecInfo.isEncoder() == encoder) {
                        PlayerConfig.logInfo("MediaCodecAdapter", "getMediaCodecInfo used back up one");
                        return sH264MediaCodecInfo;
                    }
                }
                PlayerConfig.logInfo("MediaCodecAdapter", "getMediaCodecInfo create new one");
                sH264MediaCodecInfo = selectSysCodecInfo(mime, encoder);
                return sH264MediaCodecInfo;
            } else {
                PlayerConfig.logInfo("MediaCodecAdapter", "getMediaCodecInfo create first new one");
                sH264MediaCodecInfo = selectSysCodecInfo(mime, encoder);
                return sH264MediaCodecInfo;
            }
        } else {
            return selectSysCodecInfo(mime, encoder);
        }
    }

    /**
     * Returns the codec name if any profile/level entry has both values at least the requested
     * ones. Example: a request of (2, 256) fails on entry (1, 4096) because 1 < 2, and matches
     * entry (8, 2048). An unsupported type throws IllegalArgumentException, which gives null.
     */
    public static String getSupportedCodecName(String mime, int profile, int level, boolean encoder) {
        PlayerConfig.logInfo("MediaCodecAdapter", "getSupportedCodecName : mime=" + mime + ", profile=" + profile + ", level=" + level);
        MediaCodecInfo codecInfo = getMediaCodecInfo(mime, encoder);
        if (codecInfo == null) {
            return null;
        }
        try {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
            MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
            for (MediaCodecInfo.CodecProfileLevel p : profileLevels) {
                if (p.profile >= profile && p.level >= level) {
                    return codecInfo.getName();
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return null;
        }
        PlayerConfig.logInfo("MediaCodecAdapter", "getSupportedCodecName find end");
        return null;
    }

}
