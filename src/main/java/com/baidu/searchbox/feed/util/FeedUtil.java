/*
 * Collects static helpers for feed code: relative-time labels from epoch timestamps, compact count
 * labels with localized units, lenient number parsing, id-based model comparison, and small
 * network, image-prefetch and view utilities. The methods share no state except the static DEBUG
 * flag. That flag gates the parse-failure logging and decides whether the cloud-hybrid and
 * video-iframe getters read SharedPreferences at all; with it off they return false or an empty
 * string. Several helpers reach global objects through FeedState (the app context or the feed
 * context).
 */
package com.baidu.searchbox.feed.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.template.FeedTemplateImpl;
import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class FeedUtil {
    /**
     * Public and non-final, so other code can change it at runtime; it starts from
     * FeedState.GLOBAL_DEBUG.
     */
    public static boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Accepts seconds or milliseconds: values below 10,000,000,000 are taken as seconds and scaled
     * by 1000. The age is then bucketed: under a minute, whole minutes under an hour, whole hours
     * up to 12 hours, otherwise an MM-dd HH:mm date in the default time zone. E.g. an age of
     * 150,000 ms gives 150000 / 60000 = 2, so "2分钟前". A future timestamp gives a negative age and
     * falls into the first bucket.
     */
    public static String formatRelativeTime(long input) {
        long time = input;
        if (time < 10000000000L) {
            // seconds, convert to millis
            time *= 1000;
        }

        long diff = System.currentTimeMillis() - time;

        if (diff < 60000) {
            return "1分钟内";
        } else if (diff < 3600000) {
            return diff / 60000 + "分钟前";
        } else if (diff <= 3600000 * 12) {
            return diff / 3600000 + "小时前";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            return format.format(time).toString();
        }
    }

    /**
     * Empty input and the literal text "null" in any letter case mean no timestamp. Otherwise the
     * text is parsed as a long, so "1500000000" is below the cutoff and read as seconds.
     */
    public static String formatTimestampString(String input) {
        if (TextUtils.isEmpty(input) || input.equalsIgnoreCase("null")) {
            return "";
        }

        String desc = "";
        try {
            long time = Long.parseLong(input);
            desc = formatRelativeTime(time);
        } catch (Exception e) {
            // an unparsable timestamp yields an empty string
        }

        return desc;
    }

    public static void setViewBackground(View view, Drawable drawable) {
        // View.setBackground exists only from API 16 (Jelly Bean); older releases need the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Only the exact, case-sensitive type "html" goes through Html.fromHtml. Any other type, or
     * empty content, returns content unchanged.
     */
    public static CharSequence formatHtmlText(String contentType, String content) {
        CharSequence result = content;
        if (!TextUtils.isEmpty(contentType) && !TextUtils.isEmpty(content) && "html".equals(contentType)) {
            result = Html.fromHtml(content);
        }
        return result;
    }

    /**
     * Joins the eleven integers in order with dots, e.g. 1,2,0,...,0 gives
     * "1.2.0.0.0.0.0.0.0.0.0".
     */
    public static String joinVersionParts(int part0, int part1, int part2, int part3, int part4, int part5,
            int part6, int part7, int part8, int part9, int part10) {
        StringBuilder sb = new StringBuilder();
        sb.append(part0);
        sb.append('.').append(part1);
        sb.append('.').append(part2);
        sb.append('.').append(part3);
        sb.append('.').append(part4);
        sb.append('.').append(part5);
        sb.append('.').append(part6);
        sb.append('.').append(part7);
        sb.append('.').append(part8);
        sb.append('.').append(part9);
        sb.append('.').append(part10);
        return sb.toString();
    }

    // 给出要hash的字符串，种子，乘数和实际的offset
    public static int computeHash(String seedValue, int size,
            int times, int offset) {
        // A null or empty seedValue returns -1, and a negative offset is treated as 0.
        int result = -1;
        if (offset < 0) {
            offset = 0;
        }
        if (seedValue != null && seedValue.length() > 0) {
            // Only the first 20 characters, or the whole string if shorter, are ever sampled.
            int baselen = 20;
            if (seedValue.length() <= baselen) {
                baselen = seedValue.length();
            }
            int basenum = 9;
            // The sample count is (size * times) % 99 + 9, e.g. size 3 and times 5 give 15 + 9 =
            // 24. A negative product keeps its sign under Java's remainder, so size * times = -20
            // gives -11, the loop never runs and the result is 0.
            int seed = size * times % 99 + basenum;
            int sum = 0;
            for (int i = 0; i < seed; i++) {
                // The index steps by offset modulo baselen. Offset 0 sums the first character seed
                // times, while "abc" with offset 2 reads indices 0, 2, 1, 0, ...
                sum += seedValue.charAt(offset * i % baselen);
            }
            result = sum;
        }
        return result;
    }

    /**
     * Sends UBC event "278" with the title stored as content and the from argument stored as id.
     * Nothing is sent when no feed context is available.
     */
    public static void reportFeedClick(String title, String from, String type, String position) {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("content", title);
        extra.put("type", type);
        extra.put("id", from);
        extra.put("position", position);
        IFeedContext ctx = FeedState.getFeedContext();
        if (ctx != null) {
            ctx.onUbcEvent("278", extra, null);
        }
    }

    /**
     * Concatenates with no separator, e.g. id 42 and title Foo give "#42Foo".
     */
    public static String describeItem(FeedBaseModel model) {
        // Casts itemData to FeedItemData, so any other item type throws.
        return (model != null && model.itemData != null) ? "#" + model.id + model.itemData.title : "NULL";
    }

    /**
     * Identical references, including two nulls, are the same item. Otherwise only the id text is
     * compared, so two models with null ids also match.
     */
    public static boolean isSameItem(FeedBaseModel model1, FeedBaseModel model2) {
        if (model1 == model2) {
            return true;
        }

        if (model1 == null || model2 == null) {
            return false;
        }

        return TextUtils.equals(model1.id, model2.id);
    }

    /**
     * True only when the model id equals one of the TTS control action names; a null model returns
     * false.
     */
    public static boolean isSpecialItem(FeedBaseModel model) {
        if (model != null) {
            String[] ids = TtsControlAction.ActionNames.getActionNames();
            for (String id : ids) {
                if (TextUtils.equals(id, model.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts characters from U+0391 through U+FFE5 as one unit and everything else as half, then
     * rounds half up. E.g. "ab中" is 0.5 + 0.5 + 1 = 2, and a single "a" rounds 0.5 up to 1. Null
     * or empty input gives 0.
     */
    public static int computeDisplayWidth(String input) {
        int len = 0;
        if (!TextUtils.isEmpty(input)) {
            float width = 0;
            char[] charList = input.toCharArray();
            for (char item : charList) {
                if (item >= 0x0391 && item <= 0xFFE5) {
                    width++;
                } else {
                    width += 0.5;
                }
            }
            len = (int) (width + 0.5);
        }
        return len;
    }

    public static int parseIntSafe(String input) {
        return parseIntOrDefault(input, 0);
    }

    /**
     * Null, empty and unparsable input all yield defaultValue. Only NumberFormatException is
     * caught, and it is logged only when DEBUG is on.
     */
    public static int parseIntOrDefault(String input, int defaultValue) {
        int number = defaultValue;
        if (!TextUtils.isEmpty(input)) {
            try {
                number = Integer.parseInt(input);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    android.util.Log.d("FeedUtil", "convert string to int error");
                }
            }
        }
        return number;
    }

    /**
     * Follows the same rules with a fixed default of 0, so a real 0 cannot be told apart from a
     * failed parse.
     */
    public static long parseLongSafe(String input) {
        long number = 0;
        if (!TextUtils.isEmpty(input)) {
            try {
                number = Long.parseLong(input);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    android.util.Log.d("FeedUtil", "convert string to long error");
                }
            }
        }
        return number;
    }

    /**
     * Zero and negative counts give an empty string, and counts below 10,000 print as plain
     * digits. Larger counts below 100,000,000 are divided by 10,000; the rest are divided by
     * 100,000,000. Either way the result gets at most one decimal plus the localized unit, e.g.
     * 123,456 gives 12.3 followed by the feed_million_unit string.
     */
    public static String formatCount(Context context, int count) {
        String res = "";
        String unit = "";
        Float value = 0f;
        if (count > 0) {
            if (count < 10000) {
                res = "" + count;
            } else {
                if (count < 100000000) {
                    unit = context.getString(FeedResources.FeedResourceIds.feed_million_unit);
                    value = count / 10000f;
                } else {
                    unit = context.getString(FeedResources.FeedResourceIds.feed_billion_unit);
                    value = count / 100000000f;
                }

                // The pattern drops a trailing zero, so 50,000 prints as "5" rather than "5.0".
                DecimalFormat format = new DecimalFormat("####.#");
                res = format.format(value) + unit;
            }
        }

        return res;
    }

    /**
     * Short-circuits on DEBUG, so with it off the preferences are never read.
     */
    public static boolean isCloudHybridEnabled() {
        return DEBUG && PreferenceManager.getDefaultSharedPreferences(
                FeedState.getAppContext()).getBoolean("KEY_USE_CLOUD_HYBRID_CONFIG", false);
    }

    /**
     * This and the three getters below share one pattern: a preference is read only when DEBUG is
     * on, and a missing, empty or null value comes back as "".
     */
    public static String getCloudHybridHost() {
        String host = "";
        if (DEBUG) {
            host = PreferenceManager.getDefaultSharedPreferences(
                    FeedState.getAppContext()).getString("KEY_CLOUD_HYBRID_HOST", "");
            if (TextUtils.isEmpty(host)) {
                host = "";
            }
        }
        return host;
    }

    public static String getCloudHybridNid() {
        String nid = "";
        if (DEBUG) {
            nid = PreferenceManager.getDefaultSharedPreferences(
                    FeedState.getAppContext()).getString("KEY_CLOUD_HYBRID_NID", "");
            if (TextUtils.isEmpty(nid)) {
                nid = "";
            }
        }
        return nid;
    }

    public static String getCloudHybridImg() {
        String img = "";
        if (DEBUG) {
            img = PreferenceManager.getDefaultSharedPreferences(
                    FeedState.getAppContext()).getString("KEY_CLOUD_HYBRID_IMG", "");
            if (TextUtils.isEmpty(img)) {
                img = "";
            }
        }
        return img;
    }

    public static String getVideoIframeUrl() {
        String video = "";
        if (DEBUG) {
            video = PreferenceManager.getDefaultSharedPreferences(
                    FeedState.getAppContext()).getString("KEY_VIDEO_IFRAME_URL", "");
            if (TextUtils.isEmpty(video)) {
                video = "";
            }
        }
        return video;
    }

    /**
     * True only on a mobile network connection with preloading enabled in the feed context; on
     * other connections it returns false.
     */
    public static boolean canLoadOnMobile() {
        boolean can = false;
        if (NetworkUtils.isMobileNetworkConnected(null)) {
            can = FeedState.getFeedContext().isPreloadEnabled();
        }
        return can;
    }

    /**
     * The first time target has any locally visible area, the model is flagged isChecked and its
     * extra is set to the current epoch millis as text. The pre-draw listener is then removed so
     * it stops firing, and an already-checked model just removes it. Every branch returns true,
     * which lets a pre-draw pass continue.
     */
    public static boolean markVisibleOnce(FeedTemplateImpl template, View target, ViewTreeObserver.OnPreDrawListener preDrawListener) {
        if (template != null && template.getFeedModel() != null) {
            FeedBaseModel model = template.getFeedModel();
            if (model.isChecked) {
                ViewTreeObserver vto = target.getViewTreeObserver();
                vto.removeOnPreDrawListener(preDrawListener);
            } else {
                Rect rect = new Rect();
                if (target.getLocalVisibleRect(rect)) {
                    model.isChecked = true;
                    model.extra = String.valueOf(System.currentTimeMillis());
                    // remove OnPreDrawListener
                    ViewTreeObserver vto = target.getViewTreeObserver();
                    vto.removeOnPreDrawListener(preDrawListener);
                }
            }
        }
        return true;
    }

    /**
     * Starts a decode through Fresco's image pipeline with the app context as caller, delivering
     * results to PrefetchSubscriber on the UI-thread executor. An empty or null URL does nothing.
     */
    public static void prefetchImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .build();
            Fresco.getImagePipeline()
                    .fetchDecodedImage(request, FeedState.getAppContext())
                    .subscribe(new PrefetchSubscriber(), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
        }
    }

    /**
     * An empty name counts as ignored, as do the names of the PO_TEXT_LINK and TITLE layouts.
     */
    public static boolean isIgnoredLayoutName(String name) {
        return (TextUtils.isEmpty(name)
                || TextUtils.equals(name, FeedLayout.PO_TEXT_LINK.getName())
                || TextUtils.equals(name, FeedLayout.TITLE.getName()));
    }

    // 1:wifi;2:2g;3:3g;4:4g
    public static String getNetType() {
        // Any network type other than the four listed maps to "0".
        String netType = "0";
        String net = NetworkUtils.getNetworkType();
        if ("wifi".equals(net)) {
            netType = "1";
        } else if ("2g".equals(net)) {
            netType = "2";
        } else if ("3g".equals(net)) {
            netType = "3";
        } else if ("4g".equals(net)) {
            netType = "4";
        }
        return netType;
    }

}
