/*
 * A HotfixCallback in which both methods answer false.
 */
package com.baidu.searchbox.aps.net.callback.defaults;

import com.baidu.searchbox.aps.net.callback.HotfixCallback;

/**
 * HotfixCallback的默认空实现，宿主未配置时使用：没有文件是补丁，也不安装补丁。
 */
public class DefaultHotfixCallback implements HotfixCallback {
    @Override
    public boolean checkPatchIfNeed(String filePath) {
        // False means no downloaded file is ever treated as a patch.
        return false;
    }

    @Override
    public boolean installHotfixPatch(String patchPath) {
        return false;
    }
}
