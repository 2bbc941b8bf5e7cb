/*
 * Holds a process-wide mutable debug flag and a key name; the class cannot be instantiated.
 */
package com.baidu.nettest.android.common;

public final class Constants {
    public static boolean DEBUG = false;

    public static final String KEY_NET_SPEED_TEST_COMMAND_URL =
            "net_speed_test_command_url";

    private Constants() {

    }
}
