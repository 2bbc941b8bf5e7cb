package com.baidu.searchbox.schemedispatch.united;

import android.content.Context;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SchemeRuntime;
import com.baidu.searchbox.ab.SubDispatcher;

import java.util.HashMap;

/**
 * The root of scheme dispatch: hands a scheme to the dispatcher of its module. A page may add
 * dispatchers of its own for modules only it serves; they come before the app's modules.
 */
public class UnifiedDispatcher extends BaseDispatcher {
    private final HashMap<String, BaseDispatcher> mDynamicDispatchers = new HashMap<>();

    /** Adds a page's own dispatcher for a module; a repeated module replaces the earlier one. */
    public void registerDispatcher(String module, BaseDispatcher dispatcher) {
        if (module != null && dispatcher != null) {
            mDynamicDispatchers.put(module, dispatcher);
        }
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String module) {
        return SchemeRuntime.getProvider().getDispatcher(module);
    }

    @Override
    public boolean dispatch(Context context, ActivityParams params, CallbackHandler handler) {
        BaseDispatcher dynamic = mDynamicDispatchers.get(params.getPath(false));
        if (dynamic == null) {
            return super.dispatch(context, params, handler);
        }
        params.getPath(true);
        if (dynamic.dispatch(context, params, handler)) {
            return true;
        }
        // An action that the page's dispatcher does not handle falls through to the app's module.
        int status = params.result == null ? DispatchStatus.OK : params.result.optInt("status");
        if (status != DispatchStatus.NOT_SUPPORTED && status != DispatchStatus.NOT_FOUND) {
            return false;
        }
        params.resetPath();
        return super.dispatch(context, params, handler);
    }

    /** No module matched: the scheme is not supported. */
    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
        params.result = DispatchStatus.buildStatus(DispatchStatus.NOT_SUPPORTED);
        return false;
    }
}
