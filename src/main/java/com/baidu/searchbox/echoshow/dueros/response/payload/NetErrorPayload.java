/*
 * Describes a network failure. The card shows the same net-error string resource as both its
 * mini-show content and its label tag, and reports the fixed layout type "net_error". Each
 * override consults the $ic hook before falling back to these values.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NetErrorPayload extends BoxBasePayload implements NoProGuard {
    // Hotfix hook: a non-null result from it replaces the method's own result.
    public static Interceptable $ic;

    @Override
    public String getMiniShowContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9118, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Looked up through FeedState's app context on every call rather than cached.
        return FeedState.getAppContext().getResources().getString(R.string.smart_card_net_error);
    }

    @Override
    public String getLayoutType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9117, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A constant key; unlike MusicPayload's type, it never depends on the data.
        return "net_error";
    }

    @Override
    public String getLabelTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9116, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The same resource as getMiniShowContent, so content and tag match whenever no hook
        // intervenes.
        return FeedState.getAppContext().getResources().getString(R.string.smart_card_net_error);
    }
}
