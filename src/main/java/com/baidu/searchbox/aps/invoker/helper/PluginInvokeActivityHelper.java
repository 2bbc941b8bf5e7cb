/*
 * Turns an incoming invoke Intent into a plugin call from a host Activity that shows a loading
 * view meanwhile. onCreate sets the layout and passes the Activity's Intent to handleAction, which
 * reads the string extras into a BaseExtra and lets the host hook in first. It then makes one of
 * three calls: a named plugin method, a component built from an embedded intent URI, or a plain
 * package launch. The two direct launches report their result to InvokeStats and finish at once.
 * The method call instead ends in handleFinishInCallback, which finishes the host once from the
 * main looper. In each method, a non-null result from the static $ic hook replaces the method's
 * own body.
 */
package com.baidu.searchbox.aps.invoker.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import android.view.View;
import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.aps.base.ui.PluginLoadingView;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.invoker.internal.InvokeStats;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class PluginInvokeActivityHelper {
    public static final String EXTRA_CLASS = "class";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_INTENT = "intent";
    public static final String EXTRA_LOADING = "loading";
    public static final String EXTRA_METHOD_NAME = "method_name";
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_PARAMS_ENCODED = "params_encoded";
    public static final String EXTRA_THIRD_INVOKE = "third_invoke";
    public static final String INVOKE_ACTION = "com.baidu.searchbox.plugin.action.INVOKE";
    public static Interceptable $ic;
    /**
     * Holds the application context rather than the Activity, so stats reporting does not keep the
     * Activity alive.
     */
    public Context mAppContext;
    /**
     * Set once under the instance lock in handleFinishInCallback, so a second callback cannot
     * finish the host again.
     */
    public boolean mHasFinished = false;
    /**
     * Created only in onCreate, so handleFinishInCallback needs onCreate to have run first.
     */
    public Handler mHandler;
    public InvokeActivityInterface mInterface;
    public PluginLoadingView mLoadingView;

    /**
     * Host hooks, called in a fixed order by handleAction: parseExtraInHost(Intent) supplies the
     * extra objects that are forwarded to every launch, parseExtraInHost(Intent, BaseExtra) may
     * adjust the parsed fields, then handleActionInHost may take over the whole request.
     */
    public interface InvokeActivityInterface {
        void finish();

        boolean handleActionInHost(Intent intent, BaseExtra baseExtra, Object[] objArr);

        void parseExtraInHost(Intent intent, BaseExtra baseExtra);

        Object[] parseExtraInHost(Intent intent);
    }

    /**
     * Extras parsed from the Intent by parseBaseExtra. Any string field is null when its extra is
     * absent. flag is 0 when its extra is missing or not a number.
     */
    public static class BaseExtra {
        public static Interceptable $ic;
        public String clazz;
        public int flag;
        public String from;
        public Intent intent;
        public String methodName;
        public boolean needLoading;
        public String packageName;
        public String params;
        public boolean thirdInvoke;
    }

    public PluginInvokeActivityHelper(Context context, InvokeActivityInterface interface_) {
        // Storing the application context means the helper never keeps the passed-in context,
        // which may be the Activity.
        this.mAppContext = context.getApplicationContext();
        this.mInterface = interface_;
    }

    public void onCreate(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40052, this, activity) == null) {
            this.mHandler = new Handler(Looper.getMainLooper());
            // The layout must be set before findViewById, or the loading view lookup would find
            // nothing.
            activity.setContentView(ResourceUtils.getHostLayoutId("aps_invoker_plugin_invoke_layout"));
            this.mLoadingView = (PluginLoadingView) activity.findViewById(ResourceUtils.getHostIdId("aps_invoker_plugin_invoke_loading"));
            Intent intent = activity.getIntent();
            // Without an Intent there are no extras to parse, so the Activity simply closes.
            if (intent == null) {
                activity.finish();
            } else {
                handleAction(activity, intent);
            }
        }
    }

    private void handleAction(final Activity activity, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(40046, this, activity, intent) == null) {
            // Parsed before the host hooks so the host can read and modify the same BaseExtra that
            // the launch branches use later.
            BaseExtra parseBaseExtra = parseBaseExtra(intent);
            boolean recordStats = true;
            boolean shouldFinish = true;
            Object[] hostExtras = null;
            if (this.mInterface != null) {
                // The host-supplied extras are captured before the host may take over, and are
                // passed unchanged to InvokeStats and to whichever launch runs.
                hostExtras = this.mInterface.parseExtraInHost(intent);
                this.mInterface.parseExtraInHost(intent, parseBaseExtra);
                // A true return means the host handled the request, so the helper finishes without
                // launching or reporting stats.
                if (this.mInterface.handleActionInHost(intent, parseBaseExtra, hostExtras)) {
                    activity.finish();
                    return;
                }
            }
            int result = -1000000;
            // A package name is required for every launch path. Without one, the Activity finishes
            // with nothing reported.
            if (TextUtils.isEmpty(parseBaseExtra.packageName)) {
                activity.finish();
                return;
            }
            if (!TextUtils.isEmpty(parseBaseExtra.methodName)) {
                // The activity is finished from the callbacks once the invoke completes
                recordStats = false;
                shouldFinish = false;
                showLoadingView();
                // Both callbacks lead to handleFinishInCallback. If both fire, its guard still
                // lets only the first one hide the loading view and finish the host.
                handleInvoke(parseBaseExtra.packageName, parseBaseExtra.methodName, parseBaseExtra.from, parseBaseExtra.params, new PluginInvoker.LoadContextCallback() {
                    public static Interceptable $ic;

                    @Override
                    public void onCallback() {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeV(40032, this) == null) {
                            PluginInvokeActivityHelper.this.handleFinishInCallback();
                        }
                    }
                }, new InvokeCallback() {
                    public static Interceptable $ic;

                    @Override
                    public void onResult(int errcode, String msg) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeIL(40034, this, errcode, msg) == null) {
                            PluginInvokeActivityHelper.this.handleFinishInCallback();
                        }
                    }
                }, parseBaseExtra.flag, hostExtras);
            } else if (parseBaseExtra.intent != null) {
                // Taken only when no method name is given and the intent extra parsed into a valid
                // Intent. The package name still overrides the component.
                result = handleIntent(parseBaseExtra.packageName, parseBaseExtra.intent, parseBaseExtra.clazz, parseBaseExtra.flag, hostExtras);
            } else {
                // Fallback when there is neither a method name nor a usable intent: the package
                // itself is launched, with the third_invoke flag passed through.
                result = handlePackageName(parseBaseExtra.packageName, parseBaseExtra.flag, hostExtras, parseBaseExtra.thirdInvoke);
            }
            if (recordStats) {
                // The last argument asks the package's PluginCache whether methodName is an
                // install-invoke method. In these branches methodName is empty or null.
                InvokeStats.report(this.mAppContext, result, parseBaseExtra.packageName, parseBaseExtra.methodName, parseBaseExtra.from, parseBaseExtra.flag, hostExtras, PluginCache.getInstance(parseBaseExtra.packageName).isInstallInvokeMethod(this.mAppContext, parseBaseExtra.methodName));
            }
            if (shouldFinish) {
                activity.finish();
            }
        }
    }

    /**
     * Takes the finished flag inside the lock so that concurrent or repeated callbacks race
     * safely, and only the first caller passes.
     */
    final void handleFinishInCallback() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40047, this) == null) {
            synchronized (this) {
                if (!this.mHasFinished) {
                    this.mHasFinished = true;
                } else {
                    return;
                }
            }
            // Posting to the main looper handler runs the view change and finish on the main
            // thread, whatever thread the callback came from.
            this.mHandler.post(new Runnable() {
                public static Interceptable $ic;

                @Override
                public void run() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(40036, this) == null) {
                        PluginInvokeActivityHelper.this.hideLoadingView();
                        if (PluginInvokeActivityHelper.this.mInterface != null) {
                            // Finishes through the host interface rather than the Activity, so
                            // nothing happens if no interface was supplied.
                            PluginInvokeActivityHelper.this.mInterface.finish();
                        }
                    }
                }
            });
        }
    }

    private int handleIntent(String packageName, Intent intent, String className, int flag, Object[] hostExtras) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(40048, this, new Object[]{packageName, intent, className, Integer.valueOf(flag), hostExtras, null})) != null) {
            return invokeCommon.intValue;
        }
        // With speed debugging on, the launch start time is stored in a shared static so the
        // launch duration can be measured.
        if (MegUtils.isCallPluginSpeedDebug()) {
            MegUtils.sCallPluginSpeedTime = System.currentTimeMillis();
        }
        // Copies the parsed Intent so that setting the component does not alter the BaseExtra's
        // Intent.
        Intent targetIntent = new Intent(intent);
        if (TextUtils.isEmpty(className)) {
            // Without a class name the component still carries the package, with an empty class
            // string. For example, package "p" and class "p.Main" give component p/p.Main.
            targetIntent.setComponent(new ComponentName(packageName, ""));
        } else {
            targetIntent.setComponent(new ComponentName(packageName, className));
        }
        // The returned code becomes the result that handleAction reports to InvokeStats.
        return TargetActivatorProxy.loadTargetAndRun(PluginManager.getAppContext(), targetIntent, flag, hostExtras);
    }

    private void handleInvoke(String packageName, String action, String from, String params, PluginInvoker.LoadContextCallback loadContextCallback, InvokeCallback callback, int flag, Object[] hostExtras) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(40049, this, new Object[]{packageName, action, from, params, loadContextCallback, callback, Integer.valueOf(flag), hostExtras, null}) == null) {
            // Passes null for one argument of invokePlugin and relays both callbacks. Completion
            // is signalled only through those callbacks.
            PluginInvoker.invokePlugin(PluginManager.getAppContext(), packageName, action, from, params, loadContextCallback, callback, null, flag, hostExtras);
        }
    }

    private int handlePackageName(String packageName, int flag, Object[] hostExtras, boolean thirdInvoke) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(40050, this, new Object[]{packageName, Integer.valueOf(flag), hostExtras, Boolean.valueOf(thirdInvoke), null})) != null) {
            return invokeCommon.intValue;
        }
        if (MegUtils.isCallPluginSpeedDebug()) {
            MegUtils.sCallPluginSpeedTime = System.currentTimeMillis();
        }
        // Unlike handleIntent, no Intent is built here. The package name and thirdInvoke go
        // straight to the activator.
        return TargetActivatorProxy.loadTargetAndRun(PluginManager.getAppContext(), packageName, flag, hostExtras, thirdInvoke);
    }

    final void hideLoadingView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40051, this) == null) {
            // The view can be null if the host layout lacks the loading id, so every visibility
            // change checks it first.
            if (this.mLoadingView != null) {
                this.mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void showLoadingView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40057, this) == null) {
            if (this.mLoadingView != null) {
                this.mLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    private BaseExtra parseBaseExtra(Intent intent) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40053, this, intent)) != null) {
            return (BaseExtra) invokeL.objValue;
        }
        BaseExtra baseExtra = new BaseExtra();
        baseExtra.packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        baseExtra.methodName = intent.getStringExtra(EXTRA_METHOD_NAME);
        baseExtra.params = parseExtraParams(intent.getStringExtra(EXTRA_PARAMS), intent.getStringExtra(EXTRA_PARAMS_ENCODED));
        baseExtra.intent = parseExtraIntent(intent.getStringExtra(EXTRA_INTENT));
        baseExtra.clazz = intent.getStringExtra(EXTRA_CLASS);
        baseExtra.from = intent.getStringExtra(EXTRA_FROM);
        baseExtra.flag = parseExtraFlag(intent.getStringExtra(EXTRA_FLAG));
        // Loading is wanted only when the extra is exactly the string "1". "true", "yes" or an
        // absent extra all give false.
        baseExtra.needLoading = TextUtils.equals("1", intent.getStringExtra(EXTRA_LOADING));
        // This is read as a boolean extra, unlike the other fields, which are strings. A string
        // "true" here would be read as false.
        baseExtra.thirdInvoke = intent.getBooleanExtra(EXTRA_THIRD_INVOKE, false);
        return baseExtra;
    }

    /**
     * Turns the flag string into an int, with 0 as the default. For example, "12" gives 12, while
     * null, "" or "abc" give 0.
     */
    private int parseExtraFlag(String flagStr) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40054, this, flagStr)) != null) {
            return invokeL.intValue;
        }
        int flag = 0;
        if (TextUtils.isEmpty(flagStr)) {
            return 0;
        }
        try {
            // Integer.valueOf accepts an optional sign. "-3" gives -3, but "3.0" or out-of-range
            // digits throw and fall back to 0.
            return Integer.valueOf(flagStr).intValue();
        } catch (NumberFormatException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
                return flag;
            }
            return flag;
        }
    }

    /**
     * Parses the extra as an intent URI. If that fails, it URL-decodes the string and tries once
     * more. It returns null when both attempts fail or the input is empty.
     */
    private Intent parseExtraIntent(String intentStr) {
        InterceptResult invokeL;
        String decodeStr;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(40055, this, intentStr)) != null) {
            return (Intent) invokeL.objValue;
        }
        Intent i = null;
        if (TextUtils.isEmpty(intentStr)) {
            return null;
        }
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so "intent:" scheme strings are turned into full
            // Intents with their extras.
            i = Intent.parseUri(intentStr, 1);
        } catch (URISyntaxException e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
        if (i != null) {
            return i;
        }
        // Fall back to parsing the URL-decoded form
        String decodeStr2 = null;
        try {
            decodeStr2 = URLDecoder.decode(intentStr, "UTF-8");
            decodeStr = decodeStr2;
        } catch (UnsupportedEncodingException e2) {
            decodeStr = decodeStr2;
            if (BaseConfiger.isDebug()) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            decodeStr = decodeStr2;
            if (BaseConfiger.isDebug()) {
                e3.printStackTrace();
            }
        }
        // Here i is still null, so a failed decode yields null and the intent branch of
        // handleAction is skipped.
        if (TextUtils.isEmpty(decodeStr)) {
            return i;
        }
        try {
            return Intent.parseUri(decodeStr, 1);
        } catch (URISyntaxException e4) {
            if (!BaseConfiger.isDebug()) {
                return i;
            }
            e4.printStackTrace();
            return i;
        }
    }

    /**
     * The params string is decoded only when params_encoded is exactly "1" and params is
     * non-empty. Otherwise, or when decoding throws, the raw params are returned unchanged.
     */
    private String parseExtraParams(String paramStr, String paramEncode) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(40056, this, paramStr, paramEncode)) != null) {
            return (String) invokeLL.objValue;
        }
        if (TextUtils.equals("1", paramEncode) && !TextUtils.isEmpty(paramStr)) {
            try {
                // In URLDecoder, "+" also becomes a space. For example, "a%20b+c" decodes to "a b
                // c".
                return URLDecoder.decode(paramStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                if (BaseConfiger.isDebug()) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                if (BaseConfiger.isDebug()) {
                    e2.printStackTrace();
                }
            }
        }
        return paramStr;
    }
}
