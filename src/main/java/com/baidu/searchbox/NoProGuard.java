package com.baidu.searchbox;

/**
 * Marks a class whose names must survive code shrinking, because it is reached by name
 * (reflection, JavaScript bridges, plugins).
 */
public interface NoProGuard {
}
