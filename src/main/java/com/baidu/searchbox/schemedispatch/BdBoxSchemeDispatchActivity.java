/*
 * Receives deep-link intents carrying a URI and sends each one either to the united-scheme
 * dispatcher, when the URI qualifies, or to a handler chosen by the URI host, then finishes
 * itself. Handlers are registered by host in a static map and a new instance is created for every
 * dispatch through its no-argument constructor. The "utils" handler checks a minimum app version,
 * then either launches an intent described in JSON or runs a JSON command, and reports an outcome
 * code as a statistics event. The other handlers start code scanning, voice search or URL
 * handling. Before launching, the utils path uses canHandleIntent to check that an intent, and any
 * nested target command, resolves.
 */
package com.baidu.searchbox.schemedispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.r.NoTraceManager;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.common.strings.IntentUtils;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.util.Utility;
import com.baidu.statistics.StatisticsLogger;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BdBoxSchemeDispatchActivity extends BaseActivity {
    // Hot-fix hook: when set, it may take over the calls below.
    public static Interceptable $ic;
    /**
     * Maps a URI host to the handler class used for it. Lookup is an exact, case-sensitive string
     * match, and a null or unknown host finds no handler, so the activity just finishes.
     */
    public static HashMap<String, Class<? extends SchemeHandler>> schemeHandlers = new HashMap<>();

    static {
        schemeHandlers.put("imagesearch", ImageSearchSchemeHandler.class);
        schemeHandlers.put("voicesearch", VoiceSearchSchemeHandler.class);
        schemeHandlers.put("utils", UtilsSchemeHandler.class);
        schemeHandlers.put("url", UrlSchemeHandler.class);
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the hook has taken the call and the normal body is skipped;
        // every method below with a hook check follows the same rule.
        if (interceptable != null && interceptable.invokeL(41872, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Handles only the launching intent; intents delivered later to an existing instance
        // arrive through onNewIntent instead.
        dispatchIntent(getIntent());
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41873, this, intent) != null) {
            return;
        }
        super.onNewIntent(intent);
        dispatchIntent(intent);
    }

    private void dispatchIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41867, this, intent) != null) {
            return;
        }
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                // The channel is saved before routing, whichever route the URI then takes.
                NoTraceManager.saveChannel(intent);
                // The united-scheme check is made first, so a qualifying URI never reaches the
                // host map, even when its host is registered there.
                if (DispatchStatus.AbUtils.isUnitedScheme(uri)) {
                    UnitedSchemeDispatcher.dispatch(this, uri, "entrance");
                } else {
                    Class<? extends SchemeHandler> handlerCls = schemeHandlers.get(host);
                    if (handlerCls != null) {
                        try {
                            // Creating the handler this way needs an accessible no-argument
                            // constructor. A failure is only printed, and the activity still
                            // finishes.
                            SchemeHandler handler = handlerCls.newInstance();
                            handler.dispatch(this, uri);
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs on every path, including a null intent, a null URI or an unknown host. Handlers
        // start their own activities before this point, so this activity never stays on screen.
        finish();
    }

    /**
     * Handles the "utils" host. Unless a united scheme is given, it reports exactly one outcome
     * per call: 0 for success, -1 when minver is missing or the app is older than minver, and -2
     * when the requested action fails or is not recognised.
     */
    static class UtilsSchemeHandler implements SchemeHandler {
        public static Interceptable $ic;

        public UtilsSchemeHandler() {
        }

        @Override // com.baidu.searchbox.schemedispatch.SchemeHandler
        public void dispatch(Activity activity, Uri uri) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(41857, this, activity, uri) != null) {
                return;
            }
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d("UtilsDispatcher", "dispatch " + uri);
            }
            // A non-empty unitedscheme parameter returns early, skipping the version check and the
            // outcome report.
            String unitedscheme = uri.getQueryParameter("unitedscheme");
            if (!TextUtils.isEmpty(unitedscheme)) {
                UnitedSchemeDispatcher.dispatch(activity, Uri.parse(unitedscheme), "entrance");
                return;
            }
            String minVersion = uri.getQueryParameter("minver");
            if (TextUtils.isEmpty(minVersion)) {
                // The report is sent before the debug-only exception, so debug builds still record
                // the -1.
                reportError(uri, -1);
                if (AppContextHolder.GLOBAL_DEBUG) {
                    throw new IllegalArgumentException("minVersion should be a long value");
                }
                return;
            }
            String current = Utility.getPacakgeInfo(activity, activity.getPackageName()).versionName;
            // A positive result means the required version is newer than the installed one. For
            // example, minver "9.1" against current "9.0.5" compares [9,1,0] with [9,0,5]; 1 > 0
            // in the second part gives 1, so the unsupported dialog is shown.
            int result = compareVersion(minVersion, current);
            int ret = 0;
            if (result > 0) {
                activity.startActivity(new Intent(activity, SchemeNotSupportDialogActivity.class));
                ret = -1;
            } else {
                String action = uri.getQueryParameter("action");
                boolean success = false;
                if (TextUtils.equals(action, "sendIntent")) {
                    String params = uri.getQueryParameter("params");
                    if (!TextUtils.isEmpty(params)) {
                        success = sendIntentParams(activity, params);
                    } else {
                        // A missing params value is logged here and still ends as -2, because
                        // success stays false.
                        StatisticsLogger.logEvent("scheme_exp", "SchemeActivity", uri.toString());
                    }
                } else if (TextUtils.equals(action, "invokeCommand")) {
                    success = handleInvokeCommand(activity, uri);
                }
                // A missing or unrecognised action also leaves success false, which gives -2.
                if (!success) {
                    ret = -2;
                }
            }
            reportError(uri, ret);
        }

        /**
         * Builds an intent from the command JSON only as a pre-check. The decoded command string
         * is passed to Utility.invokeCommand only if that intent can be handled.
         */
        private boolean handleInvokeCommand(Activity activity, Uri uri) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeLL(41859, this, activity, uri);
                if (interceptResult != null) {
                    return interceptResult.booleanValue;
                }
            }
            String commandJson = uri.getQueryParameter("command");
            boolean success = false;
            if (!TextUtils.isEmpty(commandJson)) {
                try {
                    // If decoding fails, the value is used as it came from the URI.
                    commandJson = URLDecoder.decode(commandJson, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ComponentEntryLogger.log(BdBoxSchemeDispatchActivity.class.getSimpleName(), commandJson);
                try {
                    JSONObject obj = new JSONObject(commandJson);
                    Intent intent = Utility.parseCommand(activity, obj);
                    boolean canHandle = BdBoxSchemeDispatchActivity.canHandleIntent(activity, intent);
                    if (!canHandle) {
                        ComponentEntryLogger.log(BdBoxSchemeDispatchActivity.class.getSimpleName(), "open fail");
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                // The string is passed here, not the parsed object from the pre-check.
                success = Utility.invokeCommand(activity, commandJson);
            }
            return success;
        }

        /**
         * Sends {"scheme": full URI, "errorcode": code} as a JSON string under a fixed event id. A
         * JSONException while building it is printed, and the event is still sent with whatever
         * fields were set.
         */
        private void reportError(Uri uri, int ret) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLI(41860, this, uri, ret) != null) {
                return;
            }
            JSONObject info = new JSONObject();
            try {
                info.put("scheme", uri.toString());
                info.put("errorcode", ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("138", info.toString());
        }

        private boolean startIntentFromJson(Activity activity, JSONObject json) throws JSONException {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeLL(41858, this, activity, json);
                if (interceptResult != null) {
                    return interceptResult.booleanValue;
                }
            }
            if (json == null) {
                return false;
            }
            // getString throws JSONException when "intent" is absent. The exception reaches
            // sendIntentParams, which turns it into false.
            String intentStr = json.getString("intent");
            Intent intent = null;
            if (!TextUtils.isEmpty(intentStr)) {
                try {
                    // A flags value of 1 is Intent.URI_INTENT_SCHEME, which is needed to parse
                    // "intent:" strings. Other strings are parsed as plain URIs with flags 0.
                    if (intentStr.startsWith("intent:")) {
                        intent = Intent.parseUri(intentStr, 1);
                    } else {
                        intent = Intent.parseUri(intentStr, 0);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            // A null intent here covers both an empty intent string and a URISyntaxException.
            if (intent == null) {
                if (AppContextHolder.GLOBAL_DEBUG) {
                    throw new IllegalArgumentException("parse intent fail, intentStr = " + intentStr);
                }
                return false;
            }
            ComponentEntryLogger.log(BdBoxSchemeDispatchActivity.class.getSimpleName(), intentStr);
            // Clearing the selector means resolution and launch use this intent's own action, data
            // and component.
            intent.setSelector(null);
            // Removes the grant-URI-permission flags, so the launched component gets no URI
            // permissions through this intent.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            // Launching needs both conditions: the intent must resolve, and it must not point at a
            // non-exported activity of this app.
            boolean canHandle = BdBoxSchemeDispatchActivity.canHandleIntent(activity, intent)
                    && !targetsNonExportedActivity(activity, intent);
            boolean success = false;
            if (!canHandle) {
                ComponentEntryLogger.log(BdBoxSchemeDispatchActivity.class.getSimpleName(), "open fail");
            } else {
                success = Utility.startActivitySafely(activity, intent);
            }
            return success;
        }

        /**
         * Resolves the intent with flags 0. Returns true only when the best match is in this app's
         * package and is not exported; an intent that does not resolve returns false.
         */
        private static boolean targetsNonExportedActivity(Context ctx, Intent intent) {
            ResolveInfo info = ctx.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return false;
            }
            ActivityInfo ai = info.activityInfo;
            return TextUtils.equals(ai.packageName, ctx.getPackageName()) && !ai.exported;
        }

        /**
         * Malformed params JSON is printed and gives false.
         */
        private boolean sendIntentParams(Activity activity, String params) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeLL(41861, this, activity, params);
                if (interceptResult != null) {
                    return interceptResult.booleanValue;
                }
            }
            boolean success = false;
            try {
                JSONObject json = new JSONObject(params);
                success = startIntentFromJson(activity, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return success;
        }

        /**
         * Returns 1, 0 or -1 by comparing dot-separated numeric parts from left to right.
         */
        private int compareVersion(String version1, String version2) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeLL(41862, this, version1, version2);
                if (interceptResult != null) {
                    return interceptResult.intValue;
                }
            }
            if (TextUtils.isEmpty(version1)) {
                return -1;
            }
            // An empty current version counts as older than any minimum, so the caller shows the
            // unsupported dialog.
            if (TextUtils.isEmpty(version2)) {
                return 1;
            }
            String[] v1 = version1.split("\\.");
            String[] v2 = version2.split("\\.");
            // The shorter version is padded with zero parts, so "1.2" and "1.2.0" compare equal
            // (0).
            int len = Math.max(v1.length, v2.length);
            int[] parts1 = new int[len];
            int[] parts2 = new int[len];
            Arrays.fill(parts1, 0);
            Arrays.fill(parts2, 0);
            try {
                for (int i = 0; i < v1.length; i++) {
                    parts1[i] = Integer.parseInt(v1[i]);
                }
                for (int j = 0; j < v2.length; j++) {
                    parts2[j] = Integer.parseInt(v2[j]);
                }
                for (int i = 0; i < len; i++) {
                    if (parts1[i] > parts2[i]) {
                        return 1;
                    }
                    if (parts1[i] < parts2[i]) {
                        return -1;
                    }
                }
                return 0;
            } catch (NumberFormatException e) {
                if (AppContextHolder.GLOBAL_DEBUG) {
                    throw e;
                }
                return 0;
            }
        }
    }

    static class ImageSearchSchemeHandler implements SchemeHandler {
        public static Interceptable $ic;

        public ImageSearchSchemeHandler() {
        }

        @Override // com.baidu.searchbox.schemedispatch.SchemeHandler
        public void dispatch(Activity activity, Uri uri) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(41853, this, activity, uri) != null) {
                return;
            }
            // Copies every query parameter into the scanner intent as a string extra. For a
            // repeated key, only its first value is copied.
            Set<String> params = uri.getQueryParameterNames();
            Intent intent = new Intent(activity, CodeScannerActivity.class);
            if (params != null) {
                for (String param : params) {
                    intent.putExtra(param, uri.getQueryParameter(param));
                }
            }
            activity.startActivity(intent);
        }
    }

    static class VoiceSearchSchemeHandler implements SchemeHandler {
        public static Interceptable $ic;

        public VoiceSearchSchemeHandler() {
        }

        @Override // com.baidu.searchbox.schemedispatch.SchemeHandler
        public void dispatch(Activity activity, Uri uri) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(41864, this, activity, uri) != null) {
                return;
            }
            // Copy, since the set returned by Uri cannot be modified.
            Set<String> params = new HashSet<>(uri.getQueryParameterNames());
            // voice_source is passed separately as the source. It and the next two keys are not
            // copied into the JSON extras.
            String source = uri.getQueryParameter("voice_source");
            params.remove("voice_source");
            params.remove("search_source");
            params.remove("opennewwindow");
            String extraInfo = VoiceRequestParams.buildParamsWithUserAgent(activity, source, "schema", null, false);
            try {
                // A query parameter overwrites a key of the same name in the base JSON. If the
                // base string is not valid JSON, it is passed on unchanged and no query parameters
                // are added.
                JSONObject obj = new JSONObject(extraInfo);
                for (String param : params) {
                    obj.put(param, uri.getQueryParameter(param));
                }
                extraInfo = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(activity, extraInfo);
        }
    }

    static class UrlSchemeHandler implements SchemeHandler {
        public static Interceptable $ic;

        public UrlSchemeHandler() {
        }

        @Override // com.baidu.searchbox.schemedispatch.SchemeHandler
        public void dispatch(Activity activity, Uri uri) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(41855, this, activity, uri) != null) {
                return;
            }
            if (activity != null && uri != null) {
                // The whole URI string is passed on with the activity's base context; a null
                // activity or URI does nothing.
                SchemeUtility.invokeSchemeForUrlType(activity.getBaseContext(), uri.toString(), null);
            }
        }
    }

    /**
     * Public entry point that delegates to the private check, so the hook can take over that
     * check.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return isIntentHandled(context, intent);
    }

    private static boolean isIntentHandled(Context ctx, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(41870, null, ctx, intent);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // A null intent, or one that is not available, gives false.
        if (intent != null && IntentUtils.isIntentAvailable(ctx, intent)) {
            // When the intent carries a targetCommand extra, the intent built from that command
            // must also be available. For example, an intent that resolves but whose targetCommand
            // builds an unresolvable intent gives false, and any parse failure gives false as
            // well.
            String commandJson = intent.getStringExtra("targetCommand");
            if (!TextUtils.isEmpty(commandJson)) {
                try {
                    JSONObject object = new JSONObject(commandJson);
                    Intent i = Utility.parseCommand(ctx, object);
                    return IntentUtils.isIntentAvailable(ctx, i);
                } catch (Exception e) {
                    return false;
                }
            }
            // With no nested command, availability alone decides.
            return true;
        }
        return false;
    }
}
