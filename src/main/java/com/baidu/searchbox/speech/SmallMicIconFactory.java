/*
 * Builds small-microphone view controllers for three entry points, each tagged with its own
 * entry-from string. Each public getter passes a fixed tag and an empty referer to createSmallMic.
 * createSmallMic gets a callback from createMicCallback and a parameter string from
 * VoiceRequestParams, then asks the VoiceSearchManager singleton for an ISmallMicController and
 * wraps it in a SmallMicViewController with an attach map. Every method first checks the static
 * $ic hook: when the hook is set and returns a non-null result, that result's object is returned
 * and the normal body is skipped.
 */
package com.baidu.searchbox.speech;

import android.content.Context;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicControllerCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.controller.SmallMicViewController;

import java.util.HashMap;
import java.util.Map;

public class SmallMicIconFactory {
    /**
     * Static hook shared by every instance; left null, as it is by default, every method runs its
     * normal body.
     */
    public static Interceptable $ic;

    public SmallMicViewController getFeedIcon(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48406, this, context);
            if (invokeL != null) {
                return (SmallMicViewController) invokeL.objValue;
            }
        }
        // The feed entry uses the tag "feed_icon" and an empty referer; the result and home
        // getters differ only in the tag.
        return createSmallMic(context, "feed_icon", "");
    }

    public SmallMicViewController getResultIcon(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48407, this, context);
            if (invokeL != null) {
                return (SmallMicViewController) invokeL.objValue;
            }
        }
        return createSmallMic(context, "result_icon", "");
    }

    public SmallMicViewController getHomeIcon(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48408, this, context);
            if (invokeL != null) {
                return (SmallMicViewController) invokeL.objValue;
            }
        }
        return createSmallMic(context, "home_icon", "");
    }

    private SmallMicViewController createSmallMic(Context context, String entryFrom, String referer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(48404, this, context, entryFrom, referer);
            if (invokeLLL != null) {
                return (SmallMicViewController) invokeLLL.objValue;
            }
        }
        ISmallMicControllerCallback smallMicMode = createMicCallback(context, entryFrom);
        // The same entryFrom string is passed as two separate arguments of buildVoiceParams, and
        // both trailing flags are false for every small mic.
        String params = VoiceRequestParams.buildVoiceParams(context, entryFrom, entryFrom, referer, false, false);
        ISmallMicController controller = VoiceSearchManager.getInstance().createSmallMicController(context, params, smallMicMode);
        Map<String, Object> attachInfo = new HashMap<>();
        // Storing the tag under small_mic_from lets the view controller see which entry created
        // it.
        attachInfo.put("small_mic_from", entryFrom);
        return new SmallMicViewController(context, controller, attachInfo);
    }

    private ISmallMicControllerCallback createMicCallback(Context context, String voiceFrom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(48405, this, context, voiceFrom);
            if (invokeLL != null) {
                return (ISmallMicControllerCallback) invokeLL.objValue;
            }
        }
        // The callback keeps this factory, the voice source tag and the context, so each mic gets
        // its own callback instance.
        return new VoiceEntryParamsCallback(this, voiceFrom, context);
    }
}
