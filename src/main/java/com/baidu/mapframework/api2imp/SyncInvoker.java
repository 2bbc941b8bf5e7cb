package com.baidu.mapframework.api2imp;

import android.content.Context;

import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.location.SearchBoxLocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a host component's method by name for the map framework, on the caller's thread, and hands
 * back what it returned or threw. Component 2 is the account ({@link AccountPluginManager}),
 * component 3 the location ({@link SearchBoxLocationManager}).
 */
public class SyncInvoker {
    public static final int COMPONENT_ACCOUNT = 2;
    public static final int COMPONENT_LOCATION = 3;

    /** i: 0 when the method ran, -1 when it could not be called or threw; o: its return value; t: what it threw. */
    public static class Result {
        public int i;
        public Object o;
        public Throwable t;
    }

    /**
     * @param component  which host component to call
     * @param methodName the method's name
     * @param types      the parameter types, or null for none
     * @param args       the arguments, parallel to types, or null for none
     * @param from       who calls; the host components take it from no argument
     */
    public Result invoke(int component, String methodName, Class<?>[] types, Object[] args, String from) {
        Result result = new Result();
        Object target = getComponent(component);
        if (target == null) {
            result.i = -1;
            result.t = new IllegalArgumentException("unknown component " + component + " from " + from);
            return result;
        }
        try {
            Method method = target.getClass().getMethod(methodName, types != null ? types : new Class<?>[0]);
            result.o = method.invoke(target, args != null ? args : new Object[0]);
            result.i = 0;
        } catch (InvocationTargetException e) {
            result.i = -1;
            result.t = e.getCause();
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException e) {
            result.i = -1;
            result.t = e;
        }
        return result;
    }

    private static Object getComponent(int component) {
        Context context = AppContextHolder.getAppContext();
        switch (component) {
            case COMPONENT_ACCOUNT:
                return AccountPluginManager.getInstance(context);
            case COMPONENT_LOCATION:
                return SearchBoxLocationManager.getInstance(context);
            default:
                return null;
        }
    }
}
