package com.baidu.searchbox.ab;

/**
 * The dispatcher of a scheme module; see SubDispatcher.
 */
public abstract class BaseDispatcher extends SubDispatcher {
}
