/*
 * When a function guide finishes, this callback shows the stored text as interaction text on the
 * given small up-screen view in its current skin and hides that view's wake-up view. It also
 * supplies log parameters copied from the view's callback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.view.View;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class SmallUpScreenDismissCallback implements FunctionGuideViewCallBack {
    /**
     * When set, each method first hands the call to this interceptor, and a non-null result
     * replaces the normal body.
     */
    public static Interceptable $ic;
    public final SmallUpScreenView smallUpScreenView;
    public final String text;

    public SmallUpScreenDismissCallback(SmallUpScreenView smallUpScreenView2, String str) {
        this.smallUpScreenView = smallUpScreenView2;
        this.text = str;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.FunctionGuideViewCallBack
    public void onFinished() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or the interceptor returns null.
        if (interceptable == null || interceptable.invokeV(28964, this) == null) {
            this.smallUpScreenView.showInteractionText(this.smallUpScreenView.skinName, this.text);
            SmallUpScreenView.getWakeUpView(this.smallUpScreenView).setVisibility(View.GONE);
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.FunctionGuideViewCallBack
    public HashMap<String, String> getLogParams() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(28965, this)) != null) {
            return (HashMap) invokeV.objValue;
        }
        HashMap<String, String> logParams = SmallUpScreenView.getCallback(this.smallUpScreenView).getCommonParamsCopy();
        // A null copy becomes an empty map, so the normal path never returns null.
        return logParams == null ? new HashMap<>() : logParams;
    }
}
