/*
 * Callback implementation for a voice search fragment controller that does no work of its own: the
 * start, finish and short-press hooks are empty, and the getters return null, 0 or false. The
 * static interceptor is the only way any method here can act or return something else. The
 * controller reference is stored but never read in this class.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Activity;
import android.app.Fragment;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class VoiceSearchFragmentControllerCallbackImpl implements IVoiceSearchFragmentControllerCallback {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    /**
     * Stored at construction, but no method of this class uses it.
     */
    public final SmallUpScreenFragmentController controller;

    public VoiceSearchFragmentControllerCallbackImpl(SmallUpScreenFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void startVoiceSearchFragment(final Fragment voiceSearchFragment) {
        Interceptable interceptable = $ic;
        // For the void hooks, any non-null interceptor result simply returns, which has the same
        // effect as the empty body.
        if (interceptable != null && interceptable.invokeL(27884, this, voiceSearchFragment) != null) {
            return;
        }
        // do nothing
    }

    @Override
    public void finishVoiceSearchFragment(final Fragment voiceSearchFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(27878, this, voiceSearchFragment) != null) {
            return;
        }
        // do nothing
    }

    @Override
    public Activity getFragmentActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27880, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        // Callers get null by default, so they must handle having no activity.
        return null;
    }

    @Override
    public int getFragmentParentLayoutId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27881, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Android treats resource id 0 as no resource, so by default no parent layout is given.
        return 0;
    }

    @Override
    public String getDynamicParams() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27879, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // By default this returns null, not an empty string.
        return null;
    }

    @Override
    public boolean isSupportVoiceSearchFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27882, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // By default this is false, so the fragment path is reported as unsupported.
        return false;
    }

    @Override
    public void onMicViewShortPress(boolean hasResult) {
        Interceptable interceptable = $ic;
        // The boolean goes to the interceptor through invokeZ, and without an interceptor the
        // method returns having done nothing.
        if (interceptable != null && interceptable.invokeZ(27883, this, hasResult) != null) {
            return;
        }
    }
}
