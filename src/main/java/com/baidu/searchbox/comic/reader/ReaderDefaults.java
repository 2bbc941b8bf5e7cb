/*
 * Empty class with no fields or methods.
 */
package com.baidu.searchbox.comic.reader;

public class ReaderDefaults {
}
