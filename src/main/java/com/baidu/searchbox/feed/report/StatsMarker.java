package com.baidu.searchbox.feed.report;

/**
 * Empty class with no members or behaviour.
 */
public class StatsMarker {
}
