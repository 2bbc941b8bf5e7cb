/*
 * Integer values for a switch state: 1 means enabled and 0 means disabled.
 */
package com.baidu.searchbox.push;

public final class PushConstants {
    public static class SwitchState {
        public static int enabledValue = 1;
        public static int disabledValue = 0;
    }
}
