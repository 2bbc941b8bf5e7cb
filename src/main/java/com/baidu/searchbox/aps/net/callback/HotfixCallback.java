package com.baidu.searchbox.aps.net.callback;

/**
 * 插件hotfix回调。宿主在AndroidManifest.xml的meta-data "aps.plugin.callback.hotfix" 中配置实现类，
 * 由 {@link HotfixCallbackManager} 创建。
 */
public interface HotfixCallback {
}
