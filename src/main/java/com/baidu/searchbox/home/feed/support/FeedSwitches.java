/*
 * Lazily created singleton SwitchConfig for the feed. Both the boolean and the int lookup pass the
 * key and default value straight to AppConfig.getInstance().getSwitch. When $ic returns a non-null
 * result, its value is returned and AppConfig is not consulted.
 */
package com.baidu.searchbox.home.feed.support;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.config.SwitchConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedSwitches extends SwitchConfig {
    public static Interceptable $ic;
    public static FeedSwitches instance;

    private FeedSwitches() {
    }

    public static FeedSwitches getInstance() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(19249, (Object) null)) != null) {
            return (FeedSwitches) invokeV.objValue;
        }
        // instance is checked before and after taking the lock, so callers skip synchronization
        // once it exists and two racing first calls don't both construct one. The lock is
        // AppConfig.class, not this class.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new FeedSwitches();
                }
            }
        }
        return instance;
    }

    @Override // com.baidu.searchbox.feed.config.SwitchConfig
    public boolean getSwitch(String key, boolean defaultValue) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLZ;
        if (interceptable == null || (invokeLZ = interceptable.invokeLZ(19251, this, key, defaultValue)) == null) {
            return AppConfig.getInstance().getSwitch(key, defaultValue);
        }
        return invokeLZ.booleanValue;
    }

    @Override // com.baidu.searchbox.feed.config.SwitchConfig
    public int getSwitch(String key, int defaultValue) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLI;
        if (interceptable == null || (invokeLI = interceptable.invokeLI(19250, this, key, defaultValue)) == null) {
            return AppConfig.getInstance().getSwitch(key, defaultValue);
        }
        return invokeLI.intValue;
    }
}
