// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp;

/**
 * Stand-in for the megapp plugin host's class loader of a plugin package (outside code). No plugin
 * package is loaded, so none is ever made.
 */
public class TargetClassLoader extends ClassLoader {
    private TargetClassLoader() {
    }
}
