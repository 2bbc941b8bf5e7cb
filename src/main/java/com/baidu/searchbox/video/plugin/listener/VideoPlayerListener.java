/*
 * Bridges a JSON-string callback protocol from a video player to the host app. onExecute parses
 * each request, dispatches on its "method" field, and returns a string: a {"param": value} JSON
 * object for queries, a settings object, a bare boolean string, or "" for events. Events go to the
 * optional PlayerEventListener and to several statistics channels. Calls share instance state
 * (player, referer, downloadStarted, mErrorInfo) and static user-agent caches used by every
 * instance, so onErrorInfo must run before onError for the error text to reach the error report,
 * and setPlayer must run before onError or exitPlayer have any effect.
 */
package com.baidu.searchbox.video.plugin.listener;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.BrowserType;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ng.browser.explore.url.ExploreUrl;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.player.BaseVideoPlayer;
import com.baidu.searchbox.video.player.IVideoPlayer;
import com.baidu.searchbox.video.player.VideoPlayInfo;
import com.baidu.searchbox.video.plugin.util.VideoJsonUtils;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.webkit.sdk.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerListener implements JsonCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "VideoPlayerListener";
    /**
     * Holds only the application context, so requests served later never keep an Activity alive
     * through this field.
     */
    public Context mContext = null;
    /**
     * Lazily filled by getUserAgent and shared by all instances; null means not yet computed, and
     * cachedMainUserAgent is always derived from cachedUserAgent.
     */
    public static String cachedUserAgent = null;
    public static String cachedMainUserAgent = null;
    /**
     * Guard for startDownload: once true, further download requests show a toast instead of
     * downloading, until setDownloadStarted resets it.
     */
    public boolean downloadStarted = false;
    public boolean mFlag = false;
    /**
     * Read by getUserAgent for its host check and returned as-is by getReferer.
     */
    public String referer;
    public IVideoPlayer player;
    public PlayerEventListener mPlayerCallback;
    /**
     * Non-null only when the constructor got an Activity; reported by the "settings" request.
     */
    private String mActivityName = null;

    /**
     * Keeps just the Activity's class name, not the Activity itself, so "settings" can name it
     * later.
     */
    public VideoPlayerListener(Context context) {
        mContext = context.getApplicationContext();
        if (context instanceof Activity) {
            mActivityName = context.getClass().getName();
        }
    }

    public void setPlayerCallback(PlayerEventListener playerCallback) {
        this.mPlayerCallback = playerCallback;
    }

    public PlayerEventListener getPlayerCallback() {
        return mPlayerCallback;
    }

    public void setDownloadStarted(boolean started) {
        this.downloadStarted = started;
    }

    /**
     * Handles only the "searchbox_on_error" action, whose "params" value is itself a JSON string
     * parsed a second time, e.g.
     * {"onAction":"searchbox_on_error","params":"{\"what\":1,\"extra\":2}"} calls onError(1, 2)
     * and returns its false. Returns false for empty input, a missing action, or an error action
     * without params, and true for every other action.
     */
    public boolean onActionHandle(String params) {
        if (DEBUG) {
            Log.d(TAG, "VideoPlayerListener onActionHandle " + params);
        }
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        try {
            JSONObject actionJson = new JSONObject(params);
            String action = actionJson.optString("onAction");
            if (TextUtils.isEmpty(action)) {
                return false;
            }
            if (TextUtils.equals(action, "searchbox_on_error")) {
                String param = actionJson.optString("params");
                if (!TextUtils.isEmpty(param)) {
                    JSONObject paramJson = new JSONObject(param);
                    int errorWhat = paramJson.optInt("what");
                    int errorExtra = paramJson.optInt("extra");
                    return onError(errorWhat, errorExtra);
                }
                return false;
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "VideoPlayerListenerinvalid json object " + e.toString());
            }
            e.printStackTrace();
            // Malformed JSON yields true, the same result as an unrecognized action.
            return true;
        }
        return true;
    }

    /**
     * 获取下载链接
     */
    public String getDownloadUrl(VideoData videoData) {
        // A null model gives "" rather than null, so the "getVideoDownloadPath" reply still
        // carries a "param" key.
        if (videoData == null) {
            return "";
        }
        return videoData.getDownloadUrl();
    }

    /**
     * ext中的百度网盘 referer
     */
    public String getReferer() {
        return referer;
    }

    /**
     * ext中的百度网盘 user agenr
     */
    public String getBaiduCloudUa() {
        // Always null; onExecute's putOpt skips null values, so "getBaiduCloudUA" answers with an
        // empty JSON object "{}".
        return null;
    }

    /**
     * 网盘添加http header参数
     */
    public String getBaiduCloudHttpHeader() {
        // The account session token becomes a single header line ending in CRLF, in the form
        // "Cookie:BDUSS=<token>\r\n".
        String bduss = BoxAccountManagerFactory.getBoxAccountManager(mContext).getSession("BoxAccount_bduss");
        return String.format("Cookie:BDUSS=%s\r\n", bduss);
    }

    /**
     * 获取UA，根据视频播放的路径进行相应的处理
     */
    public String getUserAgent(VideoData videoModel) {
        // A throwaway WebView is created once per process only to read the default user agent,
        // then destroyed at once.
        if (cachedUserAgent == null) {
            WebView webView = new WebView(mContext);
            cachedUserAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }

        if (cachedMainUserAgent == null) {
            // Must follow the block above, because the main-browser agent is derived from the
            // cached default one.
            cachedMainUserAgent = UrlProcessor.getInstance(mContext).processUserAgent(cachedUserAgent, BrowserType.MAIN);
        }

        String rtn = cachedUserAgent;

        String playUrl = null;
        if (videoModel != null) {
            playUrl = videoModel.getPlayUrl();
        }
        if (!TextUtils.isEmpty(playUrl) && playUrl.contains(".iqiyi.com")) {
            rtn = cachedMainUserAgent;
        } else if (!TextUtils.isEmpty(playUrl) && VideoPlayUtil.panUrlPattern.matcher(playUrl).matches()) {
            rtn = cachedMainUserAgent;
        } else {
            String refererHost = null;
            try {
                if (!TextUtils.isEmpty(referer)) {
                    refererHost = new ExploreUrl(referer).getHostAddress();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(refererHost) && refererHost.contains(".iqiyi.com")) {
                rtn = cachedMainUserAgent;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "getUserAgent rtn: " + rtn);
        }
        return rtn;
    }

    /**
     * Returns null until some instance has run getUserAgent.
     */
    public static String getSharedUserAgent() {
        return cachedUserAgent;
    }

    public void onDestroy() {
    }

    /**
     * A null argument is ignored and the previous player is kept.
     */
    public void setPlayer(IVideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            player = videoPlayer;
        }
    }

    /**
     * Every exception inside the dispatch, including malformed input, is caught at the end and
     * yields "", the same result as an unknown method or a pure event. In the inner handlers, the
     * debug-only rethrow is caught by that outer handler as well.
     */
    @Override
    public String onExecute(String param) {
        if (DEBUG) {
            Log.d(TAG, "onExecute param: " + param);
        }

        String rtn = "";
        try {
            JSONObject jsonData = new JSONObject(param);
            jsonData.optString("cate");
            String method = jsonData.optString("method");
            if ("getUserAgent".equals(method)) {
                JSONObject paramJson = new JSONObject();
                // With no model there is no play URL, so the answer here depends only on the
                // referer.
                paramJson.putOpt("param", getUserAgent(null));
                rtn = paramJson.toString();
            } else if ("getBaiduCloudUA".equals(method)) {
                JSONObject paramJson = new JSONObject();
                paramJson.putOpt("param", getBaiduCloudUa());
                rtn = paramJson.toString();
            } else if ("getBaiduCloudReferer".equals(method)) {
                JSONObject paramJson = new JSONObject();
                paramJson.putOpt("param", getReferer());
                rtn = paramJson.toString();
            } else if ("getBaiduCloudHttpHeader".equals(method)) {
                JSONObject paramJson = new JSONObject();
                paramJson.putOpt("param", getBaiduCloudHttpHeader());
                rtn = paramJson.toString();
            } else if ("getVideoDownloadPath".equals(method)) {
                JSONObject paramJson = new JSONObject();
                paramJson.putOpt("param", getDownloadUrl(VideoJsonUtils.parseVideoModel(jsonData)));
                rtn = paramJson.toString();
            } else if ("shouldShowErrorDialog".equals(method)) {
                if (DEBUG) {
                    Log.d(TAG, "shouldShowErrorDialog");
                }
            } else if ("shouldShowDownloadButton".equals(method)) {
                JSONObject paramJson = new JSONObject();
                paramJson.putOpt("param", canShowDownloadButton(VideoJsonUtils.parseVideoModel(jsonData)));
                // canShowDownloadButton always returns false, so the reply is {"param":false}.
                return paramJson.toString();
            } else if ("onShowDialog".equals(method)) {
                if (DEBUG) {
                    Log.d(TAG, "onShowDialog");
                }
            } else if ("onExitPlayer".equals(method)) {
                exitPlayer(VideoJsonUtils.parseVideoListModel(jsonData));
            } else if ("onDownloadVideo".equals(method)) {
                // The download request reads two nested objects: "bdvideo" holds the item to fetch
                // and "bdvideoseries" holds the list it belongs to.
                JSONObject videoObj = jsonData.optJSONObject("bdvideo");
                JSONObject videoList = jsonData.optJSONObject("bdvideoseries");
                startDownload(mContext, VideoJsonUtils.parseVideoListModel(videoList), VideoJsonUtils.parseVideoModel(videoObj));
            } else if ("onAction".equals(method)) {
                onActionHandle(jsonData.optString("params"));
            } else if ("onError".equals(method)) {
                try {
                    int what = jsonData.optInt("what");
                    int extra = jsonData.optInt("extra");
                    // onError's result is dropped; the same what/extra pair is then passed to the
                    // callback's onWindowSizeChanged.
                    onError(what, extra);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onWindowSizeChanged(what, extra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DEBUG) {
                        throw e;
                    }
                }
            } else if ("onErrorInfo".equals(method)) {
                // getString throws when "params" is absent, which ends in the outer catch and an
                // "" reply.
                onErrorInfo(jsonData.getString("params"));
            } else if ("onInfo".equals(method)) {
                try {
                    int what = jsonData.optInt("what");
                    int extra = jsonData.optInt("extra");
                    // onInfo drives the connection-stage events; the callback then gets the same
                    // pair through onPlayerSizeChanged.
                    onInfo(what, extra);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onPlayerSizeChanged(what, extra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DEBUG) {
                        throw e;
                    }
                }
            } else if ("onInfoExtend".equals(method)) {
                try {
                    int what = jsonData.optInt("what");
                    String extra = jsonData.optString("extra");
                    // Only code 5001 is acted on by onInfoExtend; every code still reaches the
                    // callback's onEvent.
                    onInfoExtend(what, extra);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onEvent(what, extra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("onDestroy".equals(method)) {
                onDestroy();
            } else if ("settings".equals(method)) {
                // Falls back to "MainActivity" whenever the listener was not built from an Activity.
                String activityName = "MainActivity";
                if (mActivityName != null) {
                    activityName = mActivityName;
                }
                JSONObject settings = new JSONObject();
                settings.putOpt("package_name", mContext.getPackageName());
                settings.putOpt("activity_name", activityName);
                // Both flags are sent as the strings "false" and "true", not as JSON booleans.
                settings.putOpt("qiyi_download_enable", Boolean.toString(false));
                settings.putOpt("force_portrait", Boolean.toString(true));
                return settings.toString();
            } else if ("onNoBaywinPermission".equals(method)) {
                ToastBuilder.makeText(mContext.getApplicationContext(),
                        R.string.video_smail_window_need_permission_tip).showToast();
            } else if ("sailorTimerPause".equals(method)) {
                BdSailor.getInstance().pause();
            } else if ("onStart".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onStart();
                }
            } else if ("onPaused".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onPause();
                }
            } else if ("onResume".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onResume();
                }
            } else if ("onEnded".equals(method)) {
                if (mPlayerCallback != null) {
                    // The optional "what" integer, 0 when missing, is passed to onCache2.
                    mPlayerCallback.onCache2(jsonData.optInt("what"));
                }
            } else if ("onBufferStart".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onBufferStart2();
                }
            } else if ("onBufferEnd".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onBufferEnd2();
                }
            } else if ("onCache".equals(method)) {
                if (mPlayerCallback != null) {
                    // "params" is read as an integer here, 0 when missing or not numeric.
                    mPlayerCallback.onPlayProgress(jsonData.optInt("params"));
                }
            } else if ("onNetworkSpeedUpdate".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onNetworkSpeedUpdate(jsonData.optInt("params"));
                }
            } else if ("onSeekEnd".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onSeekStart();
                }
            } else if ("onPrepared".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onPrepared();
                }
            }  else if ("onVideoSizeChanged".equals(method)) {
                if (mPlayerCallback != null) {
                    String params = jsonData.optString("params");
                    // Expects "width,height", e.g. "1280,720" calls onVideoSizeChanged(1280, 720);
                    // a value with no comma or with non-numeric parts throws and lands in the
                    // outer catch.
                    if (!TextUtils.isEmpty(params)) {
                        String[] array = params.split(",");
                        mPlayerCallback.onVideoSizeChanged(Integer.valueOf(array[0]), Integer.valueOf(array[1]));
                    }
                }
            } else if ("onSwitchMode".equals(method)) {
                if (mPlayerCallback != null) {
                    String params = jsonData.optString("param");
                    // Note that this branch reads "param", not "params".
                    mPlayerCallback.onEnded(params);
                }
            } else if ("onPlayingNext".equals(method)) {
                if (mPlayerCallback != null) {
                    int what = jsonData.optInt("what");
                    mPlayerCallback.onPlayingNext2(what);
                }
            } else if ("canPlayWithoutWifi".equals(method)) {
                // Replies with a bare "true" or "false", not with a JSON object.
                return String.valueOf(VideoPlayConfig.isVideoActive());
            } else if ("onShare".equals(method)) {
                if (mPlayerCallback != null) {
                    // When "param" is absent, "all" is passed instead.
                    mPlayerCallback.onSeek(jsonData.optString("param", "all"));
                }
            } else if ("onPlay1Third".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onPlayCompletion();
                }
            } else if ("onPanelVisibilityChanged".equals(method)) {
                if (mPlayerCallback != null) {
                    String params = jsonData.optString("what");
                    // Only the text "true", in any letter case, gives true; a missing "what" reads
                    // as "" and gives false.
                    boolean show = Boolean.parseBoolean(params);
                    mPlayerCallback.onPanelVisibilityChanged2(show);
                }
            } else if ("onPlayBtnClicked".equals(method)) {
                if (mPlayerCallback != null) {
                    int what = jsonData.optInt("what");
                    mPlayerCallback.onPlayBtnClicked(what);
                }
            } else if ("onTenPercent".equals(method)) {
                if (mPlayerCallback != null) {
                    mPlayerCallback.onSeekEnd2();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * Acts only when the player is a BaseVideoPlayer that has play info; it always returns false.
     * The source id is the page URI, else the local URI, else "". Example: empty page URI, local
     * URI "a.mp4", what -10000, extra 3 gives "a.mp4|-10000|3".
     */
    public boolean onError(int what, int extra) {
        if (DEBUG) {
            Log.d(TAG, "onError, what: " + what + ", extra:" + extra);
        }

        if (player != null && player instanceof BaseVideoPlayer) {
            VideoPlayInfo playInfo = ((BaseVideoPlayer) player).getPlayInfo();
            if (playInfo != null) {
                //srcId, errWhat, errExtra
                String srcId = playInfo.getPageUri();
                String localUri = playInfo.getVideoLocalUri();
                if (TextUtils.isEmpty(srcId)) {
                    if (!TextUtils.isEmpty(localUri)) {
                        srcId = localUri;
                    } else {
                        srcId = "";
                    }
                }
                String errorInfoStr = srcId + "|" + what + "|" + extra;
                if (DEBUG) {
                    Log.d(TAG, "playInfo: " + errorInfoStr);
                }

                StatisticsHelper.onEvent(mContext, "015411", errorInfoStr);

                // The same error reaches two more channels: a play event tagged "error" and event
                // "36" below.
                com.baidu.searchbox.video.stat.VideoStatistics.sendPlayEvent("error", String.valueOf(what), playInfo);

                try {
                    // Builds on the ext log of the global player's model, adding both codes and
                    // the latest text from onErrorInfo; a null mErrorInfo is skipped by putOpt. A
                    // JSONException drops only event "36", after the first two reports are already
                    // sent.
                    JSONObject ext = new JSONObject(VPlayerManager.getPlayer().getVideoModel().getExtLog());
                    ext.putOpt("errorNo", what);
                    ext.putOpt("sub_errorNo", extra);
                    ext.putOpt("errorInfo", mErrorInfo);
                    VideoStatistics.sendEvent("36", ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Each known code starts a connection stage, and each later code first calls reportError with
     * the previous stage's name: 917 starts "dns", 918 reports "dns" then starts "connect", 920
     * reports "connect" then starts "recFirstPacket", and 922 reports "recFirstPacket" then starts
     * "firstFramePlay".
     */
    public void onInfo(int what, int extra) {
        if (DEBUG) {
            Log.d(TAG, "onInfo, what: " + what + ", extra:" + extra);
        }
        switch (what) {
            case 917:
                PlayerCoordinator.getListener().sendEvent("dns", null);
                break;
            case 918:
                PlayerCoordinator.getListener().reportError("dns");
                PlayerCoordinator.getListener().sendEvent("connect", null);
                break;
            case 920:
                PlayerCoordinator.getListener().reportError("connect");
                PlayerCoordinator.getListener().sendEvent("recFirstPacket", null);
                break;
            case 922:
                PlayerCoordinator.getListener().reportError("recFirstPacket");
                PlayerCoordinator.getListener().sendEvent("firstFramePlay", null);
            // Case 922 falls through to here, which only breaks, so the fall-through has no
            // further effect.
            default:
                break;
        }
    }

    /**
     * Only code 5001 is handled: its raw extra string is passed unchanged to statistics.
     */
    private void onInfoExtend(int what, String extra) {
        switch (what) {
            case 5001:
                // 向统计回传数据
                VideoStatistics.reportExtraJson(extra);
                break;
            default:
                break;
        }
    }

    /**
     * The most recent error text from onErrorInfo, read by onError when it builds event "36"; it
     * stays null until onErrorInfo runs.
     */
    public String mErrorInfo;

    /**
     * Notifies the callback first, then keeps the text for the next onError report.
     */
    public void onErrorInfo(String info) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onErrorInfo(info);
        }

        this.mErrorInfo = info;
    }

    /**
     * Always false, whatever the data.
     */
    public boolean canShowDownloadButton(VideoData data) {
        return false;
    }

    /**
     * Without a player set through setPlayer, nothing is saved.
     */
    public void exitPlayer(VideoModel model) {
        if (player != null) {
            player.saveProgress(model);
        }
    }

    /**
     * On the first call, the MIME type is taken from the URL's extension, with "video/mp4" used
     * when none is found. The title is "title_filename", or just the filename when there is no
     * title. Example: title "Clip" and a guessed filename "a.mp4" give "attachment;
     * filename=Clip_a.mp4". Later calls only show a toast.
     */
    public void startDownload(Context context, VideoModel videoList, VideoData videoData) {
        if (!downloadStarted) {
            String url = videoData.getPlayUrl();
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "video/mp4";
            }
            String filename = Utility.guessFileName(url, null, mimeType);
            String title = videoData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(filename)) {
                    title += "_" + filename;
                }
            } else {
                title = filename;
            }
            String contentDisposition = null;
            if (!TextUtils.isEmpty(title)) {
                contentDisposition = "attachment; filename=" + title;
            }
            BrowserLauncher2.downloadFile(mContext, url, url, null, contentDisposition, mimeType, 0L);
            // Set only after the download is requested, so any later call shows the
            // already-downloaded toast instead.
            downloadStarted = true;
        } else {
            ToastBuilder.makeText(mContext, R.string.video_has_download_toast).showToast();
        }

        // Statistics event "015403" is sent in both branches, with "0" plus the uid, or "" when
        // the uid is empty; the uid is added only when a UrlProcessor instance is available.
        List<String> values = new ArrayList<>();
        values.add("0");
        UrlProcessor processor = UrlProcessor.getInstance(context);
        if (processor != null) {
            String str = processor.getUid();
            values.add(TextUtils.isEmpty(str) ? "" : str);
        }
        StatisticsHelper.onEvent(context, "015403", values);
    }
}
