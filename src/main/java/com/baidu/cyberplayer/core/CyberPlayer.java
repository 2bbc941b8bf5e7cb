/*
 * Wraps a native playback core, reached through static CyberPlayerCore calls, in a Java state
 * machine that moves IDLE → PREPARING → PREPARED → PLAYING/PAUSED, or to RELEASED. The class is a
 * Handler on the main looper, so native callbacks and cache-server callbacks arrive as Messages,
 * and handleMessage updates mState, cancels the start timeout, feeds VideoMediaInfoManager
 * statistics and calls the listeners on the main thread. setDataSource must come first: it binds
 * the URL to the LocalServer singleton, registers a fresh FileCacheListener and may rewrite the
 * URL. After that, prepareAsync/start/pause/seekTo/stop forward to the core only in the states
 * each one allows. FileCacheListener turns LocalServer download progress and byte counts into
 * throttled progress, speed and slow-network messages. release ends use of the instance; after it,
 * incoming messages no longer overwrite the RELEASED state.
 */
package com.baidu.cyberplayer.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.cyberplayer.utils.ModuleDownloader;
import com.baidu.cyberplayer.utils.PlayerNetworkUtils;
import com.baidu.cyberplayer.utils.StatisticsManager;
import com.baidu.zeus.media.localserver.CacheConfig;
import com.baidu.zeus.media.localserver.FileCacheManager;
import com.baidu.zeus.media.localserver.LocalServer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 音视频播放器
 *
 */
public class CyberPlayer extends Handler {

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    /**
     * Stored scale mode; it reaches the render view only when setVideoScalingMode runs with a view
     * already bound.
     */
    private int mScaleMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;  // 缺省缩放
    private float videoRotation = 0.0f;

    public static final int STATE_IDLE = 0;  // 空闲状态
    public static final int STATE_PREPARING = 1;  // 准备中
    public static final int STATE_PREPARED = 2;  // 准备完成
    public static final int STATE_PLAYING = 3;  // 播放状态
    public static final int STATE_PAUSED = 4;  // 暂停状态
    public static final int STATE_RELEASED = 5;  // 释放状态
    public static final int MEDIA_PREPARED = 1;  // 播放器准备完成
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;  // 播放完成
    public static final int MEDIA_BUFFERING_UPDATE = 3;  // 缓冲更新
    public static final int MEDIA_SEEK_COMPLETE = 4;  // 跳转完成
    public static final int MEDIA_SET_VIDEO_SIZE = 5;  // 视频尺寸改变
    public static final int MEDIA_CACHE_PERCENT = 6;  // 播放缓冲队列进度
    public static final int MEDIA_NETWORK_SPEED = 7;  // 网络下载速度
    public static final int MEDIA_DECODE_MODE_CHANGED = 8;  // 视频解码模式变化
    public static final int MEDIA_DOWNLOAD_PROGRESS = 9;   // 文件缓存进度
    public static final int MEDIA_FILECACHE_FAILED = 11;    // 文件缓存错误
    public static final int MEDIA_INFO_CONLLECTED = 12;    // 媒体文件信息收集完毕
    public static final int MEDIA_FILECACHE_NETWORK_SPEED = 13;   // 文件缓存网络下载速度
    public static final int MEDIA_INFO_NETWORK_SPEED_SLOW = 14;   // 网络速度过慢
    public static final int MEDIA_FILECACHE_SERVER_CHANGE = 15;   // 源站发生变化通知
    public static final int MEDIA_INFO_FIRST_PERIOD_NETWORK_SPEED = 16;    // 网络下载首个时段速度
    public static final int MEDIA_NATIVE_START_BEGIN = 17;   // 底层prepare开始
    public static final int MEDIA_FIRST_DISP_STATISTICS_COLLECT = 18;   // 首屏统计信息收集
    public static final int MEDIA_EXIT_STATISTICS_DATA_COLLECT = 19;   // 主动退出时数据统计信息收集
    public static final int MEDIA_EXIT_TOTAL_TIME_COLLECT = 20;   // 退出获取时间统计信息收集
    public static final int MEDIA_START_PENDING_TASK = 21;   // 播放之前的请求
    public static final int MEDIA_START_PLAY_TIME_OUT = 22;   // 播放超时
    public static final int MEDIA_REPORT_CARLTON_DATAS = 23;   // 上报卡顿数据
    public static final int MEDIA_NETWORK_STATISTIC = 24;   // 网络统计耗时信息
    public static final int MEDIA_NOTIFY_NETWORK_EVENT = 25;   //通知网络事件
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_SUB_ERROR_NETWORK_INVALIDATE = -2016;
    public static final int MEDIA_SUB_ERROR_USE_MOBILE = -2014;
    public static final int MEDIA_SUB_ERROR_USE_WIFI = -2013;
    public static final int MEDIA_SUB_ERROR_INVALIDDATA = -2012;
    public static final int MEDIA_INFO = 200;
    public static final int MEDIA_ERROR = 100;
    public static final int MEDIA_ERROR_NO_INPUTFILE = 301;
    public static final int MEDIA_ERROR_INVALID_INPUTFILE = 302;
    public static final int MEDIA_ERROR_NO_SUPPORTED_CODEC = 303;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    public static final int MEDIA_INFO_CACHE_COUNT = 901;
    public static final int MEDIA_INFO_CACHE_INTERVAL = 902;
    public static final int MEDIA_INFO_RECONNECT_COUNT = 903;
    public static final int MEDIA_INFO_FIRST_DISP_INTERVAL = 904;
    public static final int MEDIA_INFO_VIDEO_ROTATE = 905;
    public static final int MEDIA_ERROR_SET_VIDEOMODE = 304;
    public static final int MEDIA_ERROR_NETWORK_DISCONNECT = 308;

    // 播放质量信息
    public static final int MEDIA_INFO_PLAYING_QUALITY = 850;
    // 播放音视频差
    public static final int MEDIA_INFO_PLAYING_AVDIFFERENCE = 851;
    // 播放状态信息
    public static final int MEDIA_INFO_PLAYING_STATUS = 852;

    /**
     * Package-visible so other classes in the package and FileCacheListener can read it;
     * handleMessage never moves it out of STATE_RELEASED.
     */
    int mState = STATE_IDLE;  // 播放器当前状态
    Context context;  // app上下文

    private int videoBufferFormat;  // 视频缓冲格式
    private int videoWidth;  // 视频宽
    private int videoHeight;  // 视频高
    private int duration;  // 视频总时长
    private int currentPosition;  // 当前播放位置
    /**
     * Pending seek target in ms: while it is above zero it replaces currentPosition in
     * getCurrentPosition; MEDIA_SEEK_COMPLETE, playback completion and reset set it back to 0, and
     * MEDIA_PREPARED replays it.
     */
    private int seekPosition;  // 跳转位置
    private String dataSource;  // 播放文件路径（支持本地，URL）
    private String userAgent;  // HTTP User-Agent
    private String customHttpHeader;  // 自定义HTTP Header
    private String referer;  // referer
    private boolean enableDolby;    // 杜比开关
    private String extSubtitleFile;   // 字幕文件
    /**
     * Only 1 or 2 are accepted by setDecodeMode; mode 1 is the only mode in which the
     * first-display info message is forwarded and cancels the start timeout.
     */
    private int decodeMode = 1;  // 解码模式
    /**
     * Set after prepareAsync by start() (prepareAsync itself resets it), read at MEDIA_PREPARED to
     * decide whether to call start() again.
     */
    private boolean mPlayWhenPrepared = false;  // 准备完成后是否自动播放
    /**
     * True while a prepare started on its own is not yet followed by start(); at MEDIA_PREPARED it
     * makes the source's LocalServer temp path get set instead of playing.
     */
    private boolean mIsPrepareBackground = false; // prepare是否是在后台进行的
    CyberPlayerSurface mSurfaceView;  // 视频渲染绑定显示
    MediaCodecAdapter mMediaCodecAdapter = null; // mediacodec解码控制
    VideoMediaInfoManager mVideoMediaInfoManager;     // 播放音视频相关信息
    /**
     * Cleared in setDataSource when LocalServer refuses to bind the URL; while false, URLs may get
     * the "z" prefix, MEDIA_PREPARED sets the LocalServer base path and native speed updates may
     * supply the first-period speed.
     */
    private boolean protocolPrivate = false; // 播放链接是否是协议内核可以识别的

    private OnPreparedListener preparedListener;  // 播放准备完成监听器
    private OnCompletionListener completionListener;  // 播放完成监听器
    private OnBufferingUpdateListener bufferingUpdateListener;  // 缓冲更新监听器
    private OnSeekCompleteListener seekCompleteListener;  // seek完成监听器
    private OnVideoSizeChangedListener videoSizeChangedListener;  // 视频尺寸变化监听器
    OnExtendDownloadCompleteListener extendDownloadCompleteListener;  // 下载监听器
    private OnErrorListener errorListener;  // 错误监听器
    OnInfoListener mOnInfoListener;  // 监听器
    private OnInfoExtendListener mOnInfoExtendListener; // 音视频监听器扩展接口
    private OnPlayingBufferCacheListener playingBufferCacheListener; // 播放过程中缓冲信息监听
    private OnNetworkInfoListener networkInfoListener;  // 网络状态监听
    private FileCacheStatusListener fileCacheStatusListener; // filecache状态监听器
    OnHwDecodeModeStatusListener mOnHwDecodeModeStatusListener; // 硬解模式状态监听
    private OnCyberPlayStatusListener mOnCyberPlayStatusListener; // 从底层回调播放状态的监听
    private OnCompletionWithParamListener completionWithParamListener; // 带参的播放完成监听

    /**
     * Latest cached byte count written by FileCacheListener.onDownloadProgress.
     */
    private long downloadBytes;
    /**
     * Once true, start() posts a 1-of-1 progress message, because the listener only posts progress
     * while playing or paused and may have finished earlier.
     */
    private boolean downloadFinished = false;
    /**
     * While true, handleMessage drops MEDIA_ERROR messages, so errors arriving after stop() reach
     * no listener.
     */
    private boolean stopped = true;
    private boolean audioDisabled = false;
    private boolean audioMuted = false;
    /**
     * Set when a mute request could not be applied to the core; updateSyncSetting retries it.
     */
    private boolean audioMutePending = false;

    private ModuleDownloader extendLibManager = null;
    private String extendLibRootPath;  //本地动态库路径
    private String extendDownloadUrl = "http://static.example/udata/bb/";
    private Surface surface = null;
    /**
     * Set only by reportFirstPeriodSpeed and not cleared by reset, so the native-speed path
     * reports a first-period speed at most once per instance.
     */
    private boolean firstPeriodSpeedReported = false;
    private BVideoView.HttpDNS httpDNS;

    // 配置参数
    private HashMap<String, String> options = null;
    /**
     * Guards only the swap and read of the options reference; callers share the map itself.
     */
    private Object optionsLock = new Object();

    //播放器自身配置参数
    private HashMap<String, String> playbackOptions = new HashMap<String, String>();
    /**
     * When true, setDataSource keeps http/https URLs as given instead of adding the "z" prefix.
     */
    private boolean liveStream = false;

    /*
     * 设置AK，SK
     * @param ak
     * @param sk
     */
    public static void setAKSK(String ak, String sk) {
        // Static, so it applies to the core as a whole, not to one player instance.
        CyberPlayerCore.setLibPaths(ak, sk);
    }

    /**
     * Returns an empty string when the native library is not loaded, because the
     * UnsatisfiedLinkError is swallowed; the constructor passes this value to the module
     * downloader.
     */
    public static String getNativeVersion() {
        String version = "";
        try {
            version = CyberPlayerCore.getVersion();
        } catch (UnsatisfiedLinkError e) {
        }
        return version;
    }

    public void setExtendLibStatisticsInfo(final String libUrl, final int status,
                                           final String error, final int time) {
        // The statistics singleton is initialised with the application context only when this
        // player has a context; the event is still recorded without one.
        if (context != null) {
            StatisticsManager.getInstance().init(context.getApplicationContext(),
                    BVideoView.getSDKVersion(), BVideoView.getCoreVersion());
        }
        StatusInfo statusInfo = new StatusInfo(time, status, error);
        PlayerConfig.logInfo("cyberplayer", "setExtnedLibStatisticsInfo name:"
                + libUrl + " status:" + status + " index:" + time);
        // The event is keyed by the current data source and decode mode, so calling this after
        // release records a null source.
        StatisticsManager.getInstance().recordExtlibEvent(this.dataSource, this.getDecodemode(), statusInfo);
    }

    /* 向native通知扩展库状态 */
    void reportExtendState(int state) {
        // startDownloadExtendLib passes -1 here when no library root path was set.
        CyberPlayerCore.loadExtendLib(this, state);
    }

    public CyberPlayer(Context context) {
        // Binding to the main looper means every posted message is handled on the UI thread,
        // whichever thread sent it.
        super(Looper.getMainLooper());
        // reset() runs before context and the info manager are assigned; this is safe only because
        // mState starts as STATE_IDLE, so reset skips stop() and the manager restart.
        this.reset();

        // 实例化各变量
        this.context = context;
        this.extendLibRootPath = null;
        mVideoMediaInfoManager = new VideoMediaInfoManager();

        // 扩展库下载器
        extendLibManager = new ModuleDownloader(CyberPlayer.getNativeVersion());
        // The download callback receives this player; extendDownloadCompleteListener is
        // package-visible for that kind of use.
        extendLibManager.setListener(new ExtendDownloadCallback(this));
    }

    /**
     * 扩展库下载完成监听
     *
     * @param listener
     */
    public void setOnExtendDownloadCompleteListener(OnExtendDownloadCompleteListener listener) {
        this.extendDownloadCompleteListener = listener;
    }

    /**
     * 设置播放器扩展库自定义下载地址
     *
     * @param url
     */
    public void setExtendDownloadUrl(String url) {
        this.extendDownloadUrl = url;
        // startDownloadExtendLib later checks the downloader's host root path, so a null url here
        // makes the next download attempt clear extendLibRootPath.
        extendLibManager.setHostRootPath(url);
    }

    //该判断,供SDK判断播放器是否是硬解
    public boolean isHwPlayer() {
        // Fixed to false in this class, as are isUseHwDecoder, isMediaCodecReady and
        // isHwSurfaceReady.
        return false;
    }

    public boolean isUseHwDecoder() {
        return false;
    }

    public boolean isPrepareBackground() {
        return mIsPrepareBackground;
    }

    public MediaCodecAdapter getMediaCodecAdapter() {
        return mMediaCodecAdapter;
    }

    public VideoMediaInfoManager getMediaInfoManager() {
        return mVideoMediaInfoManager;
    }

    /**
     * 设置视频缩放模式
     *
     * @param mode 缩放模式
     */
    public void setVideoScalingMode(int mode) {
        mScaleMode = mode;
        // With no view bound, the mode is only stored.
        if (mSurfaceView != null) {
            mSurfaceView.setDisplayMode(mScaleMode);
        }
    }

    public void setIsAudioDisable(boolean isAudioDisable) {
        this.audioDisabled = isAudioDisable;
    }

    public boolean isAudioDisable() {
        return audioDisabled;
    }

    /**
     * 静音处理
     *
     * @param muted true 静音
     */
    public void muteOrUnmuteAudio(boolean muted) {
        // audioMuted always records the request; the core is called only in PREPARING, PREPARED,
        // PLAYING or PAUSED, and a false return or any other state marks the request pending.
        this.audioMuted = muted;
        if (mState == STATE_PREPARED || mState == STATE_PLAYING
                || mState == STATE_PAUSED || mState == STATE_PREPARING) {
            if (!CyberPlayerCore.muteOrUnmuteAudio(this, muted)) {
                this.audioMutePending = true;
            }
        } else {
            this.audioMutePending = true;
        }
    }

    public void updateSyncSetting() {
        // The flag is cleared before re-calling muteOrUnmuteAudio so that call can set it again;
        // for example, while still IDLE the retry leaves it pending once more.
        if (audioMutePending) {
            audioMutePending = false;
            muteOrUnmuteAudio(audioMuted);
        }
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    /**
     * this method to set video rotate angle to mediaplayer
     *
     * @param rotate 旋转角度
     */
    @SuppressLint("NewApi")
    public void setVideoRotation(float rotate) {
        // 保存视频旋转角度
        this.videoRotation = rotate;
        PlayerConfig.logInfo("cyberplayer", "BVideoView=>setVideoRotation rotate:" + rotate);

        // Rotation is kept in videoRotation even without a view.
        if (mSurfaceView != null) {
            // 绑定播放窗口对象的旋转角度
            mSurfaceView.setRotation(videoRotation);
        }
    }

    /**
     * 获取媒体文件的数据
     *
     * @return
     */
    public CBMetaData getMetaData() {
        return CyberPlayerCore.fetchMetaData(this);
    }

    /**
     * 获取已下载文件大小
     *
     * @return
     */
    public long getDownloadBytes() {
        return this.downloadBytes;
    }

    /**
     * 设置本地文件路径或网络url.
     *
     * @param url 本地文件路径或网络url
     * @see #start
     * @see #pause
     */
    public void setDataSource(String url) {
        // A false result from bindServer clears protocolPrivate; a true result leaves whatever
        // setProtocolPrivate set before.
        if (!LocalServer.getInstance().bindServer(url)) // need player core to decide protocol
        {
            setProtocolPrivate(false);
        }
        // T5 auth and proxy are applied before reset(), so they reflect the current http_proxy
        // option at the moment the source is set.
        applyT5Auth();
        applyHttpProxy();
        // Each source gets a new listener with fresh speed windows; release later unregisters it
        // only if it is still the server's listener.
        fileCacheListener = new FileCacheListener();
        LocalServer.getInstance().setListener(fileCacheListener);
        // reset() stops the previous playback while this.dataSource still holds the old URL, so
        // stop() gives LocalServer the old source's paths.
        reset();
        if (getProtocolPrivate() || liveStream) {
            this.dataSource = url;
        } else {
            // On this path url must be non-null because it is lower-cased here.
            String toLowerCaseUrl = url.toLowerCase(Locale.getDefault());
            if (toLowerCaseUrl.startsWith("http:") || toLowerCaseUrl.startsWith("https:")) {
                this.dataSource = "z" + url;
            } else {
                this.dataSource = url;
            }
        }
    }

    public boolean isNeedT5Auth() {
        // True only when no global proxy is configured in CacheConfig and this player has a
        // non-empty http_proxy option; a global proxy alone gives false.
        return TextUtils.isEmpty(CacheConfig.getProxyAddress())
                && !TextUtils.isEmpty(getPlaybackOption("http_proxy"));
    }

    private void applyHttpProxy() {
        // The global CacheConfig proxy takes precedence; the per-player option is used only when
        // the global one is empty.
        String httpProxy = CacheConfig.getProxyAddress();
        if (TextUtils.isEmpty(httpProxy)) {
            httpProxy = getPlaybackOption("http_proxy");
        }
        if (TextUtils.isEmpty(httpProxy)) {
            LocalServer.getInstance().setProxyConfig((HostPort) null);
        } else {
            Uri proxyUri = Uri.parse("http://" + httpProxy);
            LocalServer.getInstance().setProxyConfig(new HostPort(proxyUri.getHost(), proxyUri.getPort()));
        }
    }

    private void applyT5Auth() {
        if (isNeedT5Auth()) {
            // The flag is passed to the core as the strings "true" or "false", the same form
            // reapplyProxy uses.
            CyberPlayerCore.setT5Auth(this, "true");
        } else {
            CyberPlayerCore.setT5Auth(this, "false");
        }
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setProtocolPrivate(boolean isPrivate) {
        this.protocolPrivate = isPrivate;
    }

    public boolean getProtocolPrivate() {
        return this.protocolPrivate;
    }

    /**
     * 异步初始化播放器.
     *
     * @see setOnPreparedListener
     */
    public void prepareAsync() {
        // Only an IDLE player prepares; calls in other states do nothing and leave all flags as
        // they are.
        if (mState == STATE_IDLE) {
            CyberPlayerCore.prepareAsync(this);
            PlayerConfig.logInfo("cyberplayer", "prepareAsync set STATE_PREPARING");
            mState = STATE_PREPARING;
            // Size, buffer format, duration and position are zeroed so getters do not report the
            // previous source until native callbacks set them again.
            videoWidth = videoHeight = videoBufferFormat = 0;
            // 视频信息置为初始值
            this.duration = 0;
            this.currentPosition = 0;
            // 播放相关参数初始化
            mPlayWhenPrepared = false;
            // Marks a prepare not yet followed by start(); start() clears it.
            mIsPrepareBackground = true;
        }
    }

    /**
     * 准备完成后执行
     *
     * @see setOnPreparedListener
     */
    public void start() {
        stopped = false;
        // Runs in every state, so start() always ends a background prepare and drops pending
        // MEDIA_ERROR messages.
        mIsPrepareBackground = false;
        LocalServer.getInstance().setSavePath(this.dataSource);
        LocalServer.getInstance().setListener(fileCacheListener);
        removeHandlerMessage(MEDIA_ERROR);
        if (mState == STATE_IDLE) {
            removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
            PlayerConfig.logInfo("cyberplayer", "start send MEDIA_START_PLAY_TIME_OUT");
            //15秒起播超时
            sendHandlerMessageDelayed(MEDIA_START_PLAY_TIME_OUT, 0, 0, null, 15000);
            prepareAsync();
            // Must follow prepareAsync(), which resets mPlayWhenPrepared to false.
            mPlayWhenPrepared = true;
        } else if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            CyberPlayerCore.start(this);
            PlayerConfig.logInfo("cyberplayer", "start mState set STATE_PLAYING");
            mState = STATE_PLAYING;
            // Gives the buffering listener a full-cache update, since progress for a finished
            // download may have been skipped while not playing.
            if (downloadFinished) {
                Message msg = Message.obtain(this, MEDIA_DOWNLOAD_PROGRESS);
                Bundle data = msg.getData();
                data.putLong("cacheProgress", 1);
                data.putLong("totalProgress", 1);
                sendMessage(msg);
            }
            if (mVideoMediaInfoManager != null) {
                mVideoMediaInfoManager.resume();
            }
        } else if (mState == STATE_PREPARING) {
            // While PREPARING, start only requests auto-play; MEDIA_PREPARED then calls start()
            // again to reach PLAYING.
            mPlayWhenPrepared = true;
        }
    }

    /**
     * 停止回放文件。与pause方法的不同在于，
     * 即是调用start()方法，也会重新从头开始播放。
     *
     * @see #pause
     * @see #start
     */
    public void stop() {
        // stopped is set even when idle, so MEDIA_ERROR messages still queued are ignored.
        stopped = true;
        removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
        // Both LocalServer paths are set for the current source before the state check, so they
        // are updated in every state.
        LocalServer.getInstance().setSavePath(this.dataSource);
        LocalServer.getInstance().setBasePath(this.dataSource);
        PlayerConfig.logInfo("CyberPlayer", "stop mState:" + mState);
        // IDLE and RELEASED skip the native stop and the statistics below.
        if (mState == STATE_PREPARING || mState == STATE_PREPARED
                || mState == STATE_PLAYING || mState == STATE_PAUSED) {
            PlayerConfig.logInfo("CyberPlayer", "stop 2 mState:" + mState);
            CyberPlayerCore.stop(this);
            PlayerConfig.logInfo("cyberplayer", "mState set STATE_IDLE");
            mState = STATE_IDLE;
            mPlayWhenPrepared = false;
            mIsPrepareBackground = false;
            if (mVideoMediaInfoManager != null && mVideoMediaInfoManager.getStatsListener() != null) {
                long nativeStopEndTime = SystemClock.elapsedRealtime();
                // Records the stop end time with the statistics listener before the playing
                // session is closed.
                mVideoMediaInfoManager.getStatsListener().recordTimestamp(9,
                        nativeStopEndTime, 8);
                mVideoMediaInfoManager.onCompletePlaying();
                // Real played time is reported through info-extend code 912 only when it is
                // positive.
                if (mOnInfoExtendListener != null && mVideoMediaInfoManager.getRealPlayedTime() > 0) {
                    mOnInfoExtendListener.onInfoExtend(this, 912,
                            mVideoMediaInfoManager.getRealPlayedTime());
                }
            }
        }
    }

    /**
     * 暂停播放
     *
     * @see #start
     * @see #stop
     */
    public void pause() {
        if (mState == STATE_PLAYING) {
            // The LocalServer temp path is set only when the network is connected.
            if (PlayerNetworkUtils.isNetworkConnected(this.context)) {
                LocalServer.getInstance().setTempPath(this.dataSource);
            }
            CyberPlayerCore.pause(this);
            PlayerConfig.logInfo("cyberplayer", "pause mState set STATE_PAUSED");
            if (mVideoMediaInfoManager != null) {
                mVideoMediaInfoManager.pause();
            }
            mState = STATE_PAUSED;
        } else if (mState == STATE_PREPARING) {
            // Pausing during prepare cancels auto-play, so MEDIA_PREPARED leaves the player
            // PREPARED.
            mPlayWhenPrepared = false;
        }
    }

    /**
     * 跳转到指定位置.
     *
     * @param msec
     */
    public void seekTo(int msec) {
        // The target is stored in any state so MEDIA_PREPARED can replay it: seekTo(30000) while
        // PREPARING makes getCurrentPosition return 30000, and the seek is sent once prepared with
        // a known duration.
        this.seekPosition = msec;
        if (mState == STATE_PREPARED || mState == STATE_PLAYING || mState == STATE_PAUSED) {
            // With duration still 0 the target stays pending and is sent by MEDIA_PREPARED if a
            // duration is known by then.
            if (getDuration() > 0) { //如果 duration 为 0，不调用跳转
                CyberPlayerCore.seekTo(this, seekPosition);
            }
        }
    }

    /**
     * 跳转到指定位置.
     *
     * @param msec
     */
    public void seekToNoInfo(int msec) {
        this.seekPosition = msec;
        if (mState == STATE_PREPARED || mState == STATE_PLAYING || mState == STATE_PAUSED) {
            // Unlike seekTo, this sends the seek without waiting for a known duration.
            CyberPlayerCore.seekToNoInfo(this, seekPosition);
        }
    }

    /**
     * 设置硬解MediaCodec回显Surface
     *
     * @param surface 硬解回显Surface
     */
    public void setMediaCodecSurface(Surface surface) {
    }

    public boolean isMediaCodecReady() {
        return false;
    }

    public boolean isHwSurfaceReady() {
        return false;
    }

    //是否已停止播放
    public boolean isPlayerStoped() {
        // reset() sets stopped to false, so a player that was only reset reports false even though
        // it is IDLE.
        return stopped && mState == STATE_IDLE;
    }

    public void refreshFrame() {
        CyberPlayerCore.refreshFrame(this);
    }

    /**
     * 获取视频宽
     *
     * @return
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    /**
     * 获取视频高
     *
     * @return
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    public void setVideoBufferFormat(int bufferFormat) {
        this.videoBufferFormat = bufferFormat;
    }

    public int getVideoBufferFormat() {
        return videoBufferFormat;
    }

    /**
     * 当底层播放视频分辨率变化时回调
     */
    public void onVideoSizeChanged(int width, int height) {
        if (mSurfaceView != null) {
            mSurfaceView.onVideoSizeChanged(width, height);
        }
    }

    /**
     * 获取视频总时长
     *
     * @return
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        this.duration = value;
    }

    /**
     * 获取当前播放位置.
     *
     * @return
     */
    public int getCurrentPosition() {
        // Example: currentPosition 12000 and a pending seek to 40000 returns 40000 until the seek
        // completes.
        int position = seekPosition > 0 ? seekPosition : currentPosition;
        return position;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Returns the current frame rate.
     */
    public float getCurrentFrameRate() {
        return CyberPlayerCore.getFrameRate();
    }

    /**
     * @return 返回播放状态
     */
    public boolean isPlaying() {
        // A player that is preparing or prepared with auto-play pending counts as playing;
        // takeSnapshot depends on this.
        return mState == STATE_PLAYING
                || ((mState == STATE_PREPARING || mState == STATE_PREPARED)
                && mPlayWhenPrepared);
    }

    public boolean playing() {
        // Differs from isPlaying: PAUSED counts, and a pending auto-play does not; handleMessage
        // uses it to gate first-display info.
        return mState == STATE_PREPARED || mState == STATE_PLAYING
                || mState == STATE_PAUSED;
    }

    /**
     * 此方法用来释放播放器资源，播放器不再使用时调用.
     *
     * @see reset
     */
    public void release() {
        // reset() runs first so an active native session is stopped; mState is then set to
        // RELEASED, which handleMessage keeps when later messages arrive.
        this.reset();
        mState = STATE_RELEASED;
        CyberPlayerCore.clearPendingTask(this);
        // Another player may have registered its own listener since; only ours is removed.
        if (LocalServer.getInstance().listener == fileCacheListener) {
            LocalServer.getInstance().setListener(null);
        }
        fileCacheListener = null;
        dataSource = null;
        userAgent = null;
        customHttpHeader = null;
        referer = null;
        extSubtitleFile = null;
        mSurfaceView = null;

        preparedListener = null;
        completionListener = null;
        bufferingUpdateListener = null;
        seekCompleteListener = null;
        videoSizeChangedListener = null;
        errorListener = null;
        mOnInfoListener = null;
        audioMuted = false;
        surface = null;
        // Clearing options also drops any per-player http_proxy, which isNeedT5Auth and
        // applyHttpProxy read.
        playbackOptions.clear();
    }

    /**
     * 此方法用来将播放器恢复初始状态.
     */
    public void reset() {
        // Any non-idle state, including RELEASED, goes through stop(), which skips the native call
        // for RELEASED but the info manager is still restarted.
        if (mState != STATE_IDLE) {
            //reset时需要停止当前正在播放的任务
            stop();
            if (mVideoMediaInfoManager != null) {
                mVideoMediaInfoManager.restart();
            }
        }
        PlayerConfig.logInfo("cyberplayer", " reset set mState STATE_IDLE");
        mState = STATE_IDLE;
        videoBufferFormat = videoWidth = videoHeight = duration = currentPosition = seekPosition = 0;
        mPlayWhenPrepared = false;
        mIsPrepareBackground = false;
        // reset ends with stopped false, unlike stop(), so MEDIA_ERROR messages are handled again.
        stopped = false;
    }

    /**
     * 设置解码模式
     *
     * @param mode 解码模式，取值1或2，其它值忽略
     */
    public void setDecodeMode(int mode) {
        // Example: setDecodeMode(3) keeps the previous mode.
        if (mode == 1 || mode == 2) {
            this.decodeMode = mode;
        }
    }

    public int getDecodemode() {
        return this.decodeMode;
    }

    public void startDownloadExtendLib() {
        // Three outcomes: no root path reports -1 to the core; a root path without a host URL
        // clears the root path; otherwise the download starts unless one is running.
        if (this.extendLibRootPath != null) {
            // 配置下载器
            extendLibManager.setLibPath(this.extendLibRootPath);
            if (null != extendLibManager.getHostRootPath()) {
                if (extendLibManager.isRunning()) {
                    PlayerConfig.logInfo("cyberplayer",
                            "extend library is downloading now.");
                } else {
                    // start to download remote lib
                    extendLibManager.startDownload();
                }
            } else {
                // 无下载地址时清空扩展库路径
                this.extendLibRootPath = null;
            }
        } else {
            // 未设置扩展库路径
            reportExtendState(-1);
        }
    }

    public void setExtendLibRootPath(String path) {
        this.extendLibRootPath = path;
        PlayerConfig.logInfo("cyberplayer", "setExtendLibPath:" + path);
    }

    public String getExtendLibRootPath() {
        PlayerConfig.logInfo("cyberplayer", "getExtendLibPath:" + extendLibRootPath);
        return this.extendLibRootPath;
    }

    /**
     * 设置HTTP用户代理.
     *
     * @param userAgent 字符串
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * 获取HTTP用户代理.
     *
     * @return 用户代理字符串
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * 设置自定义HTTP Header.
     *
     * @param customHttpHeader 字符串
     */
    public void setCustomHttpHeader(String customHttpHeader) {
        this.customHttpHeader = customHttpHeader;
    }

    /**
     * 获取自定义HTTP Header.
     *
     * @return 字符串
     */
    public String getCustomHttpHeader() {
        return customHttpHeader;
    }

    /**
     * 设置视频的referer
     *
     */
    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * 获取视频的referer
     *
     * @return 字符串
     */
    public String getReferer() {
        return referer;
    }

    /**
     * 设置杜比开关
     *
     * @param enable 是否打开杜比
     */
    public void setEnableDolby(boolean enable) {
        this.enableDolby = enable;
    }

    /**
     * 获取杜比开关
     *
     * @return boolean 杜比开关设置值
     */
    public boolean getEnableDolby() {
        return this.enableDolby;
    }

    /**
     * 设置字幕
     *
     * @param subFile 字幕文件路径
     */
    public void setExtSubtitleFile(String subFile) {
        this.extSubtitleFile = subFile;
    }

    /**
     * 获取字幕文件路径
     *
     * @return 字符串
     */
    public String getExtSubtitleFile() {
        return this.extSubtitleFile;
    }

    /**
     * 获取播放状态
     *
     * @return 播放状态值
     */
    public int getState() {
        return mState;
    }

    /**
     * 设置字幕在视频的中显示或隐藏
     *
     * @param bVisible 字幕可见性
     */
    public void setSubtitleVisibility(int bVisible) {
        // Subtitle setters from here to manualSyncSubtitle pass their int unchanged to the core
        // call shown.
        CyberPlayerCore.setPlaybackRate(this, bVisible);
    }

    /**
     * 设置字幕显示颜色
     *
     * @param color 字幕颜色
     */
    public void setSubtitleColor(int color) {
        CyberPlayerCore.setAudioGain(this, color);
    }

    /**
     * 设置字幕显示大小
     *
     * @param fontScale 字幕大小
     */
    public void setSubtitleFontScale(int fontScale) {
        CyberPlayerCore.setLoopMode(this, fontScale);
    }

    /**
     * 设置字幕对齐方式
     *
     * @param method 字幕对齐方式
     */
    public void setSubtitleAlignMethod(int method) {
        CyberPlayerCore.setAudioDelay(this, method);
    }

    /**
     * 手动调整字幕显示与视频播放帧同步
     *
     * @param times
     */
    public void manualSyncSubtitle(int times) {
        CyberPlayerCore.setDropFrame(this, times);
    }

    /**
     * 打开外挂字幕文件播放
     *
     * @param fileName
     * @return 底层返回的结果码
     */
    public int openExtSubFile(String fileName) {
        // Static core call; no player instance is passed.
        return CyberPlayerCore.openExtSubFile(fileName);
    }

    // take snapshot
    public Bitmap takeSnapshot() {
        Bitmap snapshot = null;
        // Returns null whenever isPlaying() is false.
        if (isPlaying()) {
            snapshot = CyberPlayerCore.takeSnapshot(this);
        }
        return snapshot;
    }

    /**
     * 播放器native日志设置
     *
     * @param level native日志级别
     */
    public void setNativeLogLevel(int level) {
        CyberPlayerCore.setLogLevel(level);
    }

    /**
     * 播放器native数据缓冲Buffer大小设置
     *
     * @param bufSize native层数据存储buffer大小
     */
    public void setNativeBufferSize(long bufSize) {
        CyberPlayerCore.setBufferSize(bufSize);
    }

    /*
     * 设置surface
     * @param
     */
    public void setSurface(Surface psurface) {
        this.surface = psurface;
        // The surface is passed on even when null.
        CyberPlayerCore.setPlayerSurface(this, this.surface);
        if (this.surface != null && mState == STATE_PAUSED) {
            // A paused player draws no new frames, so the current one is redrawn onto a new
            // surface.
            refreshFrame();
        }
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * 设置播放渲染界面，设置SurfaceView
     *
     * @param cyberPlayerSurface
     */
    public void setDisplay(CyberPlayerSurface cyberPlayerSurface) {
        this.mSurfaceView = cyberPlayerSurface;
    }

    /**
     * 返回绑定SurfaceView
     *
     * @return 设置的surfaceView
     */
    public CyberPlayerSurface getDisplay() {
        return this.mSurfaceView;
    }

    public void sendHandlerMessage(int what, int arg1, int arg2, Object obj) {
        // Message.obtain with this handler as target reuses pooled messages; the message is
        // delivered on the main looper.
        Message msg = Message.obtain(this, what);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        sendMessage(msg);
    }

    public void sendHandlerMessage(int what, int arg1, int arg2) {
        Message msg = Message.obtain(this, what);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        sendMessage(msg);
    }

    public void sendHandlerMessageDelayed(int what, int arg1, int arg2, Object obj, long delayMillis) {
        Message msg = Message.obtain(this, what);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        // Used by start() for the 15 s start timeout.
        sendMessageDelayed(msg, delayMillis);
    }

    public void removeHandlerMessage(int what) {
        if (hasMessages(what)) {
            // A null object removes every queued message with this what, whatever its obj.
            removeMessages(what, null);
        }
    }

    @Override
    public void handleMessage(Message m) {
        long startTime;
        switch (m.what) {
            case MEDIA_PREPARED:
                PlayerConfig.logInfo("cyberplayer", "MEDIA_PREPARED set  mState STATE_PREPARED");
                if (mState != STATE_RELEASED) {
                    mState = STATE_PREPARED;
                }
                // The timeout is cancelled here only if a first frame was already drawn; otherwise
                // it waits for first-display info.
                if (mVideoMediaInfoManager != null && mVideoMediaInfoManager.getFirstFrameDrawedTime() != -1) {
                    removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
                }
                if (preparedListener != null) {
                    // The listener runs before the pending seek and auto-start, so it sees
                    // STATE_PREPARED.
                    preparedListener.onPrepared(this);
                }
                if (seekPosition > 0 && getDuration() > 0) {
                    CyberPlayerCore.seekTo(this, seekPosition);
                }
                if (mPlayWhenPrepared) {
                    // start() finds STATE_PREPARED and moves the player to PLAYING.
                    start();
                } else if (mIsPrepareBackground) {
                    PlayerConfig.logInfo("cyberplayer",
                            "MEDIA_PREPARED  pauseDownload mPath:" + this.dataSource);
                    LocalServer.getInstance().setTempPath(this.dataSource);
                }
                if (!getProtocolPrivate()) {
                    // Sources the cache server handles get their base path set once preparation
                    // completes.
                    LocalServer.getInstance().setBasePath(this.dataSource);
                }
                break;
            case MEDIA_PLAYBACK_COMPLETE:
                PlayerConfig.logInfo("CyberPlayer",
                        "MEDIA_PLAYBACK_COMPLETE set  mState STATE_IDLE arg1 = " + m.arg1);
                if (extendLibManager != null) {
                    // Each completion releases the extension-library downloader.
                    extendLibManager.release();
                }
                removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
                if (mState != STATE_RELEASED) {
                    mState = STATE_IDLE;
                }
                // Code 307 from native, or a seek target at or past the end, clamps position to
                // duration and sends 307 on: duration 60000 with seekPosition 60000 gives
                // currentPosition 60000 and arg1 307.
                if (m.arg1 == 307 || duration > 0 && this.seekPosition >= duration) {
                    currentPosition = duration;
                    m.arg1 = 307;
                    LocalServer.getInstance().setBasePath(this.dataSource);
                }
                seekPosition = 0;
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
                if (completionWithParamListener != null) {
                    // Receives arg1 after the 307 rewrite above.
                    completionWithParamListener.OnCompletionWithParam(this, m.arg1);
                }
                break;
            case MEDIA_BUFFERING_UPDATE:
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(this, m.arg1);
                }
                break;
            case MEDIA_SEEK_COMPLETE:
                seekPosition = 0;
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(this);
                }
                break;
            case MEDIA_SET_VIDEO_SIZE:
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(this,
                            m.arg1, m.arg2);
                }
                break;
            case MEDIA_CACHE_PERCENT:
                if (playingBufferCacheListener != null) {
                    playingBufferCacheListener.onPlayingBufferCache(this,
                            m.arg1);
                }
                break;
            case MEDIA_INFO:
                // First-display time is always stored; the timeout is cancelled and the listener
                // notified only in decode mode 1 with no hardware surface, and only while
                // playing() holds.
                if (MEDIA_INFO_FIRST_DISP_INTERVAL == m.arg1) {
                    if (mVideoMediaInfoManager != null) {
                        mVideoMediaInfoManager.setNativeFirstDisplayTime(m.arg2);
                    }
                    if (decodeMode == 1) {
                        if (mSurfaceView == null || !mSurfaceView.isHwSurface()) {
                            removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
                            if (mOnInfoListener != null && playing()) {
                                mOnInfoListener.onInfo(this, m.arg1, m.arg2);
                            }
                        }
                    }
                } else {
                    // Info 913 is sent to the listener twice: once as a first-display interval of
                    // 0, gated by playing(), and then as 913 itself below.
                    if (913 == m.arg1) {
                        if (mOnInfoListener != null && playing()) {
                            mOnInfoListener.onInfo(this, MEDIA_INFO_FIRST_DISP_INTERVAL, 0);
                        }
                        removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
                    } else if (906 == m.arg1) {
                        // Info 906 moves the reported position to the end of the media.
                        setCurrentPosition(duration);
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(this, m.arg1, m.arg2);
                    }
                }
                break;
            case MEDIA_DECODE_MODE_CHANGED:
                if (mOnHwDecodeModeStatusListener != null) {
                    mOnHwDecodeModeStatusListener.onDecodeModeChanged(this, m.arg1, (String) m.obj);
                }
                if (mVideoMediaInfoManager != null) {
                    // The switch position is recorded in whole seconds: 65400 ms gives 65.
                    mVideoMediaInfoManager.setChangedModePos(this.getCurrentPosition() / 1000);
                }
                break;
            case MEDIA_ERROR:
                PlayerConfig.logInfo("cyberplayer", "MEDIA_ERROR set  mState STATE_IDLE");
                // Errors after stop() are dropped without touching state or listeners.
                if (stopped == true) {
                    PlayerConfig.logInfo("cyberplayer", "mIsStoped = " + stopped);
                    break;
                }
                removeHandlerMessage(MEDIA_START_PLAY_TIME_OUT);
                if (mState != STATE_RELEASED) {
                    mState = STATE_IDLE;
                }
                boolean errorHandle = false;
                if (errorListener != null) {
                    // Cache cleanup and error rewriting happen only when an error listener is set.
                    boolean isCache = CacheConfig.isFileCacheUrl(dataSource);
                    // An unsupported codec on a file-cache URL, or sub-error -2012, deletes the
                    // source's local cache directory so a retry fetches the data again.
                    if (((m.arg1 == MEDIA_ERROR_NO_SUPPORTED_CODEC && isCache)) ||
                            m.arg2 == -2012) {
                        LocalServer.getInstance().setBasePath(this.dataSource);
                        String localPath = CacheConfig.buildCachePath(CacheConfig.CACHE_DIR_NAME, this.dataSource);
                        if (localPath != null) {
                            File localFile = new File(localPath);
                            if (localFile.exists()) {
                                FileCacheManager.deleteRecursively(localFile);
                            }
                        }
                    }
                    int errorCode = m.arg1;
                    // For a cached source with no network, the error becomes 308 with sub-error
                    // -2016 instead of the native code.
                    if (PlayerNetworkUtils.isNetworkReady(context) == false && isCache == true) {
                        errorCode = MEDIA_ERROR_NETWORK_DISCONNECT;
                        m.arg2 = MEDIA_SUB_ERROR_NETWORK_INVALIDATE;
                    }
                    errorHandle = errorListener.onError(this, errorCode, m.arg2, (String) m.obj);
                }
                // A listener returning false, or no listener, also raises a completion callback.
                if (errorHandle == false && completionListener != null) {
                    completionListener.onCompletion(this);
                }
                break;
            case MEDIA_FILECACHE_FAILED:
                PlayerConfig.logInfo("cyberplayer", "MEDIA_FILECACHE_FAILED called");
                if (fileCacheStatusListener != null) {
                    // The background-prepare flag is cleared only when a status listener is set.
                    mIsPrepareBackground = false;
                    fileCacheStatusListener.onFileCacheFailed(this);
                }
                break;
            case MEDIA_DOWNLOAD_PROGRESS:
                if (bufferingUpdateListener != null) {
                    Bundle data = m.getData();
                    // Keys match those written by start() and
                    // FileCacheListener.onDownloadProgress.
                    long cacheProgress = data.getLong("cacheProgress");
                    long totalProgress = data.getLong("totalProgress");
                    bufferingUpdateListener.onDownloadUpdate(this, cacheProgress,
                            totalProgress);
                }
                break;
            case MEDIA_NETWORK_SPEED:
                if (networkInfoListener != null) {
                    networkInfoListener.onNetworkSpeedUpdate(this, m.arg1);
                }
                // Native speed fills in the first-period speed only for non-private protocols and
                // only until any first-period report has been made.
                if (!getProtocolPrivate() && !firstPeriodSpeedReported) {
                    // Integer division runs before Math.round, so 204800 gives 200 and 2047 gives
                    // 1.
                    int speed = Math.round(m.arg1 / 1024);
                    reportFirstPeriodSpeed(speed);
                    PlayerConfig.logInfo("cyberplayer",
                            "network download native read first priod speed:" + speed);
                }
                break;
            case MEDIA_FILECACHE_NETWORK_SPEED:
                if (networkInfoListener != null) {
                    networkInfoListener.onFilecacheNetworkSpeedUpdate(this, m.arg1);
                }
                break;
            case MEDIA_INFO_NETWORK_SPEED_SLOW:
                if (mOnInfoListener != null)
                    mOnInfoListener.onInfo(this, 908, m.arg1);
                if (mVideoMediaInfoManager != null)
                    mVideoMediaInfoManager.setNetworkSlowSpeed(m.arg1);
                break;
            case MEDIA_FILECACHE_SERVER_CHANGE:
                Bundle server_data = m.getData();
                String serverInfo = server_data.getString("serverInfo");
                String currentServerIp = server_data.getString("currentIp");
                PlayerConfig.logInfo("CyberPlayer", "MEDIA_FILECACHE_SERVER_CHANGE serverInfo:" + serverInfo +
                        " currentServerIp:" + currentServerIp);
                if (networkInfoListener != null) {
                    networkInfoListener.onServerChange(serverInfo);
                }
                if (mVideoMediaInfoManager != null)
                    mVideoMediaInfoManager.setServerIpInfo(currentServerIp);
                break;
            case MEDIA_INFO_FIRST_PERIOD_NETWORK_SPEED:
                // The file-cache path reports without checking firstPeriodSpeedReported, though
                // the report still sets that flag.
                reportFirstPeriodSpeed(m.arg1);
                PlayerConfig.logInfo("cyberplayer", "network download filecache first period speed:" + m.arg1);
                break;
            case MEDIA_START_PENDING_TASK:
                // An idle player goes through start(), arming the timeout and auto-play; any other
                // state except RELEASED only re-issues the native prepare.
                if (mState == STATE_IDLE) {
                    start();
                } else if (mState != STATE_RELEASED) {
                    CyberPlayerCore.prepareAsync(this);
                }
                break;
            case MEDIA_INFO_CONLLECTED:
                PlayerConfig.logInfo("CyberPlayer", "onMediaInfoCollected infoType:" + m.arg1 + " infoStr:" + m.obj);
                if (mVideoMediaInfoManager != null) {
                    mVideoMediaInfoManager.setPlayUrl((String) m.obj);
                    // The source host is taken from dataSource, which may carry the "z" prefix set
                    // by setDataSource.
                    String host = CpuAbi.getUrlHost(this.dataSource);
                    mVideoMediaInfoManager.setSourceHost(host);
                }
                break;
            case MEDIA_NATIVE_START_BEGIN:
                // The message must carry a Long start time; it is unboxed here.
                startTime = (Long) m.obj;
                PlayerConfig.logInfo("cyberplayer", "MEDIA_NATIVE_START_BEGIN:" + m.obj + " nativeStartTime:" + startTime);
                if (mVideoMediaInfoManager != null && mVideoMediaInfoManager.getStatsListener() != null) {
                    mVideoMediaInfoManager.getStatsListener().recordTimestamp(3, startTime, 2);
                }
                if (mOnCyberPlayStatusListener != null) {
                    mOnCyberPlayStatusListener.onEnsureCyberPlayerSurface(this, true);
                }
                break;
            case MEDIA_FIRST_DISP_STATISTICS_COLLECT:
                if (mVideoMediaInfoManager != null) {
                    mVideoMediaInfoManager.setFdsInfo((String) m.obj);
                    mVideoMediaInfoManager.logFirstDisplay();
                }
                break;
            case MEDIA_START_PLAY_TIME_OUT:
                PlayerConfig.logInfo("CyberPlayer", "MEDIA_START_PLAY_TIME_OUT called mDecodeMode:" + decodeMode);
                if (mOnCyberPlayStatusListener != null) {
                    // A timeout only notifies the listener; state and native playback are
                    // unchanged.
                    mOnCyberPlayStatusListener.onStartPlayTimeOut(this);
                }

                break;
            case MEDIA_EXIT_STATISTICS_DATA_COLLECT:
                PlayerConfig.logInfo("CyberPlayer", "MEDIA_EXIT_STATISTICS_DATA_COLLECT infoType:" + m.arg1 + " infoStr:" + m.obj);
                if (mVideoMediaInfoManager != null) {
                    mVideoMediaInfoManager.setExitInfo((String) m.obj);
                }
                break;
            case MEDIA_EXIT_TOTAL_TIME_COLLECT:
                PlayerConfig.logInfo("CyberPlayer", "MEDIA_EXIT_TOTAL_TIME_COLLECT interval:" + m.arg1);
                if (mVideoMediaInfoManager != null) {
                    mVideoMediaInfoManager.setMediaOnInfoCarltonCount(m.arg1);
                }
                break;
            case MEDIA_REPORT_CARLTON_DATAS:
                Bundle data = m.getData();
                if (mVideoMediaInfoManager != null) {
                    // The server IP is added to the native bundle before the listener sees it.
                    data.putString("serverIp", mVideoMediaInfoManager.getServerIpInfo());
                }
                if (mOnInfoExtendListener != null) {
                    mOnInfoExtendListener.onInfoExtend(this, 5001, data);
                }

                if (mVideoMediaInfoManager != null) {
                    // The stutter type is read from the same bundle after the listener has run.
                    int carlton_type = data.getInt("carlton_type");
                    mVideoMediaInfoManager.addVideoCarltonCount(carlton_type);
                }
                break;
            case MEDIA_NETWORK_STATISTIC:
                reportNetworkStatistic(m.arg1, (BVideoView.NetworkStatistic) m.obj);
                break;
            case MEDIA_NOTIFY_NETWORK_EVENT:
                reportNetworkEvent(m.arg1);
                break;
            default:
                break;
        }
    }

    private void reportNetworkStatistic(int statisticType, BVideoView.NetworkStatistic statistic) {
        if (mVideoMediaInfoManager != null && mVideoMediaInfoManager.getStatsListener() != null) {
            if (statisticType == 2) {
                // Stage types 2, 3 and 4 become statistics keys 10, 11 and 12 with the elapsed
                // time end minus begin; other types are dropped.
                mVideoMediaInfoManager.getStatsListener().record(10, (int) (statistic.end - statistic.begin));
            } else if (statisticType == 3) {
                mVideoMediaInfoManager.getStatsListener().record(11, (int) (statistic.end - statistic.begin));
            } else if (statisticType == 4) {
                mVideoMediaInfoManager.getStatsListener().record(12, (int) (statistic.end - statistic.begin));
            }
        }
    }

    private void reportNetworkEvent(int eventType) {
        if (mOnInfoListener != null) {
            int networkEvent = 0;
            // Event types 5 through 10 become info codes 917 through 922 (for example 7 gives
            // 919); any other type is sent as 0.
            switch (eventType) {
                case 5:
                    networkEvent = 917;
                    break;
                case 6:
                    networkEvent = 918;
                    break;
                case 7:
                    networkEvent = 919;
                    break;
                case 8:
                    networkEvent = 920;
                    break;
                case 9:
                    networkEvent = 921;
                    break;
                case 10:
                    networkEvent = 922;
                    break;
            }
            mOnInfoListener.onInfo(this, networkEvent, 0);
        }
    }

    private void reportFirstPeriodSpeed(int speed) {
        if (mOnInfoListener != null)
            mOnInfoListener.onInfo(this, 909, speed);
        if (this.mVideoMediaInfoManager != null)
            mVideoMediaInfoManager.setNetworkFirstPeriodDownloadSpeed(speed);
        // Set even when neither listener nor info manager exists.
        firstPeriodSpeedReported = true;
    }

    /**
     * 播放准备完成
     *
     * @param listener
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * 播放完成
     *
     * @param listener
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * 缓冲更新
     *
     * @param listener
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    /**
     * seek完成
     *
     * @param listener
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    /**
     * 视频尺寸改变
     *
     * @param listener
     */
    public void setOnVideoSizeChangedListener(
            OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    /**
     * 播放错误
     *
     * @param listener
     */
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * 播放信息事件监听
     *
     * @param listener
     */
    public void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    /**
     * 播放信息事件监听
     *
     * @param listener
     */
    public void setOnInfoExtendListener(OnInfoExtendListener listener) {
        this.mOnInfoExtendListener = listener;
    }

    /**
     * 播放过程中缓冲信息监听
     *
     * @param listener
     */
    public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener listener) {
        this.playingBufferCacheListener = listener;
    }

    /**
     * 网络状态信息监听. 目前支持服务器发生变化通知和网络速度更新
     *
     * @param listener
     */
    public void setOnNetworkSpeedListener(OnNetworkInfoListener listener) {
        this.networkInfoListener = listener;
    }

    /**
     * filecache出错时的监听器
     *
     * @param listener
     */
    public void setFileCacheStatusListener(FileCacheStatusListener listener) {
        this.fileCacheStatusListener = listener;
    }

    /**
     * 视频解码模式监听
     *
     * @param listener
     */
    public void setOnHwDecodeModeStatusListener(OnHwDecodeModeStatusListener listener) {
        mOnHwDecodeModeStatusListener = listener;
    }

    /**
     * 播放器播放状态变化监听
     *
     * @param listener
     */
    public void setOnCyberPlayStatusListener(
            OnCyberPlayStatusListener listener) {
        mOnCyberPlayStatusListener = listener;
    }

    /**
     * 播放带结束参数监听
     *
     * @param listener
     */
    public void setOnCompletionWithParamListener(
            OnCompletionWithParamListener listener) {
        completionWithParamListener = listener;
    }

    public HashMap<String, String> getOptions() {
        // Returns the stored map itself; callers share it.
        synchronized (optionsLock) {
            return options;
        }
    }

    public void setOptions(HashMap<String, String> opts) {
        synchronized (optionsLock) {
            options = opts;
        }
    }

    public void setPlaybackOption(String key, String value) {
        // Always true here, since the map is created at construction and release only clears it.
        if (playbackOptions != null) {
            playbackOptions.put(key, value);
        }
    }

    public String getPlaybackOption(String key) {
        String value = null;
        if (playbackOptions != null) {
            value = playbackOptions.get(key);
        }
        return value;
    }

    public void updatePlaybackOption(String key, String value, String access_id) {
        if (playbackOptions != null) {
            // Only http_proxy, matched case-insensitively, has side effects; other keys are just
            // stored.
            if (key.equalsIgnoreCase("http_proxy")) {
                // With a global CacheConfig proxy the option is stored but nothing is reapplied,
                // since the global proxy takes precedence.
                if (!TextUtils.isEmpty(CacheConfig.getProxyAddress())) {
                    playbackOptions.put(key, value);
                } else {
                    String httpProxy = playbackOptions.get("http_proxy");
                    PlayerConfig.logInfo("cyberplayer", "httpProxy = " + httpProxy);
                    // The new value is stored before applyHttpProxy runs, because that method
                    // reads it from the map.
                    playbackOptions.put(key, value);
                    if (!TextUtils.isEmpty(httpProxy)) {
                        if (!TextUtils.isEmpty(value)) {
                            // Changing to a different non-empty proxy reapplies it to the cache
                            // server and core and tells LocalServer the server changed; the same
                            // value (ignoring case) changes nothing else.
                            if (!httpProxy.equalsIgnoreCase(value)) {
                                applyHttpProxy();
                                reapplyProxy(value, "true");
                                LocalServer.getInstance().onServerChange2(this.dataSource, access_id);
                            }
                        } else {
                            // Clearing an existing proxy turns T5 auth off and removes the cache
                            // server proxy.
                            reapplyProxy(null, "false");
                            LocalServer.getInstance().setProxyConfig((HostPort) null);
                            LocalServer.getInstance().onServerChange2(this.dataSource, access_id);
                        }
                    } else if (!TextUtils.isEmpty(value)) {
                        // A first proxy with no previous value is applied the same way as a
                        // change.
                        applyHttpProxy();
                        reapplyProxy(value, "true");
                        LocalServer.getInstance().onServerChange2(this.dataSource, access_id);
                    }
                }
            } else {
                playbackOptions.put(key, value);
            }
        }
    }

    private void reapplyProxy(String proxy, String isT5) {
        CyberPlayerCore.setHttpProxy(this, proxy);
        CyberPlayerCore.setT5Auth(this, isT5);
        // Playback resumes by seeking to 500 ms before the reported position: 10000 gives 9500;
        // the seek is sent only in PREPARED, PLAYING or PAUSED.
        this.seekTo(this.getCurrentPosition() - 500);
    }

    public void setHttpDNS(BVideoView.HttpDNS _httpDNS) {
        // Used by FileCacheListener.getIpList to resolve hosts for the cache server.
        this.httpDNS = _httpDNS;
    }

    public void setLiveStream(boolean liveStream) {
        this.liveStream = liveStream;
    }

    /**
     * Replaced on each setDataSource and nulled by release.
     */
    private FileCacheListener fileCacheListener = null;

    /**
     * Callbacks write downloadBytes and downloadFinished directly and post everything else as
     * messages, so listeners run on the main looper.
     */
    public class FileCacheListener implements LocalServer.ServerListener {
        private long lastProgressTime = 0;
        /**
         * Window for the rolling speed reported about every 1.5 s.
         */
        private long speedWindowStart = SystemClock.elapsedRealtime();
        private long speedBytes = 0;
        private boolean started = false;
        private boolean slowReported = false;
        private long totalBytes = 0;
        /**
         * Separate 5 s window used by checkDownloadSpeed for slow-speed and first-period reports;
         * it is shifted across pauses.
         */
        private long windowStart = 0;
        private long pausedElapsed = 0;
        private boolean paused = false;
        private boolean firstPeriodReported = false;

        public FileCacheListener() {
            windowStart = speedWindowStart;
        }

        @Override
        public void onFileCacheStatus(int status) {
            // Status 1 is the only status acted on.
            if (1 == status) {
                sendEmptyMessage(MEDIA_FILECACHE_FAILED);
            }
        }

        @Override
        public void onDownloadProgress(long cacheProgress, long totalProgress, boolean finished) {
            downloadBytes = cacheProgress;
            downloadFinished = finished;
            long now = SystemClock.elapsedRealtime();
            // Progress is posted at most about every 1.5 s unless the download finished, and only
            // while playing or paused; lastProgressTime moves only when a message is sent.
            if (now - lastProgressTime > 1500 || finished) {
                if (mState == STATE_PLAYING || mState == STATE_PAUSED) {
                    Message msg = Message.obtain(CyberPlayer.this, MEDIA_DOWNLOAD_PROGRESS);
                    Bundle data = msg.getData();
                    data.putLong("cacheProgress", cacheProgress);
                    data.putLong("totalProgress", totalProgress);
                    sendMessage(msg);
                    lastProgressTime = now;
                }
            }
        }

        @Override
        public boolean networkConnected() {
            return PlayerNetworkUtils.isNetworkReady(context);
        }

        @Override
        public void onDownloadNetworkSpeed(int bytes, long totalBytes, boolean useTimePiece) {
            // Idle and released players ignore speed callbacks entirely, including the slow-speed
            // check.
            if (mState != STATE_IDLE && mState != STATE_RELEASED) {
                Message msg = null;
                if (!useTimePiece) {
                    speedBytes += bytes;
                    long now = SystemClock.elapsedRealtime();
                    long spent = now - speedWindowStart;
                    if (spent > 1500) {
                        // Bytes per millisecond approximates kB/s; the long division drops the
                        // fraction: 300000 bytes over 2000 ms gives 150.
                        float speed = speedBytes / spent; // K bytes/sec
                        speedBytes = 0;
                        speedWindowStart = now;
                        PlayerConfig.logInfo("cyberplayer", String.format("network download = %8.2f k bytes/sec\n", speed));
                        msg = Message.obtain(CyberPlayer.this, MEDIA_FILECACHE_NETWORK_SPEED, (int) speed, 0);
                        sendMessage(msg);
                    }
                } else {
                    // A time-piece callback reports -1 instead of a measured speed.
                    msg = Message.obtain(CyberPlayer.this, MEDIA_FILECACHE_NETWORK_SPEED, -1, 0);
                    sendMessage(msg);
                }
                checkDownloadSpeed(bytes, totalBytes, useTimePiece);
            }
        }

        private void checkDownloadSpeed(int bytes, long totalBytes, boolean useTimePiece) {
            // After one slow report this method stops counting for the rest of this listener's
            // life.
            if (!slowReported) {
                // this.totalBytes is the window's byte count; the parameter totalBytes is only
                // used to decide whether a time-piece download counts as finished.
                this.totalBytes += bytes;
                long windowEnd = SystemClock.elapsedRealtime();
                long now = 0;
                // After a pause, the elapsed time before the pause is used and the window is
                // restarted from now minus that time.
                if (paused) {
                    now = pausedElapsed;
                    windowStart = SystemClock.elapsedRealtime() - pausedElapsed;
                    pausedElapsed = 0;
                    paused = false;
                } else {
                    now = windowEnd - windowStart;
                }

                // Evaluated once the window reaches 5 s or on a time-piece call; Math.max avoids
                // dividing by zero.
                if (now >= 5000
                        || useTimePiece) {
                    float speed = this.totalBytes / Math.max(now, 1); // K bytes/sec
                    this.totalBytes = 0;
                    windowStart = windowEnd;
                    boolean fileCacheFinished = false;
                    if (useTimePiece) {
                        // A time-piece call with under 100000 total bytes counts as a finished
                        // download, so its low rate is not reported as slow.
                        fileCacheFinished = totalBytes < 100 * 1000; //下载完成
                    }
                    // Example: 400000 bytes over 5000 ms gives 80, which is below 100 and is
                    // reported as slow with speed 80.
                    if (!fileCacheFinished && speed < 100) {
                        PlayerConfig.logWarn("cyberplayer",
                                String.format("network download speed slow < 100kB"
                                        + "ps!!!  %8.2f k bytes/sec\n", speed));
                        slowReported = true;
                        Message msg = Message.obtain(CyberPlayer.this,
                                MEDIA_INFO_NETWORK_SPEED_SLOW, (int) speed, 0);
                        sendMessage(msg);
                    }
                    // The first evaluation also reports the first-period speed, once per listener.
                    if (!firstPeriodReported) {
                        firstPeriodReported = true;
                        Message msg = Message.obtain(CyberPlayer.this,
                                MEDIA_INFO_FIRST_PERIOD_NETWORK_SPEED, (int) speed, 0);
                        sendMessage(msg);
                    }
                }
            }
        }

        @Override
        public void onDownloadStart() {
            // Both windows restart on the first download start only; later starts keep the running
            // windows.
            if (!started) {
                started = true;
                speedWindowStart = SystemClock.elapsedRealtime();
                windowStart = speedWindowStart;
            }
        }

        @Override
        public void onServerChange(String serverId, String serverIp) {
            Bundle data = new Bundle();
            data.putString("serverInfo", serverId);
            data.putString("currentIp", serverIp);
            Message msg = Message.obtain(CyberPlayer.this, MEDIA_FILECACHE_SERVER_CHANGE);
            msg.setData(data);
            sendMessage(msg);
        }

        @Override
        public void onDownloadPaused() {
            if (!paused) {
                // Stores how long the 5 s window had run before the pause.
                pausedElapsed = SystemClock.elapsedRealtime() - windowStart;
                paused = true;
            }
        }

        @Override
        public void onDownLoadContinue() {
            if (paused) {
                // Shifts the window start so paused time is excluded: windowStart 0, paused at
                // 3000, continued at 10000 gives windowStart 7000 and 3000 ms elapsed.
                windowStart = SystemClock.elapsedRealtime() - pausedElapsed;
                paused = false;
                pausedElapsed = 0;
            }
        }

        @Override
        public void onDownloadStop() {
            // A final evaluation with total bytes 0 counts as finished, so it can report the
            // first-period speed but never a slow speed.
            if (started && !firstPeriodReported && !slowReported && totalBytes > 0) {
                checkDownloadSpeed(0, 0, true);
            }
        }

        @Override
        public List<String> getIpList(String domain) {
            // Returns null when no HTTP DNS resolver was set.
            if (httpDNS != null) {
                return httpDNS.getIpList(domain);
            }

            return null;
        }

        @Override
        public void onNetworkStatistic(int stage, long startTime, long endTime) {
            // The stage and its start and end times reach reportNetworkStatistic on the main
            // looper.
            Message msg = Message.obtain(CyberPlayer.this, MEDIA_NETWORK_STATISTIC, stage, 0,
                    new BVideoView.NetworkStatistic(startTime, endTime));
            msg.sendToTarget();
        }

        @Override
        public void notifyNetworkEvent(int event) {
            // The event code reaches reportNetworkEvent on the main looper.
            Message msg = Message.obtain(CyberPlayer.this, MEDIA_NOTIFY_NETWORK_EVENT,
                    event, 0);
            msg.sendToTarget();
        }
    }

    public static interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param player the CyberPlayer that is ready for playback
         */
        void onPrepared(CyberPlayer player);
    }

    public static interface OnCompletionListener {
        /**
         * 播放完成监听器
         *
         * @param player
         */
        void onCompletion(CyberPlayer player);
    }

    /**
     * errorCode is the completion's arg1, which handleMessage may have rewritten to 307.
     */
    public static interface OnCompletionWithParamListener {
        /**
         * 播放携带错误码的完成监听器
         *
         * @param player
         * @param errorCode 具体错误码
         */
        void OnCompletionWithParam(CyberPlayer player, int errorCode);
    }

    /**
     * onBufferingUpdate gets the MEDIA_BUFFERING_UPDATE percent; onDownloadUpdate gets the cached
     * and total figures from the download-progress bundle.
     */
    public static interface OnBufferingUpdateListener {
        /**
         * 播放缓冲更新监听器
         *
         * @param player
         * @param percent 已缓冲进度
         */
        void onBufferingUpdate(CyberPlayer player, int percent);

    /**
     * 下载更新监听
     *
     * @param player
     * @param cacheProgress
     * @param totalProgress
     */
        void onDownloadUpdate(CyberPlayer player, long cacheProgress, long totalProgress);
    }

    public static interface OnSeekCompleteListener {
        /**
         * 播放跳转完成监听器
         *
         * @param player
         */
        void onSeekComplete(CyberPlayer player);
    }

    public static interface OnVideoSizeChangedListener {
        /**
         * 视频尺寸变化监听器
         *
         * @param player
         * @param width
         * @param height
         */
        void onVideoSizeChanged(CyberPlayer player, int width, int height);
    }

    /**
     * Returning true marks the error as handled; false makes handleMessage also call the
     * completion listener.
     */
    public static interface OnErrorListener {
        /**
         * 错误监听器
         *
         * @param player
         * @param errorType 错误码
         * @param errorSubType 错误子码
         * @param des 错误描述
         */
        boolean onError(CyberPlayer player, int errorType, int errorSubType,
                        Object des);
    }

    /**
     * handleMessage ignores the returned value.
     */
    public static interface OnInfoListener {
        /**
         * 播放信息监听器
         *
         * @param player
         * @param infoType 信息类型码
         * @param info 信息内容
         */
        boolean onInfo(CyberPlayer player, int infoType, int info);
    }

    public static interface OnInfoExtendListener {
        /**
         * 播放信息监听器扩展接口，返回信息内容类型不确定
         *
         * @param player
         * @param infoType 信息类型码
         * @param info 信息内容
         */
        boolean onInfoExtend(CyberPlayer player, int infoType, Object info);
    }

    public static interface OnPlayingBufferCacheListener {
        /**
         * 播放缓冲队列状态监听器
         *
         * @param player
         * @param percent 缓冲进度
         */
        void onPlayingBufferCache(CyberPlayer player, int percent);
    }

    /**
     * onServerChange gets only the server info, without the player.
     */
    public static interface OnNetworkInfoListener {
        /**
         * 服务器信息变更事件监听器
         *
         * @param info 服务器信息
         */
        void onServerChange(String info);

        /**
         * 文件缓存网络速度更新事件监听器
         *
         * @param speed 网络速度
         */
        void onFilecacheNetworkSpeedUpdate(CyberPlayer player, int speed);

        /**
         * 实时网络速度更新事件监听器
         *
         * @param speed 网络速度
         */
        void onNetworkSpeedUpdate(CyberPlayer player, int speed);
    }

    public interface FileCacheStatusListener {
        /**
         * filecache出错监听器
         *
         * @param player
         */
        void onFileCacheFailed(CyberPlayer player);
    }

    /**
     * handleMessage calls only onDecodeModeChanged; the other two methods are not called in this
     * class.
     */
    public interface OnHwDecodeModeStatusListener {

        void onMediaCodecCreateFailed(CyberPlayer player);

        //解码模式变化
        void onDecodeModeChanged(CyberPlayer player, int decodeMode, String reason);

        //硬解回显Surface异常
        void onHwSurfaceException(CyberPlayer player);
    }

    /**
     * onStartPlayTimeOut runs when the 15 s start timeout fires; onEnsureCyberPlayerSurface runs
     * with true when the native start begins.
     */
    public interface OnCyberPlayStatusListener {
        /**
         * 起播超时
         *
         * @param player
         */
        void onStartPlayTimeOut(CyberPlayer player);

        /**
         * 确认CyberPlayerSurface相关配置
         *
         * @param surfaceReuse true / false surface是否复用
         */
        void onEnsureCyberPlayerSurface(CyberPlayer player, boolean surfaceReuse);
    }

    /**
     * Stored by setOnExtendDownloadCompleteListener; this class never calls it itself.
     */
    public interface OnExtendDownloadCompleteListener {
        void onExtendDownloadComplete(boolean status);
    }
}
