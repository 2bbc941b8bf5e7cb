/*
 * A registry filter that accepts a PlatformTab whose id equals the site type fixed at
 * construction.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.sailor.platform.PlatformTab;
import com.baidu.browser.sailor.util.RegistryFilter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SiteTypeMatcher implements RegistryFilter<PlatformTab> {
    public static Interceptable $ic;

    public final int siteType;
    public final BdReadModeFeature feature;

    /**
     * Both fields are final, so a given matcher always tests the same site type.
     */
    public SiteTypeMatcher(BdReadModeFeature feature, int siteType) {
        this.feature = feature;
        this.siteType = siteType;
    }

    @Override
    public boolean accept(PlatformTab tab) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12540, this, tab);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A tab is accepted only on an exact id match; no range or mask is applied.
        return siteType == tab.getId();
    }
}
