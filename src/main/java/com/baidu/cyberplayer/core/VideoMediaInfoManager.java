/*
 * Collects timing and stall statistics for one playback and renders them as a string of quoted
 * key/value fields. setStartPlayTime comes first, because the prepared, first-frame,
 * played-seconds and feed measures are all taken from startPlayTime. Pause, resume and stall
 * reports follow during play, then onCompletePlaying fixes the real played time, getTotalInfo
 * builds the report and onCollectEnd clears the results. An optional PlayStats listener is
 * notified on restart, first display and collect end, and supplies its own fds text and a stage
 * cost. Each method first offers the call to the static $ic hook and skips its own body when the
 * hook returns non-null.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class VideoMediaInfoManager {
    public static Interceptable $ic;
    /**
     * Integer and long fields set to -1 mean not yet recorded. getTotalInfo leaves several of them
     * out of the report while they hold -1, and onCollectEnd puts them back to -1.
     */
    public int changedModePos = -1;
    public FeedInfo feedTimeInfo = null;
    public String fdsInfo = null;
    public String exitInfo = null;
    public int firstFrameDrawedTime = -1;
    public int hwSurfaceState = -1;
    public int lastCarltonArea = -1;
    public int mediaCodecState = -1;
    public int mediaOnInfoCarltonCount = -1;
    public int networkFirstPeriodDownloadSpeed = -1;
    public int networkSlowSpeed = -1;
    public int nativeFirstDisplayTime = -1;
    public boolean paused = false;
    /**
     * Sum of completed pause durations in SystemClock.elapsedRealtime milliseconds. pause and
     * resume keep it up to date, and onCompletePlaying and getPlayedSeconds subtract it from the
     * elapsed play time.
     */
    public long pausedPassedTime = 0L;
    /**
     * elapsedRealtime at which the current pause began, or -1 when no pause is open. pause sets it
     * only while it is -1, so a second pause call keeps the first start.
     */
    public long pauseStartTime = -1L;
    public String playUrl;
    public int playedTime = -1;
    public int preparedPassedTime = -1;
    public long realPlayedTime = -1L;
    public String serverIpInfo = null;
    public String sourceHost = null;
    /**
     * Playback start. getPlayedSeconds and onCompletePlaying subtract it from
     * SystemClock.elapsedRealtime, so it has to come from that clock in milliseconds. A value of 0
     * or less counts as not started.
     */
    public long startPlayTime = -1L;
    /**
     * Optional: every use checks it for null first, and getTotalInfo adds jv_fds only when it is
     * set.
     */
    public PlayStats statsListener = null;
    /**
     * Counts stalls grouped by 300-second areas of played time, not every single stall; see
     * addVideoCarltonCount.
     */
    public int videoBlockCount = 0;
    public String videoBlockPageUrl = null;
    public int videoBlockPatitionNb = 0;
    public int videoCacheCarlton = 0;
    public int videoRenderContinueCarlton = 0;
    public String videoRenderErrorInfo = null;
    public int videoRenderLongCarlton = 0;
    public long zeusToCyberTime = -1L;

    /**
     * Resets only the start and pause bookkeeping, so played seconds count again from the next
     * setStartPlayTime. Results recorded so far stay until onCollectEnd.
     */
    public void restart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16252, this) == null) {
            PlayerConfig.logInfo("VideoMediaInfoManager", "restart called");
            this.pauseStartTime = -1L;
            this.pausedPassedTime = 0L;
            this.paused = false;
            this.startPlayTime = -1L;
            PlayStats playStats = this.statsListener;
            if (playStats != null) {
                playStats.onRestart();
            }
        }
    }

    /**
     * The listener is notified before anything is cleared, so it can still read this run's values
     * during the callback. startPlayTime, the pause fields, feedTimeInfo and the listener are not
     * cleared here; restart resets the timing fields.
     */
    public void onCollectEnd() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16262, this) == null) {
            PlayerConfig.logInfo("VideoMediaInfoManager", "onCollectEnd called");
            PlayStats playStats = this.statsListener;
            if (playStats != null) {
                playStats.onCollectEnd();
            }
            this.playUrl = null;
            this.preparedPassedTime = -1;
            this.firstFrameDrawedTime = -1;
            this.nativeFirstDisplayTime = -1;
            this.zeusToCyberTime = -1L;
            this.changedModePos = -1;
            this.playedTime = -1;
            this.networkSlowSpeed = -1;
            this.videoBlockCount = 0;
            this.videoCacheCarlton = 0;
            this.videoBlockPatitionNb = 0;
            this.videoRenderContinueCarlton = 0;
            this.videoRenderLongCarlton = 0;
            this.lastCarltonArea = -1;
            this.videoBlockPageUrl = null;
            this.sourceHost = null;
            this.networkFirstPeriodDownloadSpeed = -1;
            this.serverIpInfo = null;
            this.fdsInfo = null;
            this.exitInfo = null;
            this.mediaOnInfoCarltonCount = -1;
            this.mediaCodecState = -1;
            this.hwSurfaceState = -1;
            this.realPlayedTime = -1L;
        }
    }

    public void setStatsListener(PlayStats statsListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16257, this, statsListener) == null) {
            this.statsListener = statsListener;
        }
    }

    public PlayStats getStatsListener() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16282, this)) != null) {
            return (PlayStats) invokeV.objValue;
        }
        return this.statsListener;
    }

    public void setPlayUrl(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16258, this, str) == null) {
            this.playUrl = str;
        }
    }

    public void setFdsInfo(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16265, this, str) == null) {
            this.fdsInfo = str;
        }
    }

    public void setExitInfo(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16269, this, str) == null) {
            this.exitInfo = str;
        }
    }

    public void setMediaOnInfoCarltonCount(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16253, this, i) == null) {
            this.mediaOnInfoCarltonCount = i;
        }
    }

    public void setChangedModePos(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16263, this, i) == null) {
            this.changedModePos = i;
        }
    }

    public void setStartPlayTime(Context context, long j) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16255, this, new Object[]{context, Long.valueOf(j), null}) == null) {
            this.startPlayTime = j;
            PlayerConfig.logInfo("VideoMediaInfoManager", "setStartPlayTime start parse zeus time");
            // When the zeus status is positive, the stored start time is read and then overwritten
            // with an empty string, so each stored value is used by one play only.
            if (SettingsManager.getInstance().getZeusStatus() > 0) {
                String zeusStartTime = SettingsManager.getInstance().getString(context, "video_zeus_start_play_time", "");
                SettingsManager.getInstance().putString(context, "video_zeus_start_play_time", "");
                if (!TextUtils.isEmpty(zeusStartTime)) {
                    // A stored value that is not a number makes Long.parseLong throw
                    // NumberFormatException out of this method.
                    long parseLong = Long.parseLong(zeusStartTime);
                    PlayerConfig.logDebug("VideoMediaInfoManager", "setStartPlayTime zeusStartPlayTime:" + parseLong + " mStartPlayTime:" + this.startPlayTime);
                    // Only a stored time earlier than the start gives a gap. For example, 5000
                    // stored with startPlayTime 5800 gives zeusToCyberTime 800, while an equal or
                    // later stored time leaves zeusToCyberTime unchanged.
                    if (parseLong < this.startPlayTime) {
                        this.zeusToCyberTime = this.startPlayTime - parseLong;
                        PlayerConfig.logDebug("VideoMediaInfoManager", "setStartPlayTime zeus passedTime :" + this.zeusToCyberTime);
                    }
                }
            }
            PlayerConfig.logDebug("VideoMediaInfoManager", "setStartPlayTime end start time:" + j);
        }
    }

    public void setPreparedTime(long j) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16254, this, new Object[]{Long.valueOf(j), null}) == null) {
            // Milliseconds from startPlayTime to j, narrowed to int. setStartPlayTime has to run
            // first, because otherwise startPlayTime is still -1 and the result is j + 1.
            this.preparedPassedTime = Math.round((float) (j - this.startPlayTime));
            PlayerConfig.logDebug("VideoMediaInfoManager", "setPreparedTime passedTime:" + this.preparedPassedTime);
        }
    }

    public void setFirstFrameDrawedTime(long j) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16264, this, new Object[]{Long.valueOf(j), null}) == null) {
            // Same measure as setPreparedTime: with startPlayTime 1000 and j 1450 this stores 450.
            this.firstFrameDrawedTime = Math.round((float) (j - this.startPlayTime));
            PlayerConfig.logDebug("VideoMediaInfoManager", "setFirstFrameDrawedTime mFirstTimeDrawedTime:" + this.firstFrameDrawedTime);
        }
    }

    public int getFirstFrameDrawedTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16249, this)) != null) {
            return invokeV.intValue;
        }
        return this.firstFrameDrawedTime;
    }

    public void setNativeFirstDisplayTime(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16268, this, i) == null) {
            int j = 0;
            // The listener's stage-3 cost is added only when it is smaller than i. For i 500, a
            // cost of 120 stores 620, while a cost of 700 adds nothing and stores 500. Without a
            // listener the stored value is i.
            if (this.statsListener != null) {
                long costTime = this.statsListener.getStageCostTime(3);
                if (costTime < i) {
                    j = (int) costTime;
                }
            }
            this.nativeFirstDisplayTime = i + j;
            PlayerConfig.logDebug("VideoMediaInfoManager", "setNativeFirstDisplayTime mNativeFirstDisplayPassedTime:" + this.nativeFirstDisplayTime + " nativeStartCostTime:" + j + " passedTime:" + i);
        }
    }

    public void setNetworkSlowSpeed(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16271, this, i) == null) {
            this.networkSlowSpeed = i;
        }
    }

    // Number of 300-second areas needed to cover the given seconds, rounded up.
    private int getCarltonArea(long j) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(16283, this, new Object[]{Long.valueOf(j), null})) != null) {
            return invokeCommon.intValue;
        }
        // For 301 seconds, i is 1 and 301 exceeds 300, which gives 2. Exactly 300 gives 1 and 0
        // gives 0. -1 also gives 0, because the division truncates toward zero.
        int i = (int) (j / 300);
        return j > ((long) (i * 300)) ? i + 1 : i;
    }

    public void addVideoCarltonCount(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16275, this, i) == null) {
            // Types 1, 3 and 2 each have their own counter. Any other type only feeds the block
            // count below.
            if (i == 1) {
                this.videoCacheCarlton++;
            } else if (i == 3) {
                this.videoRenderLongCarlton++;
            } else if (i == 2) {
                this.videoRenderContinueCarlton++;
            }
            long playedSeconds = getPlayedSeconds();
            int j = this.lastCarltonArea;
            // A stall raises videoBlockCount only when it is the first one counted or when it
            // falls in a later 300-second area than the previous one. Stalls at 100 s, 250 s and
            // 400 s of played time map to areas 1, 1 and 2, which gives a count of 2. Area 0 keeps
            // lastCarltonArea at 0, so each stall at 0 played seconds takes the else branch and
            // counts again.
            if (j > 0) {
                int carltonArea = getCarltonArea(playedSeconds);
                PlayerConfig.logInfo("VideoMediaInfoManager", "addVideoCarltonCount carltonTimeArea:" + carltonArea + " mLastCarltonArea:" + this.lastCarltonArea);
                if (carltonArea > this.lastCarltonArea) {
                    this.videoBlockCount++;
                }
                // Stored even when it is not larger, so the next comparison is always against the
                // latest stall's area.
                this.lastCarltonArea = carltonArea;
            } else {
                this.videoBlockCount++;
                this.lastCarltonArea = getCarltonArea(playedSeconds);
            }
            PlayerConfig.logInfo("VideoMediaInfoManager", "addVideoCarltonCount mVideoBlockCount:" + this.videoBlockCount + " carltonType:" + i);
        }
    }

    public void setBlockedPageUrl(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16272, this, str) == null) {
            this.videoBlockPageUrl = str;
        }
    }

    public void setSourceHost(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16276, this, str) == null) {
            this.sourceHost = str;
        }
    }

    public void setNetworkFirstPeriodDownloadSpeed(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16278, this, i) == null) {
            this.networkFirstPeriodDownloadSpeed = i;
        }
    }

    public void setServerIpInfo(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16279, this, str) == null) {
            this.serverIpInfo = str;
        }
    }

    public String getServerIpInfo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16251, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.serverIpInfo;
    }

    public String getPlayUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16261, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.playUrl;
    }

    /**
     * The caller supplies this value and it is reported as played_time, separately from the
     * real_played_time that onCompletePlaying measures.
     */
    public void setPlayedTime(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16280, this, i) == null) {
            PlayerConfig.logInfo("VideoMediaInfoManager", "setPlayedTime playedTime:" + i);
            this.playedTime = i;
        }
    }

    public void setMediaCodecState(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16281, this, i) == null) {
            this.mediaCodecState = i;
        }
    }

    public void setHwSurfaceState(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16273, this, i) == null) {
            this.hwSurfaceState = i;
        }
    }

    /**
     * The FeedInfo is kept by reference, so later setter calls on it change what getTotalInfo and
     * logFirstDisplay read.
     */
    public void setFeedTimeInfo(FeedInfo feedInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16256, this, feedInfo) == null) {
            this.feedTimeInfo = feedInfo;
        }
    }

    public void pause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16267, this) == null) {
            // Repeated pause calls do nothing until resume clears the flag.
            if (!this.paused) {
                this.paused = true;
                if (this.pauseStartTime == -1) {
                    this.pauseStartTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    public void resume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16270, this) == null) {
            if (this.paused) {
                this.paused = false;
                long j = this.pauseStartTime;
                // Adds the length of this pause: pausing at 10000 ms and resuming at 13000 ms adds
                // 3000 to pausedPassedTime.
                if (j > 0) {
                    this.pausedPassedTime += SystemClock.elapsedRealtime() - j;
                    this.pauseStartTime = -1L;
                }
            }
        }
    }

    public void onCompletePlaying() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16274, this) == null) {
            // resume closes any open pause first, so that pause's time is subtracted too.
            resume();
            long j = this.startPlayTime;
            if (j > 0) {
                // Whole seconds of unpaused play. With start 1000, now 61000 and 5000 ms paused,
                // the difference is 55000 ms, which the long division turns into 55 before
                // rounding. pausedPassedTime is cleared afterwards.
                this.realPlayedTime = Math.round((float) ((SystemClock.elapsedRealtime() - this.startPlayTime - this.pausedPassedTime) / 1000L));
                PlayerConfig.logInfo("VideoMediaInfoManager", "onCompletePlaying mRealPlayedTime:" + this.realPlayedTime + " mPausedPassedTime:" + this.pausedPassedTime);
                this.pausedPassedTime = 0L;
            }
        }
    }

    private long getPlayedSeconds() {
        InterceptResult invokeV;
        long round;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16260, this)) != null) {
            return invokeV.longValue;
        }
        // Unlike onCompletePlaying, this also subtracts a pause still in progress, measured up to
        // now, and changes no field. Before setStartPlayTime it returns 0.
        if (this.startPlayTime > 0) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startPlayTime;
            long j = this.pausedPassedTime;
            if (this.pauseStartTime > 0) {
                j += SystemClock.elapsedRealtime() - this.pauseStartTime;
            }
            round = Math.round((float) ((elapsedRealtime - j) / 1000L));
        } else {
            round = 0;
        }
        return round;
    }

    public long getRealPlayedTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16250, this)) != null) {
            return invokeV.longValue;
        }
        return this.realPlayedTime;
    }

    public String getTotalInfo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16266, this)) != null) {
            return (String) invokeV.objValue;
        }
        PlayerConfig.logInfo("VideoMediaInfoManager", "getTotalInfo network download FirstPeriodSpeed:" + this.networkFirstPeriodDownloadSpeed);
        StringBuilder sb = new StringBuilder();
        // The report starts with the raw playUrl and a comma; a null playUrl appears as the text
        // null. Each field is then appended as "key": "value" with its own trailing comma, so the
        // result is a run of JSON-style members, not a complete object.
        sb.append(this.playUrl);
        sb.append(",");
        if (this.fdsInfo != null) {
            appendJsonField(sb, "fds", "[{" + this.fdsInfo + "}]");
        }
        if (this.mediaOnInfoCarltonCount != -1) {
            // The exit value nests ex_a and the raw exitInfo text inside [{ }]. It is written only
            // after mediaOnInfoCarltonCount has been set.
            StringBuilder exitBuilder = new StringBuilder();
            exitBuilder.append("[{");
            appendJsonField(exitBuilder, "ex_a", "" + this.mediaOnInfoCarltonCount);
            if (this.exitInfo != null) {
                exitBuilder.append(this.exitInfo);
            }
            appendJsonField(sb, "exit", exitBuilder.append("}]").toString());
        }
        PlayStats playStats = this.statsListener;
        if (playStats != null) {
            appendJsonField(sb, "jv_fds", "[{" + this.statsListener.getFdsInfo() + "}]");
        }
        long j = this.zeusToCyberTime;
        if (j != -1) {
            appendJsonField(sb, "zeus_to_cyber", "" + j);
        }
        // These three timings are written even while they still hold -1.
        appendJsonField(sb, "cyber_nv_first_draw", "" + this.nativeFirstDisplayTime);
        appendJsonField(sb, "cyber_prepared", "" + this.preparedPassedTime);
        appendJsonField(sb, "cyber_hw_first_draw", "" + this.firstFrameDrawedTime);
        if (this.changedModePos != -1) {
            appendJsonField(sb, "changed_mode_pos", "" + this.changedModePos);
        }
        if (this.playedTime != -1) {
            appendJsonField(sb, "played_time", "" + this.playedTime);
        }
        if (this.realPlayedTime != -1) {
            appendJsonField(sb, "real_played_time", "" + this.realPlayedTime);
        }
        if (this.networkSlowSpeed != -1) {
            appendJsonField(sb, "network_slow_speed", "" + this.networkSlowSpeed);
        }
        if (this.networkFirstPeriodDownloadSpeed != -1) {
            appendJsonField(sb, "network_first_period_speed", "" + this.networkFirstPeriodDownloadSpeed);
        }
        if (this.serverIpInfo != null) {
            appendJsonField(sb, "server_ip_info", "" + this.serverIpInfo);
        }
        if (this.sourceHost != null) {
            appendJsonField(sb, "source_host", this.sourceHost);
        }
        // Block details, including the page URL, appear only after at least one stall. Each
        // stall-type counter is added only when it is non-zero.
        if (this.videoBlockCount > 0) {
            appendJsonField(sb, "blocked_page_url", "" + this.videoBlockPageUrl);
            if (this.videoBlockCount > 0) {
                appendJsonField(sb, "video_block_count", "" + this.videoBlockCount);
            }
            if (this.videoCacheCarlton > 0) {
                appendJsonField(sb, "video_cache_carlton", "" + this.videoCacheCarlton);
            }
            if (this.videoRenderContinueCarlton > 0) {
                appendJsonField(sb, "video_render_continue_carlton", "" + this.videoRenderContinueCarlton);
            }
            if (this.videoRenderLongCarlton > 0) {
                appendJsonField(sb, "video_render_long_carlton", "" + this.videoRenderLongCarlton);
            }
        }
        // The partition count is recomputed from realPlayedTime on every call. Before
        // onCompletePlaying that value is -1, which gives 0.
        this.videoBlockPatitionNb = getCarltonArea(this.realPlayedTime);
        PlayerConfig.logInfo("VideoMediaInfoManager", "mVideoBlockPatitionNb:" + this.videoBlockPatitionNb);
        appendJsonField(sb, "video_block_nb", "" + this.videoBlockPatitionNb);
        // Any set media codec state other than 0 is reported as ok. hw_surface recognises only 0,
        // 1 and 2 and writes nothing for other values.
        if (this.mediaCodecState != -1) {
            if (this.mediaCodecState == 0) {
                appendJsonField(sb, "media_codec", "null");
            } else {
                appendJsonField(sb, "media_codec", "ok");
            }
        }
        if (this.hwSurfaceState != -1) {
            if (this.hwSurfaceState == 0) {
                appendJsonField(sb, "hw_surface", "null");
            } else if (this.hwSurfaceState == 1) {
                appendJsonField(sb, "hw_surface", "ok");
            } else if (this.hwSurfaceState == 2) {
                appendJsonField(sb, "hw_surface", "destroyed");
            }
        }
        if (this.feedTimeInfo != null) {
            if (this.feedTimeInfo.getFeedVideo()) {
                sb.append("\"feed_video\": \"");
                sb.append(1);
                sb.append("\",");
            }
            // Feed deltas are startPlayTime minus the feed or plg timestamp: with startPlayTime
            // 9000 and feedTime 8200, feed_to_cyber is 800. Both values must be set for a delta to
            // be written.
            if (this.feedTimeInfo.getFeedTime() != -1 && this.startPlayTime != -1) {
                long feedTime = this.startPlayTime - this.feedTimeInfo.getFeedTime();
                sb.append("\"feed_to_cyber\": \"");
                sb.append(feedTime);
                sb.append("\",");
            }
            if (this.feedTimeInfo.getPlgTime() != -1 && this.startPlayTime != -1) {
                long plgTime = this.startPlayTime - this.feedTimeInfo.getPlgTime();
                sb.append("\"plg_to_cyber\": \"");
                sb.append(plgTime);
                sb.append("\",");
            }
        }
        return sb.toString();
    }

    public void logFirstDisplay() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16277, this) == null) {
            // Logs the same feed deltas that getTotalInfo reports, plus the first-frame time, and
            // then calls the listener's onFirstDisplay.
            if (this.feedTimeInfo != null) {
                if (this.feedTimeInfo.getFeedTime() != -1 && this.startPlayTime != -1) {
                    PlayerConfig.logInfo("VideoMediaInfoManager", "first_disp_opt feed_to_cyber:" + (this.startPlayTime - this.feedTimeInfo.getFeedTime()));
                }
                if (this.feedTimeInfo.getPlgTime() != -1 && this.startPlayTime != -1) {
                    PlayerConfig.logInfo("VideoMediaInfoManager", "first_disp_opt plg_to_cyber:" + (this.startPlayTime - this.feedTimeInfo.getPlgTime()));
                }
            }
            if (this.firstFrameDrawedTime != -1) {
                PlayerConfig.logInfo("VideoMediaInfoManager", "first_disp_opt mFirstTimeDrawedTime:" + this.firstFrameDrawedTime);
            }
            PlayStats playStats = this.statsListener;
            if (playStats != null) {
                playStats.onFirstDisplay();
            }
        }
    }

    private void appendJsonField(StringBuilder sb, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16259, this, sb, str, str2) == null) {
            // Writes "key": "value", followed by a comma. Key and value are inserted as given,
            // with no escaping.
            sb.append("\"");
            sb.append(str);
            sb.append("\": \"");
            sb.append(str2);
            sb.append("\",");
        }
    }
}
