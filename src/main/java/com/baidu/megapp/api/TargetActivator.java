/*
 * Static entry points that load plugin packages and fetch objects from them. The callback-taking
 * methods end in loadTarget with an INewTargetLoadedCallBack. It answers at once when the package
 * is already loaded; otherwise it registers a TargetLoadedReceiver and launches a silent intent.
 * Adapter callbacks then turn the status into an application context, class loader or view, and
 * deprecated overloads wrap old callback types in Legacy adapters. The loadTargetAndRun overloads
 * build an intent, may record a loading-view creator, and end in MegappPluginRegistry.launch. Each
 * public method first offers the call to the static $ic hook and skips its body if that returns
 * non-null.
 */
package com.baidu.megapp.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;

import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.megapp.pm.MAPackageManager;
import com.baidu.megapp.util.MegLogger;
import com.baidu.megapp.util.MegUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.CountDownLatch;

public final class TargetActivator {
    public static Interceptable $ic;

    /**
     * These are the status codes the new-style callbacks receive. The adapters use
     * STATUS_CODE_UNKNOWN when the load reported success but the requested object could not be
     * obtained.
     */
    public static final int STATUS_CODE_UNKNOWN = -1000000;
    public static final int STATUS_CODE_SUCCESS = 0;
    public static final int STATUS_CODE_ENVIRONMENT_INIT_ERROR = -1;
    public static final int STATUS_CODE_INSTALL_FAIL = -2;
    public static final int STATUS_CODE_APPLICATION_CREATE_FAIL = -3;

    private TargetActivator() {
    }

    public static boolean isTargetLoaded(String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(28939, null, packageName);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reads only the registry's current state and never starts a load.
        return MegappPluginRegistry.isLoaded(packageName);
    }

    @Deprecated
    public static void loadAndApplicationContext(Context context, String packageName, final IGetContextCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28940, null, context, packageName, callback) != null) {
            return;
        }
        // Through the Legacy adapter, the old callback is only invoked when the application
        // context was obtained.
        TargetActivator.loadAndApplicationContext(context, packageName, new LegacyGetContextCallback(callback));
    }

    public static void loadAndApplicationContext(Context context, String packageName, final INewGetContextCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28941, null, context, packageName, callback) != null) {
            return;
        }

        // For a package that is already loaded, the adapter runs synchronously on this thread;
        // otherwise it runs later, when the TARGET_LOADED broadcast arrives.
        TargetActivator.loadTarget(context, packageName, new ApplicationContextTargetLoadedCallback(callback));

    }

    @Deprecated
    public static void loadAndCreateView(Context context, String packageName, String className, final ICreateViewCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(28942, null, new Object[]{context, packageName, className, callback}) != null) {
            return;
        }
        // The old callback is wrapped so that it only hears about successfully created views.
        TargetActivator.loadAndCreateView(context, packageName, className, new LegacyCreateViewCallback(callback));
    }

    public static void loadAndCreateView(Context context, String packageName, String className, final INewCreateViewCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(28943, null, new Object[]{context, packageName, className, callback}) != null) {
            return;
        }

        // The view is built by the adapter after loading, through the plugin's own class loader.
        // Its constructor receives the plugin's application as the Context.
        TargetActivator.loadTarget(context, packageName, new CreateViewTargetLoadedCallback(callback, className));
    }

    /**
     * Synchronous variant that returns the plugin's class loader, or null if the package is not
     * installed. The class lock serializes the preparation across all packages. With loadApplication
     * set and no application yet, it blocks until the stub launch has run on the main thread.
     */
    public static ClassLoader loadAndGetClassLoader(Context context, String packageName, boolean loadApplication) {
        // Whenever the hook returns a result, its objValue is returned as the class loader instead
        // of running the body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(28944, null, new Object[]{context, packageName, loadApplication});
            if (result != null) {
                return (ClassLoader) result.objValue;
            }
        }

        // latch stays null unless the launch was handed to the main thread. It decides whether the
        // method returns inside the lock, waits outside it, or returns null for a package that is
        // not installed.
        CountDownLatch latch = null;
        MegappPluginRegistry registry = null;
        synchronized (TargetActivator.class) {
            if (MAPackageManager.getInstance(context).isPackageInstalled(packageName)) {
                MegappPluginRegistry.prepare(context, packageName);
                registry = MegappPluginRegistry.getPlugin(packageName);
                if (loadApplication) {
                    if (registry.getApplication() == null) {

                        // The fixed stub class name is the same target component that the
                        // fire-and-forget loadTarget uses.
                        ComponentName component = new ComponentName(packageName, "megapp_loadtarget_stub");
                        Intent intent = new Intent();
                        intent.setComponent(component);
                        // On the main thread the launch runs directly. Posting it and then waiting
                        // would block for good, because onPostExecute needs the very thread that
                        // would be stuck in await.
                        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            MegappPluginRegistry.launchNow(context, intent);
                        } else {
                            // Launch on the main thread; the wait happens below, outside the lock.
                            latch = new CountDownLatch(1);
                            (new LaunchIntentTask(context, intent, latch)).execute(packageName);
                        }
                    }
                }

                // Returns while still holding the lock when no wait is needed: the application
                // already exists, loadApplication is false, or the launch ran synchronously.
                if (latch == null) {
                    return registry.getClassLoader();
                }
            }
        }
        // With a null latch here, the package was not installed, so there is no loader to return.
        if (latch == null) {
            return null;
        }
        try {
            // Waits with no timeout, outside the lock, so other callers can prepare packages
            // meanwhile. If interrupted, it logs and returns whatever loader the registry holds at
            // that moment, which may be before the launch has run.
            latch.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            MegLogger.log("MegLocalLogTracker", "loadAndGetClassLoader await Exception.");
        }
        return registry.getClassLoader();
    }

    @Deprecated
    public static void loadAndGetClassLoader(final Context context, final String packageName, final IGetClassLoaderCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28945, null, context, packageName, callback) != null) {
            return;
        }
        // The old callback receives a loader only when the adapter reports status 0.
        TargetActivator.loadAndGetClassLoader(context, packageName, new LegacyGetClassLoaderCallback(callback));
    }

    public static void loadAndGetClassLoader(final Context context, final String packageName, final INewGetClassLoaderCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28946, null, context, packageName, callback) != null) {
            return;
        }

        // The adapter calls prepare itself with this context when notified, whatever status the
        // load reported.
        TargetActivator.loadTarget(context, packageName, new ClassLoaderTargetLoadedCallback(callback, context));

    }

    /**
     * Fire-and-forget load: the stub component is launched silently, and the outcome cannot be
     * observed.
     */
    public static void loadTarget(Context context, String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(28947, null, context, packageName) != null) {
            return;
        }
        String str = "loadTarget " + packageName;
        // In debug mode a Throwable is created only to print the caller's stack trace; it is never
        // thrown.
        if (MegUtils.isDebug()) {
            Throwable throwable = new Throwable(str);
            throwable.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, "megapp_loadtarget_stub"));
        loadTargetAndRun(context, intent, true);
    }

    public static void loadTarget(Context context, String packageName, final INewTargetLoadedCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28948, null, context, packageName, callback) != null) {
            return;
        }
        // An already-loaded package gets STATUS_CODE_SUCCESS synchronously on the calling thread,
        // with no receiver and no broadcast.
        if (MegappPluginRegistry.isLoaded(packageName)) {
            if (callback != null) {
                callback.onTargetLoaded(STATUS_CODE_SUCCESS, packageName);
            }

            if (MegUtils.isDebug()) {
                Log.v("TargetActivator", "TargetActivator loadTarget but the target is loaded.");
            }
        } else if (callback == null) {
            loadTarget(context, packageName);
            if (MegUtils.isDebug()) {
                Log.e("TargetActivator", "TargetActivator loadTarget but the callback is null.");
            }
        } else {
            if (MegUtils.isDebug()) {
                Log.d("TargetActivator", "loadTarget: registerReceiver");
            }

            // A fresh receiver is made for each call. It ignores broadcasts for other packages and
            // unregisters itself after the first one that matches.
            final TargetLoadedReceiver loadedReceiver = new TargetLoadedReceiver(packageName, callback);

            IntentFilter f = new IntentFilter();
            f.addAction("com.baidu.megapp.action.TARGET_LOADED");
            // The receiver is registered on the application context, which is also where it later
            // unregisters itself, and the broadcast permission limits who can deliver to it. If a
            // SecurityException is swallowed here, the receiver is not registered and the callback
            // is not called from a broadcast.
            try {
                context.getApplicationContext().registerReceiver(loadedReceiver, f, MAPackageManager.getBroadcastPermission(context), null);
            } catch (SecurityException e) {
                if (MegUtils.isDebug()) {
                    e.printStackTrace();
                }
            }

            // The launch is silent. It carries the TARGET_LOADED action, and its component names
            // the receiver's class inside the target package.
            Intent intent = new Intent();
            intent.putExtra("megapp_extra_target_redirect_isSilence", true);
            intent.setAction("com.baidu.megapp.action.TARGET_LOADED");
            intent.setComponent(new ComponentName(packageName, loadedReceiver.getClass().getName()));
            MegappPluginRegistry.launch(context, intent);
        }
    }

    @Deprecated
    public static void loadTarget(Context context, String packageName, final ITargetLoadedCallBack callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28949, null, context, packageName, callback) != null) {
            return;
        }
        // The old callback only receives the package name when the load status is success.
        loadTarget(context, packageName, new LegacyTargetLoadedCallback(callback));

    }

    public static void loadTargetAndRun(Context context, ComponentName component) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(28950, null, context, component) != null) {
            return;
        }
        // Wraps the component in an intent and runs it non-silently through the Intent overload.
        Intent intent = new Intent();
        intent.setComponent(component);
        loadTargetAndRun(context, intent);
    }

    public static void loadTargetAndRun(Context context, ComponentName component, ILoadingViewCreator loadingViewCreator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28951, null, context, component, loadingViewCreator) != null) {
            return;
        }
        // The creator is recorded under the component's package before the launch starts.
        MegappPluginRegistry.setLoadingViewCreator(component.getPackageName(), loadingViewCreator);
        loadTargetAndRun(context, component);
    }

    public static void loadTargetAndRun(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(28952, null, context, intent) != null) {
            return;
        }
        loadTargetAndRun(context, intent, false);
    }

    public static void loadTargetAndRun(Context context, Intent intent, ILoadingViewCreator loadingViewCreator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28953, null, context, intent, loadingViewCreator) != null) {
            return;
        }
        // The intent needs an explicit component here, since its package name is read from
        // getComponent().
        MegappPluginRegistry.setLoadingViewCreator(intent.getComponent().getPackageName(), loadingViewCreator);
        loadTargetAndRun(context, intent, false);
    }

    public static void loadTargetAndRun(Context context, String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(28955, null, context, packageName) != null) {
            return;
        }
        // The class part of the component is empty, so only the package is named. What runs is
        // left to MegappPluginRegistry.launch.
        loadTargetAndRun(context, new ComponentName(packageName, ""));
    }

    public static void loadTargetAndRun(Context context, String packageName, ILoadingViewCreator loadingViewCreator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(28956, null, context, packageName, loadingViewCreator) != null) {
            return;
        }
        MegappPluginRegistry.setLoadingViewCreator(packageName, loadingViewCreator);
        loadTargetAndRun(context, new ComponentName(packageName, ""));
    }

    public static void loadTargetAndRun(Context context, String packageName, boolean isThirdIntent, ILoadingViewCreator loadingViewCreator) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(28957, null, new Object[]{context, packageName, isThirdIntent, loadingViewCreator}) != null) {
            return;
        }
        MegappPluginRegistry.setLoadingViewCreator(packageName, loadingViewCreator);
        Intent intent = new Intent();
        // The third-intent flag is carried as an extra, and this path launches non-silently.
        intent.putExtra("megapp_extra_target_third_intent", isThirdIntent);
        intent.setComponent(new ComponentName(packageName, ""));
        loadTargetAndRun(context, intent);
    }
    
    public static void unLoadTarget(String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28959, null, packageName) != null) {
            return;
        }
        // Passes true as the registry unload's second argument.
        MegappPluginRegistry.unload(packageName, true);
    }

    public static void loadTargetAndRun(Context context, Intent intent, boolean isSilence) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(28954, null, new Object[]{context, intent, isSilence}) != null) {
            return;
        }
        // This is the last step for every loadTargetAndRun path and for the fire-and-forget
        // loadTarget. It writes the silence extra onto the caller's own Intent object, which
        // therefore stays modified after the call.
        intent.putExtra("megapp_extra_target_redirect_isSilence", isSilence);
        if (MegUtils.isDebug()) {
            Log.d("TargetActivator", "loadTargetAndRun: " + intent.toURI());
        }
        MegappPluginRegistry.launch(context, intent);
    }

    public static void loadTargetAndRunForReboot(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(28958, null, context, intent) != null) {
            return;
        }
        // The reboot extra is added to the caller's intent object, which is then run non-silently.
        intent.putExtra("megapp_extra_target_isReboot", true);
        if (MegUtils.isDebug()) {
            Log.d("TargetActivator", "loadTargetAndRunForReboot: " + intent.toURI());
        }
        loadTargetAndRun(context, intent);
    }
}
