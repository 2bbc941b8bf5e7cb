/*
 * Translates player ad callbacks and video metadata into report calls. onAdAction rebuilds an
 * AdItem from its JSON and, by event type, sends show, click or close reports through AdReporter.
 * The display and click paths also build an ext_log JSON from the video item through
 * buildDisplayExt or buildClickExt. Once-only state lives on the AdItem itself: tiepianShown and
 * displayReported are set after the first report and block later reports made with the same
 * object.
 */
package com.baidu.searchbox.feed.ad.report;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.ad.parse.AdResponseParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdTracker {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public static void onAdAction(String jsonAd, String jsonExt, int type, int area, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10790, null, new Object[]{jsonAd, jsonExt, type, area, duration}) != null) {
            return;
        }
        // A null, empty or unparsable jsonAd, or an ad that fails validation, gives null, and the
        // event is then dropped without a report.
        AdItem item = AdResponseParser.parseAdItem(jsonAd);
        if (item != null) {
            // Types: 1 show and display, 2 click, and 3, 4 and 5 close with status "1", "0" and
            // "2"; any other value is only logged, and only when DEBUG is set.
            switch (type) {
                case 1:
                    reportTiepianShow(false, item);
                    // reportTiepianShow runs first with isPreload false, so the portrait flag is
                    // sent; display then uses area -1 and from "video_landing".
                    reportDisplayOnce(item, jsonExt, "display", "video_landing", -1);
                    break;
                case 2:
                    // area 1 marks an image click and any other area a button click; duration is
                    // multiplied by 1000 before being turned into text, so 3 becomes "3000".
                    reportTiepianClick(area == 1 ? "image" : "button",
                                       "0", String.valueOf(duration*1000), item);
                    reportClickOnce(item, jsonExt, "clk", "video_landing", -1);
                    break;
                case 3:
                    reportTiepianClose(item, "1", String.valueOf(duration*1000));
                    break;
                case 4:
                    reportTiepianClose(item, "0", String.valueOf(duration*1000));
                    break;
                case 5:
                    reportTiepianClose(item, "2", String.valueOf(duration*1000));
                    break;
                default:
                    if (DEBUG)
                        Log.e("onSuffixAdAction", "invalid type: " + type);
                    break;
            }
        }
    }

    /**
     * videoItem must be a JSON object whose ext_log is itself JSON object text. If ext_log is
     * missing, optString gives "", new JSONObject throws, and the result is "". adItem must be
     * non-null whenever videoItem is non-empty, since adExt is read without a null check.
     */
    public static String buildDisplayExt(String videoItem, AdItem adItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(10783, null, videoItem, adItem);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String ext2 = "";
        if (!TextUtils.isEmpty(videoItem)) {
            try {
                JSONObject videoObject = new JSONObject(videoItem);
                String vid = videoObject.optString("vid");
                String extLog2 = videoObject.optString("ext_log");
                JSONObject extLogObject = new JSONObject(extLog2);

                JSONObject extLogDisplay = new JSONObject();
                JSONObject ext2Display = new JSONObject();

                extLogDisplay.put("curVid", vid);
                // mt and vType are fixed at 2 in every ext built here.
                extLogDisplay.put("mt", 2);
                extLogDisplay.put("netType", getNetType());
                extLogDisplay.put("searchID", extLogObject.optString("searchID"));
                extLogDisplay.put("vType", 2);
                // ad_ext is nested as a JSON object, not as a string, and a malformed adExt turns
                // the whole result into "".
                if (!TextUtils.isEmpty(adItem.adExt)) {
                    extLogDisplay.put("ad_ext", new JSONObject(adItem.adExt));
                }

                ext2Display.put("ext_log", extLogDisplay);
                ext2 = ext2Display.toString();
            } catch (JSONException e) {
                if (DEBUG)
                    e.printStackTrace();
            }
        }
        return ext2;
    }

    /**
     * Same as buildDisplayExt without ad_ext, so it needs no AdItem.
     */
    public static String buildClickExt(String videoItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10792, null, videoItem);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String ext2 = "";
        if (!TextUtils.isEmpty(videoItem)) {
            try {
                JSONObject videoObject = new JSONObject(videoItem);
                String vid = videoObject.optString("vid");
                String extLog2 = videoObject.optString("ext_log");
                JSONObject extLogObject = new JSONObject(extLog2);

                JSONObject extLogDisplay = new JSONObject();
                JSONObject ext2Display = new JSONObject();

                extLogDisplay.put("curVid", vid);
                extLogDisplay.put("mt", 2);
                extLogDisplay.put("netType", getNetType());
                extLogDisplay.put("searchID", extLogObject.optString("searchID"));
                extLogDisplay.put("vType", 2);

                ext2Display.put("ext_log", extLogDisplay);
                ext2 = ext2Display.toString();
            } catch (JSONException e) {
                if (DEBUG)
                    e.printStackTrace();
            }
        }
        return ext2;
    }

    public static void reportDisplayOnce(AdItem item, String ext, String type, String from, int area) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10788, null, new Object[]{item, ext, type, from, area}) != null) {
            return;
        }
        // The flag is set after the report is sent, so later calls with the same object skip both
        // building the ext and reporting; a null item does nothing.
        if (item != null && !item.displayReported) {
            String ext2 = buildDisplayExt(ext, item);
            AdReporter.reportAdEventViaManager(item, type, ext2, from, area);
            item.displayReported = true;
        }
    }

    public static void reportClickOnce(AdItem item, String ext, String type, String from, int area) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10789, null, new Object[]{item, ext, type, from, area}) != null) {
            return;
        }
        // No once-only flag here: every call with a non-null item reports a click.
        if (item != null) {
            String ext2 = buildClickExt(ext);
            AdReporter.reportAdEvent(item, type, ext2, from, area);
        }
    }

    public static void reportTiepianShow(boolean isPreload, AdItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10787, null, new Object[]{isPreload, item}) != null) {
            return;
        }
        // A preloaded item is reported only when it is a video floor, while a non-preload item is
        // reported unless already shown. Example: isPreload true with feedFloorType "1" sends
        // nothing and leaves tiepianShown false.
        if (item != null && !item.tiepianShown && (!isPreload || item.isVideoFloor())) {
            // 同一广告不能重复上报展现
            AdReporter.reportShow("VIDEO_TIEPIAN", "0", item.ext, isPreload,
                                     DisplayUtils.isPortrait() ? "0" : "1");
            // 这里给预加载的广告也设置表示上屏标记
            item.tiepianShown = true;
        }
    }

    public static void reportTiepianClose(AdItem item, String type, String ext) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(10784, null, item, type, ext) != null) {
            return;
        }
        // The status goes in as AdReporter's ext and the duration text as its ext2, which
        // reportClose stores as Ext3 and Ext2; a null item sends an empty ext.
        AdReporter.reportClose("VIDEO_TIEPIAN", null, "0", (item == null) ? "" : item.ext, type, ext, DisplayUtils.isPortrait() ? "0" : "1");
    }

    public static void reportTiepianClick(String type, String status, String ext, AdItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10786, null, new Object[]{type, status, ext, item}) != null) {
            return;
        }
        // The click kind (image or button) becomes the area, and status and ext follow the same
        // swap as in a close.
        AdReporter.reportClick("VIDEO_TIEPIAN", type, "0", (item == null) ? "" : item.ext, status, ext, DisplayUtils.isPortrait() ? "0" : "1");
    }

    public static void reportTiepianDiscard(AdItem item, String status, String ext, String remark) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(10785, null, new Object[]{item, status, ext, remark}) != null) {
            return;
        }
        // status, ext and remark are passed as reportDiscard's extraParam, ext and ext2, so they
        // land in Ext1, Ext2 and Ext3.
        AdReporter.reportDiscard("VIDEO_TIEPIAN", "0", (item == null) ? "" : item.ext, status, ext, remark);
    }

    private static String getNetType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10791, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Maps the network type string to a code: wifi 1, 2g 2, 3g 3, 4g 4, and anything else,
        // null included, 0.
        String type = NetworkUtils.getNetworkType();
        if ("wifi".equals(type)) {
            return "1";
        }
        if ("2g".equals(type)) {
            return "2";
        }
        if ("3g".equals(type)) {
            return "3";
        }
        if ("4g".equals(type)) {
            return "4";
        }
        return "0";
    }
}
