/*
 * Host-side hooks that the plugin framework calls to reach host services. On the main path,
 * onInvokeHostInHost uses a numeric manager id to pick a host class, plus a singleton instance for
 * ids 1, 2, 3 and 12. It looks up the named method by reflection, checks it against
 * PluginAccessRegistry and invokes it with the given arguments. Ids without an instance pass a
 * null receiver, so their targets must be static methods. onInvokePluginInHost hands reader
 * launches to ReaderLauncher, and onUrlInvokePluginBefore pulls a vmgdb field from extra data and
 * reports it.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.invoker.callback.InvokerCallback;
import com.baidu.searchbox.discovery.novel.NovelPluginManager;
import com.baidu.searchbox.discovery.picture.LightPictureBrowseActivity;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.plugin.api.CambrianPluginManager;
import com.baidu.searchbox.plugin.api.IMPluginManager;
import com.baidu.searchbox.plugin.api.LightAppPluginManager;
import com.baidu.searchbox.plugin.api.PayPluginManager;
import com.baidu.searchbox.plugin.api.PluginInvokeException;
import com.baidu.searchbox.plugin.api.RNPluginManager;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.plugins.PluginInvokeArgs;
import com.baidu.searchbox.plugins.ReaderLauncher;
import com.baidu.searchbox.plugins.annotation.PluginAccessRegistry;
import com.baidu.searchbox.util.Utility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class InvokerCallbackImpl extends InvokerCallback implements NoProGuard {

    @Override
    public boolean supportMultiProcess() {
        return true;
    }

    @Override
    public Object[] parseUrlInvokePluginOptionInHost(String url, String taskId) {
        // Ignores the url and packs options from taskId alone, with fixed values for every other
        // argument.
        return PluginInvokeArgs.packArgs(taskId, null, null, false, false, false, 2, null);
    }

    @Override
    public Object onInvokeHostInHost(int id, String methodName
            , Class<?>[] argTypes, Object[] argValues, String taskId)
            throws NoSuchMethodException, PluginInvokeException
            , IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // clz is the class whose access rules are checked, method is the reflected target, and
        // instance is the receiver, left null for static calls.
        Class<?> clz = null;
        Method method = null;
        Object instance = null;
        // Ids 5 and 9, and any other unlisted id, fall to default and throw. getDeclaredMethod
        // searches only methods declared on that class, not inherited ones, and throws
        // NoSuchMethodException when none matches name and argTypes exactly.
        switch (id) {
            case 1:
                clz = SearchBoxDownloadManager.class;
                // Managers with instance methods are fetched as singletons on the application
                // context so there is a receiver to invoke on.
                instance = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext());
                method = SearchBoxDownloadManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 2:
                clz = AccountPluginManager.class;
                instance = AccountPluginManager.getInstance(AppContextHolder.getAppContext());
                method = AccountPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 3:
                clz = SearchBoxLocationManager.class;
                instance = SearchBoxLocationManager.getInstance(AppContextHolder.getAppContext());
                method = SearchBoxLocationManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 4:
                clz = SharePluginManager.class;
                method = SharePluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 6:
                clz = Utility.class;
                method = Utility.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 7:
                clz = LightPictureBrowseActivity.class;
                method = LightPictureBrowseActivity.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 8:
                clz = PayPluginManager.class;
                method = PayPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 10:
                clz = LightAppPluginManager.class;
                method = LightAppPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 11:
                clz = IMPluginManager.class;
                method = IMPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 12:
                clz = NovelPluginManager.class;
                instance = NovelPluginManager.getInstance(AppContextHolder.getAppContext());
                method = NovelPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 13:
                clz = CambrianPluginManager.class;
                method = CambrianPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            case 14:
                clz = RNPluginManager.class;
                method = RNPluginManager.class.getDeclaredMethod(methodName, argTypes);
                break;
            default:
                throw new PluginInvokeException("Unknown managerID: " + id);

        }

        // Every case that reaches here sets clz, so each call is checked against the registry. A
        // method that exists but is not registered is still refused.
        if (clz != null) {
            if (!PluginAccessRegistry.getInstance().containsMethod(clz, methodName, argTypes)) {
                // Lists the parameter type names for the error message, comma-separated and
                // skipping null entries; for example, argTypes {String, int} gives
                // "java.lang.String, int".
                StringBuilder builder = new StringBuilder();
                if (argTypes != null) {
                    for (Class type : argTypes) {
                        if (type != null) {
                            if (builder.length() > 0) {
                                builder.append(", ");
                            }
                            builder.append(type.getName());
                        }
                    }
                }
                throw new PluginInvokeException("Not accessable method: "
                        + methodName + "(" + builder.toString() + ")");
            }
        }
        if (method != null) {
            // An exception thrown by the target comes back wrapped in InvocationTargetException,
            // and argument mismatches raise IllegalArgumentException; both propagate to the
            // caller.
            return method.invoke(instance, argValues);
        }
        throw new PluginInvokeException("method: " + method);
    }

    @Override
    public boolean onInvokePluginInHost(Context context, String pageUrl
            , String className, String pluginId) {
        // Returns ReaderLauncher's result unchanged.
        return ReaderLauncher.launchReader(context, pageUrl, className, pluginId);
    }

    @Override
    // 在 URL Invoke Plugin 之前执行
    public void onUrlInvokePluginBefore(String url, String overData) {
        // Nothing is reported when overData is empty or yields no vmgdb value; otherwise a
        // single-entry map keyed "vmgdb" is sent.
        if (!TextUtils.isEmpty(overData)) {
            String vmgdb = DomesticServiceManager.getInstance().getVmgdbField(overData);
            if (!TextUtils.isEmpty(vmgdb)) {
                Map<String, String> map = new HashMap<>();
                map.put("vmgdb", vmgdb);
                DomesticServiceManager.getInstance().reportParams(map);
            }
        }
    }
}
