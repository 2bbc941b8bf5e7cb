package com.baidu.searchbox.ai;

/**
 * The element types of the arrays that {@link ArrayDataConverter} flattens.
 */
public enum DataType {
    INT32,
    INT64,
    FLOAT,
    DOUBLE,
    STRING,
    BYTE,
}
