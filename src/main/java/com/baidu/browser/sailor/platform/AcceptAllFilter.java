/*
 * Registry filter that accepts every tab, null included, keeping all entries.
 */
package com.baidu.browser.sailor.platform;

import com.baidu.browser.sailor.util.RegistryFilter;

public final class AcceptAllFilter implements RegistryFilter<PlatformTab> {

    @Override
    public boolean accept(PlatformTab t) {
        return true;
    }

}
