/*
 * Holds the compile-time switch that AppLogger checks before printing anything.
 */
package com.baidu.mms.voicesearch.voice.common;

/**
 * 测试开关: 打开时输出日志和调试提示
 */
public class QAConfig {
    public static final boolean DEBUG = false;
}
