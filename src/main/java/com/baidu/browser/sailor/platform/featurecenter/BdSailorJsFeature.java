/*
 * A lightweight JavaScript-callable feature whose default jsExec does nothing but clear the
 * recorded web view.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;

public class BdSailorJsFeature extends SailorBaseFeature implements IJsAbility{
    @Override
    public void jsExec(String action, String data, String cb) {
        releaseWebViewReference();
    }
}
