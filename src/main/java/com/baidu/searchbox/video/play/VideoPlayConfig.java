/*
 * Holds process-wide static state for video playback: a source tag and a map of extra parameters
 * that setSourceParams sets together, flags for the active, ready and in-playback states, a cached
 * guide-shown flag, and a few values kept in VideoPrefs. Getters read the extra parameters, and
 * some of them remove their key, so vid, refresh and videolottery are each seen once per
 * setSourceParams call. clearSource drops the tag and the map only when the tag matches the
 * caller's. release resets the flags and the player, network-limit, current-key and tip state held
 * in other components. Every method first offers its call to the static $ic hook and returns the
 * hook's result when it gives one.
 */
package com.baidu.searchbox.video.play;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.player.VideoPlayController;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoNetworkMonitor;
import com.baidu.searchbox.video.cdn.CdnReplaceManager;
import com.baidu.searchbox.video.plugin.listener.VideoPlayerListener;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;
import com.baidu.searchbox.video.videoplayer.utils.BdNetLimitUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.zeus.media.localserver.Prefetch;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayConfig {
    /**
     * When non-null, each method passes its arguments and a numeric id to this hook; a non-null
     * result replaces the method's own work, and void methods then skip their body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Null until setSourceParams gets a non-null map, and null again after clearSource or after
     * setSourceParams with null params; getters treat null and empty alike.
     */
    public static HashMap<String, String> extraParams;
    /**
     * Boxed so that null means not yet read from prefs; isGuideShown fills it once and
     * markGuideShown overwrites it.
     */
    public static Boolean guideShown;
    public static boolean inPlayback = false;
    public static boolean playerReady;
    public static String sourceTag;
    public static boolean videoActive;

    public static boolean isVideoSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11232, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when the tag equals "Video" exactly; a null tag gives false.
        return TextUtils.equals(getSourceTag(), "Video");
    }

    public static String getSourceTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11233, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return sourceTag;
    }

    public static String getChannel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11234, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns "" when the map is null or empty, but null when the map has entries and no
        // "channel"; the key is left in place, so repeated calls return the same value.
        return extraParams != null && extraParams.size() != 0 ? extraParams.get("channel") : "";
    }

    public static String getPd() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11235, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return extraParams != null && extraParams.size() != 0 ? extraParams.get("pd") : "";
    }

    public static boolean isRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11236, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isRefresh = false;
        if (!(extraParams == null || extraParams.size() == 0)) {
            // remove makes the flag one-shot: after setSourceParams with refresh=1, the first call
            // returns true and later calls return false until the map is set again.
            isRefresh = TextUtils.equals(extraParams.remove("refresh"), "1");
        }
        return isRefresh;
    }

    public static String getVid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11237, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Consumes vid in the same way; a second call returns null while other entries remain, or
        // "" once the map is empty.
        return extraParams != null && extraParams.size() != 0 ? extraParams.remove("vid") : "";
    }

    public static void clearSource(String src) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11228, null, src) != null) {
            return;
        }
        // Only the caller whose tag is current can clear it; a different src leaves the tag and
        // params alone. TextUtils.equals treats two nulls as equal, so clearSource(null) runs the
        // clearing when no tag is set.
        if (TextUtils.equals(sourceTag, src)) {
            sourceTag = null;
            if (extraParams != null) {
                extraParams.clear();
                extraParams = null;
            }
        }
    }

    public static String getVideoLottery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11238, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Consumed on read, like vid.
        return extraParams != null && extraParams.size() != 0 ? extraParams.remove("videolottery") : "";
    }

    public static void setCameraConfig(String json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11229, null, json) == null) {
            // The JSON string is stored unparsed.
            VideoPrefs.putString2("minivideo_conf_camera", json, 1);
        }
    }

    public static String getCameraConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11239, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return VideoPrefs.getString3("minivideo_conf_camera", "", 1);
    }

    public static boolean hasCameraConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11240, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Any non-empty stored string counts, whether or not it is valid JSON.
        return !TextUtils.isEmpty(getCameraConfig());
    }

    public static void setIconConfig(int enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(11249, null, enabled) == null) {
            VideoPrefs.putInt2("minivideo_conf_icon", enabled, 1);
        }
    }

    public static boolean isIconEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11241, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only a stored 1 enables the icon; any other value, including the default 0 when nothing
        // is stored, reads as disabled.
        return VideoPrefs.getInt3("minivideo_conf_icon", 0, 1) == 1;
    }

    public static boolean isGuideShown() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11242, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Prefs are read at most once per process; after that the cached Boolean answers, so later
        // writes to the pref that bypass markGuideShown are not seen.
        if (guideShown == null) {
            guideShown = VideoPrefs.getBoolean2("minivideo_guide", false, 1);
        }
        return guideShown.booleanValue();
    }

    public static void markGuideShown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11243, null) == null) {
            // Sets the cache and the pref together, so the cache and the stored value agree.
            guideShown = true;
            VideoPrefs.putBoolean2("minivideo_guide", true, 1);
        }
    }

    public static boolean isVideoActive() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11230, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return videoActive;
    }

    public static void setVideoActive(boolean active) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(11247, null, active) == null) {
            videoActive = active;
        }
    }

    public static void setSourceParams(String src, HashMap<String, String> params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(11244, null, src, params) == null) {
            // The tag is replaced even when params is null, and in that case the map stays null.
            sourceTag = src;
            // The old map is dropped before a new one is built, so entries from the previous
            // source never carry over.
            if (extraParams != null) {
                extraParams.clear();
                extraParams = null;
            }
            if (params != null) {
                extraParams = new HashMap<>();
                // Removes "params" from the caller's map and expands it, so each JSON key becomes
                // its own entry with its value read by optString. For example
                // {"params":"{\"vid\":\"7\"}","pd":"x"} gives {vid=7, pd=x}.
                String paramsJson = params.remove("params");
                if (!TextUtils.isEmpty(paramsJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject(paramsJson);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = jsonObject.optString(key);
                            extraParams.put(key, value);
                        }
                    } catch (JSONException e) {
                        if (DEBUG) {
                            Log.w("VideoUtils", Log.getStackTraceString(e));
                        }
                    }
                }
                // Added after the JSON entries, so a plain key overrides the same key taken from
                // the JSON.
                extraParams.putAll(params);
            }
        }
    }

    public static void prefetchVideo(JSONArray videos) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11245, null, videos) == null) {
            if (videos != null) {
                // Keys entries by their "rank" string; when two entries share a rank the later one
                // wins, and entries without a rank share the key "".
                HashMap<String, JSONObject> videoMap = new HashMap<>();
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject json = videos.optJSONObject(i);
                    if (json != null) {
                        videoMap.put(json.optString("rank"), json);
                    }
                }
                // Looks up the rank equal to computeAllowedCount of the number of distinct ranks,
                // written in decimal; if that returns 2, the entry ranked "2" is chosen. If no
                // entry has that rank, the first array element is used.
                JSONObject chosenVideo = videoMap.get("" + BdNetLimitUtils.computeAllowedCount(videoMap.size()));
                if (chosenVideo == null) {
                    chosenVideo = videos.optJSONObject(0);
                }
                // Reached with an empty array or a non-object first element.
                if (chosenVideo == null) {
                    return;
                }
                String url = chosenVideo.optString("url");
                int size = chosenVideo.optInt("size");
                // Prefetch needs both a URL and a positive size; otherwise nothing is queued.
                if (!TextUtils.isEmpty(url) && size > 0) {
                    // The CDN host is swapped only on devices with a SIM card.
                    if (BdNetUtils.hasSimCard()) {
                        url = CdnReplaceManager.replaceCdnHost(url);
                    }
                    Prefetch.init(AppContextHolder.getAppContext());
                    Prefetch.add(url, VideoPlayerListener.getSharedUserAgent(), null, size, null);
                    if (DEBUG) {
                        // Logs the URL after any host swap.
                        Log.d("VideoUtils", "frefetch : " + url);
                    }
                }
            }
        }
    }

    public static boolean isInPlayback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11231, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return inPlayback;
    }

    public static void setInPlayback(boolean state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(11246, null, state) == null) {
            inPlayback = state;
        }
    }

    public static void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11248, null) == null) {
            // Source tag, extra params and the guide flag are left as they are; only playback
            // state is reset here and in the components below.
            videoActive = false;
            playerReady = false;
            inPlayback = false;
            VideoPlayerFacade.getInstance().resetPlayer();
            BdNetLimitUtils.resetLimit();
            VideoPlayController.getInstance().setCurrentKey(null);
            MiniVideoNetworkMonitor.resetTipFlags();
        }
    }

    public static Uri parseUri(String playUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11227, null, playUrl);
            if (result != null) {
                return (Uri) result.objValue;
            }
        }
        return TextUtils.isEmpty(playUrl) ? null : Uri.parse(Uri.decode(playUrl));
    }
}
