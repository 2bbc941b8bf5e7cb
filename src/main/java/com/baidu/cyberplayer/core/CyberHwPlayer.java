/*
 * Plays video through a MediaCodecAdapter that decodes onto a surface, and holds back start()
 * until the adapter has been given a surface. A start() in state 2 or 4 with no surface yet sets
 * mState to 3 and hwSurfaceState to 1 and returns without calling super.start(). Playback then
 * begins through CyberPlayerCore.start when HwSurfaceReadyTask delivers a surface, or when
 * applyHttpProxy turns hardware decoding off. A pause() during that wait only clears the flag.
 * reset() restores all three flags so the next start() waits for a surface again.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaFormat;
import android.view.Surface;

public class CyberHwPlayer extends CyberPlayer {
    // 1 while start() waits for the hw surface, otherwise 0
    public int hwSurfaceState = 0;
    /**
     * Set only by setMediaCodecSurface, to true for a non-null surface; start() uses it to choose
     * between starting now and waiting.
     */
    public boolean canStartPlay = false;
    /**
     * Cleared by applyHttpProxy; with decode mode 2 it decides isUseHwDecoder.
     */
    public boolean hwDecodeEnabled = true;
    /**
     * Registered on every surface view passed to setDisplay, so renderer surface events reach this
     * player as posted tasks.
     */
    public BaseRenderer.HwSurfaceListener surfaceListener = new CyberHwPlayerSurfaceCallback(this);

    public CyberHwPlayer(Context context) {
        super(context);
        // Decode mode 2 is the mode isUseHwDecoder requires.
        setDecodeMode(2);

        mMediaCodecAdapter = new MediaCodecAdapter(MediaFormat.MIMETYPE_VIDEO_AVC);
        if (mMediaCodecAdapter != null) {
            PlayerConfig.logInfo("CyberHwPlayer", "setMediaCodecAdapter setConfigSurfaceListener.");
            mMediaCodecAdapter.setAdapterStatusListener(new HwAdapterListener(this));
        }

        // The provider is only checked if it is already initialized; if its codec creation failed,
        // a CodecCreateFailedTask is posted.
        if (MediaCodecProvider.initialized) {
            MediaCodecProvider provider = MediaCodecProvider.getInstance();
            if (provider.isCreateFailed()) {
                PlayerConfig.logInfo("CyberHwPlayer", "MediaCodecProvider init failed. changeToSoftMode");
                applyT5Auth();
            }
        }
    }

    @Override
    public void reset() {
        PlayerConfig.logInfo("CyberHwPlayer", "reset called.");
        super.reset();

        canStartPlay = false;
        hwSurfaceState = 0;
        hwDecodeEnabled = true;
    }

    @Override
    public boolean isHwPlayer() {
        return true;
    }

    @Override
    public boolean isUseHwDecoder() {
        // Turns false after applyHttpProxy, or if the decode mode is no longer 2.
        return hwDecodeEnabled && getDecodemode() == 2;
    }

    @Override
    public boolean isMediaCodecReady() {
        return mMediaCodecAdapter != null && mMediaCodecAdapter.isMediaCodecReady();
    }

    @Override
    public boolean isHwSurfaceReady() {
        return mMediaCodecAdapter != null && mMediaCodecAdapter.isSurfaceReady();
    }

    @Override
    public MediaCodecAdapter getMediaCodecAdapter() {
        return mMediaCodecAdapter;
    }

    @Override
    public void setDisplay(final CyberPlayerSurface surface) {
        PlayerConfig.logInfo("CyberHwPlayer", "setDisplay sv:" + surface);
        super.setDisplay(surface);
        // If the view already has a render surface it is applied at once; otherwise the registered
        // listener delivers it later.
        if (mSurfaceView != null) {
            mSurfaceView.setHwSurfaceStatusListener(surfaceListener);
            if (isUseHwDecoder()) {
                applyRenderSurface();
            }
        }
    }

    @Override
    public void pause() {
        // Pausing a deferred start calls no base pause. Clearing the flag stops HwSurfaceReadyTask
        // from starting playback, and state 4 lets a later start() try again.
        if (isUseHwDecoder() && mState == 3) {
            if (hwSurfaceState == 1) {
                hwSurfaceState = 0;
                mState = 4;
                return;
            }
        }
        super.pause();
    }

    @Override
    public void start() {
        // Example: start() in state 2 before any surface arrives leaves canStartPlay false, so it
        // sets hwSurfaceState to 1 and mState to 3, then returns.
        if (isUseHwDecoder() && (mState == 2 || mState == 4)) {
            PlayerConfig.logInfo("CyberHwPlayer", "start isUseHwDecoder:" + isUseHwDecoder() + " mCanStartPlay:" + canStartPlay);
            if (canStartPlay) {
                hwSurfaceState = 0;
            } else {
                PlayerConfig.logInfo("CyberHwPlayer", "surface not ready, start delay !!");
                hwSurfaceState = 1;
                mState = 3;
                return;
            }
        }

        super.start();
    }

    void applyT5Auth() {
        post(new CodecCreateFailedTask(this));
    }

    public void applyHttpProxy() {
        PlayerConfig.logInfo("CyberHwPlayer", "changeToSoftMode called" +
                " mMediaCodecAdapter:" + mMediaCodecAdapter + " mHwSurfaceState:" + hwSurfaceState);
        // From here isUseHwDecoder is false, so start, pause and setDisplay take the base paths.
        hwDecodeEnabled = false;

        // A start that was waiting for a surface is begun directly, because it no longer needs
        // one.
        if (mState == 3 && hwSurfaceState == 1) {
            hwSurfaceState = 0;
            CyberPlayerCore.start(this);
        }
    }

    void configSurface() {
        PlayerConfig.logInfo("CyberHwPlayer", "setMediaCodecAdapter configSurface.");
        CyberPlayerCore.configSurface(this);
    }

    @Override
    public void setMediaCodecSurface(Surface s) {
        if (mMediaCodecAdapter != null) {
            mMediaCodecAdapter.setSurface(s);
            // A null surface clears canStartPlay. When the adapter is null nothing changes.
            canStartPlay = s != null ? true : false;
            PlayerConfig.logInfo("CyberHwPlayer", "setMediaCodecSurface mCanStartPlay:" + canStartPlay);
        }
    }

    private void applyRenderSurface() {
        if (mSurfaceView != null) {
            PlayerConfig.logInfo("CyberHwPlayer", "mediaCodecSetSurface mSurfaceView.getRenderSurface():" + mSurfaceView.getRenderSurface());
        }
        // The render surface can be null before the view creates it.
        if (mSurfaceView != null && mSurfaceView.getRenderSurface() != null) {
            setMediaCodecSurface(mSurfaceView.getRenderSurface());
        }
    }
}
