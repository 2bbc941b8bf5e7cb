package com.baidu.searchbox.aps.net.callback.defaults;

import com.baidu.searchbox.aps.net.callback.HotfixCallback;

/**
 * HotfixCallback的默认空实现，宿主未配置时使用。
 */
public class DefaultHotfixCallback implements HotfixCallback {
}
