package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Event;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Every sendEvent variant that returns a String gives back an eventId. Pass that id to
 * sendEvent(String, ...), endEvent or cancelEvent to go on with, end or cancel the same request.
 * All methods must be thread-safe, because event creation and stream writing may run at the same
 * time.
 */
public interface IMessageSender {
    /**
     * 发送event请求（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param event  事件
     * @param param  传递的参数
     * @param callBack 回调
     * @return 返回eventId
     */
    String sendEvent(Event event, InputStream param, IResponseListener callBack);

    /**
     * 发送event请求（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param event           事件
     * @param clientContexts  object中定义的类型
     * @param callBack        回调
     * @return 返回eventId
     */
    String sendEvent(Event event, ArrayList<ClientContext> clientContexts, IResponseListener callBack);

    /**
     * Attach拼接数据和数据流，一起发送出去（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param event    事件
     * @param param    传递的参数
     * @param callBack 回调
     * @see Event
     */
    String sendEventAndAttachClientContext(Event event, InputStream param,
                                           IResponseListener callBack);

    /**
     * Attach拼接数据流发送出去（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param event    事件
     * @param callBack 回调
     */
    String sentEventAndAttachClientContext(Event event, IResponseListener callBack);

    /**
     * Attach拼接数据流发送出去（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param event    事件
     * @param callBack 回调
     */
    String sendEvent(Event event, IResponseListener callBack);

    /**
     * 发送event请求（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param eventId  eventId
     * @param callBack 回调
     */
    void sendEvent(String eventId, IResponseListener callBack);

    /**
     * 本次请求结束（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param eventId  eventId
     * @param callBack 回调
     */
    void endEvent(String eventId, IResponseListener callBack);

    /**
     * 本次请求取消（方法new event和数据流写入，必须保证是线程安全）
     *
     * @param eventId  eventId
     * @param callBack 回调
     */
    void cancelEvent(String eventId, IResponseListener callBack);
}
