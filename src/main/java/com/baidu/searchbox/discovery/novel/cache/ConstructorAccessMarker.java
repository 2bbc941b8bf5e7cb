package com.baidu.searchbox.discovery.novel.cache;

/**
 * Tag type of the public constructors of the novel cache messages: its only job is to tell those
 * overloads apart from the private ones. No instance is made; callers pass null.
 */
public final class ConstructorAccessMarker {

    private ConstructorAccessMarker() {
    }
}
