package com.baidu.searchbox.aps.net;

import com.baidu.searchbox.aps.net.base.ActionData;

/**
 * Turns the data set of a served plugin request into the task's result.
 */
public interface ActionDataParser<T> {
    T parse(ActionData actionData);
}
