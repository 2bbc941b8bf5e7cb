/*
 * Contract for screen entries reporting their data type, count and priority.
 */
package com.baidu.searchbox.echoshow.screen;

public interface ScreenItem<T> {
    DataType getDataType();

    int getCount();

    int getPriority();
}
