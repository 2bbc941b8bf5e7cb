package com.baidu.blockcanary;

/**
 * Whether the main-thread block watch (BlockCanaryManager) is on.
 */
public class BlockCanarySwitch {
    public static boolean isEnabled() {
        return BlockCanaryManager.isEnabled();
    }
}
