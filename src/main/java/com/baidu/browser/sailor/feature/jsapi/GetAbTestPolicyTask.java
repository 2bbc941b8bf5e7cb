/*
 * Runnable that carries an A/B test key and value captured at construction and, when executed,
 * passes both unchanged to the global sailor client's onGetABTestPolicy callback.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.titan.runtime.Interceptable;

public class GetAbTestPolicyTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsUtilsFeature utilsFeature;
    public final String abTestKey;
    public final String abTestValue;

    public GetAbTestPolicyTask(BdJsUtilsFeature utilsFeature, String abTestKey, String abTestValue) {
        this.utilsFeature = utilsFeature;
        this.abTestKey = abTestKey;
        this.abTestValue = abTestValue;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11924, this) != null) {
            return;
        }
        // Neither string is checked, so null or empty values reach the client as they were given;
        // the call is skipped entirely when the interceptor returns a result.
        BdSailor.getInstance().getSailorClient().onGetABTestPolicy(abTestKey, abTestValue);
    }
}
