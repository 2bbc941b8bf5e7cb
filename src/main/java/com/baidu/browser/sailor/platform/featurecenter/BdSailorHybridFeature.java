/*
 * A native feature that also accepts JavaScript calls; its default jsExec ignores the action, data
 * and callback and only drops the stored web view, leaving the real handling to subclasses.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import android.content.Context;

import com.baidu.browser.sailor.platform.jsruntime.IJsAbility;

public class BdSailorHybridFeature extends SailorFeature implements IJsAbility{

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public BdSailorHybridFeature(Context context) {
        super(context);
    }

    @Override
    public void jsExec(String action, String data, String cb) {
        releaseWebViewReference();
    }

}
