/*
 * A preference store opened under the name passed to the superclass constructor, shared through
 * one instance that is built lazily in a holder class.
 */
package com.baidu.browser.debug;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DebugPreferences extends PreferenceStore {
    public static Interceptable $ic;

    // Lazily created shared instance
    private static final class InstanceHolder {
        public static Interceptable $ic;
        /**
         * Built when InstanceHolder is first loaded, which the JVM does once, on the first
         * getInstance call.
         */
        public static final DebugPreferences INSTANCE = new DebugPreferences();

        public static DebugPreferences getSharedInstance() {
            return INSTANCE;
        }
    }

    /**
     * If $ic is set and its invokeV returns non-null, that result's objValue is returned;
     * otherwise the holder's shared instance is.
     */
    public static DebugPreferences getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7621, null);
            if (invokeV != null) {
                return (DebugPreferences) invokeV.objValue;
            }
        }
        return InstanceHolder.getSharedInstance();
    }

    public DebugPreferences() {
        super("com.baidu.browser.pref");
    }
}
