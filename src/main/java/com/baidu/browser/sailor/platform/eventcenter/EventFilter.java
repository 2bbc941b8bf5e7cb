/*
 * Base event filter whose accept lets every event through unless $ic supplies another answer; the
 * event center consults it through EventDelivery when a listener returns one from getEventIntent.
 */
package com.baidu.browser.sailor.platform.eventcenter;

import com.baidu.browser.sailor.webkit.WebHistory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 事件过滤器
 */
public class EventFilter {
    public static Interceptable $ic;

    /**
     * 事件接受策略
     *
     * @param history 当前WebView 回退前进栈
     * @param eventID 事件ID
     * @return true 表示能接收事件并处理
     */
    public boolean accept(WebHistory history, int eventID) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(13468, this, history, eventID);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // By default it accepts every history and id, including a null history.
        return true;
    }
}
