/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.ReactBundleInfo;

import java.lang.reflect.Proxy;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    /** No React host activity is ever resumed without the runtime, so there is none. */
    public Activity getCurrentActivity() {
        return null;
    }

    /** The JavaScript instance behind this context; with no engine none is running. */
    public CatalystInstance getCatalystInstance() {
        return null;
    }

    /** The bundle this context runs, or null while no JavaScript instance is running. */
    public ReactBundleInfo getBundleInfo() {
        CatalystInstance instance = getCatalystInstance();
        return instance == null ? null : instance.getReactBundleInfo();
    }

    /** Native modules are registered when the engine starts a context; with none, there is none. */
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return null;
    }

    /** With no JavaScript loaded, a call on a JS module reaches nothing. */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> null);
    }

    /** React's UI queue is the main thread. */
    public void runOnUiQueueThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
