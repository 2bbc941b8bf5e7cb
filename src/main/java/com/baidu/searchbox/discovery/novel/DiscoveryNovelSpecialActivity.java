/*
 * Reuses DiscoveryNovelSecondActivity's behavior as is, adding only the static interception hook
 * field.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class DiscoveryNovelSpecialActivity extends DiscoveryNovelSecondActivity {
    public static Interceptable $ic;
}
