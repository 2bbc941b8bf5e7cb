/*
 * Base unit of work that ActionManager dispatches to by a type string. Subclasses supply getType
 * and override invoke, which receives only the "data" object of an action JSON, while prepare
 * receives the whole JSON earlier, from ActionManager.validate. setActionManager binds the action
 * to the manager that runs it, and ActionManager.invoke forwards to that manager when it is not
 * the caller. Every method first offers its arguments to the static $ic hook and returns the
 * hook's result when it is non-null; otherwise the default body runs.
 */
package com.baidu.searchbox.action;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

/**
 * 任务单元，主要用于处理不同类型的逻辑。
 */
public abstract class Action {
    /**
     * Static hook shared by all instances; while it is null, every method below runs its own body.
     */
    public static Interceptable $ic;

    public static final String TAG = Action.class.getSimpleName();
    /**
     * Equal to AppContextHolder.GLOBAL_DEBUG; "& true" changes nothing.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Owning manager; ActionManager.registerAction fills it only while it is still null, so the
     * first manager to register an action keeps it.
     */
    public ActionManager actionManager;

    public Action() {
    }

    /**
     * 任务执行方法
     *
     * @param context  上下文
     * @param data       任务参数，是以JSONObject 形式存在。
     * @param invokeBag 原始启动所携带的相关数据。
     * @return 是否执行成功。
     */
    protected boolean invoke(Context context, JSONObject data, Object invokeBag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(40445, this, context, data, invokeBag);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The default body does nothing and reports success; subclasses such as CommandAction give
        // the real behaviour.
        return true;
    }

    /**
     * 获取绑定在实例上的ActionManager对象
     */
    protected ActionManager getActionManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40441, this);
            if (result != null) {
                return (ActionManager) result.objValue;
            }
        }
        return actionManager;
    }

    /**
     * 设置ActionManager对象到当前的实例
     */
    protected void setActionManager(ActionManager manager) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40443, this, manager) != null) {
            return;
        }
        actionManager = manager;
    }

    /**
     * 调用processor处理的准备逻辑
     *
     * @param invokeBag  回调所携带的相关数据。
     * @param actionJson action描述信息。
     */
    protected void prepare(Object invokeBag, JSONObject actionJson) throws Exception {
        // Runs inside ActionManager.validate, before invoke, with the full action JSON. Any
        // exception thrown here makes ActionManager.invoke return false. The default body does
        // nothing.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(40444, this, invokeBag, actionJson) != null) {
            return;
        }
    }

    /**
     * 获取的当前任务单元处理的任务类型
     */
    protected abstract String getType();

    public StringBuffer appendDebugInfo(StringBuffer info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40442, this, info);
            if (result != null) {
                return (StringBuffer) result.objValue;
            }
        }
        // Writes only in debug builds, and a null buffer is returned unchanged. ActionManager.dump
        // passes one shared buffer through every registered action, so each call appends its own
        // block to the text already there.
        if (DEBUG && info != null) {
            info.append("\n");
            info.append("\n");
            info.append("Class: " + this.getClass().getSimpleName() + " , hc: " + this.hashCode());
            info.append("\n");
            info.append("type is : " + this.getType());
            info.append("\n");
            info.append("\n");
        }
        return info;
    }

}
