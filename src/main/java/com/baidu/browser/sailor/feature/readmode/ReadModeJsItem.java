/*
 * Holder for one read-mode script, its last_modify value, and an injected flag that
 * ReadModeFiles.buildInjectScript reads to decide whether to build an injection, and that it sets
 * on special-site items.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeJsItem {
    public static Interceptable $ic;

    public String script = null;

    /**
     * Either the last_modify string from a JSON file or "1" for a file holding a plain script.
     */
    public String lastModify = null;

    /**
     * Starts false for every new item; buildInjectScript returns null while the normal item is
     * marked true.
     */
    public boolean injected = false;

    public ReadModeJsItem(String script, String lastModify) {
        this.script = script;
        this.lastModify = lastModify;
        injected = false;
    }

    public String getScript() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12567, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return script;
    }

    public void setInjected(boolean injected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12568, this, injected) == null) {
            this.injected = injected;
        }
    }

    public boolean isInjected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12569, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return injected;
    }
}
