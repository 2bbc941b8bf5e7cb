package com.baidu.searchbox.ai;

/**
 * The element types of the arrays that {@link ArrayDataConverter} flattens, each with the numeric
 * code of the type in the model's tensors.
 */
public enum DataType {
    INT32(3),
    INT64(9),
    FLOAT(1),
    DOUBLE(2),
    STRING(7),
    BYTE(4);

    private final int mValue;

    DataType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
