/*
 * A filter whose accept returns true for every tab, including a null one.
 */
package com.baidu.browser.sailor.platform;

import com.baidu.browser.sailor.util.FavorEditCallback;

public final class AcceptAllFilter implements FavorEditCallback<PlatformTab> {

    @Override
    public boolean accept(PlatformTab t) {
        return true;
    }

}
