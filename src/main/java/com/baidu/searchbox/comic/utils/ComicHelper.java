/*
 * Static helpers for the comic feature. They build the strings handed to a web page and to stats,
 * open comic pages in LightBrowserActivityStandard, overlay a one-time channel guide and send UBC
 * events. Every method first offers its arguments to the $ic hook under its own numeric id, and
 * runs its own body only when the hook is absent or returns null. The JSON builders nest:
 * buildSimpleTimeJson and buildDetailSlog both produce their result through buildTimeStatJson, and
 * buildJsCall wraps buildStatusJson. showChannelGuide sets the preference flag that
 * shouldShowGuide reads, so shouldShowGuide returns false from then on, and logChannelStat reaches
 * UBC through logUbcEvent.
 */
package com.baidu.searchbox.comic.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.LightBrowserActivityStandard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.PreferenceHelper;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComicHelper {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;
    /**
     * Read once when the class is initialised; openComicDetail falls back to it only when the
     * preference comic_detail_url holds no value.
     */
    public static final String defaultDetailUrl = AppConfig.Comic.getComicDetailUrl();

    public static String buildJsCall(String jsMethod, String status) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // A non-null hook result is cast and returned in place of the body; the same check opens
        // every method here.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(44297, null, jsMethod, status)) != null) {
            return (String) invokeLL.objValue;
        }
        StringBuilder sb = new StringBuilder();
        // The JSON is wrapped in single quotes as one string argument: jsMethod cb and status ok
        // give javascript:cb('{"status":"ok"}').
        sb.append("javascript:").append(jsMethod).append("('").append(buildStatusJson(status)).append("')");
        return sb.toString();
    }

    public static String buildStatusJson(String status) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(44305, null, status)) != null) {
            return (String) invokeL.objValue;
        }
        JSONObject object = new JSONObject();
        try {
            // JSONObject drops a key whose value is null, so a null status yields {}.
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String buildTimeStatJson(String page, String source, JSONObject ext) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(44293, null, page, source, ext)) != null) {
            return (String) invokeLLL.objValue;
        }
        JSONObject object = new JSONObject();
        try {
            // The fixed from and type fields mark a comic time stat; page detail, source feed and
            // no ext give from comic, type time, page detail, source feed.
            object.put("from", "comic");
            object.put("type", "time");
            object.put("page", page);
            object.put("source", source);
            // ext is nested as a JSON object rather than a string, and the key is left out
            // entirely when ext is null.
            if (ext != null) {
                object.put("ext", ext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public static String buildSimpleTimeJson(String page, String source) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(44298, null, page, source)) != null) {
            return (String) invokeLL.objValue;
        }
        // Same JSON as buildTimeStatJson, with no ext key.
        return buildTimeStatJson(page, source, null);
    }

    public static void installWebListener(LightBrowserWebView webView) {
        Interceptable interceptable = $ic;
        // For void methods the hook is only a gate: a non-null result skips the body and its value
        // is not used.
        if (interceptable == null || interceptable.invokeL(44295, null, webView) == null) {
            // A null view is ignored; otherwise a new WebViewEventListener is set on each call.
            if (webView != null) {
                webView.setEventListener(new WebViewEventListener());
                return;
            }
            return;
        }
        return;
    }

    public static String getResultCallback(ActivityParams params) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(44301, null, params)) != null) {
            return (String) invokeL.objValue;
        }
        // params must not be null, since it is dereferenced before any check; its params entry is
        // read as a JSON object string.
        String jsonString = params.getParam("params");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // Yields null when the entry is empty or not valid JSON, and whatever optString
                // gives when the JSON lacks resultCallback.
                return new JSONObject(jsonString).optString("resultCallback");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void showChannelGuide(Activity activity, String type, float scale) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44294, null, new Object[]{activity, type, Float.valueOf(scale)}) == null) {
            Window window = activity.getWindow();
            // A scale below 1 means the landscape layout, shrunk relative to a 0.5 base ratio
            View guideView = scale < 1.0f ?
                    LayoutInflater.from(activity).inflate(R.layout.comic_channel_guide_layout_land, null) :
                    LayoutInflater.from(activity).inflate(R.layout.comic_channel_guide_layout, null);
            View guideLayout = guideView.findViewById(R.id.guide_layout);
            TextView tvTitle = (TextView) guideView.findViewById(R.id.guide_title);
            TextView tvDespt = (TextView) guideView.findViewById(R.id.guide_desp);
            PressedTextView tvOk = (PressedTextView) guideView.findViewById(R.id.ok);
            Resources resources = activity.getResources();
            guideLayout.setBackground(resources.getDrawable(R.drawable.comic_channel_guide_bg));
            tvTitle.setTextColor(resources.getColor(R.color.comic_black));
            tvDespt.setTextColor(resources.getColor(R.color.comic_channel_guide_desp));
            tvOk.setTextColor(resources.getColor(R.color.comic_black));
            guideView.findViewById(R.id.split_line).setBackgroundColor(resources.getColor(R.color.comic_channel_guide_divider_white));
            LinearLayout root = (LinearLayout) guideView.findViewById(R.id.root);
            // The touch listener sits on the whole overlay, which covers the activity content once
            // added.
            guideView.setOnTouchListener(new GuideTouchListener());
            // One listener instance serves both the ok and close buttons and receives the overlay
            // view itself.
            GuideClickListener clickListener = new GuideClickListener(guideView);
            guideView.findViewById(R.id.ok).setOnClickListener(clickListener);
            guideView.findViewById(R.id.close).setOnClickListener(clickListener);
            // MATCH_PARENT in both directions makes the overlay fill the content area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (scale < 1.0f) {
                // The landscape root is scaled by scale / 0.5: a scale of 0.4 gives 0.8, and 0.5
                // gives full size.
                float tmpScale2 = scale / 0.5f;
                // A zero duration applies the scale at once rather than animating it.
                root.animate().scaleX(tmpScale2).scaleY(tmpScale2).setDuration(0L).start();
            }
            // Added on top of the existing content instead of replacing it.
            window.addContentView(guideView, params);
            // Setting this flag makes shouldShowGuide return false from now on; apply writes the
            // flag asynchronously.
            activity.getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE)
                    .edit().putBoolean("key_comic_guide_show", true).apply();
            // Logs UBC event 510 with no type, page channelguide and the caller's type as value.
            logChannelStat("510", null, "channelguide", type);
            return;
        }
    }

    public static boolean shouldShowGuide(Context context, String from) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(44300, null, context, from)) != null) {
            return invokeLL.booleanValue;
        }
        // True only when the guide flag is unset and from is neither comicchannel nor feedtab; a
        // null from passes, because equals is called on the constants.
        return !context.getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE).getBoolean("key_comic_guide_show", false)
                && !"comicchannel".equals(from) && !"feedtab".equals(from);
    }

    public static void openComicHome(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44302, null, context) == null) {
            Intent intent = new Intent();
            // The component is built from the application context and this app's
            // LightBrowserActivityStandard class.
            intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivityStandard.class));
            intent.putExtra("url", AppConfig.Comic.getHomeUrl());
            // openComicDetail sets the same append and menumode extras, so both pages open in the
            // same mode.
            intent.putExtra("append", "1");
            intent.putExtra("menumode", "3");
            Utility.startActivitySafely(context, intent);
            return;
        }
    }

    public static void openComicDetail(Context context, String from, String contentId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(44306, null, context, from, contentId) == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivityStandard.class));
            // The content id and source are appended as they are: contentId 123 and from feed give
            // the base URL followed by 123?source=feed.
            intent.putExtra("url", PreferenceHelper.getInstance().getString("comic_detail_url", defaultDetailUrl) + contentId + "?source=" + from);
            intent.putExtra("append", "1");
            intent.putExtra("menumode", "3");
            // slog carries the detail time stat that buildDetailSlog builds below.
            intent.putExtra("slog", buildDetailSlog(contentId, from));
            Utility.startActivitySafely(context, intent);
            return;
        }
    }

    private static String buildDetailSlog(String contentId, String from) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(44299, null, contentId, from)) != null) {
            return (String) invokeLL.objValue;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("bookid", contentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // contentId 123 and from feed give from comic, type time, page detail, source feed and ext
        // {"bookid":"123"}.
        return buildTimeStatJson("detail", from, ext);
    }

    public static void showNetUnavailableToast(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44303, null, context) == null) {
            // Uses the long toast variant.
            showToastLong(context, R.string.comic_net_unavailable);
        }
    }

    public static void logChannelStat(String eventId, String type, String from, String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44304, null, new Object[]{eventId, type, from, value}) == null) {
            // No extra pairs are passed, so these events never carry an ext value.
            logUbcEvent(eventId, type, from, value, null);
        }
    }

    public static void logUbcEvent(String eventId, String type, String from, String value, String[] ext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44296, null, new Object[]{eventId, type, from, value, ext}) == null) {
            // from is always comic; type, page and value are added only when non-empty, and the
            // from argument is stored under page, not from.
            HashMap<String, String> values = new HashMap<>();
            values.put("from", "comic");
            if (!TextUtils.isEmpty(type)) {
                values.put("type", type);
            }
            if (!TextUtils.isEmpty(from)) {
                values.put("page", from);
            }
            if (!TextUtils.isEmpty(value)) {
                values.put("value", value);
            }
            // ext holds alternating key/value pairs
            if (ext != null && ext.length >= 2) {
                // Pairs are read two at a time; an odd trailing element is dropped, so {a, 1, b}
                // gives {"a":"1"}.
                int i = 0;
                JSONObject extJson = new JSONObject();
                while (true) {
                    if (i >= ext.length || i + 1 >= ext.length) {
                        break;
                    }
                    try {
                        String key = ext[i];
                        String pairValue = ext[i + 1];
                        extJson.put(key, pairValue);
                        i += 2;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a JSONException the loop stops and the pairs put so far are kept.
                        break;
                    }
                }
                // ext is sent as a JSON string, because the UBC values map holds only strings.
                values.put("ext", extJson.toString());
            }
            // When ext is null or has fewer than two elements, the map holds only the plain
            // fields.
            UBC.onEvent(eventId, values);
            return;
        }
    }

    public static void showToast(Context context, int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(44307, null, context, resId) == null) {
            // The toast is not shown directly but handed to Utility.runOnUiThread as a runnable.
            Utility.runOnUiThread(new ShortToastRunnable(context, resId));
        }
    }

    public static void showToastLong(Context context, int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(44308, null, context, resId) == null) {
            // Same path as showToast, with LongToastRunnable in place of the short one.
            Utility.runOnUiThread(new LongToastRunnable(context, resId));
        }
    }
}
