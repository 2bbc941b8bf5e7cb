package com.baidu.searchbox.common.strings;

/**
 * Something that names its type by a number.
 */
public interface TypedItem {
    int getType();
}
