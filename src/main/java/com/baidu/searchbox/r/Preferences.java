/*
 * Gives the no-trace code one shared PreferenceStore named com.baidu.searchbox_notrace. It is
 * created lazily when the nested holder class is first used, which the JVM initializes once, even
 * under concurrent access.
 */
package com.baidu.searchbox.r;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class Preferences extends PreferenceStore {
    public static Interceptable $ic;

    /**
     * Delegates to the private constructor and ignores its argument, so passing null is fine.
     */
    public Preferences(NoTraceStub noTraceStub) {
        this();
    }

    private static final class PreferencesHolder {
        public static final Preferences instance = new Preferences(null);
        public static Interceptable $ic;

        public static Preferences getInstance() {
            return instance;
        }
    }

    private Preferences() {
        super("com.baidu.searchbox_notrace");
    }

    public static Preferences getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(40436, null)) != null) {
            return (Preferences) invokeV.objValue;
        }
        return PreferencesHolder.getInstance();
    }
}
