/*
 * Keeps a concurrent map from type string to Action and runs action descriptions shaped like
 * {"type": ..., "data": {...}}. A description may come as JSON or as a string that is parsed
 * first. invoke checks it with validate, which also calls the action's prepare, then looks the
 * action up by type. It either forwards the whole description to the action's own manager or calls
 * the action with just the "data" object. Every failure inside the run is caught and turned into a
 * false result, so callers see a boolean and never an exception.
 */
package com.baidu.searchbox.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务处理的管理类，主要是维护type->Action映射关系。
 * 若Action绑定了其他ActionManager，任务将交由该ActionManager执行。
 */
public class ActionManager {
    public static Interceptable $ic;

    public static final String TAG = ActionManager.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Each type maps to one action. ConcurrentHashMap rejects null keys, so type strings must be
     * non-null here.
     */
    public ConcurrentHashMap<String, Action> actionsByType = new ConcurrentHashMap<String, Action>();

    public ActionManager() {
        // Without a hook, initActions registers nothing, so a new manager starts with an empty
        // map.
        initActions();
    }

    private void initActions() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40449, this) != null) {
            return;
        }
    }

    /**
     * 注册任务，注册Action
     *
     * @param Action 要注册的Action
     */
    public final void registerAction(Action Action) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40450, this, Action) != null) {
            return;
        }
        // Registration has three rules, each breaking with a RuntimeException: the action must be
        // non-null, its type must be non-empty, and its type must not be registered yet. A second
        // action for an existing type is refused rather than replacing the first.
        if (Action == null) {
            throw new RuntimeException("Null Action was adding !");
        }
        String type = Action.getType();
        if (TextUtils.isEmpty(type)) {
            throw new RuntimeException("Must assign the type for your Action !");
        }
        if (actionsByType.containsKey(type)) {
            throw new RuntimeException("Action hodler contains " + type);
        }
        // An action already bound to another manager keeps that binding, so invoke on this manager
        // will later forward its requests there.
        if (Action.getActionManager() == null) {
            Action.setActionManager(this);
        }
        actionsByType.put(Action.getType(), Action);
    }

    /**
     * 取消注册Action
     *
     * @param type Action支持的任务类型
     */
    public final Action unregisterAction(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40455, this, type);
            if (result != null) {
                return (Action) result.objValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "unregisterSupport action type: " + type);
        }
        Action processor = null;
        // Returns null without touching the map when the type is empty or nothing is registered.
        // Otherwise it returns the removed action, or null if the type was absent.
        if (TextUtils.isEmpty(type)) {
            if (DEBUG) {
                Log.d(TAG, "Action type :" + type + " was empty!");
            }
        }
        else if (actionsByType == null || actionsByType.isEmpty()) {
            if (DEBUG) {
                Log.d(TAG, "mTypeToActionMap is empty!");
            }
        } else {
            processor = actionsByType.remove(type);
        }
        return processor;
    }


    /**
     * 任务执行的总入口
     *
     * @param context 全局的上下文
     * @param obj     任务参数，是以JSONObject 形式存在。
     * @return 是否执行成功。
     */
    public boolean invoke(Context context, JSONObject obj, Object invokeBag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLL(40453, this, context, obj, invokeBag);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "ActionHandler" + TAG + ":" + this.hashCode() + "invoke : " + obj);
        }
        // A null context fails at once, before the JSON is read.
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            // Throws, and so yields false through the catch below, when "type" or "data" is
            // missing or the type is unregistered. It also runs the action's prepare, so prepare
            // always comes before invoke.
            validate(invokeBag, obj);
            //指定type处理.
            String type = obj.getString("type");
            //直接判断actionsByType中是否有该type
            if (!hasAction(type)) {
                throw new RuntimeException("Action type:" + type + " not support.");
            }
            //先判断是否该type的Action是否已知，已知则交给该Action进行数据处理。
            Action processor = actionsByType.get(type);
            // get can return null if another thread unregistered the type after hasAction. In
            // debug builds the RuntimeException thrown here is caught by the Exception handler
            // below. Both builds therefore return false.
            if (processor == null) {
                unregisterAction(type);
                if (DEBUG) {
                    Log.d(TAG, "Null action in : " + this.getClass().getSimpleName() + " for type : " + type);
                    dump();
                    throw new RuntimeException("Action type:" + type + " not found but have declared.");
                }
                return result;
            }
            ActionManager subActionManager = processor.getActionManager();
            // Example: an action first registered in manager B and then in manager A. A finds the
            // action, but its manager is B, so B.invoke repeats the whole flow on the same JSON,
            // including its own validate.
            if (subActionManager != null && subActionManager != this) {
                result = subActionManager.invoke(context, obj, invokeBag);
            } else {
                if (DEBUG && subActionManager == null) {
                    Log.d(TAG, "no handler care abount action : " + type + " , action desc : " + obj + " , invoke it from local ： " + TAG + ":" + this.hashCode());
                    dump();
                }
                // Only the "data" member is passed. optJSONObject gives null when "data" is
                // present but not an object, such as a string, because validate checks only that
                // the key exists.
                result = processor.invoke(context, obj.optJSONObject("data"), invokeBag);
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, "action invoke exception ! ac: " + obj, e);
            }
            return false;
        } catch (OutOfMemoryError e) {
            if (DEBUG) {
                Log.d(TAG, "action invoke OOM ! ac: " + obj, e);
            }
            return false;
        }
        return result;
    }

    /**
     * 作用同上面的方法
     */
    public boolean invoke(Context context, String scheme, Object invokeBag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLL(40452, this, context, scheme, invokeBag);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean result = false;
        // A null context or empty string gives false. Malformed JSON is printed and also gives
        // false.
        if (context != null && !TextUtils.isEmpty(scheme)) {
            try {
                result = invoke(context, new JSONObject(scheme), invokeBag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 是否已经注册该type的Action
     *
     * @param type the processor type
     */
    public boolean hasAction(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40456, this, type);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // An empty map answers false without a lookup.
        return (actionsByType == null || actionsByType.isEmpty()) ? false : actionsByType.containsKey(type);
    }

    /**
     * 打印出当前所有的注册的Action
     */
    public void dump() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(40454, this) != null) {
            return;
        }
        // Outside debug builds dump prints nothing.
        if (!DEBUG) {
            return;
        }
        if (actionsByType != null) {
            Log.d(TAG, "\ndump action manager is : " + this.getClass().getSimpleName() + ":" + this);
            StringBuffer info = new StringBuffer();
            for (Action processor : actionsByType.values()) {
                processor.appendDebugInfo(info);
            }
            Log.d(TAG, "\ndump actions :\n" + info);
        }
    }

    /**
     * 校验ActionJson 是否有Action能处理，如果还没有则抛出异常
     *
     * @param invokerInfo invoke's info
     * @param action      action desc
     */
    public void validate(Object invokerInfo, JSONObject action) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(40451, this, invokerInfo, action) != null) {
            return;
        }
        // Both keys must be present; a missing key raises a plain Exception rather than a
        // JSONException.
        if (action.has("type") && action.has("data")) {
            try {
                String type = action.getString("type");
                Action processor = actionsByType.get(type);
                if (processor == null) {
                    if (DEBUG) {
                        Log.d(TAG, "Action NOT support: " + action + " , type : " + type + " . Please register it firstly.");
                    }
                    throw new Exception("Action NOT support: " + action + " , type : " + type + " . Please register it firstly.");
                } else {
                    //触发一下该Action的prepare
                    processor.prepare(invokerInfo, action);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d(TAG, "Lego Action was illegal: " + action + " --> Not a JSON.", e);
                }
                // A JSONException from reading "type" is re-thrown wrapped in a plain Exception,
                // keeping it as the cause.
                throw new Exception("Lego Action was illegal: " + action + " --> Not a JSON.", e);
            }
        } else {
            if (DEBUG) {
                Log.d(TAG, "Lego Action was illegal: " + action + " --> Action has was short of fields .");
            }
            throw new Exception("Lego Action was illegal: " + action + " --> Action has was short of fields .");
        }
    }
}
