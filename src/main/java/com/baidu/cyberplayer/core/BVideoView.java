/*
 * Hosts a video player inside a RelativeLayout and routes control calls and callbacks between the
 * app and one of two backends: a native CyberPlayer (software or hardware decode) or the
 * platform-backed AndroidPlayer. prepareAsync and start call tryCreatePlayer, which works out a
 * decode mode from cloud settings, the caller's request and device checks, then builds the
 * matching player and surface and releases the other backend. Settings such as user agent,
 * headers, options and mute are kept in fields first and replayed whenever a player is built, so
 * restart can tear the player down after errors, file-cache failures or hardware-decode faults and
 * seek back near the old position. Player callbacks are forwarded to the app's listeners, with
 * buffering notices filtered and errors, timeouts and completions reported to StatisticsManager
 * and SettingsManager. Static methods load the native libraries and check an optional extend
 * library against the core version.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.cyberplayer.utils.AppInfoNode;
import com.baidu.cyberplayer.utils.ManifestParser;
import com.baidu.cyberplayer.utils.StatisticsManager;
import com.baidu.zeus.media.localserver.CacheConfig;
import com.baidu.zeus.media.localserver.FileCacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BVideoView extends RelativeLayout implements SurfaceHolder.Callback, CyberPlayer.FileCacheStatusListener,
        CyberPlayer.OnBufferingUpdateListener, CyberPlayer.OnCompletionListener,
        CyberPlayer.OnCompletionWithParamListener, CyberPlayer.OnCyberPlayStatusListener, CyberPlayer.OnErrorListener,
        CyberPlayer.OnHwDecodeModeStatusListener, CyberPlayer.OnInfoExtendListener, CyberPlayer.OnInfoListener,
        CyberPlayer.OnNetworkInfoListener, CyberPlayer.OnPlayingBufferCacheListener, CyberPlayer.OnPreparedListener,
        CyberPlayer.OnSeekCompleteListener, CyberPlayer.OnVideoSizeChangedListener, AndroidPlayer.BufferingListener,
        AndroidPlayer.CompletionListener, AndroidPlayer.ErrorListener, AndroidPlayer.InfoListener,
        AndroidPlayer.PreparedListener, AndroidPlayer.SeekCompleteListener, AndroidPlayer.VideoSizeListener
{
    /**
     * Directory of the extend library; both setters keep it ending in "/" so getLibFile can append
     * file names directly.
     */
    public static String extendLocalPath = null;

    /**
     * Passed to each new CyberPlayer as the source it downloads the extend library from.
     */
    public static String extendDownloadUrl = null;

    /**
     * Set by detectExtendLib when the extend library on disk is absent, unreadable or built for
     * another core version; onPrepared then asks the player to download it.
     */
    public static boolean extendLibNeedsUpdate = false;

    /**
     * Milliseconds taken by the loadLibs call that first loaded the base library; start hands it
     * to playStats when a source is started for the first time.
     */
    public static int loadLibCostTime = 0;

    /**
     * Application context, so neither the view's players nor its settings calls hold the context
     * passed to the constructor.
     */
    public Context appContext;

    /**
     * After createCyberPlayer or createAndroidPlayer runs, at most one of cyberPlayer and
     * androidPlayer is set, because each releases the other backend first.
     */
    public CyberPlayer cyberPlayer;

    /**
     * In hardware mode an HwPlayerSurface with render type 0; in software and system modes a plain
     * CyberPlayerSurface with render type 1.
     */
    public CyberPlayerSurface cyberPlayerSurface;

    public AndroidPlayer androidPlayer;

    /**
     * A PlayerDisplay on ICE_CREAM_SANDWICH and later, a plain SurfaceView before that.
     */
    public SurfaceView androidSurfaceView;

    /**
     * Current media path or URL; while it is null prepareAsync does nothing.
     */
    public String dataSource;

    /**
     * Holds the metadata fetched by the last metadata getter; each getter refreshes it from the
     * player.
     */
    public CBMetaData metaData;

    /**
     * Snapshot callbacks waiting for one hardware frame; takeSnapshotAsync synchronizes on the
     * list itself while adding.
     */
    public ArrayList<OnSnapShotCompleteListener> snapShotListeners;

    public interface OnPreparedListener {
        void onPrepared();
    }

    public OnPreparedListener preparedListener;

    public interface OnCompletionListener {
        void onCompletion();
    }

    public OnCompletionListener completionListener;

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public OnBufferingUpdateListener bufferingUpdateListener;

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public OnSeekCompleteListener seekCompleteListener;

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public OnVideoSizeChangedListener videoSizeChangedListener;

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public OnErrorListener errorListener;

    public interface OnErrorInfoListener {
        void onErrorInfo(String detail);
    }

    public OnErrorInfoListener errorInfoListener;

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public OnInfoListener infoListener;

    public interface OnInfoExtendListener {
        void onInfoExtend(int cd, Object param);
    }

    public OnInfoExtendListener infoExtendListener;

    public interface OnPlayingBufferCacheListener {
        void onPlayingBufferCache(int percent);
    }

    public OnPlayingBufferCacheListener playingBufferCacheListener;

    public interface OnNetworkSpeedListener {
        void onNetworkSpeedUpdate(int speed);
    }

    public OnNetworkSpeedListener networkSpeedListener;

    public interface OnFileCacheListener {
        void onFilecacheNetworkSpeedUpdate(int speed);
    }

    public OnFileCacheListener fileCacheListener;

    /**
     * True between surfaceCreated and surfaceDestroyed of either surface; snapshots need it, and
     * in software mode ensurePlayerSurface attaches the display only when it is set.
     */
    public boolean surfaceReady = false;

    /**
     * Set once an error has been passed to the app; canTakeSnapshot refuses while it is set, and
     * start or destroy clear it.
     */
    public boolean errorOccurred = false;

    /**
     * True only while onFileCacheFailed runs its restart; during that time createCyberPlayer skips
     * the file cache and onError neither reports nor notifies the app.
     */
    public boolean fileCacheFailed = false;

    /**
     * Once set, probeDecodeMode returns decodeMode unchanged; setDecodeMode, restart and destroy
     * clear it so the next player creation probes again.
     */
    public boolean decodeModeProbed = false;

    public OnCompletionWithParamListener completionWithParamListener;

    public boolean isFirstStartPlay = false;

    /**
     * Decode mode in effect, one of DECODE_SYSTEM, DECODE_SW or DECODE_HW_AUTO.
     */
    public int decodeMode = DECODE_HW_AUTO;

    /**
     * Mode the surface was last built for; switchDecodeMode only rebuilds or retypes the surface
     * when decodeMode differs from it.
     */
    public int lastDecodeMode = DECODE_HW_AUTO;

    /**
     * Mode asked for through setDecodeMode; in probeDecodeMode a valid request overrides the cloud
     * setting, but DECODE_SW from either side wins.
     */
    public int requestedDecodeMode = DECODE_HW_AUTO;

    public final int tcpResetRetryLimit = 3;

    public final int eofRetryLimit = 10;

    /**
     * Both retry counters count down in shouldRetryOnError and are refilled only when
     * setDataSource receives a different path.
     */
    public int tcpResetRetryCount = tcpResetRetryLimit;

    public int eofRetryCount = eofRetryLimit;

    /**
     * Set by restart and cleared only by setDataSource with a new path; while set, start does not
     * increase the play counts.
     */
    public boolean isRestarting;

    /**
     * Sum of the "connect:" counts parsed from error details; appended to the reported detail and
     * zeroed once an error reaches the app.
     */
    public int reconnectCount = 0;

    /**
     * Stored so each new CyberPlayer gets the same audio state; the AndroidPlayer only receives
     * the mute flag.
     */
    public boolean audioDisabled = false;

    public boolean audioMuted = false;

    public PlayStats playStats = new PlayStats();

    public static final int DECODE_SYSTEM = 0;

    public static final int DECODE_SW = 1;

    public static final int DECODE_HW_AUTO = 2;

    public static final int MEDIA_INFO_UNKNOWN = 1;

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

    public static final int MEDIA_INFO_VIDEO_IS_PLAY_OVER = 906;

    public static final int MEDIA_INFO_VIDEO_PLAYED_END_POSITION = 907;

    public static final int MEDIA_INFO_VIDEO_NETWORK_DOWNLOAD_SPEED_SLOW = 908;

    public static final int MEDIA_INFO_VIDEO_NETWORK_DOWNLOAD_FIRST_PERIOD_SPEED = 909;

    public static final int MEDIA_INFO_VIDEO_REAL_PLAYED_TIME = 912;

    public static final int MEDIA_INFO_ONLY_HAS_AUDIO = 913;

    public static final int MEDIA_INFO_DNS_BEGIN = 917;

    public static final int MEDIA_INFO_DNS_END = 918;

    public static final int MEDIA_INFO_CONNECT_BEGIN = 919;

    public static final int MEDIA_INFO_CONNECT_END = 920;

    public static final int MEDIA_INFO_RESPONSE_BEGIN = 921;

    public static final int MEDIA_INFO_RESPONSE_END = 922;

    public static final int MEDIA_INFO_PLAYING_QUALITY = 850;

    public static final int MEDIA_INFO_PLAYING_AVDIFFERENCE = 851;

    public static final int MEDIA_INFO_PLAYING_STATUS = 852;

    public static final int MEDIA_INFO_EXTEND_SERVER_CHANGE = 5000;

    public static final int MEDIA_INFO_EXTEND_CARLTON_FOUND = 5001;

    public static final int MEDIA_ERROR_SERVER_DIED = 100;

    public static final int MEDIA_ERROR_UNKNOWN = 1;

    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    public static final int MEDIA_ERROR_NO_INPUTFILE = 301;

    public static final int MEDIA_ERROR_INVALID_INPUTFILE = 302;

    public static final int MEDIA_ERROR_NO_SUPPORTED_CODEC = 303;

    public static final int MEDIA_ERROR_DISPLAY = 304;

    public static final int MEDIA_ERROR_EIO = 305;

    public static final int MEDIA_ERROR_OPEN_AUDIO_DEVICE = 306;

    public static final int MEDIA_ERROR_END_OF_STREAM = 307;

    public static final int MEDIA_ERROR_NETWORK_DISCONNECT = 308;

    public static final int MEDIA_SUB_ERROR_CONNECTION_RESET_BY_PEER = -104;

    public static final int MEDIA_SUB_ERROR_END_OF_FILE = -2008;

    public static final int MEDIA_SUB_ERROR_USE_WIFI = -2013;

    public static final int MEDIA_SUB_ERROR_USE_MOBILE = -2014;

    public static final int MEDIA_SUB_ERROR_INVALIDDATA = -2012;

    public static final int MEDIA_SUB_ERROR_NETWORK_INVALIDATE = -2016;

    public static final int MEDIA_ERROR_UAS_USER_NOT_EXIT = 543;

    public static final int MEDIA_ERROR_UAS_ERR_USER_SIGN = 546;

    public static final int MEDIA_ERROR_UAS_ERRORPARAM = 513;

    public static final String OPT_MAX_FRAMES = "max_frames";

    public static final int MEDIA_ERROR_IO = -1004;

    public static final int MEDIA_ERROR_MALFORMED = -1007;

    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    public static final int MEDIA_ERROR_RANGE_NOT_SATISFIABLE = -1011;

    public static final int MEDIA_ERROR_MC_EXCEPTION = -2000;

    public static final int MEDIA_ERROR_MC_LOW_SYSTEM_VERSION = -2001;

    public static final int MEDIA_ERROR_MC_NOT_SUPPORT = -2002;

    public static final int MEDIA_ERROR_VERSION_NOT_MATCHED = -2003;

    public static final String STR_DOWNLOAD_SPEED = "loadSpeed";

    public static final String STR_VIDEO_DECODE_SPEED = "decodeSpeed";

    public static final String STR_BUFFER_SIZE = "buffer";

    public static final String STR_SERVER_IP = "serverIp";

    public static final String STR_CARLTON_LEN = "carltonLength";

    public static final String STR_CARLTON_TYPE = "carlton_type";

    public static final String OPT_FILE_MIN_SIZE = "file_min_size";

    public static final String OPT_FILE_MAX_SIZE = "file_max_size";

    public static final String OPT_LIVE_STREAM = "live_stream";

    public static final String OPT_BUFFER_SIZE = "max_queue_size";

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FILL_WITH_CROPPING = 0;

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    public static final int VIDEO_SCALING_MODE_SCALE_5_TO_4 = 3;

    public static final int VIDEO_SCALING_MODE_SCALE_4_TO_3 = 4;

    public static final int VIDEO_SCALING_MODE_SCALE_16_TO_9 = 5;

    public static final int VIDEO_SCALING_MODE_NOT_SCALE = 6;

    public int videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;

    public float videoRotation = 0.0f;

    public String userAgent = null;

    public String customHttpHeader = null;

    public String referer = null;

    public boolean dolbyEnabled = false;

    /**
     * Last IP given to onServerChange; appended to error details as "|IP:".
     */
    public String serverAddress;

    /**
     * Byte counts from onDownloadUpdate that feed getDownloadPercent; both are zeroed on a new
     * source and on a file-cache failure.
     */
    public long downloadedBytes;

    public long downloadTotalBytes;

    /**
     * Options handed to each CyberPlayer; the "live_stream" entry decides liveStream.
     */
    public HashMap<String, String> options = null;

    /**
     * When set, seeks are ignored and createCyberPlayer does not use the file cache.
     */
    public boolean liveStream = false;

    public String currentPageUrl = null;

    public HttpDNS httpDNS = null;

    /**
     * Replayed by createCyberPlayer onto every new player, so options survive a restart; cleared
     * by release.
     */
    public HashMap<String, String> playbackOptions = new HashMap<>();

    public Handler handler = new VideoViewErrorHandler(this);

    /**
     * Time of the last MEDIA_INFO_BUFFERING_START; onPlayingBufferCache holds back updates for 500
     * ms after it.
     */
    public long lastBufferingTimeMs;

    /**
     * Played share of the duration, in percent, measured at the last buffering start.
     */
    public int bufferPercent;

    /**
     * Extra key handed to the black-URL check in needUseFilecache.
     */
    public String extraCacheKey = "";

    public FeedInfo feedVideoInfo;

    /**
     * Static accessors expose instance fields to other classes; getSnapShotListeners returns the
     * live list itself, not a copy.
     */
    public static OnErrorListener getErrorListener(BVideoView view) {
        return view.errorListener;
    }

    public static boolean setExtendLibNeedsUpdate(boolean needsUpdate) {
        extendLibNeedsUpdate = needsUpdate;
        return needsUpdate;
    }

    public static ArrayList getSnapShotListeners(BVideoView view) {
        return view.snapShotListeners;
    }

    public static CyberPlayer getCyberPlayer(BVideoView view) {
        return view.cyberPlayer;
    }

    public BVideoView(Context context) {
        this(context, null);
    }

    /**
     * Both the superclass and appContext get the application context. A file cache manager is
     * started only when CacheConfig can build a cache path, the settings and hardware-checker
     * singletons are initialised, and when MediaCodecProvider is enabled the decode mode is probed
     * right away so a codec can be preloaded for hardware decoding; that probe sets
     * decodeModeProbed, so the mode sticks until something clears the flag.
     */
    public BVideoView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        PlayerConfig.logInfo("BVideoView", "BVideoView constructor called");
        appContext = context.getApplicationContext();
        // Opaque black shows behind the video surface before the first frame.
        setBackgroundColor(0xff000000);
        videoRotation = 0.0f;
        surfaceReady = false;
        errorOccurred = false;
        CacheConfig.setAppId(context.getPackageName());
        String cacheDir = CacheConfig.buildCachePath(CacheConfig.CACHE_DIR_NAME, null);
        if (cacheDir != null) {
            FileCacheManager m = new FileCacheManager(appContext, cacheDir);
            m.start();
        }

        SettingsManager.getInstance().init(context.getApplicationContext());
        HwDecodeDeviceChecker.getInstance().init(context.getApplicationContext());
        snapShotListeners = new ArrayList<>();
        isRestarting = false;
        feedVideoInfo = new FeedInfo();
        if (MediaCodecProvider.enabled) {
            applyDecodeMode(probeDecodeMode());
            if (decodeMode == DECODE_HW_AUTO) {
                MediaCodecProvider.getInstance().preload();
            }
        }
        PlayerConfig.logInfo("BVideoView", "BVideoView constructor called end");
    }

    public static void setExtendLibPath(String downloadUrl, String localPath) {
        PlayerConfig.logInfo("cyberplayer", "BVideoView=>setExtendLibs src:" + downloadUrl + " dst:" + localPath);
        extendDownloadUrl = downloadUrl;
        if (localPath != null) {
            if (!localPath.endsWith("/")) {
                extendLocalPath = localPath.concat("/");
            }
            else {
                extendLocalPath = localPath;
            }
        }
        PlayerConfig.logInfo("cyberplayer", "BVideoView=>setExtendLibs sExtendLocalPath:" + extendLocalPath);
        detectExtendLib(getCoreVersion());
    }

    /**
     * Same normalisation as setExtendLibPath without the version check; a null or empty path
     * leaves the old value.
     */
    public static void setExtendLocalPath(String localPath) {
        if (!TextUtils.isEmpty(localPath)) {
            if (!localPath.endsWith("/")) {
                extendLocalPath = localPath.concat("/");
            }
            else {
                extendLocalPath = localPath;
            }
        }
    }

    public static void installLibs(Context context, CyberPlayerDownloader downloader, String path) {
        CyberPlayerLoader.getInstance().init(context, downloader, path);
    }

    // Removes an extend library whose manifest is missing, unreadable or of another core version.
    private static void detectExtendLib(String baseVersion) {
        String path = extendLocalPath;
        ManifestParser parser = new ManifestParser();
        PlayerConfig.logInfo("BVideoView", "detectExtendLib extend path:" + extendLocalPath);
        // With no local path configured nothing is checked and extendLibNeedsUpdate keeps its
        // current value.
        if (path != null) {
            File manifest = getLibFile(path, "Manifest", "xml");
            if (manifest.exists()) {
                PlayerConfig.logInfo("BVideoView", "detectExtendLib old Manifest.xml");
                // parseManifest gives 0 on success; -1004, -1005 or any parser error code takes
                // the else branch and deletes both files.
                if (parseManifest(manifest, parser) == 0) {
                    if (!versionMatch(baseVersion, parser.getVersion())) {
                        extendLibNeedsUpdate = true;
                        PlayerConfig.logInfo("BVideoView", "delete old Manifest.xml");
                        manifest.delete();
                        deleteExtendLib(path);
                    }
                    else {
                        extendLibNeedsUpdate = false;
                    }
                }
                else {
                    extendLibNeedsUpdate = true;
                    manifest.delete();
                    deleteExtendLib(path);
                }
            }
            else {
                extendLibNeedsUpdate = true;
                deleteExtendLib(path);
            }
        }
    }

    private static void deleteExtendLib(String path) {
        File lib = getLibFile(path, "libextend", "so");
        if (lib.exists()) {
            PlayerConfig.logInfo("BVideoView", "detele old libextend.so");
            lib.delete();
        }
    }

    /**
     * The directory is joined with no separator, so it must end with "/": "/data/ext/" with
     * "libextend" and "so" gives "/data/ext/libextend.so"; a null directory yields a relative
     * "libextend.so".
     */
    private static File getLibFile(String dir, String name, String ext) {
        String path = dir == null ? name + "." + ext : dir + name + "." + ext;
        return new File(path);
    }

    private static boolean versionMatch(String base, String extend) {
        if (base != null && extend != null) {
            PlayerConfig.logInfo("BVideoView", "versionMatch base:" + base + " extend:" + extend);
            String[] baseParts = base.split("\\.");
            String[] extendParts = extend.split("\\.");
            if (baseParts.length == extendParts.length) {
                for (int i = 0; i < baseParts.length; i++) {
                    if (!baseParts[i].equals(extendParts[i])) {
                        PlayerConfig.logWarn("BVideoView",
                                "version[" + i + "] base:" + baseParts[i] + " extend:" + extendParts[i]);
                        return false;
                    }
                }
                PlayerConfig.logInfo("BVideoView", "versionMatch base is same with extend");
                return true;
            }
            PlayerConfig.logInfo("BVideoView",
                    "length different base:" + baseParts.length + " extend:" + extendParts.length);
        }
        return false;
    }

    /**
     * Returns the parser's own code, or -1004 if the file cannot be opened and -1005 for other I/O
     * failures on opening; a failure to close is logged without changing the result.
     */
    private static int parseManifest(File file, ManifestParser parser) {
        FileInputStream stream;
        try {
            stream = new FileInputStream(file);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1004;
        }
        catch (IOException e) {
            e.printStackTrace();
            return -1005;
        }
        int result = parser.parse(stream);
        try {
            stream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces any current CyberPlayer surface with a new one of the type decodeMode needs,
     * registers this view for holder callbacks and attaches it full size; surfaceCreated later
     * binds it to the player.
     */
    private void createSurfaceView() {
        if (cyberPlayerSurface != null) {
            releaseCyberPlayerSurface();
        }
        PlayerConfig.logInfo("BVideoView", "createSurfaceView mCyberPlayerSurface:" + cyberPlayerSurface);
        // Other registered views give up their surfaces before this view registers its new one
        // with VideoViewRegistry.
        VideoViewRegistry.getInstance().releaseOtherViews(this);
        if (decodeMode == DECODE_HW_AUTO) {
            // Only the hardware surface gets render type 0 and a snapshot adapter, which
            // takeSnapshotAsync relies on in hardware mode.
            cyberPlayerSurface = new HwPlayerSurface(getContext());
            cyberPlayerSurface.setRenderSurfaceType(0);
            cyberPlayerSurface.setOnTakeSnapShotListener(new SurfaceFrameAdapter(this));
        }
        else if (decodeMode == DECODE_SW || decodeMode == DECODE_SYSTEM) {
            cyberPlayerSurface = new CyberPlayerSurface(getContext());
            cyberPlayerSurface.setRenderSurfaceType(1);
        }
        if (cyberPlayerSurface != null) {
            VideoViewRegistry.getInstance().addView(this);
            // Without this callback surfaceCreated and surfaceDestroyed would not reach this view,
            // and the player would never receive the display.
            cyberPlayerSurface.getHolder().addCallback(this);
            if (cyberPlayerSurface != null && cyberPlayerSurface.getParent() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                addView(cyberPlayerSurface, params);
            }
            cyberPlayerSurface.setState(1);
            PlayerConfig.logInfo("BVideoView", "createView mSurface isHwSurface:" + cyberPlayerSurface.isHwSurface());
        }
    }

    /**
     * Marks the surface ready for either view, then binds only the view whose holder fired: the
     * CyberPlayer gets rotation, display and scaling mode; the AndroidPlayer gets the holder
     * before ICE_CREAM_SANDWICH or the PlayerDisplay from then on.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        PlayerConfig.logInfo("cyberplayer", "BVideoView=>surfaceCreated");
        surfaceReady = true;
        if (cyberPlayerSurface != null && cyberPlayerSurface.getHolder() == holder) {
            cyberPlayerSurface.setZOrderMediaOverlay(true);
            if (cyberPlayer != null) {
                cyberPlayer.setVideoRotation(videoRotation);
                cyberPlayer.setDisplay(cyberPlayerSurface);
                cyberPlayer.setVideoScalingMode(videoScalingMode);
            }
        }
        else if (androidSurfaceView != null && androidSurfaceView.getHolder() == holder) {
            androidSurfaceView.setZOrderMediaOverlay(true);
            if (androidPlayer != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    androidPlayer.setSurfaceHolder(androidSurfaceView.getHolder());
                }
                else {
                    androidPlayer.setDisplay((PlayerDisplay)androidSurfaceView);
                }
            }
        }
    }

    /**
     * Only the CyberPlayer surface is unbound from its player here; the android view keeps its
     * binding.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PlayerConfig.logInfo("cyberplayer", "BVideoView=>surfaceDestroyed");
        surfaceReady = false;
        if (cyberPlayerSurface != null && cyberPlayerSurface.getHolder() == holder) {
            if (cyberPlayer != null) {
                cyberPlayer.setDisplay(null);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        PlayerConfig.logInfo("cyberplayer", "BVideoView=>surfaceChanged w=" + width + " h=" + height);
    }

    /**
     * The AndroidPlayer callbacks below forward to the app's listeners; with no listener, onInfo
     * and onError return false.
     */
    @Override
    public boolean onInfo(AndroidPlayer p, int cd, int code) {
        return infoListener != null ? infoListener.onInfo(cd, code) : false;
    }

    /**
     * The android surface view is dropped before the app hears of the error; onPrepared or
     * onVideoSizeChanged builds a fresh one later through createAndroidSurfaceView.
     */
    @Override
    public boolean onError(AndroidPlayer p, int cd, int code) {
        releaseAndroidSurfaceView();
        return errorListener != null ? errorListener.onError(cd, code) : false;
    }

    @Override
    public void onCompletion(AndroidPlayer p) {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    @Override
    public void onSeekComplete(AndroidPlayer p) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
    }

    @Override
    public void onBufferingUpdate(AndroidPlayer p, int percent) {
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(AndroidPlayer p, int width, int height) {
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(width, height);
        }
        // createAndroidSurfaceView does nothing while a view exists, so this only rebuilds a view
        // that onError released.
        createAndroidSurfaceView();
    }

    @Override
    public void onPrepared(AndroidPlayer p) {
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        createAndroidSurfaceView();
        if (androidSurfaceView != null && (androidSurfaceView instanceof PlayerDisplay)) {
            ((PlayerDisplay) androidSurfaceView).resetFirstDisplay();
        }
    }

    /**
     * Returns what the app's listener returned, or false with none; a buffering start that is
     * already covered by downloaded data returns true without reaching the listener.
     */
    @Override
    public boolean onInfo(CyberPlayer player, int cd, int code) {
        // 905 carries the video rotation angle
        if (905 == cd) {
            setVideoRotation(code);
        }
        boolean callerProcessed = false;
        if (infoListener != null) {
            if (cd == MEDIA_INFO_BUFFERING_START) {
                // Recorded before filtering so onPlayingBufferCache can hold back updates for 500
                // ms after any buffering start, passed on or not.
                lastBufferingTimeMs = System.currentTimeMillis();
                int downloadPercent = getDownloadPercent();
                if (getDurationInMsec() > 0) {
                    bufferPercent = getCurrentPositionInMsec() * 100 / getDurationInMsec();
                }
                else {
                    bufferPercent = 0;
                }
                // Example: duration 200000 ms, position 50000 ms gives bufferPercent 25; with 40
                // percent downloaded the notice is swallowed, with 20 percent it goes to the
                // listener.
                if (downloadPercent > bufferPercent) {
                    return true;
                }

                callerProcessed = infoListener.onInfo(cd, code);
            }
            else {
                callerProcessed = infoListener.onInfo(cd, code);
            }
        }
        return callerProcessed;
    }

    /**
     * Returns true whenever an extend listener exists, whatever it does with the event.
     */
    @Override
    public boolean onInfoExtend(CyberPlayer player, int cd, Object param) {
        boolean callerProcessed;
        if (infoExtendListener != null) {
            infoExtendListener.onInfoExtend(cd, param);
            callerProcessed = true;
        }
        else {
            callerProcessed = false;
        }
        return callerProcessed;
    }

    /**
     * Returns true when shouldRetryOnError restarted playback or while fileCacheFailed is set;
     * otherwise reports the error, frees the surface and returns the app listener's answer, false
     * with no listener. Any Exception or Error in the process yields false.
     */
    @Override
    public boolean onError(CyberPlayer player, int cd, int code, Object extra) {
        try {
            boolean callerProcessed = true;
            String info = (String) extra;
            String key = "connect:";
            // Expects a fragment like "connect:3|" in the detail string, which adds 3 to
            // reconnectCount. If the key is missing, keyStart is -1 and substring throws, which is
            // caught and logged. A null or non-String extra throws outside this block, so the
            // outer catch returns false.
            int keyStart = info.indexOf(key);
            int barIndex = info.indexOf("|", keyStart);
            try {
                String sub = info.substring(keyStart, barIndex);
                String[] strs = sub.split(":");
                reconnectCount += Integer.parseInt(strs[1]);
            }
            catch (Exception e) {
                PlayerConfig.logInfo("BVideoView", "onError : " + info);
            }

            // The sub-error code decides retries; a successful restart returns before anything is
            // reported, so the app never sees that error.
            if (shouldRetryOnError(code)) {
                return callerProcessed;
            }

            // The detail carries the player's text followed by the server IP and the reconnect
            // total, and is used both for statistics and the JSON below.
            String detail = info + "|IP:" + serverAddress + "|total_reconnect:" + reconnectCount;
            errorOccurred = true;
            // While onFileCacheFailed runs its restart, errors are absorbed here and
            // callerProcessed stays true.
            if (!fileCacheFailed) {

                if (getContext() != null) {
                    // StatisticsManager is initialised with the context and both versions before
                    // each record, as in the other reporting paths.
                    StatisticsManager.getInstance().init(
                            getContext().getApplicationContext(),
                            BVideoView.getSDKVersion(),
                            BVideoView.getCoreVersion()
                    );
                }

                HashMap<String, String> collectInfo = new HashMap<>();

                collectInfo.put("detail", detail);
                collectInfo.put("CurrentPosition", "" + player.getCurrentPosition());
                collectInfo.put("filecache", "" + cyberPlayer.getProtocolPrivate());
                collectInfo.put("FeedVideo", "" + feedVideoInfo.getFeedVideo());

                PlayerConfig.logDebug("BVideoView", "onError decodeMode:" + decodeMode + " detail:" + detail);
                StatisticsManager.getInstance().recordVideoError(cd, currentPageUrl, decodeMode, collectInfo);
                SettingsManager.getInstance().increaseErrorCount(getContext());
                if (errorInfoListener != null) {
                    // The JSON string goes to errorInfoListener; if building it fails the app gets
                    // no detail, but the error still reaches errorListener below.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ErrorCode", cd);
                        json.put("filecache", player.getProtocolPrivate());
                        json.put("detail", detail);
                        json.put("CurrentPosition", String.valueOf(player.getCurrentPosition()));
                        json.put("SdkVersion", BVideoView.getSDKVersion());
                        json.put("CoreVersion", BVideoView.getCoreVersion());
                        json.put("URL", currentPageUrl);
                        json.put("DecodeMode", String.valueOf(decodeMode));
                        json.put("NetworkStatus", CpuAbi.getNetworkStatus(getContext()));
                        AppInfoNode.AppInfo appInfo = AppInfoNode.AppInfo.fromContext(appContext);
                        json.put("AppName", appInfo.getName());
                        json.put("VersionName", appInfo.getVersionName());
                        json.put("VersionCode", appInfo.getVersionCode());
                        json.put("time", CacheConfig.currentTimestamp());
                        errorInfoListener.onErrorInfo(json.toString());
                    }
                    catch (JSONException e) {
                        PlayerConfig.logDebug("BVideoView", "onError to json string fail");
                    }
                }
                // Counters and surface are cleared before errorListener runs, so the listener can
                // start a new source from a clean state.
                reconnectCount = 0;
                releaseCyberPlayerSurface();
                callerProcessed = errorListener != null ? errorListener.onError(cd, code) : false;
            }
            return callerProcessed;
        }
        catch (Exception e) {
            PlayerConfig.logDebug("BVideoView", "onError call fail");
        }
        catch (Error e) {
            PlayerConfig.logDebug("BVideoView", "onError call fail maybe out memory");
        }
        return false;
    }

    /**
     * Post-decrement lets each counter allow exactly its limit: with eofRetryCount at 10, ten
     * end-of-file errors restart and the eleventh does not. The counters only decrease when their
     * first condition holds. If the end-of-file restart is refused, the retryable-URL branch still
     * gets a try.
     */
    private boolean shouldRetryOnError(int extra) {
        if (extra == MEDIA_SUB_ERROR_END_OF_FILE && eofRetryCount-- > 0) {
            PlayerConfig.logWarn("BVideoView", "End of file, retry " + eofRetryCount);
            if (restart(false)) {
                return true;
            }
        }

        // Applies to any sub-error code, not only connection resets, as long as
        // CacheConfig.canRetryUrl accepts the source; three restarts at most per source.
        if (CacheConfig.canRetryUrl(dataSource) && tcpResetRetryCount-- > 0) {
            PlayerConfig.logWarn("BVideoView",
                    "onError call, now retry it extra = " + extra + " mRetryConnectionForTcpReset = " + tcpResetRetryCount);
            return restart(false);
        }
        return false;
    }

    @Override
    public void onCompletion(CyberPlayer player) {
        PlayerConfig.logInfo("BVideoView", "onCompletion called player:" + player + " this:" + this);
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    @Override
    public void onSeekComplete(CyberPlayer player) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
    }

    @Override
    public void onBufferingUpdate(CyberPlayer player, int percent) {
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(percent);
        }
    }

    /**
     * Stores the latest counts only; getDownloadPercent turns them into a percentage on demand.
     */
    @Override
    public void onDownloadUpdate(CyberPlayer p, long downloadBytes, long totalBytes) {
        downloadedBytes = downloadBytes;
        downloadTotalBytes = totalBytes;
    }

    /**
     * Computed in long before narrowing: 3000000 of 12000000 bytes gives 25; an unknown or zero
     * total gives 0.
     */
    public int getDownloadPercent() {
        if (downloadTotalBytes > 0) {
            return (int) (downloadedBytes * 100 / downloadTotalBytes);
        }
        return 0;
    }

    /**
     * The player is told the new size before the app listener, so its own surface handling is
     * updated first.
     */
    @Override
    public void onVideoSizeChanged(CyberPlayer player, int width, int height) {
        if (player != null) {
            player.onVideoSizeChanged(width, height);
        }
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(width, height);
        }
    }

    /**
     * Makes sure a surface exists and is bound before the app hears of preparation, records the
     * prepared time, then starts the extend library download if detectExtendLib flagged it.
     */
    @Override
    public void onPrepared(CyberPlayer player) {
        PlayerConfig.logInfo("BVideoView", "onPrepared mCyberPlayerSurface:" + cyberPlayerSurface);
        ensurePlayerSurface();
        if (cyberPlayerSurface != null) {
            cyberPlayerSurface.resetFirstDisplay();
        }

        if ((player != null) && (player.getMediaInfoManager() != null)) {
            player.getMediaInfoManager().setPreparedTime(SystemClock.elapsedRealtime());
        }

        if (preparedListener != null) {
            preparedListener.onPrepared();
        }

        if (cyberPlayer != null && extendLibNeedsUpdate) {
            cyberPlayer.startDownloadExtendLib();
        }
    }

    /**
     * Ignores completions from a player this view no longer holds; the app listener runs first,
     * then cleanup depends on playEnd.
     */
    @Override
    public void OnCompletionWithParam(CyberPlayer player, int playEnd) {
        if (player == cyberPlayer) {
            if (completionWithParamListener != null) {
                completionWithParamListener.OnCompletionWithParam(playEnd);
            }
        }

        if (player == cyberPlayer) {
            // A positive playEnd reports the end position in whole seconds through onInfo, stores
            // it with the feed timing, writes statistics and then destroys the playback state.
            if (0 < playEnd) {
                int curpos = getCurrentPosition();
                onInfo(player, MEDIA_INFO_VIDEO_PLAYED_END_POSITION, curpos);

                VideoMediaInfoManager videoMediaInfoManager = player.getMediaInfoManager();
                if (videoMediaInfoManager != null && player != null) {
                    videoMediaInfoManager.setPlayedTime(curpos);
                    videoMediaInfoManager.setFeedTimeInfo(feedVideoInfo);
                }

                writeMediaInfo(player);
                destroy();
            }
            else {
                // Other values only release the surface, keeping decode-mode state for a later
                // start.
                releaseCyberPlayerSurface();
            }

            // onCollectEnd runs on both paths, after statistics have been written.
            VideoMediaInfoManager videoMediaInfoManager = player.getMediaInfoManager();
            if (videoMediaInfoManager != null) {
                videoMediaInfoManager.onCollectEnd();
            }
        }
    }

    /**
     * Writes nothing unless the media info manager knows the play URL; the real played time is
     * also sent to the app as MEDIA_INFO_VIDEO_REAL_PLAYED_TIME through onInfoExtend.
     */
    private void writeMediaInfo(CyberPlayer player) {
        if (player != null) {
            PlayerConfig.logInfo("BVideoView", "startToWriteMediaInfo currentPosition:" + getCurrentPosition());
            VideoMediaInfoManager videoMediaInfoManager = player.getMediaInfoManager();
            if ((videoMediaInfoManager != null) && (videoMediaInfoManager.getPlayUrl() != null)) {
                videoMediaInfoManager.onCompletePlaying();
                if (0 < videoMediaInfoManager.getRealPlayedTime()) {
                    onInfoExtend(player,
                            MEDIA_INFO_VIDEO_REAL_PLAYED_TIME,
                            videoMediaInfoManager.getRealPlayedTime());
                }

                if (getContext() != null) {
                    StatisticsManager.getInstance().init(
                            getContext().getApplicationContext(), 
                            BVideoView.getSDKVersion(),
                            BVideoView.getCoreVersion()
                    );
                }

                // SettingsManager decides from the context and the log file path whether this
                // record may be written.
                if (SettingsManager.getInstance().canWriteMediaInfo(getContext(), StatisticsManager.getInstance().getLogFilePath())) {
                    videoMediaInfoManager.setBlockedPageUrl(currentPageUrl);

                    if (player.isUseHwDecoder()) {
                        videoMediaInfoManager.setMediaCodecState(player.isMediaCodecReady() ? 1 : 0);
                        int hwSurfaceState = player.isHwSurfaceReady() ? 1 : 0;
                        // Hardware surface state is 2 when no surface is ready, otherwise 1 or 0
                        // from the player's own view of its hardware surface.
                        videoMediaInfoManager.setHwSurfaceState(!surfaceReady ? 2 : hwSurfaceState);
                    }
                    StatisticsManager.getInstance().recordFormatInfo(currentPageUrl, decodeMode,
                            videoMediaInfoManager.getTotalInfo(), player.getProtocolPrivate());
                }
            }
        }
    }

    @Override
    public void onNetworkSpeedUpdate(CyberPlayer p, int speedKBps) {
        if (networkSpeedListener != null) {
            networkSpeedListener.onNetworkSpeedUpdate(speedKBps);
        }
    }

    /**
     * Forwards a buffer-cache percentage only when more than 500 ms have passed since the last
     * buffering start and downloaded data does not exceed the played share measured then.
     */
    @Override
    public void onPlayingBufferCache(CyberPlayer p, int percent) {
        if (playingBufferCacheListener != null) {
            if (System.currentTimeMillis() - lastBufferingTimeMs > 500 &&
                    getDownloadPercent() <= bufferPercent) {
                playingBufferCacheListener.onPlayingBufferCache(percent);
            }
        }
    }

    public interface OnCompletionWithParamListener {
        void OnCompletionWithParam(int playEnd);
    }


    /**
     * Picks the decode mode once per probe cycle and marks it probed; the caller applies the
     * result with applyDecodeMode.
     */
    private int probeDecodeMode() {
        PlayerConfig.logInfo("cyberplayer", "probe decode mode mDecodeMode:" + decodeMode);
        int mode = decodeMode;
        if (!decodeModeProbed) {
            PlayerConfig.logError("BVideoView",
                    "device info sdk_int:" + Build.VERSION.SDK_INT + " HARDWARE:" +
                            Build.HARDWARE + " DEVICE:" + Build.DEVICE + " MODEL:" +
                            Build.MODEL + " FINGER:" + Build.FINGERPRINT);
            // Before JELLY_BEAN a hardware choice becomes DECODE_SW at once, skipping settings and
            // device checks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && mode == DECODE_HW_AUTO) {
                mode = DECODE_SW;
                decodeModeProbed = true;
                return mode;
            }
            // With PlayerConfig.reservedValue at -1 the mode comes from settings; any other value
            // is used directly and only the checks below can change it.
            if (PlayerConfig.reservedValue == -1) {
                int cloudDecodeMode = SettingsManager.getInstance().getCloudDecodeMode(getContext());
                PlayerConfig.logInfo("cyberplayer", "VideoCloudSettings decodeMode:" + cloudDecodeMode);
                if (cloudDecodeMode != -1) {
                    mode = cloudDecodeMode;
                }
                // requestedDecodeMode starts as DECODE_HW_AUTO, so a valid request replaces the
                // cloud value and DECODE_SW from either side wins after that: cloud 0 with request
                // 2 gives 2, cloud 1 with request 2 gives 1.
                if (requestedDecodeMode == DECODE_SW || requestedDecodeMode == DECODE_HW_AUTO ||
                        requestedDecodeMode == DECODE_SYSTEM) {
                    mode = requestedDecodeMode;
                }
                if (cloudDecodeMode == DECODE_SW || requestedDecodeMode == DECODE_SW) {
                    mode = DECODE_SW;
                }
            }
            else {
                mode = PlayerConfig.reservedValue;
            }

            // A hardware choice drops to software when the device checker needs software decoding
            // or has marked the device incompatible.
            if (mode == DECODE_HW_AUTO && (
                    HwDecodeDeviceChecker.getInstance().needsSoftwareDecode(getContext()) ||
                            HwDecodeDeviceChecker.getInstance().isDeviceHwIncompatible(getContext()))) {
                PlayerConfig.logInfo("cyberplayer", "probeDecodeMode is in hardware black list.");
                mode = DECODE_SW;
            }

            // A failed MediaCodec creation forces software regardless of the earlier choice.
            if (MediaCodecProvider.enabled) {
                if (MediaCodecProvider.getInstance().isCreateFailed()) {
                    PlayerConfig.logInfo("cyberplayer", "probeDecodeMode mediacodec create failed use sw.");
                    mode = DECODE_SW;
                }
            }

            // Any value outside 0 to 2, such as an unexpected reservedValue, falls back to the
            // current decodeMode.
            if ((mode != DECODE_SYSTEM) && (mode != DECODE_SW) && (mode != DECODE_HW_AUTO)) {
                mode = decodeMode;
            }
            decodeModeProbed = true;
        }
        PlayerConfig.logInfo("cyberplayer", "probe decode mode is:" + mode);
        return mode;
    }

    /**
     * Called from both prepareAsync and start; an existing player of the right kind is reused,
     * because the create methods build only when their field is null.
     */
    private void tryCreatePlayer() {
        PlayerConfig.logInfo("BVideoView",
                "tryCreatePlayer CyberPlayerHelper.sPlayerType:" + PlayerConfig.reservedValue +
                        " mInitedDecodeMode:" + decodeModeProbed);
        CyberPlayerLoader.getInstance().loadLibs();
        int decodeMode = probeDecodeMode();
        applyDecodeMode(decodeMode);
        PlayerConfig.logInfo("BVideoView", "tryCreatePlayer decodeMode:" + decodeMode);
        boolean versionOk = true;
        String sdkVersion = getSDKVersion();
        PlayerConfig.logInfo("cyberplayer", "SDK version:" + sdkVersion);

        String nativeVersion = getCoreVersion();
        PlayerConfig.logInfo("cyberplayer", "Core version:" + nativeVersion);
        // Versions are compared only when the base library is loaded and a native mode was chosen;
        // a mismatch posts message 0 and sends the choice to the AndroidPlayer below.
        if (CyberPlayerLoader.getInstance().isBaseLibLoaded() &&
                (decodeMode == DECODE_HW_AUTO || decodeMode == DECODE_SW)) {
            if (!sdkCoreVersionMatch(sdkVersion, nativeVersion)) {
                Message message = Message.obtain(handler, 0);
                handler.sendMessage(message);
                versionOk = false;
            }
        }
        // A native mode without the base library, or with mismatched versions, falls back to the
        // AndroidPlayer, as does DECODE_SYSTEM.
        if (decodeMode == DECODE_HW_AUTO) {
            if (!CyberPlayerLoader.getInstance().isBaseLibLoaded() || !versionOk) {
                createAndroidPlayer();
            }
            else {
                // The mode is switched before createCyberPlayer so the player is built for it, and
                // the surface is ensured afterwards because switchDecodeMode does not build one
                // when the mode is unchanged.
                switchDecodeMode(DECODE_HW_AUTO);
                createCyberPlayer();
                ensurePlayerSurface();
            }
        }
        else if (decodeMode == DECODE_SYSTEM) {
            createAndroidPlayer();
        }
        else if (decodeMode == DECODE_SW) {
            if (!CyberPlayerLoader.getInstance().isBaseLibLoaded() || !versionOk) {
                createAndroidPlayer();
            }
            else {
                switchDecodeMode(DECODE_SW);
                createCyberPlayer();
                ensurePlayerSurface();
            }
        }
    }

    private boolean sdkCoreVersionMatch(String sdk, String core) {
        if (TextUtils.isEmpty(sdk) || TextUtils.isEmpty(core)) {
            return false;
        }
        String[] ver_sdk = sdk.split("\\.");
        String[] ver_core = core.split("\\.");
        if (ver_sdk.length != 4 || ver_core.length != 4) {
            return false;
        }
        return ver_sdk[0].equalsIgnoreCase(ver_core[0]) &&
                ver_sdk[1].equalsIgnoreCase(ver_core[1]) &&
                ver_sdk[2].equalsIgnoreCase(ver_core[2]);
    }

    /**
     * Stops before releasing, then drops the surface as well, so the next player starts without
     * the old surface.
     */
    private void releaseCyberPlayer() {
        if (cyberPlayer != null) {
            cyberPlayer.stop();
            cyberPlayer.release();
            cyberPlayer = null;
        }
        releaseCyberPlayerSurface();
    }

    private void releaseCyberPlayerSurface() {
        PlayerConfig.logInfo("BVideoView",
                "releaseCyberPlayerSurface called mCyberPlayerSurface:" + cyberPlayerSurface);
        // Removed from the layout first, then unbound from the player, then its listener and
        // holder callback are cleared and the surface is released.
        if (cyberPlayerSurface != null) {
            if (cyberPlayerSurface.getParent() != null) {
                removeView(cyberPlayerSurface);
            }
            if (cyberPlayer != null) {
                // The player is unbound only when it still shows this surface, leaving any other
                // display it holds untouched.
                if (cyberPlayer.getDisplay() == cyberPlayerSurface) {
                    cyberPlayer.setDisplay(null);
                    cyberPlayer.setMediaCodecSurface(null);
                }
            }
            cyberPlayerSurface.setHwSurfaceStatusListener(null);
            cyberPlayerSurface.getHolder().removeCallback(this);
            cyberPlayerSurface.release();
            cyberPlayerSurface = null;
        }
    }

    /**
     * The threshold comes from the "minimum_free_space" setting with CacheConfig.MIN_SPACE as
     * default; zero or negative becomes 536870912 bytes, and free space must be strictly greater.
     */
    private boolean hasEnoughSpace() {
        long threshold = CacheConfig.MIN_SPACE;
        long space = SettingsManager.getInstance().getLong(getContext(), "minimum_free_space", threshold);
        if (space <= 0) {
            space = 1024 * 1024 * 512;
        }
        return CacheConfig.getFreeSpace() > space;
    }

    /**
     * File caching needs a non-empty URL that is not M3U8, enough free space, no black-listing for
     * this URL and extraCacheKey, and storage permission; any missing condition gives false.
     */
    private boolean needUseFilecache(String url) {
        boolean ret = false;
        if (url != null && url.length() > 0) {
            boolean notM3U8 = !CacheConfig.isM3u8(url);
            boolean enoughSpace = hasEnoughSpace();
            boolean isBlackUrl = SettingsManager.getInstance().isBlackUrl(getContext(), url, extraCacheKey);
            boolean dragToBlack = isBlackUrl ? true : false;
            boolean hasStoragePermission = hasStoragePermission();
            PlayerConfig.logInfo("BVideoView", "needUseFilecache mCurrentPageURL:" + currentPageUrl);
            PlayerConfig.logInfo("BVideoView",
                    "needUseFilecache notM3u8:" + notM3U8 + " enoughSpace:" + enoughSpace +
                            " isBlackUrl:" + isBlackUrl + " dragToBlack:" + dragToBlack +
                            " hasStoragePermission:" + hasStoragePermission);
            if (notM3U8 && enoughSpace && !dragToBlack && hasStoragePermission) {
                return true;
            }
        }
        return ret;
    }

    /**
     * Both read and write external storage permissions must be granted to this package; a missing
     * package manager or an exception yields false.
     */
    private boolean hasStoragePermission() {
        boolean ret = false;
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
            try {
                if (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                            appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED &&
                    pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    ret = true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Builds a CyberPlayer only when none exists and replays all stored settings onto it, so
     * players rebuilt by restart behave like the first one.
     */
    private void createCyberPlayer() {
        PlayerConfig.logInfo("BVideoView", "createCyberPlayer called mCyberPlayer:" + cyberPlayer);
        // The AndroidPlayer is torn down first, even when the build below fails.
        releaseAndroidPlayer();
        if (cyberPlayer == null) {
            if (decodeMode == DECODE_SW) {
                cyberPlayer = new CyberPlayer(appContext);
            }
            else if (decodeMode == DECODE_HW_AUTO) {
                cyberPlayer = new CyberHwPlayer(appContext);
            }
            else {
                Log.e("BVideoView", "create player error");
                return;
            }

            cyberPlayer.getMediaInfoManager().setStatsListener(playStats);
            // File cache is used only when PlayerConfig.reservedSwitch is 1, settings enable it,
            // needUseFilecache accepts the source, no file-cache failure restart is running and
            // the stream is not live.
            if (PlayerConfig.reservedSwitch == 1
                    && SettingsManager.getInstance().isFileCacheEnabled(getContext())
                    && needUseFilecache(dataSource)
                    && !fileCacheFailed && !liveStream) {
                cyberPlayer.setProtocolPrivate(true);
                PlayerConfig.logInfo("BVideoView", "**** USE FILE CACHE !!!");
            }
            else {
                cyberPlayer.setProtocolPrivate(false);
                PlayerConfig.logInfo("BVideoView", "**** NO USE FILE CACHE !!!");
            }
            cyberPlayer.setDecodeMode(decodeMode);
            cyberPlayer.setExtendDownloadUrl(extendDownloadUrl);

            cyberPlayer.setExtendLibRootPath(extendLocalPath);
            cyberPlayer.setNativeLogLevel(PlayerConfig.logLevel);
            cyberPlayer.setEnableDolby(dolbyEnabled);
            // This view handles every player callback and forwards the relevant ones to the app's
            // listeners.
            cyberPlayer.setOnPreparedListener(this);
            cyberPlayer.setOnCompletionListener(this);
            cyberPlayer.setOnBufferingUpdateListener(this);
            cyberPlayer.setOnSeekCompleteListener(this);
            cyberPlayer.setOnVideoSizeChangedListener(this);
            cyberPlayer.setOnErrorListener(this);
            cyberPlayer.setOnInfoListener(this);
            cyberPlayer.setOnInfoExtendListener(this);
            cyberPlayer.setOnPlayingBufferCacheListener(this);
            cyberPlayer.setOnNetworkSpeedListener(this);
            cyberPlayer.setOnCompletionWithParamListener(this);
            cyberPlayer.setOnHwDecodeModeStatusListener(this);
            cyberPlayer.setOnCyberPlayStatusListener(this);
            cyberPlayer.setFileCacheStatusListener(this);
            cyberPlayer.setIsAudioDisable(audioDisabled);
            cyberPlayer.muteOrUnmuteAudio(audioMuted);
            cyberPlayer.setOptions(options);
            cyberPlayer.setHttpDNS(httpDNS);
            cyberPlayer.setLiveStream(liveStream);
            // Each stored playback option is sent again, so options set before creation or before
            // a restart still apply.
            for (Map.Entry<String, String> option : playbackOptions.entrySet()) {
                cyberPlayer.setPlaybackOption(option.getKey(), option.getValue());
            }

            cyberPlayer.setOnExtendDownloadCompleteListener(new VideoViewDownloadListener(this));

            VideoMediaInfoManager videoInfoManager = cyberPlayer.getMediaInfoManager();
            if (videoInfoManager != null) {
                videoInfoManager.setFeedTimeInfo(feedVideoInfo);
            }

            if (!TextUtils.isEmpty(userAgent)) {
                cyberPlayer.setUserAgent(userAgent);
            }
            if (!TextUtils.isEmpty(customHttpHeader)) {
                cyberPlayer.setCustomHttpHeader(customHttpHeader);
            }
            if (!TextUtils.isEmpty(referer)) {
                cyberPlayer.setReferer(referer);
            }

            // The data source comes last, after headers, user agent and referer are in place.
            if (!TextUtils.isEmpty(dataSource)) {
                cyberPlayer.setDataSource(dataSource);
            }
        }
    }

    /**
     * Releases both kinds of surface while leaving the players allocated.
     */
    public void releaseSurfaceView() {
        releaseCyberPlayerSurface();
        releaseAndroidSurfaceView();
    }

    /**
     * A PlayerDisplay is released before it is removed from the layout and loses its holder
     * callback.
     */
    private void releaseAndroidSurfaceView() {
        if (androidSurfaceView != null) {
            if (androidSurfaceView instanceof PlayerDisplay) {
                ((PlayerDisplay) androidSurfaceView).release();
            }
            if (androidSurfaceView.getParent() != null) {
                removeView(androidSurfaceView);
            }
            androidSurfaceView.getHolder().removeCallback(this);
            androidSurfaceView = null;
        }
    }

    /**
     * Stops before releasing and then drops the surface view, so a later AndroidPlayer gets a
     * fresh view.
     */
    private void releaseAndroidPlayer() {
        if (androidPlayer != null) {
            androidPlayer.stop();
            androidPlayer.release();
            androidPlayer = null;
        }
        releaseAndroidSurfaceView();
    }

    /**
     * Builds and registers a view only when none exists; createAndroidPlayer is the caller that
     * then adds it to the layout.
     */
    private void createAndroidSurfaceView() {
        if (androidSurfaceView == null) {
            VideoViewRegistry.getInstance().releaseOtherViews(BVideoView.this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                androidSurfaceView = new SurfaceView(getContext());
            }
            else {
                androidSurfaceView = new PlayerDisplay(getContext());
            }
            androidSurfaceView.getHolder().addCallback(this);
            VideoViewRegistry.getInstance().addView(BVideoView.this);
        }
    }

    /**
     * Releases the CyberPlayer and its surface, then builds and wires an AndroidPlayer with the
     * stored mute flag, headers, source and scale mode; an existing AndroidPlayer is kept as is.
     */
    private void createAndroidPlayer() {
        releaseCyberPlayer();
        createAndroidSurfaceView();
        if (androidPlayer == null) {
            androidPlayer = new AndroidPlayer(appContext);
            androidPlayer.setPreparedListener((AndroidPlayer.PreparedListener) this);
            androidPlayer.setCompletionListener((AndroidPlayer.CompletionListener)this);
            androidPlayer.setBufferingListener((AndroidPlayer.BufferingListener)this);
            androidPlayer.setSeekCompleteListener((AndroidPlayer.SeekCompleteListener)this);
            androidPlayer.setVideoSizeListener((AndroidPlayer.VideoSizeListener)this);
            androidPlayer.setErrorListener((AndroidPlayer.ErrorListener)this);
            androidPlayer.setInfoListener((AndroidPlayer.InfoListener)this);
            androidPlayer.setMuted(audioMuted);
            if (!TextUtils.isEmpty(userAgent)) {
                androidPlayer.setUserAgent(userAgent);
            }
            if (!TextUtils.isEmpty(customHttpHeader)) {
                androidPlayer.setCustomHttpHeader(customHttpHeader);
            }
            if (!TextUtils.isEmpty(dataSource)) {
                androidPlayer.setDataSource(dataSource);
            }
            // Before ICE_CREAM_SANDWICH the player takes the raw holder, after that the
            // PlayerDisplay object, matching the view type chosen in createAndroidSurfaceView.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                androidPlayer.setSurfaceHolder(androidSurfaceView.getHolder());
            }
            else {
                androidPlayer.setDisplay((PlayerDisplay)androidSurfaceView);
            }
            androidPlayer.setScaleMode(videoScalingMode);
            if (androidSurfaceView != null && androidSurfaceView.getParent() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                addView(androidSurfaceView, params);
            }
        }
    }

    /**
     * Values outside 0 to 2 are ignored; before JELLY_BEAN hardware is stored as software, and a
     * live CyberPlayer is told the result.
     */
    private void applyDecodeMode(int preferredDecodeMode) {
        if (preferredDecodeMode == DECODE_SW || preferredDecodeMode == DECODE_SYSTEM ||
                preferredDecodeMode == DECODE_HW_AUTO) {
            decodeMode = preferredDecodeMode;
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (preferredDecodeMode == DECODE_HW_AUTO) {
                    decodeMode = DECODE_SW;
                }
            }
            if (cyberPlayer != null) {
                cyberPlayer.setDecodeMode(decodeMode);
            }
        }
    }

    /**
     * When the mode changed since the surface was built, a move to software with an existing
     * surface only switches it to render type 1; any other change rebuilds the surface and pushes
     * the known video size to it.
     */
    private void switchDecodeMode(int preferredDecodeMode) {
        applyDecodeMode(preferredDecodeMode);
        if (lastDecodeMode != decodeMode) {
            PlayerConfig.logInfo("BVideoView", "mode has changed check surfaceview.");
            if (cyberPlayerSurface != null && decodeMode == DECODE_SW) {
                cyberPlayerSurface.setRenderSurfaceType(1);
            }
            else {
                createSurfaceView();
                updateVideoSize();
            }
            lastDecodeMode = decodeMode;
        }
    }

    /**
     * Each setter below stores the value first so a later player gets it, then pushes it to
     * whichever player exists.
     */
    public void setUserAgent(String ua) {
        PlayerConfig.logInfo("BVideoView", "setUserAgent : " + ua);
        userAgent = ua;
        if (cyberPlayer != null) {
            cyberPlayer.setUserAgent(userAgent);
        }
        else if (androidPlayer != null) {
            androidPlayer.setUserAgent(userAgent);
        }
    }

    public void setCustomHttpHeader(String header) {
        customHttpHeader = header;
        if (cyberPlayer != null) {
            cyberPlayer.setCustomHttpHeader(customHttpHeader);
        }
        else if (androidPlayer != null) {
            androidPlayer.setCustomHttpHeader(customHttpHeader);
        }
    }

    /**
     * Only the CyberPlayer takes a referer; the AndroidPlayer never receives one.
     */
    public void setReferer(String referer) {
        this.referer = referer;
        if (cyberPlayer != null) {
            cyberPlayer.setReferer(this.referer);
        }
    }

    /**
     * key must be non-null; only "key-referer", in any case, has an effect.
     */
    public void setParametKey(String key, String value) {
        if (key.equalsIgnoreCase("key-referer")) {
            setReferer(value);
        }
    }

    public void setEnableDolby(boolean enable) {
        dolbyEnabled = enable;
        if (cyberPlayer != null) {
            cyberPlayer.setEnableDolby(dolbyEnabled);
        }
    }

    /**
     * A snapshot needs a ready, error-free hardware surface.
     */
    private boolean canTakeSnapshot() {
        return surfaceReady && !errorOccurred
                && cyberPlayerSurface != null && cyberPlayerSurface.isHwSurface();
    }

    /**
     * Returns true when the request was accepted; with a null listener or no CyberPlayer it
     * returns false without calling the listener. In hardware mode a refused request calls the
     * listener with null at once.
     */
    public boolean takeSnapshotAsync(OnSnapShotCompleteListener listener) {
        boolean ret= false;
        if (listener != null && cyberPlayer != null) {
            if (decodeMode == DECODE_HW_AUTO) {
                PlayerConfig.logInfo("BVideoView", "takeSnapshotAsync in hardware decode mode");
                if (!canTakeSnapshot()) {
                    PlayerConfig.logInfo("BVideoView", "takeSnapshot, fail!");
                    listener.onSnapShotComplete(null);
                }
                else {
                    synchronized (snapShotListeners) {
                        // Only the first waiting listener triggers a capture; later ones queue
                        // behind it and share that frame.
                        if (snapShotListeners.isEmpty()) {
                            cyberPlayerSurface.takeSnapShot();
                        }
                        snapShotListeners.add(listener);
                        ret = true;
                    }
                }
            }
            else {
                PlayerConfig.logInfo("BVideoView", "takeSnapshot in soft decode mode");
                // In software mode the snapshot is delivered from a background task, so the
                // listener may run off the calling thread.
                TaskExecutor.getInstance().execute(new SnapshotDeliveryTask(this, listener));
                ret = true;
            }
        }
        return ret;
    }

    public interface OnSnapShotCompleteListener {
        void onSnapShotComplete(android.graphics.Bitmap bitmap);
    }

    /**
     * Expects both library files directly inside path, joined with the platform separator.
     */
    public static void setNativeLibsDirectory(String path) {
        loadLibs(path + File.separator + "libcyberplayer.so",
                path + File.separator + "libcyberplayer-core.so");
    }

    public static void setNativeLibsFileName(String baseLibName, String coreLibName) {
        loadLibs(baseLibName, coreLibName);
    }

    public static String getSDKVersion() {
        return "5.7.2.30";
    }

    public static String getCoreVersion() {
        return CyberPlayerLoader.getInstance().isBaseLibLoaded() ? CyberPlayer.getNativeVersion() : "0.0.0.0";
    }

    public static class NetworkStatistic {
        public NetworkStatistic(long begin, long end) {
            this.begin = begin;
            this.end = end;
        }

        public long begin;

        public long end;
    }

    /**
     * Stored for players and surfaces built later; only a live CyberPlayer is updated now.
     */
    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
        if (cyberPlayer != null) {
            cyberPlayer.setVideoScalingMode(videoScalingMode);
        }
    }

    public void setVideoRotation(float r) {
        videoRotation = r;
        if (cyberPlayer != null) {
            cyberPlayer.setVideoRotation(videoRotation);
        }
    }

    public void setDataSource(String path) {
        if (path != null && path.startsWith("file:///") && !new File(path.substring("file://".length())).exists()) {
            handler.sendEmptyMessage(1);
            dataSource = null;
        }
        else if (dataSource != null && dataSource.equals(path)) {
            PlayerConfig.logInfo("BVideoView", "setDataSource same path return");
        }
        else {
            tcpResetRetryCount = tcpResetRetryLimit;
            eofRetryCount = eofRetryLimit;
            dataSource = path;
            if (cyberPlayer != null) {
                cyberPlayer.setDataSource(dataSource);
            }
            else if (androidPlayer != null) {
                androidPlayer.setDataSource(dataSource);
            }
            isFirstStartPlay = false;
            isRestarting = false;
            downloadedBytes = 0;
            downloadTotalBytes = 0;
        }
    }

    public void setVideoPath(String path) {
        setDataSource(path);
    }

    public void setCurrentPageURL(String url) {
        currentPageUrl = url;
    }

    /**
     * Does nothing without a source; otherwise picks or builds the backend and prepares it
     * asynchronously.
     */
    public void prepareAsync() {
        if (dataSource != null) {
            PlayerConfig.logInfo("BVideoView", "prepareAsync called");
            tryCreatePlayer();
            if (cyberPlayer != null) {
                PlayerConfig.logInfo("BVideoView", "prepareAsync this:" + this + " mCyberPlayer:" + cyberPlayer);
                cyberPlayer.prepareAsync();
            }
            else if (androidPlayer != null) {
                androidPlayer.prepareAsync();
            }
        }
    }

    /**
     * The first start of a source records the library load time and start time for statistics;
     * every call clears errorOccurred and goes through tryCreatePlayer, so resume and restart
     * reuse or rebuild the player as needed.
     */
    public void start() {
        PlayerConfig.logInfo("BVideoView", "start called mIsFirstStartPlay:" + isFirstStartPlay);
        boolean isNewStart = false;
        long startPlayTime = -1;
        if (!isFirstStartPlay) {
            isFirstStartPlay = true;
            isNewStart = true;
            startPlayTime = SystemClock.elapsedRealtime();
            playStats.record(1, loadLibCostTime);
            playStats.mark(2);
        }

        errorOccurred = false;
        tryCreatePlayer();
        PlayerConfig.logInfo("BVideoView", "start this:" + this + " mCyberPlayer:" + cyberPlayer);
        if (cyberPlayer != null) {
            if (isNewStart && (cyberPlayer.getMediaInfoManager() != null)) {
                cyberPlayer.getMediaInfoManager().setStartPlayTime(getContext(), startPlayTime);
            }

            // Play counts rise only for a player in state 0 that is not being restarted, so a
            // restart does not count as a new play.
            if (!isRestarting && cyberPlayer.getState() == 0) {
                SettingsManager.getInstance().setCoreVersion(getContext(), getCoreVersion());
                SettingsManager.getInstance().increasePlayCount(getContext());

                if (feedVideoInfo.getFeedVideo()) {
                    PlayerConfig.logInfo("BVideoView", "CyberPlayer, This is feed video so PV +1");
                    SettingsManager.getInstance().increaseFeedPlayCount(getContext());
                }
            }

            // In state 0 the first-frame tracking of the surface is reset before playback begins.
            if (cyberPlayer.getState() == 0 && cyberPlayerSurface != null) {
                cyberPlayerSurface.resetFirstDisplay();
            }

            cyberPlayer.start();
        }
        else if (androidPlayer != null) {

            if (!isRestarting && (androidPlayer.playerState == 0)) {
                SettingsManager.getInstance().setCoreVersion(getContext(), getCoreVersion());
                SettingsManager.getInstance().increasePlayCount(getContext());

                if (feedVideoInfo.getFeedVideo()) {
                    PlayerConfig.logInfo("BVideoView", "AndroidPlayer, This is feed video so PV +1");
                    SettingsManager.getInstance().increaseFeedPlayCount(getContext());
                }
            }

            if (androidPlayer.playerState == 0) {
                if (androidSurfaceView != null && (androidSurfaceView instanceof PlayerDisplay)) {
                    ((PlayerDisplay) androidSurfaceView).resetFirstDisplay();
                }
            }
            androidPlayer.start();
        }
    }

    public void resume() {
        start();
    }

    /**
     * If the player has stopped or is absent, decode-mode state is reset so the next start probes
     * again, and the surface is released; otherwise the surface is unbound and reset in place, and
     * ensurePlayerSurface re-registers it later.
     */
    private void destroy() {
        PlayerConfig.logInfo("BVideoView", "destroy called this:" + this);
        errorOccurred = false;
        isFirstStartPlay = false;
        if (cyberPlayer != null) {
            PlayerConfig.logInfo("BVideoView", "destroy called mCyberPlayer.isPlayerStoped():" + cyberPlayer.isPlayerStoped());
        }

        if ((cyberPlayer != null && cyberPlayer.isPlayerStoped()) || cyberPlayer == null) {
            decodeModeProbed = false;
            decodeMode = DECODE_HW_AUTO;
            lastDecodeMode = DECODE_HW_AUTO;
            surfaceReady = false;
            if (cyberPlayer != null) {
                cyberPlayer.setDisplay(null);
                cyberPlayer.setMediaCodecSurface(null);
            }
            releaseCyberPlayerSurface();
        }
        else {
            if (cyberPlayer != null) {
                cyberPlayer.setDisplay(null);
                cyberPlayer.setMediaCodecSurface(null);
            }
            if (cyberPlayerSurface != null) {
                cyberPlayerSurface.getHolder().removeCallback(this);
                cyberPlayerSurface.reset();
            }
        }
    }

    /**
     * A CyberPlayer is only stopped and kept, while an AndroidPlayer is released entirely together
     * with its view.
     */
    public void stop() {
        PlayerConfig.logInfo("BVideoView", "stop this:" + this);
        playStats.mark(8);
        if (cyberPlayer != null) {
            cyberPlayer.stop();
        }
        else if (androidPlayer != null) {
            releaseAndroidPlayer();
        }
    }

    public void stopPlayback() {
        stop();
    }

    public void pause() {
        if (cyberPlayer != null) {
            cyberPlayer.pause();
        }
        else if (androidPlayer != null) {
            androidPlayer.pause();
        }
    }

    public int getVideoWidth() {
        int ret = 0;
        if (cyberPlayer != null) {
            ret = cyberPlayer.getVideoWidth();
        }
        else if (androidPlayer != null) {
            ret = androidPlayer.getVideoWidth();
        }
        return ret;
    }

    public int getVideoHeight() {
        int ret = 0;
        if (cyberPlayer != null) {
            ret = cyberPlayer.getVideoHeight();
        }
        else if (androidPlayer != null) {
            ret = androidPlayer.getVideoHeight();
        }
        return ret;
    }

    public boolean isPlaying() {
        boolean ret = false;
        if (cyberPlayer != null) {
            ret = cyberPlayer.isPlaying();
        }
        else if (androidPlayer != null) {
            ret = androidPlayer.isPlaying();
        }
        return ret;
    }

    /**
     * Ignored for live streams.
     */
    public void seekToInMsec(int msec) {
        if (!liveStream) {
            if (cyberPlayer != null) {
                cyberPlayer.seekTo(msec);
            }
            else if (androidPlayer != null) {
                androidPlayer.seekTo(msec);
            }
        }
    }

    /**
     * Seconds to milliseconds, truncated: 12.5 becomes 12500 and 0.0009 becomes 0.
     */
    public void seekTo(double second) {
        seekToInMsec((int) (second * 1000));
    }

    public int getCurrentPositionInMsec() {
        int ret = 0;
        if (cyberPlayer != null) {
            ret = cyberPlayer.getCurrentPosition();
        }
        else if (androidPlayer != null) {
            ret = androidPlayer.getCurrentPosition();
        }
        return ret;
    }

    /**
     * Whole seconds, truncated: 12999 ms gives 12.
     */
    public int getCurrentPosition() {
        return getCurrentPositionInMsec() / 1000;
    }

    public int getDurationInMsec() {
        int ret = 0;
        if (cyberPlayer != null) {
            ret = cyberPlayer.getDuration();
        }
        else if (androidPlayer != null) {
            ret = androidPlayer.getDuration();
        }
        return ret;
    }

    public int getDuration() {
        return getDurationInMsec() / 1000;
    }

    public int getDuration(int precisionInMS) {
        return getDuration();
    }

    /**
     * Stops and frees whichever player exists, then drops all app listeners and stored playback
     * options, so this view reports nothing more until listeners are set again.
     */
    public void release() {
        PlayerConfig.logInfo("BVideoView", "release called");
        if (cyberPlayer != null) {
            cyberPlayer.stop();
            cyberPlayer.release();
            cyberPlayer = null;
        }
        else if (androidPlayer != null) {
            androidPlayer.release();
            androidPlayer = null;
        }

        preparedListener = null;
        completionListener = null;
        bufferingUpdateListener = null;
        videoSizeChangedListener = null;
        seekCompleteListener = null;
        errorListener = null;
        infoListener = null;
        errorInfoListener = null;
        fileCacheListener = null;
        networkSpeedListener = null;
        infoExtendListener = null;
        playingBufferCacheListener = null;
        completionWithParamListener = null;
        playbackOptions.clear();
    }

    public void reset() {
        if (cyberPlayer != null) {
            cyberPlayer.reset();
        }
        else if (androidPlayer != null) {
            androidPlayer.reset();
        }
    }

    /**
     * Only records the request and forces a new probe; the current player keeps its mode until the
     * next player creation.
     */
    public void setDecodeMode(int mode) {
        requestedDecodeMode = mode;
        decodeModeProbed = false;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    /**
     * A size is pushed only when both dimensions are known, that is non-zero.
     */
    private void updateVideoSize() {
        if (cyberPlayer != null && cyberPlayerSurface != null) {
            if (cyberPlayer.getVideoWidth() != 0 && cyberPlayer.getVideoHeight() != 0) {
                cyberPlayerSurface.onVideoSizeChanged(cyberPlayer.getVideoWidth(),
                        cyberPlayer.getVideoHeight());
            }
        }
    }

    /**
     * Makes sure a CyberPlayer surface exists, matches the decode mode, sits in the layout and is
     * bound to the player.
     */
    private void ensurePlayerSurface() {
        PlayerConfig.logInfo("BVideoView", "ensureCyberPlayerSurface called");
        if (cyberPlayerSurface == null) {
            createSurfaceView();
            updateVideoSize();
        }

        if (cyberPlayerSurface == null) {
            PlayerConfig.logError("BVideoView", "ensureCyberPlayerSurface called mCyberPlayerSurface null !!!!");
            return;
        }

        // A surface reset by destroy lost its holder callback, so it is re-registered and brought
        // back to state 1.
        if (cyberPlayerSurface.isReseted()) {
            PlayerConfig.logInfo("BVideoView", "ensureCyberPlayerSurface isReseted called");
            cyberPlayerSurface.getHolder().addCallback(this);
            updateVideoSize();
            cyberPlayerSurface.setState(1);
            cyberPlayerSurface.resetFirstDisplay();
        }

        // A hardware mode on a software-type surface needs a new HwPlayerSurface, while software
        // on a hardware-type surface only changes the render type.
        if (decodeMode == DECODE_HW_AUTO &&
                cyberPlayerSurface.getRenderSurfaceType() == 1) {
            createSurfaceView();
        }
        else if (decodeMode == DECODE_SW &&
                cyberPlayerSurface.getRenderSurfaceType() == 0) {
            cyberPlayerSurface.setRenderSurfaceType(1);
        }

        if (cyberPlayerSurface != null && cyberPlayerSurface.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(cyberPlayerSurface, params);
        }

        if (cyberPlayerSurface != null && cyberPlayer != null) {
            cyberPlayer.setVideoRotation(videoRotation);
            // In hardware mode the display is bound even before surfaceCreated; in software mode
            // only once the surface is ready.
            if (decodeMode == DECODE_HW_AUTO || surfaceReady) {
                cyberPlayer.setDisplay(cyberPlayerSurface);
            }
            cyberPlayer.setVideoScalingMode(videoScalingMode);
        }

        PlayerConfig.logInfo("BVideoView", "ensureCyberPlayerSurface called end");
    }

    /**
     * Records the codec error, falls back to software decoding and repositions playback depending
     * on cd: -5002 and -5006 resume at the current position, -5000, -5001, -5008 and -5009 do not
     * seek, and any other code seeks to 0.
     */
    @Override
    public void onDecodeModeChanged(CyberPlayer player, int cd, String info) {
        if (getContext() != null) {
            StatisticsManager.getInstance().init(
                    getContext().getApplicationContext(),
                    BVideoView.getSDKVersion(),
                    BVideoView.getCoreVersion()
            );
        }

        PlayerConfig.logInfo("BVideoView",
                "onDecodeModeChanged decodeMode:" + decodeMode + " errorCode:" + cd + " detail:" + info);

        StatisticsManager.getInstance().recordMediaCodecError(cd, currentPageUrl, decodeMode, info);
        switchDecodeMode(DECODE_SW);
        ensurePlayerSurface();
        if (cyberPlayer != null) {
            if (cd != -5000 && cd != -5001 && cd != -5008 && cd != -5009) {
                if (cd == -5002 || cd == -5006) {
                    PlayerConfig.logInfo("BVideoView", "onDecodeModeChanged getCurrentPositionInMsec():" + getCurrentPositionInMsec());
                    cyberPlayer.seekTo(getCurrentPositionInMsec());
                }
                else {
                    PlayerConfig.logInfo("BVideoView", "onDecodeModeChanged seek 0");
                    cyberPlayer.seekTo(0);
                }
            }

            // The HTTP proxy is applied again only when the player object is a CyberHwPlayer.
            if (cyberPlayer instanceof CyberHwPlayer) {
                ((CyberHwPlayer) cyberPlayer).applyHttpProxy();
            }
        }
    }

    /**
     * Marks the device incompatible in settings and in HwDecodeDeviceChecker, then restarts
     * without forcing software; the restart clears decodeModeProbed, so the next probe consults
     * the checker again.
     */
    @Override
    public void onHwSurfaceException(CyberPlayer player) {
        if (player == cyberPlayer) {
            PlayerConfig.logInfo("BVideoView", "onHwSurfaceException");
            SettingsManager.getInstance().putString(getContext(), "video_device_hw_incompatible", "true");
            HwDecodeDeviceChecker.getInstance().setHwIncompatible(true);
            restart(false);
        }
    }

    /**
     * Acts only for the current player in hardware mode, and restarts forced into software
     * decoding.
     */
    @Override
    public void onMediaCodecCreateFailed(CyberPlayer player) {
        PlayerConfig.logInfo("BVideoView", "onMediaCodecCreateFailed called");
        if (decodeMode == DECODE_HW_AUTO && player == cyberPlayer) {
            HwDecodeDeviceChecker.getInstance().onCodecCreateFailed(getContext());
            restart(true);
        }
    }

    public void onHwSurfaceNull(CyberPlayer player) {
        PlayerConfig.logInfo("BVideoView", "onHwSurfaceNull mCyberPlayerSurface:" + cyberPlayerSurface);
        ensurePlayerSurface();
    }

    /**
     * Ignores stale players and a missing context; otherwise records a play timeout with the same
     * hardware state fields as writeMediaInfo.
     */
    @Override
    public void onStartPlayTimeOut(CyberPlayer player) {
        PlayerConfig.logInfo("BVideoView", "onStartPlayTimeOut player:" + player);
        if (player == null || player != cyberPlayer
                || getContext() == null) {
            return;
        }

        VideoMediaInfoManager videoMediaInfoManager = player.getMediaInfoManager();
        if (videoMediaInfoManager != null) {
            if (getContext() != null) {
                StatisticsManager.getInstance().init(getContext().getApplicationContext(),
                        BVideoView.getSDKVersion(),
                        BVideoView.getCoreVersion());
            }

            videoMediaInfoManager.setBlockedPageUrl(currentPageUrl);
            if (player.isUseHwDecoder()) {
                videoMediaInfoManager.setMediaCodecState(player.isMediaCodecReady() ? 1 : 0);
                videoMediaInfoManager.setHwSurfaceState(player.isHwSurfaceReady() ? 1 : 0);
            }
            StatisticsManager.getInstance().recordPlayTimeout(currentPageUrl,
                    decodeMode,
                    videoMediaInfoManager.getTotalInfo(),
                    player.getProtocolPrivate());
        }
    }

    /**
     * Lets the player request a surface; resetSurface also restarts first-frame tracking.
     */
    @Override
    public void onEnsureCyberPlayerSurface(CyberPlayer player, boolean resetSurface) {
        ensurePlayerSurface();
        if (resetSurface && cyberPlayerSurface != null) {
            cyberPlayerSurface.resetFirstDisplay();
        }
    }

    /**
     * The flag is raised only for the duration of restart, so the rebuilt player skips the file
     * cache and errors during it are not reported; a refused restart still clears it.
     */
    @Override
    public void onFileCacheFailed(CyberPlayer cyberPlayer2) {
        PlayerConfig.logInfo("BVideoView", "onFileCacheFailed");
        downloadedBytes = 0;
        downloadTotalBytes = 0;
        fileCacheFailed = true;
        restart(false);
        fileCacheFailed = false;
    }

    /**
     * Releases the shared singletons under the class lock, for use when no view is playing any
     * longer.
     */
    public static void exit() {
        synchronized (BVideoView.class) {
            SettingsManager.getInstance().release();
            HwDecodeDeviceChecker.getInstance().release();
            MediaCodecProvider.getInstance().release();
        }

    }

    /**
     * Only three keys are handled; the feed flag must be a Boolean and both times must be Long
     * values above 0.001, so 0 is ignored and 1 is stored.
     */
    public void sendPluginMsg(String whatStr, Object obj) {
        if (!TextUtils.isEmpty(whatStr)) {
            PlayerConfig.logInfo("BVideoView", "sendPluginMsg whatStr:" + whatStr + " obj:" + obj);
            if (whatStr.equals("is_feed_video")) {
                if (obj != null && obj instanceof Boolean) {
                    boolean isFeedVideo = (Boolean) obj;
                    feedVideoInfo.setFeedVideo(isFeedVideo);
                }
            }
            else if (whatStr.equals("feed_video_click_time")) {
                if (obj != null && obj instanceof Long) {
                    long feedTime = (long) obj;
                    if (feedTime > 0.001) {
                        feedVideoInfo.setFeedTime(feedTime);
                    }
                }
            }
            else if (whatStr.equals("feed_video_play_time")) {
                if (obj != null && obj instanceof Long) {
                    long plgTime = (long) obj;
                    if (plgTime > 0.001) {
                        feedVideoInfo.setPlgTime(plgTime);
                    }
                }
            }
        }
    }

    /**
     * Returns false without doing anything while the player prepares in the background. Otherwise
     * releases the CyberPlayer, optionally forces software decoding, starts a new player with the
     * kept surface and seeks back one second.
     */
    private boolean restart(boolean changeSoftMode) {
        boolean ret = false;
        if (cyberPlayer != null && cyberPlayer.isPrepareBackground()) {
            PlayerConfig.logInfo("BVideoView", "restart called mIsFirstStartPlay false return !!! changeSoftMode:" + changeSoftMode + " mIsFirstStartPlay:" + isFirstStartPlay);
            return ret;
        }
        decodeModeProbed = false;
        isFirstStartPlay = false;
        isRestarting = true;
        // Example: at 37.8 s getCurrentPosition gives 37, so playback resumes at 36 s.
        int position = getCurrentPosition();
        position = position - 1;
        if (cyberPlayer != null) {
            cyberPlayer.stop();
            cyberPlayer.release();
            cyberPlayer = null;
        }

        // decodeModeProbed is set again after switching so the probe inside start keeps software
        // instead of choosing hardware again.
        if (changeSoftMode) {
            switchDecodeMode(DECODE_SW);
            decodeModeProbed = true;
        }

        start();
        if (cyberPlayer != null) {
            // The new player is bound to the surface kept from before the restart.
            cyberPlayer.setDisplay(cyberPlayerSurface);
            cyberPlayer.setVideoScalingMode(videoScalingMode);
        }
        PlayerConfig.logInfo("BVideoView", "restart seekTo currentPosition:" + position);
        seekTo(position);
        ret = true;
        return ret;
    }

    @Override
    public void onFilecacheNetworkSpeedUpdate(CyberPlayer p, int speedKBps) {
        if (fileCacheListener != null) {
            fileCacheListener.onFilecacheNetworkSpeedUpdate(speedKBps);
        }
    }

    public void muteOrUnmuteAudio(boolean mute) {
        audioMuted = mute;
        if (cyberPlayer != null) {
            cyberPlayer.muteOrUnmuteAudio(mute);
        }
        else if (androidPlayer != null) {
            androidPlayer.setMuted(mute);
        }
    }

    public void disableAudio() {
        audioDisabled = true;
        if (cyberPlayer != null) {
            cyberPlayer.setIsAudioDisable(true);
        }
    }

    public void enabelAudio() {
        audioDisabled = false;
        if (cyberPlayer != null) {
            cyberPlayer.setIsAudioDisable(false);
        }
    }

    public static void setAKSK(String ak, String sk) {
        CyberPlayer.setAKSK(ak, sk);
    }

    /**
     * The IP is stored for error details and also sent to the app as
     * MEDIA_INFO_EXTEND_SERVER_CHANGE.
     */
    @Override
    public void onServerChange(String ip) {
        serverAddress = ip;
        if (infoExtendListener != null) {
            infoExtendListener.onInfoExtend(BVideoView.MEDIA_INFO_EXTEND_SERVER_CHANGE, ip);
        }
    }

    public long getDownloadBytes() {
        long ret = 0;
        if (cyberPlayer != null) {
            ret = cyberPlayer.getDownloadBytes();
        }
        return ret;
    }

    /**
     * Not stored: only a live CyberPlayer is affected, and a later player uses
     * PlayerConfig.logLevel instead.
     */
    public void setLogLevel(int level) {
        if (cyberPlayer != null) {
            cyberPlayer.setNativeLogLevel(level);
        }
    }

    /**
     * Like the log level, the buffer size reaches only a live CyberPlayer and is not replayed.
     */
    public void setCacheBufferSize(long size) {
        if (cyberPlayer != null) {
            cyberPlayer.setNativeBufferSize(size);
        }
    }

    /**
     * A different previous map is emptied before being replaced, which also empties any
     * caller-held reference to it. Live mode is on only when "live_stream" is "true", ignoring
     * case; a null map or missing key turns it off.
     */
    public void setOptions(HashMap<String, String> options) {
        if (this.options != null && this.options != options && !this.options.isEmpty()) {
            this.options.clear();
        }
        this.options = options;
        if (options != null) {
            String v = options.get(OPT_LIVE_STREAM);
            if (v != null && v.length() > 0) {
                liveStream = v.toLowerCase().equals("true");
            }
            else {
                liveStream = false;
            }
        }
        else {
            liveStream = false;
        }
        if (cyberPlayer != null) {
            cyberPlayer.setOptions(options);
        }
    }

    /**
     * Stored for replay on the next player, then sent to the live one if any.
     */
    public void setPlaybackOption(String key, String value) {
        PlayerConfig.logInfo("cyberplayer", "BVideoView@@setPlaybackOption key=" + key + " value=" + value);
        if (playbackOptions != null) {
            playbackOptions.put(key, value);
        }
        if (cyberPlayer != null) {
            cyberPlayer.setPlaybackOption(key, value);
        }
    }

    /**
     * Stores the value like setPlaybackOption, but the live player receives the update call with
     * the reserved argument.
     */
    public void updatePlaybackOption(String key, String value, String reserved) {
        if (playbackOptions != null) {
            playbackOptions.put(key, value);
        }
        if (cyberPlayer != null) {
            cyberPlayer.updatePlaybackOption(key, value, reserved);
        }
    }

    public String GetMediaId() {
        return null;
    }

    public void setP2pCachePath(String path) {
    }

    public void setEnableP2p(boolean enable) {
    }

    public String getNativeVersion() {
        return CyberPlayerLoader.getInstance().isBaseLibLoaded() ? getCoreVersion() : null;
    }

    public String getCurrentPlayingUrl() {
        return null;
    }

    public String getExtension() {
        return null;
    }

    public String getLongName() {
        return null;
    }

    /**
     * This and the following metadata getters return null or 0 when no CyberPlayer or metadata is
     * available; each call overwrites metaData.
     */
    public String getAcodecName() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getAcodecName();
            }
        }
        return null;
    }

    public String getVcodecName() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getVcodecName();
            }
        }
        return null;
    }

    public int getTotBitRateKb() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getTotBitRateKb();
            }
        }
        return 0;
    }

    public int getFileSizeKb() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getFileSizeKb();
            }
        }
        return 0;
    }

    public int getDurationUs() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getDurationUs();
            }
        }
        return 0;
    }

    public String getTitle() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getTitle();
            }
        }
        return null;
    }

    public View getVideoView() {
        return (cyberPlayerSurface != null) ? cyberPlayerSurface : androidSurfaceView;
    }

    public int getVBitRateKb() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getVBitRateKb();
            }
        }
        return 0;
    }

    public float getFrameRate() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getFrameRate();
            }
        }
        return 0;
    }

    public int getSampleRate() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getSampleRate();
            }
        }
        return 0;
    }

    public int getChannels() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getChannels();
            }
        }
        return 0;
    }

    public int getABitRateKb() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getABitRateKb();
            }
        }
        return 0;
    }

    public ByteBuffer getBytebuffer() {
        return null;
    }

    public Bitmap getBitmap() {
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return metaData.getBitmap();
            }
        }
        return null;
    }

    /**
     * Returns 0 when the player supplies any metadata and 305 otherwise.
     */
    public int getMetaData(String key) {
        final int META_SEARCH_FAILED = 305;
        if (cyberPlayer != null) {
            metaData = cyberPlayer.getMetaData();
            if (metaData != null) {
                return 0;
            }
        }
        return META_SEARCH_FAILED;
    }

    public float getCurrentFrameRate() {
        if (cyberPlayer != null) {
            return cyberPlayer.getCurrentFrameRate();
        }
        return 0;
    }

    public void destroyThumbnail() {
    }

    public void setSubtitleColor(int color) {
        if (cyberPlayer != null) {
            cyberPlayer.setSubtitleColor(color);
        }
    }

    /**
     * The scale is sent in tenths, truncated: 1.25 becomes 12.
     */
    public void setSubtitleFontScale(double scale) {
        if (cyberPlayer != null) {
            cyberPlayer.setSubtitleFontScale((int) (10 * scale));
        }
    }

    public void setSubtitleAlignMethod(int method) {
        if (cyberPlayer != null) {
            cyberPlayer.setSubtitleAlignMethod(method);
        }
    }

    public void manualSyncSubtitle(int timeMS) {
        if (cyberPlayer != null) {
            cyberPlayer.manualSyncSubtitle(timeMS);
        }
    }

    public int openExtSubFile(String path) {
        if (cyberPlayer != null) {
            return cyberPlayer.openExtSubFile(path);
        }
        return -1;
    }

    public void showCacheInfo(boolean show) {
    }

    public void setRetainLastFrame(boolean retain) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnErrorInfoListener(OnErrorInfoListener l) {
        errorInfoListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setOnInfoExtendListener(OnInfoExtendListener l) {
        infoExtendListener = l;
    }

    public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener l) {
        playingBufferCacheListener = l;
    }

    public void setOnNetworkSpeedListener(OnNetworkSpeedListener l) {
        networkSpeedListener = l;
    }

    public void setOnFileCacheListener(OnFileCacheListener l) {
        fileCacheListener = l;
    }

    public void setOnCompletionWithParamListener(OnCompletionWithParamListener l) {
        completionWithParamListener = l;
    }

    /**
     * Returns -2 for a null path, -1 without a CyberPlayer, 0 once the file is handed to the
     * player.
     */
    public int setExtSubtitleFile(String filePath) {
        int ret = -1;
        if (filePath == null) {
            ret = -2;
        }
        else {
            if (cyberPlayer != null) {
                cyberPlayer.setExtSubtitleFile(filePath);
                ret = 0;
            }
        }

        return ret;
    }

    public void setHttpDNS(HttpDNS httpDNS) {
        this.httpDNS = httpDNS;
    }

    public interface HttpDNS {
        List<String> getIpList(String host);
    }

    /**
     * Empty names do nothing. The load time is recorded only when this call changed the loaded
     * state, so a repeat call after a successful load leaves loadLibCostTime untouched.
     */
    public static void loadLibs(String libcyberPlayerFileName, String libcyberPlayerCoreFileName) {
        if (TextUtils.isEmpty(libcyberPlayerFileName) || TextUtils.isEmpty(libcyberPlayerCoreFileName)) {
            return;
        }

        long begin = SystemClock.elapsedRealtime();
        boolean baseLibLoadedResult = CyberPlayerLoader.getInstance().isBaseLibLoaded();
        CyberPlayerLoader.getInstance().loadBaseLib(
                libcyberPlayerFileName, libcyberPlayerCoreFileName);
        boolean baseLibLoadedResult2 = CyberPlayerLoader.getInstance().isBaseLibLoaded();
        if (baseLibLoadedResult != baseLibLoadedResult2) {
            loadLibCostTime = (int) (SystemClock.elapsedRealtime() - begin);
            PlayerConfig.logInfo("cyberplayer", "BVideoView=>loadLibs called mLoadLibCostTime:"
                    + loadLibCostTime);
        }
    }
}
