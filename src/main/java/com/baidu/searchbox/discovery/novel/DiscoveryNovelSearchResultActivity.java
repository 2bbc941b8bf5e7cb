/*
 * Reuses DiscoveryNovelSecondActivity unchanged under its own activity class.
 */
package com.baidu.searchbox.discovery.novel;

public class DiscoveryNovelSearchResultActivity extends DiscoveryNovelSecondActivity {
}
