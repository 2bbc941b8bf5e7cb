/*
 * Takes the outcome of an IM SDK login for a SubscribeRecommendView and routes it: result code 0
 * resumes the pa-id subscription, and any other code sends the view into its failure handling.
 */
package com.baidu.searchbox.search.enhancement.ui;

import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.titan.runtime.Interceptable;

public class LoginResultListener implements ImSdkManager.LoginCallback2 {
    public static Interceptable $ic;

    public final SubscribeRecommendView subscribeView;

    public LoginResultListener(final SubscribeRecommendView subscribeView) {
        this.subscribeView = subscribeView;
    }

    @Override
    public void onLoginResult(final int resultCode) {
        // When the static hook is set and returns non-null, the method ends here and does nothing
        // with the result.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(43159, this, resultCode) != null) {
            return;
        }
        if (resultCode == 0) {
            SubscribeRecommendView.subscribeAfterLogin(subscribeView);
        } else {
            subscribeView.onFailure();
        }
    }
}
