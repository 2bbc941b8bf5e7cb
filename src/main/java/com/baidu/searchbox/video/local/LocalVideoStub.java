/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.searchbox.video.local;

public class LocalVideoStub {
}
