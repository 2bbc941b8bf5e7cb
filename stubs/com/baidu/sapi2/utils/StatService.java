// Stand-in for the passport (sapi) sign-in SDK's StatService (its usage statistics upload). Nothing is sent.
package com.baidu.sapi2.utils;

import java.util.Map;

public final class StatService {
    public static void onEvent(StatEvent event) {
    }

    public static void onEvent(String name, Map<String, String> values, boolean now) {
    }
}
