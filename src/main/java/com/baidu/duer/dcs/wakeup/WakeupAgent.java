/*
 * Connects a wake-word detector to agent listeners and an optional warning sound. The constructor
 * registers on the detector, so init results set isInitSuccess and initWakeUpErrMsg, and a
 * detected word clears isWakeuping, notifies listeners and, when enabled, plays warningUrl. When a
 * player is given, its playback completion and errors are forwarded to the same listeners. Callers
 * must call initWakeUp and wait for the init success callback before startWakeUp, which throws
 * until then. The nested Builder only collects the constructor arguments.
 */
package com.baidu.duer.dcs.wakeup;

import android.util.Log;

import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.wakeup.BaseWakeup;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.api.wakeup.WakeUpConfig;
import com.baidu.duer.dcs.api.wakeup.WakeUpException;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WakeupAgent implements IWakeupAgent {
    public WakeUpConfig wakeUpConfig;
    public String warningUrl;
    public IMediaPlayer iMediaPlayer;
    public BaseWakeup baseWakeup;
    public List<IWakeupAgentListener> wakeupAgentListeners;
    /**
     * Set by startWakeUp and cleared by stopWakeup or by a detected word; it keeps startWakeUp
     * from starting the detector a second time while a session is running.
     */
    public volatile boolean isWakeuping = false;
    /**
     * Written only by the detector's init callbacks, and read by startWakeUp and stopWakeup as
     * their gate.
     */
    public volatile boolean isInitSuccess = false;
    /**
     * Last init failure message, passed into the WakeUpException from startWakeUp; it stays null
     * until a failure is reported.
     */
    public String initWakeUpErrMsg;

    /**
     * playWarningMediaPlayer may be null, in which case no warning is played and no warning events
     * fire; baseWakeup is used right away to register the listener, so it must not be null here.
     */
    public WakeupAgent(WakeUpConfig wakeUpConfig, String warningUrl, IMediaPlayer playWarningMediaPlayer, BaseWakeup baseWakeup, boolean enableWarning) {
        this.wakeUpConfig = wakeUpConfig;
        this.warningUrl = warningUrl;
        this.iMediaPlayer = playWarningMediaPlayer;
        this.baseWakeup = baseWakeup;
        this.baseWakeup.addWakeupListener(new BaseWakeup.IWakeupListener() {
            @Override
            public void onInitWakeUpSucceed() {
                Log.d("WakeupAgent", "copy onInitWakeUpSucceed ok.");
                isInitSuccess = true;
                fireOnInitWakeUpSucceed();
            }

            @Override
            public void onInitWakeUpFailed(String errMsg) {
                isInitSuccess = false;
                initWakeUpErrMsg = errMsg;
                fireOnInitWakeUpFailed(errMsg);
            }

            @Override
            public void onWakeupSucceed(WakeUpWord wakeUpWord) {
                // A detection ends the listening session, so the flag is cleared first; without
                // this, a later startWakeUp would be skipped as already running.
                isWakeuping = false;
                fireOnWakeupSucceed(wakeUpWord);
                // enableWarning is captured from the constructor argument, and the warning plays
                // only after listeners have been told of the word.
                if (enableWarning) {
                    playWarning();
                }
            }
        });

        // Copy-on-write lets the fire methods iterate while listeners are added or removed from
        // other threads, without ConcurrentModificationException.
        wakeupAgentListeners = new CopyOnWriteArrayList<>();

        if (this.iMediaPlayer != null) {
            this.iMediaPlayer.addMediaPlayerListener(new IMediaPlayer.SimpleMediaPlayerListener() {
                @Override
                public void onCompletion() {
                    super.onCompletion();
                    fireOnWarningCompleted();
                }

                @Override
                public void onError(String errMsg, IMediaPlayer.ErrorType errorType) {
                    super.onError(errMsg, errorType);
                    fireOnWarningError(errMsg, errorType);
                }
            });
        }
    }

    /**
     * Each call plays warningUrl from the start on the shared player; its end or failure is
     * reported through the listener added in the constructor.
     */
    final void playWarning() {
        if (this.iMediaPlayer != null) {
            this.iMediaPlayer.play(new IMediaPlayer.MediaResource(this.warningUrl));
        }
    }

    public BaseWakeup getWakeUp() {
        return this.baseWakeup;
    }

    public WakeUpConfig getWakeUpConfig() {
        return this.wakeUpConfig;
    }

    public void initWakeUp() {
        if (this.baseWakeup != null) {
            baseWakeup.initWakeup(this.wakeUpConfig);
        }
    }

    /**
     * Called before the init success callback, this throws, with a null message if no failure has
     * been reported yet; called again while already listening, it does nothing.
     */
    public void startWakeUp() throws WakeUpException {
        if (!this.isInitSuccess) {
            throw new WakeUpException(this.initWakeUpErrMsg);
        } else {
            if (this.baseWakeup != null && !this.isWakeuping) {
                this.isWakeuping = true;
                baseWakeup.startWakeup();
            }
        }
    }

    /**
     * Does nothing unless init succeeded and a session is running, so repeated calls are harmless.
     */
    public void stopWakeup() {
        if (this.baseWakeup != null && this.isInitSuccess && this.isWakeuping) {
            this.isWakeuping = false;
            this.baseWakeup.stopWakeup();
        }
    }

    /**
     * The player is released, then listeners are dropped so later callbacks notify no one, then
     * the detector is released.
     */
    public void release() {
        if (this.iMediaPlayer != null) {
            this.iMediaPlayer.release();
        }

        this.wakeupAgentListeners.clear();
        if (this.baseWakeup != null) {
            baseWakeup.release();
        }
    }

    @Override
    public void addWakeupAgentListener(IWakeupAgentListener wakeupAgentListener) {
        // Null and duplicate listeners are ignored, so each listener gets each event once.
        if (wakeupAgentListener != null && !this.wakeupAgentListeners.contains(wakeupAgentListener)) {
            this.wakeupAgentListeners.add(wakeupAgentListener);
        }
    }

    @Override
    public void removeWakeupAgentListener(IWakeupAgentListener wakeupAgentListener) {
        if (wakeupAgentListener != null && this.wakeupAgentListeners.contains(wakeupAgentListener)) {
            this.wakeupAgentListeners.remove(wakeupAgentListener);
        }

    }

    /**
     * Listeners are notified in the order they were added.
     */
    final void fireOnInitWakeUpFailed(String errMsg) {
        for (final IWakeupAgent.IWakeupAgentListener listener : this.wakeupAgentListeners) {
            listener.onInitWakeUpFailed(errMsg);
        }
    }

    final void fireOnInitWakeUpSucceed() {
        for (final IWakeupAgent.IWakeupAgentListener listener : this.wakeupAgentListeners) {
            listener.onInitWakeUpSucceed();
        }
    }

    final void fireOnWakeupSucceed(WakeUpWord wakeUpWord) {
        for (final IWakeupAgent.IWakeupAgentListener listener : this.wakeupAgentListeners) {
            listener.onWakeupSucceed(wakeUpWord);
        }
    }

    final void fireOnWarningCompleted() {
        for (final IWakeupAgent.IWakeupAgentListener listener : this.wakeupAgentListeners) {
            listener.onWarningCompleted();
        }
    }

    final void fireOnWarningError(String errMsg, IMediaPlayer.ErrorType errorType) {
        for (final IWakeupAgent.IWakeupAgentListener listener : this.wakeupAgentListeners) {
            listener.onWarningError(errMsg, errorType);
        }
    }

    /**
     * Fields left unset reach the constructor as null, and enableWarning defaults to false.
     */
    public static final class Builder {
        public WakeUpConfig wakeUpConfig;
        public String warningUrl;
        public IMediaPlayer iMediaPlayer;
        public BaseWakeup wakeup;
        public boolean enableWarning;

        public Builder() {
        }

        public Builder enableWarning(boolean enableWarning) {
            this.enableWarning = enableWarning;
            return this;
        }

        public Builder warningSource(String warningUrl) {
            this.warningUrl = warningUrl;
            return this;
        }

        public Builder playWarningMediaPlayerImpl(IMediaPlayer playWarningMediaPlayer) {
            this.iMediaPlayer = playWarningMediaPlayer;
            return this;
        }

        public Builder wakeupImpl(BaseWakeup baseWakeup) {
            this.wakeup = baseWakeup;
            return this;
        }

        public Builder wakeUpConfig(WakeUpConfig config) {
            this.wakeUpConfig = config;
            return this;
        }

        /**
         * Nothing is checked here, so the constructor's need for a non-null wakeupImpl applies.
         */
        public WakeupAgent build() {
            return new WakeupAgent(this.wakeUpConfig, this.warningUrl, this.iMediaPlayer, this.wakeup, this.enableWarning);
        }
    }
}
