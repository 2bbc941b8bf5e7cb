package com.baidu.searchbox.aps.net.callback;

/**
 * 插件hotfix回调。宿主在AndroidManifest.xml的meta-data "aps.plugin.callback.hotfix" 中配置实现类，
 * 由 {@link HotfixCallbackManager} 创建。
 */
public interface HotfixCallback {
    /**
     * @param filePath 下载的文件路径
     * @return true 表示该文件是hotfix补丁
     */
    boolean checkPatchIfNeed(String filePath);

    /**
     * @param patchPath 补丁路径
     * @return true 表示已交给宿主安装
     */
    boolean installHotfixPatch(String patchPath);
}
