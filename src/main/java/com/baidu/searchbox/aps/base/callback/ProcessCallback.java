/*
 * The base class the host extends to take part in cross-process calls and in the life of plugin
 * activities. The concrete methods decide for each value whether it passes through or goes to the
 * abstract ...InHost hooks. A subclass therefore supplies only the conversions and the lifecycle,
 * restart and activity-count hooks. CallbackController builds it from the manifest meta-data and
 * may return none.
 */
package com.baidu.searchbox.aps.base.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcelable;

/**
 * Host hooks of the plugin framework for calls that cross a process boundary and for the life of
 * plugin activities. Values that a Parcel carries as they are (null, primitives, strings, parcelables)
 * pass unchanged; every other value goes to the host's ...InHost conversion.
 */
public abstract class ProcessCallback {

    /**
     * Whether a Parcel can carry the value as it is.
     */
    public boolean isSerializable(Object object) {
        // Boxed primitives, strings, Bundle and any Parcelable pass; an IInterface or any other
        // object fails this test.
        return object == null || object instanceof String || object instanceof Number
                || object instanceof Boolean || object instanceof Character
                || object instanceof Parcelable || object instanceof Bundle;
    }

    public Object serializeObject(Object object) {
        if (isSerializable(object)) {
            return object;
        }
        return serializeObjectInHost(object);
    }

    /**
     * The binder case is checked first, so an IInterface the host does not accept becomes null
     * instead of reaching the other conversion. A value that neither check claims is returned
     * unchanged.
     */
    public Object deserializeObject(Object object) {
        if (object instanceof IInterface) {
            IInterface remote = (IInterface) object;
            return isIBinderDeserializableInHost(remote) ? deserializeIBinderInHost(remote) : null;
        }
        if (isNotIBinderDeserializableInHost(object)) {
            return deserializeNotIBinderInHost(object);
        }
        return object;
    }

    public Intent getRestartAppIntent(String pluginPackageName) {
        return getRestartAppIntentInHost(pluginPackageName);
    }

    /**
     * deserializeObject calls each conversion hook only after the matching is...InHost check
     * returned true, and serializeObjectInHost only with values that isSerializable rejected.
     */
    protected abstract Object deserializeIBinderInHost(IInterface remote);

    protected abstract Object deserializeNotIBinderInHost(Object object);

    protected abstract Intent getRestartAppIntentInHost(String pluginPackageName);

    protected abstract Object serializeObjectInHost(Object object);

    public abstract boolean isIBinderDeserializableInHost(IInterface remote);

    public abstract boolean isNotIBinderDeserializableInHost(Object object);

    public abstract boolean isSerializableInHost(Object object);

    public abstract void onHandleCompatibleInHost(int type, String pluginName, Class<?>[] parameterTypes, Object[] args, String result);

    public abstract void onPluginActivityCreated(Activity activity, Bundle savedInstanceState, boolean isPluginActivity);

    public abstract void onPluginActivityDestroyed(Activity activity, boolean isPluginActivity);

    public abstract void onPluginActivityPaused(Activity activity, boolean isPluginActivity);

    public abstract void onPluginActivityResumed(Activity activity, boolean isPluginActivity);

    public abstract void onPluginActivitySaveInstanceState(Activity activity, Bundle outState, boolean isPluginActivity);

    public abstract void onPluginActivityStarted(Activity activity, boolean isPluginActivity);

    public abstract void onPluginActivityStopped(Activity activity, boolean isPluginActivity);

    public abstract void onRestartAppBefore(String pluginPackageName);

    public abstract int getLiveActivityNumInHost();

    public abstract void clearActivityTaskInHost();

    public abstract void onStartHandleExceptionInOtherProcess();

    public abstract boolean restartAppInHost(String pluginPackageName);
}
