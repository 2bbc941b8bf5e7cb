/*
 * Holds upload settings with fixed defaults, shared through the DEFAULT instance. isEnabled
 * requires both the enable flag and the user flag, and toString renders all seven settings for
 * logging. Both methods first offer the call to the static $ic.
 */
package com.baidu.userexperience.policy;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UploadPolicy {

    public static Interceptable $ic = null;
    /**
     * A single mutable instance: changing its public fields changes them for every reader of
     * DEFAULT.
     */
    public static final UploadPolicy DEFAULT = new UploadPolicy();
    /**
     * Starts false, so a fresh policy is disabled even though enableByUser starts true.
     */
    public boolean enable = false;
    public boolean enableByUser = true;
    public int fetchPolicyInterval = 8;
    public long rate = 3600000;
    public int uploadInterval = 8;
    public boolean onlyWifi = true;
    public int maxSize = 2097152;

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19625, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Both flags must be true; for example, enable true with enableByUser false gives false.
        return this.enable && this.enableByUser;
    }

    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19626, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Field order here differs from the declaration order, with onlyWifi and maxSize coming
        // before rate.
        StringBuilder sb = new StringBuilder();
        sb.append("Policy{");
        sb.append("enable=").append(this.enable);
        sb.append(", enableByUser=").append(this.enableByUser);
        sb.append(", onlyWifi=").append(this.onlyWifi);
        sb.append(", maxSize=").append(this.maxSize);
        sb.append(", rate=").append(this.rate);
        sb.append(", uploadInterval=").append(this.uploadInterval);
        sb.append(", fetchPolicyInterval=").append(this.fetchPolicyInterval);
        sb.append('}');
        return sb.toString();
    }
}
